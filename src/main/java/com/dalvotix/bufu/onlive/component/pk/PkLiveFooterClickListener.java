/*
 * Click listener that passes its PkLiveFooter and the clicked view to PkLiveFooter.access$7400.
 * Every click goes there, whichever view was clicked.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.view.View;

final class PkLiveFooterClickListener implements View.OnClickListener {
  private final PkLiveFooter footer;

  private PkLiveFooterClickListener(PkLiveFooter footer) {
    this.footer = footer;
  }

  public static View.OnClickListener create(PkLiveFooter footer) {
    return new PkLiveFooterClickListener(footer);
  }

  @Override
  public void onClick(View v) {
    PkLiveFooter.access$7400(footer, v);
  }
}
