/* Stand-in for Matisse (com.zhihu.matisse): the options of the current selection, set by SelectionCreator and read by MatisseActivity. */
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean countable;
    public List<Filter> filters;
    public int maxSelectable;
    public boolean originalable;
    /** in MB */
    public int originalMaxSize;
    public ImageEngine imageEngine;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    /**
     * Holds only the options this stub's picker reads; the SelectionSpec in Matisse carries many
     * more, such as theme, capture and span count.
     */
    private void reset() {
        mimeTypeSet = MimeType.ofImage();
        mediaTypeExclusive = true;
        countable = false;
        filters = new ArrayList<>();
        maxSelectable = 1;
        originalable = false;
        originalMaxSize = Integer.MAX_VALUE;
        imageEngine = null;
    }

    /** whether every chosen type is an image */
    public boolean onlyShowImages() {
        for (MimeType type : mimeTypeSet) {
            if (!type.getMimeTypeName().startsWith("image/")) {
                return false;
            }
        }
        return true;
    }

    /** whether every chosen type is a video */
    public boolean onlyShowVideos() {
        for (MimeType type : mimeTypeSet) {
            if (!type.getMimeTypeName().startsWith("video/")) {
                return false;
            }
        }
        return true;
    }
}
