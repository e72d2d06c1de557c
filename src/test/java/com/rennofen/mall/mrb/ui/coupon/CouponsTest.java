/*
 * Exercises the coupon and experience ticket screens from login onward, for a store manager login
 * and a company login. Each test checks both what the screens show and what the BackendStandIn
 * stored. Tests open a workbench tile with openTile, act through taps and typing, and wait for
 * screens to finish or text to appear; they then read coupon records by code with coupon(). Some
 * tests change a record before opening a screen, so the screen loads the changed data. Dialogs are
 * reached through Robolectric's latest-dialog shadow. Screens started for a result are launched by
 * hand, and their result is fed back to the caller.
 */
package com.rennofen.mall.mrb.ui.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.coupon.act.CouponManageActivity;
import com.rennofen.mall.mrb.ui.coupon.act.PostCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static com.rennofen.mall.mrb.host.Host.withText;
import static com.rennofen.mall.mrb.ui.coupon.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coupons and experience tickets, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * Started fresh before each test, so the first new coupon each test publishes is expected
     * under the code CP1004.
     */
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }

    private JsonObject coupon(String code) {
        // Scans the stored coupons in order and returns the first whose couponCode matches. When
        // none matches it returns null, so callers that chain .get would throw.
        for (int i = 0; i < backend.records("coupons").size(); i++) {
            JsonObject c = backend.records("coupons").get(i).getAsJsonObject();
            if (code.equals(c.get("couponCode").getAsString())) {
                return c;
            }
        }
        return null;
    }

    /** Every button that shows on the screen says what it does. */
    private static void noBlankButton(Activity screen) {
        // Hidden buttons are skipped, so only a shown button with empty text fails the assertion.
        for (Button b : all(screen.getWindow().getDecorView(), Button.class, new ArrayList<>())) {
            assertTrue(Host.describe(screen), !b.isShown() || b.getText().length() > 0);
        }
    }

    /** Fills in the coupon form: its name and amount, 30 days valid, 100 of them, start and end. */
    private static void fillIn(Activity post, String name, String amount) {
        // Callers that switch to the 满减 form pass an empty amount, since that form replaces the
        // voucher amount field.
        type(post, R.id.post_coupon_title_et, name);
        type(post, R.id.coupon_voucher_et, amount);
        type(post, R.id.coupon_validity_et, "30");
        type(post, R.id.coupon_total_et, "100");
        pickStartAndEnd(post.findViewById(R.id.coupon_time_start_tv), post.findViewById(R.id.coupon_time_end_tv));
    }

    // ------------------------------------------------------------ coupons

    @Test
    public void storeManagerPublishesACouponThatThenShowsInTheList() throws Exception {
        // openTile logs in with the given phone and opens the workbench tile named by the string
        // resource; the list must show this store's own coupon.
        Activity list = openTile("13800138000", R.string.str_coupon);
        assertTrue(list instanceof CouponManageActivity);
        see(list, "新客立减30元");
        assertFalse(Host.describe(list), Host.shows(list, "满300减50"));   // the other store's

        // The title bar's right text opens the publish form.
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) list.findViewById(R.id.title_bar)).getRightTextView());
        Activity post = Host.follow(list);
        assertTrue(post instanceof PostCouponActivity);
        noBlankButton(post);
        assertFalse(post.findViewById(R.id.tv_cloud_store).isShown());     // its own store: no picker
        // The voucher amount is left blank because the next tap switches the form to its two 满减
        // fields.
        fillIn(post, "会员日满减券", "");
        Host.tap(post.findViewById(R.id.coupon_discount_tv));            // 满减券: over 200, cut 40
        type(post, R.id.coupon_discount_ed_1, "200");
        type(post, R.id.coupon_discount_ed_2, "40");
        Host.tap(post.findViewById(R.id.post_coupon_ok));
        // Publishing finishes the form; back then returns to the list, which must show the new
        // coupon.
        Host.waitFor(post::isFinishing);
        assertEquals("发布成功", Host.lastToast());
        back(post, list);

        see(list, "会员日满减券");
        // The new coupon is stored as CP1004, with this store's code S101 as its first storeCode
        // entry.
        JsonObject saved = coupon("CP1004");
        assertEquals("会员日满减券", saved.get("couponName").getAsString());
        assertEquals("S101", saved.getAsJsonArray("storeCode").get(0).getAsString());
        assertTrue(Host.describe(list), Host.shows(list, "编辑"));   // not started yet: may be edited

        // its detail names the amounts as typed, and its edit fills them in and publishes again
        tapText(list.findViewById(R.id.recyclerView), "会员日满减券");
        Activity detail = Host.follow(list);
        see(detail, "满200减40");
        Host.tap(detail.findViewById(R.id.btn_edit));
        Activity edit = Host.follow(detail);
        // Waiting until the edit form shows 200 proves it loaded the saved coupon before it is
        // resubmitted unchanged.
        Host.waitFor(() -> "200".equals(((EditText) edit.findViewById(R.id.coupon_discount_ed_1)).getText().toString()));
        assertEquals("40", ((EditText) edit.findViewById(R.id.coupon_discount_ed_2)).getText().toString());
        Host.tap(edit.findViewById(R.id.post_coupon_ok));               // 保存并发布
        Host.waitFor(edit::isFinishing);
        // Saving the edit marks the CP1004 record with isUpdate 1.
        assertEquals(1, coupon("CP1004").get("isUpdate").getAsInt());
        // toString gives the JSON text of the value. So "200" requires overSum stored as the
        // number 200, not as the string "\"200\"" and not as 200.0.
        assertEquals("200", coupon("CP1004").get("overSum").toString());
    }

    @Test
    public void aDescriptionAddedByAnEditShowsInTheDetail() throws Exception {
        Activity list = openTile("13800138000", R.string.str_coupon);
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) list.findViewById(R.id.title_bar)).getRightTextView());
        Activity post = Host.follow(list);
        // Published with a plain voucher amount of 20 and no description.
        fillIn(post, "周末立减券", "20");
        Host.tap(post.findViewById(R.id.post_coupon_ok));
        Host.waitFor(post::isFinishing);
        back(post, list);

        tapText(list.findViewById(R.id.recyclerView), "周末立减券");
        Activity detail = Host.follow(list);
        see(detail, "周末立减券");
        Host.tap(detail.findViewById(R.id.btn_edit));
        Activity edit = Host.follow(detail);
        // Waiting for the name to be filled ensures the form has loaded the coupon before the
        // description is typed, so the save carries both.
        Host.waitFor(() -> "周末立减券".equals(((EditText) edit.findViewById(R.id.post_coupon_title_et)).getText().toString()));
        type(edit, R.id.coupon_description_et, "周末到店可用");
        Host.tap(edit.findViewById(R.id.post_coupon_ok));               // 保存并发布
        Host.waitFor(edit::isFinishing);
        // The detail screen must show the new description once the edit closes and the test is
        // back on it.
        back(edit, detail);
        see(detail, "周末到店可用");
    }

    @Test
    public void theFormNamesWhatIsMissingBeforeAnyRequest() throws Exception {
        Activity list = openTile("13800138000", R.string.str_coupon);
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) list.findViewById(R.id.title_bar)).getRightTextView());
        Activity post = Host.follow(list);
        // Each tap on the publish button stops at the first missing field and toasts it, in the
        // order name, amount, 满减 amounts, then start time.
        Host.tap(post.findViewById(R.id.post_coupon_ok));
        assertEquals("请输入优惠券名称", Host.lastToast());
        type(post, R.id.post_coupon_title_et, "立减券");
        Host.tap(post.findViewById(R.id.post_coupon_ok));
        assertEquals("请输入优惠金额", Host.lastToast());
        // 满减券: over X, cut Y yuan, in place of the voucher's amount
        assertFalse(Host.describe(post), Host.shows(post, "满多少元"));
        Host.tap(post.findViewById(R.id.coupon_discount_tv));
        // Switching to 满减 shows its two fields and hides the voucher's amount hint. Switching back
        // with coupon_voucher_tv restores the voucher amount field filled below.
        assertTrue(Host.shows(post, "满多少元") && Host.shows(post, "减多少元") && !Host.shows(post, "请输入面额"));
        Host.tap(post.findViewById(R.id.post_coupon_ok));
        assertEquals("请输入满减金额", Host.lastToast());
        Host.tap(post.findViewById(R.id.coupon_voucher_tv));
        type(post, R.id.coupon_voucher_et, "20");
        type(post, R.id.coupon_validity_et, "30");
        type(post, R.id.coupon_total_et, "100");
        Host.tap(post.findViewById(R.id.post_coupon_ok));
        assertEquals("请输入开始领取时间", Host.lastToast());
        Host.tap(post.findViewById(R.id.coupon_time_start_tv));
        // Confirming the date dialog at its preset time is refused as already past.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");   // now is already past
        assertEquals("请勿选择已过的时间", Host.lastToast());
        // None of the refused taps reached the save endpoint, and the form is still open.
        assertEquals(0, backend.calls("app/coupon/save"));
        assertFalse(post.isFinishing());
    }

    @Test
    public void theCompanyPicksStoresForItsCouponAndPublishesIt() throws Exception {
        Activity manage = openTile("13800138009", R.string.str_coupon);
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) manage.findViewById(R.id.title_bar)).getRightTextView());
        Activity post = Host.follow(manage);
        noBlankButton(post);
        // The company's form publishes through btn_publish_coupon, which refuses until stores are
        // chosen.
        assertFalse(post.findViewById(R.id.post_coupon_ok).isShown());     // its own 发布优惠券 only
        Host.tap(post.findViewById(R.id.btn_publish_coupon));
        assertEquals("请选择云店", Host.lastToast());

        TextView cloudStore = post.findViewById(R.id.tv_cloud_store);
        assertEquals("请选择适用云店", cloudStore.getHint().toString());
        Host.tap(cloudStore);
        // Robolectric records the store picker's start instead of running it. The test therefore
        // launches the picker by hand, picks two stores, and hands its result back to the form
        // with receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
        Activity stores = Host.follow(Host.launch(asked.intent));
        see(stores, "丽颜美容·湖滨店");
        assertFalse(Host.describe(stores), Host.shows(stores, "未包含所选分类"));   // no category asked: all may be picked
        tapText(stores.getWindow().getDecorView(), "丽颜美容·湖滨店");
        tapText(stores.getWindow().getDecorView(), "丽颜美容·人民路店");
        Host.tap(stores.findViewById(R.id.btn_sure));
        shadowOf(post).receiveResult(asked.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        // The returned result updates the store field to count the two picks.
        assertEquals("已选2家云店", cloudStore.getText().toString());

        fillIn(post, "湖滨店开业券", "50");
        Host.tap(post.findViewById(R.id.btn_publish_coupon));
        Host.waitFor(post::isFinishing);
        assertEquals("发布成功", Host.lastToast());
        assertEquals("湖滨店开业券", coupon("CP1004").get("couponName").getAsString());
        // The saved storeCode must be exactly the JSON array of S101 then S102.
        assertEquals("[\"S101\",\"S102\"]", coupon("CP1004").get("storeCode").toString());

        // The boss edits it and unticks 人民路店, which then leaves the coupon
        see(manage, "湖滨店开业券");
        // The edit button is looked up inside the new coupon's row, so this coupon and no other is
        // edited.
        Host.tap(com.rennofen.mall.mrb.ui.order.Ui.inRow(manage, "湖滨店开业券", R.id.coupon_manage_item_tv_2));   // 编辑
        Activity edit = Host.follow(manage);
        see(edit, "已选2家云店");
        Host.tap(edit.findViewById(R.id.tv_cloud_store));
        // The picker reopens with both stores ticked, so one tap on 人民路店 unticks it and the form's
        // count falls to 1.
        asked = shadowOf(edit).getNextStartedActivityForResult();
        stores = Host.follow(Host.launch(asked.intent));
        see(stores, "丽颜美容·人民路店");
        tapText(stores.getWindow().getDecorView(), "丽颜美容·人民路店");
        Host.tap(stores.findViewById(R.id.btn_sure));
        shadowOf(edit).receiveResult(asked.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        see(edit, "已选1家云店");
        Host.tap(edit.findViewById(R.id.post_coupon_ok));               // 保存并发布
        Host.waitFor(edit::isFinishing);
        // After saving, storeCode keeps only S102 and cloudStoreList holds one entry.
        assertEquals("[\"S102\"]", coupon("CP1004").get("storeCode").toString());
        assertEquals(1, coupon("CP1004").getAsJsonArray("cloudStoreList").size());
    }

    @Test
    public void endingAndDeletingACouponChangeTheStoredRecord() throws Exception {
        Activity list = openTile("13800138000", R.string.str_coupon);
        see(list, "新客立减30元");
        // Ending asks for a reason. Submitting it blank toasts; a filled reason ends the coupon,
        // and the record is stored with state 3 and that reason.
        tapText(list.getWindow().getDecorView(), "结束");
        Dialog reason = ShadowDialog.getLatestDialog();
        Host.tap(reason.findViewById(R.id.btn_submit));
        assertEquals("请输入结束原因", Host.lastToast());
        ((EditText) reason.findViewById(R.id.et_serviceName)).setText("名额已满");
        Host.tap(reason.findViewById(R.id.btn_submit));
        see(list, "已结束");
        assertEquals(3, coupon("CP1001").get("state").getAsInt());
        assertEquals("名额已满", coupon("CP1001").get("endReason").getAsString());

        // Deleting is confirmed through a second dialog's right button. The coupon leaves the
        // list, yet its record is still found, flagged isDelete 1.
        tapText(list.getWindow().getDecorView(), "删除");
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        gone(list, "新客立减30元");
        assertEquals(1, coupon("CP1001").get("isDelete").getAsInt());
    }

    /** The phone turns while the end reason sheet is open; the sheet shown again still closes on 提交. */
    @Test
    public void theEndReasonSheetShownAgainAfterTheScreenIsRebuiltClosesOnSubmit() throws Exception {
        Activity list = openTile("13800138000", R.string.str_coupon);
        see(list, "新客立减30元");
        tapText(list.getWindow().getDecorView(), "结束");
        // Recreating the list rebuilds the activity while the sheet is open. After the one-second
        // settle, the sheet checked is whichever dialog was shown last.
        list.recreate();
        Host.settle(Duration.ofSeconds(1));
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_serviceName)).setText("名额已满");
        Host.tap(reason.findViewById(R.id.btn_submit));
        assertFalse(reason.isShowing());
    }

    @Test
    public void theCompanySeesItsOwnCouponsAndItsStoresByState() throws Exception {
        Activity manage = openTile("13800138009", R.string.str_coupon);
        see(manage, "品牌周年庆券");
        see(manage, "丽颜美容·湖滨店");
        // page returns the view of the named fragment inside the manage screen, so texts can be
        // checked per tab.
        View mine = page(manage, com.rennofen.mall.mrb.ui.coupon.fragment.MyCouponFragment.class);
        View stores = page(manage, com.rennofen.mall.mrb.ui.coupon.fragment.CloudCouponFragment.class);
        // its own: the company's coupon; the stores': one row per store coupon, by the store
        assertTrue(withText(mine, "品牌周年庆券") != null && withText(mine, "丽颜美容·湖滨店") == null);
        assertTrue(withText(stores, "丽颜美容·湖滨店") != null && withText(stores, "丽颜美容·人民路店") != null);

        Host.tap(stores.findViewById(R.id.rb_bt4));                // 已结束: only the ended one stays
        // gone waits on the whole manage screen, while the next check is limited to the stores'
        // tab.
        gone(manage, "丽颜美容·人民路店");
        assertTrue(withText(stores, "丽颜美容·湖滨店") != null);
    }

    /** A coupon whose receiving time is over (ended by time, not by hand). */
    private void overByTime(String code) {
        // Writes an end-of-receiving time one day back, formatted as yyyy-MM-dd HH:mm, into the
        // stored record before any screen loads it.
        coupon(code).addProperty("endReceiveTime",
                java.time.LocalDateTime.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
    }

    /** The coupon's row shows neither of its two action buttons. */
    private static void offersNoAction(Activity list, String coupon) {
        // Both buttons are looked up in the coupon's row. Each must exist there, since isShown is
        // called on the result, and neither may be visible.
        assertFalse(Host.describe(list), com.rennofen.mall.mrb.ui.order.Ui.inRow(list, coupon, R.id.coupon_manage_item_tv_2).isShown());
        assertFalse(Host.describe(list), com.rennofen.mall.mrb.ui.order.Ui.inRow(list, coupon, R.id.coupon_manage_item_tv_3).isShown());
    }

    @Test
    public void aStoreCouponOverByTimeOffersNoAction() throws Exception {
        // The time change comes before openTile, so the list first loads the already expired
        // coupon.
        overByTime("CP1001");
        Activity list = openTile("13800138000", R.string.str_coupon);
        see(list, "新客立减30元");
        offersNoAction(list, "新客立减30元");
    }

    @Test
    public void theCompanysCouponOverByTimeOffersNoAction() throws Exception {
        overByTime("CP1003");
        Activity manage = openTile("13800138009", R.string.str_coupon);
        see(manage, "品牌周年庆券");
        offersNoAction(manage, "品牌周年庆券");
    }

    // ------------------------------------------------------------ experience tickets

    @Test
    public void endingAnExperienceTicketShowsInItsDetail() throws Exception {
        Activity list = openTile("13800138000", R.string.str_experience_ticket);
        see(list, "肩颈舒缓按摩");
        tapText(list.getWindow().getDecorView(), "结束");
        // Ending a ticket needs only a confirmation. The 结束 text then leaves the list, and the
        // first ticket record's state becomes 2.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        gone(list, "结束");
        assertEquals(2, backend.records("experienceTickets").get(0).getAsJsonObject().get("state").getAsInt());

        // The ended ticket's detail shows its ended state along with the name asserted below.
        tapText(list.getWindow().getDecorView(), "肩颈舒缓按摩");
        Activity detail = Host.follow(list);
        see(detail, "已结束");
        assertTrue(Host.describe(detail), Host.shows(detail, "王芳"));
    }

    // ------------------------------------------------------------ issuing experience tickets

    @Test
    public void storeManagerIssuesExperienceTicketsForAProject() throws Exception {
        Activity projects = openTile("13800138000", R.string.service_management);
        see(projects, "肩颈舒缓按摩");
        View row = withText(projects.getWindow().getDecorView(), "肩颈舒缓按摩");
        // Climbs from the project's name label to the first ancestor holding the ticket button, so
        // the button in this project's own row is tapped.
        while (row.findViewById(R.id.iv_generate_ticket) == null) {
            row = (View) row.getParent();
        }
        Host.tap(row.findViewById(R.id.iv_generate_ticket));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.tap(dialog.findViewById(R.id.tv_submit));
        // Submitting without a count is refused. With 10 the generation runs, and the two-second
        // settle waits for its answer.
        assertEquals("请输入体验券数量", Host.lastToast());
        ((EditText) dialog.findViewById(R.id.et_num_input)).setText("10");
        Host.tap(dialog.findViewById(R.id.tv_submit));
        Host.settle(java.time.Duration.ofSeconds(2));
        // startsWith accepts any text after the count in the toast.
        assertTrue(Host.lastToast(), Host.lastToast().startsWith("成功生成10张体验券"));
        // The new ticket is the second record, after the one the data already holds; it carries
        // the project's name and a stock of 10.
        JsonObject ticket = backend.records("experienceTickets").get(1).getAsJsonObject();
        assertEquals("肩颈舒缓按摩", ticket.get("projectName").getAsString());
        assertEquals(10, ticket.get("totalStock").getAsInt());
    }
}
