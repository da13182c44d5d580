/*
 * Looks up the four views of VideoCoverActivity in the source view and assigns them to its fields;
 * unbind clears those fields and drops the target. findRequiredViewAsType fails when a view id is
 * missing or has the wrong type, so the layout must contain barView, clipView, recyclerView and
 * iv_select_pic.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.githang.clipimage.ClipImageView;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;

public class VideoCoverActivity_ViewBinding<T extends VideoCoverActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VideoCoverActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mClipImageView = Utils.findRequiredViewAsType(source, R.id.clipView, "field 'mClipImageView'", ClipImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.iv_select_pic = Utils.findRequiredViewAsType(source, R.id.iv_select_pic, "field 'iv_select_pic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBarView = null;
        target.mClipImageView = null;
        target.mRecyclerView = null;
        target.iv_select_pic = null;

        this.target = null;
    }
}
