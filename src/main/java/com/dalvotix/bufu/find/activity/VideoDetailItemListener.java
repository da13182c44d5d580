/*
 * Forwards RecyclerView item clicks to VideoDetailActivity.handleItemClick, passing the group,
 * holder, view and position untouched.
 */
package com.dalvotix.bufu.find.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;

final class VideoDetailItemListener implements OnItemClickListener {
  private final VideoDetailActivity activity;

  private VideoDetailItemListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(VideoDetailActivity activity) {
    return new VideoDetailItemListener(activity);
  }

  @Override
  public void onItemClick(ViewGroup group, RecyclerView.ViewHolder holder, View view, int position) {
    // Unlike the recommend item listener, the holder goes through as a plain
    // RecyclerView.ViewHolder, so there is no cast here and any holder type is accepted.
    VideoDetailActivity.handleItemClick(activity, group, holder, view, position);
  }
}
