package com.rennofen.mall.mrb.ui.store;

import android.app.Activity;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.BaseInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J069: a full-time beautician opens 基本信息 from the Mine tab and submits the certificates held
 * (adding a certificate photo goes through the OSS upload, which cannot reach its host here).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoTest {

    @Test
    public void beauticianSubmitsTheBaseInfo() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Activity main = Host.logIn("13800138001", "abc12345");
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.waitFor(() -> main.findViewById(R.id.rl_base_info).isShown());
        Host.tap(main.findViewById(R.id.rl_base_info));
        Activity screen = Host.follow(main);
        assertTrue(Host.describe(screen), screen instanceof BaseInfoActivity);
        Host.waitFor(() -> screen.findViewById(R.id.tv_submit).isShown());
        Host.tap(screen.findViewById(R.id.tv_submit));
        Host.waitFor(() -> "提交成功".equals(Host.lastToast()));
        assertEquals(1, backend.calls("app/employee/editBaseInfo"));
        assertTrue(screen.isFinishing());
    }
}
