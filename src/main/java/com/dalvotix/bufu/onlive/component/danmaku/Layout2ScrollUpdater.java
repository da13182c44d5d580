/*
 * Forwards every scroll frame of a second-row item, with its current translationX in pixels, to
 * LiveDanmakuView.onLayout2Scroll, which decides when the next queued danmaku may enter that row.
 */
package com.dalvotix.bufu.onlive.component.danmaku;

final class Layout2ScrollUpdater implements LiveDanmakuItemView.OnScrollUpdateListener {
    private final LiveDanmakuView danmakuView;

    private Layout2ScrollUpdater(LiveDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public static LiveDanmakuItemView.OnScrollUpdateListener create(LiveDanmakuView danmakuView) {
        return new Layout2ScrollUpdater(danmakuView);
    }

    @Override
    public void onScrollUpdate(LiveDanmakuItemView view, float value) {
        danmakuView.onLayout2Scroll(view, value);
    }
}
