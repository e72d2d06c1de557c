/*
 * Drives the app end to end against a fresh backend for each test. The tests cover shift settings,
 * putting an unscheduled employee on the schedule and setting her days, the schedule list's error
 * and empty states, publishing and cancelling a call-up from an appointment, and limiting a
 * beautician's services. Each test logs in, opens a workbench tile with openWorkbenchTile, picks
 * up each newly started screen with Host.follow and waits on visible text or a toast before
 * asserting. The static helpers tapInRow, dialogShows, tapInDialog, spin and pickTime act on the
 * latest dialog Robolectric recorded, so each must come right after the action that opens it. The
 * backend's call counts and stored records then show what the app actually sent.
 */
package com.rennofen.mall.mrb.ui.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Schedules, shifts and call-ups, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulesTest {

    /**
     * Its call counts and stored records are how the tests check what reached the server, beyond
     * what the screens show.
     */
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // Started again before every test, so no shift, schedule or call-up saved by one test is
        // seen by the next.
        backend = BackendStandIn.start();
    }



    /** Taps the view with this id in the row (list item) that shows the text. */
    static void tapInRow(Activity screen, String text, int id) {
        // Searches the whole window of the activity; when the text is missing, the assert message
        // carries the screen's description.
        View v = Host.withText(screen.getWindow().getDecorView(), text);
        assertTrue("no '" + text + "' on\n" + Host.describe(screen), v != null);
        // Climbs from the text's view until an ancestor holds the id, so the button taken is the
        // one in that text's own row and not the same id in another row.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        Host.tap(v.findViewById(id));
    }

    /**
     * Uses the shared test password, switches to the workbench tab, taps the tile whose label is
     * that string resource, and returns the activity the tap started.
     */
    static Activity openWorkbenchTile(String phone, int tile) throws Exception {
        Activity main = Host.logIn(phone, "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        Host.tapText(main, main.getString(tile));
        return Host.follow(main);
    }

    /**
     * Gives false instead of throwing when no dialog has been shown or the latest one is
     * dismissed, so it can be polled inside Host.waitFor.
     */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Host.withText(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * Unlike dialogShows, this assumes a dialog has been shown and fails the test when the text is
     * not in it.
     */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = Host.withText(dialog.getWindow().getDecorView(), text);
        assertTrue("no '" + text + "' in the dialog", v != null);
        Host.tap(v);
    }

    /**
     * Depth-first walk that adds every WheelView in child order; spin's wheel index counts in this
     * order, so 0 is the first wheel found.
     */
    private static void wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Turns a wheel of the picker shown, a row at a time as a finger taps below its centre, to the item. */
    static void spin(int wheel, int item) {
        List<WheelView> found = new ArrayList<>();
        // Only the most recently shown dialog is searched, so the picker must already be open.
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
        WheelView w = found.get(wheel);
        // Each tap moves the wheel a row; the cap of 100 taps keeps a wheel that never reaches the
        // item from looping, and the assert below then fails.
        for (int i = 0; i < 100 && w.getCurrentItem() != item; i++) {
            // A point one fifth of the height below the centre, e.g. for a 300 px wheel y = 150 +
            // 60 = 210.
            float y = w.getHeight() / 2f + w.getHeight() / 5f;
            long t = SystemClock.uptimeMillis();
            // A down and an up 50 ms apart at the same point make a tap, not a drag.
            w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w.getWidth() / 2f, y, 0));
            w.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, w.getWidth() / 2f, y, 0));
        }
        assertEquals(item, w.getCurrentItem());
    }

    /** Picks hour and minute on the time picker the view opens. */
    static void pickTime(View opener, int hour, int minute) {
        // The tap shows the picker that spin then finds as the latest dialog; wheel 0 takes the
        // hour and wheel 1 the minute, both given as wheel positions.
        Host.tap(opener);
        spin(0, hour);
        spin(1, minute);
        tapInDialog("确定");
    }

    /**
     * Uses the store manager's account and waits for a seeded shift to show, so the list has
     * loaded before anything is asserted.
     */
    private Activity openShiftSettings() throws Exception {
        Activity manage = openWorkbenchTile("13800138000", R.string.str_schedule_manage);
        Host.tap(manage.findViewById(R.id.tv_setting));
        Activity setting = Host.follow(manage);
        Host.waitFor(() -> Host.shows(setting, "晚班"));
        return setting;
    }

    @Test
    public void addsAShiftThatThenShowsInTheShiftList() throws Exception {
        Activity setting = openShiftSettings();
        // A seeded shift, shown in the list as its start and end joined by " - ".
        assertTrue(Host.describe(setting), Host.shows(setting, "09:00 - 17:00"));

        Host.tap(setting.findViewById(R.id.tv_add));
        Activity add = Host.follow(setting);
        ((EditText) add.findViewById(R.id.et_name)).setText("中班");
        pickTime(add.findViewById(R.id.tv_start_time), 10, 0);
        pickTime(add.findViewById(R.id.tv_end_time), 18, 30);
        Host.tap(add.findViewById(R.id.tv_btn_save));
        // The editor finishes itself after a successful save, which the assert below checks.
        Host.waitFor(() -> "保存成功".equals(Host.lastToast()));
        assertEquals("保存成功", Host.lastToast());
        assertTrue(add.isFinishing());

        // back on the shift list, which reloads on the editor's result
        shadowOf(setting).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Waiting on the name and then asserting the range checks that both picked times were
        // saved with it.
        Host.waitFor(() -> Host.shows(setting, "中班"));
        assertTrue(Host.describe(setting), Host.shows(setting, "10:00 - 18:30"));
    }

    @Test
    public void aShiftNeedsANameAndOneInUseIsNotDeleted() throws Exception {
        Activity setting = openShiftSettings();
        Host.tap(setting.findViewById(R.id.tv_add));
        Activity add = Host.follow(setting);
        // Saving with no name is refused on the screen: only the toast appears and the save
        // endpoint is never called.
        Host.tap(add.findViewById(R.id.tv_btn_save));
        assertEquals("请输入班次名称", Host.lastToast());
        assertEquals(0, backend.calls("app/store/shift/save"));
        // Closing the editor puts the settings list back on top for the delete steps.
        add.finish();

        // 早班 is on 李娜's week: the stand-in refuses, and it stays
        tapInRow(setting, "早班", R.id.tv_btn_delete);
        // The delete button first opens a confirmation dialog with this question.
        assertTrue(dialogShows("确定删除此班次吗？"));
        tapInDialog("确定");
        // The refusal is the backend's message, shown as a toast, and the row stays in the list.
        Host.waitFor(() -> "该班次已被排班使用，不能删除".equals(Host.lastToast()));
        assertEquals("该班次已被排班使用，不能删除", Host.lastToast());
        assertTrue(Host.describe(setting), Host.shows(setting, "早班"));

        // A shift that no schedule uses is deleted, and the list drops its row.
        tapInRow(setting, "晚班", R.id.tv_btn_delete);
        tapInDialog("确定");
        Host.waitFor(() -> "删除成功".equals(Host.lastToast()));
        assertFalse(Host.describe(setting), Host.shows(setting, "晚班"));
    }

    @Test
    public void schedulesAnIdleEmployeeAndSetsHerMonday() throws Exception {
        Activity manage = openWorkbenchTile("13800138000", R.string.str_schedule_manage);
        // The seeded list has one employee on the schedule; the other, with no schedule yet, is
        // not shown.
        Host.waitFor(() -> Host.shows(manage, "李娜"));
        assertFalse(Host.describe(manage), Host.shows(manage, "王芳"));

        Host.tap(manage.findViewById(R.id.tv_add_beau));
        Activity choose = Host.follow(manage);
        Host.waitFor(() -> Host.shows(choose, "王芳"));
        // The chooser lists only employees without a schedule, so the one already scheduled is
        // absent.
        assertFalse(Host.describe(choose), Host.shows(choose, "李娜"));
        Host.tap(choose.findViewById(R.id.tv_confirm));
        // Confirming with nobody ticked only shows a toast and leaves the chooser open.
        assertEquals("请选择手艺人", Host.lastToast());
        Host.tapText(choose, "王芳");
        Host.tap(choose.findViewById(R.id.tv_confirm));
        Host.waitFor(() -> "设置成功".equals(Host.lastToast()));
        assertTrue(choose.isFinishing());

        // the new schedule shows in the list; she rests all week until her days are set
        Host.waitFor(() -> Host.shows(manage, "王芳"));
        Host.tapText(manage, "王芳");
        Activity update = Host.follow(manage);
        Host.waitFor(() -> Host.shows(update, "自定义排班"));
        // For an employee who is not a beautician, the service type row answers with a toast
        // instead of a picker.
        Host.tap(update.findViewById(R.id.ll_serviceType));
        assertEquals("非手艺人无需关联服务", Host.lastToast());
        Host.tap(update.findViewById(R.id.ll_monday));
        // Tapping a weekday loads all shifts before its picker opens; waiting for that one call,
        // then settling a second, lets the wheel fill before spin reads it.
        Host.waitFor(() -> backend.calls("app/store/shift/listAll") == 1);
        Host.settle(java.time.Duration.ofSeconds(1));
        // Wheel position 1 is the shift that the list later shows as 13:00 above 21:00.
        spin(0, 1);
        tapInDialog("确定");
        // The bottom bar saves; success finishes the screen and the schedule list reloads with the
        // new times.
        Host.tap(update.findViewById(R.id.ll_bottom));
        Host.waitFor(() -> "保存成功".equals(Host.lastToast()));
        assertTrue(update.isFinishing());
        Host.waitFor(() -> Host.shows(manage, "13:00\n21:00"));
        assertTrue(Host.describe(manage), Host.shows(manage, "13:00\n21:00"));
    }

    @Test
    public void theScheduleListShowsOnlyItsErrorOrEmptyState() throws Exception {
        Activity manage = openWorkbenchTile("13800138000", R.string.str_schedule_manage);
        Host.waitFor(() -> Host.shows(manage, "李娜"));
        // the login lapses (the stand-in starts again); a pull to refresh fails
        backend.reset();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) manage.findViewById(R.id.refreshLayout)).autoRefresh();
        // After the reset the session is gone, so the refresh fails and the list shows only its
        // error state, with the earlier rows cleared.
        Host.waitFor(() -> Host.shows(manage, "加载失败"));
        assertTrue(Host.describe(manage), Host.shows(manage, "加载失败"));
        assertFalse(Host.describe(manage), Host.shows(manage, "李娜"));

        // 赵丽's store 文一路店 has no schedules: only the empty state, and she can still add one
        Activity empty = openWorkbenchTile("13800138012", R.string.str_schedule_manage);
        // isShown is false when the view or any ancestor is hidden, so the list view being hidden
        // shows the empty state replaced it while the add button stays.
        Host.waitFor(() -> Host.shows(empty, "暂无排班信息"));
        assertFalse(empty.findViewById(R.id.recyclerView).isShown());
        assertTrue(empty.findViewById(R.id.tv_add_beau).isShown());
    }

    @Test
    public void publishesACallUpAndCancelsItFromTheCallUpList() throws Exception {
        // The test stays on the main screen and opens the route through ARouter itself, without
        // tapping the card.
        Activity main = Host.logIn("13800138000", "abc12345");
        // the home to-do card of pending appointments opens this route with the count it showed
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/order/todoAppointment").withInt("count", 1).navigation();
        // The route starts a new screen, which follow picks up from the main one.
        Activity todo = Host.follow(main);
        Host.waitFor(() -> Host.shows(todo, "刘女士"));
        Host.tapText(todo, "查看");   // the list's row offers no call-up; the appointment's detail does
        Activity detail = Host.follow(todo);
        Host.waitFor(() -> Host.shows(detail, "刘女士"));
        // The call-up flow starts from the appointment's detail.
        Host.tap(detail.findViewById(R.id.tv_publish_call_up));
        // 李娜 is free then, so the store is asked first; it calls up signed beauticians all the same
        Host.waitFor(() -> dialogShows("发布征招令"));
        // This button continues past the first dialog; the next dialog asks which beauticians to
        // call up.
        tapInDialog("发布征招令");
        Host.waitFor(() -> dialogShows("确定"));
        // Kept as a variable because its buttons are found by id, not by text.
        Dialog pub = ShadowDialog.getLatestDialog();
        Host.tap(pub.findViewById(R.id.tv_confirm));
        // With no group ticked, confirming only shows a toast and the publish endpoint is never
        // called.
        assertEquals("请勾选手艺人", Host.lastToast());
        assertEquals(0, backend.calls("app/reservation/conscript/publish"));
        // Ticks the nearby group; confirming then opens a success screen that reports how many
        // signed beauticians were reached.
        Host.tap(pub.findViewById(R.id.tv_near));
        Host.tap(pub.findViewById(R.id.tv_confirm));
        Activity success = Host.follow(detail);
        Host.waitFor(() -> Host.shows(success, "1位签约手艺人已收到征招令"));
        assertTrue(Host.describe(success), Host.shows(success, "1位签约手艺人已收到征招令"));

        Host.tap(success.findViewById(R.id.tv_check_call_up));
        Activity list = Host.follow(success);
        Host.waitFor(() -> Host.shows(list, "肩颈舒缓按摩"));
        assertTrue(Host.describe(list), Host.shows(list, "擦亮一下(3)"));
        // Cancelling asks for confirmation, and after success the call-up's row leaves the list.
        Host.tap(list.findViewById(R.id.tv_cancel_call_up));
        tapInDialog("确定");
        Host.waitFor(() -> "取消成功".equals(Host.lastToast()));
        assertEquals("取消成功", Host.lastToast());
        Host.waitFor(() -> !Host.shows(list, "肩颈舒缓按摩"));
        assertFalse(Host.describe(list), Host.shows(list, "肩颈舒缓按摩"));
    }

    @Test
    public void aBeauticianTakesOnlyTheServicesChosenForHer() throws Exception {
        Activity manage = openWorkbenchTile("13800138000", R.string.str_schedule_manage);
        Host.waitFor(() -> Host.shows(manage, "李娜"));
        Host.tapText(manage, "李娜");
        Activity update = Host.follow(manage);
        Host.waitFor(() -> Host.shows(update, "所有服务"));
        // Position 2 on the service type wheel leads to picking services, which opens a screen of
        // its own.
        Host.tap(update.findViewById(R.id.ll_serviceType));
        spin(0, 2);
        tapInDialog("确定");
        Activity services = Host.follow(update);
        Host.waitFor(() -> Host.shows(services, "深层补水护理"));
        assertTrue(Host.describe(services), Host.shows(services, "肩颈舒缓按摩"));
        // both are ticked from her schedule; she keeps only the massage
        Host.tapText(services, "深层补水护理");
        // Save closes the services screen at once, handing the choice back to the schedule form.
        Host.tap(services.findViewById(R.id.tv_btn_save));
        assertTrue(services.isFinishing());
        Host.tap(update.findViewById(R.id.ll_bottom));
        Host.waitFor(() -> "保存成功".equals(Host.lastToast()));
        // The first stored schedule must carry only project 2 and service type 2, the wheel
        // position picked above.
        com.google.gson.JsonObject schedule = backend.records("schedules").get(0).getAsJsonObject();
        assertEquals("[2]", schedule.get("projectIds").toString());
        assertEquals(2, schedule.get("serviceType").getAsInt());
    }

    @Test
    public void herWeekStaysWhenTheShiftTypeIsSwitchedBackAndForth() throws Exception {
        Activity manage = openWorkbenchTile("13800138000", R.string.str_schedule_manage);
        Host.waitFor(() -> Host.shows(manage, "李娜"));
        Host.tapText(manage, "李娜");
        Activity update = Host.follow(manage);
        Host.waitFor(() -> Host.shows(update, "自定义排班"));
        // to the default shift, back to her own, and to the default again: Monday to Friday
        for (int type : new int[]{0, 1, 0}) {
            // Each pass opens the shift type picker again; the types are wheel positions 0 and 1,
            // and the sequence ends on 0.
            Host.tap(update.findViewById(R.id.ll_shiftType));
            spin(0, type);
            tapInDialog("确定");
        }
        // The times are set after the switching, 9:00 to 17:00.
        pickTime(update.findViewById(R.id.tv_start_time), 9, 0);
        pickTime(update.findViewById(R.id.tv_end_time), 17, 0);
        // Monday off, then on again
        Host.tapText(update, "周一");
        // The second tap ticks Monday again, so the saved week must still include it.
        Host.tapText(update, "周一");
        Host.tap(update.findViewById(R.id.ll_bottom));
        Host.waitFor(() -> "保存成功".equals(Host.lastToast()));
        // The nested detail of the first stored schedule: shiftType 0 and both ends of the week
        // show the days outlived the switching.
        com.google.gson.JsonObject detail = backend.records("schedules").get(0).getAsJsonObject().getAsJsonObject("detail");
        assertEquals(0, detail.get("shiftType").getAsInt());
        assertTrue(detail.toString(), detail.has("monday") && detail.has("friday"));
    }
}
