package com.rennofen.mall.mrb.ui.mine.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.mine.adapter.TCVideoEditerListAdapter;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.liteav.demo.videouploader.ui.utils.Utils;
import com.tencent.liteav.demo.videouploader.ui.view.VideoWorkProgressFragment;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.module.VideoGenerateKit;
import com.tencent.qcloud.ugckit.module.editer.WaterMarkConfig;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.module.picker.data.PickerManagerKit;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.utils.VideoChecker;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class VideoChooseActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private TCVideoEditerListAdapter mAdapter;

    /**
     * True while generation is running: set on every progress callback and cleared on completion,
     * on cancel or by a back press.
     */
    private boolean mIsEditting;
    private String mOutputPath;
    /**
     * Worker thread whose looper backs mHandler; it is used only for the video list query and is
     * quit in onDestroy.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private VideoWorkProgressFragment mFragmentWorkLoadingProgress;//转码进度条
    /**
     * Taken from the "type" intent extra, defaulting to 0; 0 routes to the publish page after
     * generation, and any other value returns the result with setResult(2, ...).
     */
    private int mType;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which is the main
     * thread for an activity, so the adapter is updated on the UI thread; msg.obj must be the
     * ArrayList built in loadVideo.
     */
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ArrayList<TCVideoFileInfo> videoList = (ArrayList<TCVideoFileInfo>) msg.obj;
            mAdapter.addAll(videoList);
        }
    };

    /**
     * 将视频复制到本地输出路径, 完成后进入编辑
     *
     * @param videoUri
     * @param duration
     */
    private void copyVideoToLocal(final String videoUri, final long duration){
        //子线程中运行
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Runs on an AsyncTask thread, so every dialog and toast change is posted back
                // with runOnUiThread.
                ContentResolver resolver = VideoChooseActivity.this.getContentResolver();
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = resolver.openInputStream(Uri.parse(videoUri));
                    if (inputStream != null) {
                        File outPutFile = new File(mOutputPath);
                        // A leftover file from an earlier copy is removed first, because
                        // createNewFile returns false when the file already exists.
                        if (outPutFile.exists()) {
                            outPutFile.delete();
                        }
                        // If the empty file cannot be created, the error is shown and the copy
                        // stops; the finally block still closes the streams.
                        if ( !outPutFile.createNewFile() ) {
                            inputStream.close();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    ToastUtils.showShort(R.string.ugcupload_error_copy_file);
                                }
                            });
                            return;
                        }
                        outputStream = new FileOutputStream(outPutFile);

                        // available() only estimates the bytes readable without blocking and may
                        // be 0, so progress updates are skipped in that case and are capped at
                        // 100; for example, totalSize 4000 after one 4096-byte read gives 102,
                        // shown as 100.
                        final long totalSize = inputStream.available();
                        long tempSize = 0;
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, len);
                            tempSize += len;
                            // Each chunk posts its own runnable, which needs a final copy of the
                            // running total; with totalSize 8192, the two 4096-byte chunks give 50
                            // then 100.
                            final long finalTempSize = tempSize;
                            if (totalSize > 0) {
                                VideoChooseActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mFragmentWorkLoadingProgress.setProgress((int) Math.min(100, finalTempSize * 100 / totalSize));
                                    }
                                });
                            }
                        }
                        outputStream.flush();

                        // Generation starts from the copied file at mOutputPath, never from the
                        // original content URI.
                        VideoChooseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                startPublishActivity(mOutputPath, duration);
                            }
                        });
                    } else {
                        // openInputStream returned null, so there is nothing to copy.
                        onCopyFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onCopyFailed();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        // AsyncTask.execute queues the runnable on AsyncTask's default serial executor.
        AsyncTask.execute(runnable);
    }

    /**
     * Callable from any thread, because the dialog and toast work is posted to the UI thread.
     */
    private void onCopyFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                ToastUtils.showShort(R.string.ugcupload_error_copy_file);
            }
        });
    }

    private void dismissProgress() {
        // Skips the call when the dialog was never created or is not currently attached to a
        // fragment manager.
        if (mFragmentWorkLoadingProgress != null && mFragmentWorkLoadingProgress.isAdded()) {
            mFragmentWorkLoadingProgress.dismiss();
        }
    }

    /**
     * 初始化进度条窗口
     */
    private void initWorkLoadingProgress(){
        // Creates the dialog lazily on first use; later calls only reset its progress to 0.
        if (mFragmentWorkLoadingProgress == null) {
            mFragmentWorkLoadingProgress = new VideoWorkProgressFragment();
            mFragmentWorkLoadingProgress.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        mFragmentWorkLoadingProgress.setProgress(0);
    }


    @SuppressLint("CheckResult")
    private void loadVideo() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<TCVideoFileInfo> videoList = PickerManagerKit.getInstance(VideoChooseActivity.this).getAllVideo();
                            Message message = new Message();
                            message.obj = videoList;
                            mMainHandler.sendMessage(message);
                        }
                    });
                }
            }
        });

    }


    /**
     * Replaces any file at strFilePath, creates missing parent folders and writes the bitmap as
     * PNG. Since PNG is lossless, the quality value 90 has no effect. I/O errors are printed, not
     * thrown.
     */
    public static void saveBitmap(Bitmap b, String strFilePath) {
        File file = new File(strFilePath);
        if(file.exists()){
            file.delete();

        }

        File dir = file.getParentFile();
        if(!dir.exists()){
            dir.mkdirs();
        }

        try{
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }

    }



    /**
     * 编辑视频
     *
     * @param videoPath
     * @param duration
     */
    private void startPublishActivity(final String videoPath, final long duration) {
        // The dialog is fetched right after it is shown so the progress callback can update its
        // text.
        LoadingDialog.showLoadDialog(this, "视频编辑中...");
        final LoadingDialog dialog = LoadingDialog.getDialog();
        // Converts milliseconds to whole seconds by truncation; 15900 ms becomes 15.9f, then 15.
        final int videoDuration = (int) (duration / 1000.f);

        // The shared editor is re-initialised for this path, and thumbnails from any earlier video
        // are cleared, so no state carries over between picks.
        VideoEditerSDK.getInstance().initSDK();
        VideoEditerSDK.getInstance().setVideoPath(videoPath);//设置视频的输入路径
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(UGCKit.getAppContext()).getVideoFileInfo(videoPath);
        VideoEditerSDK.getInstance().setTXVideoInfo(info);
        VideoEditerSDK.getInstance().clearThumbnails();
        // The cut range covers the whole video, from 0 to the duration reported by the info
        // reader.
        VideoEditerSDK.getInstance().setCutterStartTime(0, info.duration);
        WaterMarkConfig config = new WaterMarkConfig();
        config.watermark = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_mark);
        // The watermark placement is given as fractions: width 0.3, x 0.06 and y 0.05. The height
        // is left unset.
        final TXVideoEditConstants.TXRect rect = new TXVideoEditConstants.TXRect();
        rect.width = 0.3f;
        rect.x = 0.06f;
        rect.y = 0.05f;
        config.rect = rect;
        VideoGenerateKit.getInstance().setWaterMark(config);
        VideoGenerateKit.getInstance().saveVideoToDCIM(false);
        // The listener has to be registered before startGenerate so that progress and completion
        // reach this screen.
        VideoGenerateKit.getInstance().setOnUpdateUIListener(new OnUpdateUIListener() {
            /**
             * 视频编辑进度
             * @param progress
             */
            @Override
            public void onUIProgress(float progress) {
                mIsEditting = true;

                LogUtil.d("**************onUIProgress=" + progress);
                if(dialog != null && dialog.isShowing()){
                    // Progress runs from 0 to 1 and is shown as a truncated percent; 0.456 becomes
                    // 45%.
                    dialog.tv.setText("视频编辑中..." + ((int) (progress * 100)) + "%");
                }
            }

            /**
             * 视频编译完成
             * @param retCode
             * @param descMsg
             */
            @Override
            public void onUIComplete(int retCode, String descMsg) {
                mIsEditting = false;

                LogUtil.d("***********onUIComplete, retCode=" + retCode + ", descMsg=" + descMsg);
                LoadingDialog.dismissLoadDialog();
                // A retCode of 0 means success; any other code shows the SDK's message and keeps
                // the user on this screen.
                if (retCode == 0) {
                    String coverPath = VideoGenerateKit.getInstance().getCoverPath();
                    String output = VideoGenerateKit.getInstance().getVideoOutputPath();
                    //去视频详情发布页面
                    if (mType==0) {
                        ARouter.getInstance().build("/mine/videoDetailAndPublish")
                                .withInt("type",0)
                                .withString("coverPath", coverPath)
                                .withInt("duration", videoDuration)
                                .withString("videoPath", output)
                                .navigation();
                        // Posted on the "BUS_TAG_VIDEO_CHOOSE_FINISH" tag so subscribers know a
                        // video was chosen before this screen finishes.
                        RxBus.get().post("BUS_TAG_VIDEO_CHOOSE_FINISH","");
                        finish();
                    } else {
                        Intent data = new Intent();
                        data.putExtra("coverPath", coverPath);
                        data.putExtra("duration", videoDuration);
                        data.putExtra("videoPath", output);
                        // Result code 2 carries the cover path, the duration in seconds and the
                        // output path back to the caller.
                        setResult(2, data);
                        finish();
                    }
                } else {
                    ToastUtils.showShort(descMsg);
                }
            }

            /**
             * 视频编辑取消
             */
            @Override
            public void onUICancel() {
                mIsEditting = false;

                LoadingDialog.dismissLoadDialog();
            }
        });

        // The output and cover paths are read from VideoGenerateKit in onUIComplete after this
        // call.
        VideoGenerateKit.getInstance().startGenerate();
    }


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_choose;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The launching intent's type is read here; when it is missing, mType is 0 and the
        // publish-page path is used.
        mType = getIntent().getIntExtra("type",0);

        // The thread must be started before getLooper, and mHandler must exist before loadVideo
        // posts the query to it.
        mHandlerThread = new HandlerThread("LoadList");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        mOutputPath = Utils.generateVideoPath(this);

        // Single-pick mode means onViewClicked reads exactly one selection through
        // getSingleSelected.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new TCVideoEditerListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setMultiplePick(false);

        loadVideo();

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }


    @Override
    public void onBackPressed() {
        // After the default back handling, a running generation is stopped and its loading dialog
        // is closed.
        super.onBackPressed();
        if (mIsEditting) {
            mIsEditting = false;
            VideoGenerateKit.getInstance().stopGenerate();
            LoadingDialog.dismissLoadDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending list queries are dropped before the worker looper is quit.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mHandlerThread.quit();
        mHandlerThread = null;
        LoadingDialog.dismissLoadDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Glide requests, such as grid thumbnails, are paused while the screen is not in the
        // foreground and resumed in onResume.
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Ignores a second tap within 2000 ms of the previous one.
        if (ClickUtils.isFastDoubleClick(-1, 2000)){
            return;
        }
        TCVideoFileInfo firstSelected = mAdapter.getSingleSelected();
        if (firstSelected == null) {
            ToastUtils.showShort("请选择视频");
            return;
        } else {
            // Damaged files are rejected before any copy or generation starts.
            if (VideoChecker.isVideoDamaged(this, firstSelected)) {
                ToastUtils.showShort("该视频文件已经损坏");
            } else {
                //Android10及以上, content uri的视频需要先复制到本地输出路径
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String videoUri = firstSelected.getFileUri().toString();
                    // The progress dialog is made non-cancelable, and generation starts only after
                    // copyVideoToLocal finishes.
                    if (videoUri.startsWith("content://")){
                        if (mFragmentWorkLoadingProgress == null) {
                            initWorkLoadingProgress();
                        }
                        mFragmentWorkLoadingProgress.setProgress(0);
                        mFragmentWorkLoadingProgress.setCancelable(false);
                        mFragmentWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");
                        copyVideoToLocal(videoUri, firstSelected.getDuration());
                    } else {
                        String localPath = Uri.parse(videoUri).getPath();
                        File targetFile = new File(localPath);
                        if (!targetFile.exists() || !targetFile.canRead()) {
                            ToastUtils.showShort(R.string.ugcupload_error_read_file);
                        }else{
                            startPublishActivity(localPath, firstSelected.getDuration());
                        }
                    }
                } else {
                    String videoPath = firstSelected.getFilePath();
                    startPublishActivity(videoPath, firstSelected.getDuration());
                }

            }
        }
    }

}
