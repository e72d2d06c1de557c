/*
 * Shows an application-status screen whose icon, title, description and visible buttons are chosen
 * by the state extra, a code from 0 to 5. initView reads the injected extras to set up the screen,
 * and onViewClicked handles every button by opening other routes by path. isFromMine decides
 * whether leaving the screen opens the login route first or only closes it.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.response.LoginUserEntity;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.blankj.utilcode.util.StringUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/login/residence_state")
public class ResidenceStateActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_desc)
    TextView tvStateDesc;
    @BindView(R.id.tv_call_service)
    TextView tvCallService;
    @BindView(R.id.tv_check_detail)
    TextView tvCheckDetail;
    @BindView(R.id.tv_edit_detail)
    TextView tvEditDetail;
    @BindView(R.id.tv_out)
    TextView tvOut;
    /**
     * Route extra that selects the case in initView. A value outside 0–5 matches no case and
     * leaves every view as the layout defines it. onViewClicked also reads it to choose the
     * details mode.
     */
    @Autowired(name = "state")
    int state;
    /**
     * Shown as the description only in state 3. A null value there leaves the description empty.
     */
    @Autowired(name = "reason")
    String strSettleFail;
    /**
     * Read only in state 4, for the store name in the description, and null-checked first.
     */
    @Autowired(name = "applyData")
    LoginUserEntity.ApplyInfoEntity applyInfoEntity;
    /**
     * When false, back and the title-bar back open the login route before finishing. The value is
     * also forwarded to the residence form routes.
     */
    @Autowired(name = "isFromMine")
    boolean isFromMine;
    @BindView(R.id.tv_enter_home)
    TextView tvEnterHome;
    /**
     * Number dialled by the call-service button. When it is null or empty, a fixed fallback number
     * is used instead.
     */
    private String mServiceCall;
    @BindView(R.id.tv_check_store_info)
    TextView tvCheckStoreInfo;
    /**
     * Used only in state 5, where a null or empty value leaves the description as the layout sets
     * it.
     */
    @Autowired(name = "store")
    String storeName;
    @BindView(R.id.tv_check_recruiting)
    TextView tvCheckRecruiting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_residence_state;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Each case sets the icon and texts and reveals only its own buttons. A button no case
        // makes visible keeps the visibility the layout gives it.
        switch (state) {
            case 0:
                ivState.setImageResource(R.mipmap.icon_submit_suc);
                tvState.setText(getResources().getString(R.string.post_success));
                tvStateDesc.setText(getResources().getString(R.string.str_residence_submit_success_hint));
                tvCallService.setVisibility(View.VISIBLE);
                tvCheckDetail.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivState.setImageResource(R.mipmap.icon_auditing);
                tvState.setText(getResources().getString(R.string.str_residence_auditing));
                tvStateDesc.setText(getResources().getString(R.string.str_residence_auditing_hint));
                tvCheckDetail.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivState.setImageResource(R.mipmap.icon_submit_suc);
                tvState.setText(getResources().getString(R.string.str_residence_success));
                tvStateDesc.setText(getResources().getString(R.string.str_residence_success_hint));
                tvCheckRecruiting.setVisibility(View.VISIBLE);
                tvCheckDetail.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivState.setImageResource(R.mipmap.icon_pass_failed);
                tvState.setText(getResources().getString(R.string.str_residence_auditing_failed));
                tvStateDesc.setText(strSettleFail);
                tvEditDetail.setVisibility(View.VISIBLE);
                tvCallService.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivState.setImageResource(R.mipmap.icon_submit_suc);
                tvState.setText(getResources().getString(R.string.str_sign_contract_success));
                if (applyInfoEntity != null) {
                    // Formats the store name into the hint string's placeholder. Without
                    // applyData, the description keeps its layout text.
                    tvStateDesc.setText(getResources().getString(R.string.str_sign_contract_success_hint, applyInfoEntity.getStoreName()));
                }
                // The enter-home button is shown only when the screen was not opened from the mine
                // section.
                if (isFromMine) {
                    tvEnterHome.setVisibility(View.GONE);
                } else {
                    tvEnterHome.setVisibility(View.VISIBLE);
                }
                tvCheckStoreInfo.setVisibility(View.VISIBLE);
                break;
            case 5:
                ivState.setImageResource(R.mipmap.icon_submit_suc);
                // State 5 also replaces the title bar's centre text, in addition to setting the
                // status texts.
                tvState.setText("解除成功");
                titleBar.getCenterTextView().setText("申请解除签约");
                if (!TextUtils.isEmpty(storeName)) {
                    tvStateDesc.setText("您已成功解除与“" + storeName + "”的签约关系，需要签约到其他门店才能继续接单。");
                }
                tvCheckRecruiting.setVisibility(View.VISIBLE);

                tvOut.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initEvent() {
        // The title bar's back text follows the same rule as onBackPressed: it opens login unless
        // isFromMine is true, then finishes.
        titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFromMine) {
                    ARouterUtils.navigation("/login/login_activity");
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isFromMine) {
            ARouterUtils.navigation("/login/login_activity");
        }
        finish();
    }

    @Override
    public void obtainData() {

    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // No screen-specific presenter is needed, so a plain BasePresenter satisfies the MVP base
        // class.
        return new BasePresenter();
    }

    @OnClick({R.id.tv_call_service, R.id.tv_enter_home, R.id.tv_check_store_info, R.id.tv_check_recruiting, R.id.tv_check_detail, R.id.tv_edit_detail, R.id.tv_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_service:
                // StringUtils.isEmpty is true for both null and "", so either case dials the fixed
                // number.
                PhoneUtil.dialPhone(StringUtils.isEmpty(mServiceCall) ? "4000000000" : mServiceCall, ResidenceStateActivity.this);
                break;
            case R.id.tv_check_detail:
                // States 0 and 1 open the form in mode 1 with FALLBACK_NOT_ALLOWED set to 0. Any
                // other state, e.g. 2, opens it in mode 2 without that extra.
                if (state == 0 || state == 1) {
                    ARouter.getInstance()
                            .build("/login/individual_residence")
                            .withInt("MOVE_IN_CIDE", 1)
                            .withInt("FALLBACK_NOT_ALLOWED", 0)
                            .withBoolean("isFromMine", isFromMine)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/login/individual_residence")
                            .withInt("MOVE_IN_CIDE", 2)
                            .withBoolean("isFromMine", isFromMine)
                            .navigation();
                }
                break;
            case R.id.tv_edit_detail:
                // Mode 3 reopens the form for editing. This screen then finishes, so going back
                // from the form does not return to the failure status.
                ARouter.getInstance()
                        .build("/login/individual_residence")
                        .withInt("MOVE_IN_CIDE", 3)
                        .withInt("FALLBACK_NOT_ALLOWED", 0)
                        .withBoolean("isFromMine", isFromMine)
                        .navigation();
                finish();
                break;
            case R.id.tv_enter_home:
                // Subscribers to the LOGIN_SUCCESS tag are notified before the home route opens.
                // This screen closes after the user-sign request.
                RxBus.get().post("LOGIN_SUCCESS", "LOGIN_SUCCESS");
                ARouterUtils.navigation("/home/main");
                ImUtils.getInstance().getUserSign();
                finish();
                break;
            case R.id.tv_check_store_info:
                if (applyInfoEntity != null) {
                }
                break;
            case R.id.tv_check_recruiting:
                ARouter.getInstance().build("/mine/recruitinginfo")
                        .navigation();
                break;
            case R.id.tv_out:
                // After a termination, this button opens login whatever isFromMine is.
                ARouterUtils.navigation("/login/login_activity");
                finish();
                break;
            default:
        }
    }
}
