/*
 * Lists vote-change records. createViewHolder inflates a row and caches its four text views.
 * Binding splits each TicketBean's change time into a date and an hour, shows the change amount,
 * and shows the description with colons turned into spaces.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.ViewHolderAdapter;
import com.dalvotix.bufu.space.bean.results.TicketBean;

public class TicketAdapter extends ViewHolderAdapter {
    public TicketAdapter(Context context) {
        super(context);
    }

    @Override
    public TicketViewHolder createViewHolder(ViewGroup parent, View convertView) {
        TicketViewHolder holder = null;
        View itemView = inflater.inflate(R.layout.myspace_ticket_item, parent, false);
        holder = new TicketViewHolder(itemView);
        holder.dateView = (TextView) itemView.findViewById(R.id.date);
        holder.hourView = (TextView) itemView.findViewById(R.id.hour);
        holder.ticketNumView = (TextView) itemView.findViewById(R.id.ticketNum);
        holder.incomeView = (TextView) itemView.findViewById(R.id.incomeContent);
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindTicketView((TicketViewHolder) holder, position);
    }

    public void bindTicketView(TicketViewHolder holder, int position) {
        // getItem returns Object here, so the adapter's items must be TicketBean entries.
        TicketBean ticket = (TicketBean) getItem(position);
        String time = ticket.getChange_time();
        // Cleared first so a recycled row shows blanks when the time is empty or too short.
        holder.dateView.setText("");
        holder.hourView.setText("");
        if (!TextUtils.isEmpty(time)) {
            // The fixed offsets fit a yyyy-MM-dd HH:mm layout: characters 5–6 and 8–9 become
            // MM/dd, and 11–15 become HH:mm. The length checks keep substring in range, so a 10-
            // to 15-character string fills only the date.
            if (time.length() >= 10) {
                holder.dateView.setText(time.substring(5, 7) + "/" + time.substring(8, 10));
            }
            if (time.length() >= 16) {
                holder.hourView.setText(time.substring(11, 16));
            }
        }
        holder.ticketNumView.setText("" + ticket.getFu_change());
        String text = ticket.getChange_text();
        holder.incomeView.setText(text.replace(":", " "));
    }

    public class TicketViewHolder extends BaseViewHolder{

        public TextView dateView;
        public TextView hourView;
        public TextView ticketNumView;
        public TextView incomeView;

        public TicketViewHolder(View itemView) {
            super(itemView);
        }
    }
}
