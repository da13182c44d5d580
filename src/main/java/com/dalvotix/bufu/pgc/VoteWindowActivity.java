/*
 * Shows the vote list for one live session in a window that slides in from the bottom and closes
 * when the user taps outside it. onCreate inflates the layout, and then initData reads the live id
 * from the intent extra "id" and builds the PgcVoteAdapter with it. It then loads the list once
 * and only after that registers the listeners. A non-empty result replaces the adapter's items; an
 * empty result or an error shows a message in the list instead.
 */
package com.dalvotix.bufu.pgc;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.PgcVoteBean;
import com.dalvotix.bufu.bean.http.params.PgcVoteListRequest;
import com.dalvotix.bufu.bean.http.results.PgcVoteListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

public class VoteWindowActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {
	private RelativeLayout rootLayout;
	private RelativeLayout bottomLayout;

	private RefreshListView voteListView;
	private PgcVoteAdapter voteAdapter;
	private String liveId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_pgc);

		initViews();
		initData();
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.relLay);
		voteListView = (RefreshListView) findViewById(R.id.listView);
		bottomLayout = (RelativeLayout) findViewById(R.id.down_lay);

	}

	private void initData() {
		// Together with the override in finish, this gives the bottom slide for both opening and
		// closing; hasOpenAnimation and hasCloseAnimation return false for this screen.
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
		setFinishOnTouchOutside(true);
		
		Intent intent=getIntent();
		liveId=intent.getStringExtra("id");
		
		voteAdapter = new PgcVoteAdapter(activityContext,liveId);
		// Pull-to-refresh is off, so the list is first filled by the direct onRefresh call below.
		voteListView.setPullRefreshEnable(false);
		voteListView.setAdapter(voteAdapter);

		onRefresh();

		bindListeners();
	}

	private void bindListeners() {
		voteListView.setOnRefreshListener(this);

		// Taps on the bottom area and on the root layout both go to dismissOrFinish.
		bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissOrFinish();
			}
		});

		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissOrFinish();
			}
		});
	}

	@Override
	protected boolean hasOpenAnimation() {
		return false;
	}

	@Override
	protected boolean hasCloseAnimation() {
		return false;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public void onRefresh() {
		loadVoteList();
	}

	@Override
	public void onLoadMore() {
	}

	private void loadVoteList() {
		PgcVoteListRequest request = new PgcVoteListRequest();
		request.setUid(UserUtils.getUserId());
		request.setLive_id(liveId);
		ObjectRequest<PgcVoteListResult> objectRequest = new ObjectRequest<PgcVoteListResult>(request, PgcVoteListResult.class, new OnRequestListener<PgcVoteListResult>() {
			@Override
			public void onRequestSuccess(PgcVoteListResult result) {
				handleResult(result);
			}

			private void handleResult(PgcVoteListResult result) {
				List<PgcVoteBean> list = result.getBody();
				// A null or empty body counts as no data. The old rows stay in the adapter, and
				// the list shows the empty message in state 2, the same state showError sets.
				if (list != null && !list.isEmpty()) {
					voteListView.setState(0);
					// Clearing before addAll makes each load a full replacement rather than an
					// append.
					voteAdapter.clear();
					voteAdapter.addAll(list);
					voteAdapter.notifyDataSetChanged();
				} else {
					voteListView.setState(2);
					voteListView.setErrorMsg("当前无数据，请稍后再试！");
					voteListView.showNoData();
				}

				// Every outcome, success, error or failure, calls stopRefresh, so the list does
				// not stay in its refreshing state.
				voteListView.stopRefresh();
				voteListView.setPullLoadEnable(false);
			}

			@Override
			public void onRequestError(int errorCode, String msg) {
				ToastHelper.showShort(msg);
				showError(msg);
				voteListView.stopRefresh();
			}

			@Override
			public void onRequestFail(int errorCode, String msg) {
				ToastHelper.showShort(msg);
				showError(msg);
				voteListView.stopRefresh();
			}
		},this);
		volleyClient.addRequest(objectRequest);
	}

	private void showError(String message) {
		voteListView.setState(2);
		voteListView.setErrorMsg(message);
	}


	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so that closing uses the same bottom animation as opening.
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event calls finish; auto-repeat events are skipped.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
