/*
 * Supplies GiftPageView with a landscape layout, a 12-by-6 grid and a per-cell width taken from
 * the longer screen edge.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

public class GiftPageHorizontalView extends GiftPageView {


    public GiftPageHorizontalView(Context context) {
        this(context, null);
    }

    public GiftPageHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gift_viewpager_view_cross;
    }

    @Override
    protected int getRowNum() {
        return 12;
    }

    @Override
    protected int getColNum() {
        return 6;
    }

    @Override
    protected int getViewWidth() {
        // Taking the larger of width and height gives the landscape span even if the device
        // currently reports portrait.
        int width = Math.max(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));
        // With a 1920 px edge and 67.5 dp converting to 135 px, each cell is (1920 - 135) / 6 =
        // 297 px after integer division.
        return (width - DensityUtils.dpToPx(getContext(), 67.5f)) / getColNum();
    }
}
