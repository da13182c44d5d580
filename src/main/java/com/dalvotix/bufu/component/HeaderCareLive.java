/*
 * Frame layout that inflates live_care_header into itself on a background colour with 6dp of
 * bottom padding and exposes setText for its text view.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

public class HeaderCareLive extends FrameLayout {

    private TextView textView;

    public HeaderCareLive(Context context) {
        this(context, null);
    }

    public HeaderCareLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderCareLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.backColor);
        setPadding(0, 0, 0, DensityUtils.dip2px(context, 6f));

        inflate(context, R.layout.live_care_header, this);
        // Looked up after inflating; setText throws if the layout has no TextView with this id.
        textView = (TextView) findViewById(R.id.text);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
