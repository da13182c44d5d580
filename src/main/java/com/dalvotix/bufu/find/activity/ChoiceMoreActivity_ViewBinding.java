/*
 * Binds the activity's bar, list and record button fields to views found by id in a source view,
 * and clears them again on unbind. Each lookup fails with an exception naming the field when the
 * view is missing or of the wrong type.
 */
package com.dalvotix.bufu.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class ChoiceMoreActivity_ViewBinding<T extends ChoiceMoreActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChoiceMoreActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
        target.mToRecordView = Utils.findRequiredViewAsType(source, R.id.attend, "field 'mToRecordView'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBarView = null;
        target.mRecyclerView = null;
        target.mToRecordView = null;

        this.target = null;
    }
}
