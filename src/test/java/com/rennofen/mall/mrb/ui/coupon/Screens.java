package com.rennofen.mall.mrb.ui.coupon;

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

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does on the screens of coupons, seckills, videos and data: find and tap by
 * text, pick a time on the picker, pick a store in the store picker, go back with a result, wait
 * until a text shows.
 */
public final class Screens {

    private Screens() {
    }


    /** Taps what shows this text in the view tree (the tap reaches the row or tile that takes it). */
    public static void tapText(View root, String text) {
        View v = Host.withText(root, text);
        assertTrue("no '" + text + "'", v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        Host.tap(v);
    }

    /** The views of a kind under a root, in layout order. */
    public static <T extends View> List<T> all(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** Logs in and opens a workbench tile; returns the screen it opens. */
    public static Activity openTile(String phone, int tile) throws Exception {
        Activity main = Host.logIn(phone, "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        tapText(main.getWindow().getDecorView(), main.getString(tile));
        return Host.follow(main);
    }

    /** Closes a finished screen as Android does: its result goes back to the screen that started it. */
    public static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        ShadowActivity done = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), done.getResultCode(), done.getResultIntent());
        Host.settle(java.time.Duration.ofSeconds(2));
    }

    /**
     * In the store picker (VideoSelectStoreActivity) that this view of the screen opens, picks the store
     * by its name, confirms and goes back to the screen with the pick.
     */
    public static void pickStore(Activity screen, View opener, String store) throws Exception {
        Host.tap(opener);
        Activity stores = Host.follow(screen);
        see(stores, store);
        tapText(stores.findViewById(R.id.recyclerView), store);
        Host.tap(stores.findViewById(R.id.btn_confirm));
        back(stores, screen);
    }

    /** Taps the start time and picks one a year on, then the end time and picks one a little after it. */
    public static void pickStartAndEnd(View start, View end) {
        Host.tap(start);
        pickLater(5);                       // a year on
        Host.tap(end);
        pickLater(1);                       // a minute (or hour, day...) after that
    }

    /** On the time picker shown, moves the selection one row later on the finest wheel that can go on, then confirms. */
    public static void pickLater(int wheelsFromTheEnd) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        List<WheelView> wheels = all(root, WheelView.class, new ArrayList<>());
        for (int i = wheels.size() - wheelsFromTheEnd; i >= 0; i--) {
            WheelView wheel = wheels.get(i);
            int before = wheel.getCurrentItem();
            float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
            if (wheel.getCurrentItem() != before) {
                break;
            }
        }
        tapText(root, "确定");
    }

    /** Lets the screen draw (app time goes on) until it shows the text; fails if it never does. */
    public static void see(Activity screen, String text) {
        for (int i = 0; i < 20 && !Host.shows(screen, text); i++) {
            Host.settle(java.time.Duration.ofMillis(500));
        }
        assertTrue(Host.describe(screen), Host.shows(screen, text));
    }

    /** Lets the screen draw until the text is gone; fails if it stays. */
    public static void gone(Activity screen, String text) {
        for (int i = 0; i < 20 && Host.shows(screen, text); i++) {
            Host.settle(java.time.Duration.ofMillis(500));
        }
        assertFalse(Host.describe(screen), Host.shows(screen, text));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The view of the screen's page (fragment) of this kind. */
    public static View page(Activity screen, Class<?> kind) {
        for (android.support.v4.app.Fragment f
                : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }
}
