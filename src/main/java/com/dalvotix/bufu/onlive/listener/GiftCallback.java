/*
 * Reports a sent gift as a GiftBean, or a failure as a message.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.GiftBean;

public interface GiftCallback {
	void onGiftError(String msg);
	void onGiftSent(GiftBean bean);
}
