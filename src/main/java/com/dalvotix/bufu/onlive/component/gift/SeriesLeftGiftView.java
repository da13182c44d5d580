/*
 * Left-side combo gift view that adds only its layout resource id, returned to the parent class
 * through getLayoutId; the three constructors pass their arguments straight through.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.R;

/**
 * Series gift display panel view on the left side
 */
public class SeriesLeftGiftView extends SeriesGiftView2 {
    public SeriesLeftGiftView(Context context) {
        super(context);
    }

    public SeriesLeftGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriesLeftGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_series_left_gift_view;
    }
}
