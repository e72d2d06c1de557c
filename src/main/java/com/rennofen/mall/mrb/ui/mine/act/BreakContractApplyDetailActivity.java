/*
 * Shows one break-contract application, loaded by the id passed in the "applyId" intent extra, and
 * lets the user agree, reject with a reason, or delete it. obtainData and the load-service reload
 * both call getData. On success it stores the entity in mData and showData fills the views
 * according to the application state. Clicks are ignored until mData is set. Agree and reject go
 * through operationApply, whose numeric result either closes the page after a refresh broadcast
 * or, for result 2, opens a dialog that leads to deleteApply. Requests go straight through Api;
 * the presenter is only the base one.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.entity.mine.SignContractApplyInfoEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.RefusedFragment;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 解约申请详情页
 */
public class BreakContractApplyDetailActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.iv_avatar)
    TTImageView ivAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_gender)
    TextView tvGender;

    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_apply_reason)
    TextView tvApplyReason;

    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;

    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;

    @BindView(R.id.tv_reject)
    TextView tvReject;

    @BindView(R.id.tv_agree)
    TextView tvAgree;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.ll_reject)
    LinearLayout llReject;

    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;

    @BindView(R.id.tv_reject_time)
    TextView tvRejectTime;

    /**
     * Set only when a fetch succeeds, and read by every action button to get the application id.
     */
    private SignContractApplyInfoEntity mData;

    /**
     * Taken from the intent extra; it is 0 when the extra is absent.
     */
    private int mApplyId;

    /**
     * Callers show load state 1 first. A failure shows a toast and state 3. A null response shows
     * state 2. Any other response shows state 4, stores the entity and renders it.
     */
    private void getData(){
        Api.getApiManager().subscribe(Api.getApiService().getApplyDetail(mApplyId), this.getLifecycleProvider(),
                new ApiCallback<BaseModel<SignContractApplyInfoEntity>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        ToastUtils.showShort(ex.message);
                        showLoadWithConvertor(3);
                    }

        @Override
        public void onNext(BaseModel<SignContractApplyInfoEntity> data) {
            if (null != data) {
                showLoadWithConvertor(4);
                SignContractApplyInfoEntity model = data.getData();
                mData = model;
                showData(model);
            } else {
                showLoadWithConvertor(2);
            }
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void start(Disposable disposable) {

        }
    });
}

    /**
     * Configures the header by state 0 to 3. Only state 1 hides the state label and the delete
     * button and shows agree and reject. States 0, 2 and 3 show delete with an icon and colours.
     * Any other value changes no visibility and sets empty state text.
     */
    private void showData(SignContractApplyInfoEntity entity){
        String state = "";
        switch(entity.getApplyState()){
            case 0://已撤回
                tvDelete.setVisibility(View.VISIBLE);
                tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.project_error),
                        null,null,null);
                tvState.setTextColor(getResources().getColor(R.color.color_F7702D));
                tvState.setBackgroundColor(getResources().getColor(R.color.color_FDFBEC));
                state = "已撤回";
                break;
            case 1://待处理
                tvState.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvAgree.setVisibility(View.VISIBLE);
                tvReject.setVisibility(View.VISIBLE);
                state = "";
                break;
            case 2://已同意
                tvDelete.setVisibility(View.VISIBLE);
                tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.successfully_settled_in),
                        null,null,null);
                tvState.setTextColor(getResources().getColor(R.color.color_83c44e));
                tvState.setBackgroundColor(getResources().getColor(R.color.color_EEFFDF));
                state = "已同意";
                break;
            case 3://已拒绝
                tvDelete.setVisibility(View.VISIBLE);
                tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.project_error),
                        null,null,null);
                tvState.setTextColor(getResources().getColor(R.color.color_F7702D));
                tvState.setBackgroundColor(getResources().getColor(R.color.color_FDFBEC));
                state = "已拒绝";
                break;
        }
        tvState.setText(state);
        ImageHelper.obtainImage(this,entity.getPhotoUrl(),ivAvatar);
        tvName.setText(entity.getName());
        // A gender of 1 shows the male label; every other value, including 0, shows the female
        // label.
        tvGender.setText(entity.getGender() == 1? "男" : "女");
        tvAge.setText(entity.getAge());
        tvTime.setText(entity.getSigningTime());
        tvApplyReason.setText(entity.getResignReason());
        tvSignTime.setText(entity.getSigningTime());
        tvApplyTime.setText(entity.getApplyTime());

        // The reject reason and review time appear only for state 3. Nothing hides them again,
        // because the page renders a single application.
        if(entity.getApplyState() == 3){
            llReject.setVisibility(View.VISIBLE);
            tvRejectReason.setText(entity.getReason());
            tvRejectTime.setText(entity.getVerifyTime());
        }

    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mApplyId = getIntent().getIntExtra("applyId", 0);
        setTitleBar(titleBar);
        // Makes the title bar's centre text bold.
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Reload shows load state 1 again and repeats the fetch.
        setLoadService(scrollView, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoadWithConvertor(1);
                getData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        showLoadWithConvertor(1);
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_break_contract_apply_detail;
    }

    @OnClick({R.id.tv_reject, R.id.tv_agree, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Ignores taps until the detail has loaded, since every action needs mData's id.
        if(mData == null)
            return;
        switch (view.getId()) {
            // 删除
            case R.id.tv_delete:
                // Passing -1 leaves applyState out and an empty reason leaves reason out, so the
                // body holds only applyId.
                deleteApply(mData.getId(), -1, "");
                break;
            // 拒绝
            case R.id.tv_reject:
                // Reject first asks for a reason in RefusedFragment, then sends it with state 3.
                RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
                    @Override
                    public void showServices(String reason) {
                        operationApply(mData.getId(), 3, reason);
                    }
                }).show(getSupportFragmentManager());
                break;
            // 同意
            case R.id.tv_agree:
                // Agree sends state 2 with no reason field.
                operationApply(mData.getId(), 2, "");
                break;
        }
    }

    /**
     * Builds the body from id, state and an optional reason. For example, id 7, state 3 and reason
     * "x" give {applyId: 7, applyState: 3, reason: "x"}, while agreeing gives {applyId: 7,
     * applyState: 2}. The loading dialog is dismissed on both error and response.
     */
    public void operationApply(int id, int state, String reason){
        LoadingDialog.showLoadDialog(BreakContractApplyDetailActivity.this);
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", id);
        params.put("applyState", state);
        if(!TextUtils.isEmpty(reason)){
            params.put("reason", reason);
        }
        RequestBody body = Api.getRequestBody(params);
        Api.getApiManager().subscribe(Api.getApiService().checkApply(body), this.getLifecycleProvider(), new ApiCallback<BaseModel<Integer>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                LoadingDialog.dismissLoadDialog();
                showToast(ex.message);
            }

            @Override
            public void onNext(BaseModel<Integer> data) {
                LoadingDialog.dismissLoadDialog();
                // A null response only closes the loading dialog, with no toast and no navigation.
                if (null != data) {
                    // A null result counts as 0 and shows the failure toast. Result 2 opens the
                    // tips dialog. Result 1 broadcasts a list refresh and closes the page.
                    int result = data.getData() == null ? 0 : data.getData();
                    if (result == 2) {
                        // 已签约
                        showTipsDialog(id);
                    } else if (result == 1) {
                        RxBus.get().post("TAG_AFFILIATEDLIST_REFRESH", "");
                        finish();
                    } else {
                        showToast("操作失败");
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void start(Disposable disposable) {

            }
        });
    }

    /**
     *  显示弹窗
     */

    private void showTipsDialog(int id) {
        // The right button deletes the application with state 3 and a fixed reason; the left
        // button's handler does nothing.
        SelectDialog selectDialog = new SelectDialog(BreakContractApplyDetailActivity.this);
        selectDialog.setContentText("该手艺人已签约其他门店，是否删除该申请？");
        selectDialog.setLeftText("取消");
        selectDialog.setRightText("删除");
        selectDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                deleteApply(id, 3, "您已与其他门店签约。");
            }

            @Override
            public void onLeftClick() {

            }
        });
        selectDialog.showDialog();

    }

    /**
     * A state of -1 leaves applyState out, and an empty reason leaves reason out. The response
     * body is not checked: any non-error response broadcasts a refresh and closes the page.
     */
    private void deleteApply(int id, int state, String reason){
        LoadingDialog.showLoadDialog(BreakContractApplyDetailActivity.this);
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", id);
        if(state != -1){
            params.put("applyState", state);
        }
        if(!TextUtils.isEmpty(reason)){
            params.put("reason", reason);
        }
        RequestBody body = Api.getRequestBody(params);
        Api.getApiManager().subscribe(Api.getApiService().deleteApply(body), this.getLifecycleProvider(),
                new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        LoadingDialog.dismissLoadDialog();
                        showToast(ex.message);
                    }

                    @Override
                    public void onNext(BaseModel<Object> data) {
                        LoadingDialog.dismissLoadDialog();
                        // Subscribers of this tag are told to reload before the page closes.
                        RxBus.get().post("TAG_AFFILIATEDLIST_REFRESH", "");
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void start(Disposable disposable) {

                    }
                });
    }
}
