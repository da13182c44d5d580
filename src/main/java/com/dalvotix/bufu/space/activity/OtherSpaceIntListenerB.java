/*
 * Passes the int that VideoAdapter reports for a comment tap unchanged to
 * OtherSpaceActivity.onCommentClick. Instances come only from create and keep the activity.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.space.adapter.VideoAdapter;

final class OtherSpaceIntListenerB implements VideoAdapter.CommentClickListener {
  private final OtherSpaceActivity activity;

  private OtherSpaceIntListenerB(OtherSpaceActivity activity) {
    this.activity = activity;
  }

  public static VideoAdapter.CommentClickListener create(OtherSpaceActivity activity) {
    return new OtherSpaceIntListenerB(activity);
  }

  @Override
  public void onCommentClick(int i) {
    activity.onCommentClick(i);
  }
}
