/*
 * Binds the two row FrameLayouts of a LiveDanmakuView to mLayout1 and mLayout2 by id, throwing if
 * either is missing or of another type.
 */
package com.dalvotix.bufu.onlive.component.danmaku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class LiveDanmakuView_ViewBinding<T extends LiveDanmakuView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveDanmakuView_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'mLayout1'", FrameLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'mLayout2'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls both rows and the target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout1 = null;
    target.mLayout2 = null;

    this.target = null;
  }
}
