package com.dalvotix.bufu.shooting.activity;

/**
 * Unlike the VideoEdit and VideoMusicSnap error adapters, this one reports to an activity
 * instance.
 */
final class VideoSnapErrorAdapter implements rx.c.c_2 {
  private final VideoSnapActivity activity;

  private VideoSnapErrorAdapter(VideoSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.c.c_2 create(VideoSnapActivity activity) {
    return new VideoSnapErrorAdapter(activity);
  }

  @Override
  public void a(Object throwable) {
    activity.onInitedError((Throwable) throwable);
  }
}
