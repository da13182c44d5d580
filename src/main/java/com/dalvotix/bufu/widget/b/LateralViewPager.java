/*
 * Shows adapter items as a horizontal carousel built from at most three recycled holders, each
 * scaled down by its distance from the centre. setAdapter registers a DataObserver, and its change
 * callbacks build or rebind the holders and request layout. A drag changes scrollX, and on release
 * a Scroller animates the rest of the way through computeScroll; both paths call layoutViews.
 * layoutViews places the views, finds the centred item and moves a holder to the other end when
 * the centre reaches an end slot. Pulling past the first or last item calls the RefreshListener,
 * once until it is reset.
 */
package com.dalvotix.bufu.widget.b;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

public class LateralViewPager extends ViewGroup {
	private class DataObserver extends DataSetObserver {

		public DataObserver() {
		}

		@Override
		public void onChanged() {
			if (adapter == null || adapter.getItemCount() == 0) {
				return;
			}
			// visibleViews[2] stays null until three holders exist, so the set is rebuilt.
			// Otherwise the existing holders are rebound in place, unless the data set no longer
			// reaches the last of them: then the set is rebuilt from the first item.
			if (visibleViews[2] != null && visibleViews[2].getPosition() >= adapter.getItemCount()) {
				visibleViews[2] = null;
				position = scrollX = lastScrollX = 0;
			}
			if (visibleViews[2] == null) {
				populateViews();
			} else {
				updateViews();
			}
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
		}
	}

	/**
	 * onInterceptTouchEvent takes over the gesture only once a scroll is at least as horizontal as
	 * it is vertical. onDown returns false, so the down event itself is not intercepted and
	 * children still receive it.
	 */
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		public GestureListener() {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return Math.abs(distanceY) <= Math.abs(distanceX);
		}

