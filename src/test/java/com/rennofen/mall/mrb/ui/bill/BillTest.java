/*
 * Drives the cashier flow end to end under Robolectric. Each test logs in, reaches the bill screen
 * through the workbench, picks a project or a member's card, settles, and then reads what the
 * BackendStandIn recorded. The screen field holds the activity most recently followed, so helpers
 * like settle() must run right after a tap that starts the next screen. Orders are read back as
 * live JSON records, which lets a test hold one record and check it again after paying.
 */
package com.rennofen.mall.mrb.ui.bill;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.BillActivity;
import com.rennofen.mall.mrb.ui.main.act.BillPaySuccessActivity;
import com.rennofen.mall.mrb.ui.main.act.BillSettlementActivity;
import com.rennofen.mall.mrb.ui.order.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The store manager bills a walk-in customer for a project at the cashier (workbench 开单),
 * settles it and books the cash; the bill rests on the stored project's price, and a payment the
 * stand-in can't take leaves the bill unpaid. On the 开卡 tab a member found by phone buys a card
 * of the store, which they hold once paid.
 */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    /**
     * Kept so tests can inspect the orders and member cards it records and count calls made to its
     * endpoints.
     */
    private BackendStandIn backend;
    /**
     * Reassigned at every Host.follow; tests tap and read on whichever activity is current.
     */
    private Activity screen;

    @Before
    public void openTheCashier() throws Exception {
        backend = BackendStandIn.start();
        screen = Host.logIn("13800138000", "abc12345");
        Host.tap(screen.findViewById(R.id.tv_workbench));
        Ui.tapText(screen, screen.getString(R.string.bill));
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof BillActivity);
        // Waiting for this project row means the project list has loaded, and every test's first
        // tap on that row depends on it.
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "深层补水护理"));
    }

    /** Settles what was chosen on the settlement screen: the bill is made and the pay dialog opens. */
    private void settle() throws Exception {
        // Expects the previous tap to have started the settlement screen. Once this returns,
        // screen is that screen and an order record exists for lastOrder to read.
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof BillSettlementActivity);
        Host.tapText(screen, "收款");
        Ui.waitDialog(R.id.ll_money);
    }

    private JsonObject lastOrder() {
        // Takes the newest order as the one just made; with no orders the index is -1 and the
        // lookup throws.
        return backend.records("orders").get(backend.records("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void billsAProjectAndTakesCash() throws Exception {
        Host.tap(Ui.inRow(screen, "深层补水护理", R.id.iv_add));
        Host.tap(screen.findViewById(R.id.btn_settlement));
        settle();
        JsonObject bill = lastOrder();
        // Before paying, the order is stored with state 0. The same object is checked again after
        // the cash payment, so these assertions rely on the backend updating this record in place.
        assertEquals(0, bill.get("state").getAsInt());
        assertEquals(3, bill.get("orderType").getAsInt());
        assertEquals(298.0, bill.get("payPrice").getAsDouble(), 0.001);

        Ui.tapInDialog(R.id.ll_money);
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof BillPaySuccessActivity);
        assertTrue(Host.describe(screen), Host.shows(screen, "现金支付"));
        // The state moves from 0 to 1 once the cash tile is tapped, and payType 6 is recorded for
        // this payment.
        assertEquals(1, bill.get("state").getAsInt());
        assertEquals(6, bill.get("payType").getAsInt());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "+de")   // a phone in German writes 298,00
    public void billsAProjectOnAPhoneInGerman() throws Exception {
        Host.tap(Ui.inRow(screen, "深层补水护理", R.id.iv_add));
        Host.tap(screen.findViewById(R.id.btn_settlement));
        settle();
        // The stored payPrice must still be 298.0, though the German locale writes the shown
        // amount with a comma.
        assertEquals(298.0, lastOrder().get("payPrice").getAsDouble(), 0.001);
    }

    @Test
    public void sellsACardToAMemberForCash() throws Exception {
        ((EditText) screen.findViewById(R.id.et_search)).setText("13900139001");
        // Gives the phone-number search time to answer before the member row is tapped.
        Host.settle(Duration.ofSeconds(2));
        Ui.tapText(screen, "陈小姐 13900139001");
        Ui.tapText(screen, "开卡");
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "肩颈按摩5次卡"));
        assertTrue(Host.describe(screen), Host.shows(screen, "365天"));
        Ui.tapText(screen, "肩颈按摩5次卡");
        settle();
        JsonObject bill = lastOrder();
        // The order goes to member 501 at the card's 880.0 price, and its first item carries the
        // card code with subjectType 1.
        assertEquals(501, bill.get("memberId").getAsInt());
        assertEquals(880.0, bill.get("payPrice").getAsDouble(), 0.001);
        JsonObject item = bill.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("PC1001", item.get("cardCode").getAsString());
        assertEquals(1, item.get("subjectType").getAsInt());

        Ui.tapInDialog(R.id.ll_money);
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof BillPaySuccessActivity);
        assertEquals(1, bill.get("state").getAsInt());
        // The newest member card is taken as the one this payment created; its holder's phone and
        // its 5 uses are checked.
        JsonObject held = backend.records("memberCards").get(backend.records("memberCards").size() - 1).getAsJsonObject();
        assertEquals("肩颈按摩5次卡", held.get("cardName").getAsString());
        assertEquals("13900139001", held.get("mobilePhone").getAsString());
        assertEquals(5, held.get("efficientTimes").getAsInt());
    }

    @Test
    public void settlingNeedsOneProjectAndAPaymentWithoutServiceIsRefused() throws Exception {
        Host.tap(screen.findViewById(R.id.btn_settlement));
        // Settling with an empty bag is refused by toast, and so is adding a second project. Only
        // 肩颈舒缓按摩 stays in the bag, and neither step calls the order generator.
        assertEquals("请先选择商品", Host.lastToast());
        Host.tap(Ui.inRow(screen, "肩颈舒缓按摩", R.id.iv_add));
        Host.tap(Ui.inRow(screen, "深层补水护理", R.id.iv_add));
        assertEquals("单次仅限添加1个项目，可在下方购物袋设置数量", Host.lastToast());
        assertEquals(0, backend.calls("app/saas/order/generate"));

        Host.tap(screen.findViewById(R.id.btn_settlement));
        // This settlement does create an order. Paying by the WeChat tile is then refused, the
        // screen stays on settlement and the order keeps state 0.
        settle();
        Ui.tapInDialog(R.id.ll_wechat);
        assertEquals("暂不支持该支付方式，请选择现金", Ui.waitToast("暂不支持该支付方式，请选择现金"));
        assertTrue(screen instanceof BillSettlementActivity);
        assertEquals(0, lastOrder().get("state").getAsInt());
    }
}
