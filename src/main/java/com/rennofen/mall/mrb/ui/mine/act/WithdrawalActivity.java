/*
 * Shows the withdrawal screen: a bold title bar and two rows that open other screens through the
 * router, one for the bank card list and one for adding a card. It loads no data of its own; the
 * data-loading and view-state callbacks required by the base activity and the contract have empty
 * bodies, so nothing on this screen reacts to the presenter.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.WithdrawalContract;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Opened by router path, like the bank card screens it links to.
 */
@Route(path = "/mine/withdrawal")
public class WithdrawalActivity extends BaseTopActivity<WithdrawalContract.View, WithdrawalContract.Presenter>
        implements WithdrawalContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ll_cardList)
    LinearLayout ll_cardList;
    @BindView(R.id.ll_addCard)
    LinearLayout ll_addCard;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Navigation goes by route path, so this class needs no reference to the target
        // activities.
        ll_cardList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/bankcardlist").navigation();
            }
        });

        ll_addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/addbankcard").navigation();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @NonNull
    @Override
    public WithdrawalContract.Presenter createPresenter() {
        // The presenter comes straight from the contract's nested class and takes no arguments.
        return new WithdrawalContract.Presenter();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {

    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msgStr) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }
}
