/*
 * Finds the three views of the self-work screen in a source view and assigns them to the
 * activity's fields, throwing if an id is not found or the view has the wrong type. unbind() nulls
 * those fields and then the target, so a second call throws.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.widget.swiper.SwipeMenuRecyclerView;

public class SelfWorkActivity_ViewBinding<T extends SelfWorkActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelfWorkActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.mNotDataView = Utils.findRequiredViewAsType(source, R.id.not, "field 'mNotDataView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local so the null check and the field clearing both use the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBarView = null;
        target.mRecyclerView = null;
        target.mNotDataView = null;

        this.target = null;
    }
}
