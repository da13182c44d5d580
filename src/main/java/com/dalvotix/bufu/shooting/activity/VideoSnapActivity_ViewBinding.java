/*
 * Binds VideoSnapActivity's views from a source layout, wires their clicks, and undoes both in
 * unbind. The constructor looks up each view by id and writes it into the target activity's
 * fields. For clickable ids it also sets a debouncing listener that calls target.onClick with the
 * view. Clickable views are kept in private fields so unbind can remove their listeners, including
 * left_image and right_image, which the activity has no field for. The constructor runs first;
 * unbind may run once, and a second call throws.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.widget.DragVideoLayout;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.selector.VideoSnapSelector;

public class VideoSnapActivity_ViewBinding<T extends VideoSnapActivity> implements Unbinder {
    /**
     * The activity being bound; it is set to null at the end of unbind, and that is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Held only so unbind can clear the listener set on this view; the same holds for each
     * click-view field below.
     */
    private View playClickView;

    private View fullScreenClickView;

    private View mvTitleClickView;

    private View one17TitleClickView;

    private View oneTitleClickView;

    private View fiveTitleClickView;

    /**
     * No target field exists for this view or for rightImageClickView, so these private fields are
     * the only references unbind has for clearing their listeners.
     */
    private View leftImageClickView;

    private View rightImageClickView;

    /**
     * Runs on the UI thread. Each required lookup throws IllegalStateException if the id is absent
     * or the view has the wrong type, and the quoted description goes into its message. A layout
     * change therefore fails here, at bind time.
     */
    @UiThread
    public VideoSnapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mDragVideoLayout = Utils.findRequiredViewAsType(source, R.id.dragLayout, "field 'mDragVideoLayout'", DragVideoLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", TextureVideoView.class);
        target.mVideoSnapView = Utils.findRequiredViewAsType(source, R.id.videoSnap, "field 'mVideoSnapView'", VideoSnapSelector.class);
        target.mDurationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationView'", TextView.class);
        // Reused for each clickable view: it is found once, stored in the target field where one
        // exists, kept for unbind, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.play, "field 'mPlayView' and method 'onClick'");
        // castView checks that the found view is an ImageView; mPlayView and mFullScreenView are
        // typed, while the title views below are stored as plain View.
        target.mPlayView = Utils.castView(view, R.id.play, "field 'mPlayView'", ImageView.class);
        playClickView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has finished the
        // current one. Every view here shares target.onClick, which must tell them apart by the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.defaultImg, "field 'mDefaultView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fullScreen, "field 'mFullScreenView' and method 'onClick'");
        target.mFullScreenView = Utils.castView(view, R.id.fullScreen, "field 'mFullScreenView'", ImageView.class);
        fullScreenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mvTitle, "field 'mMvTitleView' and method 'onClick'");
        target.mMvTitleView = view;
        mvTitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.one17Title, "field 'mOne17TitleView' and method 'onClick'");
        target.mOne17TitleView = view;
        one17TitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oneTitle, "field 'mOneTitleView' and method 'onClick'");
        target.mOneTitleView = view;
        oneTitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fiveTitle, "field 'mFiveTitleView' and method 'onClick'");
        target.mFiveTitleView = view;
        fiveTitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is bound here; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.left_image, "method 'onClick'");
        leftImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_image, "method 'onClick'");
        rightImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the field clearing use the same reference.
        T target = this.target;
        // A second unbind fails here with a clear message instead of dereferencing null further
        // down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field the constructor set is nulled so the activity no longer points at views from
        // this layout.
        target.mBarView = null;
        target.mDragVideoLayout = null;
        target.mVideoView = null;
        target.mVideoSnapView = null;
        target.mDurationView = null;
        target.mPlayView = null;
        target.mDefaultView = null;
        target.mFullScreenView = null;
        target.mMvTitleView = null;
        target.mOne17TitleView = null;
        target.mOneTitleView = null;
        target.mFiveTitleView = null;

        // Each anonymous listener captures target, so removing it stops these views from keeping
        // the activity reachable and stops clicks from reaching it after unbind.
        playClickView.setOnClickListener(null);
        playClickView = null;
        fullScreenClickView.setOnClickListener(null);
        fullScreenClickView = null;
        mvTitleClickView.setOnClickListener(null);
        mvTitleClickView = null;
        one17TitleClickView.setOnClickListener(null);
        one17TitleClickView = null;
        oneTitleClickView.setOnClickListener(null);
        oneTitleClickView = null;
        fiveTitleClickView.setOnClickListener(null);
        fiveTitleClickView = null;
        leftImageClickView.setOnClickListener(null);
        leftImageClickView = null;
        rightImageClickView.setOnClickListener(null);
        rightImageClickView = null;

        // Cleared last; this also marks the binding as used up for the check above.
        this.target = null;
    }
}
