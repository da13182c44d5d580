/*
 * Describes a guide tip from the tips_live_gift layout that is tied to a view the caller supplies.
 * It carries fixed gravity, anchor, margin and x and y offsets, which the base class applies when
 * it lays the tip out.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;
import com.dalvotix.bufu.component.guideTips.ViewTipsTarget;
import com.dalvotix.bufu.component.guideTips.GuideTipsItem;
import com.dalvotix.bufu.tools.DensityUtils;

public class LiveGiftTip extends GuideTipsBase {
    public LiveGiftTip(final View giftView) {
        // This tip wraps its layout in a GuideTipsItem together with a ViewTipsTarget built from
        // giftView. The plain layout-id constructor that other tips use cannot carry that target.
        super(new GuideTipsItem[]{
                new GuideTipsItem(R.layout.tips_live_gift, new ViewTipsTarget(giftView))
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
        return 5;
    }

    @Override
    public int getOffsetX() {
        return DensityUtils.dp2px(38f);
    }

    @Override
    public int getOffsetY() {
        return DensityUtils.dp2px(28f);
    }
}
