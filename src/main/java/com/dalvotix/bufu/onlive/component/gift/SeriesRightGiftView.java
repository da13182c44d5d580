/*
 * Concrete SeriesGiftView that only supplies its layout. All slot, queue and merge logic is
 * inherited, and each constructor forwards unchanged, so XML attributes such as the slot count
 * still apply.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.R;

/**
 * 右边的连击动画
 */
public class SeriesRightGiftView extends SeriesGiftView {
    public SeriesRightGiftView(Context context) {
        super(context);
    }

    public SeriesRightGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriesRightGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_series_right_gift_view;
    }
}
