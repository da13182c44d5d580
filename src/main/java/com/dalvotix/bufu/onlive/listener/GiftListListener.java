/*
 * Delivers two GiftBean lists, myList then allList, in one callback.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.GiftBean;

import java.util.List;

public interface GiftListListener {

    void onGiftListsUpdated(List<GiftBean> myList, List<GiftBean> allList);
}
