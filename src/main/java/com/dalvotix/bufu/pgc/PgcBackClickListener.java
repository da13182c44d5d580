package com.dalvotix.bufu.pgc;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The back button leaves full screen, or else closes the screen. Passes the click to PgcLiveActivity.onBackClick.
 */
final class PgcBackClickListener implements OnClickListener {
  private final PgcLiveActivity activity;

  private PgcBackClickListener(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static OnClickListener create(PgcLiveActivity activity) {
    return new PgcBackClickListener(activity);
  }

  @Override public void onClick(View view) {
    PgcLiveActivity.onBackClick(activity, view);
  }
}
