/*
 * Computes a point on a cubic Bezier curve for an Android animator: evaluate casts the start and
 * end values to PointF and passes them to interpolate, together with the two control points fixed
 * at construction.
 */
package com.dalvotix.bufu.tools;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线
 */
public class BezierEvaluator implements TypeEvaluator {

    private PointF controlPoint1;// 控制点
    private PointF controlPoint2;// 控制点
    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        return interpolate(t, (PointF) startValue, (PointF) endValue);
    }
    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    /**
     * At t=0 the result equals p0 and at t=1 it equals p3; t is not clamped, and a new PointF is
     * built on each call.
     */
    public PointF interpolate(float t, PointF p0, PointF p3) {
        // At t=0.5 the four weights are 0.125, 0.375, 0.375 and 0.125.
        float oneMinusT = (1 - t);
        PointF point = new PointF();//存放最终点坐标

        point.x = oneMinusT * oneMinusT * oneMinusT * (p0.x) + 3 * oneMinusT * oneMinusT * t * (controlPoint1.x) + 3 * oneMinusT * t * t * (controlPoint2.x) + t * t * t * (p3.x);
        point.y = oneMinusT * oneMinusT * oneMinusT * (p0.y) + 3 * oneMinusT * oneMinusT * t * (controlPoint1.y) + 3 * oneMinusT * t * t * (controlPoint2.y) + t * t * t * (p3.y);
        return point;
    }
}
