/*
 * Shows a resend countdown on a TextView: each tick writes the whole seconds remaining, and the
 * finish callback replaces that text with the resend prompt.
 */
package com.dalvotix.bufu.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/***
 * 重发倒计时
 */
public class ResendCountDownTimer extends CountDownTimer {

	protected TextView textView;

	public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public ResendCountDownTimer(long millisInFuture, long countDownInterval,
                                TextView textView) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 2999 ms left shows 2. The two-argument constructor leaves
		// textView unset, so it must be assigned before the first tick arrives.
		textView.setText(((millisUntilFinished / 1000)) + "秒后重发");
	}

	// 倒计时完毕
	@Override
	public void onFinish() {
		textView.setText("重新发送");
	}
}
