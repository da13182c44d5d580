/*
 * Draws a circular progress ring: a full background circle, then a second-color arc whose sweep
 * follows the ProgressBar's progress out of its max, both starting at 90 degrees (the bottom).
 * Colors and stroke width are read once at construction, and initPaint must run after
 * readAttributes because it copies the stroke width into the shared Paint.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

public class RoundnessProgressBar extends ProgressBar {
    private Paint paint;
    private int backColor;
    private int progressColor;
    private float strokeWidth;
    private RectF arcRect;
    
    public RoundnessProgressBar(Context context) {
        this(context, null);
    }

    public RoundnessProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundnessProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initPaint();
    }
    
    private void readAttributes(AttributeSet attrs){
        // With no attributes the fields stay zero, giving transparent colors and a zero-width
        // stroke.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoundnessProgressBar);
            backColor = ta.getColor(0, 0xFF3393FF);
            progressColor = ta.getColor(2, 0xFFFF5E1E);
            strokeWidth=ta.getDimension(1, DensityUtils.dpToPx(getContext(),12.5f));
            ta.recycle();
        }
    }
    
    private void initPaint(){
        paint=new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        arcRect=new RectF();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the thick line inside the view; the bottom also uses
        // the width, so the ring is a circle sized by width.
        float half=strokeWidth/2;
        arcRect.top=half;
        arcRect.left=half;
        arcRect.right=getWidth()-half;
        arcRect.bottom=getWidth()-half;
        
        paint.setColor(backColor);
        canvas.drawArc(arcRect, 90,360, false, paint); 
        // Scales progress to degrees: progress 25 of max 100 gives 25/(100/360) = 90 degrees.
        float val=getProgress()/(getMax()/360f);
        paint.setColor(progressColor);
        canvas.drawArc(arcRect, 90, val, false, paint); 
    }
}
