/*
 * Forwards each view click to ChoiceMoreActivity.handleClick together with the activity this
 * listener was created for, so the click handling itself lives in that static method.
 */
package com.dalvotix.bufu.find.activity;

import android.view.View;

final class ChoiceMoreClickListener implements View.OnClickListener {
  private final ChoiceMoreActivity activity;

  private ChoiceMoreClickListener(ChoiceMoreActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ChoiceMoreActivity activity) {
    return new ChoiceMoreClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    ChoiceMoreActivity.handleClick(activity, view);
  }
}
