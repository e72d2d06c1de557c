/*
 * Holds only a specialty id, with no name; deserialization fills it.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 员工专长
 */
public class EmployeeSpecialtyEntity implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
