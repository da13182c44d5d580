/*
 * Adapts item clicks in a ChoiceFragment's list to the shared ItemClickListener interface. Every
 * click, with its parent, holder, view and position, goes to ChoiceFragment's static
 * handleItemClick together with the stored fragment.
 */
package com.dalvotix.bufu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.ItemClickListener;

final class ChoiceItemClickListener implements ItemClickListener {

  private final ChoiceFragment fragment;

  private ChoiceItemClickListener(ChoiceFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance.
   */
  public static ItemClickListener create(ChoiceFragment fragment) {
    return new ChoiceItemClickListener(fragment);
  }

  @Override
  public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
    ChoiceFragment.handleItemClick(fragment, parent, holder, view, position);
  }
}
