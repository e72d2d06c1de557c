/*
 * Follows a boss account from the workbench's store management through creating a store, its
 * certification task list and the business licence screen, checking the backend's stored store and
 * licence along the way. A second test opens a certified store's licence from its badge. Each
 * screen is reached by tapping on the previous one and taking the activity it opened with
 * Host.follow.
 */
package com.rennofen.mall.mrb.ui.login;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.BusinessLicenseAuthActivity;
import com.rennofen.mall.mrb.ui.login.act.IndependentStoreSettledActivity;
import com.rennofen.mall.mrb.ui.main.act.CreateNewStoreSuccessActivity;
import com.rennofen.mall.mrb.ui.main.act.StoreManageToAuthActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The company boss creates a cloud store from the workbench's store management, goes
 * on to its certification tasks and opens the business licence one, which wants the licence photo
 * before anything is sent; the photo is uploaded and the licence saved, which lights its badge.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTasksTest {

    @Test
    public void newCloudStoreListsItsCertificationTasksAndTheLicenceWantsItsPhoto() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Activity main = Host.logIn("13800138009", "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        // The store management entry is found by the text of its string resource, so the test
        // follows the resource rather than a fixed text.
        Host.tapText(main.getWindow().getDecorView(), main.getString(R.string.store_manage));
        Activity stores = Host.follow(main);
        // The title bar's right-hand text is the new-store action. It opens the same form class
        // used for settling in, here titled for a new store and with a mobile field.
        Host.tap(((CommonTitleBar) stores.findViewById(R.id.title_bar)).getRightTextView());
        Activity form = Host.follow(stores);
        assertTrue(Host.describe(form), form instanceof IndependentStoreSettledActivity);
        assertTrue(Host.describe(form), Host.shows(form, "新建门店"));
        Steps.type(form, R.id.et_name, "丽颜美容·文三路店");
        Steps.type(form, R.id.et_leader_name, "孙悦");
        Steps.type(form, R.id.et_mobile, "13700137000");
        Steps.pickLocation(form);
        Steps.type(form, R.id.et_specific_address, "1楼");
        Host.tap(form.findViewById(R.id.tv_submit));
        Activity created = Host.follow(form);
        assertTrue(Host.describe(created), created instanceof CreateNewStoreSuccessActivity);
        JsonObject store = Steps.record(backend, "stores", "storeName", "丽颜美容·文三路店");
        // The new store is looked up by its typed name; its store code is used below to find the
        // saved licence.
        assertEquals("B100", store.get("brandCode").getAsString());

        Host.tap(created.findViewById(R.id.tv_to_auth));
        Activity tasks = Host.follow(created);
        assertTrue(Host.describe(tasks), tasks instanceof StoreManageToAuthActivity);
        // The task list loads after the screen opens, hence the wait; the first button found by
        // its text must lead to the licence screen.
        Host.waitFor(() -> Host.shows(tasks, "完善云店信息"));
        assertTrue(Host.describe(tasks), Host.shows(tasks, "营业执照认证"));
        Host.tapText(tasks.getWindow().getDecorView(), "去完成");
        Activity licence = Host.follow(tasks);
        assertTrue(Host.describe(licence), licence instanceof BusinessLicenseAuthActivity);
        assertTrue(Host.describe(licence), Host.shows(licence, "请输入统一社会信用代码") && Host.shows(licence, "请输入公司名称"));
        // Without a photo, the submit is refused on the screen: a toast appears and no
        // businessLicense/save call is made.
        Host.tap(licence.findViewById(R.id.btn_submit));
        assertEquals("营业执照图片不能为空", Host.lastToast());
        assertEquals(0, backend.calls("businessLicense/save"));

        // the stand-in reads only the licences it holds: the user types what the new one says
        Steps.pickPhoto(licence, R.id.iv_pic);
        assertEquals("未识别到营业执照信息", Host.lastToast());
        Steps.type(licence, R.id.et_code, "92330106MA2S202001");
        Steps.type(licence, R.id.et_name, "杭州丽颜文三路美容店");
        Steps.type(licence, R.id.et_addr, "杭州市西湖区文三路1楼");
        Steps.type(licence, R.id.et_legal, "孙悦");
        Steps.type(licence, R.id.et_period, "2024年01月01日至长期");
        // Saving lights the licence badge; Steps.dialogShows waits up to ten seconds for the
        // dialog that says so.
        Host.tap(licence.findViewById(R.id.btn_submit));
        Steps.dialogShows("恭喜您点亮了营业执照徽章");
        // The licence is stored in a merchant info whose ownerCode is the new store's code, nested
        // under businessLicense.
        JsonObject saved = Steps.record(backend, "merchantInfos", "ownerCode", store.get("storeCode").getAsString())
                .getAsJsonObject("businessLicense");
        assertEquals("92330106MA2S202001", saved.get("registerNumber").getAsString());
        assertEquals("孙悦", saved.get("legalPerson").getAsString());
        // The stored image address must point at a non-empty object in the backend's object store,
        // so the photo was uploaded before the save.
        assertTrue(Steps.uploaded(backend, saved.get("licenseImage")));
    }

    /** The manager of a certified store opens the lit licence badge and reads the licence as stored. */
    @Test
    public void storeManagerReadsTheCertifiedLicence() throws Exception {
        // The backend is not kept: this test checks only what the screens show.
        BackendStandIn.start();
        Activity main = Host.logIn("13800138000", "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        Host.tapText(main.getWindow().getDecorView(), "云店认证");
        Activity medals = Host.follow(main);
        Host.waitFor(() -> Host.shows(medals, "营业执照认证"));
        Host.tapText(medals.getWindow().getDecorView(), "营业执照认证");
        Activity badge = Host.follow(medals);
        Host.tapText(badge, "查看营业执照");
        Activity licence = Host.follow(badge);
        assertTrue(Host.describe(licence), licence instanceof BusinessLicenseAuthActivity);
        // The licence fields load after the screen opens; the name and validity shown are the
        // stored licence's.
        Host.waitFor(() -> Host.shows(licence, "杭州丽颜人民路美容店"));
        assertTrue(Host.describe(licence), Host.shows(licence, "至长期"));
    }
}
