/*
 * Application object that starts the app-wide libraries once per process and keeps a static handle
 * to itself. onCreate sets up utilities, routing, images, the LoadSir states, an activity stack
 * fed by lifecycle callbacks, push messaging, video editing, HTTP and update checking.
 * getLoadConverter turns the integer state codes used by pages into LoadSir callback classes.
 */
package com.rennofen.mall.mrb.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.cydavo.umeng.UMengControl;
import com.cydavo.umeng.UMengPush;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.OkGo;
import com.rennofen.mall.core.base.BaseApplication;
import com.tencent.qcloud.ugckit.UGCKit;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.utils.MultiLanguageUtil;
import com.rennofen.mall.core.view.activity.ActivityStackManager;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.base.umeng.MrbUmengMessageHandler;
import com.rennofen.mall.mrb.base.umeng.MrbUmengNotificationClickHandler;
import com.rennofen.mall.mrb.utils.OKHttpUpdateHttpService;
import com.rennofen.mall.mrb.widgets.LoadCallback.EmptyViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.ErrorViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.LoadingViewCallback;
import com.umeng.commonsdk.UMConfigure;
import com.xuexiang.xupdate.XUpdate;

/**
 * The app's Application: sets up the libraries that the screens use.
 */
public class MrbApplication extends BaseApplication {

    /**
     * Null until onCreate runs, so getInstance returns null before the application is created.
     */
    private static MrbApplication instance;

    public static MrbApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Utils.init(this);
        MultiLanguageUtil.init(this);
        ARouter.init(this);
        ImageHelper.initialize(R.mipmap.loading_default_image, R.mipmap.loading_default_image);

        // Pages call showLoadWithConvertor(code); getLoadConverter() maps the code to these views.
        LoadSir.beginBuilder()
                .addCallback(new LoadingViewCallback())
                .addCallback(new EmptyViewCallback())
                .addCallback(new ErrorViewCallback())
                .setDefaultCallback(SuccessCallback.class)
                .commit();

        // Keeps ActivityStackManager's stack in step with activities that are created and not yet
        // destroyed; the other callbacks are left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().pushOneActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().popOneActivity(activity);
            }
        });

        UMengControl.init(this, UMConfigure.DEVICE_TYPE_PHONE, "official");
        UMengPush.getInstance().init(this);
        // Handlers are set after init on the same push instance returned by getInstance.
        UMengPush.getInstance()
                .setMessageHandler(new MrbUmengMessageHandler())
                .setNotificationClickHandler(new MrbUmengNotificationClickHandler());
        UGCKit.init(this);

        OkGo.getInstance().init(this);
        // Update checks run on any network, use GET requests and send HTTP through
        // OKHttpUpdateHttpService.
        XUpdate.get()
                .isWifiOnly(false)
                .isGet(true)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);
    }

    /**
     * 1 loading, 2 empty, 3 error, 4 content: the codes that pages pass to showLoadWithConvertor.
     */
    public Convertor<Integer> getLoadConverter() {
        return new Convertor<Integer>() {
            @Override
            public Class<? extends Callback> map(Integer code) {
                // Switching on the Integer unboxes it, so a null code throws NullPointerException;
                // any value other than 1, 2 or 3, such as 0 or 4, gives the content state.
                switch (code) {
                    case 1:
                        return LoadingViewCallback.class;
                    case 2:
                        return EmptyViewCallback.class;
                    case 3:
                        return ErrorViewCallback.class;
                    default:
                        return SuccessCallback.class;
                }
            }
        };
    }
}
