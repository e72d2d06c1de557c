/*
 * Shows a payment-success screen built from the injected payPrice, payType and orderNo: the amount
 * with a "¥" prefix, a payment-method label and two buttons. Opening the screen posts
 * BUS_TAG_CONTINUE_BILL, which makes BillActivity fetch its unpaid-order count again. One button
 * opens the order detail for orderNo and then closes this screen; the other only closes it.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.DefaultContract;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/mine/bill_pay_success")
public class BillPaySuccessActivity extends BaseTopActivity {
    @Autowired public double payPrice;
    @Autowired public int payType;
    @Autowired public String orderNo;
    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.tv_pay_type) TextView tv_pay_type;
    @BindView(R.id.btn_order) Button btn_order;
    @BindView(R.id.btn_bill) Button btn_bill;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_pay_success;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new DefaultContract.Presenter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        tv_price.setText("¥" + StringUtil.getPrice2Format(payPrice));
        // Codes 1, 2, 6 and 7 label WeChat Pay, Alipay, cash and bank card; any other code leaves
        // the label as the layout set it.
        switch (payType) {
            case 1:
                tv_pay_type.setText("微信支付");
                break;
            case 2:
                tv_pay_type.setText("支付宝支付");
                break;
            case 6:
                tv_pay_type.setText("现金支付");
                break;
            case 7:
                tv_pay_type.setText("银行卡支付");
                break;
        }
        // Posted once, during initView, with an empty payload that BillActivity.filter ignores.
        RxBus.get().post("BUS_TAG_CONTINUE_BILL","");
        btn_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after navigating means Back from the order detail skips this screen.
                ARouter.getInstance().build("/order/orderDetail").withString("orderNo",orderNo).navigation();
                finish();
            }
        });
        btn_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void obtainData() {

    }
}
