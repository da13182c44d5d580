/*
 * Describes a guide tip that shows the live_set_room_manager drawable. It overrides gravity,
 * anchor, margin, both offsets and mode, so it sets more placement values than any other tip here.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;
import com.dalvotix.bufu.component.guideTips.GuideTipsItem;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * 设置管理员
 */
public class LiveRoomManagerTip extends GuideTipsBase {
    public LiveRoomManagerTip() {
        // The item passes a null target and 5000L as its third argument. This is the only tip in
        // this package that uses the three-argument GuideTipsItem form.
        super(new GuideTipsItem[]{
                new GuideTipsItem(R.drawable.live_set_room_manager, null, 5000L)
        });
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public int getAnchor() {
        return 1;
    }

    @Override
    public int getMargin() {
        return 5;
    }

    @Override
    public int getOffsetX() {
        return DensityUtils.dp2px(40f);
    }

    @Override
    public int getOffsetY() {
        return DensityUtils.dp2px(70f);
    }

    /**
     * BeautyTip also returns 0 from getMode. The other tips keep the base class's mode.
     */
    @Override
    public int getMode() {
        return 0;
    }
}
