/*
 * Fills the four TextView fields of a GameHolder from its item view when constructed, and clears
 * them again in unbind.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class GameHistoryAdapter$GameHolder_ViewBinding<T extends GameHistoryAdapter.GameHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameHistoryAdapter$GameHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists or if the view is not a TextView.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from keeping the views alive after unbinding.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;

    // Clearing the target marks the binding as used, so a second unbind throws instead of running
    // twice.
    this.target = null;
  }
}
