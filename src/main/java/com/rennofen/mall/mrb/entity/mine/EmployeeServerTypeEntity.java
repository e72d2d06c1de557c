/*
 * Read-only id and name pair for a service type an employee can pick; only deserialization fills
 * it.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 员工可选的服务类型
 */
public class EmployeeServerTypeEntity implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
