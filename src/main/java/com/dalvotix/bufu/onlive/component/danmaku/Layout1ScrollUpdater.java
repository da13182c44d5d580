/*
 * Forwards every scroll frame of a first-row item, with its current translationX in pixels, to
 * LiveDanmakuView.onLayout1Scroll, which decides when the next queued danmaku may enter that row.
 */
package com.dalvotix.bufu.onlive.component.danmaku;

final class Layout1ScrollUpdater implements LiveDanmakuItemView.OnScrollUpdateListener {
    private final LiveDanmakuView danmakuView;

    private Layout1ScrollUpdater(LiveDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public static LiveDanmakuItemView.OnScrollUpdateListener create(LiveDanmakuView danmakuView) {
        return new Layout1ScrollUpdater(danmakuView);
    }

    @Override
    public void onScrollUpdate(LiveDanmakuItemView view, float value) {
        danmakuView.onLayout1Scroll(view, value);
    }
}
