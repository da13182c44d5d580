/*
 * Fills ChoiceFragment's two bound view fields from the inflated layout; unbind nulls them and
 * drops the target, so a second unbind throws.
 */
package com.dalvotix.bufu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.HeaderCareLive;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class ChoiceFragment_ViewBinding<T extends ChoiceFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChoiceFragment_ViewBinding(T target, View source) {
        this.target = target;


        // Required lookups fail at bind time when the id is missing or the view has another type,
        // rather than leaving a null field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.choiceRecyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
        target.mHeaderCareLive = Utils.findRequiredViewAsType(source, R.id.view, "field 'mHeaderCareLive'", HeaderCareLive.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRecyclerView = null;
        target.mHeaderCareLive = null;

        this.target = null;
    }
}
