package com.dalvotix.bufu.shooting.activity;

final class VideoSnapAction implements rx.c.b_2 {
  private final VideoSnapActivity activity;

  private VideoSnapAction(VideoSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.c.b_2 create(VideoSnapActivity activity) {
    return new VideoSnapAction(activity);
  }

  @Override
  public void a() {
    // Starts the activity's metadata initialisation each time it is invoked.
    activity.onInitMetadata();
  }
}
