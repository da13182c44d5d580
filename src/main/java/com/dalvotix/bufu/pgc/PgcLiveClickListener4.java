/*
 * Routes each click into the activity's closeOrder method with the clicked view; the constructor
 * is private, so create is the only way to build one.
 */
package com.dalvotix.bufu.pgc;

import android.view.View;
import android.view.View.OnClickListener;

final class PgcLiveClickListener4 implements OnClickListener {
  private final PgcLiveActivity activity;

  private PgcLiveClickListener4(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static OnClickListener create(PgcLiveActivity activity) {
    return new PgcLiveClickListener4(activity);
  }

  @Override public void onClick(View view) {
    activity.closeOrder(view);
  }
}
