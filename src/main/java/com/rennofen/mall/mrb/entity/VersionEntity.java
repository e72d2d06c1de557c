/*
 * Serializable update info with a version number, display name, force flag, change notes and
 * download link.
 */
package com.rennofen.mall.mrb.entity;

import java.io.Serializable;

/**
 * 版本更新信息：versionNum 版本号，forceUpdate 为 1 时强制更新
 */
public class VersionEntity implements Serializable {

    /**
     * Fields have no setters except for the notes, so values arrive through deserialization.
     */
    private int versionNum;
    private String versionName;
    /**
     * Integer flag rather than boolean; the class comment treats 1 as a forced update.
     */
    private int forceUpdate;
    private String updateContent;
    private String downloadLink;

    public int getVersionNum() {
        return versionNum;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getDownloadLink() {
        return downloadLink;
    }
}
