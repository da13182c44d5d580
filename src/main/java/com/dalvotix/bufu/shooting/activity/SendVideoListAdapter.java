/*
 * Passes the friend list chosen in FriendSelectDialog on to SendVideoActivity.notifyItemChanged2.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.component.FriendSelectDialog;

import java.util.ArrayList;

final class SendVideoListAdapter implements FriendSelectDialog.SelectFriendBuilder.OnSelectedListener {
  private final SendVideoActivity activity;

  private SendVideoListAdapter(SendVideoActivity activity) {
    this.activity = activity;
  }

  public static FriendSelectDialog.SelectFriendBuilder.OnSelectedListener create(
      SendVideoActivity activity) {
    return new SendVideoListAdapter(activity);
  }

  /**
   * The list arrives as a raw ArrayList with no element type, so nothing here checks its contents,
   * and the same reference is forwarded.
   */
  @Override
  public void onSelected(ArrayList list) {
    activity.notifyItemChanged2(list);
  }
}
