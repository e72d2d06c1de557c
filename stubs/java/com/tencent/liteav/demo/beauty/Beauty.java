/* Stand-in for Tencent LiteAV beauty module (com.tencent.liteav.demo.beauty.Beauty): the filter-change callback. */
package com.tencent.liteav.demo.beauty;

import android.graphics.Bitmap;

public interface Beauty {
    interface OnFilterChangeListener {
        void onChanged(Bitmap filterImage, int index);
    }
}
