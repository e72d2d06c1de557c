/*
 * Holds three string values, extension, secretNo and subsId, each with a plain getter and setter
 * and no checks, so each stays null until set.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class SecretPhoneEntity implements Serializable {

    private String extension;
    private String secretNo;
    private String subsId;

    public String getExtension() {
        return extension;
    }

    public String getSecretNo() {
        return secretNo;
    }

    public String getSubsId() {
        return subsId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSecretNo(String secretNo) {
        this.secretNo = secretNo;
    }

    public void setSubsId(String subsId) {
        this.subsId = subsId;
    }
}
