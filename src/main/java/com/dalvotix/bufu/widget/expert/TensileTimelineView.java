/*
 * Draws a horizontal timeline whose width shows showDuration of stored time, shading DurationRange
 * items and letting one selected item be moved or stretched by touch. Public setters take values
 * in DURATION_UNIT steps and store them multiplied by it; pixel conversions scale by width over
 * showDuration, and toOffsetPixel also subtracts scrollOffset. items keeps insertion order, while
 * sortedIndices holds item indices ordered by start; drawShade walks that order, and each touch
 * move re-sorts it. The handle bitmaps are scaled to the view height on measure, recycled on
 * detach and reloaded on reattach. A Timer blinks the cursor after resumeBlink follows a pause.
 */
package com.dalvotix.bufu.widget.expert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 拉缩时间轴
 * 
 */
public class TensileTimelineView extends View implements View.OnTouchListener {
	private Paint bitmapPaint;
	private Paint maskPaint;
	private Paint indicatorPaint;
	private Paint frameLinePaint;
	private Paint selectionPaint;
	private Bitmap leftHandleBitmap;
	private Bitmap rightHandleBitmap;

	/**
	 * Insertion-ordered; selectedIndex and every value in sortedIndices are positions in this
	 * list.
	 */
	private final ArrayList<DurationRange> items;

	private int indicatorStrokeWidth;
	/**
	 * -1 means no selection; touches are then declined and no handles are drawn.
	 */
	private int selectedIndex = -1;
	/**
	 * Stored units are public units times DURATION_UNIT, so the default 60000 is 1200 public
	 * units.
	 */
	private int maxDuration = 60000;
	private int showDuration = 60000;
	/**
	 * A tenth of the visible span, 6000 by default, and the shortest length a handle drag can
	 * leave; minDuration starts at the same value.
	 */
	private int snapDuration = showDuration / 10;
	private int minDuration = snapDuration;
	public static final int DURATION_UNIT = 50;

	/**
	 * Primary-pointer x of the current and previous move events; their difference drives each drag
	 * step.
	 */
	private int downX = 0;
	private int lastX = 0;
	/**
	 * secondPointerX and lastPointerX track the second finger's current and previous x during a
	 * two-finger stretch.
	 */
	private int secondPointerX;
	private int lastPointerX;
	private int secondPointerBase;

	private int unusedOffsetC;
	private int unusedOffsetD;
	private int unusedOffsetE;

	/**
	 * The part the current gesture moves: the whole item, one handle, or one handle stretched by a
	 * second finger in the _SECOND modes.
	 */
	public static final int TOUCH_NONE = -1;
	public static final int TOUCH_BODY = 0;
	public static final int TOUCH_LEFT = 1;
	public static final int TOUCH_RIGHT = 2;
	public static final int TOUCH_LEFT_SECOND = 3;
	public static final int TOUCH_RIGHT_SECOND = 4;
	private int touchMode = TOUCH_NONE;

	/**
	 * In ACTIVE the blink timer stops toggling and the cursor stays as pauseCursor set it; in IDLE
	 * a running timer toggles it.
	 */
	private int state = STATE_IDLE;
	private static final int STATE_IDLE = 0;
	private static final int STATE_ACTIVE = 1;

	public static final int DEFAULT_OFFSET = 0;
	private int handleWidth;
	private int frameStrokeWidth;
	private int selectionStrokeWidth;
	private int curDuration = 0;
	/**
	 * -1 pins the cursor at x 0; setPlayState(0) also clears the selection; other values make
	 * drawCursor follow curDuration.
	 */
	private int playState = -1;

	/**
	 * Stored duration at the view's left edge; toOffsetPixel subtracts it when placing items.
	 */
	private int scrollOffset = 0; // current start position

	private boolean cursorVisible = true;

	private Timer blinkTimer;
	private TimerTask blinkTask;

	private boolean bitmapsScaled = false;
	
	private int curFrame; //当前播放帧

	/**
	 * Bounds the right handle's two-finger stretch and sets where the cursor starts following
	 * again near the end.
	 */
	public void setMaxDuration(int maxDuration) {
		this.maxDuration = maxDuration * DURATION_UNIT;
	}

	public int getMaxDuration() {
		return maxDuration;
	}

	/**
	 * Also resets snapDuration to a tenth of the new span; minDuration keeps its value.
	 */
	public void setShowDuration(int showDuration) {
		this.showDuration = showDuration * DURATION_UNIT;
		this.snapDuration = this.showDuration / 10;
		invalidate();
	}

