/*
 * Describes the area a guide mask should leave uncovered, as a centre point and a bounding
 * rectangle.
 */
package com.dalvotix.bufu.component.guideTips;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 引导遮罩要露出的目标：中心和边界（窗口坐标）。
 */
public interface TipsTarget {

    Point getCenter();

    Rect getBounds();
}
