/*
 * Drives the app in Robolectric from SplashActivity to the login screen and on to MainActivity,
 * against the BackendStandIn started before each test. The @Before step starts the backend, calls
 * Host.returningUser and follows the launch, so every test begins on the screen the splash leads
 * to. logIn only fills the fields and taps submit; each test then follows, settles or waits
 * through Host before reading screen texts, the last toast or the backend's call counts.
 */
package com.rennofen.mall.mrb.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.LoginActivity;
import com.rennofen.mall.mrb.ui.main.act.MainActivity;
import com.rennofen.mall.mrb.ui.main.act.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app starts at SplashActivity, a user logs in with phone and password,
 * and reaches MainActivity whose tabs show the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Kept so a test can count requests per endpoint, as the refused-login test does to prove no
     * login was sent.
     */
    private BackendStandIn backend;
    private Activity screen;

    @Before
    public void startAtSplash() throws Exception {
        // The backend and Host.returningUser are set up before the launch, because SplashActivity
        // starts running as soon as it is launched.
        backend = BackendStandIn.start();
        Host.returningUser();
        screen = Host.follow(Host.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)));
    }

    /**
     * Neither follows nor settles after the submit tap, so each caller chooses how to wait for the
     * outcome. With tickAgreement false the agreement stays unticked.
     */
    private void logIn(String phone, String password, boolean tickAgreement) {
        ((EditText) screen.findViewById(R.id.input_mobile_number)).setText(phone);
        ((EditText) screen.findViewById(R.id.input_pwd)).setText(password);
        if (tickAgreement) {
            screen.findViewById(R.id.iv_select).performClick();
            // A one-second settle after the tick lets whatever the tick posts run before the
            // submit click is handled.
            Host.settle(Duration.ofSeconds(1));
        }
        screen.findViewById(R.id.login_submit).performClick();
    }

    @Test
    public void logsInAndOpensMainWithItsTabs() throws Exception {
        // The flow only holds if the splash led to the login screen.
        assertTrue(screen instanceof LoginActivity);
        logIn("13800138000", "abc12345", true);
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof MainActivity);

        // Home: the store, its figures and its to-dos.
        Host.waitFor(() -> Host.shows(screen, "您有1笔待处理预约单"));
        // These asserts come after a wait on the to-do text, because the home card is drawn only
        // once the backend answers. The message on each assert lists the screen's texts if it
        // fails.
        assertTrue(Host.describe(screen), Host.shows(screen, "丽颜美容·人民路店"));
        assertTrue(Host.describe(screen), Host.shows(screen, "您有1笔待处理预约单"));

        screen.findViewById(R.id.tv_workbench).performClick();
        Host.settle(Duration.ofSeconds(1));
        // The tile label is read from resources so the check matches the app's own string.
        assertTrue(Host.describe(screen), Host.shows(screen, screen.getString(R.string.str_reservation_manage)));

        screen.findViewById(R.id.tv_data_analysis).performClick();
        // Data: the store's sales and service figures, drawn once the stand-in answered.
        Host.waitFor(() -> Host.shows(screen, "当前订单"));
        assertTrue(Host.describe(screen), Host.shows(screen, "本月数据"));
        // The currency sign is checked as well as the headings, so figures, not only labels, must
        // have been drawn.
        assertTrue(Host.describe(screen), Host.shows(screen, "¥"));

        screen.findViewById(R.id.tv_mine).performClick();
        Host.waitFor(() -> Host.shows(screen, "王芳"));
        assertTrue(Host.describe(screen), Host.shows(screen, "王芳"));
        assertTrue(Host.describe(screen), Host.shows(screen, "店铺状态：正常营业"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        // The agreement is ticked so the request is really sent. The backend refuses the password,
        // so following must leave the login screen in place with the server's message as the last
        // toast.
        logIn("13800138000", "wrong-password", true);
        screen = Host.follow(screen);
        assertTrue(screen instanceof LoginActivity);
        assertEquals("账号或密码错误", Host.lastToast());
    }

    @Test
    public void emptyPhoneOrUntickedAgreementIsRefusedBeforeAnyRequest() throws Exception {
        // Two refusals in turn: first the unticked agreement, then an empty phone with the
        // agreement ticked. Each is recognised by its own toast text from resources.
        logIn("13800138000", "abc12345", false);
        Host.settle(Duration.ofSeconds(1));
        assertEquals(screen.getString(R.string.str_tips_toast), Host.lastToast());

        logIn("", "abc12345", true);
        Host.settle(Duration.ofSeconds(1));
        assertEquals(screen.getString(R.string.login_mobile_input), Host.lastToast());
        // A count of zero shows neither attempt reached the backend.
        assertEquals(0, backend.calls("login"));
        assertTrue(screen instanceof LoginActivity);
    }
}
