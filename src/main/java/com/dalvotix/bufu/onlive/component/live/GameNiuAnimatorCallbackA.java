/*
 * Adapts a DealView animation-end event for a GameNiuView by passing the owner and the finished
 * Animator to GameNiuView.access$7400.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.Animator;

final class GameNiuAnimatorCallbackA implements DealView.AnimationEndListener {
  private final GameNiuView owner;

  private GameNiuAnimatorCallbackA(GameNiuView owner) {
    this.owner = owner;
  }

  public static DealView.AnimationEndListener create(GameNiuView owner) {
    return new GameNiuAnimatorCallbackA(owner);
  }

  @Override
  public void onDealEnd(Animator animator) {
    GameNiuView.access$7400(owner, animator);
  }
}
