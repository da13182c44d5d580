/*
 * Draws one thumb bitmap centred horizontally at viewTop, with a padded border, delete, drag and
 * copy icons on its corners, and the thumb's text drawn over it from an offscreen bitmap.
 * setBitmap must run first, because it copies the padding, margins and text style from the bean's
 * ExpertThumbData and lays out the text; onDraw, drawBorder and layoutText all read what it sets.
 * When the text changes, layoutText adjusts textSize one step at a time so the wrapped text fits
 * the text region. A touch down writes the text and final size back to the data, notifies the
 * OnSelectListener and then releases the view's references; detaching from the window also
 * releases them.
 */
package com.dalvotix.bufu.widget.expert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;

public class ExpertEditThumbView extends View implements View.OnTouchListener {
	private Bitmap bitmap;
	private Paint bitmapPaint;
	private Paint borderPaint;
	private TextPaint textPaint;

	private ExpertThumbData thumbData;
	/** 删除图标 */
	private Bitmap delBitmap;
	/** 拖动图标 */
	private Bitmap dragBitmap;
	/** 复制图标 */
	private Bitmap copyBitmap;

	private int leftPadding;
	private int topPadding;
	private int rightPadding;
	private int bottomPadding;

	private int textPaddingLeft;
	private int textPaddingTop;

	private int textMarginLeft;
	private int textMarginRight;
	private int textMarginBottom;
	private int centerX;

	private int viewTop;
	private String text;
	private String measuredText;
	private int textColor;
	private int textSize;
	private int maxTextSize;
	/**
	 * Size change per iteration of the fitting loops in layoutText; sizes are whole numbers
	 * because setBitmap truncates the data's sizes to int.
	 */
	private final int textSizeStep = 1;

	/**
	 * Offscreen target that layoutText paints the wrapped text into; onDraw only blits it, so text
	 * layout happens when the text is set, not on every frame.
	 */
	private Bitmap textBitmap;
	private Canvas textCanvas;
	private OnSelectListener listener;

	public ExpertEditThumbView(Context context) {
		this(context, null);
	}

