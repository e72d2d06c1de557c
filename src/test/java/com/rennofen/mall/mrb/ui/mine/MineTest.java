/*
 * Starts from the store manager's home screen, logged in by logInAsStoreManager before each test,
 * and walks the Mine tab, the workbench and the message entry to the screens they open.
 * openFromMine and latestDialog wrap the two common steps: reaching a Mine row by its text, and
 * grabbing the dialog on top. employee reads a stored employee by code. Most checks pair what the
 * screen shows with what the backend stored or how often it was called, waiting first for toasts
 * or text that arrive after a request.
 */
package com.rennofen.mall.mrb.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.LoginActivity;
import com.rennofen.mall.mrb.ui.umpush.UMManufacturerPushNotifyClickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Mine tab and what it opens, from the login on: personal info, log out, about and
 * feedback, the invite code, the task center and the messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Started anew before each test; tests read its records, call counts and object store.
     */
    private BackendStandIn backend;
    /**
     * The home screen left by the login; every test starts from it.
     */
    private Activity main;

    @Before
    public void logInAsStoreManager() throws Exception {
        backend = BackendStandIn.start();
        main = Host.logIn("13800138000", "abc12345");
        // Waiting for the one-pending-appointment banner makes sure home data has loaded before
        // any test taps.
        Host.waitFor(() -> Host.shows(main, "您有1笔待处理预约单"));
    }

    private Activity openFromMine(String row) throws Exception {
        // Switches to the Mine tab first, since the row is then searched by text over the whole
        // window.
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.tapText(main.getWindow().getDecorView(), row);
        return Host.follow(main);
    }


    /**
     * Fails the test at once when no dialog is showing, and returns its decor view so callers can
     * search it by text or id.
     */
    private static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private JsonObject employee(String code) {
        // Calls records on each step, so every call sees the current list; returns null when no
        // code matches.
        for (int i = 0; i < backend.records("employees").size(); i++) {
            JsonObject e = backend.records("employees").get(i).getAsJsonObject();
            if (e.get("employeeCode").getAsString().equals(code)) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void logOutAsksFirstThenReturnsToLogin() throws Exception {
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.tap(main.findViewById(R.id.rl_logout));
        // The confirm button is found by the R.string.out text, so the test follows the app's own
        // string.
        Host.tapText(latestDialog(), main.getString(R.string.out));
        Activity screen = Host.follow(main);
        assertTrue(Host.describe(screen), screen instanceof LoginActivity);
        // Main finishing shows logging out leaves no way back to home.
        assertTrue(main.isFinishing());
    }

    @Test
    public void personalInfoChangesTheGender() throws Exception {
        Activity info = openFromMine("个人信息");
        assertEquals("PersonalInfoActivity", info.getClass().getSimpleName());
        assertTrue(Host.describe(info), Host.shows(info, "女"));
        Host.tap(info.findViewById(R.id.tv_gender));
        Host.tapText(latestDialog(), "男");
        Host.waitFor(() -> "修改成功".equals(Host.lastToast()));
        // E1001 is the logged-in store manager's record, and 1 is the stored value for 男.
        assertEquals(1, employee("E1001").get("gender").getAsInt());
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_gender)).getText().toString());

        Host.tap(info.findViewById(R.id.iv_avatar));
        Host.tap(latestDialog().findViewById(R.id.photo_album));
        Host.pickFromGallery(info, 1);
        // The avatar is polled until it holds an image URL, because the upload and save finish
        // after the pick.
        Host.waitFor(() -> employee("E1001").get("avatar").getAsString().startsWith("https://images.example/"));
        // Stripping the image host prefix leaves the object store key. Its non-empty bytes prove
        // the picture was stored, and the last toast is shown if not.
        String key = employee("E1001").get("avatar").getAsString().substring("https://images.example/".length());
        assertTrue(Host.lastToast(), backend.objectStore.object(key).length > 0);
    }

    @Test
    public void feedbackIsRefusedEmptyAndKeptWhenWritten() throws Exception {
        // Counted before opening About, so the later increase shows that opening it asks for the
        // latest version, whatever earlier screens called.
        int versionChecks = backend.calls("app/version/get/latest/info");
        Activity about = openFromMine("关于我们");
        assertEquals("AboutActivity", about.getClass().getSimpleName());
        assertTrue(backend.calls("app/version/get/latest/info") > versionChecks);
        Host.tap(about.findViewById(R.id.ll_feedback));
        Activity feedback = Host.follow(about);
        // Submitting with no text must give the empty-opinion toast and send nothing, checked by
        // zero save calls.
        Host.tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("意见不能为空", Host.lastToast());
        assertEquals(0, backend.calls("common/suggestion/save"));

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加预约提醒");
        // The picture dialog is opened by tapping the parent of rl_insert.
        Host.tap((View) feedback.findViewById(R.id.rl_insert).getParent());
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_album));
        Host.pickFromGallery(feedback, 2);
        // Two seconds pass so the picked pictures are in place before submitting.
        Host.settle(Duration.ofSeconds(2));
        Host.tap(feedback.findViewById(R.id.btn_submit));
        Host.waitFor(() -> "提交成功".equals(Host.lastToast()));
        // The first suggestions record is the one just saved; its imageUrl is a JSON array kept as
        // a string.
        assertEquals("希望增加预约提醒", backend.records("suggestions").get(0).getAsJsonObject().get("details").getAsString());
        String images = backend.records("suggestions").get(0).getAsJsonObject().get("imageUrl").getAsString();
        JsonArray pictures = JsonParser.parseString(images).getAsJsonArray();
        assertEquals(2, pictures.size());
        // Checks that the second picture's key has bytes, then that the feedback screen closed
        // itself after success.
        assertTrue(pictures.toString(), backend.objectStore.object(pictures.get(1).getAsString().substring("https://images.example/".length())).length > 0);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutOffersAnUpdateOnlyForANewerVersion() throws Exception {
        Activity about = openFromMine("关于我们");
        // With only the shown version stored, the new-version mark is gone and tapping reports the
        // app is already up to date.
        assertTrue(Host.describe(about), Host.shows(about, "版本 v1.9.1"));
        assertEquals(View.GONE, about.findViewById(R.id.tv_versionNew).getVisibility());
        Host.tap(about.findViewById(R.id.ll_version));
        Host.waitFor(() -> Host.lastToast() != null);
        assertEquals("已经是最新版本", Host.lastToast());
        // Copies the first version record and raises it to number 192, name 1.9.2. Adding it to
        // the live list is enough for the next tap to find a newer version, asked as an upgrade
        // naming 1.9.2.
        JsonObject newer = backend.records("versions").get(0).getAsJsonObject().deepCopy();
        newer.addProperty("versionNum", 192);
        newer.addProperty("versionName", "1.9.2");
        backend.records("versions").add(newer);
        Host.tap(about.findViewById(R.id.ll_version));
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(Host.withText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "是否升级到1.9.2版本？") != null);
    }

    @Test
    public void inviteCodeIsShown() throws Exception {
        Activity invite = openFromMine("邀请码");
        // The code comes from the backend, so it is waited for before the assertion.
        Host.waitFor(() -> Host.shows(invite, "LY8K2Q"));
        assertTrue(Host.describe(invite), Host.shows(invite, "LY8K2Q"));
    }

    @Test
    public void messagesListTheUnreadSystemMessage() throws Exception {
        Host.tap(main.findViewById(R.id.rl_msg));
        Activity messages = Host.follow(main);
        // The list fills after a request, so it is waited for before checking both the
        // certification notice and the new-appointment entry.
        Host.waitFor(() -> Host.shows(messages, "门店认证已通过"));
        assertTrue(Host.describe(messages), Host.shows(messages, "新的预约"));
        Host.tap(messages.findViewById(R.id.system_message_rl));
        Activity system = Host.follow(messages);
        Host.waitFor(() -> Host.shows(system, "您的门店丽颜美容·人民路店已通过营业执照认证"));
        assertTrue(Host.describe(system), Host.shows(system, "您的门店丽颜美容·人民路店已通过营业执照认证"));
    }

    @Test
    public void taskCenterShowsTheMedalsAndATasksDetail() throws Exception {
        Host.tap(main.findViewById(R.id.tv_workbench));
        Host.tapText(main.getWindow().getDecorView(), "任务中心");
        Activity tasks = Host.follow(main);
        Host.waitFor(() -> Host.shows(tasks, "完成10笔预约"));
        // 2/10 is the task's progress shown on its row.
        assertTrue(Host.describe(tasks), Host.shows(tasks, "2/10"));
        Host.tapText(tasks.getWindow().getDecorView(), "完成10笔预约");
        Activity badge = Host.follow(tasks);
        assertEquals("TaskBadgeDetailActivity", badge.getClass().getSimpleName());
        assertTrue(Host.describe(badge), Host.shows(badge, "点亮该徽章，即可获得“首页推荐位3天”奖励"));
        // An unfinished task's badge detail offers no share.
        assertFalse(Host.shows(badge, "分享"));
        // Both screens are finished by hand so the next taps go to main again.
        badge.finish();
        tasks.finish();

        Host.tapText(main.getWindow().getDecorView(), "云店认证");         // a finished medal is shared
        Activity medals = Host.follow(main);
        Host.waitFor(() -> Host.shows(medals, "营业执照认证"));
        Host.tapText(medals.getWindow().getDecorView(), "营业执照认证");
        Activity done = Host.follow(medals);
        Host.tapText(done, "分享");
        Activity share = Host.follow(done);
        Host.tapText(share, "微信");
        // Picking a share target closes the share screen.
        assertTrue(share.isFinishing());
    }

    @Test
    public void storeInfoOpensOnceNoCertificationIsLeft() throws Exception {
        int tipsAsked = backend.calls("task/getAuthTips");
        Activity info = openFromMine("云店信息");
        // Exactly one auth-tips request per opening: the store info screen is reached only after
        // the app asks whether any certification is left.
        assertEquals(tipsAsked + 1, backend.calls("task/getAuthTips"));
        assertEquals("CompanyOrStoreInfoActivity", info.getClass().getSimpleName());
    }

    @Test
    public void customerServiceCallsTheHotlineAfterAsking() throws Exception {
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.tap(main.findViewById(R.id.rl_customer_service));
        Host.tap(latestDialog().findViewById(R.id.tv_phone));
        Host.tapText(latestDialog(), "呼叫");
        // The dial intent is read from the application's shadow, where the started activity is
        // recorded.
        android.content.Intent dial = org.robolectric.Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("tel:400-1234567", dial.getDataString());
    }

    @Test
    public void aPhoneMakerNotificationWithoutAScreenOpensTheApp() throws Exception {
        // The body's after_open asks to open an activity but names none. The click screen must
        // finish and hand over to a different screen.
        Activity click = Host.launch(new Intent(main, UMManufacturerPushNotifyClickActivity.class)
                .putExtra("body", "{\"body\":{\"after_open\":\"go_activity\",\"title\":\"新预约\"}}"));
        Activity next = Host.follow(click);
        assertTrue(click.isFinishing());
        assertFalse(Host.describe(next), next instanceof UMManufacturerPushNotifyClickActivity);
    }
}
