package com.rennofen.mall.mrb.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennofen.mall.mrb.host.Host;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the order and bill tests do as a person would: tap the thing that shows a text, or a view
 * of the dialog on top.
 */
public final class Ui {

    private Ui() {
    }

    /** Taps the clickable row or tile around a visible view showing exactly this text. */
    public static void tapText(Activity screen, String text) {
        List<View> found = new ArrayList<>();
        findAll(screen.getWindow().getDecorView(), text, found);
        for (View view : found) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view.hasOnClickListeners()) {
                Host.tap(view);
                return;
            }
        }
        throw new AssertionError("nothing to tap showing \"" + text + "\" on\n" + Host.describe(screen));
    }

    /** The view with this id in the row (the nearest group around it) that shows the text. */
    public static View inRow(Activity screen, String text, int id) {
        List<View> found = new ArrayList<>();
        findAll(screen.getWindow().getDecorView(), text, found);
        View view = found.isEmpty() ? null : found.get(0);
        while (view != null && view.findViewById(id) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row of \"" + text + "\" on\n" + Host.describe(screen));
        }
        return view.findViewById(id);
    }

    private static void findAll(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findAll(group.getChildAt(i), text, found);
            }
        }
    }

    /** Lets app time pass (layout passes, answers) until the screen shows the text, at most ~20 s. */
    public static boolean waitShows(Activity screen, String text) {
        for (int i = 0; i < 20 && !Host.shows(screen, text); i++) {
            Host.settle(Duration.ofMillis(500));
        }
        return Host.shows(screen, text);
    }

    /** Lets app time pass until the last toast is this text, at most ~20 s. */
    public static String waitToast(String text) {
        for (int i = 0; i < 20 && !text.equals(Host.lastToast()); i++) {
            Host.settle(Duration.ofMillis(500));
        }
        return Host.lastToast();
    }

    /** Lets app time pass until the dialog shown last holds a view of this id, at most ~20 s. */
    public static Dialog waitDialog(int id) {
        for (int i = 0; i < 20 && (dialog() == null || dialog().findViewById(id) == null); i++) {
            Host.settle(Duration.ofMillis(500));
        }
        return dialog();
    }

    /** The dialog shown last (a dialog or a dialog fragment's). */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog shown last. */
    public static void tapInDialog(int id) {
        Host.tap(dialog().findViewById(id));
    }
}
