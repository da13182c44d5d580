/*
 * Binds the six annotated views of a VideoViewHolder from a row view and clears them again on
 * unbind.
 */
package com.dalvotix.bufu.space.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;

public class MyspaceLoveVideoAdapter$VideoViewHolder_ViewBinding<T extends MyspaceLoveVideoAdapter.VideoViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyspaceLoveVideoAdapter$VideoViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type,
        // naming the quoted field in the message.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ScaleImageView.class);
        target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", RelativeLayout.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", HeaderView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.snumber = Utils.findRequiredViewAsType(source, R.id.snumber, "field 'snumber'", TextView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of silently doing nothing, because target is cleared
        // at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.img = null;
        target.contentLay = null;
        target.head = null;
        target.name = null;
        target.snumber = null;
        target.like = null;

        // Dropping the reference lets the holder be collected and marks this binding as spent.
        this.target = null;
    }
}
