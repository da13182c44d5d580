/*
 * Holds a LeftLightView, an AnimationDrawable, the ImageView showing it, a repeat count and an end
 * view. When a DelayedRunner later fires the callback, all five go unchanged to
 * PkLiveHeader.LeftLightView.access$4400.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LeftLightAnimationCallback implements DelayedRunner.Callback {
  private final PkLiveHeader.LeftLightView lightView;

  private final AnimationDrawable drawable;

  private final ImageView image;

  private final int repeatCount;

  private final View endView;

  private LeftLightAnimationCallback(PkLiveHeader.LeftLightView lightView, AnimationDrawable drawable,
      ImageView image, int repeatCount, View endView) {
    this.lightView = lightView;
    this.drawable = drawable;
    this.image = image;
    this.repeatCount = repeatCount;
    this.endView = endView;
  }

  public static DelayedRunner.Callback create(PkLiveHeader.LeftLightView lightView, AnimationDrawable drawable,
      ImageView image, int repeatCount, View endView) {
    return new LeftLightAnimationCallback(lightView, drawable, image, repeatCount, endView);
  }

  /**
   * Every value is fixed when the callback is built. To run with another repeat count or end view,
   * build a new callback through create rather than reusing this one.
   */
  @Override public void run() {
    PkLiveHeader.LeftLightView.access$4400(lightView, drawable, image, repeatCount, endView);
  }
}
