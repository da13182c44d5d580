package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Footer of a PullDownListView while more rows load or can be loaded; its text can be set (setHintText).
 */
class LoadMoreView extends TextView {

    LoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("加载更多");
    }
}
