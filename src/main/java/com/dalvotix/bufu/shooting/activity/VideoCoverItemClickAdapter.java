/*
 * Relays RecyclerView item clicks to VideoCoverActivity.onCoverItemClicked and narrows the holder
 * to CoverAdapter.CoverViewHolder along the way.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.shooting.adapter.CoverAdapter;

final class VideoCoverItemClickAdapter implements OnItemClickListener {
  private final VideoCoverActivity activity;

  private VideoCoverItemClickAdapter(VideoCoverActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(VideoCoverActivity activity) {
    return new VideoCoverItemClickAdapter(activity);
  }

  /**
   * The cast assumes the list is backed by CoverAdapter. A holder of any other type throws
   * ClassCastException here, before the activity is reached, while a null holder passes through as
   * null.
   */
  @Override
  public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
    activity.onCoverItemClicked(parent, (CoverAdapter.CoverViewHolder) holder, view, position);
  }
}
