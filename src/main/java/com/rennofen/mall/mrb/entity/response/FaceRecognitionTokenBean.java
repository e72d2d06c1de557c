/*
 * Holds a bizId and token pair as Strings with plain accessors; both stay null until set, and the
 * token is neither validated nor masked.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class FaceRecognitionTokenBean implements Serializable {

    private String bizId;
    private String token;

    public String getBizId() {
        return bizId;
    }

    public String getToken() {
        return token;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
