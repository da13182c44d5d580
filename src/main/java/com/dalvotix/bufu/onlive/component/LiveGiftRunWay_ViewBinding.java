/*
 * ButterKnife binding for LiveGiftRunWay: on construction it finds the four child views by id and
 * assigns them to the target's fields, and unbind sets those fields back to null.
 */
package com.dalvotix.bufu.onlive.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class LiveGiftRunWay_ViewBinding<T extends LiveGiftRunWay> implements Unbinder {
  protected T target;

  @UiThread
  public LiveGiftRunWay_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, using the
    // quoted field name in the message.
    target.mGiverHead = Utils.findRequiredViewAsType(source, R.id.giver_head, "field 'mGiverHead'", HeaderView.class);
    target.mGiverName = Utils.findRequiredViewAsType(source, R.id.giver_name, "field 'mGiverName'", TextView.class);
    target.mGiftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'mGiftName'", TextView.class);
    target.mGiftImgView = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'mGiftImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGiverHead = null;
    target.mGiverName = null;
    target.mGiftName = null;
    target.mGiftImgView = null;

    this.target = null;
  }
}
