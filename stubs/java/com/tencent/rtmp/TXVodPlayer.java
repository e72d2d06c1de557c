/* Stand-in for Tencent LiteAV VOD player (com.tencent.rtmp.TXVodPlayer): plays a URL or file with android.media.MediaPlayer and reports begin (2004), progress (2005, every 0.5 s), end (2006) or failure (-2301); a VOD file id is resolved to its address by the VOD replacement of the backend stand-in (VodServer), as Tencent's player asks its VOD service. */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.google.gson.JsonObject;
import com.tencent.liteav.demo.videouploader.model.VodServer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;

public class TXVodPlayer {
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private MediaPlayer mediaPlayer;
    private boolean hardwareDecode;
    private int renderRotation;
    private int renderMode;
    private TXVodPlayConfig config;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            Bundle param = new Bundle();
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, position / 1000);
            param.putInt(TXLiveConstants.EVT_PLAY_DURATION, duration / 1000);
            param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, position);
            param.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, duration);
            notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
            mainHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is only stored, and playback always goes through MediaPlayer's own choice of
     * decoder, unlike the LiteAV player, which switches between hardware and software decoding
     * with it.
     */
    public void enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
    }

    /**
     * The rotation is stored and never read, so the video is always drawn upright, unlike the
     * LiteAV player, which rotates its rendering by this value.
     */
    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    /**
     * The mode is stored and never read; the TextureView simply fills the TXCloudVideoView,
     * whereas the LiteAV player fills or letterboxes by this mode.
     */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /**
     * The config is kept but none of it reaches MediaPlayer, unlike the LiteAV player, which
     * applies its settings to the next play.
     */
    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    /** Returns 0 when playback was started; how it goes comes as events. */
    public int startPlay(String url) {
        stopPlay(false);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, message("开始播放"));
                mainHandler.post(progressTask);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mainHandler.removeCallbacks(progressTask);
                notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_END, message("播放结束"));
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mainHandler.removeCallbacks(progressTask);
                notifyEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, message("播放失败 what=" + what));
                return true;
            }
        });
        try {
            player.setDataSource(url);
            attachSurface(player);
            player.prepareAsync();
        } catch (Exception e) {
            postEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, message("播放失败：" + e.getMessage()));
        }
        return 0;
    }

    /** Asks the VOD service for the file's address, then plays it; failure when it can't be had. */
    public int startPlay(final TXPlayerAuthBuilder auth) {
        stopPlay(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JsonObject info = VodServer.call("vod/playinfo/" + auth.getFileId(), null);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mediaPlayer == null) {   // unless another play began meanwhile
                                startPlay(info.get("videoUrl").getAsString());
                            }
                        }
                    });
                } catch (IOException | IllegalStateException e) {
                    postEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, message("播放失败：" + e.getMessage()));
                }
            }
        }, "TXVodPlayInfo").start();
        return 0;
    }

    private void attachSurface(final MediaPlayer player) {
        if (playerView == null) {
            return;
        }
        TextureView textureView = new TextureView(playerView.getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (mediaPlayer == player) {
                    player.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        playerView.addVideoView(textureView);
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mainHandler.removeCallbacks(progressTask);
        }
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mainHandler.removeCallbacks(progressTask);
            mainHandler.post(progressTask);
        }
    }

    /** Jumps to the given second. */
    public void seek(int seconds) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seconds * 1000);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        mainHandler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (clearLastFrame && playerView != null) {
            playerView.removeVideoView();
        }
        return 0;
    }

    private static Bundle message(String text) {
        Bundle bundle = new Bundle();
        bundle.putString(TXLiveConstants.EVT_DESCRIPTION, text);
        return bundle;
    }

    private void notifyEvent(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }

    private void postEvent(final int event, final Bundle param) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyEvent(event, param);
            }
        });
    }
}
