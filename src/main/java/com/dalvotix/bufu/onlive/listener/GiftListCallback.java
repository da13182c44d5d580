/*
 * Delivers the personal gift list and the full gift list together in one call.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.GiftBean;

import java.util.List;

public interface GiftListCallback {
	void onGiftListsChanged(List<GiftBean> personalGifts, List<GiftBean> allGifts);
}
