/*
 * Hands MediaPlayer error callbacks to the activity's static onVideoError with the held activity
 * and all three arguments, and returns its result to the player as the handled flag.
 */
package com.dalvotix.bufu.pgc;

import android.media.MediaPlayer;

final class PgcLiveErrorListener implements MediaPlayer.OnErrorListener {
  private final PgcLiveActivity activity;

  private PgcLiveErrorListener(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static MediaPlayer.OnErrorListener create(PgcLiveActivity activity) {
    return new PgcLiveErrorListener(activity);
  }

  @Override public boolean onError(MediaPlayer mp, int what, int extra) {
    return PgcLiveActivity.onVideoError(activity, mp, what, extra);
  }
}
