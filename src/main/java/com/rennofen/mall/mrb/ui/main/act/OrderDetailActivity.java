/*
 * Displays one order's details for the order number that ARouter places in mOrderNo from the
 * launching intent. obtainData shows the loading state and calls loadData, which passes mOrderNo
 * to the presenter. showContent stores the returned entity in mData and fills the item list,
 * totals, payment labels, state text and customer rows. The click handler reads mData, so most of
 * its buttons depend on showContent having run first. For an unpaid order with an expire time, a
 * one-second countdown rewrites the description until the deadline, then posts an overtime event
 * on RxBus and closes the screen; the same happens at once if the deadline has already passed.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.OrderDetailContract;
import com.rennofen.mall.mrb.entity.appointment.OrderInfoDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.OrderPageInfoEntity;
import com.rennofen.mall.mrb.ui.main.fragment.BillPayDialog;
import com.rennofen.mall.mrb.utils.CommonUtil;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registered with ARouter under this path; callers open it by path and pass the order number as
 * the "orderNo" extra.
 */
@Route(path = "/order/orderDetail")
public class OrderDetailActivity extends BaseTopActivity<OrderDetailContract.View, OrderDetailContract.Presenter>
        implements OrderDetailContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.ll_belong_store)
    LinearLayout llBelongStore;
    @BindView(R.id.rl_order_type)
    RelativeLayout rlOrderType;
    @BindView(R.id.tv_belong_store)
    TextView tvBelongStore;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.rl_items)
    MyRecyclerView rlItems;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_set_time)
    TextView tvSetTime;
    @BindView(R.id.rl_set_time)
    RelativeLayout rlSetTime;
    @BindView(R.id.tv_pay_order_num)
    TextView tvPayOrderNum;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.rl_pay_order_num)
    RelativeLayout rlPayOrderNum;
    @BindView(R.id.rl_pay_time)
    RelativeLayout rlPayTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_customer_avatar)
    TTImageView ivCustomerAvatar;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Shown only for unpaid orders of type 3, 4 or 5, as decided at the end of showContent.
     */
    @BindView(R.id.rl_hang_order)
    RelativeLayout rlHangOrder;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.rl_cancel_time)
    RelativeLayout rlCancelTime;
    @BindView(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    @BindView(R.id.rl_cancel_reason)
    RelativeLayout rlCancelReason;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_chat)
    ImageView ivChat;

    /**
     * Filled from the "orderNo" intent extra by ARouter injection; it is the only value loadData
     * sends to the presenter.
     */
    @Autowired(name = "orderNo")
    String mOrderNo;
    /**
     * Holds the presenter-supplied items adapter; created empty in initRv and refilled on each
     * showContent.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Last order shown; null until showContent first runs, which every click branch except the
     * copy actions relies on.
     */
    private OrderPageInfoEntity mData;

    /**
     * Finishes this screen whenever an event tagged BUS_TAG_CONTINUE_BILL is delivered on the main
     * thread.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_CONTINUE_BILL")}, thread = EventThread.MAIN_THREAD)
    public void closeActivity(String msg) {
        finish();
    }

    /**
     * Sets up the title bar with a bold centre title, wraps llContent in the load-state service
     * and prepares the item list.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);

        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Tapping retry on the load-state view runs loadData again with the same order number.
        setLoadService(llContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRv();
    }

    /**
     * A VirtualLayoutManager with a DelegateAdapter lets showContent swap the items adapter as one
     * block.
     */
    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        rlItems.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rlItems.setRecycledViewPool(viewPool);
        // Allows up to 40 recycled views of item view type 0 in the list's own pool.
        viewPool.setMaxRecycledViews(0, 40);
        // The true flag keeps the sub-adapters' own item view types instead of remapping them, so
        // the type-0 cap above applies to their views.
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        rlItems.setAdapter(mDelegateAdapter);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Every call, including the reload from the load-state view, requests the whole detail for
     * mOrderNo.
     */
    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getOrderDetail(mOrderNo);
    }

    @Override
    public void obtainData() {
        // Puts the content area into the loading state, then issues the same request a reload
        // does.
        showLoading(true);
        loadData(true);
    }

    /**
     * All branches except the two copy actions read mData, so they need showContent to have stored
     * an order first.
     */
    @OnClick({R.id.tv_cancel_order, R.id.tv_to_pay, R.id.tv_order_num_copy, R.id.tv_pay_order_num_copy, R.id.iv_phone, R.id.iv_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                SelectDialog selectDialog = new SelectDialog(this);
                selectDialog.setLeftRightText();
                selectDialog.setContentText("确定取消吗？");
                selectDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        // Cancels by mData's order number, taken from the loaded order rather than
                        // the injected mOrderNo; onLeftClick does nothing.
                        getPresenter().cancelOrder(mData.getOrderNo());
                    }
                });
                selectDialog.showDialog();
                break;
            case R.id.tv_to_pay:
                // The pay price string is parsed for the payment dialog; for example "59.90"
                // becomes 59.9, and a non-numeric string throws NumberFormatException.
                BillPayDialog.newInstance(mData.getOrderNo(), Double.parseDouble(mData.getPayPrice()))
                        .show(getSupportFragmentManager());
                break;
            case R.id.iv_phone:
                // Concatenating with an empty string turns the member id into text for the
                // presenter call.
                getPresenter().getSecretPhone(mData.getMemberId() + "");
                break;
            case R.id.iv_chat:
                ImUtils.getInstance().startImChatActivity(mData.getImChatCode(), mData.getMemberName());
                break;
            case R.id.tv_order_num_copy:
                // Copies whatever the order number view currently shows, which is the value set in
                // showContent, then toasts a confirmation.
                CommonUtil.copyText(this, tvOrderNum.getText().toString());
                ToastUtils.showShort(getResources().getString(R.string.str_has_copyed));
                break;
            case R.id.tv_pay_order_num_copy:
                CommonUtil.copyText(this, tvPayOrderNum.getText().toString());
                ToastUtils.showShort(getResources().getString(R.string.str_has_copyed));
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMsg) {
        // Switches the load service to converter state 3 and toasts the server message.
        showLoadWithConvertor(3);
        showToast(errorMsg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // Converter state 1 is used while loading; showContent switches to 4.
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public OrderDetailContract.Presenter createPresenter() {
        // Creates the presenter whose methods this screen calls for the detail, cancel, phone and
        // items-adapter work.
        return new OrderDetailContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, OrderPageInfoEntity data) {
        // Kept so the click handlers can later read the order number, pay price, member and chat
        // data.
        mData = data;
        showLoadWithConvertor(4);
        // The store row becomes visible only for employee types 1 and 2; for other types it keeps
        // the visibility set in the layout.
        int employeeType = UserUtils.getUserSelectedEmployeeType();
        if (employeeType == 1
                || employeeType == 2) {
            llBelongStore.setVisibility(View.VISIBLE);
            tvBelongStore.setText(data.getStoreName());
        }

        // Clearing before adding keeps a reload from stacking a second items adapter below the
        // first.
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().getOrderItemsAdapter(data));
        mDelegateAdapter.notifyDataSetChanged();

        //商品总数
        List<OrderInfoDetailEntity> items = data.getItems();
        // Sums each item's totalNum; for example two items with 2 and 3 give 5, and a null list
        // gives 0.
        int totalCount = 0;
        if (items != null) {
            for (OrderInfoDetailEntity good : items) {
                totalCount += good.getTotalNum();
            }
        }
        // The discount is compared as the exact string "0": only then is the plain count text used
        // and the discount line hidden; any other string shows the discount line with the other
        // count text.
        if (data.getDiscountPrice().equals("0")) {//没有优惠
            tvTotalCount.setText(getString(R.string.str_total_count1, totalCount));
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvTotalCount.setText(getString(R.string.str_total_count, totalCount));
            tvDiscount.setVisibility(View.VISIBLE);
            SpannableString everyDiscount = new SpannableString("已优惠：¥" + data.getDiscountPrice());
            // The prefix "已优惠：¥" has five characters, so starting at index 4 colours the currency
            // sign and amount and leaves the label in the default colour.
            everyDiscount.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_F52D2A)), 4, everyDiscount.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDiscount.setText(everyDiscount);
        }

        tvTotalPrice.setText("合计：¥" + data.getPayPrice());
        // The total text is set first and read back so the span can run to its full length; index
        // 3 is the currency sign after the three-character label, so sign and amount are coloured.
        SpannableString spannableString = new SpannableString(tvTotalPrice.getText());
        spannableString.setSpan(new ForegroundColorSpan(getResourceColor(R.color.color_FE834F)), 3, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotalPrice.setText(spannableString);

        tvOrderNum.setText(data.getOrderNo());
        tvSetTime.setText(data.getCreateTime());
        // Pay types 1, 2, 6 and 7 switch to their bracketed offline label when the order type is
        // 3, 4 or 5, types 3 to 5 ignore the order type, and 0 or any unknown value leaves the
        // label empty.
        String payType = "";
        switch (data.getPayType()) {
            case 0:
                payType = "";
                break;
            case 1:
                payType = getResources().getString(R.string.str_wechat_pay);
                if (data.getOrderType() == 3 || data.getOrderType() == 4 || data.getOrderType() == 5) {
                    payType = "线下记账(微信)";
                }
                break;
            case 2:
                payType = getResources().getString(R.string.str_ali_pay);
                if (data.getOrderType() == 3 || data.getOrderType() == 4 || data.getOrderType() == 5) {
                    payType = "线下记账(支付宝)";
                }
                break;
            case 3:
                payType = getResources().getString(R.string.str_meiyudong_pay);
                break;
            case 4:
                payType = getResources().getString(R.string.str_balance_pay);
                break;
            case 5:
                payType = "全额抵扣";
                break;
            case 6:
                payType = "现金";
                if (data.getOrderType() == 3 || data.getOrderType() == 4 || data.getOrderType() == 5) {
                    payType = "线下记账(现金)";
                }
                break;
            case 7:
                payType = "银行卡";
                if (data.getOrderType() == 3 || data.getOrderType() == 4 || data.getOrderType() == 5) {
                    payType = "线下记账(银行卡)";
                }
                break;
            default:
                payType = "";
                break;
        }
        // Only states 0, 1, 10 and 30 change the state views; any other state leaves the state and
        // description text untouched.
        switch (data.getState()) {
            case 0://待支付
                String title = getResources().getString(R.string.str_wait_pay);
                tvState.setText(title);
                // With no expire time an unpaid order starts no countdown and keeps whatever
                // description is already there.
                String expireTime = data.getExpireTime();
                if (!TextUtils.isEmpty(expireTime)) {//时间不为空
                    long time = TimeUtils.string2Millis(expireTime);
                    long currentTime = System.currentTimeMillis();
                    // The deadline is compared with the device clock; once it has passed, the
                    // screen posts the overtime event with an empty payload and finishes with the
                    // backward animation.
                    if (currentTime >= time) {//已经超时
                        showToast("订单已支付超时自动关闭");
                        RxBus.get().post("BUS_TAG_ORDER_PAY_OVERTIME", "");
                        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter,
                                R.anim.bga_sbl_activity_backward_exit);
                    } else {//没有超时
                        // Integer division drops the sub-second rest; for example 90,500 ms left
                        // gives 90 seconds.
                        long second = (time - currentTime) / 1000;//秒数
                        startCountDown(second);
                    }
                }
                break;
            case 1://已付款
                String title1 = getResources().getString(R.string.str_has_pay);
                String desc1 = getResources().getString(R.string.str_has_pay_subtitle);
                tvState.setText(title1);
                tvDesc.setText(desc1);
                // The transaction number and pay time rows each appear only when their value is
                // non-empty, while the pay type row always appears for this state, even with an
                // empty label.
                if (!TextUtils.isEmpty(data.getOutTransactionNo())) {//支付单号不为空
                    rlPayOrderNum.setVisibility(View.VISIBLE);
                    tvPayOrderNum.setText(data.getOutTransactionNo());
                }
                if (!TextUtils.isEmpty(data.getPayTime())) {//支付时间不为空
                    rlPayTime.setVisibility(View.VISIBLE);
                    tvPayTime.setText(data.getPayTime());
                }
                rlPayType.setVisibility(View.VISIBLE);
                tvPayType.setText(payType);
                break;
            case 10://已完成
                // Same rows as the paid state, with the completed title and subtitle.
                String title2 = getResources().getString(R.string.str_trade_complete);
                String desc2 = getResources().getString(R.string.str_trade_complete_subtitle);
                tvState.setText(title2);
                tvDesc.setText(desc2);
                if (!TextUtils.isEmpty(data.getOutTransactionNo())) {//支付单号不为空
                    rlPayOrderNum.setVisibility(View.VISIBLE);
                    tvPayOrderNum.setText(data.getOutTransactionNo());
                }
                if (!TextUtils.isEmpty(data.getPayTime())) {//支付时间不为空
                    rlPayTime.setVisibility(View.VISIBLE);
                    tvPayTime.setText(data.getPayTime());
                }
                rlPayType.setVisibility(View.VISIBLE);
                tvPayType.setText(payType);
                break;
            case 30://已取消
                String title3 = getResources().getString(R.string.str_trade_cancel);
                String desc3 = getResources().getString(R.string.str_cancel_service_subtitle);
                tvState.setText(title3);
                tvDesc.setText(desc3);
                // For a cancelled order the pay time and pay type rows appear only when a
                // transaction number exists, so one without it shows just the cancel rows.
                if (!TextUtils.isEmpty(data.getOutTransactionNo())) {//支付单号不为空
                    rlPayOrderNum.setVisibility(View.VISIBLE);
                    tvPayOrderNum.setText(data.getOutTransactionNo());
                    if (!TextUtils.isEmpty(data.getPayTime())) {//支付时间不为空
                        rlPayTime.setVisibility(View.VISIBLE);
                        tvPayTime.setText(data.getPayTime());
                    }
                    rlPayType.setVisibility(View.VISIBLE);
                    tvPayType.setText(payType);
                }
                // The cancel time comes from updateTime, and this row is shown even when that
                // value is empty.
                rlCancelTime.setVisibility(View.VISIBLE);
                tvCancelTime.setText(data.getUpdateTime());
                if (!TextUtils.isEmpty(data.getCancelReason())) {//取消原因不为空
                    rlCancelReason.setVisibility(View.VISIBLE);
                    tvCancelReason.setText(data.getCancelReason());
                }
                break;
        }

        // An empty member name hides the customer row; otherwise the avatar is loaded and the name
        // shown.
        if (TextUtils.isEmpty(data.getMemberName())) {
            llCustomer.setVisibility(View.GONE);
        } else {
            llCustomer.setVisibility(View.VISIBLE);
            ImageHelper.obtainImage(this, data.getMemberAvatar(), ivCustomerAvatar);
            tvCustomer.setText(data.getMemberName());
        }
        // Visible only while the order is unpaid (state 0) and its type is 3, 4 or 5; every other
        // case hides it explicitly, so a reload after payment removes it.
        if (data.getState() == 0 && (data.getOrderType() == 3 || data.getOrderType() == 4 || data.getOrderType() == 5)) {
            rlHangOrder.setVisibility(View.VISIBLE);
        } else {
            rlHangOrder.setVisibility(View.GONE);
        }

        // Order types 3, 4 and 5 get a fixed label in the order-type row; any other type hides the
        // row.
        if (data.getOrderType() == 3) {
            rlOrderType.setVisibility(View.VISIBLE);
            tvOrderType.setText("商家开单");
        } else if (data.getOrderType() == 4) {
            rlOrderType.setVisibility(View.VISIBLE);
            tvOrderType.setText("商家开卡");
        } else if (data.getOrderType() == 5) {
            rlOrderType.setVisibility(View.VISIBLE);
            tvOrderType.setText("用户开卡");
        } else {
            rlOrderType.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    private void startCountDown(long time) {
        // Emits 0, 1, 2 and so on once per second, limited to time values, so value v leaves time
        // - v seconds; the subscription ends when the activity is destroyed and ticks are handled
        // on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long value) {
                        long leftTimeSecond = time - value;
                        // The last tick (value time - 1) leaves 1 second and closes the screen
                        // like the already-expired case, so a remaining time of 0 is never shown.
                        if (leftTimeSecond == 1) {
                            showToast("订单支付超时自动关闭");
                            RxBus.get().post("BUS_TAG_ORDER_PAY_OVERTIME", "");
                            ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter,
                                    R.anim.bga_sbl_activity_backward_exit);
                        } else if (leftTimeSecond <= 60) {//60秒
                            tvDesc.setText("剩" + leftTimeSecond + "秒自动关闭");
                        } else if (leftTimeSecond <= 60 * 60) {//1小时
                            long minute = leftTimeSecond / 60;
                            tvDesc.setText("剩" + minute + "分钟自动关闭");
                        } else {
                            long hour = leftTimeSecond / 3600;
                            long minute = (leftTimeSecond % 3600) / 60;
                            tvDesc.setText("剩" + hour + "小时" + minute + "分自动关闭");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the description keeps its last text and the
                        // screen stays open.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
