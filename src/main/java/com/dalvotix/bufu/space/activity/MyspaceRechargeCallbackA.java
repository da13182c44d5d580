/*
 * Turns the footer's WeChat pay callback into a call to MyspaceRecharge.handleWxPay. No argument
 * is passed, so the recharge screen must already hold whatever the payment needs.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.space.header.RechargeFooterView;

final class MyspaceRechargeCallbackA implements RechargeFooterView.WxPayListener {
  private final MyspaceRecharge recharge;

  private MyspaceRechargeCallbackA(MyspaceRecharge recharge) {
    this.recharge = recharge;
  }

  public static RechargeFooterView.WxPayListener create(MyspaceRecharge recharge) {
    return new MyspaceRechargeCallbackA(recharge);
  }

  @Override
  public void onPay() {
    recharge.handleWxPay();
  }
}
