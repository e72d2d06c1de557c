package com.rennofen.mall.mrb.host;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.main.act.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: runs the app's screens as Android would, one after another, under Robolectric.
 */
public final class Host {

    private Host() {
    }

    /** Creates, starts and resumes an activity, as Android does when it is launched. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper for a while of app time (animations, delays) and lets network answers
     * in; if the screen started another activity, launches it and goes on from there. Returns the
     * screen reached.
     */
    public static Activity follow(Activity screen) throws ClassNotFoundException {
        for (int round = 0; round < 20; round++) {
            settle(Duration.ofSeconds(2));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return screen;
            }
            screen = launch(next);
        }
        return screen;
    }

    /** The app's stored state of a returning user: the home guide was gone through on an earlier start. */
    public static void returningUser() {
        for (String guide : new String[]{"SP_FIRST_HOME_MANAGER", "SP_FIRST_HOME_FULL", "SP_FIRST_HOME_ATTACH"}) {
            SPUtils.getInstance().put(guide, false);
        }
    }

    /** A returning user's way in. */
    public static Activity logIn(String phone, String password) throws ClassNotFoundException {
        returningUser();
        return follow(submitLogIn(phone, password));
    }

    /**
     * SplashActivity, then LoginActivity with phone, password and the agreement ticked, submitted.
     * The user has allowed the app the camera, the microphone and the phone's storage, as asked at
     * the first photo.
     */
    public static Activity submitLogIn(String phone, String password) throws ClassNotFoundException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = follow(launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)));
        ((EditText) screen.findViewById(R.id.input_mobile_number)).setText(phone);
        ((EditText) screen.findViewById(R.id.input_pwd)).setText(password);
        tap(screen.findViewById(R.id.iv_select));
        screen.findViewById(R.id.login_submit).performClick();
        return screen;
    }

    /** Taps a view as a person does, then lets the app react. */
    public static void tap(View view) {
        view.performClick();
        settle(Duration.ofSeconds(1));
    }

    /** Taps the clickable view around the first visible view of the screen showing this text. */
    public static void tapText(Activity screen, String text) {
        tapText(screen.getWindow().getDecorView(), text);
    }

    /** Taps the clickable view around the first visible view showing exactly this text. */
    public static void tapText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The first visible view showing exactly this text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The user picks pictures in the phone's gallery, which the screen has just opened: the
     * system's picker, or the app's album screen, which opens it in turn. The gallery is the
     * host's: it holds a small JPEG for each picture, written here.
     */
    public static void pickFromGallery(Activity screen, int count) throws Exception {
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity album = asked.getComponent() == null ? null : launch(asked);
        Intent system = album == null ? asked : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ClipData pictures = null;
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication()
                    .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + i + ".jpg");
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (pictures == null) {
                pictures = new ClipData("pictures", new String[]{"image/jpeg"}, item);
            } else {
                pictures.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(pictures);
        shadowOf(album == null ? screen : album).receiveResult(system, Activity.RESULT_OK, picked);
        if (album != null) {
            shadowOf(screen).receiveResult(asked, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        }
        settle(Duration.ofSeconds(2));
    }

    /** Idles the main looper through the given app time, with pauses for background threads. */
    public static void settle(Duration appTime) {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(appTime.dividedBy(25));
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, at most ten seconds of real time. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The screen's name and the texts a person sees on it, one a line. */
    public static String describe(Activity screen) {
        StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Whether a visible view of the screen shows this text. */
    public static boolean shows(Activity screen, String text) {
        return describe(screen).contains(text);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** The push service's part: a message (UMeng's JSON form) arrives and goes to the app's handler. */
    public static void push(String json) throws JSONException {
        Context app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(new JSONObject(json)));
        settle(Duration.ofSeconds(1));
    }

    /** The toast shown last, or null. */
    public static String lastToast() {
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

}
