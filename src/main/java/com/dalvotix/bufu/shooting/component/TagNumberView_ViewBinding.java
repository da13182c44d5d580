/*
 * Binds TagNumberView's three digit ImageViews from the given source view, which
 * ButterKnife.bind(this) finds and runs. unbind clears them again. Each required view must exist
 * with the ImageView type, or binding fails with a message naming the field.
 */
package com.dalvotix.bufu.shooting.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalvotix.bufu.R;

public class TagNumberView_ViewBinding<T extends TagNumberView> implements Unbinder {


    protected T target;

    @UiThread
    public TagNumberView_ViewBinding(T target, View source) {
        this.target = target;

        target.mIndex1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.index1, "field 'mIndex1'", ImageView.class);
        target.mIndex2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.index2, "field 'mIndex2'", ImageView.class);
        target.mIndex3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.index3, "field 'mIndex3'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIndex1 = null;
        target.mIndex2 = null;
        target.mIndex3 = null;

        this.target = null;
    }
}
