/*
 * Forwards view clicks to GameNoticeActivity.handleClick with the captured activity, while
 * GameNoticeSecondClickListener sends its clicks to handleSecondClick instead.
 */
package com.dalvotix.bufu.find.activity;

import android.view.View;

final class GameNoticeClickListener implements View.OnClickListener {
  private final GameNoticeActivity activity;

  private GameNoticeClickListener(GameNoticeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GameNoticeActivity activity) {
    return new GameNoticeClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    GameNoticeActivity.handleClick(activity, view);
  }
}
