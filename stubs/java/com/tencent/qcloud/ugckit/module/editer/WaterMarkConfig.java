/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.module.editer.WaterMarkConfig): a watermark picture and where it goes. */
package com.tencent.qcloud.ugckit.module.editer;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;

public class WaterMarkConfig {
    public Bitmap watermark;
    public TXVideoEditConstants.TXRect rect;
}
