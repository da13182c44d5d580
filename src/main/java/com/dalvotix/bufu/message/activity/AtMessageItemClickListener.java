/*
 * Turns item clicks in an AdapterView into calls to AtMessageActivity's static item handler,
 * passing along the parent, row view, position and id unchanged.
 */
package com.dalvotix.bufu.message.activity;

import android.view.View;
import android.widget.AdapterView;

final class AtMessageItemClickListener implements AdapterView.OnItemClickListener {
  private final AtMessageActivity activity;

  private AtMessageItemClickListener(final AtMessageActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener bound to the given activity; the listener keeps a strong
   * reference to it.
   */
  public static AdapterView.OnItemClickListener create(final AtMessageActivity activity) {
    return new AtMessageItemClickListener(activity);
  }

  @Override
  public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
    AtMessageActivity.handleItemClick(activity, parent, view, position, id);
  }
}
