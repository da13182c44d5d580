/*
 * ButterKnife binding for ShareDialog. The constructor finds the required grid and both buttons in
 * the given view, stores them in the dialog's fields and sends both button clicks through
 * debouncing listeners to ShareDialog.onClick. unbind undoes all of this.
 */
package com.dalvotix.bufu.component.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
    protected T target;
    private View deleteBtnView, cancelBtnView;

    @UiThread
    public ShareDialog_ViewBinding(final T target, View view) {
        this.target = target;
        // A required lookup fails if the id is missing from the layout. The description string
        // names the field or method for that failure.
        target.mGridView = Utils.findRequiredViewAsType(view, R.id.gridView, "field 'mGridView'", GridView.class);
        View deleteBtn = Utils.findRequiredView(view, R.id.deleteBtn, "field 'mDeleteButton' and method 'onClick'");
        target.mDeleteButton = deleteBtn;
        deleteBtnView = deleteBtn;
        deleteBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        cancelBtnView = Utils.findRequiredView(view, R.id.cancelBtn, "method 'onClick'");
        cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mGridView = null;
        target.mDeleteButton = null;

        // The click listeners are removed before the view references are dropped, so the buttons
        // stop calling into the dialog.
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;

        this.target = null;
    }
}
