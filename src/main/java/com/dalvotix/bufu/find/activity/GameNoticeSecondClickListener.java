/*
 * Routes view clicks to GameNoticeActivity.handleSecondClick rather than handleClick, which lets
 * one activity tell its click sources apart by which handler runs.
 */
package com.dalvotix.bufu.find.activity;

import android.view.View;

final class GameNoticeSecondClickListener implements View.OnClickListener {
  private final GameNoticeActivity activity;

  private GameNoticeSecondClickListener(GameNoticeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GameNoticeActivity activity) {
    return new GameNoticeSecondClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    GameNoticeActivity.handleSecondClick(activity, view);
  }
}
