/* Stand-in for XPopup (com.lxj.xpopup): what the builder sets on a popup: the view it hangs from and its callback. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public XPopupCallback xPopupCallback;
}
