/*
 * A header view that inflates its own layout into itself and shows one ticket count string in a
 * single text view; construction must finish before setTicketNum is called.
 */
package com.dalvotix.bufu.space.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;

public class ExchangeHeaderView extends LinearLayout {
    private TextView ticketText;

    public ExchangeHeaderView(Context context) {
        // Chains through the two-argument constructor to the three-argument one, so every path
        // inflates and binds the same way.
        this(context, null);
    }

    public ExchangeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExchangeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this layout.
        inflater.inflate(R.layout.myspace_exchange_header, this);
        bindViews();
    }

    private void bindViews() {
        // Must run after inflation, because the text view only exists once the layout is attached.
        ticketText = (TextView) findViewById(R.id.bufuTicket);
    }

    public void setTicketNum(String ticketNum) {
        ticketText.setText(ticketNum);
    }
}
