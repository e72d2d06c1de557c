package com.rennofen.mall.mrb.ui.appointment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.AttachEmpTotalIncomeActivity;
import com.rennofen.mall.mrb.ui.main.act.CompleteAppointmentActivity;
import com.rennofen.mall.mrb.ui.main.act.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * P03 (J032, J035, J036): the screens nothing in the app opens yet, started the way their routes
 * (or, for SearchActivity, its class) would be once logged in: served appointments, the
 * appointment search with its history, and a signed beautician's total income.
 */
@RunWith(RobolectricTestRunner.class)
public class ServedAndSearchTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }

    @Test
    public void storeManagerListsTheServedAppointments() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        ARouter.getInstance().build("/order/completeAppointment").navigation();
        Activity done = Host.follow(main);
        assertTrue(Host.describe(done), done instanceof CompleteAppointmentActivity);
        Host.waitFor(() -> Host.shows(done, "R100003"));
        assertTrue(Host.describe(done), Host.shows(done, "实际收入：￥138.60"));
        assertFalse(Host.describe(done), Host.shows(done, "R100001"));
    }

    @Test
    public void signedBeauticianSeesTheirTotalIncome() throws Exception {
        Activity main = Host.logIn("13800138002", "abc12345");
        ARouter.getInstance().build("/order/attachTotalIncome").withFloat("totalIncome", 89.4f).navigation();
        Activity income = Host.follow(main);
        assertTrue(Host.describe(income), income instanceof AttachEmpTotalIncomeActivity);
        Host.waitFor(() -> Host.shows(income, "R100006"));
        assertTrue(Host.describe(income), Host.shows(income, "89.4"));
    }

    @Test
    public void searchFindsAppointmentsAndKeepsTheKeywordUntilEmptied() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        // a person types on a touch screen: hiding the focused box moves no focus on
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity search = Host.launch(new Intent(main, SearchActivity.class));
        EditText box = search.findViewById(R.id.et_search_keywords);
        box.setText("刘女士");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Host.waitFor(() -> Host.shows(search, "R100002"));
        assertFalse(Host.describe(search), Host.shows(search, "R100001"));

        Activity again = Host.launch(new Intent(main, SearchActivity.class));
        Host.waitFor(() -> Host.shows(again, "刘女士"));
        Host.tap(again.findViewById(R.id.iv_history_del));
        Host.waitFor(() -> backend.records("searchHistory").size() == 0);
        assertEquals(0, backend.records("searchHistory").size());
    }
}
