/* Stand-in for UMeng push (com.umeng.message.inapp.IUmengInAppMsgCloseCallback): told when an in-app card closes. */
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onClose();
}
