/*
 * Two-line karaoke lyric view that recolours the current line character by character as playback
 * time advances. setData parses lyric text, start checks it and loads the first two lines, and the
 * caller then feeds times to updatePosition, which moves the highlight, switches lines through
 * nextLine and reports the end to the listener. An error blocks start until reset, which detaching
 * also calls. Each frame draws both lines into two reused offscreen bitmaps, a shadow layer and a
 * text layer whose sung part is recoloured, then copies both onto the view.
 */
package com.dalvotix.bufu.onlive.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotix.bufu.onlive.bean.LyricBean;
import com.dalvotix.bufu.onlive.bean.LyricDataBean;
import com.dalvotix.bufu.onlive.bean.LyricDataPlayBean;
import com.dalvotix.bufu.onlive.helper.LrcParser;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;

/**
 * 逐字高亮的歌词
 */
public class KaraokeLyricPlayer extends View {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_ERROR = 2;
    public static final int SIDE_LEFT = 0;
    public static final int SIDE_RIGHT = 1;
    private int state = STATE_IDLE;

    private KaraokeLyricListener listener;
    private LyricBean lyricBean;
    /**
     * After the last line becomes current, nextLine holds the previous, already-sung line instead
     * of a new one.
     */
    private LyricDataPlayBean currentLine;
    private LyricDataPlayBean nextLine;
    private float currentLineWidth;
    private float nextLineWidth;
    private int lineHeight;
    private int lineSpacing;

    private long position;
    /**
     * Index in the lyric list of the line held in nextLine; equals the list size once the last
     * line is current.
     */
    private int lineIndex;
    /**
     * Absolute end time of the character at charIndex: the line start plus the durations of
     * characters 0 through charIndex.
     */
    private long charEndTime;
    /**
     * SIDE_LEFT puts the current line top-left and the next line bottom-right; SIDE_RIGHT swaps
     * the rows.
     */
    private int side;
    private int charIndex;
    private int highlightWidth;
    private int baseline;

    private int textColor;
    private int highlightColor;
    private float textSize;
    private TextPaint shadowPaint;
    private Paint maskPaint;
    private Paint bitmapPaint;
    private Bitmap shadowBitmap;
    private Bitmap highlightBitmap;
    private Canvas shadowCanvas;
    private Canvas highlightCanvas;
    private TextPaint normalTextPaint;
    private TextPaint highlightTextPaint;

    public KaraokeLyricPlayer(Context context) {
        this(context, null);
    }

    public KaraokeLyricPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaraokeLyricPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // colors and sizes
        textSize = DensityUtils.dip2px(getContext(), 15f);
        lineSpacing = DensityUtils.dip2px(getContext(), 18f);
        textColor = 0xFFFFFFFF;
        highlightColor = 0xFFFFDC3A;

        // paints
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // SRC_ATOP paints only where the bitmap already has pixels, so the highlight rectangle
        // recolours drawn glyphs and leaves the gaps transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        maskPaint.setColor(highlightColor);
        normalTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        normalTextPaint.setTextSize(textSize);
        normalTextPaint.setColor(textColor);
        highlightTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        highlightTextPaint.setTextSize(textSize);
        highlightTextPaint.setColor(highlightColor);
        shadowPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        shadowPaint.setTextSize(textSize);
        shadowPaint.setColor(0xFFFFFFFF);
        shadowPaint.setShadowLayer(1, 2, 2, 0x5F000000);