		@Override
		public boolean onDown(MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// Records the press point as the baseline for ACTION_MOVE deltas, and stops
					// any running settle animation so the finger takes over from the current
					// offset.
					touchX = (int) event.getX(0);
					lastTouchX = touchX;
					if (!scroller.isFinished()) {
						scroller.abortAnimation();
					}
					flinging = true;
					ConditionalLogger.debug(tag,"滑动开始");
					break;
			}
			return false;
		}
	}

	public interface RefreshListener {
		void onRefreshStart();
		void onLoadMore();
	}

	private DataAdapter adapter;
	private DataObserver adapterObserver;

	private float minScale;
	private float widthRatio;
	private int itemSpacing;
	private int paddingTop, paddingBottom;

	private int flingMinVelocity;
	private int flingMaxVelocity;
	private int touchX;
	private int lastTouchX;
	private int lastFlingX;

	private GestureDetectorCompat gestureDetector;
	private Scroller scroller;
	private VelocityTracker velocityTracker;

	private int contentHeight; // viewpager区域高度（不含上下边距）
	private int itemWidth;
	private int lastItemWidth;
	private int centerX, centerY;
	/**
	 * Item index of the view nearest the centre, recomputed by every layoutViews call.
	 */
	private int position;

	/**
	 * Holder slots in ascending item order, slot 0 holding the lowest position; only
	 * min(itemCount, 3) slots are filled.
	 */
	private final BaseViewHolder[] visibleViews;
	private final String tag = "LateralViewPager";
	private boolean flinging = false;
	private Context context;
	private RefreshListener refreshListener ;
	/**
	 * Make startRefresh and loadMore call the listener only once until resetRefresh or
	 * resetLoadMore clears them.
	 */
	private boolean refreshStarted = false;
	private boolean loadMoreStarted = false;

	public LateralViewPager(Context context) {
		this(context, null);
	}

	public LateralViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LateralViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		visibleViews = new BaseViewHolder[3];

		initAttributes(attrs);
		initHelpers();
	}

	private void initAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.LateralViewPager);
			paddingTop = (int) a.getDimension(0,
					DensityUtils.dpToPx(context, 45));
			paddingBottom = (int) a.getDimension(1,
					DensityUtils.dpToPx(context, 45));
			a.recycle();
		}

		itemSpacing = DensityUtils.dpToPx(context, 0);
		minScale = 0.8f;
		widthRatio = 0.71f;
		// Pixels per second, because getScrollVelocity computes velocity over 1000 ms; flings
		// between 1500 and 3000 always move one item.
		flingMinVelocity = 1500;
		flingMaxVelocity = flingMinVelocity + 1500;
	}

	private void initHelpers() {
		gestureDetector = new GestureDetectorCompat(context, new GestureListener());
		scroller = new Scroller(context);
	}






	/**
	 * 以下部分为视图布局代码
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 父视图给出的上下左右边界
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);

		// Item width follows the content height, so with h 800 and paddings of 100 each,
		// contentHeight is 600 and itemWidth is 426.
		contentHeight = h - paddingTop - paddingBottom;
		itemWidth = (int) (contentHeight * widthRatio);
		centerX = w / 2;
		centerY = h / 2;
		// When the item width changes while scrolled, scrollX shifts by the difference (twice at
		// the last item) so the slots stay near their place; shrinking from 426 to 400 adds 26, or
		// 52 at the last item.
		if (itemWidth != lastItemWidth && scrollX != 0) {
			if (adapter != null && position == adapter.getItemCount() - 1) {
				scrollX += (lastItemWidth - itemWidth) * 2;
			} else {

				scrollX += (lastItemWidth - itemWidth)*1;
			}
		}
		lastItemWidth = itemWidth;
		ConditionalLogger.debug(tag, "onMeasure" + centerX + ";" +centerY);
		ConditionalLogger.debug(tag, "h="+ contentHeight+";w="+itemWidth);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (adapter.getItemCount() != 0) {
			ConditionalLogger.debug(tag, "onLayout");
			layoutViews();
		}
	}

	/**
	 * scrollX is how far slot 0's left edge sits from its centred place. lastScrollX is its value
	 * after the previous layoutViews call, and comparing the two gives the direction of travel.
	 */
	private int scrollX = 0;
	private int lastScrollX = 0;

	private void layoutViews() {
		int itemCount = adapter.getItemCount() < 3 ? adapter.getItemCount() : 3;
		int oldPosition = position;
		// Left edge of slot 0; each further slot starts itemWidth + itemSpacing to its right.
		int x = scrollX + centerX - this.itemWidth / 2;

		int[] distances = new int[itemCount];

		for (int i = 0; i < itemCount; i++) {
			View view = visibleViews[i].getView();

			if (i != 0)
				x += itemWidth + itemSpacing;

			int childCenterX = x + itemWidth / 2;
			int distanceToCenter = Math.abs(childCenterX - centerX);

			distances[i] = distanceToCenter;

			// 找到中心点最小的那个

			if (i == 0) position =  visibleViews[0].getPosition();
			else if (distances[i] < distances[i - 1])
				position = visibleViews[i].getPosition();


			// The scale falls linearly from 1 at the centre toward minScale at two items away.
			// With itemWidth 200 and no spacing, range is 400, so a view 200 px off centre gets
			// 0.8 + 0.2 * 0.5 = 0.9.
			float range = itemWidth * 2 + itemSpacing;
			float scale = minScale + (1 - minScale)
					* (1 - distanceToCenter / range);
			int scaledHeight = (int) (contentHeight * scale);
			int scaledWidth = (int) (itemWidth * scale);

			int top = centerY - scaledHeight / 2;
			// Half the width lost to scaling, so the shrunk view stays centred in its unscaled
			// slot, as top does vertically.
			int dWidth = (itemWidth - scaledWidth) / 2;

			view.measure(MeasureSpec.makeMeasureSpec(scaledWidth,
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
					scaledHeight, MeasureSpec.EXACTLY));

			view.layout(x + dWidth, top, x + scaledWidth + dWidth, top
					+ scaledHeight);


		}

		// 视图的整体左右边界
		int lastViewRight = x + itemWidth;
		int lastViewLeft = scrollX + centerX - itemWidth / 2;

		if (oldPosition != position)
			adapter.onRangeChanged(oldPosition, position);

		// Runs when the content is moving left or is still, the centred item is in the last slot,
		// more items follow and the last slot's right edge is on screen. Slot 0 is rebound to
		// position + 1 and moved to the end. scrollX grows by one step so the old slot 1, now slot
		// 0, keeps its screen place; the rebound view is placed by the next layoutViews call.
		if (lastScrollX >= scrollX)

			// 右边的view已绑定数据，加载左边缓存view数据，向右滑动，复用左边缓存view
			if (position == visibleViews[itemCount - 1].getPosition()
					&& adapter.getItemCount() > position + 1 && lastViewRight <= getWidth()) {

				scrollX += itemWidth + itemSpacing;
				BaseViewHolder oldViewHolder = visibleViews[0];
				oldViewHolder.setPosition(position + 1);
				adapter.bindViewHolder(oldViewHolder);

				// visibleViews排序
				visibleViews[0] = visibleViews[1];
				visibleViews[1] = visibleViews[2];
				visibleViews[2] = oldViewHolder;

				ConditionalLogger.debug("LateralViewPager", "右复用");
				lastScrollX = scrollX;
				return;
			}
		// Mirror of the case above: when the content moves right and the first slot is centred
		// with items before it, slot 2 is rebound to position - 1 and moved to the front, and
		// scrollX drops by one step.
		if (lastScrollX <= scrollX)
			// 中心点置于左边的view，加载右边缓存view数据，向左滑动，复用右边缓存view
			if (position == visibleViews[0].getPosition() && position > 0 && lastViewLeft >= 0) {

				scrollX -= itemWidth + itemSpacing;

				BaseViewHolder oldViewHolder = visibleViews[2];
				oldViewHolder.setPosition(position - 1);
				adapter.bindViewHolder(oldViewHolder);

				// visibleViews排序
				visibleViews[2] = visibleViews[1];
				visibleViews[1] = visibleViews[0];
				visibleViews[0] = oldViewHolder;

				ConditionalLogger.debug("LateralViewPager", "左复用");
			}
		lastScrollX = scrollX;
		return;
	}

	public void setAdapter(DataAdapter adapter) {
		if (this.adapter != null && adapterObserver != null)
			this.adapter.unregisterObserver(adapterObserver);

		this.adapter = adapter;
		if (adapter != null) {
			adapterObserver = new DataObserver();
			this.adapter.registerObserver(adapterObserver);
			// Runs the new observer's onChanged at once, which builds the holders for the new
			// data.
			this.adapter.notifyChanged();
		}

	}

	public int getOffset() {
		return 0;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void startRefresh(){
		if (refreshListener !=null && !refreshStarted){
			refreshListener.onRefreshStart();
			refreshStarted = true;
		}
	}

	public void loadMore(){
		if (refreshListener !=null && !loadMoreStarted){
			refreshListener.onLoadMore();
			loadMoreStarted = true;
		}
	}

	public void resetRefresh(){
		refreshStarted = false;
	}

	public void resetLoadMore(){
		loadMoreStarted = false;
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With no items there may be no holders to lay out or measure, so the touch is refused.
		if (adapter.getItemCount() == 0) {
			return false;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return gestureDetector.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		trackVelocity(event);

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE: {
				touchX = (int) event.getX(event.getPointerCount() - 1);
				// The newest pointer drives the drag; clampScroll limits how far the first or last
				// item can be pulled.
				scrollX += clampScroll(touchX - lastTouchX);
				lastTouchX = touchX;

				layoutViews();
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE: {
				lastFlingX = 0;
				int dx;
				float velocity = getScrollVelocity();
				// Array index of the centred holder, found from its item position relative to slot
				// 0.
				int pos = position - visibleViews[0].getPosition();
				View view = visibleViews[pos].getView();

				// The first term is where an unscaled slot sits when centred, and view.getLeft()
				// minus the scaling inset gives the slot's actual left, so dx brings the centred
				// item exactly to centre. With width 1080 and itemWidth 426 the target is 327; a
				// slot at 300 gives dx 27.
				int center = (getWidth() - itemWidth)/2 - view.getLeft() + (itemWidth - view.getWidth())/2;
				dx =  center;

				int num = 1;
				// 滑动速度大于预设滑动速度的情况下，向左/右移动一个item，如果超出一定范围后，可以快速滑动多个item
				if (Math.abs(velocity) > flingMinVelocity
						&&!(position == 0 && velocity > 0)
						&&!(position == adapter.getItemCount() - 1 && velocity < 0)) {
					int step = itemWidth + itemSpacing;
					num = (int) ((Math.abs(velocity) - flingMinVelocity - 0) / step);
					num =  Math.max(num/4, 1);
					if (Math.abs(velocity) < flingMaxVelocity) {
						num = 1;
					}

					if (velocity > 0){
						if (position - num < 0) num = position;
						dx = dx + step*num;
					}
					else {
						if (position + num >= adapter.getItemCount()) {
							num = adapter.getItemCount() - position - 1;
						}
						dx =  dx - step*num;
					}
				}

				View leftView = visibleViews[0].getView();
				// A refresh starts only when the first item is centred, has been dragged right of
				// the centre line and its left edge is past half the width.
				int left = Math.abs(leftView.getLeft() + leftView.getWidth()/2);
				if (position == 0 && left >= centerX) {
					int x = leftView.getLeft();
					if (refreshListener != null && x >= getWidth()/2){
						startRefresh();
					}
				} else if (position == adapter.getItemCount() - 1) {
					int count = adapter.getItemCount() < 3 ? adapter.getItemCount() - 1  : 2;
					int right = visibleViews[count].getView().getRight();
					if (refreshListener != null && right <= getWidth()/2){
						loadMore();
					}
				}

				// Starts from 0 so computeScroll can add per-frame increments via lastFlingX; a
				// five-item fling lasts 900 ms.
				scroller.startScroll(0, 0, dx, 0, 100 * num + 400);
				postInvalidate();

				recycleVelocityTracker();
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN:
				// The tracked pointer switches to the newest one, and lastTouchX resets so the
				// next move does not jump.
				if (event.getPointerCount() - 1 == event.getActionIndex())
					touchX = (int) event.getX(event.getPointerCount() - 1);
				lastTouchX = touchX;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				if (event.getPointerCount() - 1 == event.getActionIndex()
						&& event.getPointerCount() - 2 >= 0)
					touchX = (int) event.getX(event.getPointerCount() - 2);
				lastTouchX = touchX;
				break;
		}
		return true;
	}

	private int clampScroll(int delta) {
		// Space on each side of a centred unscaled item; it bounds how far the first and last
		// items may be dragged.
		int sidePadding = (getWidth() - itemWidth) / 2;

		int count = 0;
		int firstViewLeft = visibleViews[0].getView().getLeft();
		if (delta > 0 && position == 0) {
			if (firstViewLeft + delta >= itemWidth + sidePadding)
				delta = itemWidth + sidePadding - firstViewLeft;
		}

		count = adapter.getItemCount() < 3 ? adapter.getItemCount() - 1  : 2;
		int lastViewRight = visibleViews[count].getView().getRight();
		if (delta < 0 && position == adapter.getItemCount() - 1) {
			if (lastViewRight + delta <= sidePadding)
				delta = sidePadding - lastViewRight;
		}
		return  delta;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Adds only this frame's progress, since scrollX already includes the earlier frames.
			scrollX += scroller.getCurrX() - lastFlingX;
			lastFlingX = scroller.getCurrX();

			layoutViews();
			postInvalidate();

			if (scroller.isFinished()) {
				flinging = false;
				ConditionalLogger.debug(tag,"滑动结束");
			}

		}
	}

	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();

		velocityTracker.addMovement(event);
	}

	private float getScrollVelocity() {
		velocityTracker.computeCurrentVelocity(1000);
		return velocityTracker.getXVelocity();
	}

	private void recycleVelocityTracker() {
		velocityTracker.recycle();
		velocityTracker = null;
	}

	private void populateViews() {
		int count = adapter.getItemCount() < 3 ? adapter.getItemCount() : 3;
		int outCount = getChildCount();

		// When the centred item is one of the last ones already shown and more holders are now
		// needed, scrollX moves left one step per added holder.
		if (position == adapter.getItemCount() - outCount)
			scrollX -= (itemWidth + itemSpacing) * (count - outCount);

		// 刚开始时，未绑定3个view的情况
		int offset = (outCount == 1 && position == adapter.getItemCount() - 1) || (outCount == 2)
				 ? position : 0;
		removeAllViews();
		for (int i = 0; i < count; i++) {
			BaseViewHolder viewHolder = adapter.createViewHolder(this);
			viewHolder.setPosition(position + i - offset);
			adapter.bindViewHolder(viewHolder);
			addView(viewHolder.getView());
			visibleViews[i] = viewHolder;
		}
	}

	private void updateViews() {
		// Each holder keeps its item position, consecutive from slot 0's, and is only rebound to
		// the changed data.
		int positionDelta = position - visibleViews[0].getPosition();
		int count = adapter.getItemCount() < 3 ? adapter.getItemCount() : 3;
		for (int i = 0; i < count; i++) {
			BaseViewHolder viewHolder = visibleViews[i];
			viewHolder.setPosition(position + i - positionDelta);
			adapter.bindViewHolder(viewHolder);
		}
	}

	public void setOnRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
}
