/*
 * Changes the account's phone number. The user types a new number and taps the code view to have
 * the presenter send an SMS code. The presenter then drives that view through changeCodeView and
 * setCountdownTime. Submit checks that a code was typed, then asks the presenter to verify the
 * number and code. On success, showContent posts the number on RxBus under "UPDATE_MOBILE_SUCCESS"
 * and closes the screen.
 */
package com.rennofen.mall.mrb.ui.mine.act;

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
import com.rennofen.mall.mrb.contract.mine.UpdateMobileContract;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UpdateMobileActivity extends BaseTopActivity<UpdateMobileContract.View, UpdateMobileContract.Presenter> implements UpdateMobileContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.et_mobile)
    EditText et_mobile;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.btn_submit)
    Button btn_submit;


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed but not checked here; even an empty string is passed on.
                getPresenter().getSmsCode(et_mobile.getText().toString().trim());
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code of only spaces trims to "" and stops here without reaching the presenter.
                if(et_code.getText().toString().trim().equals("")){
                    showToast("请输入验证码");
                    return;
                }
                getPresenter().checkSmsCode(et_mobile.getText().toString().trim(),et_code.getText().toString().trim());
            }
        });
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // true maps to convertor state 1, false to state 4.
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
    public UpdateMobileContract.Presenter createPresenter() {
        return new UpdateMobileContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatemobile;
    }

    @Override
    public void changeCodeView(boolean canClick) {
        // While disabled, the view keeps whatever countdown text setCountdownTime last wrote;
        // re-enabling restores the request label.
        tv_get_code.setEnabled(canClick);
        if(canClick){
            tv_get_code.setText(R.string.login_get_verification_code);
        }
    }

    @Override
    public void setCountdownTime(long time) {
        // The remaining time is formatted into the login_mobile_time string resource.
        tv_get_code.setText(getString(R.string.login_mobile_time, time));
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {
        // The number is read from the field again at success time, so the posted value is the
        // field's current trimmed text.
        RxBus.get().post("UPDATE_MOBILE_SUCCESS",et_mobile.getText().toString().trim());
        finish();
    }
}
