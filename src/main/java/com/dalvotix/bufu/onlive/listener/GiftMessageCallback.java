/*
 * Delivers a gift message bean with an int index; LiveEventListener inherits it.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.json.MessageGiftBean;

public interface GiftMessageCallback {
	void onGiftMessage(MessageGiftBean bean, int index);
}
