package com.dalvotix.bufu.shooting.activity;

/**
 * Tells the activity its player has started; holds no state besides the activity.
 */
final class VideoEditStartAction implements rx.c.b_2 {
  private final VideoEditActivity activity;

  private VideoEditStartAction(VideoEditActivity activity) {
    this.activity = activity;
  }

  public static rx.c.b_2 create(VideoEditActivity activity) {
    return new VideoEditStartAction(activity);
  }

  @Override
  public void a() {
    activity.onPlayerStarted();
  }
}
