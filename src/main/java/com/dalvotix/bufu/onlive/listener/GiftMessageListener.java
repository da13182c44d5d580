/*
 * Hands a MessageGiftBean to the implementer through a single callback.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.json.MessageGiftBean;

public interface GiftMessageListener {

    void onGiftMessage(MessageGiftBean messageGiftBean);
}
