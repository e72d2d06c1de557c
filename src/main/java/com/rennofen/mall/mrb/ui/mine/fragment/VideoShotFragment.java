/*
 * Records a short video with camera preview, beauty settings and filters, then plays it back and
 * passes it on. onVisible prepares the beauty panel, calls initVideoRecordSdk and setConfig, asks
 * for storage, camera and audio permissions, and starts the preview. Each record-button click
 * switches between startRecord and pauseRecord. onRecordProgress moves the progress bar and sets
 * the full-time flag. onRecordComplete switches to play mode, saves the output and cover paths,
 * and stops the preview. onInvisible returns the fragment to its pre-shoot state and releases the
 * recorder. The flags mIsShotting, mIsInPlayMode, mVideoPlay, mVideoPause and mAutoPause decide
 * how clicks and lifecycle calls act.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.mine.act.PublishVideoActivity;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.liteav.demo.beauty.Beauty;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.liteav.demo.beauty.model.BeautyInfo;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.model.TabInfo;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.qcloud.ugckit.component.progressbar.NumberProgressBar;
import com.tencent.qcloud.ugckit.module.record.AudioFocusManager;
import com.tencent.qcloud.ugckit.module.record.ScrollFilterView;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.utils.TelephonyUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditConstants;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.functions.Consumer;

public class VideoShotFragment extends BaseTopFragment implements VideoRecordSDK.OnVideoRecordListener, ScrollFilterView.OnRecordFilterListener, ITXVodPlayListener {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.progress_bar)
    NumberProgressBar progressBar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_reshot)
    TextView tvReshot;
    @BindView(R.id.tv_use_video)
    TextView tvUseVideo;
    @BindView(R.id.tv_shot_finish)
    TextView tvShotFinish;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.beauty_pannel)
    BeautyPanel beautyPanel;
    @BindView(R.id.scrollFilterView)
    ScrollFilterView scrollFilterView;
    @BindView(R.id.iv_reverse)
    ImageView ivReverse;
    @BindView(R.id.iv_beautify)
    ImageView ivBeautify;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.iv_cover)
    TTImageView ivCover;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.rl_shot)
    RelativeLayout rlShot;
    /**
     * 0 sends the clip to the publish route. Any other value returns it to the calling activity as
     * a result.
     */
    private int mType;
    /**
     * Maximum length in seconds. It is multiplied by 1000 for the progress bar and for the
     * recorder's maximum duration.
     */
    private int mDuration;
    /**
     * Flipped on each record-button click before acting. It is set back to false when start fails,
     * when audio focus changes and when recording completes.
     */
    private boolean mIsShotting;
    private TXVodPlayer mTXVodPlayer = null;
    private TXVodPlayConfig mTXPlayConfig = null;
    private boolean mIsFirstShotClick = true; //是否为第一次拍摄
    private boolean mIsFullTimeShot; //是否满时间拍摄
    private boolean mIsInPlayMode; //是否为回放模式
    /**
     * True from startPlay until stopPlay. It lets the playback button choose between starting,
     * pausing and resuming.
     */
    private boolean mVideoPlay = false;
    private boolean mVideoPause = false;
    /**
     * Marks a pause made by onPause, so onResume resumes only playback it paused itself, not
     * playback the user paused.
     */
    private boolean mAutoPause = false;
    /**
     * Both paths are set only when recording completes successfully. After a failed completion
     * they keep their earlier values.
     */
    private String mVideoOutputPath;
    private String mCoverPath;
    private boolean mFrontCameraFlag = true;
    /**
     * Whole seconds with the fraction dropped. For example, 12,900 ms becomes 12.
     */
    private int mShotDuration; //视频拍摄时长，需要根据进度条更新

    /**
     * Sets up the singleton recorder: draft restore, the record and filter callbacks, the phone
     * listener, beauty defaults, the watermark and the beauty panel hooks. initConfig runs before
     * updateBeautyParam, and the recorder is fetched only after both.
     */
    private void initVideoRecordSdk() {
        //初始化 SDK
        VideoRecordSDK.getInstance().initSDK();
        VideoRecordSDK.getInstance().initRecordDraft(getContextActivity());
        //设置草稿箱恢复状态回调
        VideoRecordSDK.getInstance().setOnRestoreDraftListener(new VideoRecordSDK.OnRestoreDraftListener() {
            @Override
            public void onDraftTotal(long duration) {

            }

            @Override
            public void onDraftProgress(long duration) {

            }
        });
        //设置视频录制回调类
        VideoRecordSDK.getInstance().setVideoRecordListener(this);
        //设置滤镜类
        scrollFilterView.setOnRecordFilterListener(this);

        //第一步：初始化 TELephoney 监听
        TelephonyUtil.getInstance().initPhoneListener();

        //第二步：初始设置
        UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
        // A new BeautyParams object on each call keeps values changed on a previous visit from
        // carrying over.
        config.mBeautyParams = new BeautyParams();
        config.mBeautyParams.mBeautyStyle = 0; //美颜风格
        config.mBeautyParams.mBeautyLevel = 4; //美颜级别
        config.mBeautyParams.mWhiteLevel = 1; //美白级别

        VideoRecordSDK.getInstance().initConfig(config);
        VideoRecordSDK.getInstance().updateBeautyParam(config.mBeautyParams);

        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        //设置视频水印
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_mark);
        TXVideoEditConstants.TXRect rect = new TXVideoEditConstants.TXRect();
        // The rect is given as fractions of the frame: 6% from the left, 5% from the top, 30% of
        // the width. No height is set here.
        rect.x = 0.06f;
        rect.y = 0.05f;
        rect.width = 0.3f;
        recorder.setWatermark(bmp, rect);
        //获取美颜管理类
        beautyPanel.setBeautyManager(recorder.getBeautyManager());
        beautyPanel.setOnFilterChangeListener(new Beauty.OnFilterChangeListener() {
            @Override
            public void onChanged(Bitmap bitmap, int p) {
                // Choosing a filter in the panel plays the name animation for that filter index p.
                scrollFilterView.doTextAnimator(p);
            }
        });
        beautyPanel.setOnBeautyListener(new BeautyPanel.OnBeautyListener() {
            @Override
            public void onTabChange(TabInfo tabInfo, int tabIdx) {
            }

            @Override
            public boolean onClick(TabInfo tabInfo, int tabIdx, ItemInfo info, int idx) {
                return false;
            }

            @Override
            public boolean onLevelChanged(TabInfo tabInfo, int tabIdx, ItemInfo info, int idx, int progress) {
                return false;
            }

            @Override
            public boolean onClose() {
                // Closing the panel restores the reverse and beautify buttons, as onSingleClick
                // does. It returns true after handling the close.
                beautyPanel.setVisibility(View.GONE);
                ivReverse.setVisibility(View.VISIBLE);
                ivBeautify.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    private void initWindowParam() {
        // The flags keep the screen on. They apply to the whole activity window, not only to this
        // fragment.
        Window window = getContextActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Duration is in seconds. For example, 15 gives a 15,000 ms recording limit.
     */
    public static VideoShotFragment newInstance(int type, int duration) {

        Bundle args = new Bundle();
        VideoShotFragment fragment = new VideoShotFragment();
        args.putInt("type", type);
        args.putInt("duration", duration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_shot;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        LogUtil.d("***********VideoShotFragment initView");
        Bundle bundle = getArguments();
        // Without arguments, mType and mDuration stay 0, so the progress maximum and the recording
        // maximum are both 0.
        if (bundle != null) {
            mType = bundle.getInt("type");
            mDuration = bundle.getInt("duration");
        }
        setTitleBar(titleBar);
        progressBar.setVisibility(View.GONE);
        tvBack.setVisibility(View.GONE);
        tvShotFinish.setVisibility(View.GONE);
        // Milliseconds, matching the values passed to onRecordProgress. For example, 15 gives
        // 15000.
        progressBar.setMax(mDuration * 1000);
        // One player is created per view and reused for each playback. onDestroyView releases it.
        mTXVodPlayer = new TXVodPlayer(getContextActivity());
        mTXPlayConfig = new TXVodPlayConfig();
        initWindowParam();
        return false;
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        if(event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS){
            // The cover image stays visible until the first progress event shows that frames are
            // being drawn.
            if (ivCover.isShown()) {
                ivCover.setVisibility(View.GONE);
            }
        }else if(event == TXLiveConstants.PLAY_EVT_PLAY_END){
            // The end event calls resume instead of stopping the player.
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Does the same release as onInvisible, and also destroys the video view. stopPlay(true) runs
     * before the player is nulled, so it can still stop it and clear the last frame.
     */
    @Override
    public void onDestroyView() {
        VideoRecordSDK.getInstance().releaseRecord();
        UGCKitRecordConfig.getInstance().clear();
        //销毁美颜类
        beautyPanel.clear();
        //回调置空，避免内存泄漏
        VideoRecordSDK.getInstance().setVideoRecordListener(null);
        beautyPanel.setOnFilterChangeListener(null);
        videoView.onDestroy();
        stopPlay(true);
        mTXVodPlayer = null;
        mTXPlayConfig = null;
        videoView = null;
        super.onDestroyView();
    }

    @Override
    protected void onInvisible() {
        // Resets every recording and playback flag and every view to the pre-shoot state. It then
        // releases the recorder and beauty panel, so the next onVisible starts fresh.
        // stopPlay(false) keeps the last frame on screen.
        super.onInvisible();
        LogUtil.d("************视频录制onStop******");
        // Resetting this lets the next successful start hide the activity's tab layout again.
        mIsFirstShotClick = true;
        mIsShotting = false;
        mIsFullTimeShot = false;
        progressBar.setProgress(0L);
        progressBar.setVisibility(View.GONE);
        tvBack.setVisibility(View.GONE);
        tvShotFinish.setVisibility(View.GONE);
        llFinish.setVisibility(View.GONE);
        ivCover.setVisibility(View.GONE);
        ivVideoPlay.setVisibility(View.GONE);
        rlShot.setVisibility(View.VISIBLE);
        ivReverse.setVisibility(View.VISIBLE);
        ivBeautify.setVisibility(View.VISIBLE);
        mIsInPlayMode = false;
        mVideoPlay = false;
        mVideoPause = false;
        mAutoPause = false;

        VideoRecordSDK.getInstance().releaseRecord();
        UGCKitRecordConfig.getInstance().clear();
        //销毁美颜类
        beautyPanel.clear();
        //回调置空，避免内存泄漏
        VideoRecordSDK.getInstance().setVideoRecordListener(null);
        beautyPanel.setOnFilterChangeListener(null);
        stopPlay(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Acts only in play mode. It pauses only playback that is running and not paused by the
        // user, and marks it with mAutoPause.
        if (mIsInPlayMode) {
            videoView.onPause();
            if (mVideoPlay && !mVideoPause) {
                mTXVodPlayer.pause();
                mAutoPause = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsInPlayMode) {
            videoView.onResume();
            // Resumes only a pause made by onPause, so a video the user paused stays paused.
            if (mVideoPlay && mAutoPause) {
                mTXVodPlayer.resume();
                mAutoPause = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.tv_back, R.id.tv_reshot, R.id.tv_use_video, R.id.iv_play, R.id.tv_shot_finish,
            R.id.iv_reverse, R.id.iv_beautify, R.id.iv_video_play})
    public void onViewClicked(View view) {
        // Ignores a quick repeat click on the same view, so one double tap does not start and
        // pause recording at once.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_play:
                // The flag is flipped first. startRecord sets it back to false if the recorder
                // refuses to start.
                mIsShotting = !mIsShotting;
                if (mIsShotting){
                    startRecord();
                }else{
                    //暂停录制
                    pauseRecord();
                }
                break;
            case R.id.iv_reverse:
                //翻转视频
                mFrontCameraFlag = !mFrontCameraFlag;
                // If there is no recorder, the camera switch is skipped but the flag still flips.
                TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
                if (recorder != null) {
                    recorder.switchCamera(mFrontCameraFlag);
                }
                break;
            case R.id.iv_beautify:
                ivReverse.setVisibility(View.GONE);
                ivBeautify.setVisibility(View.GONE);
                beautyPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_video_play:
                // Three states: not yet played leads to startPlay, playing leads to pause, and
                // paused leads to resume. The icon changes to match each state.
                if (mVideoPlay) {
                    if (mVideoPause) {
                        mTXVodPlayer.resume();
                        ivVideoPlay.setBackgroundResource(R.drawable.ugcrecord_icon_record_pause);
                        mVideoPause = false;
                    } else {
                        mTXVodPlayer.pause();
                        ivVideoPlay.setBackgroundResource(R.drawable.ugcrecord_icon_record_start);
                        mVideoPause = true;
                    }
                } else {
                    startPlay();
                }
                break;
            case R.id.tv_back:
                ((PublishVideoActivity) getContextActivity()).setTabLayoutVisible(true);
                break;
            case R.id.tv_shot_finish:
                // Stops manually only while recorded time is below mDuration. Once the limit is
                // reached this click does nothing here.
                if (!mIsFullTimeShot) {
                    VideoRecordSDK.getInstance().stopRecord();
                }
                break;
            case R.id.tv_reshot:
                // Leaving play mode makes onPause and onResume stop touching the player. The tab
                // layout is shown again.
                mIsInPlayMode = false;
                ((PublishVideoActivity) getContextActivity()).setTabLayoutVisible(true);
                break;
            case R.id.tv_use_video:
                // Type 0 opens the publish route with the cover, the duration in seconds and the
                // video path, then closes this activity. Other types return the same three extras
                // with result code 2.
                if (mType == 0) {
                    ARouter.getInstance()
                            .build("/mine/videoDetailAndPublish")
                            .withInt("type", 0)
                            .withString("coverPath", mCoverPath)
                            .withInt("duration", mShotDuration).withString("videoPath", mVideoOutputPath)
                            .navigation();
                    getContextActivity().finish();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("coverPath",mCoverPath);
                    intent.putExtra("duration",mShotDuration);
                    intent.putExtra("videoPath",mVideoOutputPath);
                    // Result code 2 and the extra keys are what the caller reads back.
                    getContextActivity().setResult(2,intent);
                    getContextActivity().finish();
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onVisible() {
        // The panel gets its beauty info before initVideoRecordSdk hooks up its manager. setConfig
        // runs after initConfig and changes the same singleton config.
        LogUtil.d("**********onVisible");
        BeautyInfo beautyInfo = beautyPanel.getDefaultBeautyInfo();
        beautyInfo.setBeautyBg("#CC000000");
        beautyPanel.setBeautyInfo(beautyInfo);
        scrollFilterView.setBeautyPannel(beautyPanel);
        initVideoRecordSdk();
        setConfig();
        super.onVisible();
        //申请权限
        RxPermissions rxPermissions = new RxPermissions(getContextActivity());
        // RxPermissions emits a single true only when all four permissions are granted. If any is
        // denied, the preview is not started.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            LogUtil.d("*********打开录制预览界面");
                            // Old preview views are removed first because onVisible can run many
                            // times for one view.
                            videoView.removeVideoView();
                            videoView.removeFocusIndicatorView();
                            VideoRecordSDK.getInstance().startCameraPreview(videoView);
                        }
                    }
                });
    }

    /**
     * A tap on the preview closes the beauty panel, restores the two buttons and asks the recorder
     * to focus at the tapped point.
     */
    @Override
    public void onSingleClick(float x, float y) {
        beautyPanel.setVisibility(View.GONE);
        ivReverse.setVisibility(View.VISIBLE);
        ivBeautify.setVisibility(View.VISIBLE);
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        if (recorder != null) {
            recorder.setFocusPosition(x, y);
        }
    }

    @Override
    public void onRecordEvent() {
        LogUtil.d("*********onRecordEvent****");
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        LogUtil.d("*********onRecordProgress milliSecond=" + milliSecond);
        // For example, 14,600 ms gives 14.
        mShotDuration = (int) (milliSecond / 1000f);
        progressBar.setProgress(milliSecond);
        // The product uses long arithmetic. For example, with mDuration 15, the flag becomes true
        // from 15000 ms.
        mIsFullTimeShot = milliSecond >= mDuration * 1000L;
    }

    /**
     * Switches the UI to play mode whether or not recording succeeded. Only retCode >= 0 stores
     * the new paths. In every case audio focus is released and camera capture stops.
     */
    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        LogUtil.d("********onRecordComplete code=" + result.retCode + "--msg=" + result.descMsg);
        mIsInPlayMode = true;
        mIsShotting = false;
        progressBar.setVisibility(View.GONE);
        rlShot.setVisibility(View.GONE);
        llFinish.setVisibility(View.VISIBLE);
        // Puts back the start icon for the next shoot.
        ivPlay.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video_shot_play));
        ivCover.setVisibility(View.VISIBLE);
        ivVideoPlay.setVisibility(View.VISIBLE);
        ivBeautify.setVisibility(View.GONE);
        ivReverse.setVisibility(View.GONE);

        if (result.retCode >= 0) {
            //录制完成，获取视频路径以及封面地址
            mVideoOutputPath = VideoRecordSDK.getInstance().getRecordVideoPath();
            LogUtil.d("************onRecordComplete mVideoOutputPath=" + mVideoOutputPath);
            mCoverPath = result.coverPath;
            LogUtil.d("************onRecordComplete coverPath=" + mCoverPath);
            //加载封面图片
            if (!TextUtils.isEmpty(mCoverPath)) {
                ImageHelper.obtainImage(getContextActivity(), mCoverPath, ivCover);
            }
        } else {
            ToastUtils.showShort("录制完成异常");
        }

        //放弃音频焦点
        AudioFocusManager.getInstance().abandonAudioFocus();
        AudioFocusManager.getInstance().setAudioFocusListener(null);

        //停止采集
        VideoRecordSDK.getInstance().stopCameraPreview();
    }

    /**
     * Writes recording limits and encoding settings to the shared config. The minimum is 1000 ms
     * and the maximum is mDuration seconds in milliseconds.
     */
    private void setConfig() {
        UGCKitRecordConfig recordConfig = UGCKitRecordConfig.getInstance();
        recordConfig.mMinDuration = 1000;  //拍摄最小时长
        recordConfig.mMaxDuration = mDuration * 1000;  //拍摄最大时长
        recordConfig.mAspectRatio = 0;  //视频宽高比例
        recordConfig.mQuality = -1;  //视频拍摄质量
        recordConfig.mVideoBitrate = 6500; //码率
        recordConfig.mResolution = TXRecordCommon.VIDEO_RESOLUTION_540_960; //视频分辨率
        recordConfig.mFPS = 20; //视频录制帧率
        recordConfig.mGOP = 3; //关键帧间隔时间（单位s）
        recordConfig.mHomeOrientation = 1; //摄像方向
        recordConfig.mTouchFocus = false; //触摸聚焦
        recordConfig.mIsNeedEdit = false;
        VideoRecordSDK.getInstance().setConfig(recordConfig);
    }


    /**
     * On START_RECORD_FAIL it clears mIsShotting and returns before changing any UI. The first
     * successful start hides the activity's tab layout. It then registers an audio focus listener
     * that pauses recording and requests focus.
     */
    private void startRecord() {
        //开始录制并判断结果
        int retCode = VideoRecordSDK.getInstance().startRecord();
        LogUtil.d("************开始录制 retCode=" + retCode);
        //录制启动失败
        if (retCode == VideoRecordSDK.START_RECORD_FAIL) {
            mIsShotting = false;
            ToastUtils.showShort("开始录制失败");
            return;
        }

        if (mIsFirstShotClick){
            mIsFirstShotClick = false;
            ((PublishVideoActivity)getContextActivity()).setTabLayoutVisible(false);
        }
        ivBeautify.setVisibility(View.GONE);
        ivReverse.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        tvShotFinish.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.GONE);
        ivPlay.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video_shot_pause));

        //设置录制过程监听
        AudioFocusManager.getInstance().setAudioFocusListener(new AudioFocusManager.OnAudioFocusListener() {
            @Override
            public void onAudioFocusChange() {
                LogUtil.d("***********onAudioFocusChange");
                // Clearing the flag first means the next record-button click starts recording
                // again instead of pausing.
                mIsShotting = false;
                pauseRecord();
            }
        });
        AudioFocusManager.getInstance().requestAudioFocus();
    }

    /**
     * Shows the back button and the start icon, pauses the recorder, and gives up audio focus. The
     * focus listener stays registered until onRecordComplete clears it.
     */
    private void pauseRecord() {
        tvBack.setVisibility(View.VISIBLE);
        ivPlay.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video_shot_play));
        //暂停录制
        VideoRecordSDK.getInstance().pauseRecord();
        //放弃音频焦点
        AudioFocusManager.getInstance().abandonAudioFocus();

    }

    private void startPlay() {
        ivVideoPlay.setBackgroundResource(R.drawable.ugcrecord_icon_record_pause);
        // Playback uses the same videoView as the camera preview, with software decoding, portrait
        // rotation and adjust-resolution render mode.
        mTXVodPlayer.setPlayerView(videoView);
        mTXVodPlayer.setVodListener(this);
        mTXVodPlayer.enableHardwareDecode(false);
        mTXVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mTXVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mTXVodPlayer.setConfig(mTXPlayConfig);
        // A non-zero return puts back the start icon, but mVideoPlay is still set to true.
        if (mTXVodPlayer.startPlay(mVideoOutputPath) != 0) {
            ivVideoPlay.setBackgroundResource(R.drawable.ugcrecord_icon_record_start);
        }
        mVideoPlay = true;
    }

    private void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            // The listener is removed before stopping, so no more play events reach this fragment.
            mTXVodPlayer.setVodListener(null);
            mTXVodPlayer.stopPlay(clearLastFrame); //true 代表清除最后一帧画面
            mVideoPlay = false;
        }
    }

}
