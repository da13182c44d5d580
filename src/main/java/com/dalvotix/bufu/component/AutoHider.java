/*
 * Shows a group of views together and hides them after a timeout, polling on a Handler every 100
 * ms. The mode field holds the state: hideWithMode sets MODE_NONE, which lets checkTask count time
 * while the first view is VISIBLE and hide every view once the count passes 5000. showWithMode
 * sets MODE_SHOW, which pauses the count. The int passed to either method separately picks an
 * immediate visibility change through applyMode. The task reposts itself until stop is called.
 */
package com.dalvotix.bufu.component;

import android.os.Handler;
import android.view.View;

/**
 * 用于视频播放相关的组件显示控制
 */
public class AutoHider {

    private static final int MODE_NONE = 0;
    private static final int MODE_SHOW = 1;
    private static final int MODE_HIDE = 2;

    /**
     * elapsed must exceed hideDelay, so with 100-unit ticks it needs 5100, which is the 51st tick
     * after the countdown starts.
     */
    private final int hideDelay = 5 * 1000;
    private final int checkInterval = 100;

    private int elapsed;
    private final int defaultShowMode = MODE_NONE;
    private final int defaultHideMode = MODE_SHOW;
    private boolean visible;
    private int mode;
    private int hiddenVisibility;
    private boolean enabled;
    private boolean stopped;

    private View[] views;
    private Handler handler;

    public AutoHider(View... views) {
        this.visible = true;
        // Starting in MODE_SHOW means no countdown runs until a hide method is called.
        this.mode = defaultHideMode;
        this.hiddenVisibility = View.INVISIBLE;
        this.enabled = true;

        this.views = views;
        if (this.views.length > 0) {
            // new Handler() binds to the calling thread's Looper. checkTask is already set here
            // because field initializers run before the constructor body.
            handler = new Handler();
            handler.post(checkTask);
        }
    }

    public void setHiddenVisibility(int visibility) {
        hiddenVisibility = visibility;
    }

    /**
     * Resets the countdown and notifies the listener on every call, even when visibility is
     * unchanged. It ignores enabled.
     */
    public void setVisible(boolean visible) {
        elapsed = 0;
        if (visible) {
            for (View view : views) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            for (View view : views) {
                view.setVisibility(hiddenVisibility);
            }
        }
        this.visible = visible;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    //show
    public void show() {
        showWithMode(defaultShowMode);
    }

    /**
     * true makes the views visible at once and false applies hiddenVisibility at once; either way
     * the countdown is paused.
     */
    public void show(boolean resetElapsed) {
        showWithMode(resetElapsed ? MODE_SHOW : MODE_HIDE);
    }

    public void showWithMode(int mode) {
        // Does nothing when disabled or already in MODE_SHOW, so repeated calls do not re-apply
        // visibility.
        if (enabled && this.mode != MODE_SHOW) {
            this.mode = MODE_SHOW;
            applyMode(mode);
            resetElapsed();
        }
    }

    //hide
    public void hide() {
        hideWithMode(MODE_NONE);
    }

    /**
     * true shows the views and starts the countdown; false hides them at once.
     */
    public void hide(boolean resetElapsed) {
        hideWithMode(resetElapsed ? MODE_SHOW : MODE_HIDE);
    }

    public void hideWithMode(int mode) {
        if (enabled && this.mode != MODE_NONE) {
            this.mode = MODE_NONE;
            applyMode(mode);
            resetElapsed();
        }
    }

    public void resetElapsed() {
        elapsed = 0;
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(checkTask);
    }

    public void applyVisibility(boolean enabled) {
        setEnabledMode(enabled, MODE_NONE);
    }

    /**
     * 设置是否生效
     *
     * @param enabled
     * @param visible 为 true 时显示，否则隐藏
     */
    public void setEnabled(boolean enabled, boolean visible) {
        setEnabledMode(enabled, visible ? MODE_SHOW : MODE_HIDE);
    }

    public void setEnabledMode(boolean enabled, int mode) {
        // show runs while enabled still holds its old value, so disabling leaves mode at MODE_SHOW
        // and pauses auto-hide. applyMode then runs whatever enabled is.
        if (!enabled) {
            show();
        }
        this.enabled = enabled;
        applyMode(mode);
    }

    //apply mode
    private void applyMode(int mode) {
        switch (mode) {
            case MODE_NONE:
                //nothing
                break;
            case MODE_SHOW:
                setVisible(true);
                break;
            default:
                setVisible(false);
                break;
        }
    }

    private VisibilityListener visibilityListener;

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    private Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // Only views[0] is checked, so the other views are taken to share its visibility.
            if (mode == MODE_NONE && views[0].getVisibility() == View.VISIBLE) {
                elapsed += checkInterval;
                if (elapsed > hideDelay) {
                    setVisible(false);
                }
            } else {
                elapsed = 0;
            }
            //loop
            if (!stopped) {
                handler.postDelayed(checkTask, checkInterval);
            }
        }
    };

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
