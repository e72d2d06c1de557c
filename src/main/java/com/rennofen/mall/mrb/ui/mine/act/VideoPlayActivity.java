/*
 * Plays one on-demand video, either from a direct address or from a file id, and shows the video's
 * comment, like and share counts with buttons that act on them. initView reads the intent extras,
 * fills the counters, configures the player and calls startPlay. From then on the player's
 * onPlayEvent callbacks hide the cover and the loading dialog, drive the seek bar, and reset the
 * UI when playback fails or ends. The lifecycle methods pause and resume the player through the
 * mVideoPlay and mAutoPause flags, and onDestroy stops it and drops the references. Like results
 * come back from the presenter through likeOrCancel, and like and share changes are broadcast on
 * the RxBus tag BUS_TAG_LIKE_OR_SHARE_SUCCESS.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.VideoPlayContract;
import com.rennofen.mall.mrb.entity.mine.VideoDetailEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.cydavo.umeng.BaseShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseTopActivity<VideoPlayContract.View, VideoPlayContract.Presenter>
        implements VideoPlayContract.View, ITXVodPlayListener {

    /**
     * Passed as the app id of the authorization builder when a video is played by file id; the
     * address mode does not use it.
     */
    private static final int VOD_APP_ID = 0;//腾讯云点播 AppId

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.iv_stop)
    ImageView ivStop;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_repost)
    TextView tvRepost;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.iv_cover)
    TTImageView ivCover;

    /**
     * Created in initView and cleared in onDestroy.
     */
    private TXVodPlayer mTXVodPlayer = null;//点播
    /**
     * Read from the "type" extra with default 0; startPlay treats 0 as an address and any other
     * value as a file id, while the detail views are filled only when it is exactly 1.
     */
    private int mType;//0：按地址播放，1：按fileId播放
    private String mPathOrFileId;//视频Path或fileId
    private TXVodPlayConfig mTXPlayConfig = null;
    /**
     * True only after startPlay got result 0 from the player; cleared on stop, failure and end, so
     * onPause does not pause playback that never started or has already finished.
     */
    private boolean mVideoPlay = false;
    /**
     * Set only when onPause paused running playback, so onResume resumes only what it paused
     * itself and not a video the user left stopped.
     */
    private boolean mAutoPause = false;//自动暂停
    /**
     * True while the user drags the seek bar; progress events are ignored meanwhile so they don't
     * pull the thumb away from the finger.
     */
    private boolean mStartSeek = false;
    /**
     * Time in milliseconds of the last seek-bar release or applied progress update; onPlayEvent
     * skips progress updates within 500 ms of it.
     */
    private long mTrackingTouchTS = 0;
    private VideoDetailEntity mVideoDetailEntity;
    /**
     * Count shown on the comment button and passed to the comment screen; it starts from the
     * entity and is replaced by commentPublish.
     */
    private int mCommentNum;

    @Override
    protected void initEvent() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(seekBar.getProgress());
                }
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Extras read here are "type", "path" (address or file id), "cover" (image shown until the
        // first frame) and, for type 1 only, the serialized "data" entity.
        mType = getIntent().getIntExtra("type", 0);
        mPathOrFileId = getIntent().getStringExtra("path");
        ImageHelper.obtainImage(this, getIntent().getStringExtra("cover"), ivCover);
        if (mType == 1) {
            mVideoDetailEntity = (VideoDetailEntity) getIntent().getSerializableExtra("data");
            if (mVideoDetailEntity != null) {
                mCommentNum = mVideoDetailEntity.getCommentNum();
                llComment.setVisibility(View.VISIBLE);
                tvComment.setText(String.valueOf(mVideoDetailEntity.getCommentNum()));
                tvLike.setText(String.valueOf(mVideoDetailEntity.getLikeNum()));
                // Only state 1 switches to the liked icon; any other value keeps the layout's
                // default icon.
                if (mVideoDetailEntity.getLikeState() == 1) {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_like_video_yes), null, null);
                }
                tvRepost.setText(String.valueOf(mVideoDetailEntity.getShareNum()));

                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mVideoDetailEntity.getVideoTitle());
                tvPublishTime.setVisibility(View.VISIBLE);
                tvPublishTime.setText(mVideoDetailEntity.getPublishTime());
            }
        }
        setTitleBar(titleBar);
        // Lights the screen and keeps it on while this window is shown, so the display does not
        // sleep during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTXVodPlayer = new TXVodPlayer(this);
        mTXPlayConfig = new TXVodPlayConfig();

        mTXVodPlayer.setPlayerView(videoView);
        // Registers this activity for onPlayEvent and onNetStatus; stopPlay unregisters it.
        mTXVodPlayer.setVodListener(this);//设置点播回调
        mTXVodPlayer.enableHardwareDecode(false);
        mTXVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);//设置竖屏
        mTXVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mTXVodPlayer.setConfig(mTXPlayConfig); //播放器配置
        // Dismissed later by onPlayEvent on a begin, first-frame or failure event, or on any event
        // other than progress or end.
        LoadingDialog.showLoadDialog(this);
        startPlay();
    }

    /**
     * Receives the new comment count as a string posted under this tag on the main thread, for
     * example "12" after a comment is published; it must be a decimal integer because it also
     * becomes mCommentNum.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("BUS_TAG_VIDEO_COMMENT_PUBLISH")
            }
    )
    public void commentPublish(String commentNumStr) {
        mCommentNum = Integer.parseInt(commentNumStr);
        tvComment.setText(commentNumStr);
    }

    /**
     * 开始点播播放
     */
    private void startPlay() {
        if (mType == 0) {
            // A result of 0 counts as started; any other result leaves mVideoPlay false and is
            // only logged.
            int result = mTXVodPlayer.startPlay(mPathOrFileId); // 播放地址
            LogUtil.d("**********视频播放 result=" + result);
            if (result == 0) mVideoPlay = true;
        } else {
            // In file-id mode the player gets an auth builder carrying the app id and the file id
            // instead of an address.
            TXPlayerAuthBuilder auth = new TXPlayerAuthBuilder();
            auth.setAppId(VOD_APP_ID);
            auth.setFileId(mPathOrFileId);
            int result = mTXVodPlayer.startPlay(auth); // FileId 方式播放
            LogUtil.d("**********视频播放 result=" + result);
            if (result == 0) mVideoPlay = true;
        }
    }

    /**
     * 停止点播播放
     */
    private void stopPlay(boolean clearLastState) {
        if (mTXVodPlayer != null) {
            // Clearing the listener before stopping means no further onPlayEvent calls arrive,
            // which matters in onDestroy, where the fields are nulled right after.
            mTXVodPlayer.setVodListener(null);
            mTXVodPlayer.stopPlay(clearLastState);
            mVideoPlay = false;
        }
    }

    @Override
    protected void onDestroy() {
        videoView.onDestroy();
        stopPlay(true);
        mTXVodPlayer = null;
        mTXPlayConfig = null;
        videoView = null;
        if (seekbar != null) {
            seekbar.setOnSeekBarChangeListener(null);
        }
        LoadingDialog.dismissLoadDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
        // Pauses only playback that started and has not ended, and records that this pause was
        // automatic.
        if (mVideoPlay) {
            mTXVodPlayer.pause();
            mAutoPause = true;
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        LogUtil.d("***********videoPlay  onPlayEvent=" + event);
        // Hands the event and its bundle to the video view's log display; guarded because
        // onDestroy sets videoView to null.
        if (videoView != null)
            videoView.setLogText(null, param, event);
        // Either the begin event or the first-frame event means frames are arriving, so the cover
        // image and the loading dialog go away.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN || event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            LoadingDialog.dismissLoadDialog();
            ivCover.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) {
                return;
            }
            // Progress and duration come from the event bundle in matching units; the duration
            // becomes the bar's maximum, so a progress equal to it puts the thumb at the end.
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            long curTS = System.currentTimeMillis(); //防止滑动条跳动，500ms内不更新滑动条位置
            // Example: if the user releases the bar at t=1000 ms, an event at 1200 is skipped,
            // 1600 is applied and restamps, 1800 is skipped and 2100 is applied, so the bar moves
            // at most once per 500 ms.
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            mTrackingTouchTS = curTS;
            if (null != seekbar) {
                seekbar.setProgress(progress);
            }
            if (null != seekbar) {
                seekbar.setMax(duration);
            }
        } else if (event == -2301 || event == -2302 || event == -2303 || event == -2304
                || event == -2305 || event == -2306 || event == -2307) {
            LoadingDialog.dismissLoadDialog();
            ToastUtils.showShort("播放失败 event=" + event);
            mTXVodPlayer.stopPlay(false);
            ivStop.setVisibility(View.VISIBLE);
            mVideoPlay = false;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            mTXVodPlayer.stopPlay(false);
            ivStop.setVisibility(View.VISIBLE);
            mVideoPlay = false;
        } else LoadingDialog.dismissLoadDialog();
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.onResume();
        // Resumes only if onPause paused started playback; a video that failed or ended in between
        // has mVideoPlay false and stays stopped.
        if (mVideoPlay && mAutoPause) {
            mTXVodPlayer.resume();
            mAutoPause = false;
        }
    }

    @OnClick({R.id.iv_stop, R.id.tv_comment, R.id.tv_like, R.id.tv_repost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_stop:
                // Replay hides the button and starts again from the same source through startPlay,
                // which sets mVideoPlay again on success.
                ivStop.setVisibility(View.GONE);
                startPlay();
                break;
            case R.id.tv_comment:
                // Without a detail entity, as in address mode, the comment button does nothing;
                // otherwise the comment screen gets the entity and the current count.
                if (mVideoDetailEntity != null) {
                    Intent videoCommentIntent = new Intent(this, VideoCommentActivity.class);
                    videoCommentIntent.putExtra("data", mVideoDetailEntity);
                    videoCommentIntent.putExtra("commentNum", mCommentNum);
                    startActivity(videoCommentIntent);
                }
                break;
            case R.id.tv_like:
                // A second tap on like within 1000 ms is dropped, so quick repeated taps send one
                // request.
                if (ClickUtils.isFastDoubleClick(R.id.tv_like, 1000))
                    return;

                if (mVideoDetailEntity != null) {
                    // Liked state 1 sends a cancel and any other state a like; the outcome arrives
                    // in likeOrCancel.
                    if (mVideoDetailEntity.getLikeState() == 1) {
                        getPresenter().cancelLike(mVideoDetailEntity.getId());
                    } else {
                        getPresenter().like(mVideoDetailEntity.getId());
                    }
                }
                break;
            case R.id.tv_repost:
                if (mVideoDetailEntity == null)
                    return;
                // Shares a page address built from the video id, with the title, a caption and the
                // cover image; only a successful result changes the count.
                BaseShareUtil.shareVideoUrl(this, "https://pc.shop.example/share/video/" + mVideoDetailEntity.getId(),
                        mVideoDetailEntity.getVideoTitle(),
                        "我正在看【" + mVideoDetailEntity.getVideoTitle() + "】",
                        mVideoDetailEntity.getVideoCoverImage(),
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                LogUtils.e("*************分享成功");
                                mVideoDetailEntity.setShareNum(mVideoDetailEntity.getShareNum() + 1);
                                tvRepost.setText(String.valueOf(mVideoDetailEntity.getShareNum()));
                                getPresenter().shareCallback(mVideoDetailEntity.getId(), share_media);
                                RxBus.get().post("BUS_TAG_LIKE_OR_SHARE_SUCCESS", mVideoDetailEntity);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                LogUtils.e("*************分享失败：" + throwable.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
                break;
        }
    }

    @NonNull
    @Override
    public VideoPlayContract.Presenter createPresenter() {
        return new VideoPlayContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void obtainData() {

    }

    @Override
    public void showLoading(boolean showLoading) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean hasMore, Object items) {

    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String message) {

    }

    /**
     * Called with the new like count as text; cancelOrLike 0 means a like took effect, so the
     * state becomes 1 with the filled icon, and any other value means the like was cancelled.
     */
    @Override
    public void likeOrCancel(String likeNum, int cancelOrLike) {
        tvLike.setText(likeNum);
        if (cancelOrLike == 0) {
            mVideoDetailEntity.setLikeState(1);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_like_video_yes), null, null);
        } else {
            mVideoDetailEntity.setLikeState(0);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_like_video), null, null);
        }
        // If the text is not an integer, the entity keeps its old like count while the label still
        // shows the new text; the finally block broadcasts the entity either way.
        try {
            mVideoDetailEntity.setLikeNum(Integer.parseInt(likeNum));
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            RxBus.get().post("BUS_TAG_LIKE_OR_SHARE_SUCCESS", mVideoDetailEntity);
        }
    }
}
