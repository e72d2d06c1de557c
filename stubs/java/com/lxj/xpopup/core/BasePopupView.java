/* Stand-in for XPopup (com.lxj.xpopup): a popup whose content is the layout named by getImplLayoutId(); it shows
 * in a PopupWindow below popupInfo.atView over a dimmed rest of the screen, and a tap on the dimmed part or back
 * dismisses it. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private PopupWindow mPopupWindow;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content layout is inflated. */
    protected void onCreate() {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    /** Called each time the popup has gone away. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        FrameLayout shade = new FrameLayout(getContext());
        shade.setBackgroundColor(0x66000000);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        shade.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        shade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setClickable(true);
        mPopupWindow = new PopupWindow(shade, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow = null;
                BasePopupView.this.onDismiss();
                if (popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onDismiss();
                }
            }
        });
        mPopupWindow.showAsDropDown(popupInfo.atView);
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    public boolean isShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }
}
