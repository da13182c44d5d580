/*
 * Shows an event's videos in a two-column staggered grid, paged by a cursor. A publish button and
 * a floating button both start a user-state check for the event, and the list ties into the
 * activity's shared refresh header. onCreateView runs initViews and initData, which registers with
 * EventBus and requests the first page with a null cursor. It then runs bindListeners, which also
 * opens the explain panel on the first visit to an event. onDestroyView cancels requests tagged
 * with this fragment and unregisters from EventBus. EventBus subscribers keep the grid in sync
 * with likes, deletions and submitted user info.
 */
package com.dalvotix.bufu.event.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.VideoListAdapter;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.params.ActivityMediaRequest;
import com.dalvotix.bufu.bean.http.results.HandpickListResult;
import com.dalvotix.bufu.component.PlaybackState;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.UserCheckHelper;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.ViewUtils2;
import com.dalvotix.bufu.widget.CustomTopRefreshView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.List;

public class EventVideoFragment extends Fragment {
	private final String tag = "EventVideoFragment";
	private final int pageSize = 12;
	private VolleyClient httpClient = VolleyClient.getInstance();
	private RecyclerView recyclerView;
	StaggeredGridLayoutManager layoutManager;
	VideoListAdapter adapter;
	LinearLayout noDataLayout;
	/**
	 * Cursor sent with the next-page request. It is null for the first page, and loadNextPage
	 * sends whatever value it currently holds.
	 */
	Long cursor;
	boolean loadingMore, isLoaded;
	private Long userId;
	Long activityId;
	private Button publishButton;
	private Button floatButton;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragment = inflater.inflate(R.layout.fragment_event_recyclerview, container, false);
		initViews(fragment);
		initData();
		return fragment;
	}

	private void initViews(View fragment) {
		recyclerView = (RecyclerView) fragment.findViewById(R.id.recyclerView);
		adapter = new VideoListAdapter(getActivity());
		noDataLayout = (LinearLayout) fragment.findViewById(R.id.notdataShow);
		publishButton = (Button) fragment.findViewById(R.id.publishButton);
		floatButton = (Button) fragment.findViewById(R.id.smallButton);

		// Both buttons are handed to PlaybackState and lead to the same user-state check.
		publishButton.setText("参与");
		floatButton.setBackgroundResource(R.drawable.circle_video_publish);
		refreshLayout = (RelativeLayout) getActivity().findViewById(R.id.refreshLayout);
		refreshView = (RelativeLayout) getActivity().findViewById(R.id.refreshView);
		refreshBackground = (CustomTopRefreshView) getActivity().findViewById(R.id.refreshBackground);
		refreshIcon = (ImageView) getActivity().findViewById(R.id.refreshIcon);
		refreshTime = (TextView) getActivity().findViewById(R.id.refreshTime);
		showExplain = (LinearLayout) getActivity().findViewById(R.id.showExplain);
		eventBody = (LinearLayout) getActivity().findViewById(R.id.eventBody);
		eventExplain = (RelativeLayout) getActivity().findViewById(R.id.eventExplain);
	}

	private void initData() {
		// Two columns, laid out vertically.
		layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		activityId = getActivity().getIntent().getLongExtra("activityId",0);
		userId = UserManager.getUserId();
		explainHeight = ViewUtils2.measureHeight(eventExplain);
		refresher = new PlaybackState(getActivity(), recyclerView, eventBody, publishButton, floatButton, null, refreshLayout,
				refreshView, refreshBackground, refreshIcon, refreshTime, showExplain, explainHeight);
		// Registered on every view creation and paired with the unregister in onDestroyView, so
		// the subscribers only run while the view exists.
		EventBus.getDefault().register(this);
		// The first page is requested as id 1 with no cursor.
		loadPage(1, null);
		bindListeners();
	}

	private void bindListeners() {
		recyclerView.addOnScrollListener(new VideoScrollListener(this));
		adapter.setOnItemClickListener(new VideoItemClickListener(this));
		publishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkUserState(activityId);
			}
		});
		floatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkUserState(activityId);
			}
		});
		refresher.setOnRefreshListener(new VideoRefreshListener(this));
		// first visit to this event
		if (LogUtil.getBoolean("Event" + activityId,true)) {
			refreshLayout.setVisibility(View.INVISIBLE);
			refresher.openExplain();
			LogUtil.put("Event" + activityId,false);
		}
	}

	/**
	 * Unlike the rank list there is no page counter: paging depends only on the stored cursor,
	 * with request id 2.
	 */
	public void loadNextPage() {
		loadingMore = false;
		loadPage(2, cursor);
	}

	public void onReload() {

	}

	/**
	 * Parameter order matches requestMedia, (requestId, cursor).
	 */
	final void loadPage(int requestId, Long cursor) {
		requestMedia(requestId, cursor);
	}

	PlaybackState refresher;
	private RelativeLayout eventExplain;
	private int explainHeight;
	private LinearLayout eventBody;
	private RelativeLayout refreshLayout;
	private RelativeLayout refreshView;
	private CustomTopRefreshView refreshBackground;
	private ImageView refreshIcon;
	private TextView refreshTime;
	private LinearLayout showExplain;

	public void requestMedia(int requestId, Long cursor) {
		ActivityMediaRequest param = new ActivityMediaRequest(userId, activityId, pageSize, cursor);
		ObjectRequest request = new ObjectRequest<>(param, HandpickListResult.class, new VideoResultListener(this, requestId));
		request.setTag(this);
		httpClient.addRequest(request);
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		httpClient.cancelAll(this);
		EventBus.getDefault().unregister(this);
	}

	private void checkUserState(Long actId) {
		// Passes this fragment so UserCheckHelper can derive a request code for it, which
		// receiveWhiteInfo later matches.
		UserCheckHelper.check(getActivity(), actId, new FightCheckListener(this), this);
	}

	@Subscriber(tag = "sendWhiteInfo")
	private void receiveWhiteInfo(String fragmentTag) {
		// Only the fragment whose request code matches the posted tag reloads, so other fragments
		// listening on the same tag ignore it.
		if (fragmentTag.equals(UserCheckHelper.getRequestCode(this))) {
			onReload();
		}
		LogUtil.log("EventBus", "EventVideoFragment 接收填写信息成功 code = " + fragmentTag);
	}

	@Subscriber(tag = "EventBususerInfolove")
	private void receiveSendVideo(EventBusSupportBean loveBean) {
		// Only the first HandpickBean with a matching media id is updated, and items of other
		// types are skipped.
		List<HandpickBaseBean> data = adapter.getData();
		for (Object o :data){
			if (!(o instanceof HandpickBean)) continue;
			HandpickBean bean = (HandpickBean) o;
			if (bean.getMedia_id() != loveBean.getMediaId()) continue;
			// An isSupport of 0 adds a like and any other value removes one: a count of 5 becomes
			// 6 or 4.
			if (loveBean.getIsSupport() == 0){
				bean.setPnumber(bean.getPnumber() + 1);
			} else {
				bean.setPnumber(bean.getPnumber() - 1);
			}
			adapter.notifyDataSetChanged();
			break;
		}
		LogUtil.log("EventBus", "EventVideoFragment接收点赞消息成功=" + loveBean.toString());
	}

	@Subscriber(tag = "EventBususerInfodelVideo")
	private void receiveDelVideo(Long mediaId) {
		List<HandpickBaseBean> data = adapter.getData();
		for (Object o :data){
			if (!(o instanceof HandpickBean)) continue;
			HandpickBean bean = (HandpickBean) o;
			if (bean.getMedia_id() != mediaId.longValue()) continue;
			// The loop breaks right after the removal, so iteration never continues over a list
			// that may just have changed.
			adapter.remove(bean);
			adapter.notifyDataSetChanged();
			break;
		}
		LogUtil.log("EventBus", "EventVideoFragment接收删除视频消息成功=" + mediaId);
	}
}
