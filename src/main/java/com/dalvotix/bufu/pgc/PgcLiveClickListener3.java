/*
 * Routes each click into the activity's vote method along with the clicked view; the constructor
 * is private, so instances come only from create.
 */
package com.dalvotix.bufu.pgc;

import android.view.View;
import android.view.View.OnClickListener;

final class PgcLiveClickListener3 implements OnClickListener {
  private final PgcLiveActivity activity;

  private PgcLiveClickListener3(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static OnClickListener create(PgcLiveActivity activity) {
    return new PgcLiveClickListener3(activity);
  }

  @Override public void onClick(View view) {
    activity.vote(view);
  }
}
