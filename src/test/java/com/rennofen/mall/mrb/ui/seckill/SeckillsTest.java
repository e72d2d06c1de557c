/*
 * Drives the store manager's and the company's seckill screens, and a store's sign-up to platform
 * seckills, end to end against a fresh backend for each test. Screens are opened with openTile
 * from the shared coupon Screens helpers, moved between with Host.follow and back, and awaited
 * with see or gone on visible text. openForm and fillIn fill in a whole seckill except its price
 * and quantity, which each test types before publishing. The tests then read the backend's
 * seckills and platformSignUps records, with seckill finding an activity by its code, to check
 * what was stored.
 */
package com.rennofen.mall.mrb.ui.seckill;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.PublishSecKillActivity;
import com.rennofen.mall.mrb.ui.mine.act.SecKillManageActivity;
import com.rennofen.mall.mrb.ui.mine.fragment.SecKillStorePublishFragment;
import com.rennofen.mall.mrb.ui.order.Ui;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.rennofen.mall.mrb.host.Host.withText;
import static com.rennofen.mall.mrb.ui.coupon.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A store's seckills and the platform's, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class SeckillsTest {

    /**
     * Its stored records and call counts are what the tests check after each action on screen.
     */
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // A fresh start per test, so the seeded seckills are in their original states in every
        // test.
        backend = BackendStandIn.start();
    }

    /**
     * Reads the stored records afresh on each call and scans them by actCode; gives null when no
     * record has the code.
     */
    private JsonObject seckill(String code) {
        for (int i = 0; i < backend.records("seckills").size(); i++) {
            JsonObject act = backend.records("seckills").get(i).getAsJsonObject();
            if (code.equals(act.get("actCode").getAsString())) {
                return act;
            }
        }
        return null;
    }

    /** Logs in and opens the seckill form from the seckill list's title bar. */
    private static Activity openForm(String phone) throws Exception {
        // The seckill list's title bar holds the entry to the publish form in its right text.
        Activity list = openTile(phone, R.string.str_sec_kill);
        Host.tap(((CommonTitleBar) list.findViewById(R.id.title_bar)).getRightTextView());
        Activity post = Host.follow(list);
        // The project chooser's label showing means the form is ready.
        see(post, "选择项目");
        return post;
    }

    /**
     * Fills in the seckill form: title, start and end, 30 minutes to cancel, no buying limit, and the
     * project, which the project list shows with its sales; a project not on sale is not offered.
     */
    private static void fillIn(Activity post, String title, String project, int sold) throws Exception {
        type(post, R.id.et_title, title);
        // The shared pickStartAndEnd fills both time fields from their pickers.
        pickStartAndEnd(post.findViewById(R.id.tv_start_time), post.findViewById(R.id.tv_end_time));
        Host.tap(post.findViewById(R.id.tv_cancel_duration));
        // The duration dialog offers fixed choices; the 30-minute one is later stored as
        // cancelTime 30.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_duration_30));
        Host.tap(post.findViewById(R.id.tv_not_limit_buy));
        Host.tap(post.findViewById(R.id.tv_choose_item));
        Activity items = Host.follow(post);
        see(items, project);
        // Each project row shows its sales as "销量 " and the count, e.g. sold 31 gives "销量 31".
        assertEquals("销量 " + sold, ((TextView) Ui.inRow(items, project, R.id.tv_sale_num)).getText().toString());
        assertFalse(Host.describe(items), Host.shows(items, "头皮养护精华疗程"));   // 未上架
        // Ticks the row, confirms, and returns to the form, which then shows the chosen project.
        Host.tap(Ui.inRow(items, project, R.id.rl_select));
        Host.tap(items.findViewById(R.id.tv_confirm));
        back(items, post);
        see(post, project);
    }

    @Test
    public void storeManagerPublishesASeckillThatThenShowsInTheList() throws Exception {
        Activity list = openTile("13800138000", R.string.str_sec_kill);
        // The store manager's account lands on the manage screen, showing its own store's seckills
        // only.
        assertTrue(list instanceof SecKillManageActivity);
        see(list, "补水护理限时秒杀");
        assertFalse(Host.describe(list), Host.shows(list, "美白焕肤秒杀"));   // the other store's

        Host.tap(((CommonTitleBar) list.findViewById(R.id.title_bar)).getRightTextView());
        Activity post = Host.follow(list);
        assertTrue(post instanceof PublishSecKillActivity);
        see(post, "选择项目");
        fillIn(post, "护理周秒杀", "肩颈舒缓按摩", 31);
        // The filled-in times and the order's auto-cancel time each say what they are
        for (String caption : new String[]{"活动开始时间", "活动结束时间", "订单自动取消时长"}) {
            assertTrue(Host.describe(post), Host.shows(post, caption));
        }
        assertEquals("30分钟", ((TextView) post.findViewById(R.id.tv_cancel_duration)).getText().toString());
        // Publishing with no seckill price is refused with a toast that names the project.
        Host.tap(post.findViewById(R.id.tv_btn_publish));
        assertEquals("肩颈舒缓按摩 未输入秒杀价", Host.lastToast());
        type(post, R.id.et_sec_kill_price, "99");
        type(post, R.id.et_num, "10");
        Host.tap(post.findViewById(R.id.tv_btn_publish));
        // The form finishes only after a successful publish, so waiting on isFinishing waits for
        // the reply.
        Host.waitFor(post::isFinishing);
        assertEquals("发布成功", Host.lastToast());
        back(post, list);

        // Back on the list, the new seckill shows by its title.
        see(list, "护理周秒杀");
        // The new activity is looked up by the code SK1004; its stored cancelTime and first
        // project's price match what the form was given.
        JsonObject saved = seckill("SK1004");
        assertEquals(30, saved.get("cancelTime").getAsInt());
        assertEquals("99", saved.getAsJsonArray("secKillProjectResults").get(0).getAsJsonObject().get("actPrice").getAsString());
    }

    @Test
    public void theBossPublishesASeckillToAStorePickedInTheStorePicker() throws Exception {
        // The company's account opens a form with a store row, unlike the store manager's.
        Activity post = openForm("13800138009");
        // the company's form names its store row and asks for it first
        TextView store = post.findViewById(R.id.tv_belong_store);
        assertTrue(store.isShown());
        assertEquals("请选择归属云店", store.getHint().toString());
        // Projects can't be chosen until a store is picked; a toast says so.
        Host.tap(post.findViewById(R.id.tv_choose_item));
        assertEquals("请先选择归属云店", Host.lastToast());

        // pickStore picks the store by name in the picker that the row opens; the form then
        // reports one store chosen.
        pickStore(post, post.findViewById(R.id.ll_belong_store), "丽颜美容·湖滨店");
        see(post, "已选1家云店");
        fillIn(post, "湖滨店焕肤秒杀", "美白焕肤疗程", 12);
        type(post, R.id.et_sec_kill_price, "199");
        type(post, R.id.et_num, "5");
        Host.tap(post.findViewById(R.id.tv_btn_publish));
        Host.waitFor(post::isFinishing);
        assertEquals("发布成功", Host.lastToast());
        // The newest record is the last in the list; its storeCode is stored as an array holding
        // the picked store's code.
        JsonObject saved = backend.records("seckills").get(backend.records("seckills").size() - 1).getAsJsonObject();
        assertEquals("湖滨店焕肤秒杀", saved.get("actTitle").getAsString());
        assertEquals("[\"S102\"]", saved.get("storeCode").toString());
    }

    @Test
    public void theFormNamesWhatIsMissingBeforeAnyRequest() throws Exception {
        Activity post = openForm("13800138000");
        assertFalse(post.findViewById(R.id.tv_belong_store).isShown());      // its own store: no store row
        Host.tap(post.findViewById(R.id.tv_btn_publish));
        // Checks run field by field in form order, title before start time, and the save
        // endpoint's count of 0 shows none of them reached the backend.
        assertEquals("请输入秒杀标题", Host.lastToast());
        type(post, R.id.et_title, "护理周秒杀");
        Host.tap(post.findViewById(R.id.tv_btn_publish));
        assertEquals("请选择活动开始时间", Host.lastToast());
        assertEquals(0, backend.calls("app/secKill/activity/save"));
    }

    @Test
    public void cancellingFinishingAndDeletingChangeTheStoredRecord() throws Exception {
        Activity list = openTile("13800138000", R.string.str_sec_kill);
        see(list, "肩颈按摩周末秒杀");
        // not started: cancel, with a reason
        tapText(list.findViewById(R.id.recyclerView), "取消");
        // The reason dialog is the latest one shown after tapping the row's cancel text.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_serviceName)).setText("场地调整");
        Host.tap(reason.findViewById(R.id.btn_submit));
        see(list, "已取消");
        // Cancelling stores state 7 and the typed reason on the not-started activity.
        assertEquals(7, seckill("SK1002").get("state").getAsInt());
        assertEquals("场地调整", seckill("SK1002").get("cancelReason").getAsString());
        // running: finish, with a reason
        tapText(list.findViewById(R.id.recyclerView), "结束");
        reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_serviceName)).setText("库存不足");
        Host.tap(reason.findViewById(R.id.btn_submit));
        see(list, "已结束");
        // Finishing the running activity stores state 6.
        assertEquals(6, seckill("SK1001").get("state").getAsInt());
        // ended: its detail offers delete
        tapText(list.findViewById(R.id.recyclerView), "补水护理限时秒杀");
        Activity detail = Host.follow(list);
        see(detail, "删除");
        Host.tap(detail.findViewById(R.id.tv_delete));
        // Confirms with the dialog's right button; the detail then finishes and the list no longer
        // shows the row.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        Host.waitFor(detail::isFinishing);
        back(detail, list);
        gone(list, "补水护理限时秒杀");
        // The record stays in the store with isDelete set to 1.
        assertEquals(1, seckill("SK1001").get("isDelete").getAsInt());
    }

    /** Swipes the list up until a row shows the text. */
    private static void scrollTo(RecyclerView rows, String text) {
        // At most 10 scrolls of a third of the list's height each, with a 200 ms settle so new
        // rows bind; if the text never shows it returns quietly and the caller's check fails.
        for (int i = 0; i < 10 && withText(rows, text) == null; i++) {
            rows.scrollBy(0, rows.getHeight() / 3);
            Host.settle(java.time.Duration.ofMillis(200));
        }
    }

    @Test
    public void theCompanySeesEachStoreSeckillsStateAndADetailsTotals() throws Exception {
        Activity manage = openTile("13800138009", R.string.str_sec_kill);
        // Switches the company's manage screen to its store seckills tab.
        tapText(manage.getWindow().getDecorView(), "云店秒杀");
        see(manage, "美白焕肤秒杀");
        // page finds the fragment of that class, so rows is that tab's list and not another tab's.
        RecyclerView rows = (RecyclerView) page(manage, SecKillStorePublishFragment.class).findViewById(R.id.recyclerView);
        // ended, not started (its mark, no word) and running, each by its time now
        assertEquals("已结束", ((TextView) Ui.inRow(manage, "美白焕肤秒杀", R.id.tv_state)).getText().toString());
        scrollTo(rows, "肩颈按摩周末秒杀");
        // A not-started row shows an image mark, not state text.
        assertTrue(Ui.inRow(manage, "肩颈按摩周末秒杀", R.id.iv_unstart).isShown());
        scrollTo(rows, "补水护理限时秒杀");
        assertEquals("活动中", ((TextView) Ui.inRow(manage, "补水护理限时秒杀", R.id.tv_state)).getText().toString());

        tapText(rows, "补水护理限时秒杀");
        Activity detail = Host.follow(manage);
        // Waiting on the sale total means the detail has loaded.
        see(detail, "597.00");
        // the activity's totals over its projects: sold for 597.00, 3 sold, 17 left
        assertEquals("597.00", ((TextView) detail.findViewById(R.id.tv_total_sale_price)).getText().toString());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_total_sale_num)).getText().toString());
        assertEquals("17", ((TextView) detail.findViewById(R.id.tv_leftover_num)).getText().toString());
    }

    // ------------------------------------------------------------ platform seckill activities

    @Test
    @org.robolectric.annotation.Config(qualifiers = "+mdpi")
    public void aQuantityThatIsNoWholeNumberIsNamedAndNothingIsSent() throws Exception {
        // The same path as the sign-up test below, to the activity with 5 places left.
        Activity activities = openTile("13800138000", R.string.str_platform_activity);
        Host.tap(activities.findViewById(R.id.iv_sec_kill));
        Activity list = Host.follow(activities);
        tapText(list.getWindow().getDecorView(), "剩余名额 5");
        Activity detail = Host.follow(list);
        see(detail, "剩余可参与项目数：2");
        Host.tap(detail.findViewById(R.id.tv_btn_bottom));            // 立即报名
        Activity items = Host.follow(detail);
        see(items, "深层补水护理");
        Host.tap(Ui.inRow(items, "深层补水护理", R.id.rl_select));
        Host.tap(items.findViewById(R.id.tv_confirm));
        back(items, detail);
        see(detail, "提交");
        for (int id : new int[]{R.id.et_sec_kill_price, R.id.et_num}) {
            EditText input = (EditText) Ui.inRow(detail, "深层补水护理", id);
            // Focusing first stands for the tap on the field; the settle lets its listeners run
            // before the next field.
            input.requestFocus();
            // The quantity gets "10份", which is not a whole number; the price is a plain 99.
            input.setText(id == R.id.et_num ? "10份" : "99");
            Host.settle(java.time.Duration.ofMillis(200));
        }
        Host.tap(detail.findViewById(R.id.tv_btn_bottom));            // 提交
        // The check stops before any request: the loading dialog is not showing and no sign-up was
        // stored.
        assertEquals("深层补水护理 秒杀数量格式不正确", Host.lastToast());
        assertFalse(com.rennofen.mall.mrb.widgets.LoadingDialog.getDialog().isShowing());
        assertEquals(0, backend.records("platformSignUps").size());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "+mdpi")   // at mdpi the detail's keyboard-scroll listener, unguarded, loops for ever; at the default density it does not loop
    public void aStoreSignsTwoProjectsUpForAPlatformSeckillAndWithdraws() throws Exception {
        Activity activities = openTile("13800138000", R.string.str_platform_activity);
        Host.tap(activities.findViewById(R.id.iv_sec_kill));
        Activity list = Host.follow(activities);
        // Each activity's row shows its places left; 20, 10 and 5 are all seen here.
        see(list, "剩余名额 20");                                       // a row per activity, by its places left
        assertTrue(Host.describe(list), Host.shows(list, "·可报名") && Host.shows(list, "剩余名额 10"));

        tapText(list.getWindow().getDecorView(), "剩余名额 5");           // 周末焕新, for projects sold more than once
        Activity detail = Host.follow(list);
        see(detail, "剩余可参与项目数：2");
        assertTrue(Host.describe(detail), Host.shows(detail, "周末焕新·平台秒杀"));
        Host.tap(detail.findViewById(R.id.tv_btn_bottom));            // 立即报名
        Activity items = Host.follow(detail);
        // only projects sold more than once in the last 30 days may join
        see(items, "肩颈舒缓按摩");
        assertTrue(Host.describe(items), Host.shows(items, "深层补水护理"));
        assertFalse(Host.describe(items), Host.shows(items, "头皮养护精华疗程"));  // none sold
        // Ticks both projects; the detail then lists each with its own price and quantity fields.
        Host.tap(Ui.inRow(items, "深层补水护理", R.id.rl_select));
        Host.tap(Ui.inRow(items, "肩颈舒缓按摩", R.id.rl_select));
        Host.tap(items.findViewById(R.id.tv_confirm));
        back(items, detail);
        see(detail, "提交");
        for (String name : new String[]{"深层补水护理", "肩颈舒缓按摩"}) {
            // Each project's row is scrolled into view before its fields are read by row.
            scrollTo(detail.findViewById(R.id.recyclerView), name);
            for (int id : new int[]{R.id.et_sec_kill_price, R.id.et_num}) {
                EditText input = (EditText) Ui.inRow(detail, name, id);
                input.requestFocus();                                   // a tap on the field, then typing
                input.setText(id == R.id.et_num ? "10" : "99");
                Host.settle(java.time.Duration.ofMillis(200));
            }
        }
        Host.tap(detail.findViewById(R.id.tv_btn_bottom));            // 提交
        // After submitting, the detail says it awaits review; the stored sign-up has state "0" and
        // both projects.
        see(detail, "请等待审核...");
        assertEquals("0", backend.records("platformSignUps").get(0).getAsJsonObject().get("state").getAsString());
        assertEquals(2, backend.records("platformSignUps").get(0).getAsJsonObject().getAsJsonArray("projects").size());

        // Withdrawing asks for confirmation, given with the dialog's right button.
        tapText(detail.getWindow().getDecorView(), "撤回");
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        see(detail, "剩余可参与项目数：2");                              // the withdrawn projects count no more
        assertTrue(Host.describe(detail), Host.shows(detail, "剩余报名名额：5"));
        // The withdrawn sign-up stays stored, with state "3".
        assertEquals("3", backend.records("platformSignUps").get(0).getAsJsonObject().get("state").getAsString());
    }
}
