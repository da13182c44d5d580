package com.dalvotix.bufu.widget;

import android.content.Context;

/**
 * Tip with a message and two buttons: the app's CustomDialog2 without a title.
 */
public class TipDialog extends CustomDialog2 {

    public TipDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog2.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
