/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.TUIKit): there is no IM service here, so login fails with "IM service not available"; logout succeeds. */
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {
    private static final int ERR_SERVICE_NOT_AVAILABLE = 6014;

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        callBack.onError("TUIKit", ERR_SERVICE_NOT_AVAILABLE, "IM服务不可用");
    }

    public static void logout(IUIKitCallBack callBack) {
        callBack.onSuccess(null);
    }
}
