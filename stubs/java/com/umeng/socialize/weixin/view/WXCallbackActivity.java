/* Stand-in for UMeng share (com.umeng.socialize.weixin.view.WXCallbackActivity): the WeChat callback screen; there is no WeChat here, so it has nothing to hand on and closes. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
