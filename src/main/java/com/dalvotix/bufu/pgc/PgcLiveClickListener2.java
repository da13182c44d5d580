/*
 * Forwards each click to the activity's closeGift method with the clicked view; the private
 * constructor means instances come only from the static create factory.
 */
package com.dalvotix.bufu.pgc;

import android.view.View;
import android.view.View.OnClickListener;

final class PgcLiveClickListener2 implements OnClickListener {
  private final PgcLiveActivity activity;

  private PgcLiveClickListener2(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static OnClickListener create(PgcLiveActivity activity) {
    return new PgcLiveClickListener2(activity);
  }

  @Override public void onClick(View view) {
    activity.closeGift(view);
  }
}
