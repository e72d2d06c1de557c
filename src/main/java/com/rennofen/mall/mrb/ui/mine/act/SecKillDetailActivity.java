/*
 * Shows one seckill activity, picked by the actCode extra, as a stack of four list modules, and
 * offers one bottom action chosen by the activity's state and the user's rights. Data arrives from
 * the presenter in showContent, which stores the entity and rebuilds the modules; searchUpdate
 * rebuilds them with a filtered project list. Cancel and finish first ask for a reason and delete
 * asks for confirmation; each then calls the presenter with actCode, and operationSuccess posts a
 * refresh event and closes with result 1. mWhetherEdited turns a result of 1 from a returning
 * screen into a result of 1 for this screen's caller.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.SecKillDetailContract;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.RefusedFragment;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/secKillDetail")
public class SecKillDetailActivity extends BaseTopActivity<SecKillDetailContract.View, SecKillDetailContract.Presenter> implements SecKillDetailContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the module sub-adapters in display order; every update clears it and adds all four
     * again.
     */
    private DelegateAdapter mAdapter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    /**
     * Identifies the activity in every presenter call: load, cancel, finish and delete.
     */
    private String mActCode;
    /**
     * Set only in showContent; operationSuccess reads its state, so content must have arrived
     * before any action succeeds.
     */
    private SecKillInfoEntity mSecKillInfoEntity;
    /**
     * Becomes true once a returning screen reports result 1; from then on both back paths hand
     * result 1 to the caller.
     */
    private boolean mWhetherEdited;
    private SelectDialog mDeleteConfirmDialog;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private int mType;
    /**
     * All three start false and are set only by initPermissions; showContent combines them with
     * the owner-type check.
     */
    private boolean mCancelP;
    private boolean mFinishP;
    private boolean mDeleteP;

    /**
     * "*:*:*" grants all three actions at once; otherwise each specific string grants one. A list
     * holding only "marketing:seckill:delete" sets just mDeleteP. The list is expected to be
     * non-null.
     */
    private void initPermissions() {
        List<String> permissions = UserUtils.getUserPermissions();
        if (permissions.contains("*:*:*")) {
            mCancelP = true;
            mFinishP = true;
            mDeleteP = true;
        } else {
            if (permissions.contains("marketing:seckill:cancel")) {
                mCancelP = true;
            }
            if (permissions.contains("marketing:seckill:shutdown")) {
                mFinishP = true;
            }
            if (permissions.contains("marketing:seckill:delete")) {
                mDeleteP = true;
            }

        }
    }

    /**
     * DelegateAdapter needs a VirtualLayoutManager, so the manager is set first and then passed to
     * the adapter.
     */
    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //设置复用池大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 gets room for 40 recycled views; other types keep the pool's default
        // limit of 5.
        viewPool.setMaxRecycledViews(0, 40);
        //设置适配器
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        // The left title-bar text works as a back button: it applies the same result rule as
        // onBackPressed but closes with the backward slide animation.
        titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWhetherEdited) {
                    setResult(1);
                }
                ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
            }
        });
        // Built once here, so onViewClicked only shows it; the right button starts the deletion
        // and the left one does nothing in this listener.
        mDeleteConfirmDialog = new SelectDialog(this);
        mDeleteConfirmDialog.setContentText(getResources().getString(R.string.str_toast_confirm_delete_seckill_activity));
        mDeleteConfirmDialog.setLeftRightText();
        mDeleteConfirmDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                getPresenter().deleteSecKill(mActCode);
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent.
        mType = getIntent().getIntExtra("type", 0);
        //活动code
        mActCode = getIntent().getStringExtra("actCode");
        setTitleBar(titleBar);
        //设置中间Title字体样式
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // On retry, the loading state is shown again and the detail is fetched anew.
        setLoadService(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载接口
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        // The adapter must exist before any presenter callback, because showContent and
        // searchUpdate fill it.
        initRv();
        initPermissions();
    }

    @NonNull
    @Override
    public SecKillDetailContract.Presenter createPresenter() {
        return new SecKillDetailContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sec_kill_detail;
    }

    @Override
    public void loadData(boolean refresh) {
        // The refresh flag is not used: every call asks the presenter for the full detail of
        // mActCode.
        getPresenter().editSecKill(mActCode);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any request code counts. Result 1 marks the screen as edited and reloads without showing
        // the loading state, since loadData(false) skips showLoading.
        if (resultCode == 1) {
            mWhetherEdited = true;
            loadData(false);
        }
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // the result.
        if (mWhetherEdited) {
            setResult(1);
        }
        super.onBackPressed();
    }

    /**
     * 操作成功后通知刷新并关闭页面
     */
    @Override
    public void operationSuccess() {

        // The state goes out as text; for example, state 5 is posted as "5".
        RxBus.get().post("BUS_TAG_REFRESH_COMPANY_SEC_KILL", mSecKillInfoEntity.getState() + "");
        setResult(1);
        finish();
    }

    /**
     * 刷新RecyclerView更新list
     *
     * @param secKillProjects
     * @param isLoadMore
     */
    @Override
    public void searchUpdate(List<SecKillInfoEntity.SecKillProjectResultsBean> secKillProjects, boolean isLoadMore) {
        // A fresh search (not load-more) hands the new list to the presenter before the modules
        // are rebuilt; either way the item module shows the list passed in.
        if (!isLoadMore) {
            getPresenter().setShowSecKillProjects(secKillProjects);
        }
        // Clearing first keeps the modules from being stacked twice.
        mAdapter.clear();
        //==========基本信息模块====================
        mAdapter.addAdapter(getPresenter().initModuleInfo());
        //=========列表数据统计模块==================
        mAdapter.addAdapter(getPresenter().initModuleData());
        //========加载搜索Item=======================
        mAdapter.addAdapter(getPresenter().initModuleSearch());
        //========加载秒杀项目列表=================
        mAdapter.addAdapter(getPresenter().initModuleItem(secKillProjects));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载失败
     *
     * @param showLoad  是否展示加载失败页
     * @param errorCode 错误状态码
     * @param msg       错误提示
     */
    @Override
    public void showError(boolean showLoad, int errorCode, String msg) {
        showToast(msg);
        if (showLoad) {
            // The toast always appears; the error page is shown only when showLoad is true.
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showLoading(boolean showLoad) {
        // The flag is not used; the loading state is shown on every call.
        showLoadWithConvertor(1);
    }

    @Override
    public void showContent(boolean showLoad, SecKillInfoEntity secKillInfoEntity) {
        // The presenter receives the entity before the module adapters are built from it.
        showLoadWithConvertor(4);
        mSecKillInfoEntity = secKillInfoEntity;
        getPresenter().setSecKillInfoEntity(secKillInfoEntity);
        mAdapter.clear();
        //==========基本信息模块====================
        mAdapter.addAdapter(getPresenter().initModuleInfo());
        //=========列表数据统计模块==================
        mAdapter.addAdapter(getPresenter().initModuleData());
        //========加载搜索Item=======================
        mAdapter.addAdapter(getPresenter().initModuleSearch());
        //========加载秒杀项目列表=================
        mAdapter.addAdapter(getPresenter().initModuleItem(secKillInfoEntity.getSecKillProjectResults()));
        mAdapter.notifyDataSetChanged();

        // True when the selected employee type is at most the owner type: employee 1 with owner 2
        // gives true, and 3 with 2 gives false.
        boolean p = UserUtils.getUserSelectedEmployeeType() <= secKillInfoEntity.getOwnerType();
        //设置底部布局
        tvCancel.setVisibility(View.GONE);
        tvFinish.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        // State 4 offers cancel, 5 offers finish, and 6 or 7 offer delete, each only if p and the
        // matching permission flag are true.
        if (secKillInfoEntity.getState() == 4) { //取消活动权限
            if (p && mCancelP) {
                llBottom.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        } else if (secKillInfoEntity.getState() == 5) { //关闭活动权限
            if (p && mFinishP) {
                llBottom.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        } else if (secKillInfoEntity.getState() == 6) { //删除活动权限
            if (p && mDeleteP) {
                llBottom.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        } else if (secKillInfoEntity.getState() == 7) { //删除活动权限
            if (p && mDeleteP) {
                llBottom.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancel and finish open the reason picker with -2 and -1; the chosen reason is passed to the
     * presenter together with mActCode.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //取消原因
            case R.id.tv_cancel:
                RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
                    @Override
                    public void showServices(String reason) {
                        getPresenter().cancelSecKill(mActCode, reason);
                    }
                }, -2).show(getSupportFragmentManager());
                break;
            //关闭原因
            case R.id.tv_finish:
                RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
                    @Override
                    public void showServices(String reason) {
                        getPresenter().finishSecKill(mActCode, reason);
                    }
                }, -1).show(getSupportFragmentManager());
                break;
            //删除活动
            case R.id.tv_delete:
                // Delete only opens the confirmation dialog; the dialog's right button makes the
                // actual request.
                if (mDeleteConfirmDialog != null) {
                    mDeleteConfirmDialog.showDialog();
                }
                break;
        }
    }
}
