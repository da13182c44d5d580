/*
 * Binds SubmitListener to WxpayMoneyActivity, so a count reaches requestWithdraw only after the
 * empty, number, minimum and balance checks.
 */
package com.dalvotix.bufu.space.activity;

/**
 * Apply button of WxpayMoneyActivity (see SubmitListener).
 */
final class WxpaySubmitListener extends SubmitListener {
    private final WxpayMoneyActivity activity;

    WxpaySubmitListener(WxpayMoneyActivity activity) {
        super(activity.applyTicketInput, activity.minTicketCount);
        this.activity = activity;
    }

    @Override
    int ticketAble() {
        return activity.ticketAble;
    }

    @Override
    void submit(int count) {
        // Unlike the Alipay screen, no account fields are read here; only the count is sent.
        activity.requestWithdraw(count);
    }
}
