/*
 * Extends ListView with a pull-down refresh header, a pull-up and auto-load footer, and a set of
 * placeholder status views that are swapped in as extra header views. Touch moves resize the
 * header or the footer through a damping curve. On release, one shared Scroller animates the
 * resized view back, and computeScroll applies each step. The list registers itself as its own
 * scroll listener: it records the item count, pauses or resumes ImageLoader by scroll state,
 * starts automatic loading near the bottom, and then forwards every callback to the external
 * listener. RefreshListener receives the refresh and load-more callbacks, and finishRefresh or
 * resetHeader and resetFooter must be called to allow the next one.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import com.dalvotix.bufu.tools.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RefreshListView1 extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Values accepted by setState; each value other than STATE_IDLE has its own placeholder header
	 * view, created on entry and removed on exit.
	 */
	public static final int STATE_IDLE = 0;              //普通状态
	public static final int STATE_NO_NETWORK = 1;        //没网络
	public static final int STATE_NETWORK_ERROR = 2;      //网络异常
	public static final int STATE_NO_DATA = 3;            //没有数据
	public static final int STATE_LOADING = 4;            //加载中
	public static final int STATE_NO_FRIENDS = 5;         //关注页面，发现好友
	public static final int STATE_NO_TAG_WORKS = 6;       //标签页，没有作品
	public static final int STATE_NO_COMPETITION_WORKS = 7; //竞赛页没有作品
	public static final int STATE_NO_LIKE_WORKS = 8;        //个人主页，没有喜欢作品
	public static final int STATE_NO_TOPIC_WORKS = 9;        //主题下，没有作品


	private static final int PULL_HEADER = 0;   //触发时,当前是HEADER还是FOOTER
	private static final int PULL_FOOTER = 1;

	private static final int SCROLL_DURATION = 400;         //Scroller滚动时间（单位：毫秒）
	/**
	 * Finger movement is divided by this before damping, so an 18 px move at full damping of 1
	 * grows the header by 10 px.
	 */
	private static final float DRAG_RATIO = 1.8f;           //滚动速率比

	int viewHeight;      //状态View使用的高度
	/**
	 * Header height that separates a plain pull from a refresh: releasing above it triggers
	 * refresh, and while refreshing the header animates back to this height instead of to 0.
	 */
	int refreshHoldHeight;  //HeaderCache保持刷新高度的高度

	/**
	 * 作品相关的View
	 */
	private NoContentView noLikeWorksView;  //没有喜欢的作品
	private NoContentView noTagWorksView;   //标签没有作品
	private NoContentView noCompetitionWorksView;  //竞赛没有作品
	private NoContentView noTopicWorksView;   //主题页面没有作品

	private Context mContext;
	private Scroller scroller;                  //动画控制
	RefreshHeaderView headerView;           //ListView头部View
	private RefreshFooterView footerView;   //ListView底部View
	private FooterStatusView footerStatusView;  //底部状态提示View

