package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Footer of a PullDownListView while the rows at the bottom load.
 */
class BottomLoadingView extends TextView {

    BottomLoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("正在加载...");
    }
}
