/*
 * Exercises the artisan screens end to end against the in-memory backend, asserting what each
 * screen shows and what it wrote to the employees, recruits and recruitApplies records.
 * Store-manager tests reach the hub by route after login and step into its tiles; beautician and
 * boss tests log in with their own accounts and route straight to their screens. Helpers share the
 * common steps: giveReason fills the reason sheet, editForm walks from list to detail to form,
 * pickPhoto picks from the gallery, and employee and assertStored read back what was saved.
 * Records are read by index, so the tests rely on the seed order of a fresh backend.
 */
package com.rennofen.mall.mrb.ui.artisan;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.AddRecruitingActivity;
import com.rennofen.mall.mrb.ui.mine.act.AffiliatedListActivity;
import com.rennofen.mall.mrb.ui.mine.act.ArtisansDetailsActivity;
import com.rennofen.mall.mrb.ui.mine.act.ArtisansListActivity;
import com.rennofen.mall.mrb.ui.mine.act.BreakContractApplyDetailActivity;
import com.rennofen.mall.mrb.ui.mine.act.ArtisansManagerActivity;
import com.rennofen.mall.mrb.ui.mine.act.EmployeesDetailsActivity;
import com.rennofen.mall.mrb.ui.mine.act.RecruitingDetailsActivity;
import com.rennofen.mall.mrb.ui.mine.act.RecruitingInfoActivity;
import com.rennofen.mall.mrb.ui.mine.act.RecruitingListActivity;
import com.rennofen.mall.mrb.ui.mine.act.SignStoreInfoActivity;
import com.rennofen.mall.mrb.ui.mine.act.ToPostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the artisans hub the store manager lists the store's beauticians, adds one with a
 * photo, changes one's photo, ends one's employment and takes her on again by her phone, publishes
 * and stops a recruiting post and answers signing applications, from the list and the detail; a
 * beautician browses the posts and applies, and a signed one applies to end the signing,
 * which the company agrees to from the application's detail. Active artisans and a
 * post's applicants show 已认证, and an artisan's 擅长项目 survives an edit.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtisansTest {

    /**
     * Started fresh before each test; tests seed and read its records by collection name.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /** The store manager's artisans hub (/mine/artisansmanager, which no screen of the app opens). */
    private Activity artisansHub() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        // Starting the route from the logged-in main activity lets Host.follow pick up the hub as
        // the next screen.
        ARouter.getInstance().build("/mine/artisansmanager").navigation(main);
        Activity hub = Host.follow(main);
        assertTrue(hub instanceof ArtisansManagerActivity);
        return hub;
    }

    /** Opens this tile of the artisans hub; returns the list it opens, once the list shows the row. */
    private Activity hubList(String tile, String row) throws Exception {
        Activity hub = artisansHub();
        Host.tapText(hub, tile);
        Activity list = Host.follow(hub);
        // Waits for the given row, so callers act on a list that has loaded.
        Host.waitFor(() -> Host.shows(list, row));
        return list;
    }

    @Test
    public void listsTheStoresArtisansAndEndsAFullTimeOnesEmployment() throws Exception {
        Activity list = hubList("查看全部美容师", "李娜");
        assertTrue(list instanceof ArtisansListActivity);
        // Only this store's artisans are listed; active ones show 已认证 and none shows 待审核.
        assertTrue(Host.shows(list, "全职"));
        assertFalse(Host.shows(list, "王芳"));
        assertTrue(Host.shows(list, "已认证"));
        assertFalse(Host.describe(list), Host.shows(list, "待审核"));

        Host.tapText(list, "李娜");
        Activity details = Host.follow(list);
        assertTrue(details instanceof EmployeesDetailsActivity);
        Host.waitFor(() -> Host.shows(details, "解除全职"));
        squaresSideBySide(details);   // her two state squares stand side by side
        // On a full-time artisan's detail, btn_Refused ends the employment: E1002's storeCode is
        // emptied in the backend and the detail finishes.
        Host.tap(details.findViewById(R.id.btn_Refused));
        assertEquals("", employee("E1002").get("storeCode").getAsString());
        assertTrue(details.isFinishing());
        // The list reloads on return and drops her row.
        Host.waitFor(() -> !Host.shows(list, "李娜"));
        assertFalse(Host.describe(list), Host.shows(list, "李娜"));

        // found again by her phone, she is taken on anew with her own profile
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) list.findViewById(R.id.titlebar)).getRightImageButton());
        Activity add = Host.follow(list);
        Host.waitFor(() -> add.findViewById(R.id.tv_mobile) != null);
        ((EditText) add.findViewById(R.id.tv_mobile)).setText("13800138001");
        Host.waitFor(() -> add.findViewById(R.id.rl_search_result).isShown());
        assertTrue(Host.describe(add), Host.shows(add, "李娜"));
        // Confirming reattaches E1002 to store S101, so the same employee record is updated and no
        // new one is added.
        Host.tap(add.findViewById(R.id.tv_btn_confirm));
        assertEquals("添加手艺人成功", Host.lastToast());
        assertEquals("S101", employee("E1002").get("storeCode").getAsString());
        Activity again = Host.follow(add);
        Host.waitFor(() -> Host.shows(again, "李娜"));
        assertTrue(Host.describe(again), Host.shows(again, "李娜"));
    }

    /** The found beautician's card (关闭 / 确定) shows only once her phone is looked up; 关闭 puts it away. */
    @Test
    public void theFoundBeauticiansCardShowsOnlyAfterALookup() throws Exception {
        Activity hub = artisansHub();
        Host.tapText(hub, "添加美容师");
        Activity add = Host.follow(hub);
        Host.waitFor(() -> add.findViewById(R.id.tv_mobile) != null);
        // Before any lookup, the found card and its 关闭 button are absent, and the gender and age
        // fields show their hints.
        assertFalse(Host.describe(add), Host.shows(add, "关闭"));
        assertEquals("请选择性别", ((TextView) add.findViewById(R.id.tv_gender)).getHint().toString());
        assertEquals("请选择年龄", ((TextView) add.findViewById(R.id.tv_age)).getHint().toString());

        ((EditText) add.findViewById(R.id.tv_mobile)).setText("13800138001");
        Host.waitFor(() -> Host.shows(add, "李娜"));
        assertTrue(Host.describe(add), Host.shows(add, "关闭"));
        // Tapping 关闭 hides the found card, so her name no longer shows.
        Host.tapText(add, "关闭");
        assertFalse(Host.describe(add), Host.shows(add, "李娜"));
    }

    /** The first-visit guides of the hub and of the recruiting form are read and stepped through. */
    @Test
    public void theHubsAndTheRecruitingFormsGuidesAreReadAndSteppedThrough() throws Exception {
        Activity hub = artisansHub();
        // The guide shows on the hub's first visit; each tip is checked for readable text before
        // 下一步 moves on, and 我知道了 closes it.
        Host.waitFor(() -> Host.shows(hub, "在这里查看全部美容师"));
        readable(hub, "在这里查看全部美容师");
        Host.tapText(hub, "下一步");
        readable(hub, "在这里管理招募信息");
        Host.tapText(hub, "下一步");
        readable(hub, "在这里处理美容师的入驻申请");
        Host.tapText(hub, "我知道了");
        assertFalse(Host.describe(hub), Host.shows(hub, "在这里处理美容师的入驻申请"));

        // The recruiting form has its own two-step guide, checked the same way.
        Host.tapText(hub, "招募管理");
        Activity list = Host.follow(hub);
        Host.tapText(list, "发布");
        Activity add = Host.follow(list);
        Host.waitFor(() -> Host.shows(add, "填写招募标题"));
        readable(add, "填写招募标题");
        Host.tapText(add, "下一步");
        readable(add, "填写招募要求");
        Host.tapText(add, "我知道了");
        assertFalse(Host.describe(add), Host.shows(add, "填写招募要求"));
    }

    /** The guide's tip shows these words in another colour than the tip's own. */
    private static void squaresSideBySide(Activity screen) {
        // Reads the screen positions of the two state squares and requires the same top y with 待审核
        // further right, meaning they share a row.
        int[] yes = new int[2], no = new int[2];
        Host.withText(screen.getWindow().getDecorView(), "已认证").getLocationOnScreen(yes);
        Host.withText(screen.getWindow().getDecorView(), "待审核").getLocationOnScreen(no);
        assertTrue(Host.describe(screen), no[1] == yes[1] && no[0] > yes[0]);
    }

    private static void readable(Activity screen, String words) {
        TextView tip = (TextView) Host.withText(screen.getWindow().getDecorView(), words);
        assertNotNull(Host.describe(screen), tip);
        // Takes the colour of the tip's parent background, which must be a ColorDrawable or the
        // cast throws ClassCastException, and requires the text colour to differ from it.
        int paper = ((ColorDrawable) ((View) tip.getParent()).getBackground()).getColor();
        assertNotEquals(words, paper, tip.getCurrentTextColor());
    }

    @Test
    public void addsAnArtisanWithAPhotoThenChangesAnotherOnesPhoto() throws Exception {
        Activity hub = artisansHub();
        Host.tapText(hub, "添加美容师");
        Activity add = Host.follow(hub);
        // Waits for the skill labels to load before tapping one.
        Host.waitFor(() -> Host.shows(add, "面部护理"));
        Host.tapText(add, "面部护理");
        pickPhoto(add);
        ((EditText) add.findViewById(R.id.tv_name)).setText("吴倩");
        Host.tap(add.findViewById(R.id.tv_age));
        // Accepts the age picker with its default value.
        Host.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) add.findViewById(R.id.tv_mobile)).setText("13900139021");
        squaresSideBySide(add);   // 待审核 stands beside 已认证, in the same row
        Host.tapText(add, "待审核");   // the state squares say which state they pick
        Host.tap(add.findViewById(R.id.btn_sure));
        Host.waitFor(() -> "添加手艺人成功".equals(Host.lastToast()));
        // The new employee is appended as the last employees record.
        JsonObject added = backend.records("employees").get(backend.records("employees").size() - 1).getAsJsonObject();
        assertEquals("吴倩", added.get("userName").getAsString());
        // beauticianState 1 is what tapping the 待审核 square stored.
        assertEquals(1, added.get("beauticianState").getAsInt());
        assertStored(added.get("avatar").getAsString());
        Activity list = Host.follow(add);
        Host.waitFor(() -> Host.shows(list, "吴倩"));
        assertTrue(Host.describe(list), Host.shows(list, "吴倩") && Host.shows(list, "待审核"));

        // 李娜's stored photo lets her be edited as she is; a new one goes up first
        Activity edit = editForm(list, "李娜", "13800138001");
        pickPhoto(edit);
        ((EditText) edit.findViewById(R.id.et_good_at_items)).setText("深层补水");
        Host.tap(edit.findViewById(R.id.btn_sure));
        // Saving finishes the form; the backend record is read only after that.
        Host.waitFor(edit::isFinishing);
        String photo = employee("E1002").get("avatar").getAsString();
        // The avatar no longer ends with the seeded file name, and it points at an uploaded
        // object.
        assertFalse(photo.endsWith("e1002.jpg"));
        assertStored(photo);

        // her form, opened again, keeps her 擅长项目
        Activity form = editForm(list, "李娜", "13800138001");
        // Reopening the form reads the saved good-at items back into the field.
        assertEquals("深层补水", ((EditText) form.findViewById(R.id.et_good_at_items)).getText().toString());
    }

    @Test
    public void refusesASigningApplicationFromItsDetail() throws Exception {
        // The seeded application is the first recruitApplies record, which the checks below read
        // by index.
        Activity applies = hubList("签约申请", "林晓");
        Host.tapText(applies, "林晓");
        Activity detail = Host.follow(applies);
        assertTrue(detail instanceof ArtisansDetailsActivity);
        Host.waitFor(() -> Host.shows(detail, "13800138055"));
        assertTrue(Host.describe(detail), Host.shows(detail, "丽颜美容·人民路店"));
        // Refusing asks for a reason through the reason sheet; applyState 3 then records the
        // refusal along with the reason.
        giveReason(detail.findViewById(R.id.btn_Refused), "本店暂不缺人");
        JsonObject apply = backend.records("recruitApplies").get(0).getAsJsonObject();
        assertEquals(3, apply.get("applyState").getAsInt());
        assertEquals("本店暂不缺人", apply.get("reason").getAsString());
        assertTrue(detail.isFinishing());
        Host.waitFor(() -> Host.shows(applies, "已拒绝"));
        assertTrue(Host.describe(applies), Host.shows(applies, "已拒绝"));
    }

    @Test
    public void theCompanyAgreesToEndASigningFromTheApplicationsDetail() throws Exception {
        // The signed beautician asks to end the signing first, then logs out so the boss can log
        // in.
        Activity main = Host.logIn("13800138002", "abc12345");
        ARouter.getInstance().build("/mine/signstoreinfo").navigation(main);
        Activity info = Host.follow(main);
        Host.waitFor(() -> info.findViewById(R.id.tv_sign).isShown());
        giveReason(info.findViewById(R.id.tv_sign), "想去外地发展");
        info.finish();
        Host.tap(main.findViewById(R.id.tv_mine));
        // Logout goes through a confirm dialog whose button reads R.string.out; Host.follow then
        // moves past the screen that logout opens.
        Host.tap(main.findViewById(R.id.rl_logout));
        Host.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.out));
        Host.follow(main);

        Activity boss = Host.logIn("13800138009", "abc12345");
        // The boss reaches the application list by route and switches to its 解约申请 tab.
        ARouter.getInstance().build("/mine/affiliatedlist").navigation(boss);
        Activity applies = Host.follow(boss);
        Host.tapText(applies, "解约申请");
        Host.waitFor(() -> Host.shows(applies, "张敏"));
        Host.tapText(applies, "张敏");
        Activity detail = Host.follow(applies);
        assertTrue(detail instanceof BreakContractApplyDetailActivity);
        Host.waitFor(() -> Host.shows(detail, "想去外地发展"));
        Host.tap(detail.findViewById(R.id.tv_agree));
        assertTrue(detail.isFinishing());
        // The request is the second recruitApplies record; agreeing sets its applyState to 2 and
        // empties E1003's storeCode.
        assertEquals(2, backend.records("recruitApplies").get(1).getAsJsonObject().get("applyState").getAsInt());
        assertEquals("", employee("E1003").get("storeCode").getAsString());
    }

    @Test
    public void publishesARecruitingPostThenStopsIt() throws Exception {
        Activity list = hubList("招募管理", "诚聘资深美容师");
        assertTrue(list instanceof RecruitingListActivity);

        Host.tapText(list, "发布");
        Activity add = Host.follow(list);
        assertTrue(add instanceof AddRecruitingActivity);
        Host.waitFor(() -> add.findViewById(R.id.et_title) != null);
        ((EditText) add.findViewById(R.id.et_title)).setText("招聘美甲师");
        Host.tap(add.findViewById(R.id.tv_gender));
        // The gender sheet's option is tapped through its iv_album id.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_album));
        ((EditText) add.findViewById(R.id.tv_ageMin)).setText("20");
        ((EditText) add.findViewById(R.id.tv_ageMax)).setText("35");
        Host.tapText(add, "美甲");
        ((EditText) add.findViewById(R.id.et_demand)).setText("一年以上美甲经验");
        Host.tap(add.findViewById(R.id.btn_sure));
        // The new post is the second recruits record, after the seeded one.
        JsonObject post = backend.records("recruits").get(1).getAsJsonObject();
        assertEquals("招聘美甲师", post.get("title").getAsString());
        // The minimum and maximum ages are joined as 20~35, and the 美甲 label is stored with id 21.
        assertEquals("20~35", post.get("age").getAsString());
        assertEquals(21, post.getAsJsonArray("labels").get(0).getAsJsonObject().get("id").getAsInt());

        Host.waitFor(() -> Host.shows(list, "招聘美甲师"));
        Host.tapText(list, "招聘美甲师");
        Activity details = Host.follow(list);
        assertTrue(details instanceof RecruitingDetailsActivity);
        Host.waitFor(() -> details.findViewById(R.id.btn_down).getVisibility() == View.VISIBLE);
        // Stopping the post swaps btn_down for btn_up and sets its state to 1, and the list shows
        // 已停止招聘 on return.
        Host.tap(details.findViewById(R.id.btn_down));
        Host.waitFor(() -> details.findViewById(R.id.btn_up).getVisibility() == View.VISIBLE);
        assertEquals(1, post.get("state").getAsInt());
        Host.waitFor(() -> Host.shows(list, "已停止招聘"));
        assertTrue(Host.describe(list), Host.shows(list, "已停止招聘"));
    }

    @Test
    public void publishesAPostFromTheStoresPostForm() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        ARouter.getInstance().build("/mine/topost").navigation(main);
        Activity form = Host.follow(main);
        assertTrue(form instanceof ToPostActivity);
        // The form fills in the store's address from the backend, which shows it has loaded.
        Host.waitFor(() -> Host.shows(form, "杭州市人民路18号"));
        Host.tap(form.findViewById(R.id.tv_age));
        Host.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Host.tapText(form, "身体护理");
        ((EditText) form.findViewById(R.id.et_demand)).setText("熟悉肩颈推拿");
        Host.tap(form.findViewById(R.id.btn_sure));
        assertEquals("发布招募成功", Host.lastToast());
        JsonObject post = backend.records("recruits").get(1).getAsJsonObject();
        // The post takes the logged-in manager's store S101, and the 身体护理 label is stored with id
        // 12.
        assertEquals("S101", post.get("storeCode").getAsString());
        assertEquals(12, post.getAsJsonArray("labels").get(0).getAsJsonObject().get("id").getAsInt());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aPostsApplicantShowsCertified() throws Exception {
        Activity list = hubList("招募管理", "诚聘资深美容师");
        Host.tapText(list, "诚聘资深美容师");
        Activity details = Host.follow(list);
        // tv_see opens the post's applicant list, so the test waits until it is shown.
        Host.waitFor(() -> details.findViewById(R.id.tv_see) != null && details.findViewById(R.id.tv_see).isShown());
        Host.tap(details.findViewById(R.id.tv_see));
        Activity applicants = Host.follow(details);
        Host.waitFor(() -> Host.shows(applicants, "林晓"));
        assertTrue(Host.describe(applicants), Host.shows(applicants, "已认证"));
        assertFalse(Host.shows(applicants, "待审核"));
    }

    @Test
    public void aRecruitingPostNeedsATitleBeforeItIsSent() throws Exception {
        Activity hub = artisansHub();
        Host.tapText(hub, "招募管理");
        Activity list = Host.follow(hub);
        Host.tapText(list, "发布");
        Activity add = Host.follow(list);
        Host.waitFor(() -> add.findViewById(R.id.et_title) != null);
        // Submitting with no title shows a toast and sends no store/recruit request.
        Host.tap(add.findViewById(R.id.btn_sure));
        assertEquals("请输入招募标题", Host.lastToast());
        assertEquals(0, backend.calls("store/recruit"));
    }

    @Test
    public void aBeauticianAppliesToAPostAndSeesTheApplication() throws Exception {
        Activity main = Host.logIn("13800138002", "abc12345");
        ARouter.getInstance().build("/mine/recruitinginfo").navigation(main);
        Activity info = Host.follow(main);
        assertTrue(info instanceof RecruitingInfoActivity);
        Host.waitFor(() -> Host.shows(info, "诚聘资深美容师"));
        // btn_state applies to the shown post and then hides; the application is the second
        // record, from E1003, with applyState 1.
        Host.tap(info.findViewById(R.id.btn_state));
        JsonObject apply = backend.records("recruitApplies").get(1).getAsJsonObject();
        assertEquals("E1003", apply.get("beauticianCode").getAsString());
        assertEquals(1, apply.get("applyState").getAsInt());
        assertFalse(info.findViewById(R.id.btn_state).isShown());

        // The 我的申请 tab shows her application as waiting for the store's reply.
        Host.tapText(info, "我的申请");
        Host.waitFor(() -> Host.shows(info, "等待门店回复..."));
        assertTrue(Host.describe(info), Host.shows(info, "等待门店回复..."));
    }

    @Test
    public void aSignedBeauticianAppliesToEndTheSigningThenWithdraws() throws Exception {
        Activity main = Host.logIn("13800138002", "abc12345");
        ARouter.getInstance().build("/mine/signstoreinfo").navigation(main);
        Activity info = Host.follow(main);
        assertTrue(info instanceof SignStoreInfoActivity);
        Host.waitFor(() -> Host.shows(info, "丽颜美容·湖滨店"));
        // The signed store's details, including its opening hours, load before the request is
        // made.
        assertTrue(Host.describe(info), Host.shows(info, "10:00-22:00"));

        giveReason(info.findViewById(R.id.tv_sign), "家里搬迁，离门店太远");
        // type 1 marks a request to end the signing with store S102, stored with the reason typed
        // in.
        JsonObject apply = backend.records("recruitApplies").get(1).getAsJsonObject();
        assertEquals(1, apply.get("type").getAsInt());
        assertEquals("S102", apply.get("storeCode").getAsString());
        assertEquals("家里搬迁，离门店太远", apply.get("resignReason").getAsString());
        Host.waitFor(() -> info.findViewById(R.id.ll_applyState).isShown());
        assertFalse(info.findViewById(R.id.tv_sign).isShown());

        // Withdrawing sets applyState to 0 and swaps the state panel back for the sign button.
        Host.tap(info.findViewById(R.id.tv_sign_clear));
        assertEquals(0, apply.get("applyState").getAsInt());
        Host.waitFor(() -> info.findViewById(R.id.tv_sign).isShown());
        assertFalse(info.findViewById(R.id.ll_applyState).isShown());
    }

    @Test
    public void theStoreAgreesToASigningApplication() throws Exception {
        Activity applies = hubList("签约申请", "林晓");
        assertTrue(applies instanceof AffiliatedListActivity);
        assertTrue(Host.shows(applies, "申请成为签约手艺人。"));
        // Agreeing from the list row moves E1005 to store S101 with employeeType 5, and the row
        // shows 已同意.
        Host.tap(applies.findViewById(R.id.tv_agree));
        Host.waitFor(() -> Host.shows(applies, "已同意"));
        assertTrue(Host.describe(applies), Host.shows(applies, "已同意"));
        JsonObject beautician = employee("E1005");
        assertEquals("S101", beautician.get("storeCode").getAsString());
        assertEquals(5, beautician.get("employeeType").getAsInt());
    }

    @Test
    public void agreeingToABeauticianSignedElsewhereOffersToDeleteTheApplication() throws Exception {
        // Rewrites the seeded application to E1003, who is signed to S102, so agreeing meets the
        // signed-elsewhere case.
        JsonObject elsewhere = backend.records("recruitApplies").get(0).getAsJsonObject();
        elsewhere.addProperty("beauticianCode", "E1003");
        Activity applies = hubList("签约申请", "张敏");
        Host.tap(applies.findViewById(R.id.tv_agree));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.withText(dialog, "该手艺人已签约其他门店，是否删除该申请？") != null);
        Host.tapText(dialog, "删除");
        // Deleting removes the only application and leaves E1003 at S102.
        assertEquals(0, backend.records("recruitApplies").size());
        assertEquals("S102", employee("E1003").get("storeCode").getAsString());
    }

    /** Taps the button that asks for a reason, writes it in the sheet and sends it. */
    private static void giveReason(View button, String reason) {
        // The reason sheet is the latest dialog, and its et_serviceName field takes the reason.
        Host.tap(button);
        View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) reasons.findViewById(R.id.et_serviceName)).setText(reason);
        Host.tap(reasons.findViewById(R.id.btn_submit));
    }

    /** From the artisans list, opens the artisan's detail, then her edit form; returns it once it shows her phone. */
    private static Activity editForm(Activity list, String name, String mobile) throws Exception {
        Host.tapText(list, name);
        Activity details = Host.follow(list);
        Host.waitFor(() -> details.findViewById(R.id.btn_sure).isShown());
        Host.tap(details.findViewById(R.id.btn_sure));
        Activity form = Host.follow(details);
        Host.waitFor(() -> Host.shows(form, mobile));
        return form;
    }

    /** The user taps the form's 头像 square and picks a photo in the gallery from its sheet. */
    private static void pickPhoto(Activity form) throws Exception {
        // The 头像 square opens a sheet whose iv_album button leads to the gallery, and
        // Host.pickFromGallery then hands a photo back to the form.
        Host.tapText(form, "头像");
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_album));
        Host.pickFromGallery(form, 1);
    }

    private void assertStored(String address) {
        // Strips the image host prefix from the address to get the object key, then requires a
        // non-empty stored object under that key.
        assertTrue(address, backend.objectStore.object(address.replace("https://images.example/", "")).length > 0);
    }

    /**
     * Scans the employees records for a matching employeeCode; an unknown code fails the test with
     * the code as its message.
     */
    private JsonObject employee(String code) {
        for (com.google.gson.JsonElement e : backend.records("employees")) {
            if (code.equals(e.getAsJsonObject().get("employeeCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(code);
    }

}
