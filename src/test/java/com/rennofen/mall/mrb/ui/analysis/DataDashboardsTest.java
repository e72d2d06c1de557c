package com.rennofen.mall.mrb.ui.analysis;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

import static com.rennofen.mall.mrb.host.Host.withText;
import static com.rennofen.mall.mrb.ui.coupon.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The data tab for each level of the organization, scrolled down and back up, and
 * the rankings behind it, from the app's start (the store manager's tab itself is in StartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class DataDashboardsTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }

    private static Activity dataTab(String phone) throws Exception {
        Activity main = Host.logIn(phone, "abc12345");
        Host.tap(main.findViewById(R.id.tv_data_analysis));
        return main;
    }

    /**
     * The person pulls the tab's list down to refresh it and, before the answers are in, scrolls down until
     * the top two rows have left the screen; the answers come in, and the person scrolls back up to the top.
     * VirtualLayoutManager catches what a row's bind throws during a scroll and only logs it.
     */
    private static void scrollDownAndBackUp(Activity main) {
        for (RecyclerView list : all(main.findViewById(R.id.viewpager), RecyclerView.class, new ArrayList<>())) {
            if (list.getId() != R.id.recyclerView || list.getChildCount() == 0) {
                continue;                                               // a row's own list, or a tab not opened
            }
            long t = SystemClock.uptimeMillis();
            View refresh = (View) list.getParent();
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 400, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 400, 0));
            while (list.getChildAdapterPosition(list.getChildAt(0)) < 2 && list.canScrollVertically(1)) {
                list.scrollBy(0, 50);
            }
            Host.settle(Duration.ofSeconds(1));                         // the answers come in
            for (int i = 0; i < 100 && list.canScrollVertically(-1); i++) {
                list.scrollBy(0, -50);
            }
        }
        for (ShadowLog.LogItem logged : ShadowLog.getLogsForTag("VirtualLayoutManager")) {
            if (logged.throwable != null) {
                throw new AssertionError(logged.throwable);
            }
        }
    }

    @Test
    public void staffRankingOpensFromTheStoreManagersDashboard() throws Exception {
        Activity main = dataTab("13800138000");
        see(main, "当前订单");
        scrollDownAndBackUp(main);
        see(main, "当前订单");
        String title = main.getString(R.string.analysis_str_staff_performance);
        for (int i = 0; i < 20 && !Host.shows(main, title); i++) {        // the person scrolls down to it
            for (RecyclerView list : all(main.findViewById(R.id.viewpager), RecyclerView.class, new ArrayList<>())) {
                list.scrollBy(0, 200);
            }
            Host.settle(java.time.Duration.ofMillis(200));
        }
        see(main, title);
        View section = withText(main.getWindow().getDecorView(), main.getString(R.string.analysis_str_staff_performance));
        while (section.findViewById(R.id.tv_more) == null) {
            section = (View) section.getParent();
        }
        Host.tap(section.findViewById(R.id.tv_more));
        Activity staff = Host.follow(main);
        see(staff, "李娜");
        assertTrue(Host.describe(staff), Host.shows(staff, "张敏") == false);   // another store's beautician
    }

    @Test
    public void companyBossSeesCompanyBrandAndCloudStoreTabs() throws Exception {
        Activity main = dataTab("13800138009");
        see(main, "公司");
        assertTrue(Host.describe(main), Host.shows(main, "品牌") && Host.shows(main, "云店"));
        see(main, "当前订单");
        scrollDownAndBackUp(main);
        see(main, "当前订单");
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        see(main, "门店销售额");                                      // the stores' top five
        assertTrue(Host.describe(main), Host.shows(main, "门店累计预约"));
        assertTrue(backend.calls("app/data/analysis/storeTop5Report") > 0);
    }

    @Test
    public void aBeauticianSeesOnlyTheirOwnTab() throws Exception {
        Activity main = dataTab("13800138001");
        see(main, "月业绩趋势（元）");
        scrollDownAndBackUp(main);
        see(main, "月业绩趋势（元）");
        android.support.v4.view.PagerAdapter tabs = ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        assertEquals(1, tabs.getCount());                                // their own tab, no store's
        assertEquals("我的", tabs.getPageTitle(0).toString());
    }

    @Test
    public void theMonthOverMonthRatiosShowOnceTheStoresFirstSaleIsIn() throws Exception {
        com.google.gson.JsonArray orders = backend.records("orders");
        com.google.gson.JsonElement todays = null;                    // O100002, paid today at 丽颜美容·人民路店
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).getAsJsonObject().get("orderNo").getAsString().equals("O100002")) {
                todays = orders.get(i);
            }
            orders.remove(i);                                         // no sale yet, this month or the last
        }
        Activity main = dataTab("13800138000");
        see(main, "当前订单");
        assertFalse(Host.describe(main), Host.shows(main, "100%"));
        orders.add(todays);                                           // the first sale comes in
        for (RecyclerView list : all(main.findViewById(R.id.viewpager), RecyclerView.class, new ArrayList<>())) {
            if (list.getId() == R.id.recyclerView && list.getChildCount() > 0) {
                long t = SystemClock.uptimeMillis();                  // the person pulls the list down
                View refresh = (View) list.getParent();
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 400, 0));
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 400, 0));
            }
        }
        Host.settle(Duration.ofSeconds(2));
        // the sales and the orders both went from none to some: each card shows its +100%
        assertEquals(Host.describe(main), 2, java.util.Arrays.stream(Host.describe(main).split("\n")).filter("100%"::equals).count());
    }
}
