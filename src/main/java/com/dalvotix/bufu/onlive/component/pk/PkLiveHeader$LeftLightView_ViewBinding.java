/*
 * Binds the five light ImageViews of a LeftLightView, or of a RightLightView since it extends that
 * class, into its lightViews list, and clears the list on unbind. The list order light1 to light5
 * gives positions 0 to 4, which mapIndex then maps to slots.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalvotix.bufu.R;

public class PkLiveHeader$LeftLightView_ViewBinding<T extends PkLiveHeader.LeftLightView> implements Unbinder {
    protected T target;

    @UiThread
    public PkLiveHeader$LeftLightView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source, so all five ids must exist in the
        // layout inflated from the stub.
        target.lightViews = butterknife.internal.Utils.listOf(
                butterknife.internal.Utils.findRequiredViewAsType(source, R.id.light1, "field 'lightViews'", ImageView.class),
                butterknife.internal.Utils.findRequiredViewAsType(source, R.id.light2, "field 'lightViews'", ImageView.class),
                butterknife.internal.Utils.findRequiredViewAsType(source, R.id.light3, "field 'lightViews'", ImageView.class),
                butterknife.internal.Utils.findRequiredViewAsType(source, R.id.light4, "field 'lightViews'", ImageView.class),
                butterknife.internal.Utils.findRequiredViewAsType(source, R.id.light5, "field 'lightViews'", ImageView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lightViews = null;

        this.target = null;
    }
}
