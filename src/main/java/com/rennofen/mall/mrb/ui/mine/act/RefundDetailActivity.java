/*
 * Shows one refund, identified by mRefundNo, and lets users holding the audit permission agree to
 * it or reject it. initView wraps the scroll view in a load-state layout whose retry calls
 * obtainData, and reads the user's permissions into mAuditP. obtainData shows loading and asks the
 * presenter for the detail by refund number. showContent renders the result: it picks step icons,
 * status text and the countdown from the state, then fills the member, item, refund and evidence
 * sections. An agree or reject that succeeds posts on the "REFUND_SUCCESS" bus tag, which reloads
 * the detail so the page moves to its new state.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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
import com.rennofen.mall.mrb.contract.mine.RefundDetailContract;
import com.rennofen.mall.mrb.entity.mine.RefundDetailEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.RefundRejectReasonDialog;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述 退款详情
 */
@Route(path = "/mine/refund_detail")
public class RefundDetailActivity extends BaseTopActivity<RefundDetailContract.View, RefundDetailContract.Presenter>
        implements RefundDetailContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_step_1)
    ImageView ivStep1;
    @BindView(R.id.tv_step_1)
    TextView tvStep1;
    @BindView(R.id.iv_step_2)
    ImageView ivStep2;
    @BindView(R.id.tv_step_2)
    TextView tvStep2;
    @BindView(R.id.iv_step_3)
    ImageView ivStep3;
    /**
     * Connector before step 3; the revoked branch hides it together with step 3.
     */
    @BindView(R.id.gap2)
    View gap2;
    @BindView(R.id.tv_step_3)
    TextView tvStep3;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time_countdown)
    TextView tvTimeCountdown;
    @BindView(R.id.iv_customer_avatar)
    TTImageView ivCustomerAvatar;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_icon)
    TTImageView ivIcon;
    @BindView(R.id.iv_card_cover)
    TTImageView ivCardCover;
    @BindView(R.id.tv_type_tag)
    TextView tvTypeTag;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rv_evidence)
    MyRecyclerView rvEvidence;
    @BindView(R.id.tv_handle_time)
    TextView tvHandleTime;
    @BindView(R.id.tv_handle_person)
    TextView tvHandlePerson;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    /**
     * Agree/reject bar; visible only while the refund is pending and mAuditP is true.
     */
    @BindView(R.id.ll_audit)
    LinearLayout llAudit;
    @BindView(R.id.rl_desc)
    RelativeLayout rlDesc;
    @BindView(R.id.rl_evidence)
    RelativeLayout rlEvidence;
    /**
     * Shown only when a verify time exists, in the success and rejected branches.
     */
    @BindView(R.id.rl_handle_time)
    RelativeLayout rlHandleTime;
    @BindView(R.id.rl_handle_person)
    RelativeLayout rlHandlePerson;
    /**
     * Latest detail passed to showContent; the click handlers read the IM code, member id and
     * refund number from it.
     */
    private RefundDetailEntity mData;
    private DelegateAdapter mAdapter;
    /**
     * Filled from the "REFUND_NO" intent extra and sent to getRefundDetail on every load.
     */
    @Autowired(name = "REFUND_NO")
    String mRefundNo;
    /**
     * Set once in initPermissions; it decides whether the pending state shows the audit bar.
     */
    private boolean mAuditP;
    /**
     * Handle of the running countdown, captured in onSubscribe so that leaving the pending state
     * can stop the timer from writing to tvTimeCountdown.
     */
    private Disposable mCountdowmDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 设置加载转换器（统一设置缺省布局）
        setLoadService(scrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData(); // 点击重试后，重新再请求一次接口数据
            }
        }, MrbApplication.getInstance().getLoadConverter());

        // Permissions are read only here, so a change in the user's permissions applies only to a
        // newly created page.
        initPermissions();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * A "*:*:*" entry counts as holding every permission, so it grants auditing just like the
     * specific refund-examine permission.
     */
    private void initPermissions() {
        List<String> userPermissions = UserUtils.getUserPermissions();
        if (userPermissions.contains("*:*:*") || userPermissions.contains("transaction:refund:examine")) {
            mAuditP = true;
        }
    }

    /**
     * Sets up the evidence list with a VirtualLayoutManager and a DelegateAdapter kept in
     * mAdapter; the one-argument overload replaces both the layout manager and the adapter.
     */
    private void initRv() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        rvEvidence.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvEvidence.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20 * 2); // 类型，最多回收数。（默认是5）
        mAdapter = new DelegateAdapter(layoutManager, true);
        rvEvidence.setAdapter(mAdapter);
    }

    @Override
    @NonNull
    public RefundDetailContract.Presenter createPresenter() {
        return new RefundDetailContract.Presenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; every call re-requests the same refund number and does not
        // itself show the loading layout.
        getPresenter().getRefundDetail(mRefundNo);
    }

    @Override
    public void obtainData() {
        showLoadWithConvertor(1); // 显示加载中
        loadData(true);
    }

    @Override
    public void showContent(boolean convert, RefundDetailEntity data) {
        showLoadWithConvertor(4);
        mData = data;
        // Each state branch sets all three step indicators and the status line; 0 is pending, 1
        // agreed, 2 rejected, and any other value is treated as revoked.
        if (data.getState() == 0) {
            // 申请中
            ivStep1.setImageResource(R.mipmap.icon_step_1_ing);
            tvStep1.setText("提交申请");
            tvStep1.setAlpha(1f);

            ivStep2.setImageResource(R.mipmap.icon_step_2);
            tvStep2.setText("处理中");
            tvStep2.setAlpha(0.4f);

            ivStep3.setImageResource(R.mipmap.icon_step_3);
            tvStep3.setText("退款成功");
            tvStep3.setAlpha(0.4f);

            tvState.setText("请处理退款申请");

            // The value is treated as remaining milliseconds and truncated to whole seconds, e.g.
            // 90500 becomes 90; anything under 1000 gives 0 and closes the page at once.
            long leftTimeSec = data.getAutoRefundTimeMillis() / 1000;
            if (leftTimeSec <= 0) {
                showToast("退款处理超时自动关闭");
                ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit); // 关闭
            } else {
                // The countdown drives tvTimeCountdown and closes the page itself when time runs
                // out.
                startCountDown(leftTimeSec); // 下方时间提示开始倒计时
            }

            if (mAuditP) {
                llAudit.setVisibility(View.VISIBLE);
            } else {
                llAudit.setVisibility(View.GONE);
            }
        } else if (data.getState() == 1) {
            // The refund is no longer pending, so the countdown stops; otherwise it would keep
            // overwriting the time line and could still close the page.
            if (mCountdowmDisposable != null) {
                mCountdowmDisposable.dispose();
            }
            // 已同意
            llAudit.setVisibility(View.GONE);
            // An empty refund-notify time means the refund was agreed but the money has not yet
            // been returned; a non-empty time means it succeeded.
            if (TextUtils.isEmpty(data.getRefundNotifyTime())) {
                // 处理退款中
                ivStep1.setImageResource(R.mipmap.icon_step_1);
                tvStep1.setText("提交申请");
                tvStep1.setAlpha(0.4f);

                ivStep2.setImageResource(R.mipmap.icon_step_2_ing);
                tvStep2.setText("处理中");
                tvStep2.setAlpha(1f);

                ivStep3.setImageResource(R.mipmap.icon_step_3);
                tvStep3.setText("退款成功");
                tvStep3.setAlpha(0.4f);

                String content = "已同意退款：¥" + data.getRefundPrice();
                SpannableString spannableString = new SpannableString(content);
                // Index 6 is the "¥" sign, so for "已同意退款：¥12.5" the span colors "¥12.5", the whole
                // amount with its sign.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FE834F)), 6, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvState.setText(spannableString);
                tvTimeCountdown.setText("金额原路退回中，7个工作日内到账至客户。");
            } else {
                // 退款成功
                ivStep1.setImageResource(R.mipmap.icon_step_1);
                tvStep1.setText("提交申请");
                tvStep1.setAlpha(0.4f);

                ivStep2.setImageResource(R.mipmap.icon_step_2);
                tvStep2.setText("处理中");
                tvStep2.setAlpha(0.4f);

                ivStep3.setImageResource(R.mipmap.icon_step_success);
                tvStep3.setText("退款成功");
                tvStep3.setAlpha(1f);

                tvState.setText("退款成功，资金已原路返回至用户");
                // Once the refund is finished, the countdown line shows the last update time
                // instead.
                tvTimeCountdown.setText(data.getUpdateTime());

                // The handling time and handler rows appear only when the server supplied those
                // values.
                if (!TextUtils.isEmpty(data.getVerifyTime())) {
                    rlHandleTime.setVisibility(View.VISIBLE);
                    tvHandleTime.setText(data.getVerifyTime());
                } else {
                    rlHandleTime.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getOperatorName())) {
                    rlHandlePerson.setVisibility(View.VISIBLE);
                    tvHandlePerson.setText(data.getOperatorName());
                } else {
                    rlHandlePerson.setVisibility(View.GONE);
                }
            }
        } else if (data.getState() == 2) {
            if (mCountdowmDisposable != null) {
                mCountdowmDisposable.dispose();
            }
            // 已拒绝
            llAudit.setVisibility(View.GONE);

            ivStep1.setImageResource(R.mipmap.icon_step_1);
            tvStep1.setText("提交申请");
            tvStep1.setAlpha(0.4f);

            ivStep2.setImageResource(R.mipmap.icon_step_2);
            tvStep2.setText("处理中");
            tvStep2.setAlpha(0.4f);

            // Only the final step is highlighted, with the reject icon in place of the success
            // icon.
            ivStep3.setImageResource(R.mipmap.icon_step_reject);
            tvStep3.setText("退款拒绝");
            tvStep3.setAlpha(1f);

            tvState.setText("拒绝原因：" + data.getVerifyDescr());
            tvTimeCountdown.setText(data.getUpdateTime());

            if (!TextUtils.isEmpty(data.getVerifyTime())) {
                rlHandleTime.setVisibility(View.VISIBLE);
                tvHandleTime.setText(data.getVerifyTime());
            } else {
                rlHandleTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getOperatorName())) {
                rlHandlePerson.setVisibility(View.VISIBLE);
                tvHandlePerson.setText(data.getOperatorName());
            } else {
                rlHandlePerson.setVisibility(View.GONE);
            }
        } else {
            if (mCountdowmDisposable != null) {
                mCountdowmDisposable.dispose();
            }
            // 已撤销
            llAudit.setVisibility(View.GONE);

            ivStep1.setImageResource(R.mipmap.icon_step_1);
            tvStep1.setText("提交申请");
            tvStep1.setAlpha(0.4f);

            ivStep2.setImageResource(R.mipmap.icon_step_2_ing);
            tvStep2.setText("退款已关闭");
            tvStep2.setAlpha(1f);

            // INVISIBLE rather than GONE keeps the step row's spacing while the third step is
            // dropped.
            ivStep3.setVisibility(View.INVISIBLE);
            gap2.setVisibility(View.INVISIBLE);
            tvStep3.setVisibility(View.INVISIBLE);

            tvState.setText("用户已撤销退款");
            tvTimeCountdown.setText(data.getUpdateTime());
        }

        ImageHelper.obtainImage(this, data.getMemberAvatarUrl(), ivCustomerAvatar);
        tvCustomer.setText(data.getMemberName());

        // Subject type 0 shows the service image directly in ivIcon; any other type is treated as
        // a card, with a placeholder shape in ivIcon, the image on the cover view and a card-type
        // tag.
        if (data.getSubjectType() == 0) {
            ImageHelper.obtainImage(this, data.getServiceImage(), ivIcon);
        } else {
            // 1，卡
            ivIcon.setImageResource(R.drawable.shape_f4f4f4_5);
            ivCardCover.setVisibility(View.VISIBLE);
            ImageHelper.obtainImage(this, data.getServiceImage(), ivCardCover);

            tvTypeTag.setVisibility(View.VISIBLE);
            // Card types 0 to 4 map to their labels; an unknown type leaves the tag visible but
            // empty.
            if (data.getCardType() == 0) {
                tvTypeTag.setText("次卡");
            } else if (data.getCardType() == 1) {
                tvTypeTag.setText("套卡");
            } else if (data.getCardType() == 2) {
                tvTypeTag.setText("折扣卡");
            } else if (data.getCardType() == 3) {
                tvTypeTag.setText("充值卡");
            } else if (data.getCardType() == 4) {
                tvTypeTag.setText("时效卡");
            } else {
                tvTypeTag.setText("");
            }
        }

        tvItemName.setText(data.getServiceName());
        // Price strings are formatted through the str_price resource, so the currency layout lives
        // in resources.
        tvPrice.setText(getResources().getString(R.string.str_price, data.getSalePrice()));
        // The quantity is shown with an "x" prefix, e.g. 2 becomes "x2".
        tvCount.setText("x" + data.getNum());

        tvRefundAmount.setText(getResources().getString(R.string.str_price, data.getRefundPrice()));
        tvReason.setText(data.getRefundReason());
        tvApplyTime.setText(data.getCreateTime());
        tvRefundNum.setText(data.getRefundNo());
        tvOrderNum.setText(data.getOrderNo());
        // 申请描述
        if (TextUtils.isEmpty(data.getRefundDescr())) {
            rlDesc.setVisibility(View.GONE);
        } else {
            rlDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(data.getRefundDescr());
        }

        // imageUrls holds a JSON array of URL strings, e.g. ["a.jpg","b.jpg"] gives a two-item
        // grid; an empty string, a null or empty list, or a parse failure hides the evidence row.
        if (!TextUtils.isEmpty(data.getImageUrls())) {
            try {
                ArrayList<String> imageUrls = GsonUtils.fromJson(data.getImageUrls(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (imageUrls != null && imageUrls.size() > 0) {
                    initRv(imageUrls);
                } else {
                    rlEvidence.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                rlEvidence.setVisibility(View.GONE);
            }
        } else {
            rlEvidence.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a three-column grid whose reported right-to-left direction makes items fill from the
     * right; the adapter comes from the presenter.
     */
    private void initRv(ArrayList<String> imageUrls) {
        GridLayoutManager lm = new GridLayoutManager(getContextActivity(), 3) {
            @Override
            protected boolean isLayoutRTL() {
                return true; // 布局反转
            }
        };
        rvEvidence.setLayoutManager(lm);
        rvEvidence.setAdapter(getPresenter().initEvidenceAdapter(imageUrls));
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        showLoadWithConvertor(1); // 显示加载中
    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msg) {
        // The toast shows the server message, and the error layout's retry goes back through
        // obtainData.
        ToastUtils.showShort(msg);
        showLoadWithConvertor(3); // 显示错误布局
    }

    @OnClick({R.id.iv_chat, R.id.iv_phone, R.id.tv_agree, R.id.tv_reject})
    public void onViewClicked(View v) {
        // Repeated taps on the same view within the double-click window are dropped, so the same
        // action is not triggered twice.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_chat: // 聊天
                // Opens the IM chat with the member, using the chat code and name from the loaded
                // detail.
                ImUtils.getInstance().startImChatActivity(mData.getImChatCode(), mData.getMemberName());
                break;
            case R.id.iv_phone: // 电话
                // The number lookup is left to the presenter, keyed by the member id.
                getPresenter().getSecretPhone(mData.getMemberId());
                break;
            case R.id.tv_agree: // 同意
                // Agreeing is irreversible, so it needs confirmation: only the right button calls
                // the presenter, and the left callback does nothing.
                SelectDialog dialog = new SelectDialog(this);
                dialog.setLeftRightText();
                dialog.setContentText("是否确定该操作，一旦确定即不可撤销");
                dialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                    @Override
                    public void onRightClick() {
                        getPresenter().agree(mData.getRefundNo());
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                dialog.showDialog();
                break;
            case R.id.tv_reject: // 拒绝
                // The reject reason is collected in a dialog fragment tied to this refund number.
                RefundRejectReasonDialog.newInstance(mData.getRefundNo()).show(getSupportFragmentManager());
                break;
        }
    }

    // 同意退款、拒绝退款 成功
    @Subscribe(tags = {@Tag("REFUND_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void taskComplete(String from) {
        // The event argument is ignored; reloading re-renders by the new state, which also stops
        // any countdown.
        loadData(true);
    }

    /**
     * 开始倒计时
     *
     * @param leftTimeSec 剩余秒数
     */
    private void startCountDown(final long leftTimeSec) {
        // The interval emits 0, 1, 2 and so on each second, starting at once; take stops it after
        // leftTimeSec ticks, the destroy binding ends it with the activity, and the main thread is
        // required for the view updates.
        Observable.interval(0, 1, TimeUnit.SECONDS) // 1s
                .take(leftTimeSec) // leftTimeSec为总时长
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that showContent can cancel the timer when the state changes.
                        mCountdowmDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // showTime runs from leftTimeSec down to 1; the page closes on the tick
                        // where it reaches 1, so "1 second" is never displayed.
                        long showTime = leftTimeSec - aLong;
                        if (showTime == 1) {
                            showToast("退款处理超时自动关闭");
                            ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit); // 关闭
                        } else if (showTime <= 60) { // 显示秒
                            String str2 = "还剩" + showTime + "秒自动退款";
                            SpannableString ss2 = new SpannableString(str2);
                            ss2.setSpan(new ForegroundColorSpan(getResourceColor(R.color.color_FE834F)), 2, str2.indexOf("秒"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvTimeCountdown.setText(ss2);
                        } else if (showTime <= 3600) { // 显示分钟
                            String str2 = "还剩" + showTime / 60 + "分钟自动退款";
                            SpannableString ss2 = new SpannableString(str2);
                            ss2.setSpan(new ForegroundColorSpan(getResourceColor(R.color.color_FE834F)), 2, str2.indexOf("分"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvTimeCountdown.setText(ss2);
                        } else { // 显示小时与分钟
                            String str2 = "还剩" + showTime / 3600 + "小时" + ((showTime % 3600) / 60) + "分自动退款";
                            SpannableString ss2 = new SpannableString(str2);
                            ss2.setSpan(new ForegroundColorSpan(getResourceColor(R.color.color_FE834F)), 2, str2.indexOf("小"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            // This second span starts just after "时" and ends before "分", so it
                            // covers only the minute digits.
                            ss2.setSpan(new ForegroundColorSpan(getResourceColor(R.color.color_FE834F)), str2.indexOf("时") + 1, str2.indexOf("分"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvTimeCountdown.setText(ss2);
                        }
                    }

                    // Nothing happens on completion, because the final tick has already closed the
                    // page.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
