/*
 * Forwards an AdapterView item click to MyspaceRecharge.handleItemClick with all four arguments
 * unchanged. The recharge screen gets the same parent, row view, position and row id that the
 * adapter view reported.
 */
package com.dalvotix.bufu.space.activity;

import android.view.View;
import android.widget.AdapterView;

final class MyspaceRechargeItemListener implements AdapterView.OnItemClickListener {
  private final MyspaceRecharge recharge;

  private MyspaceRechargeItemListener(MyspaceRecharge recharge) {
    this.recharge = recharge;
  }

  public static AdapterView.OnItemClickListener create(MyspaceRecharge recharge) {
    return new MyspaceRechargeItemListener(recharge);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    recharge.handleItemClick(parent, view, position, id);
  }
}
