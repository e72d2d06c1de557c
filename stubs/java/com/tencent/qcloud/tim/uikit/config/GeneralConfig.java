/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.config.GeneralConfig): the signed-in user's nickname and avatar. */
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private String userNickname;
    private String userFaceUrl;

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }
}
