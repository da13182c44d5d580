package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Footer of a PullDownListView in its first state: it tells that pulling the list down refreshes it.
 */
class PullDownHintView extends TextView {

    PullDownHintView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("下拉刷新");
    }
}
