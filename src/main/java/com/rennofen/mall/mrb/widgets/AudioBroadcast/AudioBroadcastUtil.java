/*
 * A lazily created singleton wrapping one NativeNui TTS engine and one streaming AudioTrack.
 * initialize must run first: it registers the callbacks and, only when the engine reports success,
 * creates the track and sets mInitialized. start accepts one text at a time, guarded by mPlaying;
 * the data callback writes PCM chunks into the track, the start event begins playback, and an end,
 * cancel or error event stops it and clears mPlaying. release tears both down and resets the flags
 * so initialize can run again.
 */
package com.rennofen.mall.mrb.widgets.AudioBroadcast;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.blankj.utilcode.util.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新预约语音播报：用阿里云智能语音（NUI）把文字合成为 16k 单声道 PCM，边合成边用 AudioTrack 播放。
 * 同一时间只播一条。开始和结束通过 {@link StateListener} 回调（在 SDK 的回调线程上）。
 */
public class AudioBroadcastUtil {
    private static final String TAG = "AudioBroadcastUtil";
    private static final int SAMPLE_RATE = 16000;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile AudioBroadcastUtil instance;

    private NativeNui mTtsInstance;
    private AudioTrack mAudioTrack;
    private boolean mInitialized;
    /**
     * volatile because start sets it on the caller's thread while the event callback clears it on
     * the SDK's thread.
     */
    private volatile boolean mPlaying;
    private StateListener mStateListener;

    private AudioBroadcastUtil() {
    }

    /**
     * The unlocked first test skips synchronization once the instance exists; the second test
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static AudioBroadcastUtil getInstance() {
        if (instance == null) {
            synchronized (AudioBroadcastUtil.class) {
                if (instance == null) {
                    instance = new AudioBroadcastUtil();
                }
            }
        }
        return instance;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * 初始化语音合成
     *
     * @param assetPath SDK 工作目录（资源文件已拷贝到此处）
     */
    public void initialize(String assetPath) {
        // Repeat calls are no-ops, even with a different workspace; release must clear the flag
        // first.
        if (mInitialized) {
            return;
        }
        mTtsInstance = new NativeNui(Constants.ModeType.MODE_TTS);
        int ret = mTtsInstance.tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String taskId, int retCode) {
                Log.i(TAG, "tts event:" + event + " task id " + taskId + " ret " + retCode);
                if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    // Playback starts on the engine's start event; chunks written by
                    // onTtsDataCallback are then played as they arrive.
                    mAudioTrack.play();
                    if (mStateListener != null) {
                        mStateListener.playStart();
                    }
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END
                        || event == INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL
                        || event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                    // stop() lets the audio already written play out.
                    mAudioTrack.stop();
                    mPlaying = false;
                    if (mStateListener != null) {
                        mStateListener.playEnd();
                    }
                }
            }

            @Override
            public void onTtsDataCallback(String info, int infoLen, byte[] data) {
                if (data != null && data.length > 0) {
                    // In MODE_STREAM this write blocks until the track has room, so delivery is
                    // paced by playback.
                    mAudioTrack.write(data, 0, data.length);
                }
            }

            @Override
            public void onTtsVolCallback(int volume) {
            }
        }, genTicket(assetPath), Constants.LogLevel.LOG_LEVEL_VERBOSE, false);

        // On failure the engine reference is dropped and mInitialized stays false, so start keeps
        // ignoring requests and release skips tts_release.
        if (ret != Constants.NuiResultCode.SUCCESS) {
            Log.e(TAG, "tts init failed, ret " + ret);
            mTtsInstance = null;
            return;
        }
        // 16 kHz mono 16-bit PCM is 16000 × 2 = 32000 bytes per second; the track is given exactly
        // the platform's minimum buffer for that format.
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        mInitialized = true;
    }

    /**
     * 初始化参数：工作目录和后台下发的 token（存于 "SP_TTS_TOKEN"）
     */
    private String genTicket(String assetPath) {
        // If a put fails, the error is logged and whatever fields were already added are still
        // returned as the ticket.
        JSONObject object = new JSONObject();
        try {
            object.put("workspace", assetPath);
            object.put("token", SPUtils.getInstance().getString("SP_TTS_TOKEN"));
            object.put("mode_type", "2"); // 2 = 语音合成
        } catch (JSONException e) {
            Log.e(TAG, "ticket error", e);
        }
        return object.toString();
    }

    /**
     * 播报一段文字。未初始化或正在播报时忽略。
     */
    public void start(String content, StateListener listener) {
        if (!mInitialized || mPlaying) {
            return;
        }
        // Replaced on every accepted call, so events from this task go to this caller's listener.
        mStateListener = listener;
        // Set before startTts so any start arriving afterwards is rejected; reset below if the
        // engine refuses the task.
        mPlaying = true;
        int ret = mTtsInstance.startTts("1", "", content);
        if (ret != Constants.NuiResultCode.SUCCESS) {
            Log.e(TAG, "start tts failed, ret " + ret);
            mPlaying = false;
        }
    }

    /**
     * 释放合成引擎和播放器，之后需重新 initialize
     */
    public void release() {
        // Each part is null-checked because initialize may never have run, or may have failed
        // before the track was created.
        if (mTtsInstance != null) {
            mTtsInstance.tts_release();
            mTtsInstance = null;
        }
        if (mAudioTrack != null) {
            mAudioTrack.release();
            mAudioTrack = null;
        }
        mPlaying = false;
        mInitialized = false;
        // Dropping the listener means no playStart or playEnd reaches a caller after release.
        mStateListener = null;
    }

    public interface StateListener {
        void playStart();

        void playEnd();
    }
}
