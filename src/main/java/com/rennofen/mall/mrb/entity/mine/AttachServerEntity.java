/*
 * Read-only id and name pair for one add-on service; there are no setters or constructor, so only
 * deserialization fills it.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 附加服务
 */
public class AttachServerEntity implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
