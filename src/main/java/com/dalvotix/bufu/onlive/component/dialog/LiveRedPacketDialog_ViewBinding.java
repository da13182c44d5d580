/*
 * Finds each bound view of the dialog in the source view, assigns it to the dialog's fields, and
 * routes clicks on the button and the cancel icon to the dialog's onClick. The two clickable views
 * are also kept here so that unbind can detach their listeners after it clears the dialog's
 * fields.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.playPng.PlayPngSurfaceView;

public class LiveRedPacketDialog_ViewBinding<T extends LiveRedPacketDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View btnView;

  private View cancelView;

  @UiThread
  public LiveRedPacketDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mPlayerView'", PlayPngSurfaceView.class);
    target.mImgView = Utils.findRequiredView(source, R.id.redPacket, "field 'mImgView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnView' and method 'onClick'");
    target.mBtnView = view;
    btnView = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    // The cancel view is type-checked as an ImageView before it is assigned.
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlayerView = null;
    target.mImgView = null;
    target.mBtnView = null;
    target.mTextView = null;
    target.mCancel = null;

    btnView.setOnClickListener(null);
    btnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
