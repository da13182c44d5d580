/*
 * Static shortcuts that show a short or long toast via the utilcode library's ToastUtils.
 */
package com.dalvotix.bufu.utils;

import com.blankj.utilcode.utils.ToastUtils;

public class ToastHelper {
    public static void showShort(String toast){
        ToastUtils.showShortToast(toast);
    }

    public static void showLong(String toast){
        ToastUtils.showLongToast(toast);
    }
}
