/*
 * Recharge header showing a coin balance and the name and avatar of the account being recharged.
 * The three constructors end in the last, which inflates the layout and finds the views.
 * setCoinNum then sets the balance text, and setInfo sets name and avatar from the Intent extras
 * "rechargeName" and "rechargeHead".
 */
package com.dalvotix.bufu.space.header;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class RechargeHeaderView extends LinearLayout {
	private TextView goldNumView;
	private TextView nameView;
	private HeaderView headView;
	
	public RechargeHeaderView(Context context) {
		this(context, null);
	}
	
	public RechargeHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RechargeHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.myspace_recharge_header, this);
		initViews();
	}
	
	private void initViews() {
		goldNumView = (TextView) findViewById(R.id.goldNum);
		nameView = (TextView) findViewById(R.id.name);
		headView = (HeaderView) findViewById(R.id.head);
		headView.setBorder(3, -1);
	}
	
	public void setCoinNum(String coinNum) {
		goldNumView.setText(coinNum);
	}
	
	/**
	 * data must not be null; a missing extra yields null from getStringExtra, which is passed on
	 * to the views as is.
	 */
	public void setInfo(Intent data) {
		nameView.setText(data.getStringExtra("rechargeName"));
		headView.setHeadImg(data.getStringExtra("rechargeHead"));
	}
}
