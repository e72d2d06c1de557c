package com.rennofen.mall.mrb.host;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.mrb.app.MrbApplication;

import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The host's application (robolectric.properties): MrbApplication, with ARouter's route cache seeded
 * as an installed app has it. Under Robolectric there is no dex file for ARouter to scan, so it
 * takes its "load router map from cache" branch; the version must equal the manifest's.
 */
public class HostApplication extends MrbApplication {

    static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    @Override
    public void onCreate() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences sp = getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            sp.edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_CLASSES)))
                    .putString("LAST_VERSION_NAME", pi.versionName)
                    .putInt("LAST_VERSION_CODE", pi.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // ARouter's statics outlive one test (one class loader per SDK): reset its init flag so
        // that init() binds this test's Application.
        try {
            ARouter.getInstance().destroy();
        } catch (InitException firstTestInThisJvm) {
            // not initialised yet
        }
        // So do RxJava's threads: a timer of the last test (a countdown, a periodic upload) must not
        // reach into this app, as it could not after a new start of the process.
        Schedulers.shutdown();
        Schedulers.start();
        super.onCreate();
    }
}
