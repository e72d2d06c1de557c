/*
 * Screen for adding a bank card. Only its title bar is set up, with bold centre text. Its loading,
 * error, content and data callbacks are empty, so it makes no request and shows no data itself;
 * the presenter comes from createPresenter.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.AddBankCardContract;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/mine/addbankcard")
public class AddBankCardActivity extends BaseTopActivity<AddBankCardContract.View, AddBankCardContract.Presenter> implements AddBankCardContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addbankcard;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Empty, so a refresh triggers no request here.
     */
    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {

    }

    /**
     * Takes a plain Object and ignores it, so results the presenter delivers are not shown.
     */
    @Override
    public void showContent(boolean isRefresh, Object entityList) {

    }

    @NonNull
    @Override
    public AddBankCardContract.Presenter createPresenter() {
        return new AddBankCardContract.Presenter();
    }
}
