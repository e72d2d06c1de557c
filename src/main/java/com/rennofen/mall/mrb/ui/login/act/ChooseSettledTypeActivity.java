/*
 * Screen at route /login/chooseSettledType where the user picks one of three settle types. Two
 * choices open IndependentStoreSettledActivity; the chain choice also sends a "type" extra of
 * TYPE_CHAIN. The third opens ChooseSettleTypeHintActivity. The title bar's left text and the back
 * key both show an exit dialog instead of closing. Its confirm opens the login route and finishes
 * this screen.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.blankj.utilcode.util.StringUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Package: com.rennofen.mall.mrb.ui.login.act
 * ClassName: ChooseSettledTypeActivity
 */
@Route(path = "/login/chooseSettledType")
public class ChooseSettledTypeActivity extends BaseTopActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rl_independent)
    RelativeLayout rlIndependent;
    @BindView(R.id.rl_chain)
    RelativeLayout rlChain;
    @BindView(R.id.rl_beau)
    RelativeLayout rlBeau;
    /**
     * Created in initEvent; the null checks where it is shown cover any click or back press before
     * then.
     */
    private SelectDialog mExitDialog;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_settled_type;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void initEvent() {
        // The dialog is built before the title bar listener is attached, so a tap always finds it
        // ready.
        initExitDialog();
        titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExitDialog != null) {
                    mExitDialog.showDialog();
                }
            }
        });
    }

    @Override
    public void obtainData() {

    }

    @OnClick({R.id.rl_independent, R.id.rl_chain, R.id.rl_beau})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_independent:
                // The independent choice sends no "type" extra, unlike the chain choice below.
                startActivity(new Intent(this, IndependentStoreSettledActivity.class));
                break;
            case R.id.rl_chain:
                Intent intent = new Intent(this, IndependentStoreSettledActivity.class);
                intent.putExtra("type", IndependentStoreSettledActivity.TYPE_CHAIN);
                startActivity(intent);
                break;
            case R.id.rl_beau:
                startActivity(new Intent(this, ChooseSettleTypeHintActivity.class));
                break;
            default:
                break;
        }
    }

    private void initExitDialog() {
        mExitDialog = new SelectDialog(this);
        mExitDialog.setContentText(StringUtils.getString(R.string.exit_tips4));
        mExitDialog.setLeftText(getResourceString(R.string.cancel));
        mExitDialog.setRightText(getResourceString(R.string.confirm));
        mExitDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // Confirming opens the login route and then finishes this screen, so this screen
                // is not left behind on the back stack.
                ARouterUtils.navigation("/login/login_activity");
                finish();
            }
        });
    }

    /**
     * super is not called, so the back key never closes this screen directly; only the dialog's
     * confirm button finishes it.
     */
    @Override
    public void onBackPressed() {
        if (mExitDialog != null) {
            mExitDialog.showDialog();
        }
    }
}
