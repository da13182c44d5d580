/*
 * Delegates editor actions from a TextView to RecommendActivity.handleEditorAction, together with
 * the activity captured at creation.
 */
package com.dalvotix.bufu.find.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class RecommendEditorActionListener implements TextView.OnEditorActionListener {
  private final RecommendActivity activity;

  private RecommendEditorActionListener(RecommendActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(RecommendActivity activity) {
    return new RecommendEditorActionListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // The handler's boolean goes back to TextView, where true marks the action as consumed; event
    // is null when the action did not come from a key press.
    return RecommendActivity.handleEditorAction(activity, view, actionId, event);
  }
}
