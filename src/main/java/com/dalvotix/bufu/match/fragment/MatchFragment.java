/*
 * Shows a match's home feed in a vertical RecyclerView, with an explain-video area above it.
 * onViewReady binds the views and builds MatchAdapter over the items list. onFirstVisible then
 * runs setup: it registers with EventBus, builds the image options, requests the match home data
 * and attaches the scroll and refresh listeners. Later, leaving visibility stops any video, and
 * becoming visible refetches when there was no data or the match start time has passed. onDestroy
 * cancels requests tagged with this fragment, unregisters from EventBus and releases the video
 * player.
 */
package com.dalvotix.bufu.match.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.BaseValueTypeBean;
import com.dalvotix.bufu.bean.http.bean.ExplainVideoMesage;
import com.dalvotix.bufu.bean.http.params.MatchHomeRequest;
import com.dalvotix.bufu.bean.http.results.MatchHideVideo;
import com.dalvotix.bufu.bean.http.results.MatchHomeResult;
import com.dalvotix.bufu.component.ExplainView;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.match.adapter.MatchAdapter;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.ExplainVideoPlayer;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.widget.CustomTopRefreshView;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MatchFragment extends BaseLazyFragment {

	private final String tag = "MatchFragment";

	/**
	 * Read in refreshIfNeeded: when true, becoming visible again sends a new home request.
	 */
	boolean noData;

	DisplayImageOptions imageOptions;

	RelativeLayout matchVideoLayout;
	ImageView defaultImage;

	TextureVideoView videoView;
	ImageView playButton;
	ProgressBar downloadProgress;
	SeekBar playSeekBar;
	ExplainVideoPlayer videoController;

	RecyclerView recyclerView;

	MatchAdapter matchAdapter;
	List<BaseValueTypeBean<Object>> items;

	private VolleyClient volleyClient = VolleyClient.getInstance();

	long matchId;

	SwipeRefreshLayout swipeRefresh;
	RelativeLayout refreshLayout;
	RelativeLayout refreshView;
	CustomTopRefreshView refreshBackground;
	ImageView refreshIcon;
	TextView refreshText;

	LinearLayout showVideoLayout;

	boolean isLoading;

	ExplainView explainView;
	MatchHideVideo hideVideo;

	/**
	 * Compared with the current time in refreshIfNeeded; while it is null, the time-based refresh
	 * never happens.
	 */
	String matchStartTime;

	/**
	 * matchId is kept only in this field; an instance made with the no-argument constructor has
	 * matchId 0.
	 */
	@SuppressLint("ValidFragment")
	public MatchFragment(long matchId) {
		this.matchId = matchId;
	}

	public MatchFragment() {
	}

	public long getMatchId() {
		return matchId;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.match_fragment;
	}

	@Override
	protected void onViewReady() {
		bindViews(rootView);
	}

	@Override
	protected void onFirstVisible() {
		setup();
	}

	private void bindViews(View v) {

		matchVideoLayout = (RelativeLayout) v.findViewById(R.id.matchVideo);
		defaultImage = (ImageView) v.findViewById(R.id.defaultImg);

		videoView = (TextureVideoView) v.findViewById(R.id.vdSurfaceView);
		playButton = (ImageView) v.findViewById(R.id.playBtn);

		downloadProgress = (ProgressBar) v.findViewById(R.id.pbDownload);
		playSeekBar = (SeekBar) v.findViewById(R.id.pbPlay);

		swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
		// Pull-to-refresh starts disabled here, even though setupListeners later attaches
		// HomeRefreshListener.
		swipeRefresh.setEnabled(false);

		refreshLayout = (RelativeLayout) v.findViewById(R.id.refreshLayout);
		refreshView = (RelativeLayout) v.findViewById(R.id.refreshView);
		refreshBackground = (CustomTopRefreshView) v
				.findViewById(R.id.refreshBackground);
		refreshIcon = (ImageView) v.findViewById(R.id.refreshIcon);
		refreshText = (TextView) v.findViewById(R.id.refreshText);

		showVideoLayout = (LinearLayout) v.findViewById(R.id.showVideo);

		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

		// The same list object is handed to MatchAdapter, so filling this list changes what the
		// adapter shows once it is notified.
		items = new ArrayList<BaseValueTypeBean<Object>>();
		matchAdapter = new MatchAdapter(getActivity(), items);
		recyclerView.setLayoutManager(new LinearLayoutManager(context,
				LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(matchAdapter);

	}

	private void setup() {

		// Registered only on first visibility, so the subscriber below gets no events before setup
		// has run.
		EventBus.getDefault().register(this);

		// An empty URI and a failed load both show the same placeholder drawable; RGB_565 uses two
		// bytes per pixel instead of four.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.circle_explain_img)
				.showImageOnFail(R.drawable.circle_explain_img)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		requestMatchHome(matchId);

		setupListeners();

	}

	private void setupListeners() {

		recyclerView.addOnScrollListener(new HomeScrollListener(this));

		swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
	}

	void requestMatchHome(long id) {
		MatchHomeRequest request = new MatchHomeRequest(id);
		ObjectRequest objectRequest = new ObjectRequest<>(
				request, MatchHomeResult.class, new MatchHomeCallback(this));
		// The tag lets cancelAll(this) in onDestroy find this request.
		objectRequest.setTag(this);
		volleyClient.addRequest(objectRequest);
	}

	@Override
	protected void onLeaveVisible() {
		refreshVideo();
	}

	@Override
	protected void onBecomeVisible() {
		refreshIfNeeded();
	}

	public void refreshVideo() {
		if (videoController != null) {
			videoController.stop();
		}
	}

	public void refreshIfNeeded() {
		// There are two triggers. One is an empty earlier result; the other is the current time
		// being after matchStartTime. Once the start time has passed, every return to visibility
		// sends the request again.
		if (noData) {
			LogUtil.log(tag, "无数据的刷新");
			requestMatchHome(matchId);
		} else if (matchStartTime != null
				&& DateUtil.isAfter(DateUtil.getCurrentTime(), matchStartTime)) {
			LogUtil.log(tag, "超过开赛时间刷新");
			requestMatchHome(matchId);
		}

	}

	/** 接收关闭视频 */
	@Subscriber(tag = "explainVideoCancle")
	private void receiveCancleVideo(ExplainVideoMesage msg) {
		// Runs for events posted with the tag "explainVideoCancle"; it does nothing if no player
		// has been created yet.
		if (videoController != null) {
			videoController.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels only requests tagged with this fragment, i.e. the home requests from
		// requestMatchHome.
		volleyClient.cancelAll(this);
		EventBus.getDefault().unregister(this);
		if (videoController != null) {
			videoController.release();
		}
	}
}
