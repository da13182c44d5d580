/*
 * Adapts a DealView animation-end event for a GameNiuView by passing the owner and the finished
 * Animator to GameNiuView.access$7700.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.Animator;

final class GameNiuAnimatorCallbackD implements DealView.AnimationEndListener {
  private final GameNiuView owner;

  private GameNiuAnimatorCallbackD(GameNiuView owner) {
    this.owner = owner;
  }

  public static DealView.AnimationEndListener create(GameNiuView owner) {
    return new GameNiuAnimatorCallbackD(owner);
  }

  @Override
  public void onDealEnd(Animator animator) {
    GameNiuView.access$7700(owner, animator);
  }
}
