/*
 * onGiftSend passes the GiftBean with an int combo, and onGiftFailed passes a status string.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.GiftBean;

/**
 * 礼物赠送监听
 *
 */
public interface GiftSendListener {

    void onGiftSend(GiftBean giftBean, int combo);

    void onGiftFailed(String status);
}
