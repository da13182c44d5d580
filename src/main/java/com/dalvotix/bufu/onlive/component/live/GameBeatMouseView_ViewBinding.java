/*
 * Connects GameBeatMouseView to its layout: the constructor looks up the six tiles, the coin label
 * and the three hammer images by id into the target's fields, and attaches click listeners on the
 * hammers, the recharge view and the help view that all forward to target.onClick. The five
 * clicked views are also kept in fields so unbind can detach their listeners. unbind then clears
 * the target's fields and its own reference, and a second call throws because the target is
 * already null.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class GameBeatMouseView_ViewBinding<T extends GameBeatMouseView> implements Unbinder {
  protected T target;

  private View hammer1View;

  private View hammer2View;

  private View hammer3View;

  private View payCoinView;

  private View questionView;

  @UiThread
  public GameBeatMouseView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or has the wrong type,
    // so the layout must contain every one of these views.
    target.view_mouse1 = Utils.findRequiredViewAsType(source, R.id.view_mouse1, "field 'view_mouse1'", BeatMouseView.class);
    target.view_mouse2 = Utils.findRequiredViewAsType(source, R.id.view_mouse2, "field 'view_mouse2'", BeatMouseView.class);
    target.view_mouse3 = Utils.findRequiredViewAsType(source, R.id.view_mouse3, "field 'view_mouse3'", BeatMouseView.class);
    target.view_mouse4 = Utils.findRequiredViewAsType(source, R.id.view_mouse4, "field 'view_mouse4'", BeatMouseView.class);
    target.view_mouse5 = Utils.findRequiredViewAsType(source, R.id.view_mouse5, "field 'view_mouse5'", BeatMouseView.class);
    target.view_mouse6 = Utils.findRequiredViewAsType(source, R.id.view_mouse6, "field 'view_mouse6'", BeatMouseView.class);
    target.mCoinGame = Utils.findRequiredViewAsType(source, R.id.coinGameNum, "field 'mCoinGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hammer1, "field 'iv_hammer1' and method 'onClick'");
    target.iv_hammer1 = Utils.castView(view, R.id.iv_hammer1, "field 'iv_hammer1'", ImageView.class);
    hammer1View = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps on a
    // hammer are not all delivered to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hammer2, "field 'iv_hammer2' and method 'onClick'");
    target.iv_hammer2 = Utils.castView(view, R.id.iv_hammer2, "field 'iv_hammer2'", ImageView.class);
    hammer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hammer3, "field 'iv_hammer3' and method 'onClick'");
    target.iv_hammer3 = Utils.castView(view, R.id.iv_hammer3, "field 'iv_hammer3'", ImageView.class);
    hammer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // payCoin and iv_question have no field in the target; only the listener is attached, and the
    // view is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.payCoin, "method 'onClick'");
    payCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a completed unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_mouse1 = null;
    target.view_mouse2 = null;
    target.view_mouse3 = null;
    target.view_mouse4 = null;
    target.view_mouse5 = null;
    target.view_mouse6 = null;
    target.mCoinGame = null;
    target.iv_hammer1 = null;
    target.iv_hammer2 = null;
    target.iv_hammer3 = null;

    // Detaching the listeners drops their references to the target.
    hammer1View.setOnClickListener(null);
    hammer1View = null;
    hammer2View.setOnClickListener(null);
    hammer2View = null;
    hammer3View.setOnClickListener(null);
    hammer3View = null;
    payCoinView.setOnClickListener(null);
    payCoinView = null;
    questionView.setOnClickListener(null);
    questionView = null;

    this.target = null;
  }
}
