/*
 * Left-side variant of SeriesGiftItemView that only supplies its own layout and returns 0 as its
 * direction.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.R;

public class SeriesLeftGiftItemView extends SeriesGiftItemView {
    public SeriesLeftGiftItemView(Context context) {
        super(context);
    }

    public SeriesLeftGiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriesLeftGiftItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_series_left_gift_item_view;
    }

    @Override
    protected int getDirection() {
        return 0;
    }


}
