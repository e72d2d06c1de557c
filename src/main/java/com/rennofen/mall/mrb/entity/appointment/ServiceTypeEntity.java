/*
 * Read-only id and name pair for a service type label; there are no setters or constructor, so
 * only deserialization can fill it.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;

/**
 * 服务类型标签
 */
public class ServiceTypeEntity implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
