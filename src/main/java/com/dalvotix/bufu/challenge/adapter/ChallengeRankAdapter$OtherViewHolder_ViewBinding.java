/*
 * Binds an OtherViewHolder, the holder used for the top three ranks: after the parent fills head,
 * it fills name, sex, level, support, coin, and the line view as live, with no rank field. unbind
 * keeps the target in a local before super.unbind, which clears this.target and throws if already
 * unbound, then nulls its own fields.
 */
package com.dalvotix.bufu.challenge.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class ChallengeRankAdapter$OtherViewHolder_ViewBinding<T extends ChallengeRankAdapter.OtherViewHolder> extends ChallengeRankAdapter$HeaderViewHolder_ViewBinding<T> {

  @UiThread public ChallengeRankAdapter$OtherViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
    target.live = Utils.findRequiredView(source, R.id.line, "field 'live'");
  }

  @Override public void unbind() {
    // The local copy is needed because super.unbind sets this.target to null.
    T target = this.target;
    super.unbind();

    target.name = null;
    target.sex = null;
    target.level = null;
    target.support = null;
    target.coin = null;
    target.live = null;
  }
}
