/*
 * Each test opens the code-entry screen from the store manager's appointment list, types a code,
 * and checks both the toast and the appointment's state in the in-memory backend. A six-digit code
 * is sent as soon as it is typed, without the confirm tap. A shorter code needs the confirm tap
 * and is refused inside the app.
 */
package com.rennofen.mall.mrb.ui.appointment;

import android.app.Activity;
import android.widget.EditText;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.AppointmentDetailActivity;
import com.rennofen.mall.mrb.ui.main.act.ServiceCodeAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.rennofen.mall.mrb.ui.appointment.AppointmentsTest.openWorkbenchTile;
import static com.rennofen.mall.mrb.ui.appointment.AppointmentsTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The store verifies (writes off) the service code a member shows, typed in from the
 * appointment list's code button.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCodeTest {

    private BackendStandIn backend;
    private Activity screen;

    @Before
    public void openCodeScreen() throws Exception {
        backend = BackendStandIn.start();
        Activity list = openWorkbenchTile("13800138000", R.string.str_reservation_manage);
        Host.tap(list.findViewById(R.id.ll_code_auth));
        screen = Host.follow(list);
        assertTrue(Host.describe(screen), screen instanceof ServiceCodeAuthActivity);
    }

    /**
     * Reads the state string of the appointment record with this reservation number, using the
     * record lookup shared with AppointmentsTest.
     */
    private String state(String reservationNo) {
        return record(backend, "appointments", "reservationNo", reservationNo).get("state").getAsString();
    }

    @Test
    public void theMembersCodeEndsTheServiceAndOpensTheAppointment() throws Exception {
        ((EditText) screen.findViewById(R.id.et_code)).setText("386512");
        // A verified code moves R100001 from state 2 to 3, and the screen then opens that
        // appointment's detail.
        Host.waitFor(() -> "3".equals(state("R100001")));
        assertEquals("3", state("R100001"));
        assertEquals("核销成功", Host.lastToast());
        Activity detail = Host.follow(screen);
        assertTrue(Host.describe(detail), detail instanceof AppointmentDetailActivity);
        Host.waitFor(() -> Host.shows(detail, "R100001"));
        assertTrue(Host.describe(detail), Host.shows(detail, detail.getString(R.string.str_has_completed)));
    }

    @Test
    public void aShortCodeIsRefusedBeforeAnyRequestAndAWrongOneByTheServer() throws Exception {
        ((EditText) screen.findViewById(R.id.et_code)).setText("3865");
        Host.tap(screen.findViewById(R.id.tv_confirm));
        assertEquals("请输入完整的核销码", Host.lastToast());
        // No call to the complete endpoint shows that the four-digit code was never sent.
        assertEquals(0, backend.calls("app/reservation/complete"));

        ((EditText) screen.findViewById(R.id.et_code)).setText("111111");
        Host.waitFor(() -> "核销码无效".equals(Host.lastToast()));
        assertEquals("核销码无效", Host.lastToast());
        // A code the server rejects empties the box and leaves R100001 in state 2.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_code)).getText().toString());
        assertEquals("2", state("R100001"));
    }
}
