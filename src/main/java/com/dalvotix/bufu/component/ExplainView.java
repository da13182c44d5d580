package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of a match's explanation (its video and text) on the match screen.
 */
public class ExplainView extends LinearLayout {

    public ExplainView(Context context) {
        this(context, null);
    }

    public ExplainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
