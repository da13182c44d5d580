package com.dalvotix.bufu.component.guideTips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在容器上显示引导提示，每种只显示一次（见GuideTips）。
 */
public class TipsManager {

    public static void show(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass) {
        GuideTips.show(context, parent, tipsClass);
    }

    public static void show(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass, long delay) {
        GuideTips.show(context, parent, tipsClass, delay);
    }

    public static void show(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass, View content) {
        GuideTips.show(context, parent, tipsClass, content);
    }

    public static boolean isShown(Class<? extends GuideTipsBase> tipsClass) {
        return GuideTips.isShown(tipsClass);
    }
}
