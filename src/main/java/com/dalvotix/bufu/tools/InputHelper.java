package com.dalvotix.bufu.tools;

import android.view.View;

/**
 * 软键盘，交给 {@link ViewUtils}
 */
public class InputHelper {

    public static void hideInput(View view) {
        ViewUtils.hideKeyboard(view);
    }
}
