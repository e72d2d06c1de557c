/* Stand-in for Tencent UGC SDK (com.tencent.ugc.TXRecordCommon): recording resolutions, result codes and the record result. */
package com.tencent.ugc;

public class TXRecordCommon {
    public static final int VIDEO_RESOLUTION_360_640 = 0;
    public static final int VIDEO_RESOLUTION_540_960 = 1;
    public static final int VIDEO_RESOLUTION_720_1280 = 2;
    public static final int VIDEO_RESOLUTION_1080_1920 = 3;

    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_FAILED = -1;

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }
}
