/*
 * Runs a full-screen, portrait-only camera screen that takes a photo, records a video or offers
 * both, depending on an intent extra. After a successful capture it saves the result. If the
 * caller asked for a result, it returns a one-element path list under
 * "extra_result_selection_path", with "fileType" 0 for a photo and 1 for a video. The screen then
 * finishes in every case. The camera view's pause and resume follow the activity's own lifecycle.
 */
package com.rennofen.mall.mrb.ui.mine.record;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.rennofen.mall.mrb.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.MyCaptureButton;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 自定义拍摄视频类的的activity
 */

public class CameraActivity extends AppCompatActivity {

    /**
     * 拍照、录像类型
     */
    public static final String EXTRA_CAMERA_TYPE = "camera_type";
    /**
     * Values for EXTRA_CAMERA_TYPE; a missing extra or any value other than TYPE_TAKE or
     * TYPE_RECORD falls through to allowing both photo and video.
     */
    public static final int TYPE_TAKE_RECORD = 0;
    public static final int TYPE_TAKE = 1;
    public static final int TYPE_RECORD = 2;
    public static final String RESULT_DATA = "filePath";
    /**
     * 视图类
     */
    private JCameraView jCameraView;

    /**
     * 回调界面使用
     */
    private int type;
    /**
     * Read from the "type" and "id" extras, both defaulting to 0.
     */
    private int id;
    /**
     * 拍摄 或者录像
     */
    private int cameraType;

    /**
     * When false, the activity finishes without calling setResult, so a caller waiting for a
     * result receives RESULT_CANCELED.
     */
    private boolean isforResult=false;//判断是否需要为用户设置结果

    /**
     * 录制按钮
     */
    private MyCaptureButton btn_capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );

        // Orientation and full-screen are set before the layout is inflated, so the camera view is
        // laid out in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera_capture);
        cameraType = getIntent().getIntExtra(EXTRA_CAMERA_TYPE,TYPE_TAKE_RECORD);

        type=getIntent().getIntExtra("type",0);
        id=getIntent().getIntExtra("id",0);
        isforResult = getIntent().getBooleanExtra("isforResult",false);
        jCameraView = (JCameraView) findViewById(R.id.cameraview);
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");

        // Each mode sets both the allowed capture-button actions and the matching on-screen tip.
        if(cameraType==TYPE_TAKE){
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
            jCameraView.setTip(StringUtils.getString(R.string.click_take_picture));
        }else if(cameraType == TYPE_RECORD){
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
            jCameraView.setTip(StringUtils.getString(R.string.long_click_record));
        }else {
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_BOTH);
            jCameraView.setTip(StringUtils.getString(R.string.picture_or_record));
        }
        //设置视频质量
        jCameraView.setMediaQuality(2000000);
        // Camera or audio permission errors only show a toast; the activity stays open.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听  可以在这里在跳转失败页面或者结束前一个页面
                ToastUtils.showLong(StringUtils.getString(R.string.please_check_camera_authority));
            }

            @Override
            public void AudioPermissionError() {
                ToastUtils.showLong(StringUtils.getString(R.string.please_check_record_authority));
            }
        });
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path=  FileUtil.saveBitmap("JCamera",bitmap);
                ArrayList<String> photos = new ArrayList<>();
                photos.add(path);
                if(isforResult){
                    Intent intent = new Intent();
                    intent.putExtra("fileType", 0);
                    intent.putStringArrayListExtra("extra_result_selection_path", photos);
                    CameraActivity.this.setResult(Activity.RESULT_OK, intent);
                }
                // The activity finishes whether or not a result was set.
                CameraActivity.this.finish();

            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                ArrayList<String> videos = new ArrayList<>();
                videos.add(url);
                if(isforResult){
                    Intent intent = new Intent();
                    intent.putExtra("fileType", 1);
                    intent.putStringArrayListExtra("extra_result_selection_path", videos);
                    CameraActivity.this.setResult(Activity.RESULT_OK, intent);
                }
                CameraActivity.this.finish();
            }
        });


        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The left button closes the screen without setting a result.
                CameraActivity.this.finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera view is paused after the activity, and resumed after it in onResume, so it
        // follows the activity's visibility.
        jCameraView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

}
