/*
 * Binds and clears the name view of a VideoMusicAdapter.HistoryViewHolder for ButterKnife; the
 * holder's ButterKnife.bind call invokes this constructor.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class VideoMusicAdapter$HistoryViewHolder_ViewBinding<T extends VideoMusicAdapter.HistoryViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public VideoMusicAdapter$HistoryViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // The lookup throws if the id is absent or the view is not a TextView, quoting the field name
    // in the error.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // Only a second unbind, after target was cleared, reaches this throw.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.nameView = null;
    this.target = null;
  }
}
