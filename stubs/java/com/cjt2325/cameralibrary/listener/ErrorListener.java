/* Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary.listener.ErrorListener): the camera or the microphone cannot be used. */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
