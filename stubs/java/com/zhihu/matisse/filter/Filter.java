/* Stand-in for Matisse (com.zhihu.matisse): a rule that can refuse a picked file of certain media types. */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.Set;

public abstract class Filter {

    /** 1 KB in bytes */
    public static final int K = 1024;

    /** the media types this filter checks */
    protected abstract Set<MimeType> constraintTypes();

    /**
     * @return why the picked file can't be used (shown to the user), or null when it is fine
     */
    public abstract String filter(Context context, File file);

    /** whether a file of this MIME type is checked by this filter */
    public boolean needFiltering(String mimeType) {
        for (MimeType type : constraintTypes()) {
            if (type.getMimeTypeName().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }
}
