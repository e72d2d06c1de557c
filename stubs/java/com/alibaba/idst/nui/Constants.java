/* Stand-in for Alibaba NUI speech SDK (com.alibaba.idst.nui.Constants): modes, log levels and result codes. */
package com.alibaba.idst.nui;

public class Constants {
    public enum ModeType {
        MODE_DIALOG,
        MODE_ASR,
        MODE_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE,
        LOG_LEVEL_DEBUG,
        LOG_LEVEL_INFO,
        LOG_LEVEL_WARNING,
        LOG_LEVEL_ERROR,
        LOG_LEVEL_NONE
    }

    public static class NuiResultCode {
        public static final int SUCCESS = 0;
    }
}