// 状态信息
	private AbsListView.OnScrollListener externalScrollListener;   //对外公开的ScrollListener
	private boolean pullRefreshEnabled = true;  //下拉刷新是否可用
	private boolean refreshing = false;             //是否正在刷新
	private boolean pullLoadEnabled = true;         //上拉加载是否可用
	private boolean loadingMore = false;                //是否正在加载
	private boolean loadError = false;
	/**
	 * Latches after a pull-up retry fires so one drag starts at most one retry; computeScroll
	 * clears it while a back animation is running.
	 */
	private boolean loadTriggered = false;

	private boolean isScrolling = false;            //当前是否滚动状态，该状态改变时可触发对图片加载状态改变
	/**
	 * -1 marks that no previous touch point is valid, so the next event only records a position.
	 */
	private float lastTouchY = -1;          //上一次触摸点的y坐标
	/**
	 * Set in initView to 15% of DensityUtils.getScreenHeight(); see calculateDamping for how it
	 * shapes resistance.
	 */
	private float dampingThreshold;         //阻尼开始的阈值（过了此分界线阻尼递增）
	private int totalItemCount;                     //列表item总数
	/**
	 * Header and footer share one Scroller, so this tells computeScroll which view the current
	 * animation resizes; starting one animation replaces the other.
	 */
	private int scrollTarget;                       //Scroller滚动目标
	private int state = STATE_IDLE;

	private RefreshListener refreshListener;    //刷新监听
	private TouchListener touchListener;

	private NoNetworkView noNetworkView;
	private NoDataView noDataView;
	private LoadingView loadingView;
	private NoContentView noFriendView;

	public RefreshListView1(Context context) {
		super(context);
		initView(context);
	}

	public RefreshListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RefreshListView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.mContext = context;
		this.scroller = new Scroller(context, new DecelerateInterpolator());   //设置一个减速插补器
		// Registers this list with the superclass directly, because the overridden
		// setOnScrollListener only stores an external listener; ListView callbacks therefore reach
		// this class first and are forwarded afterwards.
		super.setOnScrollListener(this);    //其listener是外部不可调用的
		// Computed once at construction; later changes to screen height are not picked up.
		this.dampingThreshold = DensityUtils.getScreenHeight() * 0.15f;
		initHeader(context);
		initFooter(context);
	}

	/**
	 * 初始化通用头部
	 */
	private void initHeader(Context context) {
		headerView = new RefreshHeaderView(context);
		// Added first and not selectable, so it stays above every status view that
		// setStateWithMessage adds later as a header.
		this.addHeaderView(headerView, null, false);

		//仅在初始化时改变HeaderCache高度，优化全局Layout监听,获取布局完成时HeaderCache的高度
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}

	/**
	 * 初始化通用尾部
	 */
	private void initFooter(Context context) {
		//底部状态提示
		footerStatusView = new FooterStatusView(mContext);
		footerStatusView.setViewVisibility(GONE);
		// Added before the refresh footer, so the status text sits above the pull-up area; it
		// starts hidden until showFooterText is called.
		this.addFooterView(footerStatusView, null, false);

		footerView = new RefreshFooterView(context);
		this.addFooterView(footerView, null, false);
	}

	/**
	 * 刷新完成，将状态复原
	 */
	public void finishRefresh() {
		headerView.finishRefresh();
	}

	/**
	 * 设置下拉刷新是否可用
	 *
	 * @param enable true 可用，false 不可用
	 */
	public void setPullRefreshEnable(boolean enable) {
		// Acts only on a real change; the header is reset and collapsed before the flag flips, so
		// a running refresh is cancelled when the header is disabled.
		if (pullRefreshEnabled != enable) {
			this.resetHeader();
			pullRefreshEnabled = enable;
			headerView.setEnabled(enable);
		}
	}

	/**
	 * 设置上拉加载是否可用
	 *
	 * @param enable true 可用，false 不可用
	 */
	public void setPullLoadEnable(boolean enable) {
		// Same pattern as the header: the loading flag and footer state are reset before the flag
		// changes, so a pending load-more is dropped.
		if (pullLoadEnabled != enable) {
			this.resetFooter();
			pullLoadEnabled = enable;
			footerView.setEnabled(enable);
		}
	}

	/**
	 * 设置底部加载出错的状态
	 */
	public void setLoadError(boolean isLoadError) {
		// While pull loading is disabled the call is ignored, so loadError keeps its previous
		// value.
		if (pullLoadEnabled) {
			this.loadError = isLoadError;
			footerView.setLoadError(isLoadError);
		}
	}

	public void setFooterReservedHeight(int height) {
		if (footerView != null) {
			footerView.setReservedHeight(height);
		}
	}


	public void showFooterText(String str) {
		if (footerStatusView != null) {
			footerStatusView.setText(str);
			footerStatusView.setViewVisibility(VISIBLE);
		}
	}

	public void hideFooterStatus() {
		if (footerStatusView != null) {
			footerStatusView.setViewVisibility(GONE);
		}
	}

	/*-----------------------------状态管理------------------------------------*/
	public void setState(int s) {
		setStateWithMessage(s, null);
	}

	public void setStateWithMessage(int s, String message) {
		// Repeating the current state returns here, so a new message passed with the same state
		// does not update the text.
		if (s == state) {
			return;
		}
		// Tears down the placeholder of the state being left before building the new one;
		// STATE_IDLE has no view, so nothing is removed when leaving it.
		switch (state) {
			case STATE_NO_NETWORK:
			case STATE_NETWORK_ERROR:
				removeNoNetworkView();
				break;
			case STATE_NO_DATA:
				removeNoDataView();
				break;
			case STATE_LOADING:
				removeLoadingView();
				break;
			case STATE_NO_FRIENDS:
				removeNoFriendView();
				break;
			case STATE_NO_TAG_WORKS:
				removeNoTagWorksView();
				break;
			case STATE_NO_COMPETITION_WORKS:
				removeNoCompetitionWorksView();
				break;
			case STATE_NO_LIKE_WORKS:
				removeNoLikeWorksView();
				break;
			case STATE_NO_TOPIC_WORKS:
				removeNoTopicWorksView();
				break;
		}
		// Each non-idle branch calls a getter that creates and adds its view, then disables pull
		// loading; only STATE_IDLE enables it again.
		switch (s) {
			case STATE_IDLE:
				setPullLoadEnable(true);
				break;
			case STATE_NO_NETWORK:
				//没有网络可以重试
				this.getNoNetworkView();
				if (message != null)
					this.getNoNetworkView().setText(message);
				setPullLoadEnable(false);
				break;
			case STATE_NETWORK_ERROR:
				//网络错误可以进行重试
				this.getNoNetworkView();
				if (message != null)
					this.getNoNetworkView().setText(message);
				setPullLoadEnable(false);
				break;
			case STATE_NO_DATA:
				this.getNoDataView();
				if (message != null)
					this.getNoDataView().setText(message);
				setPullLoadEnable(false);
				break;
			case STATE_LOADING:
				this.getLoadingView();
				setPullLoadEnable(false);
				break;
			case STATE_NO_FRIENDS:
				this.getNoFriendView();
				setPullLoadEnable(false);
				break;
			case STATE_NO_TAG_WORKS:
				this.getmNoTagWorks();
				setPullLoadEnable(false);
				break;
			case STATE_NO_COMPETITION_WORKS:
				this.getmNoCompetitonWorks();
				setPullLoadEnable(false);
				break;
			case STATE_NO_LIKE_WORKS:
				this.getNoLikeWorksView();
				setPullLoadEnable(false);
				break;
			case STATE_NO_TOPIC_WORKS:
				this.getmNoTopicWorks();
				setPullLoadEnable(false);
				break;
		}
		// Assigned after both switches, so the next call removes the view that belongs to this
		// state.
		state = s;
	}

	public int getState() {
		return this.state;
	}


	/**
	 * 逐个移除状态相应的View
	 */
	private void removeNoNetworkView() {
		// The field is nulled after removal so the matching getter builds and adds a new view next
		// time.
		this.removeHeaderView(noNetworkView);
		noNetworkView = null;
	}

	private void removeNoDataView() {
		this.removeHeaderView(noDataView);
		noDataView = null;
	}

	private void removeLoadingView() {
		this.removeHeaderView(loadingView);
		loadingView = null;
	}

	private void removeNoFriendView() {
		this.removeHeaderView(noFriendView);
		noFriendView = null;
	}

	private void removeNoLikeWorksView() {
		this.removeHeaderView(noLikeWorksView);
		noLikeWorksView = null;
	}

	private void removeNoCompetitionWorksView() {
		this.removeHeaderView(noCompetitionWorksView);
		noCompetitionWorksView = null;
	}

	private void removeNoTopicWorksView() {
		this.removeHeaderView(noTopicWorksView);
		noTopicWorksView = null;
	}

	private void removeNoTagWorksView() {
		this.removeHeaderView(noTagWorksView);
		noTagWorksView = null;
	}

	/**
	 * 获取View
	 */
	private NoContentView getNoFriendView() {
		// Lazy getter shared by all placeholders: it creates the view once, adds it as a
		// non-selectable header, and returns the same instance until the remove method clears it.
		if (noFriendView == null) {
//			关注
			noFriendView = new NoContentView(mContext);
			this.addHeaderView(noFriendView, null, false);
		}
		return noFriendView;
	}
	private NoContentView getNoLikeWorksView() {
		if (noLikeWorksView == null) {
			noLikeWorksView = new NoContentView(mContext, 1);
			this.addHeaderView(noLikeWorksView, null, false);
		}
		return noLikeWorksView;
	}


	public NoContentView getmNoTagWorks() {
		if (noTagWorksView == null) {
			noTagWorksView = new NoContentView(mContext, 2);
			this.addHeaderView(noTagWorksView, null, false);
		}
		return noTagWorksView;
	}

	public NoContentView getmNoCompetitonWorks() {
		if (noCompetitionWorksView == null) {
			noCompetitionWorksView = new NoContentView(mContext, 3);
			this.addHeaderView(noCompetitionWorksView, null, false);
		}
		return noCompetitionWorksView;
	}


	public NoContentView getmNoTopicWorks() {
		if (noTopicWorksView == null) {
			noTopicWorksView = new NoContentView(mContext, 4);
			this.addHeaderView(noTopicWorksView, null, false);
		}
		return noTopicWorksView;
	}

	private NoNetworkView getNoNetworkView() {
		if (noNetworkView == null) {
			noNetworkView = new NoNetworkView(mContext);
			setGlobalHeight(noNetworkView);
			this.addHeaderView(noNetworkView, null, false);
		}
		return noNetworkView;
	}

	private NoDataView getNoDataView() {
		if (noDataView == null) {
			noDataView = new NoDataView(mContext);
			setGlobalHeight(noDataView);
			this.addHeaderView(noDataView, null, false);
		}
		return noDataView;
	}

	private LoadingView getLoadingView() {
		if (loadingView == null) {
			loadingView = new LoadingView(mContext);
			setGlobalHeight(loadingView);
			this.addHeaderView(loadingView, null, false);
		}
		return loadingView;
	}

	/**
	 * 设置状态View的高度，高度未知时在全局Layout完成后设置
	 */
	private void setGlobalHeight(final NoNetworkView view) {

		// A nonzero viewHeight is applied at once; at 0 the height is left to a ViewHeightListener
		// registered on this list's view tree.
		if (getViewHeight() != 0) {
			//如果高度已经设置了
			view.setHeight(getViewHeight());
		} else {

			this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightListener(this, view));
		}
	}

	public void setViewHeight(int height) {
		// Negative heights are ignored, so the stored value never goes below 0.
		if (height >= 0) {

			viewHeight = height;
		}
	}

	public int getViewHeight() {
		return viewHeight;
	}


	/*---------------------Header相关操作------------*/
	/**
	 * 手动触发刷新
	 */
	public void triggerRefresh() {
		// refreshing is set before the callback, so a nested trigger during onPullDownRefresh does
		// nothing until resetHeader clears it.
		if (pullRefreshEnabled && !refreshing) {
			refreshing = true;
			headerView.setState(2);
			if (this.refreshListener != null) {
				this.refreshListener.onPullDownRefresh();    //回调上级接口
			}
		}
	}


	/**
	 * 触发自动加载
	 */
	private void triggerLoadMore() {
		// The loadingMore guard makes repeated onScroll calls near the bottom produce one
		// onLoadMore until resetFooter runs.
		if (!loadingMore) {
			loadingMore = true;
			footerView.setState(1);
			if (this.refreshListener != null) {
				this.refreshListener.onLoadMore();
			}
		}
	}

	/**
	 * 复原Header。Header在超过HOLD高度被拉起后，返回到HOLD高度，否则返回到全隐藏状态
	 */
	public void resetHeader() {
		// refreshing is cleared before animateHeaderBack, so the header always collapses to 0
		// rather than stopping at the hold height.
		refreshing = false;
		headerView.setState(0);
		this.animateHeaderBack();
	}

	/**
	 * 复原footer的加载状态
	 */
	public void resetFooter() {
		loadingMore = false;
		footerView.setState(0);
	}

	/**
	 * 滚动Header
	 *
	 * @param delta 滚动的大小和差值
	 */
	private void moveHeader(float delta) {

		// The header state follows the hold height only while idle; during refresh the state is
		// left alone but the height still changes below.
		if (pullRefreshEnabled && !refreshing) {
			if (headerView.getVisibleHeight() > this.refreshHoldHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		headerView.setVisibleHeight(headerView.getVisibleHeight() + (int) delta);
	}

	/**
	 * 动画滚动Header
	 */
	private void animateHeaderBack() {
		int height = headerView.getVisibleHeight();
		// Skips animation when the header is already hidden or sits at or below the hold height
		// during refresh. Example with hold 120 and height 200: refreshing scrolls by -80 to 120,
		// while not refreshing scrolls by -200 to 0.
		if (height != 0 && (!refreshing || height > this.refreshHoldHeight)) {
			int finalHeight = (refreshing && height > this.refreshHoldHeight) ? this.refreshHoldHeight : 0;
			this.scrollTarget = PULL_HEADER;
			scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
			invalidate();
		}
	}

	/*----------------Footer相关操作----------------*/

	/**
	 * 滚动Footer
	 *
	 * @param delta 滚动的大小和差值
	 */
	private void moveFooter(float delta) {
		footerView.setVisibleHeight(footerView.getVisibleHeight() + (int) delta);
	}

	/**
	 * 动画滚动Footer
	 */
	private void animateFooterBack() {
		int height = footerView.getVisibleHeight();
		if (height != 0) {
			scrollTarget = PULL_FOOTER;
			// The footer has no hold height and always collapses to 0.
			scroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
			invalidate();
		}
	}

	/*------------------------------------------*/
	/**
	 * 分发触摸事件前先通知触摸监听
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (touchListener != null) {
			// The touch listener sees every event, including ones that children or the list later
			// consume.
			touchListener.onDispatchTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 触摸事件（按下，移动，滑动）
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		//先按下记录点，滑动时移动差
		if (lastTouchY == -1) {
			// Covers a gesture whose ACTION_DOWN did not reach this method, so its first move
			// yields a delta of 0.
			lastTouchY = ev.getRawY();
		}

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {

			/**
			 * 按下事件
			 */
			case MotionEvent.ACTION_DOWN:

				// A new press stops any back animation, so the drag continues from the header or
				// footer height where it was stopped.
				if (!scroller.isFinished()) {
					scroller.abortAnimation();   //强制设置为结束滚动动画状态
					scroller.forceFinished(true);
				}
				lastTouchY = ev.getRawY();
				break;
			/**
			 * 移动事件
			 */
			case MotionEvent.ACTION_MOVE:

				// Raw screen coordinates are used, so the delta is not affected by the list's own
				// scrolling.
				float delta = ev.getRawY() - lastTouchY;
				lastTouchY = ev.getRawY();
				// Header branch: the list is at its top and the header is either already visible
				// or being pulled down.
				if (getFirstVisiblePosition() == 0
						&& (headerView.getVisibleHeight() > 0 || delta > 0)) {


					//当手在屏幕上移动时,我们计算拉动的距离
					//这里通过一些数学计算，模拟出用力拉的感觉,（就是让header形成弹簧回弹）
					float dampedDelta = delta / DRAG_RATIO * this.calculateDamping(headerView.getVisibleHeight());

					//Header可见时向上推，不做阻尼直接收回
					if (headerView.getVisibleHeight() > 0 && delta < 0) {
						// Pushing a visible header up keeps the list pinned at position 0 and
						// shrinks the header by the raw, undamped delta.
						setSelection(0);
					} else {
						delta = dampedDelta;
					}
					moveHeader(delta);
					// Lets a ScrollAwareListener react to header height changes that do not
					// produce normal scroll callbacks.
					this.notifyScrollListener();
				}
				else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getVisibleHeight() > 0 || delta < 0)) {
					//当手在屏幕上移动时,我们计算拉动的距离

					float damping = calculateDamping(footerView.getVisibleHeight());
					// The sign is flipped because an upward drag has a negative delta but must
					// grow the footer.
					float dampedDelta = -delta / DRAG_RATIO * damping;
					//加载出错时，通过上拉底部重试加载
					if (pullLoadEnabled && loadError && !loadTriggered && damping < 0.5f && delta < 0) {
						// A retry fires only after a load error, on an upward drag, once the
						// footer is pulled past 1.25 times dampingThreshold, where damping drops
						// below 0.5; with a threshold of 300 that is above 375 px.
						this.triggerLoadMore();
						loadTriggered = true;

					}

					// Dragging down while the footer is visible shrinks it by the raw delta;
					// otherwise the damped value is used.
					moveFooter(footerView.getVisibleHeight() > 0 && delta > 0 ? -delta : dampedDelta);
				}
				break;
			/**
			 * 抬起事件,这里用默认类型
			 */
			default:
				// Reached by every action other than down and move, including up and cancel, so
				// the next gesture starts fresh.
				lastTouchY = -1;    //触摸点置于无效
				if (getFirstVisiblePosition() == 0) {
					if (headerView.getVisibleHeight() > refreshHoldHeight) {
						// Refresh is triggered before the back animation so refreshing is already
						// true and the header settles at the hold height instead of 0.
						this.triggerRefresh();
					}
					this.animateHeaderBack();
				} else if (getLastVisiblePosition() == totalItemCount - 1) {
					this.animateFooterBack();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}


	/**
	 * 计算滑动阻尼
	 *
	 * @param val 当前可见高度
	 * @return 阻尼系数（0到1）
	 */
	private float calculateDamping(float val) {
		// Returns 1 up to the threshold, then falls linearly to 0 at 1.5 times the threshold and
		// stays there. With a threshold of 300: 300 gives 1, 375 gives 0.5, and 450 or more gives
		// 0.
		float result = 1.0f;
		if (val > dampingThreshold) {                    //未超过阈值时不做阻尼
			result = 1.0f - (val - dampingThreshold) * (float) 2 / dampingThreshold;
		}
		return result >= 0 ? result : 0.0f;
	}

	/**
	 * Scroller控制的滚动
	 */
	@Override
	public void computeScroll() {
		// Advances the shared Scroller and copies its current Y into whichever view scrollTarget
		// names; the invalidate below keeps the steps coming until it finishes.
		if (scroller.computeScrollOffset()) {       //判断滚动是否完成
			if (scrollTarget == PULL_HEADER) {     //报头
				headerView.setVisibleHeight(scroller.getCurrY());
			} else if (scrollTarget == PULL_FOOTER) {   //底部
				footerView.setVisibleHeight(scroller.getCurrY());
			}

			if (!scroller.isFinished()) {   //判断滚动是否完成
				// Releasing the latch during the back animation lets the next pull-up attempt
				// another retry.
				loadTriggered = false; //允许再次通过上拉触发加载
			}
			invalidate();   //无效该视图并导致其重绘。
			this.notifyScrollListener();    //滚动时通知回调
		}
		super.computeScroll();
	}

	/**
	 * 保存外部的滚动监听，自身的滚动监听由内部处理后再转发
	 *
	 * @param l 监听
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// Stores the listener instead of replacing this list's own, so image pausing and
		// auto-loading keep working.
		this.externalScrollListener = l;
	}

	/**
	 * 滚动状态改变
	 *
	 * @param view        listview
	 * @param scrollState 滚动状态(SCROLL_STATE_FLING,SCROLL_STATE_IDLE,SCROLL_STATE_TOUCH_SCROLL)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {

			/**
			 * 滚动停止，恢复图片加载
			 */
			case OnScrollListener.SCROLL_STATE_IDLE:
				isScrolling = false;
				// Image loading resumes once scrolling stops; it is paused only during a fling.
				ImageLoader.getInstance().resume();
				break;

			/**
			 *  手指触摸滚动中
			 */
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				isScrolling = true;
				break;

			/**
			 * 惯性滚动，暂停图片加载
			 */
			case OnScrollListener.SCROLL_STATE_FLING:
				isScrolling = true;
				// Pausing during a fling avoids starting image loads for rows that scroll past
				// quickly.
				ImageLoader.getInstance().pause();
				break;
		}
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * 滚动的监听
	 *
	 * @param view             ListView
	 * @param firstVisibleItem 当前第一个可见的item索引
	 * @param visibleItemCount 当前可见的item数量
	 * @param totalItemCount   item总数
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount) {
		// Stored for onTouchEvent, which compares the last visible position against this count to
		// detect the bottom.
		this.totalItemCount = totalItemCount;
		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		//自动加载：自动加载开启，正在滚动，不是失败情况下，最后可见位置接近底部
		if (pullLoadEnabled && isScrolling && !loadError && getLastVisiblePosition() > totalItemCount - 4) {
			// Runs during touch scroll or fling and when no load error is set, once the last
			// visible position falls within the final three positions. With 20 items, including
			// header and footer views, positions 17 to 19 trigger it.
			this.triggerLoadMore();
		}
	}

	private void notifyScrollListener() {
		// Only listeners implementing ScrollAwareListener receive this extra call; plain scroll
		// listeners are skipped.
		if (externalScrollListener instanceof ScrollAwareListener) {
			((ScrollAwareListener) externalScrollListener).onAttached(this);
		}
	}

	public void setOnRefreshListViewListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Takes this class's TouchListener, which has a different parameter type from
	 * View.setOnTouchListener, so it overloads that method rather than replacing it.
	 */
	public void setOnTouchListener(TouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public void setOnHeaderHideListener(OnHeaderHideListener listener) {
	}

	/**
	 * 下拉刷新 和 自动加载的接口
	 */
	public static interface RefreshListener {

		/**
		 * Called from triggerRefresh; the host must later call finishRefresh or resetHeader to
		 * allow another refresh.
		 */
		public void onPullDownRefresh();

		/**
		 * Called from triggerLoadMore, either by auto-loading or by a pull-up retry; resetFooter
		 * must run before it can fire again.
		 */
		public void onLoadMore();
	}

	public static interface TouchListener {
		public void onDispatchTouch(MotionEvent event);
	}

	/**
	 * HeaderHide 接口
	 */
	private static interface OnHeaderHideListener {
	}

	/**
	 * Scroll Aware 接口
	 */
	private static interface ScrollAwareListener extends OnScrollListener {
		void onAttached(View listView);
	}
}
