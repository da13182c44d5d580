/*
 * Marker type: GuideTips.isShown never treats its subclasses as shown, so these guides replay.
 */
package com.dalvotix.bufu.component.guideTips;

public class GuideTipsSequence extends GuideTipsBase {
    public GuideTipsSequence(int... drawables) {
        super(drawables);
    }

    public GuideTipsSequence(GuideTipsItem... items) {
        super(items);
    }
}
