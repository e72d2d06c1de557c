/*
 * Checks, per role, which screen each home-grid tile and each workbench tile opens. It also covers
 * a boss switching the organization to a store from Mine, and a pushed appointment being spoken
 * after login fetched a speech token. gridOpens turns the grid into text with one line per tile,
 * giving its title and the class of the screen it opened, so a whole grid is compared in order
 * with one string.
 */
package com.rennofen.mall.mrb.ui.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.MineSwitchOrganizationActivity;
import com.rennofen.mall.mrb.widgets.AudioBroadcast.AudioBroadcastUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static com.rennofen.mall.mrb.host.Host.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home quick grid and the workbench tiles by role, switching the organization
 * from Mine, and the spoken push of a new appointment.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /** Taps each tile of the home grid in turn: each tile's title and the screen it opened, a line each. */
    private static String gridOpens(Activity main) throws Exception {
        // The grid is the parent of the first tile's layout_item. All titles are read before any
        // tap, and each tile is then found again on Main by its title text.
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.layout_item).getParent();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        StringBuilder opened = new StringBuilder();
        for (String title : titles) {
            tapText(main, title);
            opened.append(title).append(' ').append(Host.follow(main).getClass().getSimpleName()).append('\n');
        }
        return opened.toString();
    }

    @Test
    public void storeManagerOpensScreensFromTheHomeGridAndTheWorkbench() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        Host.waitFor(() -> Host.shows(main, "您有1笔待处理预约单"));
        // The appointments and orders tiles both open AppointmentActivity; the type extra tells
        // them apart, as checked next and on the workbench.
        assertEquals("扫码核销 ScanCodeActivity\n输码核销 ServiceCodeAuthActivity\n开单 BillActivity\n"
                + "会员管理 VipListActivity\n新增员工 AddStaffEditActivity\n预约管理 AppointmentActivity\n"
                + "订单管理 AppointmentActivity\n项目管理 CommodityManagementActivity\n", gridOpens(main));
        // the home grid's appointments tile lists appointments (type 0), not orders
        tapText(main, main.getString(R.string.str_reservation_manage));
        Activity appointments = Host.follow(main);
        // The default of -1 makes a missing extra fail the check.
        assertEquals(0, appointments.getIntent().getIntExtra("type", -1));

        Host.tap(main.findViewById(R.id.tv_workbench));
        View tiles = main.findViewById(R.id.rv_items);
        assertTrue(Host.describe(main), Host.shows(main, main.getString(R.string.str_task_center)));
        // The search is limited to the workbench list, so the workbench's orders tile is tapped
        // rather than the home grid's.
        tapText(tiles, main.getString(R.string.str_order_manage));
        Activity orders = Host.follow(main);
        assertEquals("AppointmentActivity", orders.getClass().getSimpleName());
        // Orders open the same screen with type 1.
        assertEquals(1, orders.getIntent().getIntExtra("type", -1));
    }

    @Test
    public void beauticianWorkbenchHoldsOnlyTheAppointments() throws Exception {
        Activity main = Host.logIn("13800138001", "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        assertTrue(Host.describe(main), Host.shows(main, main.getString(R.string.str_reservation_manage)));
        // A beautician's workbench has neither member management nor the task center.
        assertFalse(Host.describe(main), Host.shows(main, main.getString(R.string.str_vip_manage)));
        assertFalse(Host.describe(main), Host.shows(main, main.getString(R.string.str_task_center)));
    }

    @Test
    public void bossSwitchesToAStoreFromMine() throws Exception {
        Activity main = Host.logIn("13800138009", "abc12345");
        Host.waitFor(() -> Host.shows(main, "公司·丽颜美容管理有限公司"));
        // The boss's grid offers creation tiles in place of the manager's verification and billing
        // tiles.
        assertEquals("新建云店 IndependentStoreSettledActivity\n新建品牌 InsertBrandActivity\n"
                + "新建项目 NewProjectActivity\n新增员工 AddStaffEditActivity\n", gridOpens(main));
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.tap(main.findViewById(R.id.rl_switch_store));
        Activity switcher = Host.follow(main);
        assertTrue(switcher instanceof MineSwitchOrganizationActivity);
        tapText(switcher, "丽颜美容·湖滨店");
        Host.tap(switcher.findViewById(R.id.tv_confirm));
        // Confirming the chosen store closes the switcher.
        assertTrue(switcher.isFinishing());
        // Mine now speaks of the store, and home is the store's
        assertTrue(Host.describe(main), Host.shows(main, "云店信息"));
        Host.tap(main.findViewById(R.id.tv_home));
        // Home reloads for the new organization, hence the wait for the store's title.
        Host.waitFor(() -> Host.shows(main, "云店·丽颜美容·湖滨店"));
        assertTrue(Host.describe(main), Host.shows(main, "云店·丽颜美容·湖滨店"));
    }

    @Test
    public void aPushedAppointmentIsSpoken() throws Exception {
        Activity main = Host.logIn("13800138002", "abc12345");
        Host.waitFor(() -> Host.shows(main, "美白焕肤疗程"));
        // The speech token is requested once during login, and the player is set up before any
        // push arrives.
        assertEquals(1, backend.calls("tts/token"));
        assertTrue(AudioBroadcastUtil.getInstance().isInitialized());
        // The push's body text is what gets spoken.
        Host.push("{\"body\":{\"title\":\"新预约\",\"text\":\"您有一条新的预约单，请及时处理\"}}");
        Host.waitFor(() -> !AudioBroadcastUtil.getInstance().isPlaying());
        // HomeFragment logs the text it hands to speech, which is how the test sees what was
        // spoken.
        assertTrue(ShadowLog.getLogsForTag("HomeFragment").toString().contains("VOICE CONTENT:您有一条新的预约单，请及时处理"));
    }
}
