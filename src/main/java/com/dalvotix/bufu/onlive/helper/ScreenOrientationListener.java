/*
 * Turns raw device orientation readings into rotation values 0, 90, 180 or 270 for the
 * QavsdkControl singleton, acting only when a reading differs from the last applied one by at
 * least 20 degrees and the singleton exists.
 */
package com.dalvotix.bufu.onlive.helper;

import android.content.Context;
import android.view.OrientationEventListener;

import com.dalvotix.bufu.onlive.av.QavsdkControl;
import com.tencent.av.utils.PhoneStatusTools;

/**
 * 屏幕方向监听
 */
public class ScreenOrientationListener extends OrientationEventListener {


    private boolean isTablet = false;
    /**
     * Starts negative so the first real reading resets the baseline to 0 below.
     */
    private int lastOrientation = -25;

    public ScreenOrientationListener(Context context, int rate) {
        super(context, rate);
        isTablet = PhoneStatusTools.isTablet(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // -1表示未知方向，记下该值
        if (orientation == -1) {
            lastOrientation = orientation;
            return;
        }
        // At start or after an unknown reading (-1) the baseline becomes 0, so for example a first
        // reading of 85 differs by 85 and is applied.
        if (lastOrientation < 0) {
            lastOrientation = 0;
        }

        // 与上一次的误差大于20度时才处理
        if (orientation - lastOrientation >= 20
                || orientation - lastOrientation <= -20) {
            // 设置旋转模式
            if (QavsdkControl.getInstance() != null) {


                // Readings 10 to 350 act only inside narrow windows (81-99, 171-189, 261-279); for
                // example 45 matches none, sets nothing and leaves lastOrientation unchanged.
                // Readings 0-9 and 351-359 set 0. The difference is not taken around the circle,
                // so 355 after 5 counts as 350 degrees.
                if (orientation <= 350 && orientation >= 10) {
                    // 90
                    if (orientation > 80 && orientation < 100) {

                        QavsdkControl.getInstance().setRotation(90);
                        lastOrientation = orientation;

                        // 180
                    } else if (orientation > 170 && orientation < 190) {

                        QavsdkControl.getInstance().setRotation(180);
                        lastOrientation = orientation;

                        // 270
                    } else if (orientation > 260 && orientation < 280) {

                        QavsdkControl.getInstance().setRotation(270);
                        lastOrientation = orientation;
                    }

                } else {

                    QavsdkControl.getInstance().setRotation(0);
                    lastOrientation = orientation;

                }

            }

        }

    }

}
