/*
 * Orders TagConfigExplode runs by ascending startFrame through one shared raw Comparator, which
 * StickerManager uses to sort its runs before it writes text lines; runs with equal starts compare
 * as 0.
 */
package com.dalvotix.bufu.shooting.audio;

import java.util.Comparator;

final class FrameOrderComparator implements Comparator {
    private static final FrameOrderComparator INSTANCE = new FrameOrderComparator();

    private FrameOrderComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        StickerManager.TagConfigExplode first = (StickerManager.TagConfigExplode) lhs;
        StickerManager.TagConfigExplode second = (StickerManager.TagConfigExplode) rhs;
        return first.startFrame > second.startFrame ? 1 : (first.startFrame < second.startFrame ? -1 : 0);
    }
}
