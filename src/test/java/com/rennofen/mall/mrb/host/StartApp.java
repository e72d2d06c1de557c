package com.rennofen.mall.mrb.host;

import android.app.Activity;
import android.content.Intent;

import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program (README: the start command): the backend stand-in, then the app from its
 * launcher, SplashActivity, through the splash animation; prints the screen reached and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn.start();
        Activity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        screen = Host.follow(screen);
        System.out.println(Host.describe(screen));
    }
}
