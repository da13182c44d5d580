/*
 * Shows the rank list for one match: a paged promotion list, or a single final ranking when the
 * intent's "type" extra is 1. onCreate binds the views, then initData reads "name", "type" and
 * "matchId" from the intent, builds a RankAdapter over the list that fits the type and sends the
 * first request. Pull-to-refresh resets the page to 1 and repeats that request. Load-more asks for
 * the next page and stays enabled only in the promotion mode. Each response goes to a callback
 * object that holds this activity.
 */
package com.dalvotix.bufu.match;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.FinalRiseRankRequest;
import com.dalvotix.bufu.bean.http.params.RiseRankRequest;
import com.dalvotix.bufu.bean.http.results.FinalRiseRank;
import com.dalvotix.bufu.bean.http.results.FinalRiseRankResult;
import com.dalvotix.bufu.bean.http.results.RiseRank;
import com.dalvotix.bufu.bean.http.results.RiseRankResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.match.adapter.RankAdapter;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 某场比赛的晋级名单 或者某场比赛的最终排名
 * 
 */
public class PromotedActivity extends BaseActivity implements
		RefreshRecyclerView.OnRefreshListener {

	private final String tag = "PromotedActivity";

	private ImageView backButton;
	private TextView titleView;
	RefreshListView listView;
	RankAdapter rankAdapter;

	List<RiseRank> riseRanks;
	List<FinalRiseRank> finalRanks;

	private VolleyClient volleyClient = VolleyClient.getInstance();

	/**
	 * Sent with every promotion-rank request; page starts at 1, and onLoadMore moves it forward.
	 */
	private final int pageSize = 12;
	int page = 1;

	long matchId;
	int type;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promoted);
		bindViews();
		initData();
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.backBtn);
		titleView = (TextView) findViewById(R.id.promotedTitle);
		listView = (RefreshListView) findViewById(R.id.promotedList);

	}

	private void initData() {

		Intent i = getIntent();
		name = i.getStringExtra("name");
		titleView.setText(name);
		type = i.getIntExtra("type", 0);
		matchId = i.getLongExtra("matchId", 0);
		riseRanks = new ArrayList<RiseRank>();
		finalRanks = new ArrayList<FinalRiseRank>();
		// Type 1 means final ranking, so the adapter gets finalRanks and a null promotion list.
		// Any other type, including the default 0 when the extra is missing, gets riseRanks
		// instead.
		if (type == 1) {
			rankAdapter = new RankAdapter(this, type, null, finalRanks);

		} else {
			rankAdapter = new RankAdapter(this, type, riseRanks, null);

		}
		listView.setAdapter(rankAdapter);

		if (type == 1) {
			requestFinalRank(matchId);
			// The final ranking comes from one request with no paging, so load-more is switched
			// off for it.
			listView.setPullLoadEnable(false);
		} else {
			// The second argument goes to RiseRankCallback as refreshType: 1 for the first load
			// and for onRefresh, 2 for onLoadMore.
			requestRiseRank(page, 1);
		}

		setListeners();
	}

	private void setListeners() {
		listView.setOnRefreshListener(this);
		backButton.setOnClickListener(new BackClickListener(this));
		listView.getListView().setOnItemClickListener(
				new RankItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		// Going back to 1 makes the next onLoadMore ask for page 2 again.
		page = 1;
		if (type == 1) {
			requestFinalRank(matchId);
		} else {
			requestRiseRank(page, 1);
		}

	}

	@Override
	public void onLoadMore() {
		// Pre-increment: the field moves first, e.g. from 1 to 2, and the request then uses the
		// new value.
		requestRiseRank(++page, 2);
	}

	/**
	 * The page parameter shadows the field; callers pass the field's current value.
	 */
	public void requestRiseRank(final int page, int refreshType) {
		RiseRankRequest request = new RiseRankRequest(matchId, page, pageSize);
		ObjectRequest objectRequest = new ObjectRequest<>(
				request, RiseRankResult.class, new RiseRankCallback(this,
						refreshType));
		volleyClient.addRequest(objectRequest);
	}

	public void requestFinalRank(long matchId) {
		FinalRiseRankRequest request = new FinalRiseRankRequest(matchId);
		ObjectRequest objectRequest = new ObjectRequest<>(
				request, FinalRiseRankResult.class, new FinalRankCallback(this));
		volleyClient.addRequest(objectRequest);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		volleyClient.cancelAll(this);
	}
}
