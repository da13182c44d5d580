/*
 * Forwards each click on the view it is attached to into the activity's news method, passing the
 * clicked view; create is the only way to build one.
 */
package com.dalvotix.bufu.pgc;

import android.view.View;
import android.view.View.OnClickListener;

final class PgcLiveClickListener1 implements OnClickListener {
  private final PgcLiveActivity activity;

  private PgcLiveClickListener1(PgcLiveActivity activity) {
    this.activity = activity;
  }

  public static OnClickListener create(PgcLiveActivity activity) {
    return new PgcLiveClickListener1(activity);
  }

  @Override public void onClick(View view) {
    activity.news(view);
  }
}
