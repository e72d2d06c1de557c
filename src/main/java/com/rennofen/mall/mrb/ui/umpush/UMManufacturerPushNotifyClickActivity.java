/*
 * Receives push notification clicks that arrive through the Umeng vendor channel and decides which
 * screen to open. The superclass passes the launching intent to onMessage. There, the "body" extra
 * is parsed as JSON into a UMessage. A "go_activity" message with a class name starts that class
 * with the message's extras copied in. Every other case starts SplashActivity through
 * launchNextActivity. After starting an activity the method finishes this one, so it serves only
 * as a short trampoline.
 */
package com.rennofen.mall.mrb.ui.umpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.main.act.SplashActivity;
import com.blankj.utilcode.util.LogUtils;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UMManufacturerPushNotifyClickActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mi_push_notify_click);
        LogUtil.e("******UMManufacturerPushNotifyClickActivity******onCreate");
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        LogUtil.e("******UMManufacturerPushNotifyClickActivity******onMessage body=" + body);
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jobj = new JSONObject(body);
                UMessage msg = new UMessage(jobj);
                LogUtils.e("******UMManufacturerPushNotifyClickActivity***UMessage after_open=" + msg.after_open);
                // after_open is the message's post-click action type, compared below against the
                // literal "go_activity".
                String after_open = msg.after_open;
                // Only "go_activity" with a non-empty activity name opens that class. Everything
                // else opens the splash screen.
                if ("go_activity".equals(after_open)) {
                    // 类型为"go_activity"时打开消息中配置的Activity
                    if (!TextUtils.isEmpty(msg.activity)) {
                        // A fresh intent is used, so none of the incoming push intent's extras are
                        // forwarded, only the message's own extra map.
                        Intent launchIntent = new Intent();
                        //解析Extra参数，传入目标Activity
                        Map<String, String> extraMap = msg.extra;
                        // The extra map may be null when the message defines none. Then the target
                        // activity starts with no extras.
                        if (extraMap != null) {
                            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                // Entries with a null key are skipped. Values, null ones included,
                                // are put as String extras under their key.
                                if (key != null) {
                                    launchIntent.putExtra(key, value);
                                }
                            }
                        }
                        //跳转到特定Activity进行处理
                        launchIntent.setClassName(getApplicationContext(), msg.activity);
                        // NEW_TASK is required because the start goes through the application
                        // context rather than through this activity.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(launchIntent);
                        // Finishing right after the start keeps this trampoline screen out of the
                        // back stack.
                        finish();
                    } else {
                        // A go_activity message with an empty class name also falls back to the
                        // splash screen.
                        launchNextActivity();
                        finish();
                    }

                } else {
                    // 其他类型打开启动页
                    launchNextActivity();
                    finish();
                }
            } catch (JSONException e) {
                // If the body is not valid JSON, only the stack trace is printed. No activity is
                // started and this one is not finished here.
                e.printStackTrace();
            }
        } else {
            // 若body为空,也打开启动页
            launchNextActivity();
            // The empty-body case also falls back to the splash screen.
            finish();
        }

    }

    /**
     * 默认跳转到SplashActivity
     */
    private void launchNextActivity() {
        // Called from onMessage before finish(), so the new screen is started while this activity
        // is still alive.
        Intent launchIntent = new Intent(this, SplashActivity.class);
        // NEW_TASK is needed for the same reason as in onMessage: the start goes through the
        // application context.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(launchIntent);
    }
}
