/*
 * Adapts a View click into a call to AllMusicActivity.onViewClicked with the clicked view; each
 * instance from create keeps the activity it reports to.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

final class AllMusicClickListener implements View.OnClickListener {
  private final AllMusicActivity activity;

  private AllMusicClickListener(AllMusicActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AllMusicActivity activity) {
    return new AllMusicClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onViewClicked(view);
  }
}
