/* Stand-in for Tencent LiteAV beauty module (com.tencent.liteav.demo.beauty.BeautyParams): beauty style and levels (0-9). */
package com.tencent.liteav.demo.beauty;

public class BeautyParams {
    public int mBeautyStyle;
    public int mBeautyLevel;
    public int mWhiteLevel;
}
