package com.rennofen.mall.mrb.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.highlight.HighlightHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J026: the store manager's first-use guide of the home screen (HighlightHomeActivity, which no
 * screen opens yet) steps on, and once understood it is not to be shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightTest {

    @Test
    public void managersHomeGuideStepsOnAndIsRemembered() throws Exception {
        BackendStandIn.start();
        Activity main = Host.logIn("13800138000", "abc12345");
        Activity guide = Host.launch(new Intent(main, HighlightHomeActivity.class));
        assertTrue(guide.findViewById(R.id.ll_top).getVisibility() == View.VISIBLE);
        Host.tap(guide.findViewById(R.id.iv_next_1));
        assertTrue(guide.findViewById(R.id.rl_item_manager).getVisibility() == View.VISIBLE);
        assertFalse(guide.findViewById(R.id.ll_top).getVisibility() == View.VISIBLE);
        Host.tap(guide.findViewById(R.id.iv_know));
        assertTrue(guide.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("SP_FIRST_HOME_MANAGER", true));
    }
}
