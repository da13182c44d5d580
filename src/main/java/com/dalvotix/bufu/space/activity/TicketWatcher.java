package com.dalvotix.bufu.space.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Ticket input of a withdrawal screen (Alipay, WeChat): a count above the available tickets is cut back
 * to the available count, and the money shown is the count times the ticket-to-yuan proportion, e.g.
 * 500 tickets at 0.1 show "50.00". An empty input shows 0.
 */
abstract class TicketWatcher implements TextWatcher {
    private final EditText applyTicketInput;
    private final TextView moneyNumView;
    private final float proportion;

    TicketWatcher(EditText applyTicketInput, TextView moneyNumView, float proportion) {
        this.applyTicketInput = applyTicketInput;
        this.moneyNumView = moneyNumView;
        this.proportion = proportion;
    }

    /** The screen's available tickets now. */
    abstract int ticketAble();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            moneyNumView.setText("0");
            return;
        }
        long count;
        try {
            count = Long.parseLong(s.toString().trim());
        } catch (NumberFormatException e) {
            count = Long.MAX_VALUE;
        }
        if (count > ticketAble()) {
            // Setting the text calls this watcher again with the capped value.
            String capped = String.valueOf(ticketAble());
            applyTicketInput.setText(capped);
            applyTicketInput.setSelection(capped.length());
            return;
        }
        moneyNumView.setText(String.format("%.2f", count * proportion));
    }
}
