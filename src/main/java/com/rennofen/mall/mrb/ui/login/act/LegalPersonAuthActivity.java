/*
 * Collects a person's name, ID number, phone and SMS code, checks them locally and hands them to
 * the presenter for real-name authentication. The screen can also run read-only to show what was
 * already submitted. Intent extras read in initView set the auth type, task code, jump type, store
 * code and mode, and later clicks and presenter calls reuse them. The presenter reports back
 * through the view methods at the bottom. Those methods drive the get-code countdown, close the
 * screen after success, clear fields on a name mismatch, or fill and switch the load state in
 * read-only mode.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.login.LegalPersonAuthContract;
import com.rennofen.mall.mrb.entity.response.AuditResultEntity;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.CompleteBadgeTaskDialog;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Map;

/**
 * 法人认证
 */
@Route(path = "/login/legalPersonAuth")
public class LegalPersonAuthActivity
    extends BaseTopActivity<LegalPersonAuthContract.View, LegalPersonAuthContract.Presenter> implements
    LegalPersonAuthContract.View {
  @BindView(R.id.title_bar) CommonTitleBar titleBar;
  @BindView(R.id.et_name) EditText etName;
  @BindView(R.id.et_id_num) EditText etIdNum;
  @BindView(R.id.et_phone) EditText etPhone;
  @BindView(R.id.et_auth_code) EditText etAuthCode;
  @BindView(R.id.tv_get_code) TextView tvGetCode;
  @BindView(R.id.ll_sms_code) LinearLayout llSmsCode;
  @BindView(R.id.tv_hint) TextView tvHint;
  @BindView(R.id.tv_manual_audit) TextView tvManualAudit;
  @BindView(R.id.btn_auth) Button btnAuth;
  @BindView(R.id.scrollView) ScrollView scrollView;

  /**
   * Auth type from the "type" extra, defaulting to 1. The value 2 only changes the title, but the
   * value is also sent as authType and passed to every presenter query.
   */
  private int mType;
  private String mTaskCode;
  /**
   * From the "jumpType" extra, defaulting to 0. It is passed to the audit check and to the badge
   * dialog shown after success.
   */
  private int mJumpType;
  /**
   * When non-empty, the submission targets this store (objType 3) instead of the user's selected
   * employee type and code.
   */
  private String mStoreCode;

  @Override public int getLayoutId() {
    return R.layout.activity_legal_person_auth;
  }

  @NonNull
  @Override public LegalPersonAuthContract.Presenter createPresenter() {
    return new LegalPersonAuthContract.Presenter();
  }

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    setTitleBar(titleBar);
    TextView centerTextView = titleBar.getCenterTextView();
    centerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    mType = getIntent().getIntExtra("type", 1);
    if (mType == 2) {
      centerTextView.setText(getResources().getString(R.string.str_operator_auth));
    }
    mTaskCode = getIntent().getStringExtra("taskCode");
    mJumpType = getIntent().getIntExtra("jumpType", 0);
    mStoreCode = getIntent().getStringExtra("storeCode");
    // An opType of 1 locks the form into read-only mode. It disables the inputs and hides every
    // submit-related control, then loads the earlier submission instead of accepting a new one.
    if (getIntent().getIntExtra("opType", 0) == 1) {
      etIdNum.setEnabled(false);
      etName.setEnabled(false);
      etPhone.setEnabled(false);
      llSmsCode.setVisibility(View.GONE);
      tvHint.setVisibility(View.GONE);
      tvManualAudit.setVisibility(View.GONE);
      btnAuth.setVisibility(View.GONE);
      // The reload action repeats the same query with the same type and store code, so a failed
      // load can be retried from the error state.
      setLoadService(scrollView, new Callback.OnReloadListener() {
        @Override public void onReload(View v) {
          showLoadWithConvertor(1);
          getPresenter().querySubmitedInfo(mType, mStoreCode);
        }
      }, MrbApplication.getInstance().getLoadConverter());

      // State 1 stays up while the query runs; showQueryInfo switches it to 4 and showQueryError
      // to 3.
      showLoadWithConvertor(1);
      getPresenter().querySubmitedInfo(mType, mStoreCode);
    }
  }

  @Override protected void initEvent() {}

  @Override public void obtainData() {}

  @OnClick({ R.id.tv_get_code, R.id.tv_manual_audit, R.id.btn_auth }) public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.tv_get_code:
      // The phone number is validated before the SMS request, so the presenter only ever receives
      // a non-empty number in simple mobile format.
      String inputPhone = etPhone.getText().toString().trim();
      if (checkPhoneNum(inputPhone)) {
        getPresenter().getSmsCode(mType, inputPhone);
      }
      break;
    case R.id.tv_manual_audit:
      // The manual audit path skips all local field checks and only forwards the stored extras.
      getPresenter().checkAuditResult(mType, mJumpType, mTaskCode,mStoreCode);
      break;
    case R.id.btn_auth:
      checkParams();
      break;
    default:
      break;
    }
  }

  /**
   * 检查输入参数
   */
  private void checkParams() {
    String inputName = etName.getText().toString().trim();
    String inputIdNum = etIdNum.getText().toString().trim();
    String inputPhone = etPhone.getText().toString().trim();
    String inputAuthCode = etAuthCode.getText().toString().trim();
    // Checks run in field order and stop at the first failure, so only one toast appears. For
    // example, an empty name plus a bad phone shows only the name prompt.
    if (TextUtils.isEmpty(inputName)) {
      showToast("请输入姓名");
      return;
    }
    if (TextUtils.isEmpty(inputIdNum)) {
      showToast("请输入身份证号码");
      return;
    }
    // checkPhoneNum shows its own toast, so this branch just returns.
    if (!checkPhoneNum(inputPhone)) {
      return;
    }
    if (TextUtils.isEmpty(inputAuthCode)) {
      showToast("请输入验证码");
      return;
    }
    submitInfo(inputName, inputIdNum, inputPhone, inputAuthCode);
  }

  /**
   * 校验手机号码
   */
  private boolean checkPhoneNum(String inputPhone) {
    // Emptiness is checked before format, so a blank field gets the input prompt rather than the
    // format error.
    if (StringUtils.isEmpty(inputPhone)) {
      showToast(StringUtils.getString(R.string.login_mobile_input));
      return false;
    }
    if (!RegexUtils.isMobileSimple(inputPhone)) {
      showToast(StringUtils.getString(R.string.login_mobile_errorinput));
      return false;
    }
    return true;
  }

  /**
   * 提交信息
   */
  private void submitInfo(String inputName, String inputIdNum, String inputPhone, String inputAuthCode) {
    Map<String, Object> commitDatas = new ArrayMap<>();
    commitDatas.put("authType", mType);
    commitDatas.put("realName", inputName);
    commitDatas.put("idNumber", inputIdNum);
    commitDatas.put("phone", inputPhone);
    commitDatas.put("smsCode", inputAuthCode);
    // verifyMethod is always sent as 0 from this screen.
    commitDatas.put("verifyMethod", 0);
    // With no store code, objType and objCode come from the user's selected employee type and
    // code. The first element must be numeric, or Integer.parseInt throws. With store code "S1",
    // objType is 3 and objCode is "S1".
    if (TextUtils.isEmpty(mStoreCode)) {
      String[] typeAndCode = UserUtils.getUserSelectedEmployeeTypeAndCode();
      commitDatas.put("objType", Integer.parseInt(typeAndCode[0]));
      commitDatas.put("objCode", typeAndCode[1]);
    } else {
      commitDatas.put("objType", 3);
      commitDatas.put("objCode", mStoreCode);
    }
    getPresenter().submitInfoNoRp(commitDatas);
  }

  /**
   * Disabling only greys the label and keeps its text, so setCountdownTime can keep rewriting it.
   * Re-enabling restores the original "get code" label.
   */
  @Override public void changeCodeView(boolean isEnable) {
    tvGetCode.setEnabled(isEnable);
    if (isEnable) {
      tvGetCode.setTextColor(getResourceColor(R.color.colorAccent));
      tvGetCode.setText(R.string.login_get_verification_code);
    } else {
      tvGetCode.setTextColor(getResourceColor(R.color.color_999999));
    }
  }

  @Override public void setCountdownTime(long second) {
    // The remaining seconds are formatted into the login_mobile_time string on each tick.
    tvGetCode.setText(getString(R.string.login_mobile_time, second));
  }

  /**
   * With an entity, its task code (or "" if null) is posted on BUS_TAG_TASK_COMPLETE and the badge
   * dialog is shown. Without one, the task code from the intent is posted and the screen closes at
   * once.
   */
  @Override public void recognizeSuccess(TaskEntity entity) {
    if (entity != null) {
      RxBus.get().post("BUS_TAG_TASK_COMPLETE", entity.getTaskCode() != null ? entity.getTaskCode() : "");
      BaseDialogFragment mBadgeDialog = CompleteBadgeTaskDialog.newInstance(mJumpType, entity);
      mBadgeDialog.show(getSupportFragmentManager());
      // Finishing waits for the badge dialog to be dismissed, so the activity stays open behind
      // it.
      mBadgeDialog.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
        @Override public void onDismiss(Bundle bundle) {
          finish();
        }
      });
    } else {
      RxBus.get().post("BUS_TAG_TASK_COMPLETE", mTaskCode != null ? mTaskCode : "");
      showToast("认证成功");
      finish();
    }
  }

  @Override public void showInconsistentDialog() {
    new SelectDialog(this).setContentText("真实姓名与营业执照上的法人姓名不一致，请修改。")
        .setLeftText("取消")
        .setRightText("确定")
        .setClickListener(new SelectDialog.OnDialogClickListener() {
          // Only name and ID are cleared; phone and SMS code stay, so the user can resubmit after
          // correcting the name. Cancel leaves everything as is.
          @Override public void onRightClick() {
            etName.setText("");
            etIdNum.setText("");
          }

          @Override public void onLeftClick() {

          }
        })
        .showDialog();
  }

  @Override public void showQueryError(String errMsg) {
    showLoadWithConvertor(3);
    showToast(errMsg);
  }

  @Override public void showQueryInfo(AuditResultEntity entity) {
    // State 4 reveals the form content before the earlier submission's values are filled in.
    showLoadWithConvertor(4);
    etName.setText(entity.getRealName());
    etIdNum.setText(entity.getIdNumber());
    etPhone.setText(entity.getPhone());
  }
}
