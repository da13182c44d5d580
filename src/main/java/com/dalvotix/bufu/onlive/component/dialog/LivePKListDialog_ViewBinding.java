/*
 * Binds the views of the PK list dialog to its fields and routes clicks on its close button and PK
 * switch to the dialog's onClick, which tells them apart by view id. Both clickable views are
 * stored both as dialog fields and as local fields here, so unbind can remove their listeners.
 * unbind may run only once; a second call throws.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.ToggleButton;

public class LivePKListDialog_ViewBinding<T extends LivePKListDialog> implements Unbinder {
    protected T target;

    private View closeView;
    private View toggleView;

    @UiThread
    public LivePKListDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The close view is both a field and a click target, so it is fetched once with
        // findRequiredView and then cast to ImageView, which fails if the layout uses another
        // type.
        view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
        target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        // Stored as a plain View because the dialog only changes its visibility.
        target.mTipView = Utils.findRequiredView(source, R.id.tip, "field 'mTipView'");

        // The switch is bound the same way as close; its debounced listener stops a rapid double
        // tap from reaching onClick twice, though the dialog also keeps its own busy flag.
        view = Utils.findRequiredView(source, R.id.toggle_pk, "field 'mToggleView' and method 'onClick'");
        target.mToggleView = Utils.castView(view, R.id.toggle_pk, "field 'mToggleView'", ToggleButton.class);
        toggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once, so this throws and does not touch views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mClose = null;
        target.mTimeView = null;
        target.mTitleView = null;
        target.mTipView = null;
        target.mToggleView = null;
        target.mRecyclerView = null;

        // Removing both click listeners drops the anonymous classes' references to target, so the
        // views stop keeping the dialog alive.
        closeView.setOnClickListener(null);
        closeView = null;
        toggleView.setOnClickListener(null);
        toggleView = null;

        this.target = null;
    }
}
