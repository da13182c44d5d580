/*
 * Routes a successful HTTP request's result back to a GameNiuView, along with two integers
 * captured when the listener was created. The owner and values are fixed at construction, so each
 * request builds its own listener.
 */
package com.dalvotix.bufu.onlive.component.live;

import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class GameNiuRequestSuccessListener implements OnRequestSuccessListener {
  private final GameNiuView owner;

  private final int firstValue;

  private final int secondValue;

  private GameNiuRequestSuccessListener(GameNiuView owner, int firstValue, int secondValue) {
    this.owner = owner;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }

  public static OnRequestSuccessListener create(GameNiuView owner, int firstValue, int secondValue) {
    return new GameNiuRequestSuccessListener(owner, firstValue, secondValue);
  }

  @Override
  public void onRequestSuccess(Object result) {
    // The cast assumes this request always yields a NullResult; any other result type throws
    // ClassCastException here instead of reaching the owner.
    GameNiuView.access$7900(owner, firstValue, secondValue, (NullResult) result);
  }
}
