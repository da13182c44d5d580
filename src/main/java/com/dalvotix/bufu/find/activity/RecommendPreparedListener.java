/*
 * Once a MediaPlayer reports that it is prepared, forwards that player and the activity captured
 * at creation to RecommendActivity.handlePrepared, keeping no other state.
 */
package com.dalvotix.bufu.find.activity;

import android.media.MediaPlayer;

final class RecommendPreparedListener implements MediaPlayer.OnPreparedListener {
  private final RecommendActivity activity;

  private RecommendPreparedListener(RecommendActivity activity) {
    this.activity = activity;
  }

  public static MediaPlayer.OnPreparedListener create(RecommendActivity activity) {
    return new RecommendPreparedListener(activity);
  }

  @Override
  public void onPrepared(MediaPlayer player) {
    RecommendActivity.handlePrepared(activity, player);
  }
}
