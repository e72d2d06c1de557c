/*
 * Exercises brand editing from the workbench. The @Before method logs in as the boss, follows the
 * brand list and then the edit form for the existing brand, and keeps the backend and both
 * activities in fields for each test. One test changes the person, confirms a new phone with two
 * SMS codes read back from the backend, uploads a logo and checks the stored brand record. Another
 * test checks which actions the edit form and the new-brand form offer. The third checks that a
 * malformed phone is refused before any update request and that deleting a brand with stores
 * leaves it in place.
 */
package com.rennofen.mall.mrb.ui.store;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.coupon.Screens;
import com.rennofen.mall.mrb.ui.mine.act.BrandManageActivity;
import com.rennofen.mall.mrb.ui.mine.act.InsertBrandActivity;
import com.rennofen.mall.mrb.ui.mine.act.InsertBrandSuccessActivity;
import com.rennofen.mall.mrb.ui.mine.act.ModifyBrandMobileActitivy;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The company boss opens 品牌管理 on the workbench, sees the brand with its stores and edits
 * its person in charge, their phone (checked by SMS codes) and the logo (picked in the gallery and
 * uploaded); a wrong phone is refused before any request and a brand that still has stores is not
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandsTest {

    private BackendStandIn backend;
    private Activity brands;
    /**
     * Starts as the edit form; the first test moves it to the success activity that a saved edit
     * opens.
     */
    private Activity screen;

    @Before
    public void openTheBrand() throws Exception {
        backend = BackendStandIn.start();
        Activity main = Host.logIn("13800138009", "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        Host.tapText(main.getWindow().getDecorView(), main.getString(R.string.brand_manage));
        brands = Host.follow(main);
        assertTrue(Host.describe(brands), brands instanceof BrandManageActivity);
        // The list loads asynchronously. Waiting for the person-in-charge text makes sure the
        // brand row and its edit button exist before the tap.
        Host.waitFor(() -> Host.shows(brands, "负责人：王建国"));
        Host.tap(brands.findViewById(R.id.tv_update));
        screen = Host.follow(brands);
        assertTrue(Host.describe(screen), screen instanceof InsertBrandActivity);
    }

    @Test
    public void editsThePersonInChargeTheirPhoneAndTheLogo() throws Exception {
        // Read before any edit. The later asserts on its fields expect the backend to update this
        // same record object when requests arrive.
        JsonObject brand = backend.records("brands").get(0).getAsJsonObject();
        ((EditText) screen.findViewById(R.id.et_person)).setText("李明");

        // the new phone is checked by a code sent to each number
        Host.tap(screen.findViewById(R.id.tv_modify));
        Activity phone = Host.follow(screen);
        assertTrue(Host.describe(phone), phone instanceof ModifyBrandMobileActitivy);
        // Each code is requested before the field is filled, because lastSmsCode returns what the
        // backend last sent to that number: the old number first, then the new one.
        Host.tap(phone.findViewById(R.id.tv_get_code_old));
        ((EditText) phone.findViewById(R.id.et_code_old)).setText(backend.lastSmsCode("13800138009"));
        ((EditText) phone.findViewById(R.id.et_phone_new)).setText("13900001111");
        Host.tap(phone.findViewById(R.id.tv_get_code_new));
        ((EditText) phone.findViewById(R.id.et_code_new)).setText(backend.lastSmsCode("13900001111"));
        Host.tap(phone.findViewById(R.id.btn_confirm));
        // The last toast is the assert message, so a refused change reports its reason.
        assertTrue(Host.lastToast(), phone.isFinishing());
        assertEquals("13900001111", brand.get("personPhone").getAsString());
        // After returning from the phone screen, the form must show the confirmed number in its
        // phone field, not only the backend record.
        Screens.back(phone, screen);
        assertEquals("13900001111", ((EditText) screen.findViewById(R.id.et_personPhone)).getText().toString());

        Host.tap(screen.findViewById(R.id.rl_logo));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_album));
        Host.pickFromGallery(screen, 1);
        Host.tap(screen.findViewById(R.id.btn_modify));
        // A successful save starts the success activity, so screen is moved to it for the
        // following checks.
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof InsertBrandSuccessActivity);
        assertTrue(Host.describe(screen), Host.shows(screen, "品牌编辑成功!"));
        assertEquals("李明", brand.get("person").getAsString());
        String logo = brand.get("brandLogo").getAsString();
        assertTrue(logo, backend.objectStore.object(logo.replace("https://images.example/", "")).length > 0);
    }

    /** The brand being edited offers 删除品牌; a new brand's form offers none, and the upload of its logo. */
    @Test
    public void onlyABrandBeingEditedOffersItsDeletion() throws Exception {
        assertTrue(Host.describe(screen), Host.shows(screen, "删除品牌"));
        assertTrue(Host.describe(screen), Host.shows(screen, "选择品牌位置"));
        // Finishing the edit form brings back the brand list, whose title-bar right text opens an
        // empty form for a new brand.
        screen.finish();
        Host.tap(((CommonTitleBar) brands.findViewById(R.id.title_bar)).getRightTextView());
        Activity form = Host.follow(brands);
        assertTrue(Host.describe(form), form instanceof InsertBrandActivity && Host.shows(form, "上传品牌LOGO"));
        assertFalse(Host.describe(form), Host.shows(form, "删除品牌"));
    }

    @Test
    public void wrongPhoneIsRefusedBeforeAnyRequestAndABrandWithStoresStays() throws Exception {
        ((EditText) screen.findViewById(R.id.et_personPhone)).setText("1390000");
        Host.tap(screen.findViewById(R.id.btn_modify));
        // A 7-digit number fails the local check. The mobile-error toast shows and the update
        // endpoint's call count stays 0.
        assertEquals(screen.getString(R.string.login_mobile_errorinput), Host.lastToast());
        assertEquals(0, backend.calls("app/brand/update"));

        Host.tap(screen.findViewById(R.id.btn_commit));
        // The dialog's right button confirms the delete. The backend answers with the
        // still-has-stores message, and the single brand record remains.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        Host.waitFor(() -> "该品牌下还有云店，不能删除".equals(Host.lastToast()));
        assertEquals(1, backend.records("brands").size());
    }
}
