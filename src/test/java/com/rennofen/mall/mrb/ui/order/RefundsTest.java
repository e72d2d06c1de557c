package com.rennofen.mall.mrb.ui.order;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.RefundManageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J039: the store manager opens the workbench's refund tile, sees the pending refund and approves
 * or rejects it; a reject needs a reason, and a decided refund can't be decided again.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundsTest {

    private BackendStandIn backend;
    private Activity screen;

    @Before
    public void openRefunds() throws Exception {
        backend = BackendStandIn.start();
        screen = Host.logIn("13800138000", "abc12345");
        Host.tap(screen.findViewById(R.id.tv_workbench));
        Ui.tapText(screen, screen.getString(R.string.refund));
        screen = Host.follow(screen);
        assertTrue(screen instanceof RefundManageListActivity);
        Ui.waitShows(screen, "退款: ¥180.00");
    }

    private JsonObject refund() {
        return backend.records("refunds").get(0).getAsJsonObject();
    }

    @Test
    public void approvesThePendingRefund() {
        assertTrue(Host.describe(screen), Host.shows(screen, "陈小姐"));
        Host.tap(screen.findViewById(R.id.btn_sure_pay));
        Ui.tapInDialog(R.id.right_button);
        assertEquals("审核退款成功", Ui.waitToast("审核退款成功"));
        assertEquals(1, refund().get("state").getAsInt());
        assertEquals(180.0, backend.records("orders").get(5).getAsJsonObject().get("refundPrice").getAsDouble(), 0.001);
        // the pending list empties; the whole list shows the refund on its way back
        Ui.tapText(screen, "全部订单(1)");
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "退款处理中：金额原路退回中"));
    }

    @Test
    public void rejectNeedsAReasonAndADecidedRefundIsRefused() {
        Host.tap(screen.findViewById(R.id.btn_refuse_pay));
        Ui.tapInDialog(R.id.tv_confirm);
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
        assertEquals("该退款已处理", Ui.waitToast("该退款已处理"));
        assertEquals(2, refund().get("state").getAsInt());
    }
}
