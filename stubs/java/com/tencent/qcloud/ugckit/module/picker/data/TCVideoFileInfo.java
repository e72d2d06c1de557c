/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo): a video on the device, as the picker lists it. */
package com.tencent.qcloud.ugckit.module.picker.data;

import android.net.Uri;

import java.io.Serializable;

public class TCVideoFileInfo implements Serializable {
    private long fileId;
    private String filePath;
    private transient Uri fileUri;
    private String fileName;
    /** Milliseconds. */
    private long duration;
    private boolean isSelected;

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
