package com.dalvotix.bufu.shooting.activity;

final class VideoMusicSnapStringAdapter implements rx.c.c_2 {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapStringAdapter(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.c.c_2 create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapStringAdapter(activity);
  }

  @Override
  public void a(Object value) {
    // Casts the value to String; a non-String value throws ClassCastException, while null passes
    // through.
    activity.onInitedFrame((String) value);
  }
}
