/*
 * Binds the two views of LiveRankNewAdapter.OtherViewHolder, the nested top-three list and the
 * layout that wraps it, and clears them on unbind.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class LiveRankNewAdapter$OtherViewHolder_ViewBinding<T extends LiveRankNewAdapter.OtherViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LiveRankNewAdapter$OtherViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // topThree must be a RecyclerView, because the adapter gives it a three-column grid and a
        // nested adapter right after the holder is created.
        target.topThree = Utils.findRequiredViewAsType(source, R.id.recycler_top3, "field 'topThree'", RecyclerView.class);
        target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.topThree = null;
        target.contentLay = null;
        this.target = null;
    }
}