	public ExpertEditThumbView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpertEditThumbView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setDither(true);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setDither(true);
		borderPaint.setColor(0xFFEFEFEF);
		borderPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));

		textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG
				| TextPaint.FILTER_BITMAP_FLAG | TextPaint.DITHER_FLAG);

		setOnTouchListener(this);
	}

	public int getViewTop() {
		return viewTop;
	}

	/**
	 * Redraws only when the top actually changes.
	 */
	public void setViewTop(int top) {
		if (viewTop != top) {
			viewTop = top;
			invalidate();
		}
	}

	/**
	 * Lays the text out at once, so setBitmap must already have run: layoutText reads the bitmap
	 * size and the text paddings and margins.
	 */
	public void setText(String str) {
		text = str;
		layoutText();
		invalidate();
	}

	/**
	 * Requires setBitmap since the last release, since thumbData is read here and release clears
	 * it; the saved size is whatever layoutText settled on.
	 */
	public void performSelect() {
		thumbData.setText(text);
		thumbData.setTextSize(textSize);
		if (listener != null) {
			listener.onSelect();
		}
		release();
	}
	public void setBitmap(ExpertEditThumbBean bean ){
		bitmap = bean.bitmap;
		thumbData = bean.bean;
		delBitmap = bean.delBmp;
		dragBitmap =  bean.dragBmp;
		copyBitmap = bean.copyBmp;
		leftPadding = bean.leftPadding;
		topPadding = bean.topPadding;
		rightPadding = bean.rightPadding;
		bottomPadding =  bean.bottomPadding;
		// Text padding positions the text bitmap inside the thumb; the right and bottom margins
		// shrink the region layoutText fits the text into.
		textPaddingLeft = thumbData.getTextPaddingLeft();
		textPaddingTop = thumbData.getTextPaddingTop();
		textMarginLeft =  thumbData.getTextMarginLeft();
		textMarginRight = thumbData.getTextMarginRight();
		textMarginBottom = thumbData.getTextMarginBottom();
		textColor = thumbData.getTextColor();
		maxTextSize = (int) thumbData.getMaxTextSize();
		textSize = (int) thumbData.getTextSize();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		// 设置是否粗体
		textPaint.setFakeBoldText(thumbData.isBold());
		// 设置是否倾斜
		textPaint.setTextSkewX(thumbData.isItalic() ? -0.5f : 0);
		// 是否设置下划线
		textPaint.setUnderlineText(thumbData.isUnderline());
		// measuredText equals text before setText runs, so layoutText sees no change and keeps the
		// stored size instead of shrinking or growing it.
		text = thumbData.getText();
		measuredText = text;
		setText(thumbData.getText());
	}

	/**
	 * Does nothing once bitmap is null, so a later call after a select, for example on detach,
	 * skips the body; dropping textCanvas makes the next layoutText build a new canvas for a new
	 * text bitmap.
	 */
	public void release() {
		if (bitmap != null) {
			bitmap = null;
			thumbData =null;
			delBitmap = null;
			dragBitmap = null;
			leftPadding = 0;
			topPadding = 0;
			rightPadding = 0;
			bottomPadding = 0;
			textPaddingLeft = 0;
			textPaddingTop = 0;
			textMarginRight = 0;
			textMarginBottom = 0;
			ImageUtils.recycleBitmap(textBitmap);
			textBitmap = null;
			textCanvas = null;
			text = null;
			measuredText = null;
		}
	}

	/**
	 * Needs setBitmap to have run, since bitmap is null before it and after release.
	 */
	public int getBitmapHeight() {
		return bitmap.getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null) {
			// Centres the bitmap horizontally: with a view width of 400 and a bitmap width of 200,
			// left is 200 - 100 = 100.
			centerX = getWidth() / 2;
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			int left = centerX - bitmapWidth / 2;
			canvas.drawBitmap(bitmap, left, viewTop, bitmapPaint);
			drawBorder(canvas, left, bitmapWidth, bitmapHeight);
			if (!TextUtils.isEmpty(text)) {
				// The text bitmap is placed at the text padding offset from the thumb's top-left
				// corner.
				int textLeft = left + textPaddingLeft;
				int textTop = viewTop + textPaddingTop;
				canvas.drawBitmap(textBitmap, textLeft, textTop, bitmapPaint);
			}
		}
	}

	/**
	 * Region width is the bitmap width minus textPaddingLeft and textMarginRight, e.g. 300 - 20 -
	 * 20 = 260; the new text's summed line width is compared with that of measuredText, the text
	 * laid out before. Wider text shrinks, narrower text grows, and the first or unchanged text
	 * keeps its size.
	 */
	private void layoutText() {
		int width = bitmap.getWidth() - textPaddingLeft - textMarginRight;
		int height = bitmap.getHeight() - textPaddingTop - textMarginBottom;
		StaticLayout layout = new StaticLayout(text, textPaint, width,
				Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);

		int currTextWidth = measureLayoutWidth(layout);
		int preTextWidth;

		if (TextUtils.isEmpty(measuredText) || measuredText.equals(text)) {
			preTextWidth = currTextWidth;
		} else {
			preTextWidth = measureTextWidth(width);
		}

		// A StaticLayout's width is the wrap width passed in, so both areas share that factor and
		// the test really compares the layout's height with the region height.
		int currTextArea = layout.getWidth() * layout.getHeight();
		int maxTextArea = height * width;
		if (currTextWidth > preTextWidth) { // zoomOut
			while (maxTextArea < currTextArea) {
				textSize -= textSizeStep;
				textPaint.setTextSize(textSize);
				layout = new StaticLayout(text, textPaint, width,
						Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
				currTextArea = layout.getWidth() * layout.getHeight();
			}
		} else if (currTextWidth < preTextWidth) { // zoomIn
			StaticLayout preLayout = layout;
			while (currTextArea <= maxTextArea && textSize <= maxTextSize) {
				textSize += textSizeStep;
				textPaint.setTextSize(textSize);
				preLayout = layout;
				layout = new StaticLayout(text, textPaint, width,
						Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
				currTextArea = layout.getWidth() * layout.getHeight();
			}
			textSize -= textSizeStep;
			textPaint.setTextSize(textSize);
			layout = preLayout;
		}

		// Remembered so the next call measures the old text against the new one.
		measuredText = text;
		// The text bitmap is made once at the region size and then reused; CLEAR wipes the
		// previous text before the new layout is drawn.
		if (textBitmap == null) {
			textBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
		}
		if (textCanvas == null) {
			textCanvas = new Canvas(textBitmap);
		}
		textCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		textCanvas.save();
		// Centres the text vertically: a region 100 high and a layout 60 high shift it down by 20.
		textCanvas.translate(0, (height - layout.getHeight()) / 2);
		layout.draw(textCanvas);
		textCanvas.restore();
	}

	/**
	 * Adds up every line's width, so text that wraps into more lines still counts its full length.
	 */
	private int measureLayoutWidth(StaticLayout layout) {
		int lines = layout.getLineCount();
		int totalWidth = 0;
		for (int i = 0; i < lines; i++) {
			totalWidth += layout.getLineWidth(i);
		}
		return totalWidth;
	}

	/**
	 * Lays out measuredText, the previous text, with the current paint size and the given wrap
	 * width.
	 */
	public int measureTextWidth(int width) {
		StaticLayout layout = new StaticLayout(measuredText, textPaint, width,
				Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
		return measureLayoutWidth(layout);
	}

	/**
	 * Outlines the bitmap widened by the four paddings, then centres the delete icon on the
	 * outline's top-left corner, the drag icon on its bottom-right and the copy icon on its
	 * top-right. For example, left 100, viewTop 50 and padding 10 on each side start the outline
	 * at (90, 40).
	 */
	private void drawBorder(Canvas canvas, int left, int bWidth, int bHeight) {
		int bitmapAreaLeft = left - leftPadding;
		int bitmapAreaTop = viewTop - topPadding;
		int bitmapAreaWidth = bWidth + leftPadding + rightPadding;
		int bitmapAreaHeight = bHeight + topPadding + bottomPadding;
		// top
		canvas.drawLine(bitmapAreaLeft, bitmapAreaTop, bitmapAreaLeft
				+ bitmapAreaWidth, bitmapAreaTop, borderPaint);
		// right
		canvas.drawLine(bitmapAreaLeft + bitmapAreaWidth, bitmapAreaTop,
				bitmapAreaLeft + bitmapAreaWidth, bitmapAreaTop
						+ bitmapAreaHeight, borderPaint);

		// bottom
		canvas.drawLine(bitmapAreaLeft + bitmapAreaWidth, bitmapAreaTop
				+ bitmapAreaHeight, bitmapAreaLeft, bitmapAreaTop
				+ bitmapAreaHeight, borderPaint);
		// left
		canvas.drawLine(bitmapAreaLeft, bitmapAreaTop + bitmapAreaHeight,
				bitmapAreaLeft, bitmapAreaTop, borderPaint);
		//删除的bg
		canvas.drawBitmap(delBitmap, bitmapAreaLeft - delBitmap.getWidth()/2,
				bitmapAreaTop -  delBitmap.getHeight()/2,
				bitmapPaint);
		//拖动的bg
		canvas.drawBitmap(dragBitmap, bitmapAreaLeft + bitmapAreaWidth - dragBitmap.getWidth()/2,
				bitmapAreaTop + bitmapAreaHeight - dragBitmap.getHeight()/2,
				bitmapPaint);
		//复制的bg
		canvas.drawBitmap(copyBitmap, bitmapAreaLeft + bitmapAreaWidth - copyBitmap.getWidth()/2 ,
				bitmapAreaTop  - copyBitmap.getHeight()/2,
				bitmapPaint);

		
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN selects; returning true consumes the whole gesture.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			performSelect();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * This overload takes the select listener, not a View.OnTouchListener; initPaints already made
	 * the view its own touch listener.
	 */
	public void setOnTouchListener(OnSelectListener listener) {
		this.listener = listener;
	}

	public interface OnSelectListener {
		public void onSelect();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		release();
	}

}
