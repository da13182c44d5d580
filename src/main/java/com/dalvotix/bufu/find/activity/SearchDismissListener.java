/*
 * Reports dialog dismissals to SearchActivity.handleDismiss with the activity captured at
 * creation, and each create call builds a separate listener instance.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;

final class SearchDismissListener implements DialogInterface.OnDismissListener {
  private final SearchActivity activity;

  private SearchDismissListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnDismissListener create(SearchActivity activity) {
    return new SearchDismissListener(activity);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    SearchActivity.handleDismiss(activity, dialog);
  }
}
