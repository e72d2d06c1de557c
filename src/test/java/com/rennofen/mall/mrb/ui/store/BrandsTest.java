package com.rennofen.mall.mrb.ui.store;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.BrandManageActivity;
import com.rennofen.mall.mrb.ui.mine.act.InsertBrandActivity;
import com.rennofen.mall.mrb.ui.mine.act.InsertBrandSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J070: the company boss opens 品牌管理 on the workbench, sees the brand with its stores and edits
 * its person in charge; a wrong phone is refused before any request and a brand that still has
 * stores is not deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandsTest {

    private BackendStandIn backend;
    private Activity screen;

    @Before
    public void openTheBrand() throws Exception {
        backend = BackendStandIn.start();
        Activity main = Host.logIn("13800138009", "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        Host.tapText(main.getWindow().getDecorView(), main.getString(R.string.brand_manage));
        Activity brands = Host.follow(main);
        assertTrue(Host.describe(brands), brands instanceof BrandManageActivity);
        Host.waitFor(() -> Host.shows(brands, "负责人：王建国"));
        Host.tap(brands.findViewById(R.id.tv_update));
        screen = Host.follow(brands);
        assertTrue(Host.describe(screen), screen instanceof InsertBrandActivity);
    }

    @Test
    public void editsThePersonInChargeOfTheBrand() throws Exception {
        ((EditText) screen.findViewById(R.id.et_person)).setText("李明");
        ((EditText) screen.findViewById(R.id.et_personPhone)).setText("13900001111");
        Host.tap(screen.findViewById(R.id.btn_modify));
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof InsertBrandSuccessActivity);
        assertTrue(Host.describe(screen), Host.shows(screen, "品牌编辑成功!"));
        JsonObject brand = backend.records("brands").get(0).getAsJsonObject();
        assertEquals("李明", brand.get("person").getAsString());
        assertEquals("13900001111", brand.get("personPhone").getAsString());
        assertEquals("https://images.example/brands/b100.jpg", brand.get("brandLogo").getAsString());
    }

    @Test
    public void wrongPhoneIsRefusedBeforeAnyRequestAndABrandWithStoresStays() throws Exception {
        ((EditText) screen.findViewById(R.id.et_personPhone)).setText("1390000");
        Host.tap(screen.findViewById(R.id.btn_modify));
        assertEquals(screen.getString(R.string.login_mobile_errorinput), Host.lastToast());
        assertEquals(0, backend.calls("app/brand/update"));

        Host.tap(screen.findViewById(R.id.btn_commit));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        Host.waitFor(() -> "该品牌下还有云店，不能删除".equals(Host.lastToast()));
        assertEquals(1, backend.records("brands").size());
    }
}
