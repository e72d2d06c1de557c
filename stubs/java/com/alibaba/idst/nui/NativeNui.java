/* Stand-in for Alibaba NUI speech SDK (com.alibaba.idst.nui.NativeNui): the Alibaba speech service is not here, so a synthesis task starts and ends (on the SDK's own thread) without audio data. */
package com.alibaba.idst.nui;

public class NativeNui {
    private final Constants.ModeType mode;
    private INativeTtsCallback ttsCallback;

    public NativeNui(Constants.ModeType mode) {
        this.mode = mode;
    }

    public int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level, boolean saveLog) {
        ttsCallback = callback;
        return Constants.NuiResultCode.SUCCESS;
    }

    /** Returns SUCCESS; the task's start and end come to the callback afterwards. */
    public int startTts(String priority, final String taskId, String text) {
        final INativeTtsCallback callback = ttsCallback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
                callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
            }
        }, "nui-tts").start();
        return Constants.NuiResultCode.SUCCESS;
    }

    public int tts_release() {
        ttsCallback = null;
        return Constants.NuiResultCode.SUCCESS;
    }
}
