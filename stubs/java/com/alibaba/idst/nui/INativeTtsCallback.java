/* Stand-in for Alibaba NUI speech SDK (com.alibaba.idst.nui.INativeTtsCallback): speech synthesis events and audio data. */
package com.alibaba.idst.nui;

public interface INativeTtsCallback {
    enum TtsEvent {
        TTS_EVENT_START,
        TTS_EVENT_END,
        TTS_EVENT_CANCEL,
        TTS_EVENT_PAUSE,
        TTS_EVENT_RESUME,
        TTS_EVENT_ERROR
    }

    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    /** 16 kHz mono 16-bit PCM. */
    void onTtsDataCallback(String info, int infoLen, byte[] data);

    void onTtsVolCallback(int volume);
}
