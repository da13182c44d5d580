/*
 * ButterKnife binding for AddShopActivity: the constructor looks up the five annotated views and
 * wires the submit button to onClick, and unbind clears them all again. The submit view is kept in
 * a field so its listener can be removed during unbind.
 */
package com.dalvotix.bufu.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;

public class AddShopActivity_ViewBinding<T extends AddShopActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the submit listener.
     */
    private View view2131427380;

    @UiThread
    public AddShopActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mTitleView'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", EditText.class);
        target.mNumView = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNumView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        view2131427380 = view;
        // The debouncing listener drops repeated rapid clicks, so one tap leads to one call of
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBarView = null;
        target.mTitleView = null;
        target.mRecyclerView = null;
        target.mPriceView = null;
        target.mNumView = null;

        // Detaches the listener so the button no longer holds a reference to the activity.
        view2131427380.setOnClickListener(null);
        view2131427380 = null;

        this.target = null;
    }
}
