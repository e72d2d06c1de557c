/*
 * Runs the billing screen: a tabbed ViewPager with two fragments, a banner counting unpaid orders,
 * and a member picker. Typing in the search box, or pressing Enter, calls the presenter's
 * searchByMobile. The presenter answers through showSearch, which opens the sliding layer and
 * inflates the result list on first use or refreshes it later. A member chosen from the list, sent
 * on the add-member bus event or injected by ARouter fills the member card through the static
 * vipUserEntity, and the delete icon clears it. The unpaid count is fetched at start and again on
 * each "BUS_TAG_CONTINUE_BILL" event.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.main.BillContract;
import com.rennofen.mall.mrb.entity.mine.QueryStateEntity;
import com.rennofen.mall.mrb.entity.response.VipUserEntity;
import com.rennofen.mall.mrb.ui.main.fragment.ActivateCardFragment;
import com.rennofen.mall.mrb.ui.main.fragment.BillServiceFragment;
import com.rennofen.mall.mrb.ui.mine.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.QueryStatePopAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 账单
 */
@Route(path = "/mine/bill")
public class BillActivity extends BaseTopActivity<BillContract.View, BillContract.Presenter> implements BillContract.View, ViewStub.OnInflateListener {
    /**
     * Pager pages in tab order; the adapter and the tab layout pair them by index with mTitles.
     */
    private ArrayList<Fragment> mFragments;
    private MainPagerAdapter mAdapter;
    /**
     * Tab titles from the bill_list_title string array, matched by index to mFragments.
     */
    private String[] mTitles;
    @BindView(R.id.tabLayout_top)
    MySlidingTabLayout tabLayoutTop;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.ll_waitPay)
    LinearLayout ll_waitPay;
    @BindView(R.id.tv_waitPay)
    TextView tv_waitPay;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Adapter for the result list; it is created only in onInflate, so it is null until the first
     * non-empty search result.
     */
    private QueryStatePopAdapter mRulesPopAdapter;
    @BindView(R.id.store_sliding_menu)
    SlidingLayer mSlidingLayer;
    @BindView(R.id.vs_rules)
    ViewStub mViewStubRules;
    /**
     * Root of the inflated ViewStub. It stays null until showSearch inflates the stub, which is
     * why every close path checks it for null.
     */
    private View mViewRules;
    /**
     * Rows shown in the result list. onInflate and showSearch rebuild it from vipUserEntityList,
     * and it is the same list handed to mRulesPopAdapter, so notifyDataSetChanged picks up the
     * changes.
     */
    List<QueryStateEntity> dataList = new ArrayList<>();
    @BindView(R.id.ll_vipUser)
    LinearLayout ll_vipUser;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_headPhoto)
    TTImageView iv_headPhoto;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_mobilePhone)
    TextView tv_mobilePhone;
    @BindView(R.id.iv_user_delete)
    ImageView iv_user_delete;
    /**
     * Static, so the selected member outlives this activity instance. It is set by ARouter
     * injection, a tapped result row or the add-member event, and cleared by the delete icon.
     */
    @Autowired
    public static VipUserEntity vipUserEntity;
    /**
     * Latest search result from showSearch; its positions match the rows in dataList, which the
     * row click handler relies on.
     */
    List<VipUserEntity> vipUserEntityList;
    @BindView(R.id.iv_addVip)
    ImageView iv_addVip;
    @BindView(R.id.ll_bill)
    LinearLayout ll_bill;
    /**
     * Static copy of the last unpaid-order count, written by showWaitPayNum.
     */
    public static int orderNum = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    private void initSlidingLayer() {
        if (mSlidingLayer != null) {
            mSlidingLayer.setStickTo(-3);
            mSlidingLayer.setShadowSize(0);
            mSlidingLayer.setShadowDrawable(null);
            // Every callback is empty, so opening and closing the layer triggers nothing here.
            mSlidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {
                @Override
                public void onOpen() {

                }

                @Override
                public void onShowPreview() {

                }

                @Override
                public void onClose() {

                }

                @Override
                public void onOpened() {

                }

                @Override
                public void onPreviewShowed() {

                }

                @Override
                public void onClosed() {

                }
            });
        }
        // Makes onInflate run the first time showSearch inflates the stub.
        mViewStubRules.setOnInflateListener(this);
    }

    /**
     * Runs on the main thread when BillPaySuccessActivity posts this tag, re-fetching the
     * unpaid-order count; the string payload is ignored.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("BUS_TAG_CONTINUE_BILL")
            }
    )
    public void filter(String content) {
        getPresenter().getSaasWaitPayNum();
    }

    @Override
    protected void initEvent() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box closes the result layer if it is showing. Any non-empty trimmed
                // text starts a new search on every keystroke.
                if (et_search.getText().toString().trim().length() == 0) {
                    if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
                        //关闭
                        mSlidingLayer.closeLayer(true);
                        mViewRules.setVisibility(View.GONE);
                    }
                } else {
                    getPresenter().searchByMobile(et_search.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        // A member passed in, or still held in the static field from an earlier screen, replaces
        // the search row with the member card.
        if (vipUserEntity != null) {
            ll_search.setVisibility(View.GONE);
            ImageHelper.obtainImage(this, vipUserEntity.getHeadPhoto(), iv_headPhoto);
            tv_userName.setText(vipUserEntity.getUserName());
            tv_mobilePhone.setText(vipUserEntity.getMobilePhone());
            ll_vipUser.setVisibility(View.VISIBLE);
        }
        List<String> userPermissions = UserUtils.getUserPermissions();
        // The add-member icon stays visible only for the wildcard "*:*:*" permission or
        // "vipMember:add".
        if (userPermissions.contains("*:*:*") || userPermissions.contains("vipMember:add")) {
        } else {
            iv_addVip.setVisibility(View.GONE);
        }
        ll_waitPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int storeLevelRole = UserUtils.getStoreLevelRole();
                // Opens the appointment list with type 1 and the store-level role read from
                // UserUtils.
                ARouter.getInstance().build("/order/appointmentActivity").withInt("type", 1).withInt("role", storeLevelRole).navigation();
            }
        });
        iv_user_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text to "" fires onTextChanged with empty text, which also closes
                // the result layer if it is open.
                vipUserEntity = null;
                ll_vipUser.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                et_search.setText("");
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only Enter key events are consumed, and the search runs on key-up alone, so
                // key-down returns true without searching. IME actions that arrive with a null
                // event return false and keep the default handling.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        KeyboardUtils.hideSoftInput(BillActivity.this);
                        if (et_search.getText().toString().trim().length() == 0) {
                            if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
                                //关闭
                                mSlidingLayer.closeLayer(true);
                                mViewRules.setVisibility(View.GONE);
                            }
                        } else {
                            getPresenter().searchByMobile(et_search.getText().toString().trim());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        iv_addVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouterUtils.navigation("/vip/addVip");
            }
        });
        // Asks the presenter for the unpaid count; the answer arrives through showWaitPayNum.
        getPresenter().getSaasWaitPayNum();
        initSlidingLayer();
        mFragments = new ArrayList<>();
        mTitles = getResources().getStringArray(R.array.bill_list_title);
        mFragments.add(new BillServiceFragment());
        mFragments.add(new ActivateCardFragment());
        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        vp.setAdapter(mAdapter);
        // A limit equal to the page count keeps both fragments alive while the user switches tabs.
        vp.setOffscreenPageLimit(mFragments.size());
        tabLayoutTop.setViewPager(vp, mTitles);
    }

    @Override
    public void loadData(boolean showMsg) {

    }

    @Override
    public void obtainData() {
        loadData(true);
    }

    @NonNull
    @Override
    public BillContract.Presenter createPresenter() {
        return new BillContract.Presenter();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Runs once, when showSearch inflates the stub after the first non-empty result, so
        // vipUserEntityList is already set. It builds dataList and the adapter that later searches
        // reuse.
        if (stub.getId() == R.id.vs_rules) {
            this.mViewRules = inflated;
            RecyclerView recyclerView = (RecyclerView) mViewRules.findViewById(R.id.rv_stub);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity()));
            for (VipUserEntity vipUserEntity : vipUserEntityList) {
                // Each row keeps the member id and a label made of the user name, a space and the
                // mobile number.
                QueryStateEntity queryStateEntity = new QueryStateEntity(vipUserEntity.getId(), (vipUserEntity.getUserName() + " " + vipUserEntity.getMobilePhone()));
                dataList.add(queryStateEntity);
            }
            mRulesPopAdapter = new QueryStatePopAdapter(getContextActivity(), dataList);
            mRulesPopAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    KeyboardUtils.hideSoftInput(BillActivity.this);
                    mSlidingLayer.closeLayer(true);
                    mViewRules.setVisibility(View.GONE);
                    try {
                        // position indexes vipUserEntityList, which holds the same order as
                        // dataList because both are filled in one pass.
                        vipUserEntity = vipUserEntityList.get(position);
                        //显示会员信息
                        ll_search.setVisibility(View.GONE);
                        ImageHelper.obtainImage(BillActivity.this, vipUserEntity.getHeadPhoto(), iv_headPhoto);
                        tv_userName.setText(vipUserEntity.getUserName());
                        tv_mobilePhone.setText(vipUserEntity.getMobilePhone());
                        ll_vipUser.setVisibility(View.VISIBLE);

                        if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
                            //关闭
                            mSlidingLayer.closeLayer(true);
                            mViewRules.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            recyclerView.setAdapter(mRulesPopAdapter);
        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("BUS_TAG_ADD_VIP")
            }
    )
    public void refresh(Object content) {
        // Casts the event payload to VipUserEntity and shows it as the selected member; a payload
        // of any other type throws ClassCastException before the card changes.
        vipUserEntity = (VipUserEntity) content;
        //显示会员信息
        ll_search.setVisibility(View.GONE);
        ImageHelper.obtainImage(BillActivity.this, vipUserEntity.getHeadPhoto(), iv_headPhoto);
        tv_userName.setText(vipUserEntity.getUserName());
        tv_mobilePhone.setText(vipUserEntity.getMobilePhone());
        ll_vipUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(boolean isPullUpRefresh, int curType, String msg) {
        // A true flag finishes the pull refresh and switches the loader to state 3. A false flag
        // finishes load-more and shows msg as a toast.
        if (isPullUpRefresh) {
            mRefreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            mRefreshLayout.finishLoadMore();
            showToast(msg);
        }
    }

    @Override
    public void showLoading(boolean isLoadMore) {
        // Both load kinds switch the loader to state 1.
        showLoadWithConvertor(1);
    }

    @Override
    public void showSearch(List<VipUserEntity> vipUserEntityList) {
        // Stored first so that onInflate and the row clicks read this result.
        this.vipUserEntityList = vipUserEntityList;
        // A null or empty result closes the open list and leaves the previous rows in dataList.
        if (vipUserEntityList == null || vipUserEntityList.size() == 0) {
            if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
                //关闭
                mSlidingLayer.closeLayer(true);
                mViewRules.setVisibility(View.GONE);
            }
        } else {
            // The layer is opened before the stub is inflated or the rows are refreshed.
            mSlidingLayer.openLayer(true);
            if (mViewRules == null) {
                // inflate() calls onInflate, which fills dataList from the result stored above;
                // that is why the else branch alone rebuilds the rows.
                mViewStubRules.inflate();
            } else {
                // Rows are cleared and rebuilt in place so the existing adapter sees the new list
                // after notifyDataSetChanged.
                dataList.clear();
                for (VipUserEntity vipUserEntity : vipUserEntityList) {
                    QueryStateEntity queryStateEntity = new QueryStateEntity(vipUserEntity.getId(), (vipUserEntity.getUserName() + " " + vipUserEntity.getMobilePhone()));
                    dataList.add(queryStateEntity);
                }
                mRulesPopAdapter.notifyDataSetChanged();
                mViewRules.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showWaitPayNum(int num) {
        orderNum = num;
        // For example, num = 3 shows "当前有 3 笔订单未支付，去收款！", while 0 or a negative count hides the
        // banner.
        if (num > 0) {
            ll_waitPay.setVisibility(View.VISIBLE);
            tv_waitPay.setText("当前有 " + num + " 笔订单未支付，去收款！");
        } else {
            ll_waitPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent(boolean isPullUpRefresh, String mobile) {
        // Called when a searched mobile number is not a member of this store: it closes the result
        // list, then asks whether to add the number, and confirming opens /vip/addVip with that
        // mobile.
        if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
            //关闭
            mSlidingLayer.closeLayer(true);
            mViewRules.setVisibility(View.GONE);
        }
        SelectDialog dialog = new SelectDialog(this);
        dialog.setContentText(mobile + "未添加为本店会员,是否确认添加该手机号为本店会员").setLeftText("取消")
                .setRightText("确认添加").setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                ARouter.getInstance().build("/vip/addVip").withString("mobile", mobile).navigation();
            }
        }).showDialog();
    }

}
