/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.basic.OnUpdateUIListener): progress and end of a video generation. */
package com.tencent.qcloud.ugckit.basic;

public interface OnUpdateUIListener {
    /** progress is a fraction from 0 to 1. */
    void onUIProgress(float progress);

    void onUIComplete(int retCode, String descMsg);

    void onUICancel();
}
