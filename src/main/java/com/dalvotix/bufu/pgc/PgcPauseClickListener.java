package com.dalvotix.bufu.pgc;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The pause button pauses, resumes or restarts the video by the play mode and state. Passes the click to PgcLiveActivity.onPauseClick.
 */
final class PgcPauseClickListener implements OnClickListener {
  private final PgcLiveActivity activity;

  private PgcPauseClickListener(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static OnClickListener create(PgcLiveActivity activity) {
    return new PgcPauseClickListener(activity);
  }

  @Override public void onClick(View view) {
    PgcLiveActivity.onPauseClick(activity, view);
  }
}
