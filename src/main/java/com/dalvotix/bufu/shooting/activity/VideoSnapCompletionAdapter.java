/*
 * Forwards MediaPlayer playback completion to VideoSnapActivity.onPlayCompleted and hands over the
 * player that finished.
 */
package com.dalvotix.bufu.shooting.activity;

import android.media.MediaPlayer;

final class VideoSnapCompletionAdapter implements MediaPlayer.OnCompletionListener {
  private final VideoSnapActivity activity;

  private VideoSnapCompletionAdapter(VideoSnapActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory only, because the constructor is private.
   */
  public static MediaPlayer.OnCompletionListener create(VideoSnapActivity activity) {
    return new VideoSnapCompletionAdapter(activity);
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    activity.onPlayCompleted(player);
  }
}
