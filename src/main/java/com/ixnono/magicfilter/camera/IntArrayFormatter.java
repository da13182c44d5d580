/*
 * Singleton formatter that renders a two-element int array as "{a ,b}", used to log the camera's
 * supported fps ranges; other item types fail the cast.
 */
package com.ixnono.magicfilter.camera;

import com.dalvotix.bufu.utils.ListUtils;

import java.util.Locale;

final class IntArrayFormatter implements ListUtils.ItemFormatter {

    private static final IntArrayFormatter INSTANCE = new IntArrayFormatter();

    private IntArrayFormatter() {
    }

    public static ListUtils.ItemFormatter getInstance() {
        return INSTANCE;
    }

    @Override
    public String formatItem(Object o) {
        int[] range = (int[]) o;
        return String.format(Locale.getDefault(), "{%d ,%d}", range[0], range[1]);
    }
}
