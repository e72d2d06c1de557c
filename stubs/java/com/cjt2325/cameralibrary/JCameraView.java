/* Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary.JCameraView): a plain view with the tip, a capture button and a back button; there is no camera here, so capturing reports the camera error. */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * Imitates the library's camera view with a tip and two buttons, but opens no camera.
 */
public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    public static final int BUTTON_STATE_ONLY_RECORDER = 258;
    public static final int BUTTON_STATE_BOTH = 259;

    private final TextView tipView;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private String saveVideoPath;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setGravity(Gravity.CENTER_HORIZONTAL);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        bar.addView(tipView);
        MyCaptureButton capture = new MyCaptureButton(context);
        capture.setText("拍摄");
        capture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error listener is told of a capture tap; the library's view takes the
                // picture and reports it to JCameraListener.
                if (errorListener != null) {
                    errorListener.onError();
                }
            }
        });
        bar.addView(capture);
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        bar.addView(back);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /** 257 photo only, 258 video only, 259 both. */
    public void setFeatures(int state) {
        features = state;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    /**
     * Empty here; the library's view starts the preview on resume and stops it on pause.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
