/*
 * Right-side banner that inflates its own layout and reports DIRECTION_RIGHT, so playSlideIn moves
 * the banner in from one width to the right and the icon in from its right edge.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.R;

/**
 * Series gift panel view
 */
public class SeriesRightGiftItemView extends SeriesGiftItemView {
    public SeriesRightGiftItemView(Context context) {
        super(context);
    }

    public SeriesRightGiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriesRightGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the head, name, content and img views that initViews looks up.
        return R.layout.component_series_right_gift_item_view;
    }

    @Override
    protected int getDirection() {
        return DIRECTION_RIGHT;
    }
}
