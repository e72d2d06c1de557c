package com.rennofen.mall.mrb.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.SplashActivity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the login and onboarding tests do as a person would: type, tap what shows a text, wait for
 * a toast, tap a button of the dialog on top.
 */
final class Steps {

    private Steps() {
    }

    /** The app from its launcher up to the login screen, for a user who went through the home guide before. */
    static Activity start() throws Exception {
        Host.returningUser();
        return Host.follow(Host.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }


    /** The dialog on top, as shown. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        return dialog.getWindow().getDecorView();
    }

    /** Lets app time pass until the last toast is this text; returns the last toast. */
    static String toast(String text) {
        for (int i = 0; i < 20 && !text.equals(Host.lastToast()); i++) {
            Host.settle(Duration.ofMillis(500));
        }
        return Host.lastToast();
    }

    /** Opens the map page from the form's address and picks 文三路 in 杭州市西湖区 there. */
    static void pickLocation(Activity form) throws Exception {
        Host.tap(form.findViewById(R.id.tv_address));
        Activity map = Host.follow(form);
        // the map page's location picker goes to its callback address with the place chosen
        WebView web = map.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://callback?name=%E6%96%87%E4%B8%89%E8%B7%AF&addr=%E6%9D%AD%E5%B7%9E%E5%B8%82%E8%A5%BF%E6%B9%96%E5%8C%BA&city=%E6%9D%AD%E5%B7%9E%E5%B8%82&latng=30.27,120.13");
        Host.follow(map);
        if (!map.isFinishing()) {
            throw new AssertionError("the map page stays open");
        }
    }

    /** Taps "get code" and returns the code the stand-in sent to the phone. */
    static String smsCode(BackendStandIn backend, View getCode, String mobile) {
        Host.tap(getCode);
        toast("验证码已发送");
        return backend.lastSmsCode(mobile);
    }

    /** Taps the control that opens the photo sheet, takes the album, picks a photo there and waits while it loads. */
    static void pickPhoto(Activity screen, int control) throws Exception {
        Host.tap(screen.findViewById(control));
        Host.tap(dialog().findViewById(R.id.photo_album));
        Host.pickFromGallery(screen, 1);
        Host.waitFor(() -> !LoadingDialog.getDialog().isShowing());
    }

    /** Whether a stored address is of a picture the object store holds. */
    static boolean uploaded(BackendStandIn backend, JsonElement address) {
        String url = address.getAsString();
        byte[] picture = url.startsWith("https://images.example/")
                ? backend.objectStore.object(url.substring("https://images.example/".length())) : null;
        return picture != null && picture.length > 0;
    }

    /** Turns a wheel of the dialog shown to the item, a row a tap below its centre. */
    static void spin(WheelView wheel, int item) {
        for (int i = 0; i < 30 && wheel.getCurrentItem() < item; i++) {
            long t = SystemClock.uptimeMillis();
            float x = wheel.getWidth() / 2f;
            float y = wheel.getHeight() * 0.7f;
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** Lets app time pass until the dialog on top shows this text; fails if it does not. */
    static void dialogShows(String text) {
        for (int i = 0; i < 20 && !showing(text); i++) {
            Host.settle(Duration.ofMillis(500));
        }
        if (!showing(text)) {
            throw new AssertionError("no dialog shows \"" + text + "\"");
        }
    }

    private static boolean showing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Host.withText(dialog.getWindow().getDecorView(), text) != null;
    }

    static JsonObject record(BackendStandIn backend, String kind, String field, String value) {
        for (int i = 0; i < backend.records(kind).size(); i++) {
            JsonObject o = backend.records(kind).get(i).getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }
}
