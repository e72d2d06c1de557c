/*
 * Read-only holder for one token string; nothing here records when it expires.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * 语音播报所用的 token
 */
public class TtsTokenBean implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
