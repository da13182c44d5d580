/*
 * Tells VideoMusicSnapActivity that MediaPlayer has finished preparing by calling onPlayerPrepared
 * with the ready player.
 */
package com.dalvotix.bufu.shooting.activity;

import android.media.MediaPlayer;

final class VideoMusicSnapPreparedAdapter implements MediaPlayer.OnPreparedListener {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapPreparedAdapter(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static MediaPlayer.OnPreparedListener create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapPreparedAdapter(activity);
  }

  /**
   * MediaPlayer calls this after prepareAsync completes, which is the point from which start is
   * valid.
   */
  @Override
  public void onPrepared(MediaPlayer player) {
    activity.onPlayerPrepared(player);
  }
}
