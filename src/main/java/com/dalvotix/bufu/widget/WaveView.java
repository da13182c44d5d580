/*
 * Draws a loading indicator: a background bitmap sets the view size, and a filled wave shape is
 * painted over it. onMeasure builds the wave once from the bitmap size as a row of points a
 * quarter wavelength apart, alternating baseline, trough, baseline and crest. onDraw joins them
 * with quadratic curves and closes the shape along a rounded bottom inside an inset clip.
 * startAnimation drives redraws from a Timer whose 10 ms task only posts a message to
 * redrawHandler. shiftPoints puts the points back at their starting x positions. Detaching cancels
 * the timer and frees the bitmap; attaching reloads it.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WaveView extends View {
    //点集合
    List<WavePoint> points;
    float phaseOffset;
    //波峰值
    float quarterWave;
    //背景图
    private Bitmap background;
    //填充画笔
    private Paint fillPaint;
    //背景画笔
    private Paint bitmapPaint;
    //路径
    private Path wavePath;
    //背景宽高
    private int width, height;
    //波长，初始位置，起点Y坐标
    float wavelength, startX, baseY;
    //圆角矩形绘制框
    private RectF leftArcRect, rightArcRect;
    //圆角大小
    private float radius = DensityUtils.dpToPx(getContext(), 25);
    //内边距
    private int inset = DensityUtils.dpToPx(getContext(), 3);
    //是否初始化尺寸
    private boolean initialized = false;
    //定时器
    private Timer timer;
    //计时任务
    private RedrawTask redrawTask;
    //重绘消息处理
    private Handler redrawHandler = new RedrawHandler(this);
    public static final float WAVE_SCALE = 2.7f;

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveView(Context context) {
        super(context);
        init();
    }

    //初始化
    private void init() {
        //初始化点集合
        points = new ArrayList<WavePoint>();
        timer = new Timer();
        //初始化背景画笔
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        //初始化填充画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // Opaque ARGB colour; the top byte 0xff makes the wave fully opaque.
        fillPaint.setColor(0xffe14772);
        //初始化路径
        wavePath = new Path();
        //初始化背景图
        background = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.loading_back));
        //初始化矩形绘制框
        leftArcRect = new RectF();
        rightArcRect = new RectF();
    }

    //启动动画
    public void startAnimation() {
        // Any earlier task is cancelled so that repeated calls never leave two redraw schedules
        // running.
        if (redrawTask != null) {
            redrawTask.cancel();
            redrawTask = null;
        }
        redrawTask = new RedrawTask(redrawHandler);
        // onDetachedFromWindow cancels and nulls the timer, and a cancelled Timer cannot schedule
        // again, so a new one is created.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(redrawTask, 0, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view always measures to the bitmap size and ignores the parent's specs. The point
        // list is built only once per view.
        if (!initialized) {
            initialized = true;
            //背景图真实宽高
            width = background.getWidth();
            height = background.getHeight();
            //波基准Y
            baseY = height * 0.7f;
            //波峰值
            quarterWave = width * 0.7f / (float) 4;
            //波长是宽度2倍
            wavelength = width * 2;
            //波起始点
            startX = -wavelength;
            //获取周期个数
            int periods = (int) Math.ceil(width / wavelength);
            //计算每个点位置
            for (int i = 0; i < 4 * periods + 5; i++) {
                // For example, a 200 px wide bitmap gives wavelength 400, quarterWave 35 and 1
                // period, so 9 points with x running from -400 to 400 in steps of 100. Screen y
                // grows downward, so case 1 lies below the baseline and case 3 above it.
                float x = (i * wavelength) / (float) 4 - wavelength;
                float y = 0;
                switch (i % 4) {
                    case 0:
                    case 2:
                        y = baseY;
                        break;
                    case 1:
                        y = baseY + quarterWave;
                        break;
                    case 3:
                        y = baseY - quarterWave;
                        break;
                }
                // 加入一个点
                points.add(new WavePoint(x, y));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制背景图
        canvas.drawBitmap(background, 0, 0, bitmapPaint);
        int right = width - inset;
        int bottom = height - inset;
        //设置剪切边框
        canvas.clipRect(inset, 0, right, bottom);
        //重置路径
        wavePath.reset();
        //移动画笔
        wavePath.moveTo(points.get(0).getPointX(),
                points.get(0).getPointY());
        /**
         * 画正弦曲线
         */
        int i;
        // Odd points act as control points and even points as curve ends. With 9 points the loop
        // covers i = 0, 2, 4 and 6, leaving i at 8, the last point.
        for (i = 0; i < points.size() - 2; i = i + 2) {
            wavePath.quadTo(points.get(i + 1).getPointX(),
                    points.get(i + 1).getPointY(), points.get(i + 2)
                            .getPointX(), points.get(i + 2).getPointY());

        }
        // 画右边曲线
        wavePath.lineTo(points.get(i).getPointX(), bottom - radius);
        // arcTo joins the current point to the arc start with a straight segment, so the right
        // edge runs down and then curves into the bottom-right corner, 0 to 90 degrees.
        rightArcRect.set(right - radius, bottom - radius, right, bottom);
        wavePath.arcTo(rightArcRect, 0.0f, 90.0f);
        // 画下边曲线
        leftArcRect.set(inset, bottom - radius, radius + inset, bottom);
        wavePath.arcTo(leftArcRect, 90.0f, 90.0f);
        // 把线封闭
        wavePath.lineTo(startX, bottom);
        wavePath.close();
        // 绘制正弦曲线
        canvas.drawPath(wavePath, fillPaint);
    }

    // 重置点的位置
    final void shiftPoints() {
        // 开始点位置
        startX = -wavelength;
        // Only x is reset, using the same formula as onMeasure; y values keep their crest and
        // trough pattern.
        for (int i = 0; i < points.size(); i++) {
            float x = (i * wavelength) / (float) 4 - wavelength;
            points.get(i).setPointX(x);
        }
    }

    //重绘定时任务
    private class RedrawTask extends TimerTask {
        Handler handler;

        public RedrawTask(Handler handler) {
            this.handler = handler;

        }

        @Override
        public void run() {
            // Runs on the Timer thread and only hands the tick to the handler, so the view is not
            // touched from this thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (background == null) {
            background = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.loading_back));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (redrawTask != null) {
            redrawTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The bitmap is freed and nulled here; it is loaded again when the view is reattached.
        background.recycle();
        background = null;
    }

    /**
     * 内部描述对象
     */
    class WavePoint {
        private float pointX, pointY;

        public float getPointX() {
            return pointX;
        }

        public void setPointX(float pointX) {
            this.pointX = pointX;
        }

        public float getPointY() {
            return pointY;
        }

        public void setPointY(float pointY) {
            this.pointY = pointY;
        }

        public WavePoint(float x, float y) {
            super();
            this.pointX = x;
            this.pointY = y;
        }

        @Override
        public String toString() {
            return "Point [x=" + pointX + ", y=" + pointY + "]";
        }
    }
}
