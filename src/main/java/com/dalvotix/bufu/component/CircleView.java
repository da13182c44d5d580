/*
 * A LinearLayout that only sets vertical orientation; both constructors end in the two-argument
 * one, so children stack top to bottom whether it is built in code or from XML.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container for the home circle screen's header.
 */
public class CircleView extends LinearLayout {

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
