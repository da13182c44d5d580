package com.dalvotix.bufu.pgc;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The share button opens the share dialog of the live. Passes the click to PgcLiveActivity.onShareClick.
 */
final class PgcShareClickListener implements OnClickListener {
  private final PgcLiveActivity activity;

  private PgcShareClickListener(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static OnClickListener create(PgcLiveActivity activity) {
    return new PgcShareClickListener(activity);
  }

  @Override public void onClick(View view) {
    PgcLiveActivity.onShareClick(activity, view);
  }
}
