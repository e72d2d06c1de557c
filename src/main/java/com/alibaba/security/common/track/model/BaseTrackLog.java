/*
 * Abstract serializable base for tracking log entries that holds a result code, a creation
 * timestamp in milliseconds, an rt value and a verifyToken. The fastjson @JSONField names fix the
 * JSON keys "ts", "rt" and "verifyToken". Subclasses add their own fields on top of these.
 */
package com.alibaba.security.common.track.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 埋点基类
 *
 */
public abstract class BaseTrackLog implements Serializable {
    /**
     * 通用code定义
     */
    public static final class Code {
        // 成功
        public static final int SUCCESS = 0;

        // 客户端错误
        public static final int CLIENT_ERROR = -1;

        // 服务错误
        public static final int SERVICE_ERROR = -2;
    }

    // 错误码
    private int code = 0;

    // 时间戳，毫秒级
    @JSONField(name = "ts")
    private long ts = System.currentTimeMillis();

    /**
     * Starts at 0 and is written under the key "rt"; nothing in this class sets it, so callers
     * must call setRt.
     */
    @JSONField(name = "rt")
    private long rt = 0;

    /**
     * Stays null until setVerifyToken is called.
     */
    @JSONField(name = "verifyToken")
    private String verifyToken;

    public int getCode() {
        return code;
    }

    public long getRt() {
        return rt;
    }

    public long getTs() {
        return ts;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRt(long rt) {
        this.rt = rt;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
