/*
 * Binds TicketWatcher to AlipayMoneyActivity. ticketAble is read from the activity on every edit,
 * so a balance that changed after construction still caps the input.
 */
package com.dalvotix.bufu.space.activity;

/**
 * Ticket input of AlipayMoneyActivity (see TicketWatcher).
 */
final class AlipayTicketWatcher extends TicketWatcher {
    private final AlipayMoneyActivity activity;

    AlipayTicketWatcher(AlipayMoneyActivity activity) {
        super(activity.applyTicketInput, activity.moneyNumView, activity.proportion);
        this.activity = activity;
    }

    @Override
    int ticketAble() {
        return activity.ticketAble;
    }
}
