/*
 * Adapts a DealView animation-end event for a GameNiuView by passing the owner and the finished
 * Animator to GameNiuView.access$7500.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.Animator;

final class GameNiuAnimatorCallbackB implements DealView.AnimationEndListener {
  private final GameNiuView owner;

  private GameNiuAnimatorCallbackB(GameNiuView owner) {
    this.owner = owner;
  }

  public static DealView.AnimationEndListener create(GameNiuView owner) {
    return new GameNiuAnimatorCallbackB(owner);
  }

  @Override
  public void onDealEnd(Animator animator) {
    GameNiuView.access$7500(owner, animator);
  }
}
