// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    /** Text drawn with a dark outline; its value is the outline width in pixels. */
    int DANMAKU_STYLE_STROKEN = 2;
}
