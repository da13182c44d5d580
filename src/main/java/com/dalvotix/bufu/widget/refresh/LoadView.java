/*
 * A FooterView whose view comes from the widget_loading layout, with contentView set to the
 * contentLay view found inside that layout.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.R;

public class LoadView extends FooterView {

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        inflate(context, R.layout.widget_loading, this);
        contentView = findViewById(R.id.contentLay);
    }
}
