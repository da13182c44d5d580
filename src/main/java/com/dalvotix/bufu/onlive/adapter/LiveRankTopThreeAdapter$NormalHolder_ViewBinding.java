/*
 * Ties the five view fields of LiveRankTopThreeAdapter.NormalHolder to the views of the
 * item_rank_top_normal layout and releases them on unbind. Every lookup is required, so the layout
 * must hold all five ids with the listed types, or creating the holder fails.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class LiveRankTopThreeAdapter$NormalHolder_ViewBinding<T extends LiveRankTopThreeAdapter.NormalHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LiveRankTopThreeAdapter$NormalHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.headView = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headView'", HeaderView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.user_name_top, "field 'nameView'", TextView.class);
        target.coinView = Utils.findRequiredViewAsType(source, R.id.coin_top, "field 'coinView'", TextView.class);
        target.coinTitleView = Utils.findRequiredViewAsType(source, R.id.coin_title, "field 'coinTitleView'", TextView.class);
        // headBgView must be an ImageView, because the adapter sets its background per rank and
        // uses it as the click target that carries the user id tag.
        target.headBgView = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'headBgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fields are nulled so the holder no longer points at its views. target is then
        // dropped, so a second unbind throws.
        target.headView = null;
        target.nameView = null;
        target.coinView = null;
        target.coinTitleView = null;
        target.headBgView = null;
        this.target = null;
    }
}
