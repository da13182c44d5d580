/*
 * Wires the four child views of an AllMusicAdapter row into its ViewHolder fields by resource id,
 * and unbind clears them again; the constructor binds, then unbind may run once.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class AllMusicAdapter$ViewHolder_ViewBinding<T extends AllMusicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllMusicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the id, so after construction every
    // field is non-null.
    target.songView = Utils.findRequiredViewAsType(source, R.id.song, "field 'songView'", TextView.class);
    target.singerView = Utils.findRequiredViewAsType(source, R.id.singer, "field 'singerView'", TextView.class);
    target.playView = Utils.findRequiredView(source, R.id.play, "field 'playView'");
    target.arrowView = Utils.findRequiredView(source, R.id.arrow, "field 'arrowView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.songView = null;
    target.singerView = null;
    target.playView = null;
    target.arrowView = null;

    this.target = null;
  }
}
