/*
 * Relays GiftListCallback updates to PkLiveMainView, passing both raw lists by reference, the open
 * list first and the closed list second, with no checks; built only through of().
 */
package com.dalvotix.bufu.onlive.component.pk;

import com.dalvotix.bufu.onlive.listener.GiftListCallback;

import java.util.List;

final class PkPairListener implements GiftListCallback {
    private final PkLiveMainView target;

    private PkPairListener(PkLiveMainView target) {
        this.target = target;
    }

    public static GiftListCallback of(PkLiveMainView target) {
        return new PkPairListener(target);
    }

    @Override
    public void onGiftListsChanged(List openLists, List closedLists) {
        target.onGiftListsChanged(openLists, closedLists);
    }
}
