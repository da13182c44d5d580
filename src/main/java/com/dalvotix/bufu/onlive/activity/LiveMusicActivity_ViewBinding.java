/*
 * Connects LiveMusicActivity's bound fields to views in a layout and later disconnects them. The
 * constructor finds each required view in source, assigns it to the matching field on the target,
 * and gives the delete and cancel views debounced click listeners that call target.onClick. It
 * keeps those two views so that unbind can remove their listeners. unbind works once; a second
 * call throws because target is already null.
 */
package com.dalvotix.bufu.onlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;
import com.dalvotix.bufu.widget.TouchViewPager;

public class LiveMusicActivity_ViewBinding<T extends LiveMusicActivity> implements Unbinder {
    protected T target;
    private View viewDel;
    private View viewCancel;

    @UiThread
    public LiveMusicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source. The description string is used
        // in that error message.
        view = Utils.findRequiredView(source, R.id.del, "field 'mDelView' and method 'onClick'");
        target.mDelView = view;
        viewDel = view;
        // The debouncing base class drops rapid repeated clicks before doClick forwards the view
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onClick'");
        target.mCancelView = view;
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The typed lookup also checks the view's class and fails if it does not match the field
        // type.
        target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditView'", EditText.class);
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabView'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mViewPager'", TouchViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mDelView = null;
        target.mCancelView = null;
        target.mEditView = null;
        target.mTabView = null;
        target.mViewPager = null;
        // Removing the listeners and dropping the view references stops these views from calling
        // into the activity after unbind.
        viewDel.setOnClickListener(null);
        viewDel = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        this.target = null;
    }
}
