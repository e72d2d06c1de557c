/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.module.record.AudioFocusManager): takes and gives back audio focus through AudioManager and tells the listener when focus is lost (needs UGCKit.init). */
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.qcloud.ugckit.UGCKit;

public class AudioFocusManager {
    private static final AudioFocusManager INSTANCE = new AudioFocusManager();

    private OnAudioFocusListener focusListener;
    private final AudioManager.OnAudioFocusChangeListener changeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange < 0 && focusListener != null) {
                focusListener.onAudioFocusChange();
            }
        }
    };

    public interface OnAudioFocusListener {
        void onAudioFocusChange();
    }

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    public void setAudioFocusListener(OnAudioFocusListener listener) {
        focusListener = listener;
    }

    public void requestAudioFocus() {
        audioManager().requestAudioFocus(changeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonAudioFocus() {
        audioManager().abandonAudioFocus(changeListener);
    }

    private static AudioManager audioManager() {
        return (AudioManager) UGCKit.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
