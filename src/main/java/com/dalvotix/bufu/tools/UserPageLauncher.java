package com.dalvotix.bufu.tools;

import android.content.Context;

/**
 * 打开用户空间，交给 {@link UserUtils}
 */
public class UserPageLauncher extends UserUtils {

    public static void open(Context context, Long userId) {
        openSpace(context, userId);
    }

    public static void launch(Context context, Long userId) {
        openSpace(context, userId);
    }
}
