/*
 * Binds WithdrawCallback to AlipayMoneyActivity, taking the withdrawn count off the activity's
 * balance on success.
 */
package com.dalvotix.bufu.space.activity;

/**
 * Answer to a withdrawal of AlipayMoneyActivity (see WithdrawCallback).
 */
final class AlipayWithdrawCallback extends WithdrawCallback {
    private final AlipayMoneyActivity activity;

    AlipayWithdrawCallback(AlipayMoneyActivity activity, int ticketCount) {
        super(activity, activity.ticketNumView, activity.applyTicketInput, ticketCount);
        this.activity = activity;
    }

    @Override
    int spend(int ticketCount) {
        // Lowers the activity's shared balance in place, and the result is what the label shows;
        // e.g. 1000 minus 300 leaves 700.
        activity.ticketAble -= ticketCount;
        return activity.ticketAble;
    }
}