	public int getShowDuration() {
		return this.showDuration;
	}
	
	public void setMinDuration(int minDuration) {
		this.minDuration = minDuration * DURATION_UNIT;
	}

	public int getRealCurDuration() {
		return curDuration / DURATION_UNIT;
	}

	/**
	 * Takes a pixel distance rather than public units: at width 600 and showDuration 60000, 30 px
	 * becomes an offset of 3000; it needs a laid-out width, because pixelToDuration divides by it.
	 */
	public void setScrollMotion(int mScrollDuration) {
		if (mScrollDuration == 0) {
			scrollOffset = 0;
		} else {
			scrollOffset = pixelToDuration(mScrollDuration);
		}
		invalidate();
	}

	public void setScrollDuraiton(int mScrollDuration) {

		if (mScrollDuration == 0) {
			scrollOffset = 0;
		} else {
			scrollOffset = mScrollDuration * DURATION_UNIT;
		}

		invalidate();
	}

	/**
	 * A zero argument is ignored, leaving curDuration and the display unchanged; setCurMotion is
	 * the pixel-based form and does accept zero.
	 */
	public void setCurDuration(int mCurDuration) {

		if (0 != mCurDuration) {

			curDuration = mCurDuration * DURATION_UNIT;
			invalidate();
		}
	}

	public void setCurMotion(int scrollDuration) {
		if (scrollDuration == 0) {
			curDuration = 0;
		} else {
			curDuration = pixelToDuration(scrollDuration);
		}
		invalidate();
	}

	public int getCurDuration() {
		return curDuration;
	}
	
	/**
	 * addItemAtCursor uses this value directly as a stored duration; setting it does not redraw.
	 */
	public void setCurFrame(int curFrame) {
		this.curFrame = curFrame;
	}


	public void setPlayState(int playState) {
		this.playState = playState;
		if (0 == this.playState) {
			this.selectedIndex = -1;
		}
		invalidate();
	}

	// 位置信息
	private final ArrayList<Integer> sortedIndices;

	public TensileTimelineView(Context context) {
		this(context, null);
	}

