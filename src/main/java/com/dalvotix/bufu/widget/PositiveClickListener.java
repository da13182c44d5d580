/*
 * Turns a click on the builder's OK button into a call to its positiveListener, with
 * DialogInterface.BUTTON_POSITIVE as the button id.
 */
package com.dalvotix.bufu.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * Reads builder.dialog at click time, so it follows the latest create.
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
       // positiveListener is read on every click. create() attaches this handler only when that
       // listener was non-null.
       builder.positiveListener.onClick(builder.dialog, DialogInterface.BUTTON_POSITIVE);
  }
}
