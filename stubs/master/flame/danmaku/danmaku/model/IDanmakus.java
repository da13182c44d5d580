// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.danmaku.model;

import java.util.List;

/** A set of items, kept by time. */
public interface IDanmakus {

    void addItem(BaseDanmaku item);

    /** A copy of the items, earliest first. */
    List<BaseDanmaku> getItems();
}
