/*
 * Drives a store manager's, and once a beautician's, appointment and order screens in Robolectric,
 * starting each test from a login through Host. Each test checks both what the screens show and
 * the records BackendStandIn holds afterwards. The package-visible helpers are shared: tapText
 * finds a text and taps its clickable holder, openWorkbenchTile goes from login to a workbench
 * tile's screen, and record looks up a stored JSON object by one field. A typical flow taps,
 * follows to the next Activity, waits for texts, then waits on a backend record changing before
 * asserting its fields.
 */
package com.rennofen.mall.mrb.ui.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.HomeTest;
import com.rennofen.mall.mrb.ui.main.act.AppointmentActivity;
import com.rennofen.mall.mrb.ui.main.act.AppointmentDetailActivity;
import com.rennofen.mall.mrb.ui.main.act.ArrangeBeauActivity;
import com.rennofen.mall.mrb.ui.main.act.ChangeServiceTimeActivity;
import com.rennofen.mall.mrb.ui.main.act.TodoAppointmentActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A store manager works through the store's appointments from the
 * workbench and the home to-do card.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    /**
     * Read by the tests for stored records and for call counts of endpoints that must not be
     * reached.
     */
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }


    /** Taps what shows this text as a person does: the tap lands on the row or tile holding it. */
    static void tapText(Activity screen, String text) {
        // Waiting first lets rows loaded by a request appear. The assert turns a missing text into
        // a message listing the screen's texts.
        Host.waitFor(() -> Host.withText(screen.getWindow().getDecorView(), text) != null);
        View v = Host.withText(screen.getWindow().getDecorView(), text);
        assertTrue("no '" + text + "' on\n" + Host.describe(screen), v != null);
        // Climbs from the text view to the nearest ancestor with a click listener, as a finger on
        // a row reaches the row's handler. If none has one, the loop stops at the topmost View and
        // that is tapped.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        Host.tap(v);
    }

    /** Taps the right (confirm) button of the dialog shown last. */
    static void confirmDialog() {
        // Takes the most recently shown dialog, so call this right after the tap that opens the
        // dialog to confirm.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.tap(dialog.findViewById(R.id.right_button));
    }

    /**
     * tile is a string resource id whose text is found on the workbench and tapped. Every login
     * here uses the same password. Returns the Activity the tile opened.
     */
    static Activity openWorkbenchTile(String phone, int tile) throws Exception {
        Activity main = Host.logIn(phone, "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        tapText(main, main.getString(tile));
        return Host.follow(main);
    }

    /**
     * Returns the first record of the kind whose field, read as a string, equals value. Returns
     * null if no record matches or the field is absent.
     */
    static JsonObject record(BackendStandIn backend, String kind, String field, String value) {
        for (int i = 0; i < backend.records(kind).size(); i++) {
            JsonObject o = backend.records(kind).get(i).getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void storeManagerOpensAnAppointmentFromTheListAndCancelsThenDeletesIt() throws Exception {
        Activity list = openWorkbenchTile("13800138000", R.string.str_reservation_manage);
        assertTrue(list instanceof AppointmentActivity);
        Host.waitFor(() -> Host.shows(list, "陈小姐"));
        assertTrue(Host.describe(list), Host.shows(list, "服务中(1)"));
        assertTrue(Host.describe(list), Host.shows(list, "深层补水护理"));
        // the manager's row waiting for service keeps its actions
        assertTrue(Host.describe(list), Host.shows(list, "去验证") && Host.shows(list, "开始服务"));

        tapText(list, "查看");
        Activity detail = Host.follow(list);
        assertTrue(Host.describe(detail), detail instanceof AppointmentDetailActivity);
        Host.waitFor(() -> Host.shows(detail, "李娜"));
        assertTrue(Host.describe(detail), Host.shows(detail, "R100001"));
        assertTrue(Host.describe(detail), Host.shows(detail, "x1"));     // one of the project, as ordered

        // cancel from the title bar, confirmed in the dialog: the stored appointment is cancelled
        Host.tap(((CommonTitleBar) detail.findViewById(R.id.title_bar)).getRightTextView());
        confirmDialog();
        // The wait calls record on each check, so it sees the stored state reach 5 once the cancel
        // request is handled.
        Host.waitFor(() -> record(backend, "appointments", "reservationNo", "R100001").get("state").getAsInt() == 5);
        assertEquals(5, record(backend, "appointments", "reservationNo", "R100001").get("state").getAsInt());

        // the detail closes; opened again from the cancelled tab, it offers 删除
        Host.waitFor(detail::isFinishing);
        com.rennofen.mall.mrb.ui.coupon.Screens.back(detail, list);
        android.support.v4.view.ViewPager pager = list.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);                                           // a swipe on to 已取消
        // Index 2 is the cancelled tab. Searching only its fragment's view keeps rows on other
        // tabs from matching.
        View cancelled = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        Host.waitFor(() -> Host.withText(cancelled, "陈小姐") != null);
        assertTrue(Host.describe(list), Host.withText(cancelled, "删除") != null);
        Host.tapText(cancelled, "查看");
        Activity again = Host.follow(list);
        Host.waitFor(() -> Host.shows(again, "删除"));
        // isShown also requires every ancestor to be visible, so the delete button must really be
        // on screen.
        assertTrue(Host.describe(again), again.findViewById(R.id.tv_delete).isShown());
        assertFalse(Host.describe(again), again.findViewById(R.id.tv_scan_auth).isShown());
        Host.tap(again.findViewById(R.id.tv_delete));
        // The delete counts as done once record finds no such appointment and returns null.
        Host.waitFor(() -> record(backend, "appointments", "reservationNo", "R100001") == null);
        assertEquals("删除成功", Host.lastToast());
    }

    @Test
    public void aFullTimeBeauticiansAppointmentRowsOfferNoActions() throws Exception {
        // This phone logs in as a beautician. The same list must show the rows but none of the
        // action labels.
        Activity list = openWorkbenchTile("13800138001", R.string.str_reservation_manage);
        Host.waitFor(() -> Host.shows(list, "陈小姐"));
        for (String action : new String[]{"去验证", "开始服务", "删除"}) {
            assertFalse(Host.describe(list), Host.shows(list, action));
        }
    }

    @Test
    public void aCommentedAppointmentOpensItsComment() throws Exception {
        Activity list = openWorkbenchTile("13800138000", R.string.str_reservation_manage);
        android.support.v4.view.ViewPager pager = list.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);                                           // a swipe on to 已完成
        View served = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        Host.waitFor(() -> Host.withText(served, "刘女士") != null);
        View row = Host.withText(served, "刘女士");
        // Climbs from the customer's name to the row holding ll_item and taps that view, which
        // opens the detail rather than a button in the row.
        while (row.findViewById(R.id.ll_item) == null) {
            row = (View) row.getParent();
        }
        Host.tap(row.findViewById(R.id.ll_item));
        Activity detail = Host.follow(list);
        Host.waitFor(() -> Host.shows(detail, "R100004"));
        tapText(detail, "查看评价");
        Activity comment = Host.follow(detail);
        Host.waitFor(() -> Host.shows(comment, "皮肤水润了很多，李娜很细心"));
        assertTrue(Host.describe(comment), Host.shows(comment, "皮肤水润了很多，李娜很细心"));
    }

    @Test
    public void aPendingAppointmentFromTheHomeToDoOffersNoActionsBelow() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        Host.waitFor(() -> Host.shows(main, "您有1笔待处理预约单"));
        Activity todo = HomeTest.toDo(main, "您有1笔待处理预约单");
        tapText(todo, "查看");
        Activity detail = Host.follow(todo);
        Host.waitFor(() -> Host.shows(detail, "刘女士"));
        // R100002 waits to be handled (state 0): scan, confirm, comments and delete are not for it
        for (int id : new int[]{R.id.tv_scan_auth, R.id.tv_confirm_appoint, R.id.tv_check_comment, R.id.tv_delete}) {
            // Checked with isShown, so a button hidden through its parent also counts as not
            // offered.
            assertFalse(Host.describe(detail), detail.findViewById(id).isShown());
        }
    }

    /** The texts of the views with this id under a root. */
    private static java.util.List<String> texts(View root, int id, java.util.List<String> out) {
        // Depth-first walk that adds, in tree order, the text of every view carrying the id. Each
        // such view must be a TextView or the cast throws.
        if (root.getId() == id) {
            out.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts(((ViewGroup) root).getChildAt(i), id, out);
        }
        return out;
    }

    @Test
    public void eachOrderTabListsOnlyItsStatesOrders() throws Exception {
        // a bill held at the cashier waits for payment
        Activity main = Host.logIn("13800138000", "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        // Holding a bill at the cashier adds an unpaid order before the order list opens.
        tapText(main, main.getString(R.string.bill));
        Activity cashier = Host.follow(main);
        tapText(cashier, "深层补水护理");
        Host.tap(com.rennofen.mall.mrb.ui.order.Ui.inRow(cashier, "深层补水护理", R.id.iv_add));
        Host.tap(cashier.findViewById(R.id.btn_settlement));
        Activity settle = Host.follow(cashier);
        Host.tap(settle.findViewById(R.id.btn_waitOrder));
        confirmDialog();

        tapText(main, main.getString(R.string.str_order_manage));
        Activity list = Host.follow(main);
        assertTrue(Host.describe(list), list instanceof AppointmentActivity);
        android.support.v4.view.ViewPager pager = list.findViewById(R.id.viewPager);
        String[] tabs = {"待付款(1)", "已付款(3)", "交易完成(2)", "交易取消"};   // a tab of none shows no count
        for (int i = 0; i < tabs.length; i++) {
            tapText(list, tabs[i]);
            View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            // Each page gets two seconds for its request before its state labels are read.
            Host.settle(Duration.ofSeconds(2));
            java.util.List<String> states = texts(page, R.id.tv_state, new java.util.ArrayList<>());
            // the tab's count stays that of its state once its list is in, and each row shown is of it
            assertTrue(Host.describe(list), Host.shows(list, tabs[i]));
            // Only the last tab, index 3, is expected to be empty. The first three must list at
            // least one row.
            assertEquals(states.toString(), i == 3, states.isEmpty());
            // Passes when every state text is a prefix of the tab label, e.g. state 待付款 under tab
            // 待付款(1). On the empty last tab it passes trivially, so the assert above is what
            // requires that tab to be empty.
            assertTrue(states.toString(), states.stream().allMatch(tabs[i]::startsWith));
        }
    }

    @Test
    public void storeManagerArrangesABeauticianForAToDoAppointment() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        // the home to-do card of pending appointments opens this route with the count it showed
        ARouter.getInstance().build("/order/todoAppointment").withInt("count", 1).navigation();
        // navigation() opens the screen from the route, and following from main picks it up.
        Activity todo = Host.follow(main);
        assertTrue(Host.describe(todo), todo instanceof TodoAppointmentActivity);
        Host.waitFor(() -> Host.shows(todo, "刘女士"));
        assertTrue(Host.describe(todo), Host.shows(todo, "肩颈舒缓按摩"));

        Host.tap(todo.findViewById(R.id.tv_arrange_beau));
        Activity arrange = Host.follow(todo);
        assertTrue(Host.describe(arrange), arrange instanceof ArrangeBeauActivity);
        Host.waitFor(() -> Host.shows(arrange, "李娜"));
        // 李娜 served R100003 and R100004, and her one comment praised her
        assertTrue(Host.describe(arrange), Host.shows(arrange, "服务单数：2") && Host.shows(arrange, "好评率：100%"));
        // confirming before choosing is refused on the screen
        Host.tap(arrange.findViewById(R.id.tv_confirm));
        // The refusal shows as a toast, and the update endpoint's call count of zero shows no
        // request was sent.
        assertEquals(arrange.getString(R.string.str_please_choose_beautician), Host.lastToast());
        assertEquals(0, backend.calls("app/reservation/updateBeauticianAndAccept"));

        tapText(arrange, "李娜");
        Host.tap(arrange.findViewById(R.id.tv_confirm));
        JsonObject a = record(backend, "appointments", "reservationNo", "R100002");
        // a is fetched once and read again on each check, so the wait ends once its state reads 2.
        Host.waitFor(() -> a.get("state").getAsInt() == 2);
        assertEquals(2, a.get("state").getAsInt());
        assertEquals("E1002", a.get("beauticianCode").getAsString());
        assertEquals(1, a.get("confirmState").getAsInt());
    }

    @Test
    public void storeManagerMovesAnAppointmentToTomorrowWithItsBeautician() throws Exception {
        Activity list = openWorkbenchTile("13800138000", R.string.str_reservation_manage);
        Host.waitFor(() -> Host.shows(list, "陈小姐"));
        tapText(list, "修改服务时间");
        // The dialog shown by the change-time action has its left button tapped to go on to the
        // change screen.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)); // 继续修改
        Activity change = Host.follow(list);
        assertTrue(Host.describe(change), change instanceof ChangeServiceTimeActivity);
        // a day is chosen on opening, no time yet: refused on the screen
        Host.waitFor(() -> Host.shows(change, "可约"));
        Host.tap(change.findViewById(R.id.btn_confirm));
        assertEquals("请选择服务时间", Host.lastToast());

        LocalDate next = LocalDate.now().plusDays(1);
        String tomorrow = next.toString();
        // the days lie in a row, one a screen wide: swipe on to tomorrow
        ((RecyclerView) change.findViewById(R.id.rcv_day)).scrollToPosition(1);
        Host.settle(Duration.ofSeconds(1));
        // The label uses month and day numbers without zero padding, as LocalDate's getters return
        // them.
        tapText(change, "明天 " + next.getMonthValue() + "/" + next.getDayOfMonth());
        tapText(change, "10:00");
        Host.tap(change.findViewById(R.id.rl_beautician));
        // The beautician chooser is started for a result. The test takes the recorded intent and
        // launches the chooser itself, picks a beautician, then passes the chooser's result code
        // and intent back to the change screen with receiveResult.
        ShadowActivity.IntentForResult asked =
                shadowOf(change).getNextStartedActivityForResult();
        Activity choose = Host.launch(asked.intent);
        Host.waitFor(() -> Host.shows(choose, "李娜"));
        tapText(choose, "李娜");
        Host.tap(choose.findViewById(R.id.tv_confirm));
        shadowOf(change).receiveResult(asked.intent,
                shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        Host.tap(change.findViewById(R.id.btn_confirm));

        JsonObject a = record(backend, "appointments", "reservationNo", "R100001");
        // tomorrow is LocalDate's ISO yyyy-MM-dd form, so the prefix matches the date part of the
        // stored start time. The end is expected one hour after the chosen 10:00 slot.
        Host.waitFor(() -> a.get("serviceStartTime").getAsString().startsWith(tomorrow));
        assertEquals(tomorrow + " 10:00:00", a.get("serviceStartTime").getAsString());
        assertEquals(tomorrow + " 11:00:00", a.get("serviceEndTime").getAsString());
        assertEquals("E1002", a.get("beauticianCode").getAsString());
    }
}
