/*
 * The home preview player view: a black box that plays a path through an IjkMediaPlayer. start
 * before the player is prepared makes it start once prepared; stopPlayback releases the player
 * (a stopped playback does not complete).
 */
package com.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Video view over the ijk player. */
public class LiveIjkVideoView extends FrameLayout {

    private IMediaPlayer player;
    private boolean prepared;
    private boolean startWanted;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnErrorListener errorListener;

    public LiveIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Opens path in a new player and prepares it. */
    public void setVideoPath(String path) {
        stopPlayback();
        IMediaPlayer mp = player = new IjkMediaPlayer();
        mp.setOnCompletionListener(completionListener);
        mp.setOnInfoListener(infoListener);
        mp.setOnErrorListener(errorListener);
        mp.setOnPreparedListener(p -> {
            if (p != player) {
                return;
            }
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared(p);
            }
            if (startWanted) {
                p.start();
            }
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError(mp, 1, 0);
            }
        }
    }

    public void start() {
        startWanted = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void stopPlayback() {
        startWanted = false;
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }
}
