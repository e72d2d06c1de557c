/* Stand-in for UMeng push (com.umeng.message.IUmengRegisterCallback): result of PushAgent.register. */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
