/* Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary.listener.ClickListener): a button tap. */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
