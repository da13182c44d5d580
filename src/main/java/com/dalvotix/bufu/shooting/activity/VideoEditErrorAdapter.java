package com.dalvotix.bufu.shooting.activity;

/**
 * Stateless, so one shared instance is reused; errors go to a static handler.
 */
final class VideoEditErrorAdapter implements rx.c.c_2 {
  private static final VideoEditErrorAdapter INSTANCE = new VideoEditErrorAdapter();

  private VideoEditErrorAdapter() {
  }

  public static rx.c.c_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void a(Object throwable) {
    VideoEditActivity.onExtractMetadataError((Throwable) throwable);
  }
}
