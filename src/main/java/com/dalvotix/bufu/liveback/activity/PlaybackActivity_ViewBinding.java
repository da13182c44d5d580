/*
 * Binds the playback activity's view fields from a source hierarchy and routes clicks on the
 * pause, share and exit views to the activity's onClick through debouncing listeners. The binding
 * keeps its own references to those three views, so unbind can remove their listeners after
 * nulling the activity's fields. The binding is built once and unbound once; a second unbind
 * throws.
 */
package com.dalvotix.bufu.liveback.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.liveback.header.PlaybackHeader;
import com.dalvotix.bufu.onlive.component.live.LiveLoadView;

public class PlaybackActivity_ViewBinding<T extends PlaybackActivity> implements Unbinder {
    protected T target;

    /**
     * These are this binding's own references to the clickable views. They stay valid after the
     * target's copies are nulled in unbind, so the listeners can still be detached.
     */
    private View pauseButton;
    private View shareButton;
    private View exitButton;

    /**
     * target is final so that the anonymous click listeners can capture it.
     */
    @UiThread
    public PlaybackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.preLoadView = Utils.findRequiredViewAsType(source, R.id.pre_load, "field 'mPreLoadView'", LiveLoadView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.defaultImg, "field 'mImgView'", ImageView.class);
        target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load, "field 'mLoadView'", ProgressBar.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mSeekView'", SeekBar.class);

        target.header = Utils.findRequiredViewAsType(source, R.id.liveHeader, "field 'mLiveHeader'", PlaybackHeader.class);

        // The untyped view is kept for the listener, and castView stores it in the activity as an
        // ImageView. The quoted string names both the field and the method for the error message.
        View pause = Utils.findRequiredView(source, R.id.pause, "field 'mPauseView' and method 'onClick'");
        target.pauseButton = Utils.castView(pause, R.id.pause, "field 'mPauseView'", ImageView.class);
        pauseButton = pause;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
        // has run on the main thread, so a fast double tap calls onClick once.
        pause.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views call the same target.onClick, which receives the clicked view.
                target.onClick(v);
            }
        });

        target.currentTimeText = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'mCurrentTimeView'", TextView.class);
        target.totalTimeText = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'mTotalTimeView'", TextView.class);

        View share = Utils.findRequiredView(source, R.id.share, "field 'mShareView' and method 'onClick'");
        target.shareButton = Utils.castView(share, R.id.share, "field 'mShareView'", ImageView.class);
        shareButton = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View exit = Utils.findRequiredView(source, R.id.exit, "field 'mExitView' and method 'onClick'");
        target.exitButton = Utils.castView(exit, R.id.exit, "field 'mExitView'", ImageView.class);
        exitButton = exit;
        exit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.preLoadView = null;
        target.videoView = null;
        target.coverImage = null;
        target.loadProgress = null;
        target.seekBar = null;
        target.header = null;
        target.pauseButton = null;
        target.currentTimeText = null;
        target.totalTimeText = null;
        target.shareButton = null;
        target.exitButton = null;

        // Removing the listeners stops the views from holding the anonymous listeners that capture
        // the target.
        pauseButton.setOnClickListener(null);
        pauseButton = null;
        shareButton.setOnClickListener(null);
        shareButton = null;
        exitButton.setOnClickListener(null);
        exitButton = null;

        // Clearing the target arms the guard for any later unbind call.
        this.target = null;
    }
}
