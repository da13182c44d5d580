package com.dalvotix.bufu.tools;

import android.content.Context;
import android.view.View;

/**
 * 软键盘，交给 {@link ViewUtils}
 */
public class InputUtils {

    public static void hideKeyboard(Context context, View view) {
        ViewUtils.hideKeyboard(view);
    }
}
