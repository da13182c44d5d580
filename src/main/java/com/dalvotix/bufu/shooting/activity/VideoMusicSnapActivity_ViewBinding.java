/*
 * Binds VideoMusicSnapActivity's nine view fields to their layout ids, and routes cancel and
 * submit clicks to target.onClick through debounced listeners. The constructor stores each
 * looked-up view on target and keeps the two click views itself. unbind nulls the fields, detaches
 * both listeners and then drops target, so a second call throws IllegalStateException.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.ObservableHorizontalScrollView;

public class VideoMusicSnapActivity_ViewBinding<T extends VideoMusicSnapActivity> implements Unbinder {
    protected T target;

    private View cancelView;

    private View submitView;

    @UiThread
    public VideoMusicSnapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when its id is missing from source.
        target.mDiskView = Utils.findRequiredView(source, R.id.disk, "field 'mDiskView'");
        target.mOtherView = Utils.findRequiredView(source, R.id.other, "field 'mOtherView'");
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ObservableHorizontalScrollView.class);
        target.mWaveView = Utils.findRequiredView(source, R.id.wave, "field 'mWaveView'");
        target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'mStartTimeView'", TextView.class);
        target.mEndTimeView = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'mEndTimeView'", TextView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
        View view;
        // Cancel and submit have no fields on the activity; they are held here only so that unbind
        // can remove their listeners.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        this.submitView = view;
        // Both buttons forward to the same onClick, which has to tell them apart by view id.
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
        T target = this.target;
        // This guard makes unbind usable only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDiskView = null;
        target.mOtherView = null;
        target.mTitleView = null;
        target.mNameView = null;
        target.mScrollView = null;
        target.mWaveView = null;
        target.mStartTimeView = null;
        target.mEndTimeView = null;
        target.mLoadingView = null;

        // Detaching the listeners stops clicks on the views from reaching the activity after
        // unbind.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;

        this.target = null;
    }
}
