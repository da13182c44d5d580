/*
 * Links a LiveOfficialProgressBar with a TextView. Each progress change reported through the bar's
 * ProgressListener interface goes to PkLiveFooter.OfficialView.access$4400, together with the bar,
 * the text view and the new value.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.widget.TextView;

final class OfficialProgressTextListener implements LiveOfficialProgressBar.ProgressListener {
  private final LiveOfficialProgressBar bar;

  private final TextView text;

  private OfficialProgressTextListener(LiveOfficialProgressBar bar, TextView text) {
    this.bar = bar;
    this.text = text;
  }

  public static LiveOfficialProgressBar.ProgressListener create(LiveOfficialProgressBar bar,
      TextView text) {
    return new OfficialProgressTextListener(bar, text);
  }

  @Override public void onProgressChanged(int progress) {
    PkLiveFooter.OfficialView.access$4400(bar, text, progress);
  }
}
