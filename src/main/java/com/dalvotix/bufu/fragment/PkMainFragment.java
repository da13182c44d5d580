/*
 * Shows a paged list of PK groups, eight per page. onCreateView finds the list, builds the adapter
 * over pkMsgs, then setupListeners attaches them, starts the first load and routes row taps to
 * either the play screen or the detail screen. Each successful response also returns pending ids,
 * which are kept and sent back, at most one page's worth at a time, with later requests. Refresh
 * resets page to 1 and drops the pending ids, and load-more raises page first and lowers it again
 * on an error response. Touching the list marks the time for dwell tracking.
 */
package com.dalvotix.bufu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.PkMsgBean;
import com.dalvotix.bufu.bean.http.params.PkgroupRequest;
import com.dalvotix.bufu.bean.http.results.PkMainGroupResultBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.LoadingCallback;
import com.dalvotix.bufu.pk.activity.PkDetailActivity;
import com.dalvotix.bufu.pk.activity.PkMvPlayActivity;
import com.dalvotix.bufu.pk.adapter.PkGroupAdapter;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.ListUtil;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.tools.NetUtil;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.PlayImageLayout;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PkMainFragment extends Fragment implements RefreshListView.RefreshListener {
	private static final String TAG = "MainPKFragment";
	Context context;
	protected RefreshListView listView = null;
	/**
	 * Backing list handed to the adapter; PkMineFragment changes this list in place and then
	 * notifies the adapter.
	 */
	protected List<PkMsgBean> pkMsgs;
	protected PkGroupAdapter adapter = null;
	protected VolleyClient volleyClient = VolleyClient.getInstance();
	protected int page = 1;
	/**
	 * Page size sent to requestGroups, and the threshold below which a response counts as the last
	 * page.
	 */
	private final int pageSize = 8;

	private LoadingCallback loadingCallback;//数据加载回调
	private static final String groupMsgTag = "MainPkGroupMsg";



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main_pk, container, false);
		this.context = rootView.getContext();
		initViews(rootView);
		setupListeners(groupMsgTag);
		setupTouchListener();
		return rootView;
	}


	private void initViews(View view) {
		listView = (RefreshListView) view.findViewById(R.id.refreshListView);
        pkMsgs = new ArrayList<PkMsgBean>();
        adapter = new PkGroupAdapter(view.getContext(), pkMsgs);
	}

	protected void setupListeners(String tag) {
		listView.setOnRefreshListener(PkMainFragment.this);
		listView.setAdapter(adapter);
		// The list's state is set and the first page is requested before the item click listener
		// is added.
		listView.setState(4);
		loadData(1, 1);
		listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only PlayImageLayout rows respond, and a row with no bean or with a false show
				// type does nothing. Finished PKs open the play screen and others open the detail
				// screen. The bean travels as a fastjson string, and the position extra is one
				// less than the ListView position, so position 3 sends 2.
				if (view instanceof PlayImageLayout) {
					PkMsgBean selectPkMsg = ((PlayImageLayout) view).getPkMsgBean();
					if (selectPkMsg == null || !selectPkMsg.getShowType()) {
						return;
					}
					Intent intent;
					if (selectPkMsg.getDone()) {
						intent = new Intent(context, PkMvPlayActivity.class);
					} else {
						intent = new Intent(context, PkDetailActivity.class);
					}
					intent.putExtra("detailJson", JSONObject.toJSONString(selectPkMsg));
					intent.putExtra("position", position-1);

					startActivity(intent);
				}
			}
		});
	}

	private void setupTouchListener() {
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// All three actions mark the time; unlike the hot feed, this list never reports a
				// dwell entry itself.
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						FileUtil.markTime();
						break;
				}
				return false;
			}
		});
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item is reported as handled, with no action taken.
		return true;
	}


	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onRefresh() {
		// 顶部刷新
		pendingIds = null;
		// pendingIds is cleared the line before, so the refresh request carries no pending ids.
		// page is reset after the call, but that does not change the request, which always gets
		// the literal 1.
		loadData(1, 1);
		page = 1;
	}

	@Override
	public void onLoadMore() {
		// page is raised before the request; an error response lowers it again inside
		// requestGroups.
		LogUtil.info(TAG, "加载数据开始：" + "第" + (page+1) + "页");
		//底部更多
		loadData(++page, 2);
	}

	/**
	 * Pending ids from the last successful response, used from the front, at most pageSize per
	 * request.
	 */
	List<Long> pendingIds;

	protected void loadData(int page, final int mode) {
		Long userId = LoginStateUtil.getUserId();
		// -1 means there is no user id; a toast is shown and no request is sent.
		if (userId == -1) {
			ToastUtils.show(context, context.getResources().getString(R.string.error_user_info));
		} else {
			requestGroups(pageSize, page, userId, mode);
		}
	}


	protected void requestGroups(final int pageSize, final int page, Long userId, final int mode) {
		Long[] pendingIdArray = null;
		// A refresh empties any leftover pending ids, so they are not sent with the first page.
		if (pendingIds != null && mode == 1) {
			pendingIds.clear();
		}

		if (pendingIds != null) {
			// Takes at most pageSize ids from the front and removes them: 20 pending with pageSize
			// 8 sends 8 and keeps 12; 5 pending sends all 5 and leaves the list empty. With no
			// list, a null array is sent.
			int arrayLength = pendingIds.size() > pageSize ? pageSize : pendingIds.size();
			pendingIdArray = new Long[arrayLength];
			for (int i = 0; i < arrayLength; i++) {
				pendingIdArray[i] = pendingIds.get(0);
				pendingIds.remove(0);
			}
		}

		PkgroupRequest request = new PkgroupRequest(pageSize, page, userId, pendingIdArray);
		LogUtil.info(TAG, request.getUrl());
		ObjectRequest<PkMainGroupResultBean> resultBeanRequest = new ObjectRequest<>(request, PkMainGroupResultBean.class,
				new OnRequestSuccessListener<PkMainGroupResultBean>() {
					@Override
					public void onRequestSuccess(PkMainGroupResultBean pkMsgResultBean) {
						listView.stopRefresh();
						if ("0".equals(pkMsgResultBean.getResultCode())) {
							// Every success response replaces pendingIds with the server's list,
							// so unsent ids from before are dropped. The promote image is set even
							// if the page then turns out to be empty.
							pendingIds = pkMsgResultBean.getPendingIds();
							adapter.setPromoteImage(pkMsgResultBean.getPlatformImg());
							// Empty data sets the EMPTY state on refresh, or NOMORE on load-more,
							// and returns before the adapter changes.
							if (ListUtil.isEmpty(pkMsgResultBean.getData())) {
								// An empty refresh shows the empty state and an empty load-more
								// shows no-more; either way the adapter and its rows stay as they
								// were.
								listView.setState(mode == 1 ? RefreshListView.EMPTY : RefreshListView.NOMORE);
								return;
							}

							if (mode == 1) {//刷新
								adapter.setData(pkMsgResultBean.getData());
								// A short page is the last one: 5 rows with pageSize 8 sets
								// no-more, and a full 8 leaves load-more enabled.
								if (pkMsgResultBean.getData().size() < pageSize) {
									listView.setState(RefreshListView.NOMORE);
								}
							} else {//加载更多
                                adapter.addData(pkMsgResultBean.getData());
								if (pkMsgResultBean.getData().size() < pageSize) {
									listView.setState(RefreshListView.NOMORE);
								} else {
									LogUtil.info(TAG, "加载数据结束：" + "第" + page + "页");
									listView.finishLoadMore();
								}
							}
						} else {
							String errorMsg = pkMsgResultBean.getReason();
							if (mode == 2) {
								// Rolls back using the page this request was sent for: a failed
								// load-more for page 3 sets page to 2. A failed refresh keeps page
								// as it is.
								PkMainFragment.this.page = page - 1;
							}
							// Runs for both modes, so a failed refresh also ends the load-more
							// indicator, and the server's reason is shown in a toast.
							listView.stopLoadMore();
							ToastUtils.show(context, errorMsg);
						}

					}
				}, this);


		volleyClient.addRequest(resultBeanRequest);
	}


	/**
	 * Does nothing without a callback; otherwise it reports loading finished or network
	 * unavailable depending on NetUtil.
	 */
	public void updateNetState() {
		if (loadingCallback!=null) {
			if (NetUtil.isNetworkAvailable()) {
				loadingCallback.onLoadingFinished();
			} else {
				loadingCallback.onNetworkUnavailable();
			}
		}

	}


	public void setLoadingCallback(LoadingCallback loadingCallback) {
		this.loadingCallback = loadingCallback;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		volleyClient.cancelAll(this);
	}

}
