/*
 * Shows the result of a real-name authentication audit, which arrives as a serialized
 * AuditResultEntity extra together with taskCode, storeCode and jumpType extras. initView chooses
 * the icon, texts and visible action buttons from the audit state (1, 2 or 3), and for state 2 it
 * posts BUS_TAG_TASK_COMPLETE. onViewClicked maps the buttons to ARouter routes and forwards the
 * stored extras where the next screen needs them. getTaskDetail fetches a task through the Api
 * layer, then reports completion on RxBus and shows a reward dialog.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.AuditResultEntity;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.CompleteBadgeTaskDialog;
import com.rennofen.mall.mrb.ui.mine.fragment.CustomerServicelFragment;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

/**
 * Reached through ARouter at this path. Callers must supply the "data" extra, because initView
 * dereferences it immediately.
 */
@Route(path = "/login/auditState")
public class AuditStateActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_desc)
    TextView tvStateDesc;
    @BindView(R.id.tv_create_project)
    TextView tvCreateProject;
    @BindView(R.id.tv_add_staff)
    TextView tvAddStaff;
    @BindView(R.id.tv_to_home)
    TextView tvToHome;
    @BindView(R.id.tv_auth_again)
    TextView tvAuthAgain;
    @BindView(R.id.tv_check_info)
    TextView tvCheckInfo;
    @BindView(R.id.tv_follow_service_account)
    TextView tvFollowServiceAccount;
    @BindView(R.id.tv_call_service)
    TextView tvCallService;
    @BindView(R.id.tv_msg_contact)
    TextView tvMsgContact;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Read once in initView; the click handler reads it again for the auth type.
     */
    private AuditResultEntity mData;
    private String mTaskCode;
    private String mStoreCode;
    /**
     * Defaults to 0 when the extra is absent; it is only forwarded to later screens and to the
     * reward dialog.
     */
    private int mJumpType;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        // The centre title is bolded, and its text is replaced only when authType is 2.
        TextView textView = titleBar.getCenterTextView();
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mData = (AuditResultEntity) getIntent().getSerializableExtra("data");
        mTaskCode = getIntent().getStringExtra("taskCode");
        mStoreCode = getIntent().getStringExtra("storeCode");
        mJumpType = getIntent().getIntExtra("jumpType", 0);
        if (mData.getAuthType() == 2) {
            textView.setText(getResources().getString(R.string.str_operator_auth));
        }
        // State 1 shows the reviewing layout, 2 the passed layout and 3 the rejected layout; any
        // other value leaves the layout's defaults.
        if (mData.getAuditState() == 1) {
            ivState.setImageDrawable(getDrawable(R.mipmap.icon_legal_auditing));
            tvState.setText("审核中");
            tvStateDesc.setText("我们将在24小时内进行审核，请耐心等待...");
            tvCheckInfo.setVisibility(View.VISIBLE);
            // The guidance buttons appear only when no storeCode was passed, whether it is null or
            // empty.
            if (TextUtils.isEmpty(mStoreCode)) {
                // Example: projectCount 3 with employeeCount 0 takes the second branch and shows
                // Add staff. Every other combination, including negative counts, shows Create
                // project.
                if (mData.getProjectCount() == 0 && mData.getEmployeeCount() == 0) {
                    tvCreateProject.setVisibility(View.VISIBLE);
                } else if (mData.getProjectCount() > 0 && mData.getEmployeeCount() == 0) {
                    tvAddStaff.setVisibility(View.VISIBLE);
                } else if (mData.getProjectCount() == 0 && mData.getEmployeeCount() > 0) {
                    tvCreateProject.setVisibility(View.VISIBLE);
                } else {
                    tvCreateProject.setVisibility(View.VISIBLE);
                }
            }
        } else if (mData.getAuditState() == 2) {
            ivState.setImageDrawable(getDrawable(R.mipmap.icon_legal_audit_pass));
            tvState.setText("审核通过");
            tvStateDesc.setText("恭喜您的实名认证审核通过了！");
            if (TextUtils.isEmpty(mStoreCode)) {
                tvCreateProject.setVisibility(View.VISIBLE);
            }
            tvCheckInfo.setVisibility(View.VISIBLE);
            // 发送任务完成广播
            RxBus.get().post("BUS_TAG_TASK_COMPLETE", mTaskCode != null ? mTaskCode : "");
        } else if (mData.getAuditState() == 3) {
            ivState.setImageDrawable(getDrawable(R.mipmap.icon_legal_audit_failed));
            tvState.setText("审核未通过");
            // The rejection text from the result becomes the description line.
            tvStateDesc.setText(mData.getRejectionReasons());
            tvAuthAgain.setVisibility(View.VISIBLE);
            tvFollowServiceAccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_state;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void obtainData() {
    }

    @OnClick({R.id.tv_create_project,
            R.id.tv_add_staff,
            R.id.tv_to_home, R.id.tv_auth_again,
            R.id.tv_check_info,
            R.id.tv_follow_service_account,
            R.id.tv_call_service,
            R.id.tv_msg_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_project:
                ARouter.getInstance().build("/mine/newproject").navigation();
                break;
            case R.id.tv_add_staff:
                ARouter.getInstance().build("/mine/addstaff").navigation();
                break;
            case R.id.tv_to_home:
                // Navigates through ARouterUtils rather than ARouter directly, then closes this
                // screen.
                ARouterUtils.navigation("/home/main");
                finish();
                break;
            case R.id.tv_auth_again:
                if (mData != null) {
                    // Forwards the auth type and all three stored extras so manual authentication
                    // continues in the same flow; this screen then finishes.
                    ARouter.getInstance().build("/login/legalPersonAuthManual").
                            withInt("type",
                                    mData.getAuthType()).
                            withString("taskCode", mTaskCode).
                            withString("storeCode", mStoreCode).
                            withInt("jumpType", mJumpType).navigation();
                    finish();
                }
                break;
            case R.id.tv_check_info:
                if (mData != null) {
                    // opType 1 opens the authentication screen with the stored auth type and
                    // storeCode; unlike auth-again, this screen stays open.
                    ARouter.getInstance().build("/login/legalPersonAuth").withInt("type", mData.getAuthType()).withInt("opType", 1).withString("storeCode", mStoreCode).navigation();
                }
                break;
            case R.id.tv_follow_service_account:
                // Shows a customer-service dialog fragment, passing it a fixed image address.
                CustomerServicelFragment.newInstance("https://image.example/official_account.jpg").show(getSupportFragmentManager());
                break;
            // Clicks on bound ids that have no case, such as tv_call_service and tv_msg_contact,
            // end here with no action.
            default:
                break;
        }
    }

    private void getTaskDetail() {
        // The loading dialog is dismissed in both onError and onNext, the only callbacks that end
        // it.
        LoadingDialog.showLoadDialog(this);
        UserUtils.getUserSelectedObjCode();
        Api.getApiManager().subscribe(Api.getApiService().taskDetail(mTaskCode),
                getLifecycleProvider(),
                new ApiCallback<BaseModel<TaskEntity>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        LoadingDialog.dismissLoadDialog();
                        // Shows the message carried by the wrapped network error.
                        showToast(responeThrowable.message);
                    }

                    @Override
                    public void onNext(BaseModel<TaskEntity> taskEntityBaseModel) {
                        LoadingDialog.dismissLoadDialog();
                        TaskEntity data = taskEntityBaseModel.getData();
                        if (data != null) {
                            // Posts the returned task code, or "" when it is null, then opens the
                            // reward dialog with jumpType and the task.
                            RxBus.get().post("BUS_TAG_TASK_COMPLETE",
                                    data.getTaskCode() != null ? data.getTaskCode() : "");
                            CompleteBadgeTaskDialog.newInstance(mJumpType, data).show(getSupportFragmentManager());
                        } else {
                            // A null payload still posts the completion event with an empty code
                            // before the toast.
                            RxBus.get().post("BUS_TAG_TASK_COMPLETE", "");
                            showToast("奖励数据为null");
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
}
