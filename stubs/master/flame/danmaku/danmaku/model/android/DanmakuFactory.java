// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Makes items with the duration their type has under the context's scroll speed factor. */
public class DanmakuFactory {

    /** How long a scrolling item takes to cross the view at factor 1. */
    public static final long SCROLL_DURATION = 3800;
    /** How long a fixed item stays. */
    public static final long FIX_DURATION = 3800;

    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    /** null for a type other than TYPE_SCROLL_RL and TYPE_FIX_BOTTOM. */
    public BaseDanmaku createDanmaku(int type) {
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
                return new BaseDanmaku(type, (long) (SCROLL_DURATION * context.scrollSpeedFactor));
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                return new BaseDanmaku(type, FIX_DURATION);
            default:
                return null;
        }
    }
}
