package com.rennofen.mall.mrb.ui.video;

import android.app.Activity;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.VideoDetailAndPublishActivity;
import com.rennofen.mall.mrb.ui.mine.act.VideoManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.rennofen.mall.mrb.host.Host.withText;
import static com.rennofen.mall.mrb.ui.coupon.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * P14 (J081, J083): a store's videos, from the app's start. Recording and upload rest on the
 * Tencent video stand-in, which can't record or upload; what is tested is managing the stored ones.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }

    @Test
    public void storeManagerSeesTheStoresVideosOpensOneAndDeletesAnother() throws Exception {
        Activity list = openTile("13800138000", R.string.str_video_manage);
        assertTrue(list instanceof VideoManageActivity);
        see(list, "补水护理全过程");
        assertTrue(Host.describe(list), Host.shows(list, "肩颈放松小技巧"));
        assertFalse(Host.describe(list), Host.shows(list, "美白焕肤效果展示"));   // the other store's

        tapText(list.findViewById(R.id.recyclerView), "补水护理全过程");
        Activity detail = Host.follow(list);
        assertTrue(detail instanceof VideoDetailAndPublishActivity);
        see(detail, "补水护理全过程");
        assertTrue(Host.describe(detail), Host.shows(detail, "(25)"));       // its likes
        detail.finish();

        android.view.View row = withText(list.findViewById(R.id.recyclerView), "肩颈放松小技巧");
        while (row.findViewById(R.id.tv_delete) == null) {
            row = (android.view.View) row.getParent();
        }
        Host.tap(row.findViewById(R.id.tv_delete));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        gone(list, "肩颈放松小技巧");
        assertEquals(1, backend.records("videos").get(1).getAsJsonObject().get("isDelete").getAsInt());
        assertTrue(Host.describe(list), Host.shows(list, "补水护理全过程"));
    }

    @Test
    public void recordingANewVideoCannotStartOnTheStandIn() throws Exception {
        Activity list = openTile("13800138000", R.string.str_video_manage);
        see(list, "补水护理全过程");
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) list.findViewById(R.id.title_bar)).getRightTextView());
        Activity publish = Host.follow(list);
        assertTrue(Host.describe(publish), publish instanceof com.rennofen.mall.mrb.ui.mine.act.PublishVideoActivity);
        Host.tap(publish.findViewById(R.id.iv_play));
        assertEquals("开始录制失败", Host.lastToast());
        assertFalse(publish.isFinishing());
    }
}
