/*
 * Routes every click on a view this listener is attached to into AllMusicActivity.onViewClicked,
 * passing the clicked view unchanged.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

final class AllMusicClickAdapter implements View.OnClickListener {
  private final AllMusicActivity activity;

  private AllMusicClickAdapter(AllMusicActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to build one outside the class.
   */
  public static View.OnClickListener create(AllMusicActivity activity) {
    return new AllMusicClickAdapter(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onViewClicked(view);
  }
}
