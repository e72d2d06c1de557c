/*
 * Holds three credential strings and exposes them through getters only. Nothing here sets them or
 * records when they expire.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 阿里云 OSS 临时访问凭证
 */
public class StsTokenModel implements Serializable {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
