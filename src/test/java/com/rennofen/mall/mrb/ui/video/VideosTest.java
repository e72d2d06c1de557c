/*
 * Robolectric tests that drive a store's video screens from login to the video management list,
 * then check both what the screens show and what the backend recorded. Each test gets a fresh
 * backend from start(), so record indices always begin at the seeded data: index 0 is 补水护理全过程,
 * index 1 is 肩颈放松小技巧, and a new video lands at index 3. The helpers openPublish, startRecording,
 * record, openVideo and publishAs chain the screens: each taps a control and then follows the
 * activity it started. The list activity is kept in a field so that see(list, ...) can check that
 * the list reloaded after a form closed.
 */
package com.rennofen.mall.mrb.ui.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Gallery;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.mine.act.VideoDetailAndPublishActivity;
import com.rennofen.mall.mrb.ui.mine.act.VideoManageActivity;
import com.rennofen.mall.mrb.ui.mine.fragment.AlbumSelectVideoFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.VideoShotFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static com.rennofen.mall.mrb.host.Host.withText;
import static com.rennofen.mall.mrb.ui.coupon.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A store's videos, from the app's start: managing them, recording or picking one
 * and publishing it through the VOD stand-in, editing, playing, liking, commenting and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * Reset before every test, so records() and calls() count only what the current test caused on
     * top of the seed data.
     */
    private BackendStandIn backend;
    /**
     * Set by each test and by openVideo, and read after publishAs finishes the form, to confirm
     * the list that is still open reloaded the change.
     */
    private Activity list;

    @Before
    public void start() throws Exception {
        // A fresh start for every test keeps index-based lookups such as records("videos").get(3)
        // stable whatever order the tests run in.
        backend = BackendStandIn.start();
    }

    @Test
    public void storeManagerSeesTheStoresVideosOpensOneAndDeletesAnother() throws Exception {
        // The account 13800138000 is a store manager, so the list holds only that store's videos.
        list = openTile("13800138000", R.string.str_video_manage);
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

        // withText gives the title view; the loop climbs its parents until one holds tv_delete,
        // which is the row that owns the buttons.
        android.view.View row = withText(list.findViewById(R.id.recyclerView), "肩颈放松小技巧");
        while (row.findViewById(R.id.tv_delete) == null) {
            row = (android.view.View) row.getParent();
        }
        assertTrue(row.findViewById(R.id.tv_edit).isShown() && row.findViewById(R.id.tv_delete).isShown());
        // Screen coordinates are compared on y: a larger y for 编辑 than for the title means the
        // buttons are drawn below it.
        int[] edit = new int[2], title = new int[2];   // 编辑/删除 stand at the row's bottom
        row.findViewById(R.id.tv_edit).getLocationOnScreen(edit);
        row.findViewById(R.id.tv_item_name).getLocationOnScreen(title);
        assertTrue(edit[1] + " " + title[1], edit[1] > title[1]);
        Host.tap(row.findViewById(R.id.tv_delete));
        // The delete asks for confirmation; right_button in the latest dialog confirms it.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        gone(list, "肩颈放松小技巧");
        // The record at index 1 stays in the store, marked with isDelete 1, so later indices do
        // not shift.
        assertEquals(1, backend.records("videos").get(1).getAsJsonObject().get("isDelete").getAsInt());
        assertTrue(Host.describe(list), Host.shows(list, "补水护理全过程"));
    }

    @Test
    public void recordsAVideoAndPicksAnotherAndPublishesBoth() throws Exception {
        list = openTile("13800138000", R.string.str_video_manage);
        see(list, "补水护理全过程");
        Activity publish = openPublish(list);
        Activity detail = record(publish);
        assertTrue(detail instanceof VideoDetailAndPublishActivity);
        // Publishing before a title is typed only raises a toast and leaves the form open, which
        // the next steps depend on.
        Host.tap(detail.findViewById(R.id.tv_publish));
        assertEquals("请输入标题", Host.lastToast());
        type(detail, R.id.et_title, "新录的护理视频");
        Host.tap(detail.findViewById(R.id.rl_attach));
        Activity projects = Host.follow(detail);
        see(projects, "深层补水护理");
        // The picker's rows must not carry the list's 编辑/删除 buttons, so a project row is told
        // apart from a video row.
        assertFalse(Host.describe(projects), Host.shows(projects, "编辑") || Host.shows(projects, "删除"));   // project rows
        tapText(projects.findViewById(R.id.recyclerView), "深层补水护理");
        Host.tap(projects.findViewById(R.id.tv_confirm));
        back(projects, detail);
        publishAs(detail);
        // This is the first record added after indices 0 to 2, that is, the video just recorded.
        JsonObject recorded = backend.records("videos").get(3).getAsJsonObject();
        assertEquals("新录的护理视频", recorded.get("videoTitle").getAsString());
        assertEquals(1, recorded.get("projectId").getAsInt());
        assertEquals("S101", recorded.get("storeCode").getAsString());
        // The uploaded file's fileId, the fourth entry in vodFiles, must be the id the video
        // record points to.
        assertEquals(recorded.get("videoFileId"), backend.records("vodFiles").get(3).getAsJsonObject().get("fileId"));
        see(list, "新录的护理视频");

        // An 8000 ms album video, later stored as duration "8" (8000 / 1000 seconds).
        Gallery.holdsVideo("VID_0001.mp4", 8000);
        publish = openPublish(list);
        Host.tap(page(publish, AlbumSelectVideoFragment.class).findViewById(R.id.iv_image));
        Activity album = Host.follow(publish);
        Host.tap(((RecyclerView) album.findViewById(R.id.recycler_view)).getChildAt(0));
        Host.tap(album.findViewById(R.id.btn_ok));
        // The form for the picked video opens as the album closes, so the test waits for the close
        // before following.
        Host.waitFor(album::isFinishing);
        Activity picked = Host.follow(album);
        type(picked, R.id.et_title, "相册里的护理视频");
        publishAs(picked);
        JsonObject fromAlbum = backend.records("videos").get(4).getAsJsonObject();
        assertEquals("相册里的护理视频", fromAlbum.get("videoTitle").getAsString());
        assertEquals("8", fromAlbum.get("duration").getAsString());
        see(list, "相册里的护理视频");
        assertTrue(Host.describe(list), Host.shows(list, "新录的护理视频"));
    }

    @Test
    public void recordsAgainAfterReshooting() throws Exception {
        list = openTile("13800138000", R.string.str_video_manage);
        see(list, "补水护理全过程");
        Activity publish = openPublish(list);
        View shot = startRecording(publish);
        // Three seconds of recording give the shot page something to finish before 重拍 throws it
        // away.
        Host.settle(Duration.ofSeconds(3));
        Host.tap(shot.findViewById(R.id.tv_shot_finish));
        tapText(shot, "重拍");
        tapText(publish.getWindow().getDecorView(), "拍15秒");
        // iv_beautify shows again after the reshoot, which means the shot page is back at its
        // state before recording.
        assertTrue(shot.findViewById(R.id.iv_beautify).isShown());
        Host.tap(shot.findViewById(R.id.iv_play));
        Host.settle(Duration.ofSeconds(3));
        tapText(shot, "完成");
        tapText(shot, "使用视频");
        assertTrue(Host.follow(publish) instanceof VideoDetailAndPublishActivity);
    }

    @Test
    public void recordingGoesOnWithOneTapAfterAnotherAppTookTheSound() throws Exception {
        list = openTile("13800138000", R.string.str_video_manage);
        see(list, "补水护理全过程");
        Activity publish = openPublish(list);
        View shot = startRecording(publish);
        Host.settle(Duration.ofSeconds(2));
        AudioManager audio = (AudioManager) publish.getSystemService(Context.AUDIO_SERVICE);
        // Fires the listener the app registered for audio focus, with a transient loss, as if
        // another app had taken the sound.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        ProgressBar progress = shot.findViewById(R.id.progress_bar);
        // Progress at the moment of the pause; a single iv_play tap must resume it, so two seconds
        // later it has to be higher.
        int paused = progress.getProgress();
        Host.tap(shot.findViewById(R.id.iv_play));
        Host.settle(Duration.ofSeconds(2));
        assertTrue(progress.getProgress() + " after " + paused, progress.getProgress() > paused);
    }

    /** Opens the 15-second shot page of the publish screen and taps record; returns the shot page. */
    private static View startRecording(Activity publish) {
        // The 拍15秒 tab must be chosen before the VideoShotFragment page is looked up.
        tapText(publish.getWindow().getDecorView(), "拍15秒");
        View shot = page(publish, VideoShotFragment.class);
        Host.tap(shot.findViewById(R.id.iv_play));
        return shot;
    }

    @Test
    public void bossPublishesToAPickedStoreWithThatStoresProjectAndSeesTheNewestFirst() throws Exception {
        // 13800138009 is the boss account, which sees the videos of every store.
        list = openTile("13800138009", R.string.str_video_manage);
        see(list, "共3个");
        Activity detail = record(openPublish(list));
        type(detail, R.id.et_title, "湖滨店的焕肤视频");
        Host.tap(detail.findViewById(R.id.tv_publish));
        // For the boss, a store must be picked before publishing, even when a title is present.
        assertEquals("请选择归属云店", Host.lastToast());
        pickStore(detail, detail.findViewById(R.id.rl_belong), "丽颜美容·湖滨店");
        see(detail, "丽颜美容·湖滨店");

        Host.tap(detail.findViewById(R.id.rl_attach));
        Activity projects = Host.follow(detail);
        see(projects, "美白焕肤疗程");
        assertTrue(Host.describe(projects), Host.shows(projects, "深层补水护理"));   // sold in both stores
        assertFalse(Host.describe(projects), Host.shows(projects, "肩颈舒缓按摩"));  // 人民路店's only
        tapText(projects.findViewById(R.id.recyclerView), "美白焕肤疗程");
        Host.tap(projects.findViewById(R.id.tv_confirm));
        back(projects, detail);
        publishAs(detail);
        // The store picked, 湖滨店, is stored as S102, and project 3 is the 美白焕肤疗程 chosen in its
        // picker.
        assertEquals("S102", video(3).get("storeCode").getAsString());
        assertEquals(3, video(3).get("projectId").getAsInt());

        // newest first: the new one, then that of 2 days ago, and that of 9 days ago later
        see(list, "湖滨店的焕肤视频");
        // describe gives the screen's text in layout order, so smaller indexOf values mean rows
        // shown higher.
        String shown = Host.describe(list);
        assertTrue(shown, shown.indexOf("湖滨店的焕肤视频") < shown.indexOf("肩颈放松小技巧"));
        assertTrue(shown, shown.indexOf("肩颈放松小技巧") < shown.indexOf("美白焕肤效果展示"));
    }

    @Test
    public void editsAVideoAndSavesIt() throws Exception {
        Activity detail = openVideo("补水护理全过程");
        Host.tap(detail.findViewById(R.id.tv_edit));
        // A title of only a space is refused with the same toast as an empty one.
        type(detail, R.id.et_title, " ");
        Host.tap(detail.findViewById(R.id.tv_publish));
        assertEquals("请输入标题", Host.lastToast());
        type(detail, R.id.et_title, "补水护理全过程·新版");
        publishAs(detail);
        // The edit updates record 0 in place and keeps its project 1, without adding a new record.
        assertEquals("补水护理全过程·新版", video(0).get("videoTitle").getAsString());
        assertEquals(1, video(0).get("projectId").getAsInt());
        see(list, "补水护理全过程·新版");
    }

    @Test
    public void editsAVideoWithAnotherFromTheAlbumAndStoresTheNewLength() throws Exception {
        Gallery.holdsVideo("VID_0002.mp4", 8000);
        Activity detail = openVideo("补水护理全过程");
        Host.tap(detail.findViewById(R.id.tv_edit));
        // iv_del removes the current video, so iv_video_add can open the publish screen to choose
        // a replacement.
        Host.tap(detail.findViewById(R.id.iv_del));
        Host.tap(detail.findViewById(R.id.iv_video_add));
        Activity publish = Host.follow(detail);
        Host.tap(page(publish, AlbumSelectVideoFragment.class).findViewById(R.id.iv_image));
        Activity album = Host.follow(publish);
        Host.tap(((RecyclerView) album.findViewById(R.id.recycler_view)).getChildAt(0));
        Host.tap(album.findViewById(R.id.btn_ok));
        Host.waitFor(album::isFinishing);
        // Goes back down the chain, album to publish and then publish to the form, before saving.
        back(album, publish);
        back(publish, detail);
        publishAs(detail);
        assertEquals("8", video(0).get("duration").getAsString());   // the new video's, not 02:15
    }

    @Test
    public void playsAVideoLikesCommentsRepliesAndShares() throws Exception {
        // The file URL is built on the same base URL the app uses, so the registered media info
        // matches the source the player is given.
        String file = System.getProperty(BackendStandIn.BASE_URL_PROPERTY, BackendStandIn.DEFAULT_BASE_URL)
                + "vod/file/VF1001";
        // MediaInfo(5000, 0) is a 5000 ms clip with no preparation delay, so playback starts at
        // once and the cover hides.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity detail = openVideo("补水护理全过程");
        Host.tap(detail.findViewById(R.id.rl_video));
        Activity play = Host.follow(detail);
        assertEquals(View.GONE, play.findViewById(R.id.iv_cover).getVisibility());   // playing

        TextView likes = play.findViewById(R.id.tv_like);
        Host.tap(likes);
        // The like is answered asynchronously, so the count 25 to 26 is waited on; a second tap
        // takes it back to 25.
        Host.waitFor(() -> likes.getText().toString().equals("26"));
        assertEquals("26", likes.getText().toString());
        assertEquals(26, video(0).get("likeNum").getAsInt());
        Host.settle(Duration.ofSeconds(1));
        Host.tap(likes);
        Host.waitFor(() -> likes.getText().toString().equals("25"));
        assertEquals("25", likes.getText().toString());
        // After the like is undone, no videoLikes record is left.
        assertEquals(0, backend.records("videoLikes").size());

        Host.tap(play.findViewById(R.id.tv_comment));
        Activity comments = Host.follow(play);
        see(comments, "请问一次要多久？");
        // The input field lives inside the chat InputLayout and is reached through getInputText.
        EditText input = ((InputLayout) comments.findViewById(R.id.input_layout)).getInputText();
        input.setText("效果真好");
        tapText(comments.findViewById(R.id.input_layout), "发送");
        see(comments, "4条评论");
        // Tapping an existing comment makes the next message a reply to it, which is why the reply
        // stores commentId 2.
        tapText(comments.findViewById(R.id.dialog_bottomsheet_rv_lists), "请问一次要多久？");   // its rl_group
        input.setText("一小时左右");
        tapText(comments.findViewById(R.id.input_layout), "发送");
        see(comments, "5条评论");
        assertTrue(Host.describe(comments), Host.shows(comments, "一小时左右"));
        // Index 5 of videoComments is the reply, after the comment sent just before it.
        JsonObject reply = backend.records("videoComments").get(5).getAsJsonObject();
        assertEquals("一小时左右", reply.get("content").getAsString());
        assertEquals(2, reply.get("commentId").getAsInt());
        assertEquals(5, video(0).get("commentNum").getAsInt());
        comments.finish();
        // Once the comments screen closes, the play screen shows the new count, 5.
        assertEquals("5", ((TextView) play.findViewById(R.id.tv_comment)).getText().toString());

        Host.tap(play.findViewById(R.id.tv_repost));
        // Choosing 微信 in the share dialog is stored as channel 0.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        // The share count changes only after the success callback has been called once.
        Host.waitFor(() -> backend.calls("app/video/share/success/callback") == 1);
        assertEquals("5", ((TextView) play.findViewById(R.id.tv_repost)).getText().toString());
        assertEquals(5, video(0).get("shareNum").getAsInt());
        assertEquals(0, backend.records("videoShares").get(0).getAsJsonObject().get("channel").getAsInt());
    }

    private static Activity openPublish(Activity list) throws ClassNotFoundException {
        // The publish screen opens from the title bar's right text.
        Host.tap(((CommonTitleBar) list.findViewById(R.id.title_bar)).getRightTextView());
        return Host.follow(list);
    }

    /** Records a video on the publish screen and uses it; returns the form it opens. */
    private static Activity record(Activity publish) throws ClassNotFoundException {
        View shot = startRecording(publish);
        Host.settle(Duration.ofSeconds(3));
        Host.tap(shot.findViewById(R.id.tv_shot_finish));
        Host.tap(shot.findViewById(R.id.tv_use_video));
        // After 使用视频, the publish screen starts the form for the recorded video; that form is
        // returned.
        return Host.follow(publish);
    }

    /** Opens a video of the list (view mode). */
    private Activity openVideo(String title) throws Exception {
        // Logs in as the store manager and stores the list in the field for later checks.
        list = openTile("13800138000", R.string.str_video_manage);
        see(list, title);
        tapText(list.findViewById(R.id.recyclerView), title);
        Activity detail = Host.follow(list);
        see(detail, title);
        return detail;
    }

    /** Taps 发布 / 保存并发布 and waits until the screen closes on success. */
    private static void publishAs(Activity detail) {
        Host.tap(detail.findViewById(R.id.tv_publish));
        // The form finishes only when publishing succeeds; the toast is checked after that.
        Host.waitFor(detail::isFinishing);
        assertEquals("视频发布成功", Host.lastToast());
    }

    private JsonObject video(int index) {
        // Reads the records afresh on each call, so values are current after every step.
        return backend.records("videos").get(index).getAsJsonObject();
    }
}
