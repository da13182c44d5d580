/*
 * Configures a guide tip built from a drawable resource rather than a layout. It returns fixed
 * placement values, including a getMode override that none of the other tips here has.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;
import com.dalvotix.bufu.component.guideTips.GuideTipsItem;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * 房管设置提示框
 */
public class RoomManagerTip extends GuideTipsBase{


    public RoomManagerTip () {
        // The item receives a drawable id, a null second argument and the value 5000L.
        super(new GuideTipsItem[]{new GuideTipsItem(R.drawable.live_set_room_manager, null, 5000L)});
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public int getAnchor() {
        return 1;
    }

    /**
     * 遮罩上面的margin
     */
    @Override
    public int getMargin() {
        return 5;
    }

    @Override
    public int getOffsetX() {
        return DensityUtils.dpToPx(40.0F);
    }

    @Override
    public int getOffsetY() {
        return DensityUtils.dpToPx(70.0F);
    }

    /**
     * Of the tips in this package, only this one overrides getMode.
     */
    @Override
    public int getMode() {
        return 0;
    }
}
