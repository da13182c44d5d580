// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.danmaku.model;

/** The view's play time. */
public class DanmakuTimer {

    public long currMillisecond;
}
