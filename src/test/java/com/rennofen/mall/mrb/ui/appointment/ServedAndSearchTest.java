/*
 * Starts screens by route or by class right after login and checks what they load from the
 * in-memory backend: served appointments, a signed beautician's income with paging, and the
 * appointment search with its stored history. A fresh backend is started before each test and kept
 * in a field, so tests can seed its record collections and read them back. The paging test adds
 * its records before logging in, so the income list's first request already sees them.
 */
package com.rennofen.mall.mrb.ui.appointment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.AttachEmpTotalIncomeActivity;
import com.rennofen.mall.mrb.ui.main.act.CompleteAppointmentActivity;
import com.rennofen.mall.mrb.ui.main.act.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The screens nothing in the app opens yet, started the way their routes
 * (or, for SearchActivity, its class) would be once logged in: served appointments, the
 * appointment search with its history, and a signed beautician's total income.
 */
@RunWith(RobolectricTestRunner.class)
public class ServedAndSearchTest {

    /**
     * Kept so tests can seed appointments and check the searchHistory records after the UI acts.
     */
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }

    @Test
    public void storeManagerListsTheServedAppointments() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        // The route opens the served list on top of the main activity; Host.follow then returns
        // that new activity.
        ARouter.getInstance().build("/order/completeAppointment").navigation();
        Activity done = Host.follow(main);
        assertTrue(Host.describe(done), done instanceof CompleteAppointmentActivity);
        Host.waitFor(() -> Host.shows(done, "R100003"));
        // Each row shows the actual income with a yuan sign and two decimals.
        assertTrue(Host.describe(done), Host.shows(done, "实际收入：￥138.60"));
        assertFalse(Host.describe(done), Host.shows(done, "R100001"));
    }

    @Test
    public void signedBeauticianSeesTheirTotalIncome() throws Exception {
        Activity main = Host.logIn("13800138002", "abc12345");
        // The total is passed as a float extra, and the screen is expected to show it as 89.4.
        ARouter.getInstance().build("/order/attachTotalIncome").withFloat("totalIncome", 89.4f).navigation();
        Activity income = Host.follow(main);
        assertTrue(Host.describe(income), income instanceof AttachEmpTotalIncomeActivity);
        Host.waitFor(() -> Host.shows(income, "R100006"));
        assertTrue(Host.describe(income), Host.shows(income, "89.4"));
    }

    @Test
    public void signedBeauticianScrollsThroughTwoPagesOfIncome() throws Exception {
        com.google.gson.JsonObject served = null;                     // R100006, served by 张敏
        // Finds the seeded R100006 record; if it is absent, served stays null and the deepCopy
        // below throws.
        for (int i = 0; i < backend.records("appointments").size(); i++) {
            com.google.gson.JsonObject a = backend.records("appointments").get(i).getAsJsonObject();
            if (a.get("reservationNo").getAsString().equals("R100006")) {
                served = a;
            }
        }
        for (int n = 10; n < 34; n++) {                               // 24 more served since: two pages of 20
            com.google.gson.JsonObject more = served.deepCopy();
            // Numbers R200010 to R200033 keep each copy distinct, so rows can be counted by their
            // number.
            more.addProperty("reservationNo", "R2000" + n);
            // Replaces the minute 05 in competeTime with n, so each copy gets its own time from
            // 20:10 to 20:33.
            more.addProperty("competeTime", served.get("competeTime").getAsString().replace("20:05", "20:" + n));
            backend.records("appointments").add(more);
        }
        Activity main = Host.logIn("13800138002", "abc12345");
        ARouter.getInstance().build("/order/attachTotalIncome").withFloat("totalIncome", 89.4f).navigation();
        Activity income = Host.follow(main);
        // R200033 carries the latest time, and the test expects it to show once the first page has
        // loaded.
        Host.waitFor(() -> Host.shows(income, "R200033"));
        android.support.v7.widget.RecyclerView list = income.findViewById(R.id.recyclerView);
        java.util.Map<Integer, String> rows = new java.util.TreeMap<>();  // the rows passed, by place
        boolean pulled = false;
        // The bound of 100 steps stops a runaway loop; otherwise the loop ends once the list can't
        // scroll down any more and the pull has already been made.
        for (int i = 0; i < 100 && (list.canScrollVertically(1) || !pulled); i++) {  // down to the end
            if (!list.canScrollVertically(1)) {                       // and a pull up for the next page
                pulled = true;
                long t = android.os.SystemClock.uptimeMillis();
                // The gesture goes to the list's parent, which is expected to be the refresh
                // layout: a press at y 900 that moves to 500 and lifts makes a 400 px upward drag,
                // asking for the next page.
                View refresh = (View) list.getParent();
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 900, 0));
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 500, 0));
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 500, 0));
            }
            // Scrolls 200 px per step, then lets the app settle for 100 ms before the visible rows
            // are read.
            list.scrollBy(0, 200);
            Host.settle(java.time.Duration.ofMillis(100));
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView number = list.getChildAt(c).findViewById(R.id.tv_appoint_num);
                if (number != null) {
                    // Keyed by adapter position, so a row seen over several steps is kept once,
                    // and a position bound again with another number overwrites the first.
                    rows.put(list.getChildAdapterPosition(list.getChildAt(c)), number.getText().toString());
                }
            }
        }
        assertTrue(Host.describe(income), Host.shows(income, "R100006"));
        // 25 is the seeded R100006 plus 24 copies. The count of distinct values catches a number
        // shown at two positions; the map size catches extra or missing positions.
        assertEquals(rows.toString(), 25, new java.util.HashSet<>(rows.values()).size());
        assertEquals(rows.toString(), 25, rows.size());                   // each served appointment once
        // Scrolls back to the top to check that the header total and the latest row still show
        // after paging.
        for (int i = 0; i < 100 && list.canScrollVertically(-1); i++) {
            list.scrollBy(0, -200);
            Host.settle(java.time.Duration.ofMillis(50));
        }
        assertTrue(Host.describe(income), Host.shows(income, "89.4") && Host.shows(income, "R200033"));
        // Scans the log entries under the layout manager's tag and fails the test with the first
        // throwable it finds.
        for (org.robolectric.shadows.ShadowLog.LogItem logged : org.robolectric.shadows.ShadowLog.getLogsForTag("VirtualLayoutManager")) {
            if (logged.throwable != null) {                           // a row's bind threw while scrolling
                throw new AssertionError(logged.throwable);
            }
        }
    }

    @Test
    public void searchFindsAppointmentsAndKeepsTheKeywordUntilEmptied() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        // a person types on a touch screen: hiding the focused box moves no focus on
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity search = Host.launch(new Intent(main, SearchActivity.class));
        EditText box = search.findViewById(R.id.et_search_keywords);
        box.setText("刘女士");
        // Enter is sent as a down and up pair so the box sees a complete key press.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The search matches by customer name: R100002 shows and R100001 doesn't.
        Host.waitFor(() -> Host.shows(search, "R100002"));
        assertFalse(Host.describe(search), Host.shows(search, "R100001"));

        // A second launch lists the earlier keyword as history, which the screen reads from the
        // backend.
        Activity again = Host.launch(new Intent(main, SearchActivity.class));
        Host.waitFor(() -> Host.shows(again, "刘女士"));
        Host.tap(again.findViewById(R.id.iv_history_del));
        // Deleting the history is a server call; waiting on the record count confirms it reached
        // the backend.
        Host.waitFor(() -> backend.records("searchHistory").size() == 0);
        assertEquals(0, backend.records("searchHistory").size());
    }
}
