/*
 * Binds TicketWatcher to WxpayMoneyActivity. The cap is read from the activity's ticketAble on
 * each edit rather than fixed at construction.
 */
package com.dalvotix.bufu.space.activity;

/**
 * Ticket input of WxpayMoneyActivity (see TicketWatcher).
 */
final class WxpayTicketWatcher extends TicketWatcher {
    private final WxpayMoneyActivity activity;

    WxpayTicketWatcher(WxpayMoneyActivity activity) {
        super(activity.applyTicketInput, activity.moneyNumView, activity.proportion);
        this.activity = activity;
    }

    @Override
    int ticketAble() {
        return activity.ticketAble;
    }
}
