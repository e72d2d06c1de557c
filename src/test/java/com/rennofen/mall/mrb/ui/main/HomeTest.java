package com.rennofen.mall.mrb.ui.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.AllBranchStoreActivity;
import com.rennofen.mall.mrb.ui.main.act.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab of each role, from the login on: its figures, to-dos and tips, the live
 * appointments a beautician takes there, the quick grid and the company boss's stores.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set anew before each test by startBackend.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }



    /**
     * Scans the stored appointments for this reservation number and returns the first match, or
     * null; tests change its properties in place to steer what the app later reads.
     */
    private JsonObject appointment(String reservationNo) {
        for (int i = 0; i < backend.records("appointments").size(); i++) {
            JsonObject a = backend.records("appointments").get(i).getAsJsonObject();
            if (a.get("reservationNo").getAsString().equals(reservationNo)) {
                return a;
            }
        }
        return null;
    }

    /** Scrolls home down to the to-dos and taps the button of the row with this title; returns the screen it opened. */
    public static Activity toDo(Activity main, String title) throws Exception {
        ((RecyclerView) main.findViewById(R.id.recyclerView)).scrollBy(0, 2000);
        // Lets the list lay out the rows the scroll brought into view before they are searched.
        Host.settle(Duration.ofMillis(200));
        View row = Host.withText(main.getWindow().getDecorView(), title);
        // Climbs from the title's view to the nearest ancestor that contains a tv_btn and takes it
        // as the row, so the button tapped is the one beside this title.
        while (row.findViewById(R.id.tv_btn) == null) {
            row = (View) row.getParent();
        }
        Host.tap(row.findViewById(R.id.tv_btn));
        return Host.follow(main);
    }

    @Test
    public void storeManagerSeesTheFiguresAndOpensEachToDo() throws Exception {
        // a call-up is out for R100002, the store's appointment still to be arranged
        appointment("R100002").addProperty("conscriptState", 1);
        // The call-up names the store and has an empty noticed list; with it added, home lists one
        // call-up sent.
        JsonObject callUp = new JsonObject();
        callUp.addProperty("reservationNo", "R100002");
        callUp.addProperty("storeCode", "S101");
        callUp.add("noticed", new com.google.gson.JsonArray());
        backend.records("callUps").add(callUp);
        Activity main = Host.logIn("13800138000", "abc12345");
        Host.waitFor(() -> Host.shows(main, "您有1笔待处理预约单"));
        // today's sales: the 198.00 paid for R100002's order today
        assertTrue(Host.describe(main), Host.shows(main, "198.00"));
        // a manager (employee type 3) sees only today's figures, each with its caption
        assertTrue(Host.describe(main), Host.shows(main, "当日销售额(元）") && Host.shows(main, "当日服务消费(元）"));
        // This role gets no monthly figure.
        assertFalse(Host.describe(main), Host.shows(main, "当月销售额(元）"));
        assertEquals("TodoAppointmentActivity", toDo(main, "您有1笔待处理预约单").getClass().getSimpleName());
        Activity callUps = toDo(main, "您已发出1个征招令");
        assertEquals("CallUpListActivity", callUps.getClass().getSimpleName());
        // The call-up list fills in after it opens, hence the wait.
        Host.waitFor(() -> Host.shows(callUps, "肩颈舒缓按摩"));
        assertTrue(Host.describe(callUps), Host.shows(callUps, "肩颈舒缓按摩"));
        assertEquals("RefundManageListActivity", toDo(main, "您有1笔退款单需要处理").getClass().getSimpleName());
    }

    @Test
    public void signedBeauticianAgreesToALiveAppointment() throws Exception {
        Activity main = Host.logIn("13800138002", "abc12345");
        Host.waitFor(() -> Host.shows(main, "美白焕肤疗程"));
        assertTrue(Host.describe(main), Host.shows(main, "我的收入") && Host.shows(main, "今日预约"));
        Host.tapText(main, "同意");
        // After agreeing, the live list is empty and shows the no-appointment text; the stored
        // appointment then has state 2 and beautician E1003.
        Host.waitFor(() -> Host.shows(main, main.getString(R.string.str_no_real_time_appointment)));
        JsonObject taken = appointment("R100005");
        assertEquals(2, taken.get("state").getAsInt());
        assertEquals("E1003", taken.get("beauticianCode").getAsString());
    }

    @Test
    public void anAppointmentTakenMeanwhileIsRefused() throws Exception {
        Activity main = Host.logIn("13800138002", "abc12345");
        Host.waitFor(() -> Host.shows(main, "美白焕肤疗程"));
        // The appointment is marked taken in the backend after the list is shown, so the app still
        // offers it and the agree is answered with a refusal toast.
        appointment("R100005").addProperty("state", 2);
        Host.tapText(main, "同意");
        assertEquals("该预约单已被处理", Host.lastToast());
    }

    @Test
    public void bossSeesTheTaskTipAndSwitchesToABranchStore() throws Exception {
        Activity main = Host.logIn("13800138009", "abc12345");
        Host.waitFor(() -> Host.shows(main, "湖滨店门头照片待上传"));
        Host.tapText(main, "去认证");
        // The tip's button opens another screen from Main, and Main stays behind it to be checked
        // next.
        assertEquals("SupplementStoreInfoActivity", Host.follow(main).getClass().getSimpleName());
        assertTrue(Host.describe(main), Host.shows(main, "常关注分店"));
        Host.tapText(main, "全部门店");
        Activity stores = Host.follow(main);
        assertTrue(stores instanceof AllBranchStoreActivity);
        // Three seconds for the store list to load.
        Host.settle(Duration.ofSeconds(3));
        assertTrue(Host.describe(stores), Host.shows(stores, "杭州市湖滨路6号"));
        Host.tapText(stores, "丽颜美容·湖滨店");
        // Choosing a store brings the home header to that store's name.
        Host.waitFor(() -> Host.shows(main, "云店·丽颜美容·湖滨店"));
        assertTrue(Host.describe(main), Host.shows(main, "云店·丽颜美容·湖滨店"));
    }

    @Test
    public void homeOpenedOnTheMineTabMarksMineInTheBar() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        // Routing to /home/main with index 3 starts a second MainActivity. Its Mine tab text has
        // the accent colour and its Home tab text does not.
        ARouter.getInstance().build("/home/main").withInt("index", 3).navigation(main);
        Activity mine = Host.follow(main);
        assertTrue(mine instanceof MainActivity && mine != main);
        int accent = mine.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((TextView) mine.findViewById(R.id.tv_mine)).getCurrentTextColor());
        assertNotEquals(accent, ((TextView) mine.findViewById(R.id.tv_home)).getCurrentTextColor());
    }
}
