/*
 * Relays the AnimatedPlayerView no-argument event to the owning LiveMainView through
 * LiveMainView.access$7300.
 */
package com.dalvotix.bufu.onlive.component.live;

import com.dalvotix.bufu.onlive.component.player.AnimatedPlayerView;

final class LiveMainViewCallback implements AnimatedPlayerView.Callback {
  private final LiveMainView owner;

  private LiveMainViewCallback(LiveMainView owner) {
    this.owner = owner;
  }

  public static AnimatedPlayerView.Callback create(LiveMainView owner) {
    return new LiveMainViewCallback(owner);
  }

  @Override
  public void onEvent() {
    LiveMainView.access$7300(owner);
  }
}
