/*
 * Forwards RecyclerView item clicks to VideoEditActivity.onBitmapItemClicked with the parent,
 * holder, view and position unchanged.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;

final class VideoEditItemClickAdapter implements OnItemClickListener {
  private final VideoEditActivity activity;

  private VideoEditItemClickAdapter(VideoEditActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(VideoEditActivity activity) {
    return new VideoEditItemClickAdapter(activity);
  }

  /**
   * Unlike the cover listener, the holder is not cast here, so whatever ViewHolder type the list
   * supplies reaches the activity as it is.
   */
  @Override
  public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
    activity.onBitmapItemClicked(parent, holder, view, position);
  }
}
