/*
 * Header showing a single ticket count. Every constructor reaches the three-argument one, which
 * inflates the layout and caches the text view. setTicketNum then displays the given string
 * unchanged, so any formatting is up to the caller.
 */
package com.dalvotix.bufu.space.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;

public class TicketNumView extends LinearLayout {
	
	private TextView ticketNumView;
	
	public TicketNumView(Context context) {
		this(context, null);
	}
	
	public TicketNumView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TicketNumView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.myspace_exchange_header, this);
		initViews();
	}
	
	private void initViews() {
		ticketNumView = (TextView) findViewById(R.id.bufuTicket);
	}
	
	public void setTicketNum(String ticketNum) {
		ticketNumView.setText(ticketNum);
	}
}
