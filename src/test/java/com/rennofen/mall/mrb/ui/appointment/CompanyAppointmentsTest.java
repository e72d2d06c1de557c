package com.rennofen.mall.mrb.ui.appointment;

import android.app.Activity;
import android.widget.EditText;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.CompanyAppointmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.rennofen.mall.mrb.ui.appointment.AppointmentsTest.openWorkbenchTile;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * P03 (J033): the company boss sees the appointments of all the company's stores and searches them.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAppointmentsTest {

    @Test
    public void bossSeesEveryStoresAppointmentsAndSearchesThem() throws Exception {
        BackendStandIn.start();
        Activity list = openWorkbenchTile("13800138009", R.string.str_reservation_manage);
        assertTrue(Host.describe(list), list instanceof CompanyAppointmentActivity);
        Host.waitFor(() -> Host.shows(list, "R100005") && Host.shows(list, "R100002"));
        assertTrue(Host.describe(list), Host.shows(list, "丽颜美容·湖滨店"));
        assertTrue(Host.describe(list), Host.shows(list, "丽颜美容·人民路店"));

        ((EditText) list.findViewById(R.id.et_search)).setText("赵女士");
        Host.waitFor(() -> !Host.shows(list, "R100002"));
        assertTrue(Host.describe(list), Host.shows(list, "R100005"));
        assertFalse(Host.describe(list), Host.shows(list, "R100002"));
    }
}
