/*
 * Drives staff management end to end against a fresh backend for each test. The @Before step logs
 * in as the store manager and sets main and staff to the main and staff management screens;
 * openStaff and logOut reuse and replace these fields, so after a second login the tests work on
 * the new screens. Role sheets, dialogs and drop-downs are handled by pickRoles, dialogView and
 * pickInList, each acting on the latest dialog or popup Robolectric recorded. Saved employees are
 * checked through the backend's employees records, looked up by code with employee.
 */
package com.rennofen.mall.mrb.ui.staff;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.LoginActivity;
import com.rennofen.mall.mrb.ui.mine.act.AddStaffEditActivity;
import com.rennofen.mall.mrb.ui.mine.act.AddStaffSuccessActivity;
import com.rennofen.mall.mrb.ui.mine.act.StaffInformDetailActivity;
import com.rennofen.mall.mrb.ui.mine.act.StaffManageSelectPostActivity;
import com.rennofen.mall.mrb.ui.mine.act.StaffLableSelectActivity;
import com.rennofen.mall.mrb.ui.mine.act.StaffManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store manager opens 员工管理 on the workbench, filters the staff by post, adds a
 * beautician with an avatar and personal labels, and disables and deletes one from its detail, who
 * is then refused at login.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    /**
     * Fresh per test; its employees records and call counts hold what the app saved.
     */
    private BackendStandIn backend;
    /**
     * main and staff are reassigned by each openStaff, so after a second login they point at the
     * new screens.
     */
    private Activity main;
    private Activity staff;

    @Before
    public void openStaffManagement() throws Exception {
        backend = BackendStandIn.start();
        // Every test starts on the store manager's loaded staff list.
        openStaff("13800138000");
    }

    private void openStaff(String phone) throws Exception {
        main = Host.logIn(phone, "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        Host.tapText(main, "员工管理");
        staff = Host.follow(main);
        assertTrue(staff instanceof StaffManagementActivity);
        // A seeded employee's name showing means the list has loaded.
        Host.waitFor(() -> Host.shows(staff, "李娜"));
    }

    @Test
    public void listsTheStoresStaffAndFiltersByPost() throws Exception {
        assertTrue(Host.describe(staff), Host.shows(staff, "王芳"));
        // This name is not in this store's list at all.
        assertFalse(Host.shows(staff, "张敏"));

        // Opens the filter panel, then the post picker, which is a screen of its own.
        Host.tap(staff.findViewById(R.id.rl_iv_filter));
        Host.tap(staff.findViewById(R.id.tv_select_post));
        Activity posts = Host.follow(staff);
        assertTrue(posts instanceof StaffManageSelectPostActivity);
        Host.waitFor(() -> Host.shows(posts, "美容师"));
        Host.tapText(posts, "美容师");
        Host.tap(posts.findViewById(R.id.tv_confirm));
        // Robolectric doesn't deliver the picker's result by itself, so it is handed to the staff
        // screen before the panel's confirm applies the filter.
        shadowOf(staff).receiveResult(posts.getIntent(), shadowOf(posts).getResultCode(),
                shadowOf(posts).getResultIntent());
        Host.tap(staff.findViewById(R.id.tv_confirm));
        // Filtering by 美容师 drops the other employee from the list.
        Host.waitFor(() -> !Host.shows(staff, "王芳"));
        assertTrue(Host.describe(staff), Host.shows(staff, "李娜"));
        assertFalse(Host.shows(staff, "王芳"));
    }

    /** The boss's 湖滨店 still has its store info to do, so 员工管理 asks for the certification. */
    @Test
    public void theTipAsksForACertificationAStoreStillLacks() throws Exception {
        // The manager logs out first, so the next login is the boss's.
        logOut();
        openStaff("13800138009");
        assertTrue(Host.describe(staff), staff.findViewById(R.id.ll_top_tip).isShown());
    }

    /** Service types and personal labels are a beautician's; a receptionist's form has neither. */
    @Test
    public void onlyABeauticiansFormAsksForServiceTypesAndLabels() throws Exception {
        Host.tapText(staff, "添加员工");
        Activity add = Host.follow(staff);
        // The form's views come after an asynchronous load, so the test waits for the role field.
        Host.waitFor(() -> add.findViewById(R.id.tv_jobrole) != null);
        // A new employee's form hides the position level row and asks for a login account.
        assertFalse(Host.describe(add), add.findViewById(R.id.ll_position_level).isShown());
        assertEquals("请输入登录账号", ((EditText) add.findViewById(R.id.tv_beauticianCode)).getHint().toString());
        // With only reception ticked, neither service types nor the label row show.
        pickRoles(add, "前台接待");
        assertFalse(Host.describe(add), add.findViewById(R.id.rv_discipline).isShown());
        assertFalse(Host.describe(add), add.findViewById(R.id.tv_select_label).isShown());

        // pickRoles taps each name, so 前台接待 is unticked again while 专职手艺人 is ticked; service types
        // and labels then show.
        pickRoles(add, "前台接待", "专职手艺人");
        assertTrue(Host.describe(add), Host.shows(add, "美容护理"));
        assertTrue(Host.describe(add), add.findViewById(R.id.tv_select_label).isShown());
    }

    /** A beautician who also receives guests is still asked for service types and labels. */
    @Test
    public void aBeauticianWhoAlsoReceivesGuestsKeepsServiceTypesAndLabels() throws Exception {
        Host.tapText(staff, "添加员工");
        Activity add = Host.follow(staff);
        Host.waitFor(() -> add.findViewById(R.id.tv_jobrole) != null);
        // The roles are tapped in the reverse order of the previous test; both end up ticked.
        pickRoles(add, "专职手艺人", "前台接待");
        assertTrue(Host.describe(add), Host.shows(add, "美容护理"));
        assertTrue(Host.describe(add), add.findViewById(R.id.tv_select_label).isShown());
    }

    /** 确定 tapped on the role sheet before its roles have come does nothing; the roles then ticked are taken. */
    @Test
    public void theRoleSheetConfirmedBeforeItsRolesComeWaitsForThem() throws Exception {
        Host.tapText(staff, "添加员工");
        Activity add = Host.follow(staff);
        Host.waitFor(() -> add.findViewById(R.id.tv_jobrole) != null);
        // performClick and executePendingTransactions show the sheet at once, before the roles
        // request has answered.
        add.findViewById(R.id.tv_jobrole).performClick();
        ((FragmentActivity) add).getSupportFragmentManager().executePendingTransactions();   // the sheet shows, empty
        View roles = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming the empty sheet leaves it open, which the taps below on the same decor view
        // rely on.
        Host.tapText(roles, "确定");
        Host.waitFor(() -> Host.withText(roles, "专职手艺人") != null);
        Host.tapText(roles, "专职手艺人");
        Host.tapText(roles, "确定");
        // Only the role ticked once the roles had arrived reaches the form.
        assertEquals("专职手艺人", ((TextView) add.findViewById(R.id.tv_jobrole)).getText().toString());
    }

    /** Ticks (or unticks) these roles in the role picker and confirms. */
    private static void pickRoles(Activity add, String... names) {
        Host.tap(add.findViewById(R.id.tv_jobrole));
        // Waits for the first named role in the sheet, so the roles have loaded before anything is
        // tapped.
        Host.waitFor(() -> Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), names[0]) != null);
        View roles = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String name : names) {
            Host.tapText(roles, name);
        }
        Host.tapText(roles, "确定");
    }

    @Test
    public void addsAnEmployeeWhoThenShowsInTheList() throws Exception {
        Host.tapText(staff, "添加员工");
        Activity add = Host.follow(staff);
        assertTrue(add instanceof AddStaffEditActivity);
        Host.waitFor(() -> add.findViewById(R.id.tv_name) != null);
        ((EditText) add.findViewById(R.id.tv_name)).setText("周婷");
        Host.tap(add.findViewById(R.id.tv_gender));
        // dialogView finds the id in whatever dialog opened last, here the one the gender field
        // opened.
        Host.tap(dialogView(R.id.iv_album));
        Host.tap(add.findViewById(R.id.tv_age));
        // Confirms the age picker at its initial value.
        Host.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) add.findViewById(R.id.tv_beauticianCode)).setText("13900139010");
        ((EditText) add.findViewById(R.id.tv_mobile)).setText("13900139010");
        ((EditText) add.findViewById(R.id.et_work_year)).setText("2");
        ((EditText) add.findViewById(R.id.et_work_id)).setText("A0103");
        Host.tap(add.findViewById(R.id.tv_jobrole));
        Host.waitFor(() -> Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "专职手艺人") != null);
        View roles = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.tapText(roles, "专职手艺人");
        Host.tapText(roles, "确定");
        // The service type option shows only once the beautician role is chosen.
        Host.tapText(add, "美容护理");
        assertTrue(Host.describe(add), Host.shows(add, "每添加一名员工，企业奖励10积分"));

        // a beautician's personal labels, picked by group
        Host.tap(add.findViewById(R.id.tv_select_label));
        Activity labels = Host.follow(add);
        assertTrue(labels instanceof StaffLableSelectActivity);
        // Labels are grouped; tapping the group shows its labels, one is ticked, and tv_sure
        // confirms.
        Host.waitFor(() -> Host.shows(labels, "专长"));
        Host.tapText(labels, "专长");
        Host.tapText(labels, "皮肤管理");
        Host.tap(labels.findViewById(R.id.tv_sure));

        // the avatar, picked in the gallery, goes to the object store
        Host.tap(add.findViewById(R.id.ll_icon));
        Host.tap(dialogView(R.id.iv_album));
        // Host.pickFromGallery hands the form a picked image, as the gallery would.
        Host.pickFromGallery(add, 1);

        Host.tap(add.findViewById(R.id.btn_sure));
        // A successful save opens the success screen; otherwise the last toast becomes the
        // assert's message.
        assertTrue(Host.lastToast(), Host.follow(add) instanceof AddStaffSuccessActivity);
        // The new employee is the last record; personalLabelIds must hold only the picked label,
        // id 202.
        JsonObject saved = backend.records("employees").get(backend.records("employees").size() - 1).getAsJsonObject();
        assertEquals("周婷", saved.get("userName").getAsString());
        assertEquals("S101", saved.get("storeCode").getAsString());
        assertEquals("[202]", saved.get("personalLabelIds").toString());
        // The avatar URL without its host prefix is the object's key, and that object must hold
        // some bytes.
        assertTrue(backend.objectStore.object(saved.get("avatar").getAsString().replace("https://images.example/", "")).length > 0);

        // the list reloaded; the new row is below the fold, so the user searches for it
        ((EditText) staff.findViewById(R.id.et_input)).setText("周婷");
        // The search narrows the list to the new employee, shown by her work number.
        Host.waitFor(() -> Host.shows(staff, "A0103"));
        assertTrue(Host.describe(staff), Host.shows(staff, "A0103"));
        assertFalse(Host.shows(staff, "王芳"));
        Host.tapText(staff, "A0103");
        Activity detail = Host.follow(staff);
        Host.waitFor(() -> Host.shows(detail, "皮肤管理"));
        // Each row names what it holds; the rows with no value (no post, no certificate) are gone
        String rows = Host.describe(detail);
        assertTrue(rows, rows.contains("角色\n专职手艺人\n") && rows.contains("账号\n13900139010\n")
                && rows.contains("手机\n13900139010\n") && rows.contains("个人标签\n") && rows.contains("皮肤管理"));
        assertFalse(rows, rows.contains("岗位") || rows.contains("资质证书"));
    }

    @Test
    public void theFormNamesWhatIsMissingBeforeSaving() throws Exception {
        Host.tapText(staff, "添加员工");
        Activity add = Host.follow(staff);
        Host.waitFor(() -> add.findViewById(R.id.btn_sure) != null);
        Host.tap(add.findViewById(R.id.btn_sure));
        assertEquals("请输入姓名", Host.lastToast());
        ((EditText) add.findViewById(R.id.tv_name)).setText("周婷");
        Host.tap(add.findViewById(R.id.btn_sure));
        assertEquals("请选择性别", Host.lastToast());
        assertEquals(0, backend.calls("app/employee/save"));
    }

    @Test
    public void disablesThenDeletesAnEmployeeWhoThenCannotLogIn() throws Exception {
        // Opens a seeded employee's detail; 禁用 showing means it has loaded.
        Host.tapText(staff, "李娜");
        Activity detail = Host.follow(staff);
        assertTrue(detail instanceof StaffInformDetailActivity);
        Host.waitFor(() -> Host.shows(detail, "禁用"));
        // Edited to 美容师/高级美容师, the detail shows the 职级; her 美容护理 stays ticked and kept
        Host.tap(detail.findViewById(R.id.tv_edit));
        Activity edit = Host.follow(detail);
        // The edit form shows her saved post and service type, and the ticked service is drawn in
        // the highlight colour.
        Host.waitFor(() -> Host.shows(edit, "美容师") && Host.shows(edit, "美容护理"));
        assertEquals(edit.getColor(R.color.color_fe8100),
                ((TextView) Host.withText(edit.getWindow().getDecorView(), "美容护理")).getCurrentTextColor());
        Host.tap(edit.findViewById(R.id.tv_jobposition));
        // The post and level pickers are drop-down popups, picked by entry text.
        pickInList("美容师");
        Host.tap(edit.findViewById(R.id.tv_position_level));
        pickInList("高级美容师");
        Host.tap(edit.findViewById(R.id.btn_sure));
        // Saving returns to the detail, which reloads with the new level and keeps the service
        // type.
        Host.follow(edit);
        Host.waitFor(() -> Host.describe(detail).contains("职级\n高级美容师\n"));
        assertTrue(Host.describe(detail), Host.describe(detail).contains("职级\n高级美容师\n"));
        assertTrue(Host.describe(detail), Host.describe(detail).contains("服务类型\n美容护理\n"));

        Host.tap(detail.findViewById(R.id.tv_forbidden));
        // Confirming stores state 0 and leaves the edit button disabled.
        Host.tap(dialogView(R.id.tv_btn_confirm));
        Host.waitFor(() -> Host.shows(detail, "已禁用"));
        assertEquals(0, employee("E1002").get("state").getAsInt());
        assertFalse(detail.findViewById(R.id.tv_edit).isEnabled());
        assertEquals("该账号已被禁用，无法登录", refusedLogIn("13800138001"));

        // refusedLogIn logged the manager out, so the staff screen is opened again before the
        // delete.
        openStaff("13800138000");
        Host.tapText(staff, "李娜");
        Activity again = Host.follow(staff);
        Host.waitFor(() -> Host.shows(again, "已禁用"));
        Host.tap(again.findViewById(R.id.tv_delete));
        Host.tap(dialogView(R.id.tv_btn_confirm));
        // The record stays in the store with delFlag set to 1.
        assertEquals(1, employee("E1002").get("delFlag").getAsInt());
        // The reloaded detail of a deleted employee is refused, and no action is left on it
        Host.waitFor(() -> !again.findViewById(R.id.rl_button).isShown());
        assertEquals("员工不存在", Host.lastToast());
        assertFalse(Host.describe(again), Host.shows(again, "编辑") || Host.shows(again, "删除"));
        // The reopened staff list drops her and keeps the others.
        Host.waitFor(() -> !Host.shows(staff, "李娜"));
        assertFalse(Host.describe(staff), Host.shows(staff, "李娜"));
        assertTrue(Host.shows(staff, "王芳"));
        assertEquals("该账号已被删除，无法登录", refusedLogIn("13800138001"));
    }

    /** Picks this entry of the drop-down list that shows. */
    private static void pickInList(String name) {
        // The drop-down is the latest popup window the application recorded.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_spinner);
        for (int i = 0; i < list.getCount(); i++) {
            // Compares each entry to the name and clicks the matching ones, passing the position
            // as the id.
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // Settles for a second so the pick's effects run before the next step.
        Host.settle(Duration.ofSeconds(1));
    }

    private void logOut() throws Exception {
        // Logout from the mine tab asks for confirmation; follow then picks up the screen it
        // starts.
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.tap(main.findViewById(R.id.rl_logout));
        Host.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.out));
        Host.follow(main);
    }

    /** The manager logs out, then the employee tries to log in: the login screen stays, with the toast returned. */
    private String refusedLogIn(String phone) throws Exception {
        logOut();
        // submitLogIn returns the login screen; follow picks up whatever it leads to, which must
        // still be the login screen.
        Activity login = Host.follow(Host.submitLogIn(phone, "abc12345"));
        assertTrue(Host.describe(login), login instanceof LoginActivity);
        return Host.lastToast();
    }

    private JsonObject employee(String code) {
        // Scans the stored employees by code; a missing code fails the test with the code as its
        // message.
        for (com.google.gson.JsonElement e : backend.records("employees")) {
            if (code.equals(e.getAsJsonObject().get("employeeCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(code);
    }


    /**
     * Throws when no dialog has been shown; gives null when the latest dialog has no view with the
     * id.
     */
    static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView().findViewById(id);
    }
}
