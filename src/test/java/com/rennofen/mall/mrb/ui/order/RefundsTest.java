/*
 * Drives the refund screens under Robolectric against a backend started for each test, checking
 * both what the screens show and what the backend recorded. Every test starts on the refund list
 * with one pending ¥180.00 refund loaded, decides it from the list or its detail, and rereads the
 * record through refund(): its state is 1 after approval and 2 after rejection. Each decision
 * takes two taps in order, the button and then the confirm view of the dialog that button opens.
 */
package com.rennofen.mall.mrb.ui.order;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.RefundDetailActivity;
import com.rennofen.mall.mrb.ui.mine.act.RefundManageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The store manager opens the workbench's refund tile, sees the pending refund with its time
 * left and approves or rejects it, in the list or in its detail; a reject needs a reason, and a
 * decided refund can't be decided again.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundsTest {

    private BackendStandIn backend;
    /**
     * The activity on top; reassigned each time a tap opens another screen, so later lookups run
     * against the new one.
     */
    private Activity screen;

    @Before
    public void openRefunds() throws Exception {
        // Started before logging in, so the login and every later request of the test meet this
        // test's own records.
        backend = BackendStandIn.start();
        screen = Host.logIn("13800138000", "abc12345");
        Host.tap(screen.findViewById(R.id.tv_workbench));
        // Ui.tapText climbs from the visible text showing the tile's label to its nearest
        // clickable ancestor, and fails with a dump of the screen if there is none.
        Ui.tapText(screen, screen.getString(R.string.refund));
        screen = Host.follow(screen);
        assertTrue(screen instanceof RefundManageListActivity);
        // Polls up to 20 times, 500 ms apart, so every test begins with the list loaded; the
        // boolean result is not asserted here.
        Ui.waitShows(screen, "退款: ¥180.00");
    }

    private JsonObject refund() {
        // Reread on each call so it reflects the latest decision; the tests read only the first
        // record, the single pending refund.
        return backend.records("refunds").get(0).getAsJsonObject();
    }

    @Test
    public void approvesThePendingRefund() {
        assertTrue(Host.describe(screen), Host.shows(screen, "陈小姐"));
        Host.tap(screen.findViewById(R.id.btn_sure_pay));
        // tapInDialog acts on the dialog shown last, so it must come after the tap that opens the
        // confirmation.
        Ui.tapInDialog(R.id.right_button);
        // waitToast returns whatever toast is last after waiting, so a failure shows the toast
        // that actually appeared.
        assertEquals("审核退款成功", Ui.waitToast("审核退款成功"));
        assertEquals(1, refund().get("state").getAsInt());
        // The sixth order record carries the approved amount, 180.0 matching the list's ¥180.00;
        // the 0.001 delta absorbs double rounding.
        assertEquals(180.0, backend.records("orders").get(5).getAsJsonObject().get("refundPrice").getAsDouble(), 0.001);
        // the pending list empties; the whole list shows the refund on its way back
        Ui.tapText(screen, "全部订单(1)");
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "退款处理中：金额原路退回中"));
    }

    @Test
    public void rejectNeedsAReasonAndADecidedRefundIsRefused() throws Exception {
        Host.tap(screen.findViewById(R.id.btn_refuse_pay));
        Ui.tapInDialog(R.id.tv_confirm);
        // An empty reason is refused before any request: the toast appears and the operation
        // endpoint has a call count of 0.
        assertEquals("请输入拒绝原因", Host.lastToast());
        assertEquals(0, backend.calls("app/refund/operation"));

        ((EditText) Ui.dialog().findViewById(R.id.et_reason)).setText("服务已开始");
        Ui.tapInDialog(R.id.tv_confirm);
        assertEquals("已拒绝", Ui.waitToast("已拒绝"));
        assertEquals(2, refund().get("state").getAsInt());
        assertEquals("服务已开始", refund().get("verifyDescr").getAsString());

        // the row still showing its buttons: a second decision is refused by the server
        Host.tap(screen.findViewById(R.id.btn_sure_pay));
        Ui.tapInDialog(R.id.right_button);
        // The server answers the second decision with this message, and the state checked next
        // stays 2.
        assertEquals("该退款已处理", Ui.waitToast("该退款已处理"));
        assertEquals(2, refund().get("state").getAsInt());

        // its detail gives the reason and offers neither 拒绝 nor 同意
        Ui.tapText(screen, "陈小姐");
        Activity detail = Host.follow(screen);
        assertTrue(Host.describe(detail), Ui.waitShows(detail, "拒绝原因：服务已开始"));
        assertFalse(detail.findViewById(R.id.tv_reject).isShown());
        assertFalse(detail.findViewById(R.id.tv_agree).isShown());
    }

    @Test
    public void thePendingRefundsDetailCountsDownShowsThePriceAndApproves() throws Exception {
        String row = ((TextView) screen.findViewById(R.id.tv_countdown)).getText().toString();
        // The day part is optional, so both "退款待处理： 还剩1天2小时3分4秒" and "退款待处理： 还剩2小时3分4秒" match.
        assertTrue(row, row.matches("退款待处理： 还剩(\\d+天)?\\d+小时\\d+分\\d+秒"));
        Ui.tapText(screen, "陈小姐");
        Activity detail = Host.follow(screen);
        assertTrue(detail instanceof RefundDetailActivity);
        // The detail writes its price with the full-width ￥, unlike the list's ¥, and the text
        // must match as written.
        assertTrue(Host.describe(detail), Ui.waitShows(detail, "￥198.00"));
        // If the detail closed itself, the last toast becomes the failure message.
        assertFalse(Host.lastToast(), detail.isFinishing());
        String left = ((TextView) detail.findViewById(R.id.tv_time_countdown)).getText().toString();
        // Unlike the row, the detail's countdown has no day or seconds part, for example
        // "还剩23小时59分自动退款".
        assertTrue(left, left.matches("还剩\\d+小时\\d+分自动退款"));
        assertTrue(detail.findViewById(R.id.tv_reject).isShown());

        Host.tap(detail.findViewById(R.id.tv_agree));
        Ui.tapInDialog(R.id.right_button);
        assertTrue(Host.describe(detail), Ui.waitShows(detail, "已同意退款：¥180.00"));
        assertEquals(1, refund().get("state").getAsInt());
        assertFalse(detail.findViewById(R.id.tv_agree).isShown());
        assertFalse(detail.findViewById(R.id.tv_reject).isShown());
    }

    @Test
    public void theApplicationsTabDropsItsCountOnceNoneIsPending() {
        assertTrue(Host.describe(screen), Host.shows(screen, "退款申请(1)"));
        Host.tap(screen.findViewById(R.id.btn_sure_pay));
        Ui.tapInDialog(R.id.right_button);
        assertEquals("审核退款成功", Ui.waitToast("审核退款成功"));
        // The label changes only after the approval's answer arrives, so the test waits before
        // asserting; the bare label without a count must still show.
        Host.waitFor(() -> !Host.shows(screen, "退款申请(1)"));
        assertFalse(Host.describe(screen), Host.shows(screen, "退款申请(1)"));
        assertTrue(Host.describe(screen), Host.shows(screen, "退款申请"));
    }
}
