/*
 * Fills GameActivity's five image fields from the inflated view tree and clears them again. The
 * constructor looks each view up by id and assigns it straight into the target. unbind nulls the
 * fields and drops the target, so a second unbind throws.
 */
package com.dalvotix.bufu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class GameActivity_ViewBinding<T extends GameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
    // quoted text names the field in that error.
    target.iv_game_start = Utils.findRequiredViewAsType(source, R.id.iv_game_start, "field 'iv_game_start'", ImageView.class);
    target.iv_money_100 = Utils.findRequiredViewAsType(source, R.id.iv_money_100, "field 'iv_money_100'", ImageView.class);
    target.iv_money_200 = Utils.findRequiredViewAsType(source, R.id.iv_money_200, "field 'iv_money_200'", ImageView.class);
    target.iv_money_500 = Utils.findRequiredViewAsType(source, R.id.iv_money_500, "field 'iv_money_500'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_game_start = null;
    target.iv_money_100 = null;
    target.iv_money_200 = null;
    target.iv_money_500 = null;
    target.iv_back = null;

    this.target = null;
  }
}
