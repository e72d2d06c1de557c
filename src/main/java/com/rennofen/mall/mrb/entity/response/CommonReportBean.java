/*
 * Holds counts and latest texts and times for two message groups, server and system. The two time
 * getters map null to an empty String, so callers can display or concatenate them without a null
 * check. The two message-text getters return null as-is, and the counts read 0 until set.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class CommonReportBean implements Serializable {

    private String lastServerMsg;
    private String lastServerMsgTime;
    private String lastSystemMsg;
    private String lastSystemMsgTime;
    private int serverMsgCount;
    private int systemMsgCount;

    public String getLastServerMsg() {
        return lastServerMsg;
    }

    public String getLastServerMsgTime() {

        // Null becomes "". For example, a bean never given a time returns "" here, not null.
        return lastServerMsgTime == null ? "" : lastServerMsgTime;
    }

    /**
     * No null default here, unlike the time getters, so an unset message returns null.
     */
    public String getLastSystemMsg() {
        return lastSystemMsg;
    }

    public String getLastSystemMsgTime() {
        return lastSystemMsgTime == null ? "" : lastSystemMsgTime;
    }

    public int getServerMsgCount() {
        return serverMsgCount;
    }

    public int getSystemMsgCount() {
        return systemMsgCount;
    }

    public void setLastServerMsg(String lastServerMsg) {
        this.lastServerMsg = lastServerMsg;
    }

    public void setLastServerMsgTime(String lastServerMsgTime) {
        this.lastServerMsgTime = lastServerMsgTime;
    }

    public void setLastSystemMsg(String lastSystemMsg) {
        this.lastSystemMsg = lastSystemMsg;
    }

    public void setLastSystemMsgTime(String lastSystemMsgTime) {
        this.lastSystemMsgTime = lastSystemMsgTime;
    }

    public void setServerMsgCount(int serverMsgCount) {
        this.serverMsgCount = serverMsgCount;
    }

    public void setSystemMsgCount(int systemMsgCount) {
        this.systemMsgCount = systemMsgCount;
    }
}
