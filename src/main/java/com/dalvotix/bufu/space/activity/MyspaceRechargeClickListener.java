/*
 * Forwards each View click, with the clicked view, to MyspaceRecharge.handleClick. Any view that
 * shares this listener is routed through that single method.
 */
package com.dalvotix.bufu.space.activity;

import android.view.View;

final class MyspaceRechargeClickListener implements View.OnClickListener {
  private final MyspaceRecharge recharge;

  private MyspaceRechargeClickListener(MyspaceRecharge recharge) {
    this.recharge = recharge;
  }

  public static View.OnClickListener create(MyspaceRecharge recharge) {
    return new MyspaceRechargeClickListener(recharge);
  }

  @Override
  public void onClick(View view) {
    recharge.handleClick(view);
  }
}
