/*
 * Adapts the app's OnItemClickListener for RecyclerView holders into a call to
 * MyspaceVideoListActivity.onItemChildClick. The container, view holder, clicked child view and
 * adapter position are passed on unchanged, so the activity can tell which row and which child was
 * tapped.
 */
package com.dalvotix.bufu.space.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;

final class MyspaceVideoItemListener implements OnItemClickListener<RecyclerView.ViewHolder> {
  private final MyspaceVideoListActivity activity;

  private MyspaceVideoItemListener(MyspaceVideoListActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener<RecyclerView.ViewHolder> create(MyspaceVideoListActivity activity) {
    return new MyspaceVideoItemListener(activity);
  }

  @Override
  public void onItemClick(ViewGroup gridView, RecyclerView.ViewHolder vh, View view, int position) {
    activity.onItemChildClick(gridView, vh, view, position);
  }
}
