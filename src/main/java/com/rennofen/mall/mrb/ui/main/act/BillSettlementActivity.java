/*
 * Builds a bill-settlement screen that lists either the chosen projects or a card to activate,
 * shows the running total, and lets the user attach a member found by mobile number. Orders are
 * submitted either as a pending order (type 1) or for payment (type 2). Routed extras fill
 * projectList, vipUserEntity and activateCardEntity. initView then asks the presenter for card or
 * project sub-adapters and wires the buttons. Search text goes to the presenter, whose results
 * come back through showSearch; the first non-empty result inflates the sliding member list, whose
 * adapter onInflate builds from vipUserEntityList. Order results return through getOrderResult,
 * which either offers to continue billing or opens the pay dialog.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.BillSettlementContract;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.QueryStateEntity;
import com.rennofen.mall.mrb.entity.response.ActivateCardEntity;
import com.rennofen.mall.mrb.entity.response.BillOrderResultEntity;
import com.rennofen.mall.mrb.entity.response.BillSettlementOrderEntity;
import com.rennofen.mall.mrb.entity.response.VipUserEntity;
import com.rennofen.mall.mrb.ui.main.fragment.BillPayDialog;
import com.rennofen.mall.mrb.ui.mine.adapter.QueryStatePopAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Route path under which other screens open this activity with the three autowired extras.
 */
