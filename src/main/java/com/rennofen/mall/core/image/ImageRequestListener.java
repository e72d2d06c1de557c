/*
 * Callback that receives a finished image or file download as T.
 */
package com.rennofen.mall.core.image;

/**
 * 图片（或文件）下载完成的回调
 */
public interface ImageRequestListener<T> {
    void onImageRequestFinish(T resource);
}
