// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Holds the callback through which DanmakuView reports its drawing. */
public class DrawHandler {

    private DrawHandler() {
    }

    public interface Callback {
        /** The view has its items from the parser and can be started. Called on the main thread. */
        void prepared();

        /** Called before each frame with the view's play time. */
        void updateTimer(DanmakuTimer timer);

        /** An item comes on screen for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        /** A frame was drawn after which no item is left to show. */
        void drawingFinished();
    }
}
