/*
 * Passes the minimum width, minimum height and maximum size in bytes unchanged to the Matisse GIF
 * filter, adding no behavior of its own.
 */
package com.rennofen.mall.mrb.ui.mine.record.cameralibrary;

/**
 * 相册选择的 GIF 尺寸过滤：与 com.zhihu.matisse.GifSizeFilter 是同一个过滤器。
 */
public class GifSizeFilter extends com.zhihu.matisse.GifSizeFilter {

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        super(minWidth, minHeight, maxSizeInBytes);
    }
}
