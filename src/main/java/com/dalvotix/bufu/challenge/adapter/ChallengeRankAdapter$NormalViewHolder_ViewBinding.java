/*
 * Binds a NormalViewHolder: the parent binding fills head, then this constructor fills the rank,
 * name, sex, level, support and coin views, and the divider under the id line into the field live.
 * unbind must copy target before calling super.unbind, because the parent sets this.target to
 * null; the local copy is what lets the remaining fields be cleared afterwards.
 */
package com.dalvotix.bufu.challenge.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class ChallengeRankAdapter$NormalViewHolder_ViewBinding<T extends ChallengeRankAdapter.NormalViewHolder> extends ChallengeRankAdapter$HeaderViewHolder_ViewBinding<T> {

  @UiThread
  public ChallengeRankAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
    // The view with id line is stored in the field named live and is fetched as a plain View, not
    // cast to a subtype.
    target.live = Utils.findRequiredView(source, R.id.line, "field 'live'");
  }

  @Override
  public void unbind() {
    // Read target before super.unbind nulls it; using this.target after that call would throw a
    // NullPointerException.
    T target = this.target;
    // The parent throws here if the binding was already cleared, so the fields below are never
    // nulled twice.
    super.unbind();

    target.rank = null;
    target.name = null;
    target.sex = null;
    target.level = null;
    target.support = null;
    target.coin = null;
    target.live = null;
  }
}
