package com.dalvotix.bufu.shooting.activity;

/**
 * Binds one path at creation; each invocation asks the activity to play that same path.
 */
final class VideoSnapPathAction implements rx.c.b_2 {
  private final VideoSnapActivity activity;

  private final String path;

  private VideoSnapPathAction(VideoSnapActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }

  public static rx.c.b_2 create(VideoSnapActivity activity, String path) {
    return new VideoSnapPathAction(activity, path);
  }

  @Override
  public void a() {
    activity.onPlayPath(path);
  }
}
