/*
 * Shows a fixed 300dp, centered reminder dialog with a content line, a ratio line and a confirm
 * button that only closes it. Callers set both texts, then call showDialog. Back presses and
 * outside taps cannot dismiss it.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.blankj.utilcode.util.SizeUtils;

public class CommonReminderDialog {
  private MyCommonDialog dialog;
  private Activity activity;
  private TextView contentView;
  private TextView confirmButton;
  private TextView ratioView;

  public CommonReminderDialog(Activity activity) {
    this.activity = activity;
    setupDialog();
  }

  private void setupDialog() {
    this.dialog = new MyCommonDialog.Builder(activity)
        .setView(R.layout.dialog_show_reminder_view)
        .setWidth(SizeUtils.dp2px(300))
        .setGravity(Gravity.CENTER)
        .bulider();

    this.contentView = dialog.findView(R.id.tv_content);
    this.ratioView = dialog.findView(R.id.tv_ratio);
    this.confirmButton = dialog.findView(R.id.tv_btn_confirm);
    dialog.setCanceledOnTouchOutside(false);
    // With cancel disabled, the confirm button is the only way the user can close the dialog.
    dialog.setCancelable(false);

    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissDialog();
      }
    });
  }

  public void dismissDialog() {
    if (null != dialog) {
      dialog.dismiss();
    }
  }

  /**
   * Both texts are replaced on every call. A null argument is passed straight to TextView.setText.
   */
  public void setDialogContent(String content,String ratio) {
    contentView.setText(content);
    ratioView.setText(ratio);
  }

  public void showDialog() {
    // The isShowing check means a second call while the dialog is visible does nothing.
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }
}
