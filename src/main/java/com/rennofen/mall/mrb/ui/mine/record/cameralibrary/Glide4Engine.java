package com.rennofen.mall.mrb.ui.mine.record.cameralibrary;

/**
 * 相册选择使用的图片加载引擎（Glide 4）：与 com.zhihu.matisse.Glide4Engine 是同一个引擎。
 */
public class Glide4Engine extends com.zhihu.matisse.Glide4Engine {
}
