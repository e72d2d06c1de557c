/*
 * Verifies the current phone number before it can be changed. The number comes from the "mobile"
 * intent extra, is shown read-only, and is used for both the SMS-code request and the code check.
 * The presenter reports the countdown through changeCodeView and setCountdownTime. On success,
 * showContent opens UpdateMobileActivity and closes this screen, so verification comes before the
 * change step.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.VerifyMobileContract;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VerifyMobileActivity extends BaseTopActivity<VerifyMobileContract.View, VerifyMobileContract.Presenter> implements VerifyMobileContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Read once in initView; if the extra is absent it stays null, and that null reaches the text
     * view and both presenter calls.
     */
    String mobile;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        setTitleBar(titlebar);

        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tv_mobile.setText(mobile);
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getSmsCode(mobile);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and is rejected before any request.
                if(et_code.getText().toString().trim().equals("")){
                    showToast("请输入验证码");
                    return;
                }
                getPresenter().checkSmsCode(mobile,et_code.getText().toString().trim());
            }
        });
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // true selects convertor state 1, false state 4.
        showLoadWithConvertor(pullToRefresh?1:4);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String message) {
    }

    @NonNull
    @Override
    public VerifyMobileContract.Presenter createPresenter() {
        return new VerifyMobileContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verifymobile;
    }

    @Override
    public void changeCodeView(boolean canClick) {
        // Disabling keeps the countdown text; enabling resets the label for a new request.
        tv_get_code.setEnabled(canClick);
        if(canClick){
            tv_get_code.setText(R.string.login_get_verification_code);
        }
    }

    @Override
    public void setCountdownTime(long time) {
        tv_get_code.setText(getString(R.string.login_mobile_time, time));
    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {
        // UpdateMobileActivity is started without extras, and finishing here keeps Back from
        // returning to verification.
        startActivity(new Intent(this,UpdateMobileActivity.class));
        finish();
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }
}
