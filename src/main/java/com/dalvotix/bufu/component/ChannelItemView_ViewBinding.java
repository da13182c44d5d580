/*
 * Binds ChannelItemView's fields to the views in its inflated layout, and clears them again. The
 * constructor looks up each id in source, checks its type and assigns it straight into the
 * target's package-private fields. unbind sets all of them to null and drops the target, so a
 * second unbind throws IllegalStateException. Every lookup is required, so the constructor must
 * run after the layout is inflated.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

/**
 * The type parameter lets the same binding serve any subclass of ChannelItemView.
 */
public class ChannelItemView_ViewBinding<T extends ChannelItemView> implements Unbinder {
    protected T target;

    @UiThread
    public ChannelItemView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another class, and the quoted field name goes into that message.
        target.mHead1 = Utils.findRequiredViewAsType(source, R.id.head1, "field 'mHead1'", HeaderView.class);
        target.mHead2 = Utils.findRequiredViewAsType(source, R.id.head2, "field 'mHead2'", HeaderView.class);
        target.mHead3 = Utils.findRequiredViewAsType(source, R.id.head3, "field 'mHead3'", HeaderView.class);
        target.mHeadLay = Utils.findRequiredViewAsType(source, R.id.headLay, "field 'mHeadLay'", RelativeLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.playCount, "field 'mPlayCount'", TextView.class);
        target.mVideoPlay = Utils.findRequiredViewAsType(source, R.id.playView, "field 'mVideoPlay'", ImageView.class);
        target.tv_total_reward = Utils.findRequiredViewAsType(source, R.id.tv_total_reward, "field 'tv_total_reward'", TextView.class);
        target.tv_time_day = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tv_time_day'", TextView.class);
        target.tv_time_hour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tv_time_hour'", TextView.class);
        target.tv_time_minute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tv_time_minute'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
        target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHead1 = null;
        target.mHead2 = null;
        target.mHead3 = null;
        target.mHeadLay = null;
        target.mTitle = null;
        target.mContent = null;
        target.mPlayCount = null;
        target.mVideoPlay = null;
        target.tv_total_reward = null;
        target.tv_time_day = null;
        target.tv_time_hour = null;
        target.tv_time_minute = null;
        target.tv_unit = null;
        target.ll_time = null;
        target.tv_end = null;

        // Dropping the target releases the view and marks the bindings as cleared, which the check
        // above relies on.
        this.target = null;
    }
}
