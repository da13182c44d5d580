/*
 * Turns a click on the builder's cancel button into a call to its negativeListener, with
 * DialogInterface.BUTTON_NEGATIVE as the button id.
 */
package com.dalvotix.bufu.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * Reads builder.dialog at click time, so it follows the latest create.
 */
final class NegativeClickListener implements View.OnClickListener {
  private final CustomDialog.CustomDialogBuilder builder;

  private NegativeClickListener(CustomDialog.CustomDialogBuilder builder) {
    this.builder = builder;
  }

  public static View.OnClickListener create(CustomDialog.CustomDialogBuilder builder) {
    return new NegativeClickListener(builder);
  }

  public void onClick(View view) {
       // negativeListener is read on every click. create() attaches this handler only when that
       // listener was non-null.
       builder.negativeListener.onClick(builder.dialog, DialogInterface.BUTTON_NEGATIVE);
  }
}
