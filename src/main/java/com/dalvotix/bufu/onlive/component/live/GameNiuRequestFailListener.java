/*
 * Routes a failed HTTP request's error code and message, together with the owning GameNiuView, to
 * GameNiuView.access$8000.
 */
package com.dalvotix.bufu.onlive.component.live;

import com.dalvotix.bufu.http.OnRequestFailListener;

final class GameNiuRequestFailListener implements OnRequestFailListener {
  private final GameNiuView owner;

  private GameNiuRequestFailListener(GameNiuView owner) {
    this.owner = owner;
  }

  public static OnRequestFailListener create(GameNiuView owner) {
    return new GameNiuRequestFailListener(owner);
  }

  @Override
  public void onError(int code, String message) {
    GameNiuView.access$8000(owner, code, message);
  }
}
