/*
 * Checks the Alipay withdrawal form before sending it. SubmitListener first tests the ticket count
 * against the minimum and the activity's current ticketAble, then submit reads the two account
 * fields and hands all three values to the activity's requestWithdraw.
 */
package com.dalvotix.bufu.space.activity;

import android.text.TextUtils;

import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Apply button of AlipayMoneyActivity (see SubmitListener). The Alipay account and its holder name
 * must both be filled in.
 */
final class AlipaySubmitListener extends SubmitListener {
    private final AlipayMoneyActivity activity;

    AlipaySubmitListener(AlipayMoneyActivity activity) {
        super(activity.applyTicketInput, activity.minTicketCount);
        this.activity = activity;
    }

    @Override
    int ticketAble() {
        return activity.ticketAble;
    }

    @Override
    void submit(int count) {
        String account = activity.alipayAccountInput.getText().toString().trim();
        String accountName = activity.alipayNameInput.getText().toString().trim();
        // The account is checked before the name, so when both are empty only the account prompt
        // shows.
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
