package com.dalvotix.bufu.space.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Ticket input of WxpayMoneyActivity: a count above the available tickets is cut back to the available
 * count, and the money shown is the count times the ticket-to-yuan proportion, e.g. 500 tickets at
 * 0.1 show "50.00". An empty input shows 0.
 */
final class WxpayTicketWatcher implements TextWatcher {
    private final WxpayMoneyActivity activity;

    WxpayTicketWatcher(WxpayMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            activity.moneyNumView.setText("0");
            return;
        }
        long count;
        try {
            count = Long.parseLong(s.toString().trim());
        } catch (NumberFormatException e) {
            count = Long.MAX_VALUE;
        }
        if (count > activity.ticketAble) {
            // Setting the text calls this watcher again with the capped value.
            String capped = String.valueOf(activity.ticketAble);
            activity.applyTicketInput.setText(capped);
            activity.applyTicketInput.setSelection(capped.length());
            return;
        }
        activity.moneyNumView.setText(String.format("%.2f", count * activity.proportion));
    }
}
