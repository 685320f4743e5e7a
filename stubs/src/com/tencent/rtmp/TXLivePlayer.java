/* Stand-in for the LiteAV player SDK (com.tencent.rtmp.TXLivePlayer, not served; the real SDK decodes in
 * native code): a player that keeps its state (url, playing, paused) and reports its events to the
 * listener on the main thread, but decodes and draws nothing. A live stream is reported as begun and
 * stays "playing" until stopPlay; an on-demand video has nothing to play here, so it is reported as begun
 * and then ended. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private static final int PLAY_TYPE_LIVE_RTMP = 0;
    /** A live stream over HTTP-FLV. */
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    private static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private TXLivePlayConfig config;
    private boolean hardwareDecode;
    private String url;
    private boolean playing;
    private boolean paused;

    public TXLivePlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        this.playerView = playerView;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
    }

    /**
     * Starts playing url; returns 0, or -1 when there is no url. PLAY_EVT_PLAY_BEGIN follows on the main
     * thread, and for an on-demand type PLAY_EVT_PLAY_END after it.
     */
    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mainHandler.removeCallbacksAndMessages(null);
        this.url = url;
        playing = true;
        paused = false;
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        if (playType != PLAY_TYPE_LIVE_RTMP && playType != PLAY_TYPE_LIVE_FLV && playType != PLAY_TYPE_LIVE_RTMP_ACC) {
            report(TXLiveConstants.PLAY_EVT_PLAY_END);
        }
        return 0;
    }

    /** Stops playing; events not yet delivered are dropped. */
    public int stopPlay(boolean clearLastFrame) {
        mainHandler.removeCallbacksAndMessages(null);
        playing = false;
        paused = false;
        return 0;
    }

    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    public void resume() {
        if (playing) {
            paused = false;
        }
    }

    /** Moves to a position in seconds; nothing is decoded here, so there is no position to move. */
    public int seek(int seconds) {
        return playing ? 0 : -1;
    }

    /** True between startPlay and stopPlay (or the end of an on-demand video), unless paused. */
    public boolean isPlaying() {
        return playing && !paused;
    }

    private void report(final int event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    playing = false;
                    paused = false;
                }
                if (listener != null) {
                    listener.onPlayEvent(event, new Bundle());
                }
            }
        });
    }
}
