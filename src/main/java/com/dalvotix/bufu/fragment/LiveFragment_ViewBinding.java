/*
 * Fills LiveFragment's list and no-live image fields from the inflated layout and clears them on
 * unbind; a second unbind throws because the target is already null.
 */
package com.dalvotix.bufu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LiveFragment_ViewBinding(T target, View source) {
        this.target = target;


        // Required lookups fail at bind time when the id is missing or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.liveRecyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
        target.mNoLive = Utils.findRequiredViewAsType(source, R.id.noLive, "field 'mNoLive'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRecyclerView = null;
        target.mNoLive = null;

        this.target = null;
    }
}
