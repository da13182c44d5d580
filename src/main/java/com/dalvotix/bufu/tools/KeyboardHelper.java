package com.dalvotix.bufu.tools;

import android.view.View;

/**
 * 软键盘，交给 {@link ViewUtils}
 */
public class KeyboardHelper {

    public static void hideKeyboard(View view) {
        ViewUtils.hideKeyboard(view);
    }
}
