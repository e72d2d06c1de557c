package com.rennofen.mall.mrb.ui.login;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.IndividualResidenceActivity;
import com.rennofen.mall.mrb.ui.login.act.ResidenceStateActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed beautician whose settlement the back office refused sends it again with a
 * new tag, address and certificate photo, sees that it was sent and then the settlement as stored;
 * sent again while in audit, it goes through the face check.
 * Nothing in the app opens the re-apply form (the tip that leads there is never shown), so it is
 * opened from Main as the settle-in state screen's "edit" opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettleInTest {

    /** Lets the form's answers in, then scrolls its list to the end, as the user does. */
    private static void scrollDown(Activity screen) {
        Host.settle(Duration.ofSeconds(2));
        RecyclerView list = screen.findViewById(R.id.beand_store_rv);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle(Duration.ofSeconds(1));
    }

    /** Opens the re-apply form from Main, as the settle-in state screen's "edit" opens it, and scrolls it down. */
    private static Activity openForm(Activity main) throws Exception {
        ARouter.getInstance().build("/login/individual_residence").withInt("MOVE_IN_CIDE", 3).navigation(main);
        Activity form = Host.follow(main);
        assertTrue(Host.describe(form), form instanceof IndividualResidenceActivity);
        scrollDown(form);
        return form;
    }

    /** Agrees to the terms and sends the form; returns the state screen, which says it was sent. */
    private static Activity send(Activity form) throws Exception {
        Host.tap(form.findViewById(R.id.read_and_agree_ll));
        Host.tap(form.findViewById(R.id.submit_post));
        Activity state = Host.follow(form);
        assertTrue(Host.describe(state), state instanceof ResidenceStateActivity);
        assertTrue(Host.describe(state), Host.shows(state, "提交成功"));
        return state;
    }

    @Test
    public void refusedBeauticianSendsTheSettlementAgainAndSeesItStored() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Activity main = Host.logIn("13800138013", "abc12345");
        // the form asks for the phone permission (to call the service line): the user allows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity form = openForm(main);
        Host.tapText(form, "美甲美睫");
        Steps.type(form, R.id.et_addressDetail, "12号楼502");
        Steps.type(form, R.id.et_work_year, "7");
        Steps.pickPhoto(form, R.id.upload_certificat_iv);
        Activity state = send(form);

        JsonObject settled = Steps.record(backend, "settlements", "employeeCode", "E2013");
        assertEquals(1, settled.get("auditState").getAsInt());
        assertEquals("12号楼502", settled.get("specificAddress").getAsString());
        assertEquals("[1,2]", settled.get("serverIds").toString());
        assertTrue(Steps.uploaded(backend, settled.getAsJsonArray("certificates").get(0)));

        Host.tap(state.findViewById(R.id.tv_check_detail));
        Activity detail = Host.follow(state);
        scrollDown(detail);
        assertTrue(Host.describe(detail), Host.shows(detail, "12号楼502"));
        assertTrue(Host.describe(detail), Host.shows(detail, "美甲美睫"));
        assertTrue(Host.describe(detail), Host.shows(detail, "7年"));

        // sent again while in audit, the settlement takes the face check, which the backend records
        send(openForm(main));
        JsonObject check = Steps.record(backend, "faceChecks", "employeeCode", "E2013");
        assertEquals(1, check.get("verifyStatus").getAsInt());
        assertEquals(1, backend.calls("auth/result/" + check.get("bizId").getAsString()));
    }
}
