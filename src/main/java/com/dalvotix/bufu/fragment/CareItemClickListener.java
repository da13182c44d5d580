/*
 * Adapts item clicks in a CareFragment's list to the shared ItemClickListener interface. Every
 * click, with its parent, holder, view and position, goes to CareFragment's static handleItemClick
 * together with the stored fragment.
 */
package com.dalvotix.bufu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.ItemClickListener;

final class CareItemClickListener implements ItemClickListener {

  private final CareFragment fragment;

  private CareItemClickListener(CareFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance.
   */
  public static ItemClickListener create(CareFragment fragment) {
    return new CareItemClickListener(fragment);
  }

  @Override
  public void onItemClick(ViewGroup parant, RecyclerView.ViewHolder holder, View view, int position) {
    CareFragment.handleItemClick(fragment, parant, holder, view, position);
  }
}
