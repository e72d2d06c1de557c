package com.rennofen.mall.mrb.host;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchH9Walk {

    @Test
    public void walk() throws Exception {
        String mobile = System.getProperty("h9.mobile", "13800138000");
        BackendStandIn.start();
        Activity screen = Host.follow(Host.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)));
        ((EditText) screen.findViewById(R.id.input_mobile_number)).setText(mobile);
        ((EditText) screen.findViewById(R.id.input_pwd)).setText("abc12345");
        screen.findViewById(R.id.iv_select).performClick();
        Host.settle(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.login_submit).performClick();
        screen = Host.follow(screen);
        System.out.println("TOAST " + Host.lastToast());
        System.out.println(Host.describe(screen));
        int[] tabs = {R.id.tv_workbench, R.id.tv_data_analysis, R.id.tv_mine, R.id.tv_home};
        for (int tab : tabs) {
            android.view.View v = screen.findViewById(tab);
            if (v == null || !v.isShown()) {
                int alt = tab == R.id.tv_workbench ? R.id.tv_workbench_1 : tab == R.id.tv_data_analysis ? R.id.tv_data_analysis_1 : tab == R.id.tv_mine ? R.id.tv_mine_1 : R.id.tv_home_1;
                v = screen.findViewById(alt);
            }
            v.performClick();
            Host.settle(java.time.Duration.ofSeconds(3));
            System.out.println("---- tab " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(tab));
            System.out.println(Host.describe(screen));
        }
    }
}
