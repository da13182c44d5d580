/*
 * Describes a guide tip from the tips_live_recharge layout, with fixed gravity, anchor, margin and
 * x and y offsets for the base class to apply.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;
import com.dalvotix.bufu.component.guideTips.GuideTipsItem;
import com.dalvotix.bufu.tools.DensityUtils;

public class LiveRechargeTip extends GuideTipsBase {
    public LiveRechargeTip() {
        // The GuideTipsItem has only a layout id and no target view, unlike LiveGiftTip, which
        // passes a ViewTipsTarget.
        super(new GuideTipsItem[]{
                new GuideTipsItem(R.layout.tips_live_recharge)
        });
    }

    @Override
    public int getGravity() {
        return 1;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getMargin() {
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
