package com.dalvotix.bufu.shooting.activity;

/**
 * Counterpart of VideoEditStartAction; reports the player stopping.
 */
final class VideoEditStopAction implements rx.c.b_2 {
  private final VideoEditActivity activity;

  private VideoEditStopAction(VideoEditActivity activity) {
    this.activity = activity;
  }

  public static rx.c.b_2 create(VideoEditActivity activity) {
    return new VideoEditStopAction(activity);
  }

  @Override
  public void a() {
    activity.onPlayerStopped();
  }
}
