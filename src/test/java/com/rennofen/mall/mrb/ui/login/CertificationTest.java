/*
 * Logs in before each test as the manager of store S201 with a fresh BackendStandIn; nextTask then
 * opens Mine ▸ store info and returns whichever screen the backend's task state leads to. Tests
 * drive the forms, then read the backend's records (tasks by taskCode, merchantInfos, stores,
 * identityAudits) to check what was saved, waiting where a save lands after the tap. Some tests
 * change a record before opening a screen to start from another state. pickThenTapAnotherSlot
 * holds the backend's lock so that an upload stays pending while a second photo slot is tapped.
 */
package com.rennofen.mall.mrb.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.AuditStateActivity;
import com.rennofen.mall.mrb.ui.login.act.LegalPersonAuthActivity;
import com.rennofen.mall.mrb.ui.login.act.LegalPersonAuthManualActivity;
import com.rennofen.mall.mrb.ui.login.act.SupplementStoreInfoActivity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The manager of a store whose licence is certified opens Mine ▸ store info and
 * is led to the next certification task: the legal person (ID number and an SMS code to their
 * phone, or a manual check with ID photos picked from the album), the audit result of an earlier
 * manual check and of the new one, then the store's door and team photos, services and hours. A
 * finished task lights its badge.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private BackendStandIn backend;
    private Activity main;

    @Before
    public void logInAsManagerOfANewStore() throws Exception {
        backend = BackendStandIn.start();
        main = Host.logIn("13800138012", "abc12345");
    }

    /**
     * Taps both tabs from the main screen each time, so it can be called again after a task
     * finishes to reach the next one.
     */
    private Activity nextTask() throws Exception {
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.tap(main.findViewById(R.id.rl_company_info));
        return Host.follow(main);
    }

    /**
     * Only the name varies; the ID number and the phone that gets the code are the same on every
     * call.
     */
    private void fillLegalPerson(Activity form, String name) {
        Steps.type(form, R.id.et_name, name);
        Steps.type(form, R.id.et_id_num, "330106199201010061");
        Steps.type(form, R.id.et_phone, "13900139012");
    }

    /**
     * Task records are keyed by taskCode; in these flows AUTH-S201-2 finishes with the legal
     * person and AUTH-S201-4 with the store info.
     */
    private JsonObject task(String code) {
        return Steps.record(backend, "tasks", "taskCode", code);
    }

    @Test
    public void legalPersonIsCertifiedByIdAndPhoneThenTheStoreInfoIsNext() throws Exception {
        Activity form = nextTask();
        assertTrue(Host.describe(form), form instanceof LegalPersonAuthActivity);
        fillLegalPerson(form, "赵丽");
        Steps.type(form, R.id.et_auth_code, Steps.smsCode(backend, form.findViewById(R.id.tv_get_code), "13900139012"));
        Host.tap(form.findViewById(R.id.btn_auth));
        // The finish flag is set by a request answered after the tap, so the test waits for it
        // before asserting.
        Host.waitFor(() -> task("AUTH-S201-2").get("isFinish").getAsInt() == 1);
        assertEquals(1, task("AUTH-S201-2").get("isFinish").getAsInt());
        JsonObject certificates = Steps.record(backend, "merchantInfos", "ownerCode", "S201");
        assertEquals("330106199201010061", certificates.getAsJsonObject("legalPerson").get("idNumber").getAsString());
        Steps.dialogShows("恭喜您点亮了法人实名徽章");

        Activity supplement = nextTask();
        assertTrue(Host.describe(supplement), supplement instanceof SupplementStoreInfoActivity);
        // The service options come from the backend; tapping them before this text shows would
        // find nothing.
        Host.waitFor(() -> Host.shows(supplement, "免费WiFi"));
        Host.tap(supplement.findViewById(R.id.btn_submit));
        // With nothing picked, submit is refused on the door photo first.
        assertEquals("请上传云店门头照片", Host.lastToast());
        Steps.pickPhoto(supplement, R.id.rl_store_pic);
        Steps.pickPhoto(supplement, R.id.rl_team_pic);
        Host.tapText(supplement, "美容护理");
        Host.tapText(supplement, "免费WiFi");
        Host.tap(supplement.findViewById(R.id.tv_time));
        // Each spin sets the hour wheel of the time dialog and next_back moves on: 9 becomes the
        // start and 21 the end, saved below as 09:00:00 and 21:00:00.
        Steps.spin(Steps.dialog().findViewById(R.id.hour), 9);
        Host.tap(Steps.dialog().findViewById(R.id.next_back));
        Steps.spin(Steps.dialog().findViewById(R.id.hour), 21);
        Host.tap(Steps.dialog().findViewById(R.id.next_back));
        Host.tap(supplement.findViewById(R.id.btn_submit));
        Host.waitFor(() -> task("AUTH-S201-4").get("isFinish").getAsInt() == 1);
        JsonObject store = Steps.record(backend, "stores", "storeCode", "S201");
        assertTrue(Steps.uploaded(backend, store.get("storeImage")));
        assertTrue(Steps.uploaded(backend, store.get("teamPhoto")));
        // The two photos are uploaded one by one, so their stored values must differ.
        assertTrue(!store.get("storeImage").equals(store.get("teamPhoto")));
        assertEquals("09:00:00", store.get("businessStartTime").getAsString());
        assertEquals("21:00:00", store.get("businessEndTime").getAsString());
        // The saved service list holds exactly one id, 1, after the two option taps.
        assertEquals("[1]", store.get("serverTypeIds").toString());
        Steps.dialogShows("恭喜您点亮了云店完善徽章");
    }

    @Test
    public void legalPersonMustBeTheOneOnTheLicenceAndTheCodeIsAskedFor() throws Exception {
        Activity form = nextTask();
        fillLegalPerson(form, "赵丽");
        Host.tap(form.findViewById(R.id.btn_auth));
        // Without a code the form stops before any request, so no apply call is made.
        assertEquals("请输入验证码", Host.lastToast());
        assertEquals(0, backend.calls("app/store/apply"));

        // Same ID number and phone, but a name that differs in one character from the licence's
        // legal person; the server refuses it and the task stays unfinished.
        fillLegalPerson(form, "赵莉");
        Steps.type(form, R.id.et_auth_code, Steps.smsCode(backend, form.findViewById(R.id.tv_get_code), "13900139012"));
        Host.tap(form.findViewById(R.id.btn_auth));
        assertEquals("真实姓名与营业执照上的法人姓名不一致", Steps.toast("真实姓名与营业执照上的法人姓名不一致"));
        assertEquals(0, task("AUTH-S201-2").get("isFinish").getAsInt());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void rejectedManualCheckShowsTheReasonAndLeadsToANewOne() throws Exception {
        Activity form = nextTask();
        // The backend already holds a rejected manual check for this store, so this screen shows
        // that state and its reason.
        Host.tap(form.findViewById(R.id.tv_manual_audit));
        Activity state = Host.follow(form);
        assertTrue(Host.describe(state), state instanceof AuditStateActivity);
        assertTrue(Host.describe(state), Host.shows(state, "审核未通过"));
        assertTrue(Host.describe(state), Host.shows(state, "手持证件照不清晰，请重新上传"));

        Host.tap(state.findViewById(R.id.tv_auth_again));
        Activity manual = Host.follow(state);
        assertTrue(Host.describe(manual), manual instanceof LegalPersonAuthManualActivity);
        Host.tap(manual.findViewById(R.id.btn_submit));
        assertEquals("请上传身份证头像面", Host.lastToast());
        // Submitting before any photo is refused on the form: no certification request is sent.
        assertEquals(0, backend.calls("app/store/submitCertificationApply"));

        Steps.pickPhoto(manual, R.id.iv_id_card_front);
        Steps.pickPhoto(manual, R.id.iv_id_card_back);
        Steps.pickPhoto(manual, R.id.iv_hold_id_card);
        fillLegalPerson(manual, "赵丽");
        // Opens the date dialog, then confirms and cancels on the latest dialog; tv_long_period
        // then sets the end date that is checked below as 2999-12-31.
        Host.tap(manual.findViewById(R.id.iv_calendar));
        Host.tapText(Steps.dialog(), "确定");
        Host.tapText(Steps.dialog(), "取消");
        Host.tap(manual.findViewById(R.id.tv_long_period));
        Steps.type(manual, R.id.et_code, Steps.smsCode(backend, manual.findViewById(R.id.tv_get_code), "13900139012"));
        Host.tap(manual.findViewById(R.id.btn_submit));
        Activity audited = Host.follow(manual);
        assertTrue(Host.describe(audited), Host.shows(audited, "审核中"));
        // Index 1 is the audit this submit created; index 0 is the earlier rejected one.
        JsonObject audit = backend.records("identityAudits").get(1).getAsJsonObject();
        // auditState 1 is the state this screen shows as under review;
        // passedManualCheckShowsItPassed sets 2 to get the passed text.
        assertEquals(1, audit.get("auditState").getAsInt());
        assertEquals("2999-12-31", audit.get("endDate").getAsString());
        for (String photo : new String[]{"frontSideImage", "backSideImage", "holdIdPhoto"}) {
            assertTrue(photo, Steps.uploaded(backend, audit.get(photo)));
        }
    }

    /** While the front photo is still on its way, a tap on the back slot is refused and the photo lands in the front slot. */
    @Test
    public void idPhotoTappedAwayFromWhileUploadingLandsInItsOwnSlot() throws Exception {
        Activity form = nextTask();
        Host.tap(form.findViewById(R.id.tv_manual_audit));
        Activity state = Host.follow(form);
        Host.tap(state.findViewById(R.id.tv_auth_again));
        Activity manual = Host.follow(state);
        ImageView front = manual.findViewById(R.id.iv_id_card_front);
        ImageView back = manual.findViewById(R.id.iv_id_card_back);
        // The same two ImageViews serve as the slots tapped and as the pictures checked.
        pickThenTapAnotherSlot(manual, front, back, front, back);
    }

    /** While the door photo is still on its way, a tap on the team photo is refused and the door photo lands as such. */
    @Test
    public void storePhotoTappedAwayFromWhileUploadingLandsInItsOwnSlot() throws Exception {
        // Marking the legal-person task finished in the record makes nextTask lead straight to the
        // store-info screen.
        task("AUTH-S201-2").addProperty("isFinish", 1);
        Activity supplement = nextTask();
        pickThenTapAnotherSlot(supplement, supplement.findViewById(R.id.rl_store_pic), supplement.findViewById(R.id.rl_team_pic),
                supplement.findViewById(R.id.iv_store_face), supplement.findViewById(R.id.iv_team));
    }

    /**
     * Picks a photo from the first slot and, while its upload is still on its way, taps the second slot,
     * which is refused; the photo then lands in the first slot's picture and not in the second's.
     */
    private void pickThenTapAnotherSlot(Activity screen, View first, View second, ImageView firstPicture,
                                        ImageView secondPicture) throws Exception {
        synchronized (backend) {   // the stand-in answers nothing until the second slot was tapped
            // Inside the lock the upload gets no answer, so the toast below is checked while it is
            // still pending.
            Host.tap(first);
            Host.tap(Steps.dialog().findViewById(R.id.photo_album));
            Host.pickFromGallery(screen, 1);
            // Dismisses the loading dialog by back press while the upload is still pending, before
            // the second slot is tapped.
            LoadingDialog.getDialog().onBackPressed();
            Host.tap(second);
            assertEquals("当前有图片正在上传中，请稍后再试", Host.lastToast());
        }
        // Waits for either picture, so a photo landing in the wrong slot also ends the wait and
        // fails on the asserts instead of timing out.
        Host.waitFor(() -> firstPicture.getDrawable() != null || secondPicture.getDrawable() != null);
        assertNotNull(firstPicture.getDrawable());
        assertNull(secondPicture.getDrawable());
    }

    /** A manual check the back office has passed shows as passed. */
    @Test
    public void passedManualCheckShowsItPassed() throws Exception {
        // Setting auditState to 2 on the existing audit before opening the screen puts that check
        // in the passed state.
        Steps.record(backend, "identityAudits", "objCode", "S201").addProperty("auditState", 2);
        Activity form = nextTask();
        Host.tap(form.findViewById(R.id.tv_manual_audit));
        Activity state = Host.follow(form);
        assertTrue(Host.describe(state), state instanceof AuditStateActivity);
        assertTrue(Host.describe(state), Host.shows(state, "审核通过"));
    }
}
