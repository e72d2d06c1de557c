/*
 * Confirmation step for one settle type. Confirm sends a settle request. On success it fetches
 * fresh user info, saves it, opens /home/main and finishes this screen. Re-choose closes this
 * screen with a backward animation, returning to the choice list. One loading dialog stays visible
 * across both requests in a row.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

/**
 * Package: com.rennofen.mall.mrb.ui.login.act
 * ClassName: ChooseSettleTypeHintActivity
 */
public class ChooseSettleTypeHintActivity extends BaseTopActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_settle_type_hint;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    /**
     * Both buttons are wired to this method only through the generated ViewBinding class, not
     * through fields of this activity.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_reChoose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                settle();
                break;
            case R.id.btn_reChoose:
                // The backward enter and exit animations make leaving look like going back rather
                // than moving forward.
                ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                break;
        }
    }

    /**
     * 提交入驻
     */
    private void settle() {
        // This dialog is dismissed only in getUserInfo's onNext or in either request's onError, so
        // it stays up for the whole chain.
        LoadingDialog.showLoadDialog(this);
        Api.getApiManager().subscribe(Api.getApiService().beauSettle(), getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                LoadingDialog.dismissLoadDialog();
                showToast(e.message);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onNext(BaseModel<Object> responseData) {
                // The dialog is not dismissed here on purpose: the flow goes straight on to the
                // user-info request.
                getUserInfo();
            }
        });

    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Api.getApiManager().subscribe(Api.getApiService().getUserInfoNew(), getLifecycleProvider(), new ApiCallback<BaseModel<UserInfoEntity>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                LoadingDialog.dismissLoadDialog();
                showToast(e.message);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onNext(BaseModel<UserInfoEntity> responseData) {
                // If the response has no data, nothing is saved, but the flow still dismisses the
                // dialog and goes on to the home screen.
                if (responseData.getData() != null) {
                    UserUtils.saveUserInfo(responseData.getData(), true);
                }
                LoadingDialog.dismissLoadDialog();
                // Finishing right after navigating takes this screen off the back stack, so back
                // from home does not return here.
                ARouterUtils.navigation("/home/main");
                finish();
            }
        });
    }
}
