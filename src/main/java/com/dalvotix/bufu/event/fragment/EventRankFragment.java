/*
 * Shows a paged ranking list for an event in a vertical RecyclerView with a header view, and ties
 * it to the activity's shared refresh header. onCreateView runs initViews, then initData, which
 * reads the activity id, builds the PlaybackState and header, and requests page 1. After that it
 * binds the listeners. Each request goes through the shared VolleyClient tagged with this
 * fragment, and RankResultListener receives request id 1 for the first page and 2 for later pages.
 * The listener objects are given this fragment, and the package-private fields are reachable from
 * code in the same package.
 */
package com.dalvotix.bufu.event.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.ActivityRankRequest;
import com.dalvotix.bufu.bean.http.results.ActivityRankResult;
import com.dalvotix.bufu.component.PlaybackState;
import com.dalvotix.bufu.event.adapter.EventRankAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.ViewUtils2;
import com.dalvotix.bufu.widget.CustomTopRefreshView;
import com.dalvotix.bufu.widget.RecyclerViewHeader;

public class EventRankFragment extends Fragment {
	private final String tag = "EventRankFragment";
	/**
	 * Number of ranking entries asked for in each request.
	 */
	private final int pageSize = 12;
	private VolleyClient httpClient = VolleyClient.getInstance();
	private RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	EventRankAdapter adapter;
	LinearLayout noDataLayout;
	/**
	 * One-based page counter. It stays at 1 after the first load, and each loadNextPage raises it
	 * before requesting.
	 */
	int page = 1;
	boolean loadingMore, isLoaded;
	private Long userId;
	Long activityId;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragment = inflater.inflate(R.layout.fragment_circle_rank_recyclerview, container, false);
		initViews(fragment);
		initData();
		return fragment;
	}

	private void initViews(View fragment) {
		recyclerView = (RecyclerView) fragment.findViewById(R.id.recyclerView);
		adapter = new EventRankAdapter(getActivity());
		noDataLayout = (LinearLayout) fragment.findViewById(R.id.notdataShow);
		// These views belong to the host activity's layout, not this fragment's, and are shared
		// with the sibling event fragments.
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
		layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// Defaults to 0 when the launching intent carries no "activityId" extra.
		activityId = getActivity().getIntent().getLongExtra("activityId",0);
		userId = UserManager.getUserId();
		// The measured height of the explain panel is handed to PlaybackState along with the
		// refresh views.
		explainHeight = ViewUtils2.measureHeight(eventExplain);
		refresher = new PlaybackState(getActivity(), recyclerView, eventBody, null, null, null, refreshLayout,
				refreshView, refreshBackground, refreshIcon, refreshTime, showExplain, explainHeight);
		// praiseNum is found inside the header's layout, not in the fragment's layout.
		headerView = RecyclerViewHeader.fromXml(getActivity(), R.layout.event_rank_header);
		praiseNum = (TextView) headerView.findViewById(R.id.praise100Num);
		// Requests page 1 as request id 1, so the result listener can tell a first load from an
		// appended page.
		loadPage(1, 1);
		bindListeners();
	}

	private void bindListeners() {
		headerView.setMyOnScrollListener(new RankHeaderScrollListener(this));
		// The header is attached only after the layout manager and adapter are set in initData.
		headerView.attachTo(recyclerView);
		headerView.setOnClickListener(new RankHeaderClickListener(this));
		adapter.setOnItemClickListener(new RankItemClickListener(this));
		refresher.setOnRefreshListener(new RankRefreshListener(this));
	}

	/**
	 * Raises the counter before requesting: after the first load page is 1, so the next call asks
	 * for page 2 with request id 2, then page 3.
	 */
	public void loadNextPage() {
		loadingMore = false;
		page ++;
		loadPage(page, 2);
	}

	/**
	 * The parameter order is (page, requestId), but requestActivityRank takes (requestId, page),
	 * so arguments are swapped on the way through.
	 */
	final void loadPage(int page, int requestId) {
		requestActivityRank(requestId, page);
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
	RecyclerViewHeader headerView;
	TextView praiseNum;

	private void requestActivityRank(int requestId,int page) {
		ActivityRankRequest param = new ActivityRankRequest(userId,activityId,pageSize,page);
		ObjectRequest request = new ObjectRequest<>(param, ActivityRankResult.class, new RankResultListener(this, requestId));
		// Tagging with the fragment lets onDestroyView cancel every pending rank request in one
		// call.
		request.setTag(this);
		httpClient.addRequest(request);
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling here stops responses for pending requests from reaching the listeners once
		// the view is gone.
		httpClient.cancelAll(this);
	}
}
