/*
 * Walks the store's asset screens from a logged-in workbench. One test first verifies a member's
 * appointment code so that its share awaits settlement, then opens the wallet, its balance log and
 * its awaiting tab and checks amounts and appointment numbers. The other follows the withdrawal
 * screen to the bank card screens. The main field holds the workbench activity that openTheWallet
 * starts from, while screen tracks the screen most recently followed.
 */
package com.rennofen.mall.mrb.ui.bill;

import android.app.Activity;
import android.widget.EditText;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.AddBankCardActivity;
import com.rennofen.mall.mrb.ui.mine.act.BalanceDetailsActivity;
import com.rennofen.mall.mrb.ui.mine.act.BankCardListActivity;
import com.rennofen.mall.mrb.ui.mine.act.MyWalletActivity;
import com.rennofen.mall.mrb.ui.mine.act.WithdrawalActivity;
import com.rennofen.mall.mrb.ui.order.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The store manager opens the store's assets (workbench 资产管理): the balance, what was
 * withdrawn, what awaits settlement, the balance log and the served appointments still waiting for it.
 * Withdrawal and bank cards are screens without a server yet: they open one from another.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private Activity main;
    private Activity screen;

    @Before
    public void logIn() throws Exception {
        // The backend handle isn't kept, because these tests only read what the screens show.
        BackendStandIn.start();
        main = Host.logIn("13800138000", "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
    }

    private void openTheWallet() throws Exception {
        // Must run after logIn, which leaves main on the workbench tab where this tile is.
        Ui.tapText(main, main.getString(R.string.str_money_manage));
        screen = Host.follow(main);
        assertTrue(Host.describe(screen), screen instanceof MyWalletActivity);
    }

    @Test
    public void showsTheBalanceItsLogAndWhatAwaitsSettlement() throws Exception {
        // the member's code ends the service of R100001: the store's share of it awaits settlement
        Ui.tapText(main, main.getString(R.string.str_reservation_manage));
        Activity list = Host.follow(main);
        // The code verification entry sits on the appointment list. Verifying 386512 must raise
        // the success toast before the wallet opens, so that R100001 is counted when the amounts
        // are read.
        Host.tap(list.findViewById(R.id.ll_code_auth));
        Activity code = Host.follow(list);
        ((EditText) code.findViewById(R.id.et_code)).setText("386512");
        assertEquals("核销成功", Ui.waitToast("核销成功"));
        Host.follow(code);

        openTheWallet();
        // Waiting on the first amount lets the wallet's data load; the other two amounts are then
        // read at once.
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "108.6"));
        assertTrue(Host.describe(screen), Host.shows(screen, "100.0"));
        assertTrue(Host.describe(screen), Host.shows(screen, "347.2"));        // 138.6 of R100003 + 208.6

        Host.tapText(screen, "余额明细");
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof BalanceDetailsActivity);
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "服务结算"));
        assertTrue(Host.describe(screen), Host.shows(screen, "提现"));

        // settled appointments (R100004) are in the log, not waiting
        Ui.tapText(screen, "待结算");
        // The awaiting tab must list R100003 with its share and the newly verified R100001, but
        // not R100004.
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "预约编号：R100003"));
        assertTrue(Host.describe(screen), Host.shows(screen, "+ ¥138.6"));
        assertTrue(Host.describe(screen), Host.shows(screen, "预约编号：R100001"));
        assertFalse(Host.describe(screen), Host.shows(screen, "预约编号：R100004"));
    }

    @Test
    public void withdrawalLeadsToTheBankCards() throws Exception {
        openTheWallet();
        Host.tapText(screen, "提现");
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof WithdrawalActivity);
        // Both the card list and the add-card screen are reached by taps on the withdrawal screen,
        // each followed from it.
        Host.tap(screen.findViewById(R.id.ll_cardList));
        Activity cards = Host.follow(screen);
        assertTrue(Host.describe(cards), cards instanceof BankCardListActivity);
        Host.tap(screen.findViewById(R.id.ll_addCard));
        assertTrue(Host.follow(screen) instanceof AddBankCardActivity);
    }
}
