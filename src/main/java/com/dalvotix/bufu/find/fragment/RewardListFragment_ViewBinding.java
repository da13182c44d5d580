/*
 * Binds the three views that RewardListFragment needs: the constructor looks each one up by ID in
 * the source view and assigns it to the matching field, and unbind clears those fields and the
 * stored target.
 */
package com.dalvotix.bufu.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class RewardListFragment_ViewBinding<T extends RewardListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RewardListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType needs each view to exist with the given type; the text names the
        // field in the failure message.
        target.mRewardList = Utils.findRequiredViewAsType(source, R.id.rewardList, "field 'mRewardList'", ListView.class);
        target.mRemain = Utils.findRequiredViewAsType(source, R.id.remainNum, "field 'mRemain'", TextView.class);
        target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", HeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRewardList = null;
        target.mRemain = null;
        target.mHead = null;

        this.target = null;
    }
}