	public TensileTimelineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TensileTimelineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		items = new ArrayList<>();
		sortedIndices = new ArrayList<>();
		initPaints();
	}

	private void initPaints() {
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setDither(true);

		// 未选中条目的遮罩
		maskPaint = new Paint();
		maskPaint.setColor(0x80727171);

		// 中指针
		indicatorPaint = new Paint();
		indicatorPaint.setColor(0xFFFFFFFF);
		indicatorStrokeWidth = DensityUtils.dp2px(getContext(), 4f);
		indicatorPaint.setStrokeWidth(indicatorStrokeWidth);

		// 整个页面的边框
		frameLinePaint = new Paint();
		frameLinePaint.setColor(0xFF0000);
		frameStrokeWidth = DensityUtils.dp2px(getContext(), 4f);
		frameLinePaint.setStrokeWidth(frameStrokeWidth);

		// 选中
		selectionPaint = new Paint();
		selectionPaint.setColor(0xFFFF527C);
		selectionStrokeWidth = DensityUtils.dp2px(getContext(), 2f);
		selectionPaint.setStrokeWidth(selectionStrokeWidth);

		handleWidth = DensityUtils.dp2px(getContext(), 15f);
		// Loaded at the drawable's own size; onMeasure rescales them to the view height.
		leftHandleBitmap = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.expert_edit_tensile_left));
		rightHandleBitmap = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.expert_edit_tensile_right));

		setOnTouchListener(this);
	}

	/**
	 * Creates at most one timer per attach. It fires at once and then every 500 ms on the timer's
	 * thread, hence postInvalidate, and it skips toggling while the state is ACTIVE.
	 */
	private void startBlink() {
		if (blinkTimer == null) {
			blinkTimer = new Timer();
			blinkTask = new TimerTask() {
				@Override
				public void run() {
					if (state != STATE_ACTIVE) {
						cursorVisible = !cursorVisible;
						postInvalidate();
					}
				}
			};
			blinkTimer.schedule(blinkTask, 0, 500);
		}
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		invalidate();
	}

	public void clearSelection() {
		selectedIndex = -1;
		invalidate();
	}

	/**
	 * 按起始时间排序的条目索引
	 */
	public ArrayList<Integer> getPositions() {
		// Returns the live list, so callers see the drawing order and can change it.
		return sortedIndices;
	}

	/**
	 * 参看addItem
	 * 
	 * @param item
	 */
	public void addItemAtCursor(DurationRange item) {
		// For example, curDuration 0, showDuration 60000, minDuration 6000 and curFrame 70000 put
		// the cursor at 54000, so the new item spans 54000 to 60000 and ends at the visible edge.
		int cursor;
		// 当前帧超出可见范围时，取可见范围的边界
		if (curFrame < curDuration) {
			cursor = curDuration;
		} else if (curFrame > curDuration + showDuration) {
			cursor = curDuration + showDuration - minDuration;
		} else {
			cursor = curFrame;
		}

		addItemAt(item, cursor, cursor + minDuration);
	}

	/**
	 * insertSortedIndex must run before items.add, because it takes items.size() both as the new
	 * item's index and as the search bound over existing entries; the new item becomes the
	 * selection.
	 */
	public void addItemAt(DurationRange item, int start, int end) {
		item.setStart(start);
		item.setEnd(end);
		selectedIndex = items.size();
		insertSortedIndex(start);
		items.add(item);
		invalidate();
	}

	/**
	 * 按条目自身的起止时间添加
	 * 
	 * @param item
	 */
	public void addItem(DurationRange item) {
		selectedIndex = items.size();
		addItemAt(item, item.getStart(), item.getEnd());
	}

	/**
	 * After the removal, indices above the removed one shift down by one so sortedIndices and
	 * selectedIndex still point at the right items.
	 */
	public void removeItem(int index) {
		items.remove(index);
		int itemCount = sortedIndices.size();
		for (int i = 0; i < itemCount; i++) {
			if (sortedIndices.get(i).equals(index)) {
				sortedIndices.remove(i);
				if (selectedIndex == index) {
					selectedIndex = -1;
				} else if (selectedIndex > index) {
					selectedIndex--;
				}
				break;
			}
		}
		// The bound is the old count minus one, the list's new size after the removal above; e.g.
		// removing index 1 from [2,0,1,3] gives [2,0,3] and then [1,0,2].
		for (int i = 0, length = itemCount - 1; i < length; i++) {
			int k = sortedIndices.get(i);
			if (k > index) {
				sortedIndices.set(i, k - 1);
			}
		}
		invalidate();
	}

	/**
	 * Binary search by item start for where an item starting at pos belongs, then records
	 * items.size() there. An equal start stops the search and inserts before that match. With
	 * starts [0,100,300] and pos 200, mid 1 gives imin 2, mid 2 gives imax 1, so the insert is at
	 * 2; an empty list inserts at 0.
	 */
	public void insertSortedIndex(int pos) {
		int imin = 0;
		int imax = items.size() - 1;
		int imid = 0;
		while (imin <= imax) {
			imid = (imin + imax) / 2;
			int itemStartAt = items.get(sortedIndices.get(imid)).getStart();
			if (itemStartAt < pos) {
				imin = imid + 1;
			} else if (itemStartAt > pos) {
				imax = imid - 1;
			} else {
				break;
			}
			imid = imin;
		}
		sortedIndices.add(imid, items.size());
	}

	/**
	 * Quicksort over the inclusive range l..h, ordering entries by their item's start; a move can
	 * change any start, so it runs over the whole list.
	 */
	public void sortIndices(int l, int h) {
		if (l < h) {
			int m = partition(l, h);
			sortIndices(l, m - 1);
			sortIndices(m + 1, h);
		}
	}

	/**
	 * The pivot entry is lifted out, leaving a hole. From the right, entries with smaller starts
	 * fill it; from the left, entries with larger starts fill the new hole. The pivot is put where
	 * l and h meet and that position is returned.
	 */
	private int partition(int l, int h) {
		int pivot = sortedIndices.get(l);
		while (l < h) {
			while ((l < h)
					&& items.get(sortedIndices.get(h)).getStart() >= items.get(
							pivot).getStart()) {
				h--;
			}
			sortedIndices.set(l, sortedIndices.get(h));
			while ((l < h)
					&& items.get(sortedIndices.get(l)).getStart() <= items.get(
							pivot).getStart()) {
				l++;
			}
			sortedIndices.set(h, sortedIndices.get(l));
		}
		sortedIndices.set(l, pivot);
		return l;
	}

	/**
	 * Only acts after pauseCursor has made the state ACTIVE; startBlink adds no second timer while
	 * one exists.
	 */
	public void resumeBlink() {
		if (state != STATE_IDLE) {
			startBlink();
			state = STATE_IDLE;
		}
	}

	public void hideCursor() {
		pauseCursor(false);
	}

	/**
	 * Stops the blink toggling with the cursor shown or hidden as asked; a repeat call while
	 * already paused changes nothing, visibility included.
	 */
	public void pauseCursor(boolean visible) {
		if (state != STATE_ACTIVE) {
			state = STATE_ACTIVE;
			cursorVisible = visible;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Handles are scaled on the first measure, and on the first after an attach that reloaded
		// them, to the measured height, keeping their width; the right handle takes the left one's
		// width.
		if (!bitmapsScaled) {
			bitmapsScaled = true;
			leftHandleBitmap = Bitmap.createScaledBitmap(leftHandleBitmap,
					leftHandleBitmap.getWidth(), height, true);
			rightHandleBitmap = Bitmap.createScaledBitmap(rightHandleBitmap,
					leftHandleBitmap.getWidth(), height, true);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Layers from bottom to top: frame, shade of unselected items, cursor, then the selected
		// item's handles and outline.
		if (getVisibility() == VISIBLE) {
			drawFrame(canvas);
			drawShade(canvas);
			drawCursor(canvas);
			if (selectedIndex != -1) {
				drawSelection(canvas);
			}
		}
	}

	private void drawCursor(Canvas canvas) {
		if (cursorVisible) {
			// At width 600, showDuration 60000 and maxDuration 120000: curDuration 20000 follows
			// to 200 px. 60000 stays at the centre, 300 px. 100000 is past 90000, so 100000 -
			// 120000 + 60000 = 40000 gives 400 px.
			int cursorX = playState == -1 ? 0 :
					curDuration <= showDuration / 2 ? durationToPixel(curDuration) :
							curDuration >= maxDuration - showDuration / 2 ? durationToPixel(curDuration - maxDuration + showDuration) :
									durationToPixel(showDuration / 2);

			// A line is stroked centred on its x, so shifting by half the stroke keeps a cursor at
			// 0 fully visible.
			cursorX += indicatorStrokeWidth / 2;

			canvas.drawLine(cursorX, 0, cursorX, getHeight(), indicatorPaint);
		}
	}

	/**
	 * The handles sit inside the item's ends, and the outline runs between the handle centres. Its
	 * top and bottom lines are inset by half the stroke so they are not clipped at the view edge.
	 */
	private void drawSelection(Canvas canvas) {
		DurationRange item = items.get(selectedIndex);
		int left = toOffsetPixel(item.getStart());
		int right = toOffsetPixel(item.getEnd());
		int top = selectionStrokeWidth / 2;
		int bottom = getHeight() - selectionStrokeWidth / 2;

		canvas.drawBitmap(leftHandleBitmap, left, 0, bitmapPaint);
		canvas.drawBitmap(rightHandleBitmap, right - rightHandleBitmap.getWidth(), 0, bitmapPaint);
		left += leftHandleBitmap.getWidth() / 2;
		right -= rightHandleBitmap.getWidth() / 2;
		canvas.drawLine(left, top, right, top, selectionPaint);
		canvas.drawLine(right, 0, right, getHeight(), selectionPaint);
		canvas.drawLine(right, bottom, left, bottom, selectionPaint);
		canvas.drawLine(left, getHeight(), left, 0, selectionPaint);
	}

	/**
	 * Merges the pixel spans of unselected items, in start order, into one rectangle per
	 * overlapping run. Spans [10,50], [40,80] and [100,120] draw [10,80] and [100,120], so
	 * overlaps are not darkened twice.
	 */
	private void drawShade(Canvas canvas) {
		int start = 0;
		int end = 0;
		int count = items.size();
		for (int i = 0; i < count; i++) {
			int index = sortedIndices.get(i);
			if (index != selectedIndex) {
				DurationRange item = items.get(index);
				int s = toOffsetPixel(item.getStart());
				int e = toOffsetPixel(item.getEnd());
				if (s > end) {
					drawShadeRect(canvas, start, end);
					start = s < 0 ? 0 : s;
					end = e;
				} else if (s <= end) {
					end = Math.max(end, e);
				}
			}
		}
		drawShadeRect(canvas, start, end);
	}

	/**
	 * Clamps the span to the view's width before filling.
	 */
	private void drawShadeRect(Canvas canvas, int start, int end) {
		if (start < 0) {
			start = 0;
		}
		if (end > getWidth()) {
			end = getWidth();
		}
		Path path = new Path();
		path.moveTo(start, 0);
		path.lineTo(end, 0);
		path.lineTo(end, getHeight());
		path.lineTo(start, getHeight());
		path.close();
		canvas.drawPath(path, maskPaint);
	}

	private void drawFrame(Canvas canvas) {
		canvas.drawLine(0, 0, getWidth(), 0, frameLinePaint);
		canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), frameLinePaint);
		canvas.drawLine(getWidth(), getHeight(), 0, getHeight(), frameLinePaint);
		canvas.drawLine(0, getHeight(), 0, 0, frameLinePaint);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Without a selection the event is not consumed and goes on to the view's normal handling.
		if (selectedIndex == -1) {
			return false ;
		}
		int pointerCount = event.getPointerCount();
		DurationRange item = items.get(selectedIndex);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			lastX = downX;
			int startPosition = toOffsetPixel(item.getStart());
			int endPosition = toOffsetPixel(item.getEnd());
			// Each zone is handleWidth wide and centred on an end. The left zone is tested first,
			// so it wins where both overlap on a short item. A touch in no zone leaves touchMode
			// at TOUCH_NONE from the last gesture, and the gesture is declined.
			if (downX > startPosition - handleWidth / 2
					&& downX < startPosition + handleWidth / 2) {
				touchMode = TOUCH_LEFT;
			} else if (downX > endPosition - handleWidth / 2
					&& downX < endPosition + handleWidth / 2) {
				touchMode = TOUCH_RIGHT;
			} else if (downX > (startPosition + handleWidth / 2)
					&& downX < (endPosition - handleWidth / 2)) {
				touchMode = TOUCH_BODY;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Only the change since the last event is applied: at width 600 and showDuration
			// 60000, a 6 px move is 600 stored units.
			downX = (int) event.getX(0);
			int x = downX - lastX;
			int duration = pixelToDuration(x);
			if (touchMode == TOUCH_BODY) {
				// The whole item shifts by the same amount, which keeps its length, and its start
				// never goes below 0.
				if (item.getStart() + duration < 0) {
					duration = -item.getStart();
				}
				item.setStart(item.getStart() + duration);
				item.setEnd(item.getEnd() + duration);
			} else if (touchMode == TOUCH_LEFT || touchMode == TOUCH_RIGHT
					|| touchMode == TOUCH_LEFT_SECOND
					|| touchMode == TOUCH_RIGHT_SECOND) {
				int startPixel = durationToPixel(item.getStart());
				int endPixel = durationToPixel(item.getEnd());

				// If a handle step would leave the item narrower than snapDuration in pixels, the
				// item is set to exactly snapDuration from the fixed end. At 60 px snap, an 80 px
				// item whose left handle moves 30 px right becomes end - 6000.
				int snap = durationToPixel(snapDuration);
				int pixel = endPixel - startPixel;
				if (touchMode == TOUCH_LEFT || touchMode == TOUCH_LEFT_SECOND) {
					if (pixel - x < snap) {
						item.setStart(item.getEnd() - snapDuration);
					} else {
						if (touchMode == TOUCH_LEFT) {
							item.setStart(item.getStart()+duration);
						} else if (touchMode == TOUCH_LEFT_SECOND) {
							// In this mode the second finger's step, last x minus current x, moves
							// the start, so its leftward movement pushes the start later. The step
							// is also reported to the listener, and the start is clamped at 0.
							secondPointerX = (int) event.getX(1);
							x = lastPointerX - secondPointerX;
							if (tensileListener != null) {
								tensileListener.onTensile(x);
							}
							duration = pixelToDuration(x);
							if (item.getStart()+duration<=0) {
								item.setStart(0);
							} else {
								item.setStart(item.getStart()+duration);
							}
							lastPointerX = secondPointerX;
						}
					}
				} else if (touchMode == TOUCH_RIGHT || touchMode == TOUCH_RIGHT_SECOND) {
					if (pixel + x < snap) {
						item.setEnd(item.getStart() + snapDuration);
					} else {
						if (touchMode == TOUCH_RIGHT) {
							item.setEnd(item.getEnd() + duration);
						} else if (touchMode == TOUCH_RIGHT_SECOND) {
							secondPointerX = (int) event.getX(1);
							x = lastPointerX - secondPointerX;
							// A listener result of 1, or an end that would reach maxDuration, pins
							// the end at maxDuration.
							int tensileResult = tensileListener != null
									&& tensileListener.onTensile(x) == 1 ? 1
									: 0;
							duration = pixelToDuration(x);
							if (tensileResult == 1 || (item.getEnd() + duration >= maxDuration)) {
								item.setEnd(maxDuration);
							} else {
								item.setEnd(item.getEnd() + duration);
							}
							lastPointerX = secondPointerX;
						}
					}
				}
			}
			// Starts may have changed, so the order is rebuilt; lastX then makes the next move
			// measure from this event.
			sortIndices(0, sortedIndices.size() - 1);
			lastX = downX;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touchMode = TOUCH_NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger placed between the handles while one handle is held switches to the
			// matching two-finger mode; its x becomes the base for the first stretch step.
			if(pointerCount <= 2 && selectedIndex != -1 && touchMode != TOUCH_BODY){
				secondPointerX = (int)event.getX(1);
				lastPointerX = secondPointerX;
				//第二个触摸点在两个拖动柄之间时，切换为双指拉伸
				startPosition = toOffsetPixel(item.getStart());
				endPosition = toOffsetPixel(item.getEnd());
				if(secondPointerX > startPosition + handleWidth /2 && secondPointerX < endPosition - handleWidth /2){
					if (touchMode == TOUCH_LEFT) {
						touchMode = TOUCH_LEFT_SECOND;
					} else if (touchMode == TOUCH_RIGHT) {
						touchMode = TOUCH_RIGHT_SECOND;
					}
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Returns to the one-finger handle mode. If the first finger lifted, the remaining
			// finger's x becomes the drag base so the next move does not jump.
			if (pointerCount == 2) {
				if (touchMode == TOUCH_LEFT_SECOND) {
					touchMode = TOUCH_LEFT;
				} else if (touchMode == TOUCH_RIGHT_SECOND) {
					touchMode = TOUCH_RIGHT;
				}
				if (event.getActionIndex() == 0) {
					// 如果抬起第一个手指，用第二个手指重新赋值
					downX = (int) event.getX(1);
					lastX = downX;
				}
			}
			break;
		default:
			break;
		}
		return touchMode != TOUCH_NONE;
	}

	/**
	 * 将时间换算为像素
	 * 
	 * @param time
	 */
	public int getPixelForTime(int time) {
		// Converts public units without the scroll offset: 120 units is 6000 stored, or 60 px at
		// width 600 and showDuration 60000.
		return durationToPixel(time * DURATION_UNIT);
	}

	/**
	 * Integer division truncates toward zero; a zero width, before layout, would divide by zero.
	 */
	private int pixelToDuration(int x) {
		return (showDuration * x) / getWidth();
	}

	private int durationToPixel(int duration) {
		return (getWidth() * duration) / showDuration;
	}

	/**
	 * 减去滚动偏移后换算为像素
	 * 
	 * @param duration
	 */
	private int toOffsetPixel(int duration) {
		// With scrollOffset 30000, duration 36000, width 600 and showDuration 60000 this gives 60
		// px; times before the offset give negative pixels.
		return ((duration - scrollOffset) * getWidth()) / showDuration;
	}


	private OnTensileListener tensileListener;

	public void setOnTensileListener(OnTensileListener mListener) {
		this.tensileListener = mListener;
	}

	/**
	 * Receives the second finger's pixel step during a two-finger stretch; only the right-handle
	 * stretch reads the result, where 1 pins the end at maxDuration.
	 */
	public interface OnTensileListener {
		public int onTensile(int scrolldis);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attached again after a detach, which recycled the handle bitmaps: they are loaded anew
		// and the next measure scales them.
		if (leftHandleBitmap == null) {
			leftHandleBitmap = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.expert_edit_tensile_left));
			rightHandleBitmap = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.expert_edit_tensile_right));
			bitmapsScaled = false;
			requestLayout();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling and nulling the timer lets a later startBlink create a fresh one; the
		// recycled handle bitmaps are reloaded in onAttachedToWindow.
		if (blinkTimer != null) {
			blinkTimer.cancel();
		}
		blinkTimer = null;
		if (blinkTask != null) {
			blinkTask.cancel();
		}
		blinkTask = null;
		leftHandleBitmap.recycle();
		leftHandleBitmap = null;
		rightHandleBitmap.recycle();
		rightHandleBitmap = null;
	}
}