@Route(path = "/mine/bill_settlement")
public class BillSettlementActivity extends BaseTopActivity<BillSettlementContract.View, BillSettlementContract.Presenter> implements BillSettlementContract.View, ViewStub.OnInflateListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Projects to bill, read by initAdapter only when no card was passed in; null when the extra
     * is absent.
     */
    @Autowired
    public ArrayList<ProjectContentEntity> projectList;

    /**
     * Member preselected by the caller. A pick from the search list replaces it and the delete
     * icon clears it. Card billing refuses to submit while it is null.
     */
    @Autowired
    public VipUserEntity vipUserEntity;

    /**
     * When non-null the screen works in card mode: card sub-adapters, the card's sell price as
     * total, the second order call, and a required member.
     */
    @Autowired
    public ActivateCardEntity activateCardEntity; //开单激活卡

    @BindView(R.id.tv_seletc_num)
    TextView tv_seletc_num;

    @BindView(R.id.btn_waitOrder)
    Button btn_waitOrder;

    @BindView(R.id.btn_settlement)
    Button btn_settlement;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.et_search)
    EditText et_search;

    //侧滑popWindow
    @BindView(R.id.vs_rules)
    ViewStub mViewStubRules;

    @BindView(R.id.store_sliding_menu)
    SlidingLayer mSlidingLayer;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_vipUser)
    LinearLayout ll_vipUser;

    @BindView(R.id.iv_user_delete)
    ImageView iv_user_delete;

    @BindView(R.id.iv_headPhoto)
    TTImageView iv_headPhoto;

    @BindView(R.id.tv_userName)
    TextView tv_userName;

    @BindView(R.id.tv_mobilePhone)
    TextView tv_mobilePhone;

    /**
     * One adapter for the main list, created in initRecyclerView, which must run before either
     * adapter-init method sets its sub-adapters.
     */
    private DelegateAdapter mDelegateAdapter;

    /**
     * Null until the first non-empty search result inflates the stub, so it doubles as the flag
     * that inflation has happened.
     */
    private View mViewRules; //侧滑总布局
    private QueryStatePopAdapter mRulesPopAdapter;
    /**
     * Latest search results; a row position in the member list indexes this list directly when a
     * member is picked.
     */
    List<VipUserEntity> vipUserEntityList;

    /**
     * Rows shared with mRulesPopAdapter, so they are cleared and refilled in place rather than
     * replaced.
     */
    List<QueryStateEntity> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_settlement;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        // Must come before the adapter choice because both init methods write into
        // mDelegateAdapter.
        initRecyclerView();
        if (activateCardEntity != null) {
            initCardAdapter();
        } else {
            initAdapter();
        }

        iv_user_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the member here also clears it in the presenter, so a card order is
                // blocked again until another member is chosen.
                vipUserEntity = null;
                getPresenter().setVipUserEntity(vipUserEntity);
                ll_vipUser.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                et_search.setText("");
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Enter key events are handled; an editor action arriving without a key event
                // returns false so the default behaviour runs.
                if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        // The key-down event is consumed without searching, so one press searches
                        // once, on release.
                        return true;
                    }
                    KeyboardUtils.hideSoftInput(BillSettlementActivity.this);
                    // Blank text closes an open member list instead of searching.
                    if (et_search.getText().toString().trim().length() == 0) {
                        if (mViewRules != null) {
                            if (mViewRules.getVisibility() == View.VISIBLE) {
                                mSlidingLayer.closeLayer(true);
                            }
                        }
                    } else {
                        getPresenter().searchByMobile(et_search.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });

        initSlidingLayer();
        // With a preselected member the search box is hidden and the member card is shown;
        // otherwise only the search box is shown.
        if (vipUserEntity == null) {
            ll_search.setVisibility(View.VISIBLE);
            ll_vipUser.setVisibility(View.GONE);
        } else {
            getPresenter().setVipUserEntity(vipUserEntity);
            ll_search.setVisibility(View.GONE);
            ImageHelper.obtainImage(this, vipUserEntity.getHeadPhoto(), iv_headPhoto);
            tv_userName.setText(vipUserEntity.getUserName());
            tv_mobilePhone.setText(vipUserEntity.getMobilePhone());
            ll_vipUser.setVisibility(View.VISIBLE);
        }

        btn_waitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card mode needs a member before submitting; project mode may submit without one.
                if (activateCardEntity != null) {
                    if (vipUserEntity == null) {
                        showToast("请先选择会员信息");
                        return;
                    }
                }
                new SelectDialog(BillSettlementActivity.this)
                        .setContentText("是否要挂单?")
                        .setLeftText("取消")
                        .setRightText("确认")
                        .setClickListener(new SelectDialog.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                // Type 1 asks for a pending order; getOrderResult receives the
                                // same type and shows the pending-order dialog.
                                if (activateCardEntity != null) {
                                    getPresenter().generateSaasOrderPay2(1);
                                } else {
                                    getPresenter().generateSaasOrderPay(1);
                                }

                            }
                        }).showDialog();
            }
        });

        btn_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activateCardEntity != null) {
                    if (vipUserEntity == null) {
                        showToast("请先选择会员信息");
                        return;
                    }
                }
                if (activateCardEntity != null) {
                    // Type 2 submits for payment, which getOrderResult answers with the pay
                    // dialog.
                    getPresenter().generateSaasOrderPay2(2);
                } else {
                    getPresenter().generateSaasOrderPay(2);
                }
            }
        });

    }

    @Override
    protected void initEvent() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change searches again, so typing and then pressing Enter can both
                // call searchByMobile with the same text.
                if (et_search.getText().toString().trim().length() == 0) {
                    if (mViewRules != null) {
                        if (mViewRules.getVisibility() == View.VISIBLE) {
                            mSlidingLayer.closeLayer(true);
                        }
                    }
                } else {
                    getPresenter().searchByMobile(et_search.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //若vipUser输入框弹出时影藏下面,不提交订单按钮
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Any positive keyboard height hides the bottom bar holding the submit buttons; a
                // height of zero brings it back.
                if (height > 0) {
                    ll_bottom.setVisibility(View.GONE);
                } else {
                    ll_bottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void obtainData() {
        loadData(true);
    }

    /**
     * Nothing is fetched here; the screen works from the extras and the presenter's state.
     */
    @Override
    public void loadData(boolean showLoad) {
    }

    /**
     * In card mode the total is the card's sell price, not a sum over items.
     */
    private void initCardAdapter() {
        List<DelegateAdapter.Adapter> adapters = getPresenter().initModuleAdapter(activateCardEntity);
        mDelegateAdapter.setAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();
        tv_seletc_num.setText("¥" + StringUtil.getPrice2Format(activateCardEntity.getSellPrice()));
    }

    private void initAdapter() {
        List<DelegateAdapter.Adapter> adapters = getPresenter().initModuleAdapter(projectList);
        mDelegateAdapter.setAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();
        // Each item adds its sale price times the uncovered count, num - efficientTimes, floored
        // at zero. For example, items (price 50, num 3, efficientTimes 1) and (price 20, num 1,
        // efficientTimes 2) give 50*2 + 20*0 = 100.
        double sellPrice = 0.0;
        for (int i = 0; i < getPresenter().getDataBean().getOrderItemList().size(); i++) {
            int num = getPresenter().getDataBean().getOrderItemList().get(i).getNum() - getPresenter().getDataBean().getOrderItemList().get(i).getEfficientTimes();
            double sellPrice2 = getPresenter().getDataBean().getOrderItemList().get(i).getSalePrice() * (num <= 0 ? 0 : num);
            sellPrice += sellPrice2;
        }
        tv_seletc_num.setText("¥" + StringUtil.getPrice2Format(sellPrice));
    }

    /**
     * Reached through the view contract. It recomputes the same total as initAdapter from the
     * presenter's current order items.
     */
    @Override
    public void RefreshTotalNum() {
        double sellPrice = 0.0;
        for (int i = 0; i < getPresenter().getDataBean().getOrderItemList().size(); i++) {
            int num = getPresenter().getDataBean().getOrderItemList().get(i).getNum() - getPresenter().getDataBean().getOrderItemList().get(i).getEfficientTimes();
            double sellPrice2 = getPresenter().getDataBean().getOrderItemList().get(i).getSalePrice() * (num <= 0 ? 0 : num);
            sellPrice += sellPrice2;
        }
        tv_seletc_num.setText("¥" + StringUtil.getPrice2Format(sellPrice));
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of view type 0 in a pool used only by this list.
        viewPool.setMaxRecycledViews(0, 40);

        //设置适配器
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    private void initSlidingLayer() {
        if (mSlidingLayer != null) {
            mSlidingLayer.setStickTo(-3);
            mSlidingLayer.setShadowSize(0);
            mSlidingLayer.setShadowDrawable(null);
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
        // Registers this activity so the first inflate of the member stub reaches onInflate.
        mViewStubRules.setOnInflateListener(this);
    }

    @NonNull
    @Override
    public BillSettlementContract.Presenter createPresenter() {
        return new BillSettlementContract.Presenter();
    }

    @Override
    public void showLoading(boolean error) {
        // The error flag is not consulted; the same loading view is shown every time.
        showLoadWithConvertor(1);
    }

    @Override
    public void showError(boolean isNetShowLayer, int type, String msg) {
        showToast(msg);
    }

    @Override
    public void showContent(boolean error, Double data) {
        // Total supplied by the presenter, formatted like the totals computed on this screen.
        tv_seletc_num.setText("¥" + StringUtil.getPrice2Format(data));
    }

    @Override
    public void showSearch(List<VipUserEntity> data) {
        // Stored before the empty check so onInflate and item clicks read the latest results.
        this.vipUserEntityList = data;
        if (data == null || data.size() == 0) {
            if (mViewRules != null) {
                if (mViewRules.getVisibility() == View.VISIBLE) {
                    mSlidingLayer.closeLayer(true);
                }
            }
            return;
        }
        // The layer opens before the stub is inflated on first use.
        mSlidingLayer.openLayer(true);
        if (mViewRules == null) {
            // First results: inflate calls onInflate, which fills dataList from vipUserEntityList
            // and creates the adapter.
            mViewStubRules.inflate();
        } else {
            // Later results rebuild the rows in place and re-show the list that an item click may
            // have hidden.
            dataList.clear();
            for (VipUserEntity entity : data) {
                dataList.add(new QueryStateEntity(entity.getId(), entity.getUserName() + " " + entity.getMobilePhone()));
            }
            mRulesPopAdapter.notifyDataSetChanged();
            mViewRules.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getOrderResult(int type, final BillOrderResultEntity billOrderResultEntity) {
        // Type 1 shows a dialog that either continues billing or opens the order detail by order
        // number, and finishes this screen either way.
        if (type == 1) {
            new SelectDialog(this)
                    .setContentText("挂单成功")
                    .setLeftText(activateCardEntity != null ? "继续开卡" : "继续开单")
                    .setRightText("查看订单")
                    .setClickListener(new SelectDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftClick() {
                            // Posting this tag also finishes any other subscribers to it; this
                            // screen then finishes itself directly.
                            RxBus.get().post("BUS_TAG_CONTINUE_BILL", "");
                            finish();
                        }

                        @Override
                        public void onRightClick() {
                            ARouter.getInstance().build("/order/orderDetail")
                                    .withString("orderNo", billOrderResultEntity.getOrderNo())
                                    .navigation();
                            RxBus.get().post("BUS_TAG_CONTINUE_BILL", "");
                            finish();
                        }
                    })
                    .showDialog();
        } else {
            // Any type other than 1 opens the pay dialog with the order number and payable price.
            BillPayDialog dialog = BillPayDialog.newInstance(billOrderResultEntity.getOrderNo(), billOrderResultEntity.getPayPrice());
            dialog.show(getSupportFragmentManager());
        }

    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_CONTINUE_BILL")
    })
    public void filter(String s) {
        finish();
    }

    @Override
    public FragmentManager getManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onInflate(ViewStub stub, View rulesView) {
        // Only the member-list stub is handled; any other stub is left alone.
        if (stub.getId() == R.id.vs_rules) {
            this.mViewRules = rulesView;
            RecyclerView rulesRecycler = (RecyclerView) rulesView.findViewById(R.id.rv_stub);
            rulesRecycler.setNestedScrollingEnabled(false);
            rulesRecycler.setLayoutManager(new LinearLayoutManager(getContextActivity()));
            // Relies on showSearch having set vipUserEntityList before calling inflate.
            for (VipUserEntity entity : vipUserEntityList) {
                dataList.add(new QueryStateEntity(entity.getId(), entity.getUserName() + " " + entity.getMobilePhone()));
            }
            mRulesPopAdapter = new QueryStatePopAdapter(getContextActivity(), dataList);
            mRulesPopAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View v, int position) {
                    KeyboardUtils.hideSoftInput(BillSettlementActivity.this);
                    mSlidingLayer.closeLayer(true);
                    // The position indexes vipUserEntityList, matching dataList because both were
                    // filled in the same order.
                    vipUserEntity = vipUserEntityList.get(position);
                    getPresenter().setVipUserEntity(vipUserEntity);
                    ll_search.setVisibility(View.GONE);
                    ImageHelper.obtainImage(BillSettlementActivity.this, vipUserEntity.getHeadPhoto(), iv_headPhoto);
                    tv_userName.setText(vipUserEntity.getUserName());
                    tv_mobilePhone.setText(vipUserEntity.getMobilePhone());
                    ll_vipUser.setVisibility(View.VISIBLE);
                    // Hides the list view as well as closing the layer, which is why showSearch
                    // sets it visible again.
                    if (mViewRules != null) {
                        if (mViewRules.getVisibility() == View.VISIBLE) {
                            mSlidingLayer.closeLayer(true);
                            mViewRules.setVisibility(View.GONE);
                        }
                    }
                }
            });
            rulesRecycler.setAdapter(mRulesPopAdapter);
        }
    }
}
