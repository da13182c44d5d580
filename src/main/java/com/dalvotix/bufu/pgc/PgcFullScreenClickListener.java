package com.dalvotix.bufu.pgc;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The full screen button switches the video between full screen and its normal place. Passes the click to PgcLiveActivity.onFullScreenClick.
 */
final class PgcFullScreenClickListener implements OnClickListener {
  private final PgcLiveActivity activity;

  private PgcFullScreenClickListener(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static OnClickListener create(PgcLiveActivity activity) {
    return new PgcFullScreenClickListener(activity);
  }

  @Override public void onClick(View view) {
    PgcLiveActivity.onFullScreenClick(activity, view);
  }
}
