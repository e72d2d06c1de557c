/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.component.TitleBarLayout): a title bar with a left group (icon, text), a middle title and a right group (text, icon). */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final LinearLayout leftGroup;
    private final ImageView leftIcon;
    private final TextView middleTitle;
    private final LinearLayout rightGroup;
    private final TextView rightTitle;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        leftGroup = new LinearLayout(context);
        leftGroup.setGravity(Gravity.CENTER_VERTICAL);
        useAppId(leftGroup, "page_title_left_group");
        leftIcon = new ImageView(context);
        leftGroup.addView(leftIcon);
        addView(leftGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setTextColor(Color.BLACK);
        middleTitle.setTextSize(17);
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        useAppId(rightGroup, "page_title_right_group");
        rightTitle = new TextView(context);
        rightTitle.setTextColor(Color.DKGRAY);
        useAppId(rightTitle, "page_title_right_text");
        rightGroup.addView(rightTitle);
        rightIcon = new ImageView(context);
        rightGroup.addView(rightIcon);
        addView(rightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Gives the view the app's id of this name, as TUIKit's own layout does, so click handlers can tell the parts apart. */
    private void useAppId(View view, String name) {
        // Unlike TUIKit's own layout, which always carries these ids, a part gets one here only if
        // the app defines that name; getIdentifier gives 0 otherwise, and the view then keeps no
        // id.
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id != 0) {
            view.setId(id);
        }
    }

    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }
}
