/*
 * Covers orders from two logins: the company boss's order list across stores, and the store
 * manager's cashier. openWorkbenchTile logs in and opens a workbench tile by its string resource,
 * leaving the new screen in screen. holdABillAndOpenIt builds a held bill and returns its stored
 * record. Both cashier tests read that record again after acting, relying on the backend updating
 * it in place.
 */
package com.rennofen.mall.mrb.ui.order;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.BillSettlementActivity;
import com.rennofen.mall.mrb.ui.main.act.CompanyOrderActivity;
import com.rennofen.mall.mrb.ui.main.act.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The company boss sees the orders of all the company's stores, filters them by state and
 * opens one. The store manager holds a bill at the cashier, opens it and cancels it, or pays
 * it, after which it offers neither.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private BackendStandIn backend;
    /**
     * The current screen, replaced at each navigation.
     */
    private Activity screen;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Every login here uses the same password; the tile is found by the label text of the given
     * string resource.
     */
    private void openWorkbenchTile(String phone, int tile) throws Exception {
        screen = Host.logIn(phone, "abc12345");
        Host.tap(screen.findViewById(R.id.tv_workbench));
        Ui.tapText(screen, screen.getString(tile));
        screen = Host.follow(screen);
    }

    @Test
    public void companySeesTheOrdersOfAllItsStoresAndOpensOne() throws Exception {
        openWorkbenchTile("13800138009", R.string.str_order_manage);
        assertTrue(Host.describe(screen), screen instanceof CompanyOrderActivity);
        // Order numbers are shown through the str_order_num_hint format, so the expected text is
        // built with the same resource.
        assertTrue(Host.describe(screen), Ui.waitShows(screen, screen.getString(R.string.str_order_num_hint, "O100002")));
        assertTrue(Host.describe(screen), Host.shows(screen, "丽颜美容·人民路店"));

        // the other store's customer, then only her finished orders
        ((EditText) screen.findViewById(R.id.et_search)).setText("赵女士");
        // Searching the other store's customer brings up O100005 along with that store's name.
        String o5 = screen.getString(R.string.str_order_num_hint, "O100005");
        assertTrue(Host.describe(screen), Ui.waitShows(screen, o5));
        assertTrue(Host.describe(screen), Host.shows(screen, "丽颜美容·湖滨店"));
        // Choosing the complete filter and confirming leaves finished orders: O100007 shows and
        // O100005 no longer does.
        Host.tap(screen.findViewById(R.id.tv_complete));
        Host.tap(screen.findViewById(R.id.tv_confirm));
        assertTrue(Host.describe(screen), Ui.waitShows(screen, screen.getString(R.string.str_order_num_hint, "O100007")));
        assertFalse(Host.describe(screen), Host.shows(screen, o5));

        Ui.tapText(screen, screen.getString(R.string.str_order_num_hint, "O100007"));
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof OrderDetailActivity);
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "O100007"));
        assertTrue(Host.describe(screen), Host.shows(screen, "赵女士"));
    }

    /** Holds a bill of 深层补水护理 at the cashier and opens it from the dialog; returns the stored bill. */
    private JsonObject holdABillAndOpenIt() throws Exception {
        openWorkbenchTile("13800138000", R.string.bill);
        Ui.waitShows(screen, "深层补水护理");
        // Taps the add button in that project's row, putting it into the bill.
        Host.tap(Ui.inRow(screen, "深层补水护理", R.id.iv_add));
        Host.tap(screen.findViewById(R.id.btn_settlement));
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof BillSettlementActivity);
        // 挂单 holds the bill. Confirming stores it, after which the dialog's right button reads
        // 查看订单.
        Host.tapText(screen, "挂单");
        Ui.tapInDialog(R.id.right_button);
        assertEquals("查看订单", ((android.widget.TextView) Ui.waitDialog(R.id.right_button)
                .findViewById(R.id.right_button)).getText().toString());
        // The newest orders record is the held bill, taken before leaving the cashier.
        JsonObject bill = backend.records("orders").get(backend.records("orders").size() - 1).getAsJsonObject();
        Ui.tapInDialog(R.id.right_button);
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof OrderDetailActivity);
        // The detail showing the stored order number proves it opened the held bill.
        assertTrue(Host.describe(screen), Ui.waitShows(screen, bill.get("orderNo").getAsString()));
        return bill;
    }

    @Test
    public void heldBillIsOpenedAndCancelled() throws Exception {
        JsonObject bill = holdABillAndOpenIt();
        assertTrue(Host.describe(screen), Host.shows(screen, screen.getString(R.string.str_wait_pay)));
        assertTrue(Host.describe(screen), Host.shows(screen, "取消订单") && Host.shows(screen, "去收款"));

        Host.tap(screen.findViewById(R.id.tv_cancel_order));
        Ui.tapInDialog(R.id.right_button);
        assertEquals("取消成功", Ui.waitToast("取消成功"));
        // The bill object returned earlier must now hold state 30, so the backend changed that
        // record in place.
        assertEquals(30, bill.get("state").getAsInt());
    }

    @Test
    public void heldBillPaidFromItsDetailOffersNeitherCancelNorCollect() throws Exception {
        JsonObject bill = holdABillAndOpenIt();
        Host.tap(screen.findViewById(R.id.tv_to_pay));
        Ui.waitDialog(R.id.ll_money);
        Ui.tapInDialog(R.id.ll_money);                                 // cash
        screen = Host.follow(screen);
        Host.tap(screen.findViewById(R.id.btn_order));                 // the paid order
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), Ui.waitShows(screen, bill.get("orderNo").getAsString()));
        // Paying in cash must leave state 1 on the same record.
        assertEquals(1, bill.get("state").getAsInt());
        // Once paid, the detail offers neither the cancel nor the collect button.
        assertFalse(Host.describe(screen), Host.shows(screen, "取消订单") || Host.shows(screen, "去收款"));
    }
}
