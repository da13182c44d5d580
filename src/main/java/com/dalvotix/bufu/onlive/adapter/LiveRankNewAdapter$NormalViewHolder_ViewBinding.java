/*
 * Connects the nine view fields of LiveRankNewAdapter.NormalViewHolder to the views of a normal
 * ranking row and releases them on unbind. The holder's constructor reads rank's text colors right
 * after binding, so every lookup here must finish first, and a missing or wrongly typed view fails
 * at that point with the field name in the message.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class LiveRankNewAdapter$NormalViewHolder_ViewBinding<T extends LiveRankNewAdapter.NormalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LiveRankNewAdapter$NormalViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", HeaderView.class);
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
        // line is a plain View, so it uses the untyped lookup, which only checks that the id
        // exists.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.rankImage = Utils.findRequiredViewAsType(source, R.id.rankImage, "field 'rankImage'", ImageView.class);
        // itemLay later receives the click listener and the user id tag from the adapter, so the
        // layout must provide it as a LinearLayout.
        target.itemLay = Utils.findRequiredViewAsType(source, R.id.itemLay, "field 'itemLay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is copied to a local first. The fields are nulled in the same order they were
        // bound, and then the target reference is dropped, so calling unbind twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.head = null;
        target.rank = null;
        target.name = null;
        target.level = null;
        target.explain = null;
        target.coin = null;
        target.line = null;
        target.rankImage = null;
        target.itemLay = null;
        this.target = null;
    }
}
