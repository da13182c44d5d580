/*
 * Rx no-argument action that plays a path fixed at creation by calling
 * VideoSnapActivity.onPlayPath.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoSnapPathAction implements rx.functions.Action0 {
  private final VideoSnapActivity activity;

  /**
   * Set once, so every time this action runs it passes the same path, and a different path needs a
   * new instance.
   */
  private final String path;

  private VideoSnapPathAction(VideoSnapActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }

  public static rx.functions.Action0 create(VideoSnapActivity activity, String path) {
    return new VideoSnapPathAction(activity, path);
  }

  @Override
  public void call() {
    activity.onPlayPath(path);
  }
}
