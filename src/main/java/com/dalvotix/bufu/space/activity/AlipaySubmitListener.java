package com.dalvotix.bufu.space.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Apply button of AlipayMoneyActivity: the withdrawal is sent only for a count of at least the minimum
 * (config "k31") and at most the available tickets. The Alipay account and its
 * holder name must both be filled in.
 */
final class AlipaySubmitListener implements View.OnClickListener {
    private final AlipayMoneyActivity activity;

    AlipaySubmitListener(AlipayMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String input = activity.applyTicketInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show("请输入提现服票数！");
            return;
        }
        int count;
        try {
            count = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            ToastUtils.show("服票数不正确！");
            return;
        }
        if (count < activity.minTicketCount) {
            ToastUtils.show("不服票余额满" + activity.minTicketCount + "票才可提现");
            return;
        }
        if (count > activity.ticketAble) {
            ToastUtils.show("不服票余额不足！");
            return;
        }
        String account = activity.alipayAccountInput.getText().toString().trim();
        String accountName = activity.alipayNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入支付宝账号！");
            return;
        }
        if (TextUtils.isEmpty(accountName)) {
            ToastUtils.show("请输入支付宝账户姓名！");
            return;
        }
        activity.requestWithdraw(count, account, accountName);
    }
}
