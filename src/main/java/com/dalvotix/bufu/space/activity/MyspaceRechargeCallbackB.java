/*
 * Turns the footer's Alipay pay callback into a call to MyspaceRecharge.handleAliPay. No argument
 * is passed, so the recharge screen must already hold whatever the payment needs.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.space.header.RechargeFooterView;

final class MyspaceRechargeCallbackB implements RechargeFooterView.AliPayListener {
  private final MyspaceRecharge recharge;

  private MyspaceRechargeCallbackB(MyspaceRecharge recharge) {
    this.recharge = recharge;
  }

  public static RechargeFooterView.AliPayListener create(MyspaceRecharge recharge) {
    return new MyspaceRechargeCallbackB(recharge);
  }

  @Override
  public void onPay() {
    recharge.handleAliPay();
  }
}
