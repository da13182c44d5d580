package com.dalvotix.bufu.onlive.component.player;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.onlive.component.playPng.PlayPngSurfaceView;

/**
 * Frame-sequence player for gift animations on top of PlayPngSurfaceView. It tracks whether a
 * sequence is playing, reports the end of each sequence through OnPlayerListener.onComplete, and
 * reports the surface becoming usable (onNext) or going away (onEnd) through OnChangeListener.
 */
public class AnimatedPlayerView extends PlayPngSurfaceView {

    public interface OnChangeListener {
        void onNext();

        void onEnd();
    }

    public interface OnPlayerListener {
        void onComplete();

        void onError(String errorMsg);
    }

    private OnChangeListener onChangeListener;
    private OnPlayerListener onPlayerListener;
    private boolean playing;
    private boolean paused;

    public AnimatedPlayerView(Context context) {
        this(context, null);
    }

    public AnimatedPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnPlayerListener(new PlayerListener() {
            @Override
            public void onPrepared() {
                // The player is back to idle: the sequence that was playing has finished.
                boolean wasPlaying = playing;
                playing = false;
                if (wasPlaying && onPlayerListener != null) {
                    onPlayerListener.onComplete();
                }
            }

            @Override
            public void onError(String msg) {
                playing = false;
                if (onPlayerListener != null) {
                    onPlayerListener.onError(msg);
                }
            }
        });
        super.setOnChangeListener(new ChangeListener() {
            @Override
            public void onSurfaceReady() {
                if (onChangeListener != null) {
                    onChangeListener.onNext();
                }
            }

            @Override
            public void onSurfaceGone() {
                if (onChangeListener != null) {
                    onChangeListener.onEnd();
                }
            }
        });
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        onPlayerListener = listener;
    }

    /**
     * Plays folder/files[0..n] over duration ms.
     */
    public void play(String folder, String[] files, long duration) {
        paused = false;
        playing = true;
        playInFolder(folder, files, duration);
    }

    /**
     * Stops the running sequence; it does not count as completed for the queue.
     */
    public void stopPlay() {
        paused = true;
        pause();
    }

    /**
     * Lets the queue advance again after stopPlay.
     */
    public void resumePlay() {
        paused = false;
    }

    /**
     * The view is done: no more messages or drawing are handled.
     */
    public void release() {
        paused = true;
        finish();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }
}
