/* Stand-in for Matisse (com.zhihu.matisse): entry of the picker options; the caller then starts ui.MatisseActivity for a result. */
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

public final class Matisse {

    private Matisse() {
    }

    /**
     * The app starts MatisseActivity itself with startActivityForResult, so the activity is not kept.
     */
    public static Matisse from(Activity activity) {
        return new Matisse();
    }

    /**
     * Starts a new selection: earlier options are dropped.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(mimeTypes, mediaTypeExclusive);
    }
}
