/*
 * Forwards taps on search-result items to VideoMusicSearchActivity.onSearchItemClicked.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;

final class VideoMusicSearchItemClickAdapter implements OnItemClickListener {
  private final VideoMusicSearchActivity activity;

  private VideoMusicSearchItemClickAdapter(VideoMusicSearchActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(VideoMusicSearchActivity activity) {
    return new VideoMusicSearchItemClickAdapter(activity);
  }

  /**
   * The holder is not cast, and parent, view and position pass through untouched, so the activity
   * must work out which item was hit from position or holder.
   */
  @Override
  public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
    activity.onSearchItemClicked(parent, holder, view, position);
  }
}
