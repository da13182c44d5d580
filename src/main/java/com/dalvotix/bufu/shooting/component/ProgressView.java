/*
 * Draws a translucent overlay whose top edge moves down as recording progresses, so the uncovered
 * strip at the top grows. The owner sets total and current, then calls refresh() to redraw.
 */
package com.dalvotix.bufu.shooting.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private int color;
    private long total;//录制的总长度
    private long current;//当前录制的长度
    private Paint paint;

    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

    }

    private void init(){
        color = 0x99F7F8F8;
        total = 100;
        current = 0;

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The overlay covers the view from the progress line to the bottom. For example, with a
        // height of 200 and progress at 25, it covers y = 50 to y = 200.
        int heightProgress = (int) (getHeight() * getProgress()/100);
        canvas.drawRect(0,heightProgress,getWidth(),getHeight(),paint);
    }

    /**
     * The setters do not redraw, so call this after changing total or current.
     */
    public void refresh(){
        invalidate();
    }


    public void setTotal(long totalSize){
        this.total = totalSize;
    }

    public void setCurrent(long current){
        this.current = current > total ? total : current;//确保进度不会超过总长
    }

    public long getTotal(){
        return this.total;
    }

    public long getCurrent(){
        return this.current;
    }

    /**
     * Returns an integer percentage rounded down. A total of 0 yields 0 instead of dividing by
     * zero, so the whole view stays covered.
     */
    public long getProgress(){
        if(total ==0)

            return 0;
        else
            return (this.current * 100) / this.total;
    }

}
