/*
 * Shows the thumb-up messages addressed to the signed-in user in a pull-to-refresh list, in pages
 * of ten, fetched as message type 4. A refresh requests the first page and replaces the list.
 * Load-more passes the last received id as a cursor and appends. Tapping a row opens
 * VideoDetailActivity for that row's media id. Responses, empty pages and errors all end by
 * stopping the spinner their listState started, and an error state is shown only when the list is
 * empty.
 */
package com.dalvotix.bufu.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.MsgListBean;
import com.dalvotix.bufu.bean.http.params.MsgMyListRequest;
import com.dalvotix.bufu.bean.http.results.MsgListResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.message.list.ThumbUpMessageAdapter2;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

public class ThumbUpMessageActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {

	private RefreshListView listView;
	private BarView titleBar;

	private ThumbUpMessageAdapter2 adapter;
	/**
	 * This holds the id of the last item received, used as the cursor. At 0, load-more sends no
	 * lastid.
	 */
	private long lastId;
	/**
	 * Also serves as the end-of-data threshold: any page shorter than this is treated as the last
	 * one.
	 */
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thumbup_message);
		initViews();
		initListeners();
	}

	private void initViews() {
		titleBar = (BarView) findViewById(R.id.talkingWindowHead);
		titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissOrFinish();
			}
		});
		listView = (RefreshListView) findViewById(R.id.thumbup_lv);
		listView.setOnRefreshListener(this);
		adapter = new ThumbUpMessageAdapter2(this);
		listView.setAdapter(adapter);
		// Starts the first load right after the adapter is attached, because the response handler
		// writes into that adapter.
		onRefresh();
	}

	private void initListeners() {
		listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position indexes the adapter's items directly; that row's media id
				// goes to VideoDetailActivity as the long extra "mediaId".
				long mediaId = adapter.getItems().get(position).getMedia_id();
				Intent i = new Intent(ThumbUpMessageActivity.this, VideoDetailActivity.class);
				ConditionalLogger.log(ThumbUpMessageActivity.this.activityName,"视频id:"+mediaId);
				i.putExtra("mediaId", mediaId);
				ThumbUpMessageActivity.this.startActivity(i);
			}
		});
	}

	@Override
	public void onRefresh() {
		requestMessages(1);
	}

	@Override
	public void onLoadMore() {
		loadMore();
	}

	private void loadMore() {
		requestMessages(2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// listState: 1 = refresh, 2 = load more
	private void requestMessages(final int listState) {
		MsgMyListRequest params = new MsgMyListRequest();
		// The uid comes from the stored user info object, so that object must be present when a
		// request is built.
		params.setUid(UserUtils.getUserInfo().getId());
		params.setType(4);
		// A refresh always omits lastid to get the newest page. Load-more adds it once a page has
		// set lastId.
		if (1 != listState) {
			if (lastId != 0) {
				params.setLastid(String.valueOf(lastId));
			}
		}
		params.setPagesize(pageSize);

		ObjectRequest request = new ObjectRequest(params, MsgListResult.class, new OnRequestSimpleListener() {

            @Override
            public void onRequestSuccess(Object response) {
                handleResult((MsgListResult) response);
            }

            public void handleResult(MsgListResult result) {
                List<MsgListBean> items = result.getBody();

                if (items != null && !items.isEmpty()) {
                    // Only a non-empty refresh clears the list and resets it to the normal state
                    // with pull-to-load on again; an empty refresh keeps the old rows.
                    if (listState == 1) {
                        adapter.clear();
                        listView.setPullLoadEnable(true);
                        listView.setState(0);
                    }
                    // For example, 7 items against a pageSize of 10 means no more pages:
                    // pull-to-load is turned off and the no-more footer shown.
                    if (items.size() < pageSize) {
                        listView.setPullLoadEnable(false);
                        listView.showNoMoreFooter();
                    }
                    adapter.addAll(items);
                    // Moves the cursor to the last item of this page so the next load-more
                    // continues after it.
                    lastId = items.get(items.size() - 1).getId();
                    adapter.notifyDataSetChanged();
                } else if (listState == 1) {
                    if (adapter.isEmpty()) {
                        listView.setState(2);
                        listView.setErrorMsg("当前无数据，请稍后再试！");
                        listView.hideFooter();
                    } else {
                        ToastHelper.showShort("获取数据失败，请稍后再试！");
                    }
                } else {
                    ToastHelper.showShort("没有更多数据！");
                    listView.setPullLoadEnable(false);
                }

                // Each response stops the spinner that matches its listState.
                if (listState == 1) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastHelper.showShort(msg);
                showError(msg);
                if (listState == 1) {
                    listView.stopRefresh();
                } else {
                    listView.setLoadFailed(true);
                }
            }
        }, this);

		volleyClient.addRequest(request);
	}


	/**
	 * Swaps the list for an error message only when no rows are shown, so earlier results stay
	 * visible.
	 */
	private void showError(String msg) {
		if (adapter.isEmpty()) {
			listView.setState(2);
			listView.setErrorMsg(msg);
		}
	}
}
