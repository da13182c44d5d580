/*
 * Binds the bar view in a MatchActivity through ButterKnife's Utils and clears it on unbind. The
 * constructor must run first, and each binding can be unbound only once.
 */
package com.dalvotix.bufu.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;

public class MatchActivity_ViewBinding<T extends MatchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MatchActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.barView = null;
        this.target = null;
    }
}
