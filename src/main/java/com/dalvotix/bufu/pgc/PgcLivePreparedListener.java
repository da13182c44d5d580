/*
 * Relays MediaPlayer's prepared callback to the activity's static onVideoPrepared, along with the
 * held activity and the ready player; instances come only from the static create factory.
 */
package com.dalvotix.bufu.pgc;

import android.media.MediaPlayer;

final class PgcLivePreparedListener implements MediaPlayer.OnPreparedListener {
  private final PgcLiveActivity activity;

  private PgcLivePreparedListener(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static MediaPlayer.OnPreparedListener create(PgcLiveActivity activity) {
    return new PgcLivePreparedListener(activity);
  }

  @Override public void onPrepared(MediaPlayer mp) {
    PgcLiveActivity.onVideoPrepared(activity, mp);
  }
}
