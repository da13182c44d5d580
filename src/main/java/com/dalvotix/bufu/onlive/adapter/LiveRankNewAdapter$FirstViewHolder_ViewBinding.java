/*
 * Wires the six view fields of LiveRankNewAdapter.FirstViewHolder to the views inside its row
 * layout, and clears them again on unbind. The constructor has to run before the holder's fields
 * are read. unbind works once and marks that it has run by dropping the target.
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

public class LiveRankNewAdapter$FirstViewHolder_ViewBinding<T extends LiveRankNewAdapter.FirstViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LiveRankNewAdapter$FirstViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws an exception that names the field if source lacks the id or the view
        // has another type, so the row layout must contain all six ids.
        target.head = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'head'", HeaderView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.user_name_top, "field 'name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.coin_title, "field 'title'", TextView.class);
        target.coinNum = Utils.findRequiredViewAsType(source, R.id.coin_sum, "field 'coinNum'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        // rank is looked up as an ImageView here, while the normal row binds the same id as a
        // TextView, so each layout decides what type sits behind R.id.rank.
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of quietly doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.head = null;
        target.name = null;
        target.title = null;
        target.coinNum = null;
        target.level = null;
        target.rank = null;
        this.target = null;
    }
}
