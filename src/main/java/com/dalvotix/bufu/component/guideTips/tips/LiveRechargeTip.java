package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTip;
import com.dalvotix.bufu.component.guideTips.TipItem;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * A single unanchored TipItem from a layout. Style, orientation and arrow width match
 * BarrageLiveTip; only the dp offsets differ.
 */
public class LiveRechargeTip extends GuideTip {
    public LiveRechargeTip() {
        super(new TipItem[]{
                new TipItem(R.layout.tips_live_recharge)
        });
    }

    @Override
    public int getStyle() {
        return 1;
    }

    @Override
    public int getOrientation() {
        return 2;
    }

    @Override
    public int getArrowWidth() {
        return 4;
    }

    @Override
    public int getOffsetX() {
        return DensityUtils.dp2px(35f);
    }

    @Override
    public int getOffsetY() {
        return DensityUtils.dp2px(14f);
    }
}
