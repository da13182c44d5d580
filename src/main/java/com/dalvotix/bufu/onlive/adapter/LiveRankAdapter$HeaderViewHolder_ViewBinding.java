/*
 * Binds the head HeaderView shared by every rank row and clears it on unbind. It is the base of
 * the normal and top-row bindings, which fill their own fields after this constructor and clear
 * them after this unbind has nulled target.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class LiveRankAdapter$HeaderViewHolder_ViewBinding<T extends LiveRankAdapter.HeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LiveRankAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", HeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.head = null;

        this.target = null;
    }
}
