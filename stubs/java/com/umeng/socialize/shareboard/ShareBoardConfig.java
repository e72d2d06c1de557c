/* Stand-in for UMeng share (com.umeng.socialize.shareboard.ShareBoardConfig): the share board's look (its background colour). */
package com.umeng.socialize.shareboard;

import android.graphics.Color;

public class ShareBoardConfig {
    private int backgroundColor = Color.WHITE;

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public int getShareboardBackgroundColor() {
        return backgroundColor;
    }
}
