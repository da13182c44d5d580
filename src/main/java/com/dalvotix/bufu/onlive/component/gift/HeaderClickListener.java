/*
 * Opens a user-info dialog for the gift's sender when the banner's head image is tapped; it reads
 * the gift and room info from the package-visible fields of SeriesGiftItemView.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.view.View;

import com.dalvotix.bufu.onlive.LiveRoomUtils;
import com.dalvotix.bufu.onlive.component.dialog.HorizontalUserInfoDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveVerticalUserInfoDialog;

final class HeaderClickListener implements View.OnClickListener {
    private final SeriesGiftItemView seriesItem;

    private HeaderClickListener(SeriesGiftItemView seriesItem) {
        this.seriesItem = seriesItem;
    }

    public static View.OnClickListener create(SeriesGiftItemView seriesItem) {
        return new HeaderClickListener(seriesItem);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no gift or sender info is bound, for example after a reset. The
        // horizontal dialog is used when LiveRoomUtils.isNotEarlyState returns true for the room
        // state, and the vertical one otherwise.
        if (seriesItem.giftBean != null && seriesItem.giftBean.getInfo() != null) {
            (LiveRoomUtils.isNotEarlyState(seriesItem.roomInfo.getState()) ?
                    new HorizontalUserInfoDialog(seriesItem.getContext(), seriesItem.giftBean.getInfo(), seriesItem.roomInfo) :
                    new LiveVerticalUserInfoDialog(seriesItem.getContext(), seriesItem.giftBean.getInfo(), seriesItem.roomInfo))
                    .show();
        }
    }
}
