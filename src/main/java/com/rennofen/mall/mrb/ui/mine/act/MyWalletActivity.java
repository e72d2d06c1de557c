/*
 * Wallet screen reached through the "/mine/mywallet" route. It picks its title from the routed
 * type, hides the balance-details entry for users without the balance permission, and links the
 * details and withdrawal entries to their routes. obtainData asks the presenter for the wallet,
 * and showContent writes the three amounts into their labels.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.MyWalletContract;
import com.rennofen.mall.mrb.entity.mine.WalletEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/mine/mywallet")
public class MyWalletActivity extends BaseTopActivity<MyWalletContract.View,MyWalletContract.Presenter> implements MyWalletContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_balanceDetails)
    TextView tv_balanceDetails;
    @BindView(R.id.tv_withdrawal)
    TextView tv_withdrawal;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_totalBalance)
    TextView tv_totalBalance;
    @BindView(R.id.tv_pendingBalance)
    TextView tv_pendingBalance;
    @Autowired(name = "type")
    int type;
    @Override
    public int getLayoutId() {
        return R.layout.activity_mywallet;
    }
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (type == 0){
            titlebar.getCenterTextView().setText(getResources().getString(R.string.my_wallet));
        }else {
            titlebar.getCenterTextView().setText(getResources().getString(R.string.str_money_manage));
        }
        // The entry is only hidden. Its click listener is still attached below, but a view set to
        // GONE receives no clicks.
        if (!UserUtils.getUserPermissions().contains("assets:assets:balance")){
            tv_balanceDetails.setVisibility(View.GONE);
        }
        tv_balanceDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//余额明细
                ARouter.getInstance().build("/mine/balancedetails").navigation();
            }
        });
        tv_withdrawal.setOnClickListener(new View.OnClickListener() {//提现
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/withdrawal").navigation();
            }
        });
    }

    @Override
    public void obtainData() {
         // Loads the wallet data through the presenter created in createPresenter.
         getPresenter().getWallet();
    }

    @NonNull
    @Override
    public MyWalletContract.Presenter createPresenter() {
        return new  MyWalletContract.Presenter();
    }
    /**
     * Refresh requests do nothing here; data arrives only through the load started in obtainData.
     */
    @Override
    public void loadData(boolean pullToRefresh) {

    }
    @Override
    public void showContent(boolean pullToRefresh, WalletEntity data) {
        // Concatenating with an empty string turns each amount into text. If an amount is an int,
        // this also stops setText from treating it as a string resource id.
        tv_balance.setText(data.getBalance()+"");//可提现余额
        tv_totalBalance.setText(data.getTotalBalance()+"");//累计提现金额
        tv_pendingBalance.setText(data.getPendingBalance()+"");//提现申请中
    }
    /**
     * Neither loading nor errors change the screen; the labels keep their previous text.
     */
    @Override
    public void showLoading(boolean pullToRefresh) {}

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msg) {}
}
