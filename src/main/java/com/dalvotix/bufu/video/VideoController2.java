/*
 * Extends the base controller with a bottom-right button that toggles full screen. It also adds a
 * GestureDetector that takes over the base click: a confirmed single tap toggles playback, and a
 * double tap goes to an OnDoubleClickListener. The button's icon follows the mode reported through
 * onPlayModeChanged.
 */
package com.dalvotix.bufu.video;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalvotix.bufu.R;

/**
 * 专题页的控制器
 * <br>
 * --单击切换播放和暂停，双击交给OnDoubleClickListener <br>
 * --右下角按钮进入、退出全屏
 */
public class VideoController2 extends VideoPlayerController {

    private final ImageView fullScreenView;
    private final GestureDetector gestureDetector;
    private OnDoubleClickListener doubleClickListener;

    public VideoController2(Context context) {
        super(context);
        fullScreenView = new ImageView(context);
        fullScreenView.setImageResource(R.drawable.player_enlarge);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.BOTTOM);
        addView(fullScreenView, params);
        // The button is clickable with its own listener, so taps on it are taken by the button and
        // do not reach this controller's gesture detector.
        fullScreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // player stays null until setController attaches this controller.
                if (player == null) {
                    return;
                }
                // Decides from the mode last pushed by the player, which reports each mode change
                // to its controller.
                if (getPlayMode() == NiceVideoPlayer.MODE_FULL_SCREEN) {
                    player.exitFullScreen();
                } else {
                    player.enterFullScreen();
                }
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on ACTION_DOWN keeps this view as the touch target, so the
                // detector sees the rest of the tap.
                return true;
            }

            // Called only after the double-tap timeout, so single taps toggle playback with a
            // short delay.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlay();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With no listener set, a double tap does nothing at all.
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick(e);
                }
                return true;
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    /**
     * super.onTouchEvent is not called, so the OnClickListener set by the base class does not run
     * for this controller.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps go through the detector, so a double tap does not also toggle the playback.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onPlayModeChanged(int mode) {
        // super keeps playMode current, which the full-screen button reads.
        super.onPlayModeChanged(mode);
        fullScreenView.setImageResource(mode == NiceVideoPlayer.MODE_FULL_SCREEN ?
                R.drawable.player_recede : R.drawable.player_enlarge);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick(MotionEvent event);
    }
}
