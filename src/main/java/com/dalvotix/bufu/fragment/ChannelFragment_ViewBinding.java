/*
 * Assigns ChannelFragment's mRecyclerView the view with id topicRecyclerView inside the given
 * source view, failing through ButterKnife's findRequiredViewAsType if it is missing or of another
 * type. unbind clears that field and the target, and a second unbind throws IllegalStateException.
 */
package com.dalvotix.bufu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class ChannelFragment_ViewBinding<T extends ChannelFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChannelFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topicRecyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecyclerView = null;

        this.target = null;
    }
}
