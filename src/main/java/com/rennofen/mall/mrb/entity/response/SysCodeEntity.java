/*
 * Read-only wrapper around a single system code string, which is null when unset.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * 提交身份认证后返回的系统编码
 */
public class SysCodeEntity implements Serializable {

    private String sysCode;

    public String getSysCode() {
        return sysCode;
    }
}
