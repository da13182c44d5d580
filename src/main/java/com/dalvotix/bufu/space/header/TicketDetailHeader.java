/*
 * Builds a header view for ticket detail pages by inflating the ticket_detail_header layout into
 * this RelativeLayout. The label and title are filled in from a mode fixed at construction, and
 * the amount is set later through setTotalTicket.
 */
package com.dalvotix.bufu.space.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;

/**
 * Header shown in ticket-related detail pages.
 */
public class TicketDetailHeader extends RelativeLayout {

    public static final int MODE_INCOME         = 0;
    public static final int MODE_WITHDRAW       = 1;

    /**
     * Fixed at construction and read only by bindTexts, so the label and title set there never
     * change afterwards.
     */
    private int             mode;
    private TextView        labelView;
    private TextView        amountView;
    private TextView        titleView;

    public TicketDetailHeader(Context context, int mode) {
        super(context);
        this.mode = mode;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated views to this layout, so the findViewById calls below must come
        // after it or they would find nothing.
        inflater.inflate(R.layout.ticket_detail_header, this);
        labelView = (TextView) findViewById(R.id.text);
        amountView = (TextView) findViewById(R.id.totalTicket);
        titleView = (TextView) findViewById(R.id.title);

        bindTexts();
    }

    private void bindTexts() {
        // Only MODE_INCOME selects the income texts; MODE_WITHDRAW and any other value get the
        // withdrawal texts.
        if (mode == MODE_INCOME) {
            labelView.setText("总计");
            titleView.setText("收入明细");
        } else {
            labelView.setText("累计提现");
            titleView.setText("提现消耗明细");
        }
    }

    public void setTotalTicket(int amount) {
        // Concatenating with an empty string shows the plain decimal value, e.g. 1200 becomes
        // "1200".
        amountView.setText(amount + "");
    }
}
