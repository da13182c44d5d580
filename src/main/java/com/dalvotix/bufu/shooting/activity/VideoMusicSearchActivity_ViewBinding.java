/*
 * Connects VideoMusicSearchActivity's view fields and click handler to its layout, and undoes that
 * on unbind. The constructor looks up each required view by id in source, stores it on target, and
 * gives the delete and cancel views debounced listeners that forward to target.onClick. It keeps
 * its own references to those two views so that unbind can detach the listeners. unbind nulls
 * everything it set, and a second call throws IllegalStateException.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class VideoMusicSearchActivity_ViewBinding<T extends VideoMusicSearchActivity> implements Unbinder {
    protected T target;

    private View cancelView;

    private View delView;

    @UiThread
    public VideoMusicSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message built from the description string when the id is
        // missing from source.
        target.mSearchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'mSearchLayout'");
        // The delete view is both a field on the activity and a click target.
        view = Utils.findRequiredView(source, R.id.del, "field 'mDelView' and method 'onClick'");
        target.mDelView = view;
        this.delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditView'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RefreshRecyclerView.class);
        // Cancel has no field on the activity, only a listener, so this binding holds the only
        // reference to it.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        this.cancelView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchLayout = null;
        target.mDelView = null;
        target.mEditView = null;
        target.mRecyclerView = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the activity.
        this.delView.setOnClickListener(null);
        this.delView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;

        this.target = null;
    }
}
