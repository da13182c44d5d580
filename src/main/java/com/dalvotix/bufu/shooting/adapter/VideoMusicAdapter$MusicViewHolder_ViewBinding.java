/*
 * Binds and clears the song, singer, play and arrow views of a VideoMusicAdapter.MusicViewHolder
 * for ButterKnife. The two text views are checked to be TextViews; play and arrow are plain Views,
 * so only their presence is checked.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class VideoMusicAdapter$MusicViewHolder_ViewBinding<T extends VideoMusicAdapter.MusicViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public VideoMusicAdapter$MusicViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    target.songView = Utils.findRequiredViewAsType(source, R.id.song, "field 'songView'", TextView.class);
    target.singerView = Utils.findRequiredViewAsType(source, R.id.singer, "field 'singerView'", TextView.class);
    // There is no type check here, because the fields are declared as View.
    target.playView = Utils.findRequiredView(source, R.id.play, "field 'playView'");
    target.arrowView = Utils.findRequiredView(source, R.id.arrow, "field 'arrowView'");
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // Reached only when unbind is called again after the bindings were cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.songView = null;
    target.singerView = null;
    target.playView = null;
    target.arrowView = null;
    this.target = null;
  }
}
