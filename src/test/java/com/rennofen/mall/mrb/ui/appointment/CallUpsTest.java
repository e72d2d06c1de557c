package com.rennofen.mall.mrb.ui.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.order.Ui;
import com.rennofen.mall.mrb.widgets.radarScanView.RandomViewLayout2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The store calls up signed beauticians for an appointment; the radar and the call-up
 * list show whom it reached, how far off, how often they served and how well they were rated.
 */
@RunWith(RobolectricTestRunner.class)
public class CallUpsTest {

    /** The beautician's card shows her name, distance, services and praise rate. */
    private static void seeCard(View source) {
        while (!source.hasOnClickListeners()) {
            source = (View) source.getParent();
        }
        Host.tap(source);
        Dialog card = Ui.waitDialog(R.id.tv_applause_rate);
        // 张敏 of 湖滨店: 0.8 km from 人民路店, one appointment served, praised in her one comment
        assertEquals("张敏", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0.8km", ((TextView) card.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.tv_service_count)).getText().toString());
        assertEquals("100%", ((TextView) card.findViewById(R.id.tv_applause_rate)).getText().toString());
        Host.tap(card.findViewById(R.id.iv_close));
    }

    /** The store manager's to-do list, showing 刘女士's appointment. */
    private static Activity openTodo() throws Exception {
        BackendStandIn.start();
        Activity main = Host.logIn("13800138000", "abc12345");
        ARouter.getInstance().build("/order/todoAppointment").withInt("count", 1).navigation();
        Activity todo = Host.follow(main);
        Host.waitFor(() -> Host.shows(todo, "刘女士"));
        return todo;
    }

    /** The to-do row's 发布征招令: 李娜 is free then, so the store is asked first; it calls up signed ones. */
    private static Dialog openPub(Activity todo) {
        Host.tap(todo.findViewById(R.id.tv_publish_call_up));
        Host.tapText(Ui.waitDialog(R.id.left_button).getWindow().getDecorView(), "发布征招令");
        return Ui.waitDialog(R.id.tv_near);
    }

    @Test
    public void theRadarAndTheCallUpListShowTheBeauticiansReached() throws Exception {
        Activity todo = openTodo();
        Dialog pub = openPub(todo);
        for (String words : new String[]{"发布征招令", "本店签约手艺人", "附近手艺人"}) {   // the dialog says what each count is
            assertTrue(words, Host.withText(pub.getWindow().getDecorView(), words) != null);
        }
        Host.tap(pub.findViewById(R.id.tv_near));
        Host.tap(pub.findViewById(R.id.tv_confirm));
        Activity success = Host.follow(todo);
        assertTrue(Host.describe(success), Ui.waitShows(success, "0.8km"));
        RandomViewLayout2 radar = success.findViewById(R.id.random_layout);
        assertEquals(1, radar.getChildCount());
        seeCard(radar.getChildAt(0));

        Host.tap(success.findViewById(R.id.tv_check_call_up));
        Activity list = Host.follow(success);
        assertTrue(Host.describe(list), Ui.waitShows(list, "1位签约手艺人已收到征招令"));
        seeCard(list.findViewById(R.id.iv_avatar));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "+mdpi")   // a small phone: the radar is 320 px a side
    public void theRadarShowsTheBeauticianReachedOnASmallScreen() throws Exception {
        Activity todo = openTodo();
        Dialog pub = openPub(todo);
        Host.tap(pub.findViewById(R.id.tv_near));
        Host.tap(pub.findViewById(R.id.tv_confirm));
        Activity success = Host.follow(todo);
        assertTrue(Host.describe(success), Ui.waitShows(success, "0.8km"));
        seeCard(((RandomViewLayout2) success.findViewById(R.id.random_layout)).getChildAt(0));
    }

    @Test
    public void aCallUpReachesOnlyTheSignedBeauticiansWhoMeetTheSettings() throws Exception {
        Activity todo = openTodo();
        Dialog pub = openPub(todo);
        assertEquals("空闲1人", ((TextView) pub.findViewById(R.id.tv_near)).getText().toString());
        // the settings load into the dialog; 张敏 has served once, so 2 services leave her out
        Host.tap(pub.findViewById(R.id.tv_setting));
        Dialog settings = Ui.waitDialog(R.id.et_service_count);
        assertTrue(settings.findViewById(R.id.et_service_count).isShown());
        ((EditText) settings.findViewById(R.id.et_applause_rate)).setText("90");
        ((EditText) settings.findViewById(R.id.et_service_count)).setText("2");
        Host.tap(settings.findViewById(R.id.btn_save));
        assertEquals("保存成功", Ui.waitToast("保存成功"));
        pub.dismiss();

        pub = openPub(todo);
        assertEquals("空闲0人", ((TextView) pub.findViewById(R.id.tv_near)).getText().toString());
        Host.tap(pub.findViewById(R.id.tv_near));
        Host.tap(pub.findViewById(R.id.tv_confirm));
        Activity success = Host.follow(todo);
        assertTrue(Host.describe(success), Ui.waitShows(success, "0位签约手艺人已收到征招令"));
    }
}
