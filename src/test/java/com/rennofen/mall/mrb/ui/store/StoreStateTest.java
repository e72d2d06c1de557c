/*
 * Drives the store-state screen. @Before logs in as the store manager, waits for the Mine tab to
 * show normal business and follows the state row to StoreStateActivity. One test sets a rest
 * period through two time-picker dialogs and checks the stored state, the times and the Mine tab.
 * The other checks that a missing time blocks the request and that choosing the current state
 * sends nothing. pickYearsAhead turns the picker's year wheel with synthetic touches, using
 * collect to find the wheels and text to find the confirm button.
 */
package com.rennofen.mall.mrb.ui.store;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.MainActivity;
import com.rennofen.mall.mrb.ui.mine.act.StoreStateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The store manager opens the store state from the Mine tab and closes the store for a
 * while; the stored state and the Mine tab follow.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreStateTest {

    private BackendStandIn backend;
    private Activity main;
    private Activity screen;

    @Before
    public void openStoreState() throws Exception {
        backend = BackendStandIn.start();
        main = Host.logIn("13800138000", "abc12345");
        Host.tap(main.findViewById(R.id.tv_mine));
        // Waiting for the normal-state text ensures the state has loaded before the row is tapped.
        // It is also the baseline that the rest test later sees change.
        Host.waitFor(() -> Host.shows(main, "店铺状态：正常营业"));
        Host.tap(main.findViewById(R.id.tv_state));
        screen = Host.follow(main);
        assertTrue(Host.describe(screen), screen instanceof StoreStateActivity);
    }

    @Test
    public void restsTheStoreFromOneTimeToAnotherAndMineShowsIt() throws Exception {
        Host.tap(screen.findViewById(R.id.rl_rest));
        // The period dialog's root view is kept so its rows and labels can still be reached after
        // each picker dialog on top of it closes.
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pickYearsAhead(times.findViewById(R.id.rl_start_time), 1);
        pickYearsAhead(times.findViewById(R.id.rl_end_time), 1);   // the one picker stays a year on
        int year = LocalDate.now().getYear();
        // Only the start label is checked in the dialog; the end time is checked later in the
        // stored record.
        assertTrue(((TextView) times.findViewById(R.id.tv_start_time)).getText().toString().startsWith(year + 1 + "-"));
        Host.tap(times.findViewById(R.id.tv_confirm));
        Host.waitFor(() -> "设置成功".equals(Host.lastToast()));

        JsonObject store = backend.records("stores").get(0).getAsJsonObject();
        // The stored state has moved from the 1 it starts at (asserted in the other test) to 0.
        assertEquals(0, store.get("businessState").getAsInt());
        // Requires a full date and time with minutes and seconds 00 after the start year, so a
        // date alone or a time with seconds fails.
        assertTrue(store.get("restStartTime").getAsString().matches((year + 1) + "-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        assertTrue(store.get("restEndTime").getAsString().startsWith(year + 2 + "-"));
        assertTrue(screen.isFinishing());
        assertTrue(main instanceof MainActivity);
        assertTrue(Host.describe(main), Host.shows(main, "店铺状态：店铺休息"));
    }

    @Test
    public void nothingIsSentWithoutBothTimesOrForTheCurrentState() throws Exception {
        // The store is already normal, so this tap must send nothing; the call count of 0 asserted
        // below covers it too.
        Host.tap(screen.findViewById(R.id.rl_normal));
        Host.tap(screen.findViewById(R.id.rl_holiday));
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With no start time the start prompt shows. After picking only a start, the end prompt
        // follows, and neither confirm reaches the backend.
        Host.tap(times.findViewById(R.id.tv_confirm));
        assertEquals("请选择开始时间", Host.lastToast());
        pickYearsAhead(times.findViewById(R.id.rl_start_time), 1);
        Host.tap(times.findViewById(R.id.tv_confirm));
        assertEquals("请选择结束时间", Host.lastToast());
        assertEquals(0, backend.calls("app/store/changeBusinessState"));
        // The state is still 1, so neither the tap on the current state nor the incomplete period
        // changed the record.
        assertEquals(1, backend.records("stores").get(0).getAsJsonObject().get("businessState").getAsInt());
    }

    /** Opens the time picker from its row, turns its year wheel some rows on from where it stands and confirms. */
    private static void pickYearsAhead(View row, int years) {
        Host.tap(row);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        collect(picker, wheels);
        // The first wheel in depth-first order is taken as the year wheel.
        WheelView year = wheels.get(0);
        // The drag math takes the wheel as five rows high. For a height of 500, a row is 100, and
        // with years = 1 the finger moves from 400 up to 299. That is just over one row, which
        // turns the wheel one item later.
        float rowHeight = year.getHeight() / 5f;
        // All three events share down time t with rising event times, so the wheel sees them as
        // one gesture.
        long t = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, rowHeight * 4, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, rowHeight * (4 - years) - 1, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, rowHeight * (4 - years) - 1, 0));
        // The picker's confirm button is found by its text and tapped, which closes the picker and
        // fills the row in the period dialog.
        Host.tap(text(picker, "确定"));
    }

    /**
     * Searches depth-first in child order, so wheels are appended in layout order. A WheelView's
     * own children are not searched.
     */
    private static void collect(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Returns the first view in depth-first order whose text equals the given text exactly, or
     * null if none does.
     */
    private static View text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
