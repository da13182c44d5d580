/*
 * Rx error callback that casts the emitted object to Throwable and hands it to the static
 * VideoEditActivity.onExtractMetadataError.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoEditErrorAdapter implements rx.functions.Action1 {
  /**
   * No activity reference is held, so a single shared instance serves every subscription.
   */
  private static final VideoEditErrorAdapter INSTANCE = new VideoEditErrorAdapter();

  private VideoEditErrorAdapter() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    VideoEditActivity.onExtractMetadataError((Throwable) throwable);
  }
}
