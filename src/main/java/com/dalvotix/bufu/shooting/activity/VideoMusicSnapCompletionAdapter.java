/*
 * Forwards MediaPlayer playback completion to VideoMusicSnapActivity.onPlaybackCompleted and
 * passes along the finished player, so the activity knows which instance ended.
 */
package com.dalvotix.bufu.shooting.activity;

import android.media.MediaPlayer;

final class VideoMusicSnapCompletionAdapter implements MediaPlayer.OnCompletionListener {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapCompletionAdapter(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory only, because the constructor is private.
   */
  public static MediaPlayer.OnCompletionListener create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapCompletionAdapter(activity);
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    activity.onPlaybackCompleted(player);
  }
}
