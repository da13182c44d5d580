// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.danmaku.loader.android;

import master.flame.danmaku.danmaku.loader.ILoader;

public class DanmakuLoaderFactory {

    /** Bilibili's XML format, read by BiliDanmukuParser. */
    public static final String TAG_BILI = "bili";

    private DanmakuLoaderFactory() {
    }

    /** A new loader for the format, null for a format it doesn't know. */
    public static ILoader create(String tag) {
        if (TAG_BILI.equalsIgnoreCase(tag)) {
            return new BiliDanmakuLoader();
        }
        return null;
    }
}
