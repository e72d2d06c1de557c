/*
 * Shows a first-launch dialog asking the user to accept the service agreement and privacy policy.
 * initDialog builds the dialog at once: a fixed 300dp, centered dialog that back presses and
 * outside taps cannot dismiss. It fills the content text with two tappable, orange links and
 * connects both buttons to the caller's listener. showDialog and dismissDialog only show or hide
 * that one dialog instance. Tapping either link opens a WebActivity on the matching agreement URL
 * through DiyClickableSpan.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.constants.WebUrlConstant;
import com.rennofen.mall.mrb.ui.login.act.WebActivity;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.blankj.utilcode.util.SizeUtils;

public class AgreementDialogUtil {
  private Activity activity;
  private MyCommonDialog dialog;
  private View.OnClickListener clickListener;
  private AppCompatTextView contentView;

  /**
   * Private, so instances come only from initDialog. The dialog is fully built by the time the
   * constructor returns.
   */
  private AgreementDialogUtil(Activity activity, View.OnClickListener clickListener) {
    this.activity = activity;
    this.clickListener = clickListener;
    setupDialog();
  }

  private void setupDialog() {
    this.dialog = new MyCommonDialog.Builder(activity)
        .setView(R.layout.dialog_one_start_agreement)
        .setWidth(SizeUtils.dp2px(300))
        .setGravity(Gravity.CENTER)
        .bulider();

    contentView = dialog.findView(R.id.dialog_content);
    // With both cancel paths off, only the two buttons can close the dialog, through the listener
    // that calls dismissDialog.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    applyServiceTextStyle();

    // Both buttons share one listener, which must tell them apart by view id. With a null
    // listener, neither button gets one from this class.
    if (null != clickListener) {
      dialog.setOnClickListener(R.id.left_button, clickListener);
      dialog.setOnClickListener(R.id.right_button, clickListener);
    }

  }

  private void applyServiceTextStyle() {
    setServicePrivacyTextStyle(contentView);
  }

  public static AgreementDialogUtil initDialog(Activity activity,View.OnClickListener clickListener) {
    return new AgreementDialogUtil(activity,clickListener);
  }

  public void dismissDialog() {
    if (null != dialog) {
      dialog.dismiss();
    }
  }

  /**
   * Builds the text from five appended pieces. Only the two bracketed titles carry spans. A null
   * textView is ignored.
   */
  public void setServicePrivacyTextStyle(AppCompatTextView textView) {
    if (textView == null) return;
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    SpannableString frontText = new SpannableString("请你务必审慎阅读、充分理解“服务协议“和“隐私政策“各条款。你可阅读");
    spannableStringBuilder.append(frontText);
    SpannableString serviceText = new SpannableString("《服务协议》");
    DiyClickableSpan serviceClickable = new DiyClickableSpan("/login/login_agreement", "LOGIN_AGREEMENT", 1);
    // The spans cover the whole title, from 0 to its length. The color span is needed because
    // DiyClickableSpan.updateDrawState does not apply the default link color.
    serviceText.setSpan(new ForegroundColorSpan(Color.parseColor("#fe8100")), 0, serviceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    serviceText.setSpan(serviceClickable, 0, serviceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.append(serviceText);
    SpannableString part2String = new SpannableString("和");
    spannableStringBuilder.append(part2String);
    SpannableString privacyText = new SpannableString("《隐私政策》");
    DiyClickableSpan privacyClickable = new DiyClickableSpan("/login/login_agreement", "LOGIN_AGREEMENT", 2);
    // The privacy link uses code 2 and the service link above uses code 1.
    // DiyClickableSpan.onClick uses this code to choose the URL and title.
    privacyText.setSpan(privacyClickable, 0, privacyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    privacyText.setSpan(new ForegroundColorSpan(Color.parseColor("#fe8100")), 0, privacyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.append(privacyText);
    SpannableString finalString = new SpannableString("了解详细信息。如你同意，请点击“同意“开始接受我们的服务。");
    spannableStringBuilder.append(finalString);
    // Without LinkMovementMethod, the TextView would not pass taps to ClickableSpan.onClick, and
    // the links would show but do nothing.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setText(spannableStringBuilder);
  }

  public void showDialog() {
    // The isShowing check makes repeated calls harmless while the dialog is already on screen.
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }

  /**
   * Opens a web page for one of the two agreements. onClick reads only the int code: 1 selects the
   * service agreement URL and title, and 2 selects the privacy policy. Any other value passes an
   * empty title and URL to WebActivity.
   */
  public static class DiyClickableSpan extends ClickableSpan {

    private String mKey;
    private int mValue;
    private String mArrivalActivity;

    public DiyClickableSpan(String arrivalActivity, String key, int value) {
      mKey = key;
      mValue = value;
      mArrivalActivity = arrivalActivity;
    }

    @Override
    public void onClick(View widget) {
      String title = "";
      String url = "";
      if (mValue == 1) {
        url = WebUrlConstant.getAgreementUrl(WebUrlConstant.SERVICE_PROTOCOL);
        title = "服务协议";
      } else if (mValue == 2) {
        url = WebUrlConstant.getAgreementUrl(WebUrlConstant.PRIVACY_PROTOCOL);
        title = "隐私政策";
      }
      WebActivity.startWebActivity(title,url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      // The base method is not called, so link color and underline are not applied. This only
      // turns the underline off, and the surrounding ForegroundColorSpan supplies the color.
      ds.setUnderlineText(false);
    }
  }
}
