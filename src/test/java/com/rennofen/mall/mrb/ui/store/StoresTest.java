package com.rennofen.mall.mrb.ui.store;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.CloudStoreManageActivity;
import com.rennofen.mall.mrb.ui.mine.act.CompanyOrStoreInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * J067: the store manager reads the cloud store's info and certificates from the Mine tab.
 * J071: the company boss sees the certified stores with their figures and the stores still to
 * certify.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private Activity screen;

    @Before
    public void startStandIn() throws Exception {
        BackendStandIn.start();
    }

    @Test
    public void storeManagerReadsTheStoreInfoAndCertificates() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.waitFor(() -> Host.shows(main, "云店信息"));
        Host.tap(main.findViewById(R.id.rl_company_info));
        screen = Host.follow(main);
        assertTrue(Host.describe(screen), screen instanceof CompanyOrStoreInfoActivity);
        Host.waitFor(() -> Host.shows(screen, "云店名称：丽颜美容·人民路店"));
        assertTrue(Host.describe(screen), Host.shows(screen, "负责人手机：13800138000"));
        assertTrue(Host.describe(screen), Host.shows(screen, "经营类目：面部护理"));
        assertTrue(Host.describe(screen), Host.shows(screen, "统一社会信用代码：92330100MA2S101001"));
        assertTrue(Host.describe(screen), Host.shows(screen, "法人姓名：王芳"));
    }

    @Test
    public void companyBossSeesCertifiedStoresAndThoseStillToCertify() throws Exception {
        Activity main = Host.logIn("13800138009", "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        Host.tapText(main.getWindow().getDecorView(), main.getString(R.string.store_manage));
        screen = Host.follow(main);
        assertTrue(Host.describe(screen), screen instanceof CloudStoreManageActivity);
        Host.waitFor(() -> Host.shows(screen, "丽颜美容·人民路店"));
        assertTrue(Host.describe(screen), Host.shows(screen, "￥1,532.00"));   // its sales so far

        Host.tapText(screen.getWindow().getDecorView(), "未认证");
        Host.waitFor(() -> Host.shows(screen, "去认证 (3/4)"));
        assertTrue(Host.describe(screen), Host.shows(screen, "丽颜美容·湖滨店"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("湖滨");
        Host.waitFor(() -> !Host.shows(screen, "丽颜美容·人民路店"));
        assertTrue(Host.describe(screen), Host.shows(screen, "丽颜美容·湖滨店"));
    }

}
