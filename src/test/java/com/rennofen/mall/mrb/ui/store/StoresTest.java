package com.rennofen.mall.mrb.ui.store;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.coupon.Screens;
import com.rennofen.mall.mrb.ui.main.act.CloudStoreManageActivity;
import com.rennofen.mall.mrb.ui.main.act.StoreManageToAuthActivity;
import com.rennofen.mall.mrb.ui.mine.act.CompanyOrStoreInfoActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The store manager reads the cloud store's info and certificates from the Mine tab.
 * The store manager edits the store's info with a new photo, drops the refused edit of the
 * certificates and sends new ones for review.
 * The company boss sees the certified stores with their figures and the stores still to
 * certify; 去认证 on each of those opens its certification tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private BackendStandIn backend;
    private Activity screen;

    @Before
    public void startStandIn() throws Exception {
        backend = BackendStandIn.start();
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

    /** Opened by its route (no screen of the app opens it): the store's name, detail address and photo. */
    @Test
    public void storeManagerEditsTheStoreInfoWithANewPhoto() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        screen = openRoute(main, "/mine/edit_store_info");
        Host.waitFor(() -> Host.shows(screen, "专注面部与身体护理十年"));
        assertTrue(Host.describe(screen), Host.shows(screen, "09:00-21:00"));
        ((EditText) screen.findViewById(R.id.shop_name)).setText("丽颜美容·人民路旗舰店");
        ((EditText) screen.findViewById(R.id.input_shop_detail_address)).setText("二楼201室");
        Host.tap(screen.findViewById(R.id.shop_image));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_album));
        Host.pickFromGallery(screen, 1);
        Host.tap(screen.findViewById(R.id.submit_for_review));
        Host.waitFor(() -> "修改成功".equals(Host.lastToast()));
        assertTrue(screen.isFinishing());
        JsonObject store = backend.records("stores").get(0).getAsJsonObject();
        assertEquals("丽颜美容·人民路旗舰店", store.get("storeName").getAsString());
        assertEquals("二楼201室", store.get("specificAddr").getAsString());
        assertStored(store.get("logo").getAsString());

        Activity again = openRoute(main, "/mine/edit_store_info");
        Host.waitFor(() -> Host.shows(again, "丽颜美容·人民路旗舰店"));
        assertTrue(Host.describe(again), Host.shows(again, "二楼201室"));
    }

    /** Opening hours picked again after 上一步 are the ones the wheels then show. */
    @Test
    public void openingHoursPickedAgainAfterGoingBackAreTheOnesShown() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        screen = openRoute(main, "/mine/edit_store_info");
        Host.waitFor(() -> Host.shows(screen, "09:00-21:00"));
        Host.tap(screen.findViewById(R.id.input_opening_hours));
        spin(R.id.hour, 9);
        spin(R.id.min, 30);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.next_back));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.step_back));
        spin(R.id.hour, 8);                                               // the minutes show 00 again
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.next_back));
        spin(R.id.hour, 21);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.next_back));
        assertTrue(Host.describe(screen), Host.shows(screen, "08:00-21:00"));
    }

    /** Turns this wheel of the dialog shown to the item, a row a tap below its centre. */
    private static void spin(int wheelId, int item) {
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(wheelId);
        for (int i = 0; i < 60 && wheel.getCurrentItem() < item; i++) {
            long t = SystemClock.uptimeMillis();
            float y = wheel.getHeight() * 0.7f;
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
            wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        }
    }

    /**
     * The refused edit of the certificates is dropped, then a new business licence and person
     * in charge go to review; the screen then shows them in review.
     */
    @Test
    public void storeManagerDropsTheRefusedEditAndSendsNewCertificates() throws Exception {
        Activity main = Host.logIn("13800138000", "abc12345");
        screen = openRoute(main, "/mine/edit_store_certificate");
        Host.waitFor(() -> Host.shows(screen, "营业执照照片模糊，请重新上传"));
        assertTrue(Host.describe(screen), Host.shows(screen, "审核未通过"));
        Host.tap(screen.findViewById(R.id.edit_error_cancel));
        Host.waitFor(() -> !Host.shows(screen, "审核未通过"));
        assertEquals("取消成功", Host.lastToast());
        assertFalse(backend.records("merchantInfos").get(1).getAsJsonObject().has("certEdit"));

        Host.tap(screen.findViewById(R.id.submit_for_review));
        Host.tap(screen.findViewById(R.id.business_license));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_album));
        Host.pickFromGallery(screen, 1);
        ((EditText) screen.findViewById(R.id.input_name_person_charge)).setText("李芳");
        Host.tap(screen.findViewById(R.id.submit_for_review));
        Host.waitFor(() -> Host.shows(screen, "资料审核中"));
        assertTrue(Host.describe(screen), Host.shows(screen, "资料审核中"));
        JsonObject edit = backend.records("merchantInfos").get(1).getAsJsonObject().getAsJsonObject("certEdit");
        assertEquals("李芳", edit.get("leaderName").getAsString());
        assertStored(edit.get("businessLicenceUrl").getAsString());
        assertEquals("https://images.example/stores/330101198502020022-f.jpg", edit.get("identityFrontUrl").getAsString());
    }

    private static Activity openRoute(Activity main, String route) throws Exception {
        ARouter.getInstance().build(route).navigation(main);
        return Host.follow(main);
    }

    private void assertStored(String address) {
        assertTrue(address, backend.objectStore.object(address.replace("https://images.example/", "")).length > 0);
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

        // 去认证 on each store still to certify opens that store's certification tasks
        for (TextView toAuth : Screens.all(screen.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (toAuth.getId() != R.id.tv_to_auth) {
                continue;
            }
            Host.tap(toAuth);
            Activity tasks = Host.follow(screen);
            assertTrue(Host.describe(tasks), tasks instanceof StoreManageToAuthActivity);
            Host.waitFor(() -> Host.shows(tasks, "奖励认证徽章"));
            assertTrue(Host.describe(tasks), Host.shows(tasks, "营业执照认证"));
            // The list offers 去完成 for as many tasks as the row's count says are left, and
            // for 湖滨店 (3/4, no shop-front photo yet) it opens the store info to complete
            String count = toAuth.getText().toString();
            int left = 4 - (count.charAt(count.indexOf('/') - 1) - '0');
            assertEquals(Host.describe(tasks), left,
                    java.util.Arrays.stream(Host.describe(tasks).split("\n")).filter("去完成"::equals).count());
            Host.tapText(tasks, "去完成");
            assertEquals("SupplementStoreInfoActivity", Host.follow(tasks).getClass().getSimpleName());
            tasks.finish();
        }
        assertEquals(1, backend.calls("task/list"));   // 湖滨店, the one store still to certify

        ((EditText) screen.findViewById(R.id.et_search)).setText("湖滨");
        Host.waitFor(() -> !Host.shows(screen, "丽颜美容·人民路店"));
        assertTrue(Host.describe(screen), Host.shows(screen, "丽颜美容·湖滨店"));
    }

}
