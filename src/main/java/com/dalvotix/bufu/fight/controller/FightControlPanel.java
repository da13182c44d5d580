package com.dalvotix.bufu.fight.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The bar over a fight video (back, title, share). It shows while the video is stopped; once
 * playing starts it hides by itself after a few seconds, and a tap on the video toggles it.
 */
public class FightControlPanel {
    /** How long the bar stays up after play starts or after it is shown during playback. */
    private static final long HIDE_DELAY = 3000;
    private final View panel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showing = true;
    private boolean playing;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setShowing(false);
        }
    };

    public FightControlPanel(View panel) {
        this.panel = panel;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
        handler.removeCallbacks(hideRunnable);
        panel.setVisibility(showing ? View.VISIBLE : View.INVISIBLE);
        if (showing && playing) {
            handler.postDelayed(hideRunnable, HIDE_DELAY);
        }
    }

    public void onPlayStart() {
        playing = true;
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }

    public void onPlayStop() {
        playing = false;
        handler.removeCallbacks(hideRunnable);
        setShowing(true);
    }

    public void release() {
        playing = false;
        handler.removeCallbacks(hideRunnable);
    }
}
