/*
 * Shows one platform seckill activity and runs its sign-up flow, with every screen built by
 * clearing one DelegateAdapter and stacking presenter-made modules. loadData fetches the detail
 * for mActCode, and showContent picks a layout from the sign-up apply state, or from the activity
 * state when there is no sign-up. In step 1 the bottom button opens CouponItemListActivity for a
 * result and switches to step 2; the returned projects go to the presenter, and the button becomes
 * submit. Paged project lists go out through loadPagesData and come back in showContentList, with
 * mPage rolled back by showError. mClickType, mIsStepSelectItems and mDialogType together decide
 * what the bottom button, back navigation and the shared dialog do.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.PlatformSeckillDetailContract;
import com.rennofen.mall.mrb.entity.coupon.PublishCouponReqEntitiy;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.rennofen.mall.mrb.ui.coupon.act.CouponItemListActivity;
import com.rennofen.mall.mrb.ui.mine.fragment.ProjectTypeFragment;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter by this path; the caller supplies the "actCode" extra that the generated
 * syringe copies into mActCode.
 */
@Route(path = "/mine/platformSeckillDetail")
public class PlatformSeckillDetailActivity extends BaseTopActivity<PlatformSeckillDetailContract.View, PlatformSeckillDetailContract.Presenter> implements PlatformSeckillDetailContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled by injection, not by this class, and sent as-is with the detail and every
     * project-list query.
     */
    @Autowired(name = "actCode")
    String mActCode;
    @BindView(R.id.tv_btn_bottom)
    TextView tvBtnBottom;
    /**
     * Holds the stacked modules for the screen now showing; every screen change clears it, re-adds
     * modules in display order, then calls notifyDataSetChanged.
     */
    private DelegateAdapter mAdapter;
    /**
     * Page number starting at 1: reset on a first load, incremented for load-more, and stepped
     * back in showError when a later page fails.
     */
    private int mPage = 1;
    /**
     * Sort, keyword and category are sent only with the approved-project query; -1 is the value
     * before any sort is chosen.
     */
    private int mSortType = -1;
    private String mKeyword;
    /**
     * Category id from the filter sheet; an empty string means no category filter, and
     * sortOrSearch resets it to empty.
     */
    private String mServerId;
    private SelectDialog mWithdrawConfirmDialog;
    private int mDialogType; //0-撤回确认 1-返回上一步
    /**
     * Null until showContent runs; the step-1 button and the withdraw confirmation read it, so
     * both depend on the detail having loaded.
     */
    private SecKillInfoEntity mSecKillInfoEntity;
    /**
     * Also set to 2 by reSignUp; load-more, sort and filter reuse this value so they repeat the
     * same kind of query.
     */
    private int mPageLoadDataType; //0-在审核队列中 1-已通过
    private boolean mIsStepSelectItems; //当前步骤是否为选择项目步骤
    private int mClickType; // 0-未点底部按钮 1-点击步骤1底部按钮 2-点击步骤2底部按钮
    /**
     * Set by initPermissions when the permission list holds the wildcard or the sign-up
     * permission; without it the step-1 button stays hidden.
     */
    private boolean mSignUpP; //立即报名权限

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_seckill_detail;
    }

    @Override
    protected void initEvent() {
        // Same rule as onBackPressed: in step 2 with selected items, ask first; in step 2 with
        // none, return to step 1 at once; otherwise close with the backward slide animation.
        titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsStepSelectItems) {
                    if (getPresenter().getSelectedItems().size() > 0) {
                        if (mWithdrawConfirmDialog != null) {
                            mDialogType = 1;
                            mWithdrawConfirmDialog.setContentText("还有未提交的项目，您确定返回上一步吗？");
                            mWithdrawConfirmDialog.showDialog();
                        }
                    } else {
                        backToStep1();
                    }
                } else {
                    ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                }
            }
        });

        tvBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is step 1 with sign-up allowed; it opens the project picker and switches
                // the list to the step-2 layout before the picker returns.
                if(mClickType == 1){
                    // A remaining store quota of zero or less blocks entry to step 2 and opens
                    // nothing.
                    if (mSecKillInfoEntity.getSurplusSignUpStoreNum() <= 0) {
                        showToast("该活动门店名额已满");
                        return;
                    }
                    //进入第二步，选择项目
                    Intent intent = new Intent(getContextActivity(), CouponItemListActivity.class);
                    intent.putExtra("type", 0);
                    //适用于平台活动报名
                    intent.putExtra("fromType", 2);
                    // The picker gets the per-store project cap and per-project sale cap taken
                    // from the loaded detail.
                    intent.putExtra("sizeLimit", mSecKillInfoEntity.getStoreProjectLimit());
                    intent.putExtra("saleNumLimit", mSecKillInfoEntity.getProjectSaleNumLimit());
                    // An empty list is serialized as the current selection, so the picker is
                    // handed no prior choices.
                    List<PublishCouponReqEntitiy.UseCouponProject> list = new ArrayList<>();
                    intent.putExtra("data", GsonUtils.toJson(list));
                    // Request code 1, although onActivityResult checks only the result code.
                    startActivityForResult(intent, 1);
                    // Step 2 is built here without items or a submit button; if the picker returns
                    // a result code other than 1, this empty layout stays.
                    mAdapter.clear();
                    mAdapter.addAdapter(getPresenter().initModuleProgress(2));
                    mAdapter.addAdapter(getPresenter().initModuleSelect(1));
                    mAdapter.addAdapter(getPresenter().initModuleSearch(0));
                    mAdapter.notifyDataSetChanged();
                    tvBtnBottom.setVisibility(View.GONE);
                    mIsStepSelectItems = true;
                } else if (mClickType == 2) {
                   getPresenter().signUpPlatformActivity();
                }
            }
        });

        // One dialog serves both withdraw confirmation and leaving step 2; mDialogType, set just
        // before each showDialog, picks the action its right button runs.
        mWithdrawConfirmDialog = new SelectDialog(this);
        mWithdrawConfirmDialog.setLeftRightText();
        mWithdrawConfirmDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                // Type 0 withdraws with the apply id from the loaded detail; an empty id only
                // shows a toast and sends no request.
                if (mDialogType == 0) {
                    if (!TextUtils.isEmpty(mSecKillInfoEntity.getSignUpApplyId())) {
                        getPresenter().withdrawSignUp(mSecKillInfoEntity.getSignUpApplyId());
                    } else {
                        showToast("报名id为空");
                    }
                } else {
                    backToStep1();
                }
            }

            @Override
            public void onLeftClick() {

            }
        });

        // While an input has focus (getFosPos() is -1 when none has), and the visible frame
        // shrinks, for example when the keyboard opens, scroll so the focused row is not hidden
        // behind the 50dp bottom area. Example: bottom 1200, status bar 60, 50dp = 150 gives
        // screenHeight 990; a row with top 900 and height 200 gives differ 110, so it scrolls.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtils.d("************onGlobalLayout()");
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = (r.bottom - BarUtils.getStatusBarHeight()) - SizeUtils.dp2px(50);
                // findViewByPosition returns null for rows not laid out, and then nothing scrolls;
                // with getFosPos() at -1 this looks up position 2, but the check below skips it.
                View child = recyclerView.getLayoutManager().findViewByPosition(getPresenter().getFosPos() + 3);
                if(child != null && getPresenter().getFosPos() != -1){
                    int differ = child.getTop() + child.getHeight() - screenHeight;
                    LogUtils.d("************onGlobalLayout() differ=" + differ);
                    if(differ > 0){
                        int position = getPresenter().getFosPos() + 3;
                        recyclerView.scrollToPosition(position);
                        LogUtils.d("************scrollToPosition position=" + position);
                    }
                }

            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setRefreshLayout(smartRefreshLayout);
        // Pull-to-refresh stays off; load-more is enabled later by showContentList, and only while
        // pages remain.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        // Load-more repeats the current kind of list query for the next page.
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPagesData(false, mPageLoadDataType);
            }
        });
        // Retrying from the load-state page shows the loading state and fetches the detail again.
        setLoadService(smartRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();
        // Permissions are read only here, once per creation of the screen.
        initPermissions();
    }

    private void initPermissions() {
        List<String> permissionList = UserUtils.getUserPermissions();
        if (permissionList.contains("*:*:*") || permissionList.contains("platform:seckill:signUp")) {
            mSignUpP = true;
        }
    }

    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(7, 40);
        // With true, item view types are treated as consistent across sub-adapters, so a type
        // number means the same row kind in every module and shares the pool above.
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * isFirst is ignored: every call fetches the detail for mActCode again, and showContent then
     * rebuilds the screen from it.
     */
    @Override
    public void loadData(boolean isFirst) {
        getPresenter().getDetail(mActCode);
    }


    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only result code 1 is handled, whatever the request code; any other result leaves the
        // layout the bottom button built.
        if (resultCode == 1) {
            if (data == null) return;
            // The selection comes back as a JSON project list, the same format sent in the "data"
            // extra.
            String coupons = data.getStringExtra("data");
            List<PublishCouponReqEntitiy.UseCouponProject> couponProjects =
                    GsonUtils.fromJson(coupons, new TypeToken<List<PublishCouponReqEntitiy.UseCouponProject>>() {
                    }.getType());

            LogUtils.d("***********已选择的项目=" + couponProjects.toString());
            // Stored in the presenter, so getSelectedItems, which back navigation checks, reflects
            // the new choice.
            getPresenter().setSelectItems(couponProjects);
            mAdapter.clear();
            mAdapter.addAdapter(getPresenter().initModuleProgress(2));
            mAdapter.addAdapter(getPresenter().initModuleSelect(1));
            mAdapter.addAdapter(getPresenter().initModuleSearch(0));
            // An empty selection hides the submit button and sets mClickType to 0.
            if (couponProjects.size() > 0) {
                mAdapter.addAdapter(getPresenter().initModuleItem(0, couponProjects));
                mClickType = 2;
                tvBtnBottom.setText("提交");
                tvBtnBottom.setVisibility(View.VISIBLE);
            } else {
                mClickType = 0;
                tvBtnBottom.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rule as the title's left button, except that leaving from step 1 uses the default back
     * handling instead of the custom animation.
     */
    @Override
    public void onBackPressed() {
        if (mIsStepSelectItems) {
            if (getPresenter().getSelectedItems().size() > 0) {
                if (mWithdrawConfirmDialog != null) {
                    mDialogType = 1;
                    mWithdrawConfirmDialog.setContentText("还有未提交的项目，您确定返回上一步吗？");
                    mWithdrawConfirmDialog.showDialog();
                }
            } else {
                backToStep1();
            }
        } else {
            super.onBackPressed();
        }
    }


    //回到第一步
    private void backToStep1() {
        mIsStepSelectItems = false;
        mAdapter.clear();
        // Rebuilds the not-signed-up layout from what the presenter already holds; no request is
        // made.
        mAdapter.addAdapter(getPresenter().initModuleProgress(1));
        mAdapter.addAdapter(getPresenter().initModuleInfo());
        mAdapter.notifyDataSetChanged();
        // The button reappears only with sign-up permission; mClickType becomes 1 either way, but
        // a hidden button cannot be tapped.
        if (mSignUpP) {
            tvBtnBottom.setVisibility(View.VISIBLE);
            tvBtnBottom.setText("立即报名");
            tvBtnBottom.setBackground(getResources().getDrawable(R.drawable.shape_gradient_f5b94b_fe8100));
            tvBtnBottom.setEnabled(true);
        } else {
            tvBtnBottom.setVisibility(View.GONE);
        }
        mClickType = 1;
    }

    @NonNull
    @Override
    public PlatformSeckillDetailContract.Presenter createPresenter() {
        return new PlatformSeckillDetailContract.Presenter();
    }

    @Override
    public FragmentManager getFragManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void showContent(boolean isFirst, SecKillInfoEntity secKillInfoEntity) {
        showLoadWithConvertor(4);
        mSecKillInfoEntity = secKillInfoEntity;
        getPresenter().setSecKillInfoEntity(mSecKillInfoEntity);
        // An empty apply state and "3" both count as not signed up and take the final branch.
        if (!TextUtils.isEmpty(mSecKillInfoEntity.getSignUpApplyState()) && !mSecKillInfoEntity.getSignUpApplyState().equals("3")) {
            //有报名信息
            if (secKillInfoEntity.getSignUpApplyState().equals("0")) {
                //审核队列中
                mPageLoadDataType = 0;
                tvBtnBottom.setVisibility(View.GONE);
                mAdapter.clear();
                mAdapter.addAdapter(getPresenter().initModuleProgress(3));
                mAdapter.addAdapter(getPresenter().initModuleAudit(0));
                mAdapter.addAdapter(getPresenter().initModuleSelect(0));
                mAdapter.notifyDataSetChanged();
                // After the audit layout, the first page of submitted projects is requested;
                // showContentList then rebuilds the layout with the item module added.
                loadPagesData(true, 0);
            } else if (secKillInfoEntity.getSignUpApplyState().equals("1")) {
                //审核通过
                mPageLoadDataType = 1;
                tvBtnBottom.setVisibility(View.GONE);
                mAdapter.clear();
                mAdapter.addAdapter(getPresenter().initModuleInfo2());
                mAdapter.addAdapter(getPresenter().initModuleData());
                mAdapter.addAdapter(getPresenter().initModuleSearch(1));
                mAdapter.notifyDataSetChanged();
                // The approved layout likewise loads page 1, here with the current sort, keyword
                // and category.
                loadPagesData(true, 1);
            } else if (secKillInfoEntity.getSignUpApplyState().equals("2")) {
                //查看审核未通过详情
                tvBtnBottom.setVisibility(View.GONE);
                mAdapter.clear();
                mAdapter.addAdapter(getPresenter().initModuleProgress(3));
                mAdapter.addAdapter(getPresenter().initModuleAudit(1));
                mAdapter.notifyDataSetChanged();
            } else {
                tvBtnBottom.setVisibility(View.GONE);
            }
        } else {
            //未报名，显示具体信息
            mAdapter.clear();
            mAdapter.addAdapter(getPresenter().initModuleProgress(1));
            mAdapter.addAdapter(getPresenter().initModuleInfo());
            mAdapter.notifyDataSetChanged();
            // Shown before the state switch; each branch sets text and enabled state, and only
            // state 2 without permission, or an unknown state, hides it again.
            tvBtnBottom.setVisibility(View.VISIBLE);
            // States 1 and 3 to 7 give a greyed, disabled button; only state 2 enables sign-up and
            // sets mClickType to 1.
            if (mSecKillInfoEntity.getState() == 1) {
                tvBtnBottom.setText("立即报名");
                tvBtnBottom.setBackgroundColor(getResources().getColor(R.color.color_9D9D9D));
                tvBtnBottom.setEnabled(false);
            } else if (mSecKillInfoEntity.getState() == 2) {
                tvBtnBottom.setText("立即报名");
                tvBtnBottom.setBackground(getResources().getDrawable(R.drawable.shape_gradient_f5b94b_fe8100));
                tvBtnBottom.setEnabled(true);
                if (mSignUpP) {
                    tvBtnBottom.setVisibility(View.VISIBLE);
                } else {
                    tvBtnBottom.setVisibility(View.GONE);
                }
                mClickType = 1;
            } else if (mSecKillInfoEntity.getState() == 3 || mSecKillInfoEntity.getState() == 4) {
                tvBtnBottom.setText("报名结束");
                tvBtnBottom.setBackgroundColor(getResources().getColor(R.color.color_9D9D9D));
                tvBtnBottom.setEnabled(false);
            } else if (mSecKillInfoEntity.getState() == 5 || mSecKillInfoEntity.getState() == 6) {
                tvBtnBottom.setText("未报名");
                tvBtnBottom.setBackgroundColor(getResources().getColor(R.color.color_9D9D9D));
                tvBtnBottom.setEnabled(false);
            } else if (mSecKillInfoEntity.getState() == 7) {
                //已取消
                tvBtnBottom.setText("已取消");
                tvBtnBottom.setBackgroundColor(getResources().getColor(R.color.color_9D9D9D));
                tvBtnBottom.setEnabled(false);
            } else {
                tvBtnBottom.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showContentList(BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>> model, int loadType) {
        LoadingDialog.dismissLoadDialog();
        showLoadWithConvertor(4);
        smartRefreshLayout.finishLoadMore();
        // Load-more stays on only while the current page is below the page count: current 2 of 3
        // enables it, 3 of 3 disables it.
        if (model.getCurrent() >= model.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        // The presenter's selection and the item module are both set from this page's records
        // alone; earlier pages are not kept in this method.
        getPresenter().setSelectItems(model.getRecords());
        // loadType matches the type passed to loadPagesData: 0 and 1 rebuild the audit and
        // approved layouts with items, and 2 rebuilds step 2 with the returned projects and the
        // submit button.
        if (loadType == 0) {
            //在审核队列中
            mAdapter.clear();
            mAdapter.addAdapter(getPresenter().initModuleProgress(3));
            mAdapter.addAdapter(getPresenter().initModuleAudit(0));
            mAdapter.addAdapter(getPresenter().initModuleSelect(0));
            mAdapter.addAdapter(getPresenter().initModuleItem(1, model.getRecords()));
            mAdapter.notifyDataSetChanged();
        } else if (loadType == 1) {
            //已通过
            mAdapter.clear();
            mAdapter.addAdapter(getPresenter().initModuleInfo2());
            mAdapter.addAdapter(getPresenter().initModuleData());
            mAdapter.addAdapter(getPresenter().initModuleSearch(1));
            mAdapter.addAdapter(getPresenter().initModuleItem(2, model.getRecords()));
            mAdapter.notifyDataSetChanged();
        } else if (loadType == 2) {
            mAdapter.clear();
            mAdapter.addAdapter(getPresenter().initModuleProgress(2));
            mAdapter.addAdapter(getPresenter().initModuleSelect(1));
            mAdapter.addAdapter(getPresenter().initModuleSearch(0));
            mAdapter.addAdapter(getPresenter().initModuleItem(0, model.getRecords()));
            mAdapter.notifyDataSetChanged();
            mClickType = 2;
            tvBtnBottom.setText("提交");
            tvBtnBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(boolean isFirstLoad) {
        showLoadWithConvertor(1);
    }

    @Override
    public void showError(boolean isFirst, int code, String msg) {
        showToast(msg);
        // true puts the whole page into the error state; false is handled as a failed load-more.
        if (isFirst) {
            showLoadWithConvertor(3);
        } else {
            smartRefreshLayout.finishLoadMore();
            // Only the page loads report false; a failed later page is asked for again next time.
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    /**
     * Leaves step-2 mode so back closes the page, fetches the detail again so the new apply state
     * picks the layout, and posts this tag with an empty payload to bus subscribers.
     */
    @Override
    public void signUpSuccess() {
        mIsStepSelectItems = false;
        loadData(true);
        RxBus.get().post("BUS_TAG_SIGN_UP_PLATFORM_SECKILL", "");
    }

    @Override
    public void reSignUp() {
        // Load-more after a re-sign-up uses type 2, so it pages through the audit endpoint and keeps the step-two layout.
        mPageLoadDataType = 2;
        // A modal loading dialog covers the request until showContentList dismisses it.
        LoadingDialog.showLoadDialog(this);
        loadPagesData(true, 2);
    }

    /**
     * Types 0 and 2 use the audit query and pass the type along; any other type uses the approved
     * query with the current filters. For example, isFirst false with mPage 2 requests page 3.
     */
    public void loadPagesData(boolean isFirst, int loadDataType) {
        if (isFirst) {
            mPage = 1;
        } else {
            mPage++;
        }

        if (loadDataType == 0 || loadDataType == 2) {
            getPresenter().getAuditSignUpProjects(mActCode, mPage, loadDataType);
        } else {
            getPresenter().getPassSignUpProjects(mActCode, mPage, mSortType, mKeyword, mServerId);
        }
    }

    /**
     * A new sort or keyword drops the category filter and restarts at page 1 with the current
     * query type.
     */
    @Override
    public void sortOrSearch(int type, String keyword) {
        mSortType = type;
        mKeyword = keyword;
        mServerId = "";
        loadPagesData(true, mPageLoadDataType);
    }

    /**
     * Sort and keyword take effect only when a category is picked; cancelling clears an existing
     * category and reloads, or does nothing if no category was set.
     */
    @Override
    public void filter(int sortType, String keyword) {
        ProjectTypeFragment.newInstance(1, new ProjectTypeFragment.OnSelectedTypeListener() {
            @Override
            public void cancel() {
                if (!TextUtils.isEmpty(mServerId)) {
                    mServerId = "";
                    loadPagesData(true, mPageLoadDataType);
                }
            }

            @Override
            public void showType(StoreCategoryEntity parentEntity, StoreCategoryEntity childEntity) {
                mSortType = sortType;
                mKeyword = keyword;
                // Only the parent category's id is used; the child selection plays no part in the
                // query.
                mServerId = parentEntity.getId() + "";
                loadPagesData(true, mPageLoadDataType);
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Rebuilds step 2 after the selection changes; pos, not the list size, decides whether items
     * and submit appear, so pos 0 hides them.
     */
    @Override
    public void updateSelectProjects(List<PublishCouponReqEntitiy.UseCouponProject> couponProjects, int pos) {
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initModuleProgress(2));
        mAdapter.addAdapter(getPresenter().initModuleSelect(1));
        mAdapter.addAdapter(getPresenter().initModuleSearch(0));
        if (pos > 0) {
            mAdapter.addAdapter(getPresenter().initModuleItem(0, couponProjects));
            mClickType = 2;
            tvBtnBottom.setText("提交");
            tvBtnBottom.setVisibility(View.VISIBLE);
        } else {
            mClickType = 0;
            tvBtnBottom.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * checkPass 0 asks for confirmation, whose right button withdraws; 1 reports success, reloads
     * the detail and clears the stored selection; any other value does nothing.
     */
    @Override
    public void withdrawSignUp(int checkPass) {
        if (checkPass == 0) {
            if (mWithdrawConfirmDialog != null) {
                mDialogType = 0;
                mWithdrawConfirmDialog.setContentText("您确定撤回提交活动的项目吗？");
                mWithdrawConfirmDialog.showDialog();
            }
        } else if (checkPass == 1) {
            showToast("撤回成功");
            showLoading(true);
            loadData(true);
            getPresenter().setSelectItems(null);
        }
    }

}
