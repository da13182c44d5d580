/*
 * Binds the care-video fragment's single list field to the RefreshListView with id listView, and
 * nulls it on unbind. A second unbind throws.
 */
package com.dalvotix.bufu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

public class CareVideoFragment_ViewBinding<T extends CareVideoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CareVideoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RefreshListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'",
                RefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here instead of touching a released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;

        this.target = null;
    }
}
