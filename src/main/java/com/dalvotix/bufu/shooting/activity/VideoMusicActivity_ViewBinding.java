/*
 * Binds five views of VideoMusicActivity to its fields and sends clicks on searchLay to the
 * activity's onClick. unbind clears those fields, detaches the search listener and drops target.
 * Any missing or mistyped view id makes the constructor fail.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;
import com.dalvotix.bufu.widget.refresh.LoadDataView;

public class VideoMusicActivity_ViewBinding<T extends VideoMusicActivity> implements Unbinder {
    protected T target;

    /**
     * Held here only because the activity keeps no field for searchLay, yet unbind must detach its
     * listener.
     */
    private View viewSearchLay;

    @UiThread
    public VideoMusicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", RelativeLayout.class);
        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mPagerTab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerTab'", PagerSlidingTabStrip.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mPager'", ViewPager.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load, "field 'mLoadView'", LoadDataView.class);
        View view;
        // searchLay is looked up only for its click handler; the view is not stored in the
        // activity.
        view = Utils.findRequiredView(source, R.id.searchLay, "method 'onClick'");
        viewSearchLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRootLayout = null;
        target.mBarView = null;
        target.mPagerTab = null;
        target.mPager = null;
        target.mLoadView = null;

        // Detaching the listener stops the removed view from calling back into the activity after
        // unbind.
        viewSearchLay.setOnClickListener(null);
        viewSearchLay = null;

        this.target = null;
    }
}
