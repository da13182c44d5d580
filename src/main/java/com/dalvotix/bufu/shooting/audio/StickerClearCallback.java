/*
 * Adapts StickerManager.clearThumbs to a DelayedRunner callback so that scheduleClear can post it;
 * it holds the manager it will clear.
 */
package com.dalvotix.bufu.shooting.audio;

import com.dalvotix.bufu.tools.DelayedRunner;

final class StickerClearCallback implements DelayedRunner.Callback {
    private final StickerManager sticker;

    private StickerClearCallback(StickerManager sticker) {
        this.sticker = sticker;
    }

    public static DelayedRunner.Callback create(StickerManager sticker) {
        return new StickerClearCallback(sticker);
    }

    @Override
    public void run() {
        sticker.clearThumbs();
    }
}
