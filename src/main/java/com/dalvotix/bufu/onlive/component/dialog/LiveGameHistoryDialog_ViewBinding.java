/*
 * Connects LiveGameHistoryDialog's six annotated fields to views in its layout, with no click
 * listeners. The constructor throws if any required id is missing or has the wrong type. unbind
 * nulls each field and then the target, so a second call throws.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class LiveGameHistoryDialog_ViewBinding<T extends LiveGameHistoryDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LiveGameHistoryDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_game_history, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_card_1 = Utils.findRequiredViewAsType(source, R.id.tv_card_1, "field 'tv_card_1'", TextView.class);
    target.tv_card_2 = Utils.findRequiredViewAsType(source, R.id.tv_card_2, "field 'tv_card_2'", TextView.class);
    target.tv_card_3 = Utils.findRequiredViewAsType(source, R.id.tv_card_3, "field 'tv_card_3'", TextView.class);
    target.tv_card_4 = Utils.findRequiredViewAsType(source, R.id.tv_card_4, "field 'tv_card_4'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_card_1 = null;
    target.tv_card_2 = null;
    target.tv_card_3 = null;
    target.tv_card_4 = null;
    target.iv_close = null;

    this.target = null;
  }
}
