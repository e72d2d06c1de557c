/*
 * Shows a fixed 300dp, centered, non-cancelable dialog with a settable message and a confirm
 * button. The button only closes the dialog.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.blankj.utilcode.util.SizeUtils;

public class CheckNotificationDialog {
  private Activity activity;
  private MyCommonDialog dialog;
  private TextView messageView;
  private TextView confirmButton;

  public CheckNotificationDialog(Activity activity) {
    this.activity = activity;
    setupDialog();
  }

  private void setupDialog() {
    this.dialog = new MyCommonDialog.Builder(activity)
        .setView(R.layout.dialog_show_check_fail_view)
        .setWidth(SizeUtils.dp2px(300))
        .setGravity(Gravity.CENTER)
        .bulider();

    this.messageView =  dialog.findView(R.id.tv_message);
    this.confirmButton =  dialog.findView(R.id.tv_btn_confirm);
    // Outside taps and back presses are disabled, so only the confirm button closes the dialog.
    dialog.setCanceledOnTouchOutside(false);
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

  public void setDialogContent(String content){
    // A null content keeps whatever message the dialog already shows. An empty string clears it.
    if(null==content) {return;}
    messageView.setText(content);
  }

  public void showDialog() {
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }
}
