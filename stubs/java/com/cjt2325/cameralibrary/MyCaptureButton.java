/* Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary.MyCaptureButton): the round capture button, a plain button here. */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MyCaptureButton extends Button {
    public MyCaptureButton(Context context) {
        super(context);
    }

    public MyCaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
