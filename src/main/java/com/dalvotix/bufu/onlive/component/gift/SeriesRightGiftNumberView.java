/*
 * Right-side count display that adds only its layout resource id, returned to SeriesGiftNumberView
 * through getLayoutId; the constructors pass their arguments straight through.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.R;

/**
 * Series gift count view
 */
public class SeriesRightGiftNumberView extends SeriesGiftNumberView {
    public SeriesRightGiftNumberView(Context context) {
        super(context);
    }

    public SeriesRightGiftNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriesRightGiftNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_series_right_gift_number_view;
    }
}
