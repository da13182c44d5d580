/*
 * Loading placeholder that reuses NoNetworkView's clickable frame and its size methods, but shows
 * its own layout.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.R;

public class LoadingView extends NoNetworkView {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        // This runs from the parent constructor and finds only contentLay, so messageView stays
        // null in this view.
        inflate(context, R.layout.widget_loading, this);
        contentView = findViewById(R.id.contentLay);
    }

}
