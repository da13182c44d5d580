/*
 * Extends the head binding with the top-three rank row's fields. Their ids (user_name,
 * user_sex_first, user_live_first) differ from the normal row, so each of the first, second and
 * third layouts must provide them.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class LiveRankAdapter$OtherViewHolder_ViewBinding<T extends LiveRankAdapter.OtherViewHolder> extends LiveRankAdapter$HeaderViewHolder_ViewBinding<T> {
    @UiThread
    public LiveRankAdapter$OtherViewHolder_ViewBinding(T target, View source) {
        super(target, source);

        target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.user_sex_first, "field 'sex'", ImageView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.user_live_first, "field 'level'", TextView.class);
        target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is captured first because super.unbind clears this.target; a repeated unbind
        // throws there.
        T target = this.target;
        super.unbind();

        target.name = null;
        target.sex = null;
        target.level = null;
        target.explain = null;
        target.coin = null;
    }
}
