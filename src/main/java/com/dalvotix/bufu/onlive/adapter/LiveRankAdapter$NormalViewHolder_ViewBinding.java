/*
 * Extends the head binding with the normal rank row's fields: rank, name, sex icon, level, label,
 * coin sum and the divider. The constructor runs the base first, so head is already set when these
 * lookups happen.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class LiveRankAdapter$NormalViewHolder_ViewBinding<T extends LiveRankAdapter.NormalViewHolder> extends LiveRankAdapter$HeaderViewHolder_ViewBinding<T> {
    @UiThread
    public LiveRankAdapter$NormalViewHolder_ViewBinding(T target, View source) {
        super(target, source);

        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
        // live maps to the R.id.line view without a type check, so any View in the layout fits.
        target.live = Utils.findRequiredView(source, R.id.line, "field 'live'");
    }

    @Override
    public void unbind() {
        // target is read before super.unbind because the base clears this.target; a second unbind
        // throws from the base before any field here is touched.
        T target = this.target;
        super.unbind();

        target.rank = null;
        target.name = null;
        target.sex = null;
        target.level = null;
        target.explain = null;
        target.coin = null;
        target.live = null;
    }
}
