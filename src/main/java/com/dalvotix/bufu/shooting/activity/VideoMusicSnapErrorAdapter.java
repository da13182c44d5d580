/*
 * Rx error callback that casts the emitted object to Throwable and reports it through the static
 * VideoMusicSnapActivity.onInitedError.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoMusicSnapErrorAdapter implements rx.functions.Action1 {
  /**
   * Holds no activity, so one shared instance is enough for every subscription.
   */
  private static final VideoMusicSnapErrorAdapter INSTANCE =
      new VideoMusicSnapErrorAdapter();

  private VideoMusicSnapErrorAdapter() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    VideoMusicSnapActivity.onInitedError((Throwable) throwable);
  }
}
