/*
 * Binds WithdrawCallback to WxpayMoneyActivity, taking the withdrawn count off the activity's
 * balance on success.
 */
package com.dalvotix.bufu.space.activity;

/**
 * Answer to a withdrawal of WxpayMoneyActivity (see WithdrawCallback).
 */
final class WxpayWithdrawCallback extends WithdrawCallback {
    private final WxpayMoneyActivity activity;

    WxpayWithdrawCallback(WxpayMoneyActivity activity, int ticketCount) {
        super(activity, activity.ticketNumView, activity.applyTicketInput, ticketCount);
        this.activity = activity;
    }

    @Override
    int spend(int ticketCount) {
        // Lowers the activity's shared balance in place and returns what is left for the label;
        // e.g. 1000 minus 300 leaves 700.
        activity.ticketAble -= ticketCount;
        return activity.ticketAble;
    }
}
