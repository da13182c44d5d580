/*
 * Adapts item clicks in a LiveFragment's list to the shared ItemClickListener interface. Every
 * click, with its parent, holder, view and position, goes to LiveFragment's static handleItemClick
 * together with the stored fragment.
 */
package com.dalvotix.bufu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.ItemClickListener;

final class LiveItemClickListener implements ItemClickListener {

  private final LiveFragment fragment;

  private LiveItemClickListener(LiveFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance.
   */
  public static ItemClickListener create(LiveFragment fragment) {
    return new LiveItemClickListener(fragment);
  }

  @Override
  public void onItemClick(ViewGroup parant, RecyclerView.ViewHolder holder, View view, int position) {
    LiveFragment.handleItemClick(fragment, parant, holder, view, position);
  }
}
