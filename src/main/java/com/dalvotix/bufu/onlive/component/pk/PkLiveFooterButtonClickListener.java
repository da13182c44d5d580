/*
 * Click listener that passes its PkLiveFooter and the clicked view to PkLiveFooter.access$7500.
 * PkLiveFooterClickListener has the same shape but targets access$7400.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.view.View;

final class PkLiveFooterButtonClickListener implements View.OnClickListener {
  private final PkLiveFooter footer;

  private PkLiveFooterButtonClickListener(PkLiveFooter footer) {
    this.footer = footer;
  }

  public static View.OnClickListener create(PkLiveFooter footer) {
    return new PkLiveFooterButtonClickListener(footer);
  }

  @Override public void onClick(View v) {
    PkLiveFooter.access$7500(footer, v);
  }
}
