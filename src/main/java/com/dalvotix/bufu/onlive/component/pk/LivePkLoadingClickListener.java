/*
 * Click listener that passes the LivePkLoading it was built with, and the clicked view, to
 * LivePkLoading.access$4400. It keeps no other state.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.view.View;

final class LivePkLoadingClickListener implements View.OnClickListener {
  private final LivePkLoading loading;

  private LivePkLoadingClickListener(LivePkLoading loading) {
    this.loading = loading;
  }

  public static View.OnClickListener create(LivePkLoading loading) {
    return new LivePkLoadingClickListener(loading);
  }

  @Override
  public void onClick(View v) {
    LivePkLoading.access$4400(loading, v);
  }
}
