/*
 * Footer with two payment choices, each a text view whose click WxPayClickListener or
 * AliPayClickListener forwards to a callback set here. The callbacks are package-visible fields
 * read at click time, so they can be set or replaced after construction; with none set, a tap does
 * nothing. The layout also shows an underlined account text.
 */
package com.dalvotix.bufu.space.header;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;

public class RechargeFooterView extends LinearLayout {
	
	private TextView wxPayView;
	private TextView aliPayView;
	private TextView wxNumView;
	
	/**
	 * Package-visible so the click listener classes in this package can read them; each stays null
	 * until its setter is called.
	 */
	WxPayListener wxPayListener;
	AliPayListener aliPayListener;
	
	public RechargeFooterView(Context context) {
		this(context, null);
	}
	
	public RechargeFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RechargeFooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.myspace_recharge_footer, this);
		initViews();
		// Must follow initViews, which looks up the two views the listeners attach to.
		bindListeners();
	}
	
	private void initViews() {
		wxPayView = (TextView) findViewById(R.id.wx_pay);
		aliPayView = (TextView) findViewById(R.id.ali_pay);
		wxNumView = (TextView) findViewById(R.id.wx_num);
		
		// Html.fromHtml turns the u tag into an underline span on the text.
		wxNumView.setText(Html.fromHtml("<u>bufulive</u>"));
	}
	
	private void bindListeners() {
		wxPayView.setOnClickListener(WxPayClickListener.create(this));
		aliPayView.setOnClickListener(AliPayClickListener.create(this));
	}
	
	public interface WxPayListener {
		void onPay();
	}
	
	public interface AliPayListener {
		void onPay();
	}

	public void setWxPayListener(WxPayListener wxPayListener) {
		this.wxPayListener = wxPayListener;
	}

	public void setAliPayListener(AliPayListener aliPayListener) {
		this.aliPayListener = aliPayListener;
	}
	
	
}
