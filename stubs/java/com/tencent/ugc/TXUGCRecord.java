/* Stand-in for Tencent UGC SDK (com.tencent.ugc.TXUGCRecord): the recorder's settings (watermark, camera side, focus, beauty); there is no camera here, so nothing is captured. */
package com.tencent.ugc;

import android.graphics.Bitmap;

import com.tencent.liteav.beauty.TXBeautyManager;

public class TXUGCRecord {
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private Bitmap watermark;
    private TXVideoEditConstants.TXRect watermarkRect;
    private boolean frontCamera = true;

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setWatermark(Bitmap watermark, TXVideoEditConstants.TXRect rect) {
        this.watermark = watermark;
        this.watermarkRect = rect;
    }

    public boolean switchCamera(boolean isFront) {
        frontCamera = isFront;
        return true;
    }

    public void setFocusPosition(float x, float y) {
    }
}
