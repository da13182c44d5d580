package com.dalvotix.bufu.onlive.component.gift;

import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;

/**
 * One combo-gift slot of a series gift view (SeriesGiftItemView and its left and right forms): it
 * slides a gift in, counts its combo number up, hides itself and reports the end of its exit
 * animation so the owner can fill the slot with the next waiting gift.
 */
public interface GiftItemView2 {

    /** Called when the slot's exit animation has ended. */
    interface OnQuitAnimListener {
        void onQuitAnim();
    }

    void setNumberView(SeriesGiftNumberView numberView);

    void setRoomInfo(LiveRoomInfoBean roomInfo);

    void bindGift(LiveGiftBean giftBean, boolean autoHide);

    void scheduleHide();

    void updateNumber();

    void slideIn();

    void cancel();

    LiveGiftBean getData();

    boolean isAutoHide();

    boolean isLeaving();

    /** True when the slot is free for a new gift. */
    boolean isReset();

    void setOnQuitAnimListener(OnQuitAnimListener quitAnimListener);
}
