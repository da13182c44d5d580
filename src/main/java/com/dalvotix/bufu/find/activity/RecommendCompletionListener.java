/*
 * When a MediaPlayer reports that playback has completed, hands the player and the captured
 * activity to RecommendActivity.handleCompletion; the listener keeps no state beyond that activity
 * reference.
 */
package com.dalvotix.bufu.find.activity;

import android.media.MediaPlayer;

final class RecommendCompletionListener implements MediaPlayer.OnCompletionListener {
  private final RecommendActivity activity;

  private RecommendCompletionListener(RecommendActivity activity) {
    this.activity = activity;
  }

  public static MediaPlayer.OnCompletionListener create(RecommendActivity activity) {
    return new RecommendCompletionListener(activity);
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    RecommendActivity.handleCompletion(activity, player);
  }
}
