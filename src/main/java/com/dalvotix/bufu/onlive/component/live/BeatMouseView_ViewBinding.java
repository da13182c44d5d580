/*
 * Binds BeatMouseView's views. The constructor looks up each of the six ids in the source view and
 * stores the typed view in the matching package-private field; unbind nulls them again.
 * findRequiredViewAsType uses the given field description when it reports a view that is missing
 * or of the wrong type.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class BeatMouseView_ViewBinding<T extends BeatMouseView> implements Unbinder {
  protected T target;

  @UiThread
  public BeatMouseView_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.iv_mouse_img = Utils.findRequiredViewAsType(source, R.id.iv_mouse_img, "field 'iv_mouse_img'", ImageView.class);
    target.fl_mouse = Utils.findRequiredViewAsType(source, R.id.fl_mouse, "field 'fl_mouse'", FrameLayout.class);
    target.iv_mouse_house = Utils.findRequiredViewAsType(source, R.id.iv_mouse_house, "field 'iv_mouse_house'", ImageView.class);
    target.iv_hammer = Utils.findRequiredViewAsType(source, R.id.iv_hammer, "field 'iv_hammer'", ImageView.class);
    target.iv_win = Utils.findRequiredViewAsType(source, R.id.iv_win, "field 'iv_win'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_times = null;
    target.iv_mouse_img = null;
    target.fl_mouse = null;
    target.iv_mouse_house = null;
    target.iv_hammer = null;
    target.iv_win = null;

    this.target = null;
  }
}
