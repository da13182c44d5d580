/*
 * Relays RecyclerView item clicks to ChoiceMoreActivity.handleItemClick, passing the group,
 * holder, view and position unchanged along with the activity captured at creation.
 */
package com.dalvotix.bufu.find.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;

final class ChoiceMoreItemListener implements OnItemClickListener {
  private final ChoiceMoreActivity activity;

  private ChoiceMoreItemListener(ChoiceMoreActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to build the listener, and each
   * call returns a new instance.
   */
  public static OnItemClickListener create(ChoiceMoreActivity activity) {
    return new ChoiceMoreItemListener(activity);
  }

  @Override
  public void onItemClick(ViewGroup group, RecyclerView.ViewHolder holder, View view, int position) {
    ChoiceMoreActivity.handleItemClick(activity, group, holder, view, position);
  }
}
