/*
 * Shows a view, or hides it with GONE, which also frees its layout space.
 */
package com.dalvotix.bufu.tools;

import android.view.View;

/**
 * 显示、隐藏 View
 */
public class ViewVisibilityUtil {

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
