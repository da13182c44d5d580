/*
 * When an item view finishes its exit animation, this listener refills that same slot with the
 * oldest queued gift of the owning SeriesGiftView2. Each instance is bound to one slot index and
 * reads the owner's package-visible queue and view array.
 */
package com.dalvotix.bufu.onlive.component.gift;

import com.dalvotix.bufu.onlive.bean.LiveGiftBean;

final class QuitAnimListenerImpl implements GiftItemView2.OnQuitAnimListener {
    private final SeriesGiftView2 owner;
    private final int index;

    private QuitAnimListenerImpl(SeriesGiftView2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public static GiftItemView2.OnQuitAnimListener create(SeriesGiftView2 owner, int index) {
        return new QuitAnimListenerImpl(owner, index);
    }

    @Override
    public void onQuitAnim() {
        if (!owner.pendingGifts.isEmpty()) {
            // 备用礼物中有新的礼物 则取出并显示
            LiveGiftBean comboGift = owner.pendingGifts.get(0);
            owner.pendingGifts.remove(0);

            owner.itemViews[index].bindGift(comboGift,
                    owner.pendingGifts.size() <= 1);
            owner.itemViews[index].slideIn();
        }
    }
}
