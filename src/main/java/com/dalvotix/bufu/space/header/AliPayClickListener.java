/*
 * Forwards a click to the footer's aliPayListener, which is read at click time so a listener set
 * later is still used. With none set, the click is ignored.
 */
package com.dalvotix.bufu.space.header;

import android.view.View;

final class AliPayClickListener implements View.OnClickListener {
	private final RechargeFooterView footer;
	
	private AliPayClickListener(RechargeFooterView footer) {
		this.footer = footer;
	}

	public static View.OnClickListener create(RechargeFooterView footer) {
		return new AliPayClickListener(footer);
	}

	@Override
	public void onClick(View v) {
		if(footer.aliPayListener != null) {
			footer.aliPayListener.onPay();
		}
	}
	
}
