/*
 * Logs a store manager in and walks the home guide: first a separate guide screen, then tips drawn
 * over Main. It then checks that a later start from the splash lands straight on Main.
 */
package com.rennofen.mall.mrb.ui.main;

import android.app.Activity;

import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.highlight.HighlightHomeActivity;
import com.rennofen.mall.mrb.ui.main.act.MainActivity;
import com.rennofen.mall.mrb.ui.main.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new store manager meets the home guide on Main's first showing; it steps on over the
 * workbench and mine tabs and, once removed, stays away on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightTest {

    @Test
    public void managersGuideStepsOverTheTabsAndStaysAwayOnceRemoved() throws Exception {
        BackendStandIn.start();
        Activity login = Host.submitLogIn("13800138000", "abc12345");
        Host.settle(Duration.ofSeconds(2));
        // Under Robolectric, login's start of Main is only recorded, so the test launches that
        // intent itself after letting two seconds pass.
        Activity main = Host.launch(shadowOf(login.getApplication()).getNextStartedActivity());
        Activity guide = Host.follow(main);
        assertTrue(Host.describe(guide), guide instanceof HighlightHomeActivity && Host.shows(guide, "经营数据"));
        Host.tapText(guide, "下一步");
        assertTrue(Host.describe(guide), Host.shows(guide, "待办事项与常用功能"));
        Host.tapText(guide, "下一步");
        // Two steps finish the guide screen; the remaining tips are part of Main.
        assertTrue(guide.isFinishing());

        assertTrue(Host.describe(main), Host.shows(main, "在这里查看和处理预约"));
        Host.tapText(main, "下一步");
        assertTrue(Host.describe(main), Host.shows(main, "在这里管理门店和个人信息"));
        Host.tapText(main, "我知道了");
        assertFalse(Host.describe(main), Host.shows(main, "在这里管理门店和个人信息"));

        // A fresh launch from the splash is expected to reach Main directly.
        Activity again = Host.follow(Host.launch(new android.content.Intent(main, SplashActivity.class)));
        assertTrue(Host.describe(again), again instanceof MainActivity);
    }
}