        // heights and baselines
        Paint.FontMetricsInt fm = normalTextPaint.getFontMetricsInt();
        lineHeight = fm.descent - fm.ascent;
        // Centres text in a box of lineHeight and lifts it 1dp; e.g. top -16, bottom 5, lineHeight
        // 18 give 29/2 = 14 minus 1dp. It also serves as the offset from a baseline back to its
        // box top.
        baseline = (lineHeight - fm.bottom - fm.top) / 2 - DensityUtils.dip2px(getContext(), 1);
    }

    /**
     * A parse failure enters the error state and reports it; success only stores the data, so
     * start must follow.
     */
    public void setData(String content) {
        try {
            lyricBean = LrcParser.parseFile(content);
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    public void start() {
        if (state != STATE_PLAYING && state != STATE_ERROR) {
            boolean validData = true;
            if (lyricBean == null || lyricBean.getLyrics() == null || lyricBean.getLyrics().isEmpty() || lyricBean.getLyrics().size() < 2) {
                validData = false;
            } else {
                long maxTime = 0L;
                for (LyricDataBean data : lyricBean.getLyrics()) {
                    // Each line needs timings, non-empty text and one duration per character, or
                    // per chars entry when present, and start times must not decrease; equal ones
                    // pass.
                    if (data.getTimes() == null
                        || TextUtils.isEmpty(data.getText())
                        || (data.getChars() == null && data.getTimes().length != data.getText().length())
                        || (data.getChars() != null && data.getTimes().length != data.getChars().length)
                        || data.getStartTime() < maxTime) {
                        validData = false;
                        break;
                    }
                    maxTime = data.getStartTime();
                }
            }
            // data error
            if (!validData) {
                showError("歌词数据有误");
                return;
            }

            // prepare
            notifyStart();
            state = STATE_PLAYING;
            currentLine = new LyricDataPlayBean(lyricBean.getLyrics().get(0));
            nextLine = new LyricDataPlayBean(lyricBean.getLyrics().get(1));
            measureWidths(currentLine);
            measureWidths(nextLine);
            currentLineWidth = normalTextPaint.measureText(currentLine.getText());
            nextLineWidth = normalTextPaint.measureText(nextLine.getText());
            // times holds per-character durations, so with start 1000 and times[0] 300 the first
            // character ends at 1300.
            charEndTime = currentLine.getStartTime() + currentLine.getTimes()[0];
            lineIndex = 1;
            side = SIDE_LEFT;
            invalidate();
        }
    }

    /**
     * Fills the play bean's width array with one width per timed unit, from single text characters
     * or from chars entries; computeHighlightWidth sums these.
     */
    private void measureWidths(LyricDataPlayBean line) {
        int count = line.getTimes().length;
        if (line.getChars() == null) {
            for (int i = 0; i < count; i++) {
                line.getWidths()[i] = normalTextPaint.measureText(String.valueOf(line.getText().charAt(i)));
            }
        } else {
            for (int i = 0; i < count; i++) {
                line.getWidths()[i] = normalTextPaint.measureText(line.getChars()[i]);
            }
        }
    }

    /**
     * Keeps lyricBean so start can replay the same data, and is the way out of the error state.
     */
    public void reset() {
        if (state != STATE_IDLE) {
            state = STATE_IDLE;
            lineIndex = 0;
            position = 0L;
            charEndTime = 0L;
            highlightWidth = 0;
            charIndex = 0;
            currentLine = null;
            nextLine = null;
            side = SIDE_LEFT;
            invalidate();
        }
    }

    /**
     * The highlight moves at most one character per call, since advanceChar steps once; a jump in
     * position is caught up over later calls.
     */
    public void updatePosition(long position) {
        if (state == STATE_IDLE || state == STATE_ERROR) {
            return;
        }
        this.position = position;
        highlightWidth = computeHighlightWidth(currentLine);
        invalidate();
        // advance to the next line once the current one is finished
        if (this.position >= nextLine.getStartTime() && charIndex == currentLine.getTimes().length - 1 && lineIndex < lyricBean.getLyrics().size()) {
            nextLine();
        } else if (lineIndex == lyricBean.getLyrics().size() && charIndex == currentLine.getTimes().length - 1 && this.position >= charEndTime) {
            // the last line is finished: an index past the last char highlights the whole line
            charIndex++;
            // Runs once: with charIndex past the last character, the length - 1 test above no
            // longer holds.
            notifyFinish();
        }
    }

    public void nextLine() {
        if (state != STATE_PLAYING) {
            return;
        }
        // reuse line text
        lineIndex++;
        if (lineIndex < lyricBean.getLyrics().size()) {
            currentLine = nextLine;
            nextLine = new LyricDataPlayBean(lyricBean.getLyrics().get(lineIndex));
            measureWidths(nextLine);
        } else {
            // No lines remain: the finished line is swapped into nextLine so the second row keeps
            // showing it.
            LyricDataPlayBean tmp = currentLine;
            currentLine = nextLine;
            nextLine = tmp;
        }
        // reset values
        currentLineWidth = nextLineWidth;
        nextLineWidth = normalTextPaint.measureText(nextLine.getText());
        charEndTime = currentLine.getStartTime() + currentLine.getTimes()[0];
        highlightWidth = 0;
        charIndex = 0;
        // Toggling keeps the new current line on the row where it was already shown as next, while
        // the new next line replaces the finished row.
        side = side == SIDE_LEFT ? SIDE_RIGHT : SIDE_LEFT;
    }

    /**
     * Sum of finished character widths plus the elapsed share of the current one, and 0 before the
     * line starts. Example: widths 20 and 20, times 300 and 400, start 1000; at 1150 width is
     * 20*150/300 = 10; at 1500 charIndex steps to 1, charEndTime becomes 1700, and width is 20 +
     * 20*200/400 = 30.
     */
    private int computeHighlightWidth(LyricDataPlayBean line) {
        int width = 0;
        if (position >= line.getStartTime()) {
            long[] times = line.getTimes();
            if (times == null || charIndex < 0 || charIndex >= times.length) {
                // An index past the last character, set when the last line ends, yields the full
                // view width, which renderHighlight clamps.
                width = getWidth();
            } else {
                long endTime = advanceChar(line);
                long charTime = times[charIndex];
                long remainTime = position + charTime - endTime;
                float remainWidth = line.getWidths()[charIndex] * remainTime / charTime;
                float prevWidth = 0;
                for (int i = 0; i < charIndex; i++) {
                    prevWidth += line.getWidths()[i];
                }
                width = (int) (prevWidth + remainWidth);
            }
        }
        return width;
    }

    private long advanceChar(LyricDataBean line) {
        if (charEndTime < position && charIndex < line.getTimes().length - 1) {
            charIndex++;
            charEndTime += line.getTimes()[charIndex];
        }
        return charEndTime;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = lineHeight * 2 + lineSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The offscreen bitmaps match the old size, so they are dropped and recreated at the new
        // size on the next draw.
        releaseBitmaps();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == STATE_IDLE) {
            return;
        }
        if (state == STATE_ERROR) {
            canvas.drawText("歌词数据有误，无法显示！", getPaddingLeft(), baseline, normalTextPaint);
            return;
        }
        float x1, y1, x2, y2;
        if (side == SIDE_LEFT) {
            x1 = getPaddingLeft();
            y1 = baseline;
            x2 = getWidth() - getPaddingRight() - nextLineWidth;
            y2 = y1 + lineHeight + lineSpacing;
        } else {
            x2 = getPaddingLeft();
            y2 = baseline;
            x1 = getWidth() - getPaddingRight() - currentLineWidth;
            y1 = y2 + lineHeight + lineSpacing;
        }
        canvas.drawBitmap(renderShadow(x1, y1, x2, y2), 0, 0, bitmapPaint);
        canvas.drawBitmap(renderHighlight(x1, y1, x2, y2), 0, 0, bitmapPaint);
    }

    private Bitmap renderShadow(float x1, float y1, float x2, float y2) {
        // shadow
        if (shadowBitmap == null) {
            shadowBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (shadowCanvas == null) {
            shadowCanvas = new Canvas(shadowBitmap);
        }
        // The bitmap is reused across frames, so it is cleared before each redraw.
        shadowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        shadowCanvas.drawText(currentLine.getText(), x1, y1, shadowPaint);
        shadowCanvas.drawText(nextLine.getText(), x2, y2, shadowPaint);
        return shadowBitmap;
    }

    private Bitmap renderHighlight(float x1, float y1, float x2, float y2) {
        // highlight
        if (highlightBitmap == null) {
            highlightBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (highlightCanvas == null) {
            highlightCanvas = new Canvas(highlightBitmap);
        }
        highlightCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Text goes down in the normal colour first; the mask rectangle below then repaints the
        // sung part of the current line.
        highlightCanvas.drawText(currentLine.getText(), x1, y1, normalTextPaint);
        // Once lineIndex equals the list size the second row shows the already-sung previous line,
        // so it is drawn fully highlighted.
        TextPaint nextLinePaint = lineIndex == lyricBean.getLyrics().size() ? highlightTextPaint : normalTextPaint;
        highlightCanvas.drawText(nextLine.getText(), x2, y2, nextLinePaint);
        float left = x1;
        // y1 - baseline converts the current line's baseline back to the top of its line box.
        float top = y1 - baseline;
        float right = left + highlightWidth;
        if (right > getWidth()) {
            right = getWidth();
        }
        float bottom = top + lineHeight;
        highlightCanvas.drawRect(left, top, right, bottom, maskPaint);
        return highlightBitmap;
    }

    private void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    private void notifyFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void showError(String message) {
        state = STATE_ERROR;
        invalidate();
        if (listener != null) {
            listener.onError(message);
        }
    }

    /**
     * Canvases are dropped with their bitmaps because each canvas is bound to the bitmap it was
     * built on.
     */
    private void releaseBitmaps() {
        highlightCanvas = null;
        ImageUtils.recycleBitmap(highlightBitmap);
        highlightBitmap = null;
        shadowCanvas = null;
        ImageUtils.recycleBitmap(shadowBitmap);
        shadowBitmap = null;
    }

    public void setOnKaraokeLyricListener(KaraokeLyricListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reset clears the lines, so after reattaching nothing is drawn until start is called
        // again.
        reset();
        releaseBitmaps();
    }

    public interface KaraokeLyricListener {
        void onStart();

        void onError(String message);

        void onFinish();
    }
}
