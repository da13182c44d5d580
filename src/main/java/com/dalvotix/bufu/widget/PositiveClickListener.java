package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * Reads builder.dialog at click time, so it follows the latest create. -1 is
 * DialogInterface.BUTTON_POSITIVE.
 */
final class PositiveClickListener implements View.OnClickListener {
  private final CustomDialog.CustomDialogBuilder builder;

  private PositiveClickListener(CustomDialog.CustomDialogBuilder builder) {
    this.builder = builder;
  }

  public static View.OnClickListener create(CustomDialog.CustomDialogBuilder builder) {
    return new PositiveClickListener(builder);
  }

  public void onClick(View view) {
       builder.positiveListener.onClick(builder.dialog, -1);
  }
}
