/*
 * Binds VideoSpecialHead's player view and back button by id, throwing if either is missing or of
 * the wrong class. unbind nulls both fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.video.NiceVideoPlayer;

public class VideoSpecialHead_ViewBinding<T extends VideoSpecialHead> implements Unbinder {
  protected T target;

  @UiThread
  public VideoSpecialHead_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoPlay = Utils.findRequiredViewAsType(source, R.id.videoPlay, "field 'mVideoPlay'", NiceVideoPlayer.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPlay = null;
    target.mBack = null;

    // Clearing the target marks these bindings as released.
    this.target = null;
  }
}
