/*
 * A FileProvider subclass with no added behavior; all file sharing comes from the support library
 * class.
 */
package com.rennofen.mall.mrb.utils;

import android.support.v4.content.FileProvider;

public class TUIKitFileProvider extends FileProvider {
}
