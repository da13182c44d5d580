/*
 * Opens a user-info dialog when a danmaku item's avatar header is tapped. It reads the item's
 * package-private danmaku and roomInfo at click time, so it follows the message the item currently
 * shows.
 */
package com.dalvotix.bufu.onlive.component.danmaku;

import android.view.View;

import com.dalvotix.bufu.onlive.LiveRoomUtils;
import com.dalvotix.bufu.onlive.component.dialog.HorizontalUserInfoDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveVerticalUserInfoDialog;

/**
 * 弹幕HeaderView的点击事件
 */
final class HeaderClickListener implements View.OnClickListener {
    private final LiveDanmakuItemView item;

    private HeaderClickListener(LiveDanmakuItemView item) {
        this.item = item;
    }

    public static View.OnClickListener create(LiveDanmakuItemView item) {
        return new HeaderClickListener(item);
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored when the item has no message or no user info. Room info is read without
        // a null check, so setRoomInfo must have run before any tap.
        if (item.danmaku != null && item.danmaku.getUserInfo() != null){
            // When LiveRoomUtils.isNotEarlyState accepts the room state, the horizontal dialog is
            // shown; otherwise the vertical one is.
            if (LiveRoomUtils.isNotEarlyState(item.roomInfo.getState())){
                new HorizontalUserInfoDialog(item.getContext(), item.danmaku.getUserInfo(), item.roomInfo).show();
            } else {
                new LiveVerticalUserInfoDialog(item.getContext(), item.danmaku.getUserInfo(), item.roomInfo).show();
            }
        }
    }
}
