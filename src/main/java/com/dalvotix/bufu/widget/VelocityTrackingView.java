/*
 * Base view that keeps one lazily obtained VelocityTracker. Subclasses feed touch events through
 * trackMovement, read the horizontal speed with getScrollVelocity, and hand the tracker back with
 * releaseTracker; the next trackMovement then obtains a fresh tracker.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

public abstract class VelocityTrackingView extends View {
    private VelocityTracker velocityTracker;//测速

    public VelocityTrackingView(Context context) {
        this(context, null);
    }

    public VelocityTrackingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VelocityTrackingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 给测速器添加MotionEvent
     * @param e MotionEvent
     */
    protected void trackMovement(MotionEvent e){
        if(velocityTracker ==null){
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    /**
     * 获取滚动速度
     */
    protected float getScrollVelocity() {
        // Units of 1000 give pixels per second, and only the X component is returned. A prior
        // trackMovement call is needed, because the tracker stays null until then.
        velocityTracker.computeCurrentVelocity(1000);//1秒内的变化量
        return velocityTracker.getXVelocity();
    }

    /**
     * 回收测速器
     */
    protected void releaseTracker(){
        velocityTracker.recycle();
        velocityTracker =null;
    }
}
