/*
 * Back button handler for the works picker that leaves the closing decision to
 * SelectWorksActivity.dismissOrFinish, so no result is set here.
 */
package com.dalvotix.bufu.find.activity;

import android.view.View;

/**
 * Closes SelectWorksActivity without choosing a work.
 */
final class SelectWorksBackClickListener implements View.OnClickListener {
  private final SelectWorksActivity activity;

  SelectWorksBackClickListener(SelectWorksActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.dismissOrFinish();
  }
}
