/*
 * Bottom-sheet dialog that asks how an order is paid and sends one pay request for the chosen
 * method. Each option maps to a fixed payType code and goes through saasOrderPay, which the paying
 * flag guards. On success it opens the success page with payType, payPrice and orderNo and then
 * dismisses; on error it shows a toast and stays open. newInstance sets orderNo and payPrice, and
 * initData puts them back from the arguments.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BillPayDialog extends BaseDialogFragment {


    private String orderNo;
    private double payPrice;
    /**
     * True from the moment a request is built until its onCompleted callback runs.
     */
    private boolean paying;

    /**
     * Both values are kept in the arguments so they survive recreation. payPrice is never sent in
     * the request; it is only forwarded to the success page.
     */
    public static BillPayDialog newInstance(String orderNo, double payPrice) {

        BillPayDialog fragment = new BillPayDialog();
        fragment.setShowBottom(true);
        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        args.putDouble("payPrice", payPrice);
        fragment.setArguments(args);
        fragment.orderNo = orderNo;
        fragment.payPrice = payPrice;
        return fragment;
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bill_pay;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A recreated fragment starts with default fields, and the arguments written by
        // newInstance restore them. Without arguments the fields keep their current values.
        Bundle args = getArguments();
        if (args != null) {
            orderNo = args.getString("orderNo");
            payPrice = args.getDouble("payPrice");
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setShowBottom(true);
    }


    @OnClick({R.id.tv_cancel, R.id.ll_wechat, R.id.ll_alipay, R.id.ll_money, R.id.ll_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // The four options send the codes 1, 2, 6 and 7, in the order listed. The same code is
            // forwarded to the success page.
            case R.id.ll_wechat:
                saasOrderPay(1);
                break;
            case R.id.ll_alipay:
                saasOrderPay(2);
                break;
            case R.id.ll_money:
                saasOrderPay(6);
                break;
            case R.id.ll_bank:
                saasOrderPay(7);
                break;
        }
    }

    /**
     * Every call sends its own request with orderNo and payType. A call made while a request is
     * still in flight is ignored.
     */
    public void saasOrderPay(final int payType) {
        if (paying) {
            return;
        }
        // Set before the request is built, so a quick tap on another option while waiting is
        // dropped. Tapping one option and then another sends only the first code.
        paying = true;
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("payType", payType);

        RequestBody requestBody = Api.getRequestBody(map);
        Api.getApiManager().subscribe(Api.getApiService().saasOrderPay(requestBody), getLifecycleProvider(),
                new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The dialog stays open, so the user can pick a method again once the flag
                        // is cleared.
                        showToast(responeThrowable.message);
                    }

                    @Override
                    public void onNext(BaseModel<Object> result) {
                        // payType comes from the captured argument, while payPrice and orderNo are
                        // read from the fields when the response arrives.
                        ARouter.getInstance().build("/mine/bill_pay_success").withInt("payType", payType)
                                .withDouble("payPrice",payPrice).withString("orderNo",orderNo).navigation();
                        dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        // Also follows an error, or the cut made when the dialog pauses.
                        paying = false;
                    }

                });
    }

}
