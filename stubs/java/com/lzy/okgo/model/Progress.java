/* Stand-in for OkGo (com.lzy.okgo.model.Progress): how far a download has got. */
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public String fileName;
    /** From 0 to 1. */
    public float fraction;
    /** Bytes; -1 when the server gave no length. */
    public long totalSize;
    public long currentSize;
}
