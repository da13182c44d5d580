package com.dalvotix.bufu.shooting.activity;

final class VideoMusicSnapActionRunnable implements rx.c.b_2 {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapActionRunnable(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.c.b_2 create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapActionRunnable(activity);
  }

  @Override
  public void a() {
    // Asks the activity to submit its runnable each time this is invoked.
    activity.submitRunnable();
  }
}
