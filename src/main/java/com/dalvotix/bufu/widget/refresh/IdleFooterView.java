package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Footer of a PullDownListView at rest: an empty strip under the last row.
 */
class IdleFooterView extends TextView {

    IdleFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("");
    }
}
