/*
 * Adapts a DealView animation-end event for a GameNiuView by passing the owner and the finished
 * Animator to GameNiuView.access$7800.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.Animator;

final class GameNiuAnimatorCallbackE implements DealView.AnimationEndListener {
  private final GameNiuView owner;

  private GameNiuAnimatorCallbackE(GameNiuView owner) {
    this.owner = owner;
  }

  public static DealView.AnimationEndListener create(GameNiuView owner) {
    return new GameNiuAnimatorCallbackE(owner);
  }

  @Override
  public void onDealEnd(Animator animator) {
    GameNiuView.access$7800(owner, animator);
  }
}
