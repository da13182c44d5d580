/*
 * When a slot's exit animation ends, takes the oldest gift from the owning SeriesGiftView's queue,
 * binds it to that same slot and slides it in. With an empty queue the slot stays free. It reads
 * the view's package-private items and pendingGifts directly.
 */
package com.dalvotix.bufu.onlive.component.gift;

import com.dalvotix.bufu.onlive.bean.LiveGiftBean;

/**
 * 退场监听器
 */
final class GiftQuitListener implements GiftItemView2.OnQuitAnimListener {
    private final SeriesGiftView view;
    private final int index ;

    private GiftQuitListener(SeriesGiftView view, int index) {
        this.view = view;
        this.index = index;
    }

    public static GiftItemView2.OnQuitAnimListener create(SeriesGiftView view, int index) {
        return new GiftQuitListener(view, index);
    }

    @Override
    public void onQuitAnim() {
        if (!view.pendingGifts.isEmpty()) {
            LiveGiftBean giftBean = view.pendingGifts.get(0);
            view.pendingGifts.remove(0);
            view.items[index]
                    .bindGift(giftBean, view.pendingGifts.size() <= 1);
            view.items[index].slideIn();
        }
    }
}
