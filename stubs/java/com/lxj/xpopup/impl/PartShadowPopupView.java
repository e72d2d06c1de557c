/* Stand-in for XPopup (com.lxj.xpopup): a popup that drops down below its view, full width, over a dimmed rest
 * of the screen. */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }
}
