/*
 * GuideTips.show receives a tip class rather than an instance, together with the container and any
 * extra arguments. The tip object itself is therefore created inside GuideTips.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.component.guideTips.GuideTips;

/**
 * Static entry points that each hand one tip class to GuideTips, along with the container the
 * tip is shown in.
 */
public class TipsLauncher {

    public static void showLiveSwitch(Context context, ViewGroup viewGroup) {
        GuideTips.show(context, viewGroup, LiveSwitchTip.class);
    }

    public static void showLiveRoomManager(Context context, ViewGroup viewGroup) {
        GuideTips.show(context, viewGroup, LiveRoomManagerTip.class);
    }

    public static void showLiveRecharge(Context context, ViewGroup viewGroup) {
        GuideTips.show(context, viewGroup, LiveRechargeTip.class);
    }

    public static void showLiveGift(Context context, ViewGroup viewGroup, View giftView) {
        // giftView is forwarded as the extra argument. It matches the single View parameter of
        // LiveGiftTip's constructor, which builds its ViewTipsTarget from that view.
        GuideTips.show(context, viewGroup, LiveGiftTip.class, giftView);
    }

    public static void showBarrageLive(Context context, ViewGroup viewGroup) {
        // Only this launcher adds 500L. BarrageLiveTip's constructor takes no arguments, so
        // GuideTips.show uses the value itself.
        GuideTips.show(context, viewGroup, BarrageLiveTip.class, 500L);
    }
}
