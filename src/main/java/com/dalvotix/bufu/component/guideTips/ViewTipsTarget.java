/*
 * Gives a view's centre and bounds in window coordinates as a tip target, reading the position
 * again on each call.
 */
package com.dalvotix.bufu.component.guideTips;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewTipsTarget implements TipsTarget {

    private final View view;

    public ViewTipsTarget(View view) {
        this.view = view;
    }

    public ViewTipsTarget(int id, Activity context) {
        // The lookup runs once here, so the view must already be in the activity's content.
        this.view = context.findViewById(id);
    }

    @Override
    public Point getCenter() {
        int[] ints = new int[2];
        view.getLocationInWindow(ints);

        // Uses the laid-out size: a view at window position (100, 200) sized 80 x 40 gives a
        // centre of (140, 220).
        int centerX = ints[0] + view.getWidth() / 2;
        int centerY = ints[1] + view.getHeight() / 2;

        return new Point(centerX, centerY);
    }

    @Override
    public Rect getBounds() {
        int[] ints = new int[2];
        view.getLocationInWindow(ints);

        // Uses the measured size, which can differ from the laid-out size that getCenter uses.
        return new Rect(ints[0], ints[1], ints[0] + view.getMeasuredWidth(),
                ints[1] + view.getMeasuredHeight());
    }

}
