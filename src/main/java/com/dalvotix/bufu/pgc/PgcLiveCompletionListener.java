/*
 * Passes MediaPlayer's completion callback to the activity's static onVideoCompletion, along with
 * the held activity and the player that finished; instances come only from create.
 */
package com.dalvotix.bufu.pgc;

import android.media.MediaPlayer;

final class PgcLiveCompletionListener implements MediaPlayer.OnCompletionListener {
  private final PgcLiveActivity activity;

  private PgcLiveCompletionListener(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static MediaPlayer.OnCompletionListener create(PgcLiveActivity activity) {
    return new PgcLiveCompletionListener(activity);
  }

  @Override public void onCompletion(MediaPlayer mp) {
    PgcLiveActivity.onVideoCompletion(activity, mp);
  }
}
