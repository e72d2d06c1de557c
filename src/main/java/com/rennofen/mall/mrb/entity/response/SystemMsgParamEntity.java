/*
 * Read-only name/value pair. The value is a plain string and is not checked here to be a valid
 * address.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * 系统消息中一段可点击文字的参数：name 为名称，value 为图片地址
 */
public class SystemMsgParamEntity implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
