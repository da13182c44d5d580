/*
 * Sends click events from any view it is attached to, together with the owning LiveMainView, to
 * LiveMainView.access$7200.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.view.View;

final class LiveMainViewClickListener implements View.OnClickListener {
  private final LiveMainView owner;

  private LiveMainViewClickListener(LiveMainView owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(LiveMainView owner) {
    return new LiveMainViewClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    LiveMainView.access$7200(owner, view);
  }
}
