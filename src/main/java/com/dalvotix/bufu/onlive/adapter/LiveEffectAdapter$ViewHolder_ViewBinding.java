/*
 * Binds the ViewHolder's title field to the R.id.title TextView of the item layout and clears it
 * on unbind. unbind may run only once, because it nulls target and a second call throws.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class LiveEffectAdapter$ViewHolder_ViewBinding<T extends LiveEffectAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LiveEffectAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Binding fails if the layout lacks a view with this id or that view is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;

        this.target = null;
    }
}
