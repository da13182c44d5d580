/*
 * Binds and clears the name view of a VideoMusicAdapter.ClearViewHolder for ButterKnife; the
 * holder's constructor runs this through ButterKnife.bind.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class VideoMusicAdapter$ClearViewHolder_ViewBinding<T extends VideoMusicAdapter.ClearViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public VideoMusicAdapter$ClearViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Throws if the row lacks this id or the view is not a TextView; the quoted field name goes
    // into that message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // Fails on a repeated unbind, because the first one clears target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.nameView = null;
    this.target = null;
  }
}
