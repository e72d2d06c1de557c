/*
 * Drives the company-wide appointment list as the boss account. Each test starts the in-memory
 * backend, opens the reservation-management tile of the workbench and waits for seeded
 * reservations before acting. Typing into the search box filters the rows with no submit key or
 * tap, so each check waits for a row to vanish instead. The backend must be started before
 * openWorkbenchTile logs in.
 */
package com.rennofen.mall.mrb.ui.appointment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.CompanyAppointmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.rennofen.mall.mrb.ui.appointment.AppointmentsTest.openWorkbenchTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The company boss sees the appointments of all the company's stores and searches them.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAppointmentsTest {

    @Test
    public void bossSeesEveryStoresAppointmentsAndSearchesThem() throws Exception {
        BackendStandIn.start();
        // For this boss login the tile opens CompanyAppointmentActivity, which the next line
        // checks.
        Activity list = openWorkbenchTile("13800138009", R.string.str_reservation_manage);
        assertTrue(Host.describe(list), list instanceof CompanyAppointmentActivity);
        // Waits for two reservations from different stores, so the list is known to mix stores
        // before the search narrows it.
        Host.waitFor(() -> Host.shows(list, "R100005") && Host.shows(list, "R100002"));
        assertTrue(Host.describe(list), Host.shows(list, "丽颜美容·湖滨店"));
        assertTrue(Host.describe(list), Host.shows(list, "丽颜美容·人民路店"));

        ((EditText) list.findViewById(R.id.et_search)).setText("赵女士");
        // The search applies as the text changes; the other reservation disappearing is the sign
        // that the filtered result has arrived.
        Host.waitFor(() -> !Host.shows(list, "R100002"));
        assertTrue(Host.describe(list), Host.shows(list, "R100005"));
        assertFalse(Host.describe(list), Host.shows(list, "R100002"));
    }

    @Test
    public void anAppointmentNotYetTakenShowsNoOtherRowsStateAfterASearch() throws Exception {
        BackendStandIn.start();
        Activity list = openWorkbenchTile("13800138009", R.string.str_reservation_manage);
        Host.waitFor(() -> Host.shows(list, "R100005") && Host.shows(list, "R100002"));
        ((EditText) list.findViewById(R.id.et_search)).setText("R100006");
        // Searching R100006 first takes R100005 out of view, so the later search for R100005 binds
        // its row anew after the list has changed.
        Host.waitFor(() -> !Host.shows(list, "R100005"));
        ((EditText) list.findViewById(R.id.et_search)).setText("R100005");
        String number = list.getString(R.string.str_appoint_num, "R100005");
        Host.waitFor(() -> Host.withText(list.getWindow().getDecorView(), number) != null);
        // R100005 waits for a beautician: its row shows no state
        View row = Host.withText(list.getWindow().getDecorView(), number);
        // Walks up the parents from the number's text until a view holds tv_distance; that view is
        // the list row with both the number and the state field.
        while (row.findViewById(R.id.tv_distance) == null) {
            row = (View) row.getParent();
        }
        assertEquals("", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
    }
}
