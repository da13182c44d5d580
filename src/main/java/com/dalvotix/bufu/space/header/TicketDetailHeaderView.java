/*
 * A header for ticket detail lists that inflates its layout, sets its caption and title once from
 * a type flag given at construction, and later shows a total as text. The flag is never read again
 * after the constructor, so changing the texts means building a new header.
 */
package com.dalvotix.bufu.space.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;

public class TicketDetailHeaderView extends RelativeLayout {
    private TextView typeText;
    private TextView totalTicketText;
    private TextView titleText;

    public static final int TYPE_INCOME = 0;
    public static final int TYPE_WITHDRAW = 1;
    /**
     * Only TYPE_INCOME is tested; any other value, not just TYPE_WITHDRAW, gets the withdrawal
     * texts.
     */
    private int type;

    public TicketDetailHeaderView(Context context, int type) {
        super(context);
        this.type = type;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ticket_detail_header, this);

        typeText = (TextView) findViewById(R.id.text);
        totalTicketText = (TextView) findViewById(R.id.totalTicket);
        titleText = (TextView) findViewById(R.id.title);

        // Runs after the lookups above, since it writes into those views.
        bindTitles();
    }

    private void bindTitles() {
        if (type == TYPE_INCOME) {
            typeText.setText("总计");
            titleText.setText("收入明细");
        } else {
            typeText.setText("累计提现");
            titleText.setText("提现消耗明细");
        }
    }

    public void setTotalTicket(int total) {
        // Appending "" turns 250 into the text "250"; an int passed alone would select the
        // resource-ID overload of setText.
        totalTicketText.setText(total + "");
    }
}
