/*
 * Drives the base-info screen through its UI. It logs in, opens the screen from the Mine tab with
 * open(), adds two gallery pictures to the certificates list, submits and waits for the success
 * toast. It then checks that the backend's employee record holds two certificate addresses whose
 * objects exist in the object store. open() runs twice on the same main activity, so the second
 * opening shows whether the stored certificates are loaded back into the list.
 */
package com.rennofen.mall.mrb.ui.store;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.BaseInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A full-time beautician opens 基本信息 from the Mine tab, adds two certificate photos from the
 * gallery and submits them; they are stored and shown when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoTest {

    @Test
    public void beauticianAddsCertificatesThatShowWhenOpenedAgain() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Activity main = Host.logIn("13800138001", "abc12345");
        Activity screen = open(main);
        RecyclerView certificates = screen.findViewById(R.id.rv_other_certs);
        Host.tap(certificates.getChildAt(0).findViewById(R.id.upload_certificat_iv));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_album));
        Host.pickFromGallery(screen, 2);
        // Picking two pictures must bring the list to 3 items, one more than the pictures,
        // counting the item whose upload button was tapped. Waiting for that count makes sure both
        // pictures are in the list before submit is tapped.
        Host.waitFor(() -> certificates.getAdapter().getItemCount() == 3);
        Host.tap(screen.findViewById(R.id.tv_submit));
        Host.waitFor(() -> "提交成功".equals(Host.lastToast()));
        assertTrue(screen.isFinishing());

        JsonArray stored = backend.records("employees").get(2).getAsJsonObject().getAsJsonArray("certificates");   // 李娜
        assertEquals(2, stored.size());
        for (int i = 0; i < 2; i++) {
            // Stored values are full image addresses. Stripping the image host prefix gives the
            // object-store key, and a non-empty byte array shows the upload reached storage.
            String key = stored.get(i).getAsString().replace("https://images.example/", "");
            assertTrue(key, backend.objectStore.object(key).length > 0);
        }
        Activity again = open(main);
        // The reopened list fills asynchronously, so it is polled for 3 items (the 2 stored
        // certificates plus the extra item) before the count is asserted.
        Host.waitFor(() -> ((RecyclerView) again.findViewById(R.id.rv_other_certs)).getAdapter().getItemCount() == 3);
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.rv_other_certs)).getAdapter().getItemCount());
    }

    /**
     * Taps the Mine tab, waits until the base-info row is visible, taps it and takes the activity
     * it starts. The screen is returned only after its submit button shows, so callers can use the
     * list and the submit button at once.
     */
    private static Activity open(Activity main) throws Exception {
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.waitFor(() -> main.findViewById(R.id.rl_base_info).isShown());
        Host.tap(main.findViewById(R.id.rl_base_info));
        Activity screen = Host.follow(main);
        assertTrue(Host.describe(screen), screen instanceof BaseInfoActivity);
        Host.waitFor(() -> screen.findViewById(R.id.tv_submit).isShown());
        return screen;
    }
}
