/*
 * Drives the beautician profile screen against the backend set up in startBackend. Each test logs
 * in afresh through profile() and checks both the screen and the employee record that stored()
 * finds in the backend's employees list. A field is edited by tapping it, answering the dialog or
 * child screen it opens, and then reading the record back. Child screens started for a result are
 * launched by hand from the recorded intent. Toasts and screen text are waited for before
 * asserting, because the saves finish after the tap returns.
 */
package com.rennofen.mall.mrb.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.coupon.Screens;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A full-time beautician's own profile (/mine/beauInfo, which no screen opens yet), edited
 * one field at a time and saved whole; the way to a new mobile is checked by an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class BeauInfoTest {

    /**
     * Replaced before every test by startBackend; the tests read its records and object store
     * directly.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /** The full-time beautician logs in and opens the profile. */
    private static Activity profile() throws Exception {
        // Logs in as the full-time beautician, then routes by ARouter from the main screen;
        // Host.follow is what picks up the screen that navigation started.
        Activity main = Host.logIn("13800138001", "abc12345");
        ARouter.getInstance().build("/mine/beauInfo").navigation(main);
        Activity profile = Host.follow(main);
        // The beautician's name appearing is the sign the profile data has arrived, so callers can
        // tap fields at once.
        Host.waitFor(() -> Host.shows(profile, "李娜"));
        return profile;
    }

    private JsonObject stored() {
        // Linear scan of the employees list for code E1002, the beautician profile() logs in as.
        // It returns null when no record has that code, and the callers' get calls would then
        // throw.
        for (int i = 0; i < backend.records("employees").size(); i++) {
            JsonObject e = backend.records("employees").get(i).getAsJsonObject();
            if ("E1002".equals(e.get("employeeCode").getAsString())) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void beauticianChangesTheGenderThenUploadsCertificatesAndAnIntroductionPicture() throws Exception {
        Activity profile = profile();
        assertTrue(Host.describe(profile), Host.shows(profile, "全职"));
        assertTrue(Host.describe(profile), Host.shows(profile, "丽颜美容·人民路店"));

        // Tapping the gender opens a dialog whose iv_shot choice is saved with no further tap, so
        // the test waits for the success toast before reading the record.
        Host.tap(profile.findViewById(R.id.tv_gender));
        Dialog genders = ShadowDialog.getLatestDialog();
        Host.tap(genders.findViewById(R.id.iv_shot));
        Host.waitFor(() -> "个人信息保存成功".equals(Host.lastToast()));
        assertEquals("个人信息保存成功", Host.lastToast());
        assertEquals("男", ((TextView) profile.findViewById(R.id.tv_gender)).getText().toString());
        JsonObject saved = stored();
        // Gender is stored as a number, 1 for the 男 now shown. The name still being present shows
        // the other fields came through the save.
        assertEquals(1, saved.get("gender").getAsInt());
        assertEquals("李娜", saved.get("userName").getAsString());

        // Two skill certificates from the gallery, uploaded, then saved with the profile
        Host.tap(profile.findViewById(R.id.ll_certificates));
        // Robolectric records an activity started for a result instead of running it, so the
        // certificates screen is launched here from that recorded intent.
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        Activity certificates = Host.launch(asked.intent);
        RecyclerView grid = certificates.findViewById(R.id.recyclerView);
        Host.tap(grid.getChildAt(0).findViewById(R.id.upload_certificat_iv));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_album));
        Host.pickFromGallery(certificates, 2);
        // Two picked pictures bring the item count to 3, so the grid keeps one cell besides the
        // pictures (the upload cell tapped at position 0). Waiting on the count covers the time
        // the picks take to appear.
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        Host.tap(certificates.findViewById(R.id.tv_save));
        Host.waitFor(certificates::isFinishing);
        Screens.back(certificates, profile);
        // saved is the record fetched before the certificates were added. Reading it again works
        // only because the backend updates that same JsonObject in place. Its certificate field is
        // a JSON array held as a string.
        JsonArray stored = JsonParser.parseString(saved.get("certificate").getAsString()).getAsJsonArray();
        assertEquals(2, stored.size());
        // Each stored URL is the image host prefix plus the object store key, so stripping the
        // prefix gives the key whose non-empty bytes prove the upload.
        String key = stored.get(0).getAsString().substring("https://images.example/".length());
        assertTrue(stored.toString(), backend.objectStore.object(key).length > 0);

        // and a picture of the introduction, from the gallery
        Host.tap(profile.findViewById(R.id.tv_userDetails));
        asked = shadowOf(profile).getNextStartedActivityForResult();
        Activity intro = Host.launch(asked.intent);
        // The introduction screen is put into edit mode first, then an image piece is added
        // through the album dialog.
        Host.tap(intro.findViewById(R.id.btn_editor));
        Host.tap(intro.findViewById(R.id.btn_addImg));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_album));
        Host.pickFromGallery(intro, 1);
        // The title bar's right text submits the introduction. The record is then polled rather
        // than read once.
        Host.tap(((CommonTitleBar) intro.findViewById(R.id.titlebar)).getRightTextView());
        Screens.back(intro, profile);
        JsonObject employee = saved;
        // Polls the same in-place record until its introduction string holds an image URL.
        Host.waitFor(() -> employee.get("introduction").getAsString().contains("https://images.example/"));
        JsonArray introduction = JsonParser.parseString(employee.get("introduction").getAsString()).getAsJsonArray();
        // The introduction is a JSON array of pieces, each carrying a value. The newest picture is
        // the last piece, and its URL is checked in the object store as the certificates were.
        String picture = introduction.get(introduction.size() - 1).getAsJsonObject().get("value").getAsString();
        assertTrue(picture, backend.objectStore.object(picture.substring("https://images.example/".length())).length > 0);
        // The certificates saved earlier must still number two after the introduction save, so
        // saving one part leaves the other intact.
        assertEquals(2, JsonParser.parseString(employee.get("certificate").getAsString()).getAsJsonArray().size());
    }

    /** Opens 个人介绍 from the profile, starts editing and adds one piece of text. */
    private static Activity introWithAText(Activity profile) throws Exception {
        Host.tap(profile.findViewById(R.id.tv_userDetails));
        // Here Host.follow picks up the introduction screen, unlike the first test, which launches
        // it from the recorded result intent.
        Activity intro = Host.follow(profile);
        Host.tap(intro.findViewById(R.id.btn_editor));
        Host.tap(intro.findViewById(R.id.btn_addText));
        ((EditText) intro.findViewById(R.id.et_text)).setText("从业八年，擅长皮肤管理");
        Host.tap(intro.findViewById(R.id.btn_sure));
        return intro;
    }

    @Test
    public void aTextOnlyIntroductionIsStored() throws Exception {
        Activity profile = profile();
        Activity intro = introWithAText(profile);
        Host.tap(((CommonTitleBar) intro.findViewById(R.id.titlebar)).getRightTextView());
        Screens.back(intro, profile);
        Host.waitFor(() -> "个人信息保存成功".equals(Host.lastToast()));
        // Only a substring check: the stored introduction string is not parsed into pieces here.
        assertTrue(stored().get("introduction").getAsString().contains("从业八年，擅长皮肤管理"));
    }

    @Test
    public void deletingTheLastPieceOfTheIntroductionPutsItsToolsAway() throws Exception {
        Activity profile = profile();
        Activity intro = introWithAText(profile);
        Host.tapText(intro, "从业八年，擅长皮肤管理");
        Host.tap(intro.findViewById(R.id.tv_delete));
        assertFalse(Host.describe(intro), Host.shows(intro, "从业八年，擅长皮肤管理"));
        // isShown is false also when any parent is hidden, so this passes whether the delete tool
        // itself or its whole bar is put away.
        assertFalse(Host.describe(intro), intro.findViewById(R.id.tv_delete).isShown());
    }

    /** The phone turns while the nickname sheet is open; the sheet shown again still closes on 确定. */
    @Test
    public void theNicknameSheetShownAgainAfterTheScreenIsRebuiltClosesOnSubmit() throws Exception {
        Activity profile = profile();
        Host.tap(profile.findViewById(R.id.tv_nickName));
        // recreate() rebuilds the activity as a configuration change does. Settling for a second
        // lets the sheet be shown again before the latest dialog is taken.
        profile.recreate();
        Host.settle(Duration.ofSeconds(1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_serviceName)).setText("娜娜");
        Host.tap(sheet.findViewById(R.id.btn_submit));
        // The sheet found after the rebuild must be the one the submit button closes.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aNewMobileIsReachedOnlyWithTheRightSmsCode() throws Exception {
        Activity profile = profile();

        Host.tap(profile.findViewById(R.id.tv_mobile));
        Activity verify = Host.follow(profile);
        // Asks for a code, then types one that cannot match. If the last code sent to the login
        // mobile is 000000 the test types 111111, otherwise 000000, so the first submit always
        // meets the wrong-code toast.
        Host.tap(verify.findViewById(R.id.tv_get_code));
        ((EditText) verify.findViewById(R.id.et_code)).setText("000000".equals(backend.lastSmsCode("13800138001")) ? "111111" : "000000");
        Host.tap(verify.findViewById(R.id.btn_submit));
        Host.waitFor(() -> "验证码错误".equals(Host.lastToast()));
        assertEquals("验证码错误", Host.lastToast());
        ((EditText) verify.findViewById(R.id.et_code)).setText(backend.lastSmsCode("13800138001"));
        // The code actually sent, read back from the backend's SMS record, then gets through.
        Host.tap(verify.findViewById(R.id.btn_submit));

        Activity update = Host.follow(verify);
        // Only the right code leads on to the mobile update screen.
        assertEquals("UpdateMobileActivity", update.getClass().getSimpleName());
        ((EditText) update.findViewById(R.id.et_mobile)).setText("13800138066");
        Host.tap(update.findViewById(R.id.tv_get_code));
        // A non-null last code for the new number shows the update screen asked the backend to
        // send one there.
        assertTrue(backend.lastSmsCode("13800138066") != null);
    }
}
