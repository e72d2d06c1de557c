/*
 * Logs in before each test with a fresh BackendStandIn and keeps the view of the dialog shown over
 * MainActivity, then answers it. One test follows the first link in the dialog text to a
 * WebActivity, accepts, and checks that the APP_ON_START preference is 1 and that a new start
 * shows no dialog. The other declines and checks that the screen closes, the user is logged out
 * and the preference reads 0.
 */
package com.rennofen.mall.mrb.ui.login;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.WebActivity;
import com.rennofen.mall.mrb.ui.main.act.MainActivity;
import com.rennofen.mall.mrb.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * On the first start after login the main screen asks to accept the service agreement and
 * the privacy policy; accepted once, it does not ask again; declined, the user is logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    private Activity main;
    private View agreement;

    @Before
    public void logIn() throws Exception {
        BackendStandIn.start();
        main = Host.logIn("13800138000", "abc12345");
        assertTrue(Host.describe(main), main instanceof MainActivity);
        agreement = Steps.dialog();
    }

    @Test
    public void acceptedAgreementIsReadableAndNotAskedAgain() throws Exception {
        TextView content = agreement.findViewById(R.id.dialog_content);
        assertTrue(content.getText().toString().contains("《服务协议》"));
        // The first ClickableSpan in the text is taken as the service agreement link; calling
        // onClick with the TextView runs its handler.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        Activity page = Host.follow(main);
        assertTrue(Host.describe(page), page instanceof WebActivity);
        assertTrue(Host.describe(page), Host.shows(page, "服务协议"));

        Host.tap(agreement.findViewById(R.id.right_button));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // getInt falls back to 0, so reading 1 means the accept tap wrote it.
        assertEquals(1, SPUtils.getInstance().getInt("APP_ON_START", 0));

        Activity again = Steps.start();
        assertTrue(Host.describe(again), again instanceof MainActivity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void declinedAgreementLogsOutAndCloses() {
        Host.tap(agreement.findViewById(R.id.left_button));
        assertTrue(main.isFinishing());
        assertFalse(UserUtils.isLogin());
        // 0 is read both when the key was never written and when it holds 0; either way the
        // agreement counts as not accepted.
        assertEquals(0, SPUtils.getInstance().getInt("APP_ON_START", 0));
    }
}
