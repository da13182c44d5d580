/*
 * Fills and clears the four view fields of LiveEffectDialog. The dialog's ButterKnife.bind call
 * creates it, and unbind may be called once; a second call throws IllegalStateException.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class LiveEffectDialog_ViewBinding<T extends LiveEffectDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LiveEffectDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The close view is fetched without a type check because its field is a plain View. The other
    // three must be a SeekBar or RecyclerView, or the lookup throws.
    target.mCloseView = Utils.findRequiredView(source, R.id.close, "field 'mCloseView'");
    target.mAccompanyView = Utils.findRequiredViewAsType(source, R.id.accompany, "field 'mAccompanyView'", SeekBar.class);
    target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.voice, "field 'mVoiceView'", SeekBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseView = null;
    target.mAccompanyView = null;
    target.mVoiceView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
