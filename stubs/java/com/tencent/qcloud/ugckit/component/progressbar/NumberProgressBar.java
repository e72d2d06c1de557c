/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.component.progressbar.NumberProgressBar): a plain horizontal progress bar that also takes long progress values. */
package com.tencent.qcloud.ugckit.component.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumberProgressBar extends ProgressBar {
    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgress(long progress) {
        setProgress((int) progress);
    }
}
