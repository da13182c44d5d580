/*
 * Adapts item clicks in a ChannelFragment's list to the shared ItemClickListener interface. Every
 * click, with its parent, holder, view and position, goes to ChannelFragment's static
 * handleItemClick together with the stored fragment.
 */
package com.dalvotix.bufu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.ItemClickListener;

final class ChannelItemClickListener implements ItemClickListener {

  private final ChannelFragment fragment;

  private ChannelItemClickListener(ChannelFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance.
   */
  public static ItemClickListener create(ChannelFragment fragment) {
    return new ChannelItemClickListener(fragment);
  }

  @Override
  public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
    ChannelFragment.handleItemClick(fragment, parent, holder, view, position);
  }
}
