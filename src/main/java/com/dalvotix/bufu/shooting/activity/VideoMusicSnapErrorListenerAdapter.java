/*
 * Relays MediaPlayer errors to VideoMusicSnapActivity.onPlayerError together with the what and
 * extra codes.
 */
package com.dalvotix.bufu.shooting.activity;

import android.media.MediaPlayer;

final class VideoMusicSnapErrorListenerAdapter implements MediaPlayer.OnErrorListener {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapErrorListenerAdapter(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static MediaPlayer.OnErrorListener create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapErrorListenerAdapter(activity);
  }

  /**
   * Returns the activity's answer to MediaPlayer. Under the Android contract, false makes the
   * player go on to call its completion listener, so the activity's return value decides that.
   */
  @Override
  public boolean onError(MediaPlayer player, int what, int extra) {
    return activity.onPlayerError(player, what, extra);
  }
}
