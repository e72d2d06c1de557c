/* Stand-in for the GifSizeFilter of Matisse's sample (com.zhihu.matisse), which the app imports from this package:
   refuses GIFs that are too small in pixels or too big in bytes. */
package com.zhihu.matisse;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.util.EnumSet;
import java.util.Set;

public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    /**
     * @param maxSizeInBytes largest accepted file size
     */
    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public String filter(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || file.length() > mMaxSize) {
            return "GIF 图片不能小于 " + mMinWidth + "×" + mMinHeight + "，且不能超过 " + (mMaxSize / Filter.K / Filter.K) + "M";
        }
        return null;
    }
}
