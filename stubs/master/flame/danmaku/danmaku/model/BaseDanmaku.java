// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.danmaku.model;

/** One text shown over the video from its time on, for its duration. */
public class BaseDanmaku {

    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stands still at the bottom, centred. */
    public static final int TYPE_FIX_BOTTOM = 4;

    public CharSequence text;
    /** Pixels around the text. */
    public int padding;
    public byte priority;
    /** The play time in milliseconds at which it comes on screen. */
    public long time;
    /** In pixels. */
    public float textSize;
    public int textColor;
    /** How long it stays on screen, in milliseconds. */
    public long duration;

    private final int type;

    public BaseDanmaku(int type, long duration) {
        this.type = type;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }
}
