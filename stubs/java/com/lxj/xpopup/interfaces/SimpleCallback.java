/* Stand-in for XPopup (com.lxj.xpopup): an XPopupCallback with empty methods, to override as needed. */
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
