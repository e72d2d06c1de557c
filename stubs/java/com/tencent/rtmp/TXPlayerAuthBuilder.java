/* Stand-in for Tencent LiteAV player (com.tencent.rtmp.TXPlayerAuthBuilder): a VOD video named by app id and file id. */
package com.tencent.rtmp;

public class TXPlayerAuthBuilder {
    private int appId;
    private String fileId;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }
}
