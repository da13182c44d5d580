package com.dalvotix.bufu.shooting.activity;

/**
 * Stateless shared instance; the error goes to a static handler, not to an activity instance.
 */
final class VideoMusicSnapErrorAdapter implements rx.c.c_2 {
  private static final VideoMusicSnapErrorAdapter INSTANCE =
      new VideoMusicSnapErrorAdapter();

  private VideoMusicSnapErrorAdapter() {
  }

  public static rx.c.c_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void a(Object throwable) {
    VideoMusicSnapActivity.onInitedError((Throwable) throwable);
  }
}
