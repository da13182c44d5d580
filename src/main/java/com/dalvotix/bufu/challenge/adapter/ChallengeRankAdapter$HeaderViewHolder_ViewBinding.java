/*
 * Base ButterKnife binding for the rank list's view holders: it fills the shared head field from
 * R.id.head and clears it again on unbind. The Normal and Other bindings extend it, call this
 * constructor first, and call this unbind before clearing their own fields.
 */
package com.dalvotix.bufu.challenge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class ChallengeRankAdapter$HeaderViewHolder_ViewBinding<T extends ChallengeRankAdapter.HeaderViewHolder> implements Unbinder {

  protected T target;

  @UiThread public ChallengeRankAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", HeaderView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;

    this.target = null;
  }
}
