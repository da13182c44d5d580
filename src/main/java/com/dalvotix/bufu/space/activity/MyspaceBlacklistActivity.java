/*
 * Shows the current user's blacklist as a paged, pull-to-refresh list. onRefresh and onLoadMore
 * both go through requestBlacklist, which asks for one page. Each call passes a mode, 1 for
 * refresh and 2 for load more, and the callbacks use it to decide how to merge the rows and which
 * indicator to stop. pageIndex is shared state: it is moved before each request and rolled back
 * when a load more fails. The adapter's requests are cancelled in onDestroy.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.space.adapter.BlacklistAdapter;
import com.dalvotix.bufu.space.bean.params.BlacklistRequest;
import com.dalvotix.bufu.space.bean.results.BlacklistBean;
import com.dalvotix.bufu.space.bean.results.BlacklistResult;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

/**
 * 黑名单
 */
public class MyspaceBlacklistActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {
    /**
     * This is the page size sent to the server, and also the threshold for spotting the last page.
     */
    private final int pageSize = 12;
    /**
     * A 1-based index of the latest page requested.
     */
    private int pageIndex = 1;          //页码
    private BlacklistAdapter adapter;   //适配器
    private RefreshListView listView;
    private MyspaceBarView barView;
    private TextView noDataView; //空数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_listview_activity);
        initView();
        initList();
    }

    private void initView() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("黑名单");
        barView.hideRightButton();
        listView = (RefreshListView) findViewById(R.id.refreshListView);
        listView.hideScrollBar();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        noDataView = (TextView) findViewById(R.id.noDataView);
    }

    private void initList() {
        adapter = new BlacklistAdapter(this, noDataView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Loads the first page as soon as the adapter and the listener are in place.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestBlacklist(pageIndex, 1);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent; a failure rolls it back so the same page is asked
        // for again.
        pageIndex++;
        requestBlacklist(pageIndex, 2);
    }

    private void requestBlacklist(final int pageNum, final int mode) {
        BlacklistRequest blockRquest = new BlacklistRequest();
        blockRquest.setUid(UserUtils.getUserId());
        blockRquest.setPagesize(pageSize);
        blockRquest.setPageindex(pageNum);
        ObjectRequest request = new ObjectRequest<>(blockRquest, BlacklistResult.class, new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleResult((BlacklistResult) response);
            }

            public void handleResult(BlacklistResult result) {
                List<BlacklistBean> list = result.getBody();
                // A null or empty body on refresh shows the no-data view if the adapter is empty;
                // otherwise the old rows stay and a failure toast appears. A null or empty body on
                // load more turns further loading off.
                if (list == null || list.isEmpty()) {
                    if (mode == 1) {//当前是刷新动作，没有数据
                        if (adapter.isEmpty()) {
                            listView.setState(0);
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            ToastHelper.showShort("获取数据失败，请稍后再试！");
                        }
                    } else {//当前是加载更多，没有数据
                        ToastHelper.showShort("没有更多数据！");
                        listView.setPullLoadEnable(false);
                    }
                } else {//有数据
                    noDataView.setVisibility(View.GONE);
                    if (mode == 1) {//当前是刷新请求
                        // A refresh with data replaces the old rows and turns load more back on,
                        // in case an earlier short page had turned it off.
                        adapter.clear();
                        listView.setPullLoadEnable(true);
                        listView.setState(0);
                    }
                    // A short page marks the end. With 12 per page, 7 rows turn load more off,
                    // while exactly 12 leave it on, and an empty next page then shows the
                    // no-more-data toast.
                    if (list.size() < pageSize) {
                        listView.setPullLoadEnable(false);
                    }
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }

                // Runs on both the empty and the non-empty path, so the matching indicator stops
                // after every success.
                if (mode == 1) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
            }

            @Override
            public void onRequestError(int status, String msg) {
                ToastHelper.showShort(msg);
                showError(msg);
                if (mode == 1) {
                    listView.stopRefresh();
                } else {
                    // Rolls back only if no later call has moved pageIndex. If a load more of page
                    // 3 fails, pageIndex returns to 2; if a refresh has already reset it to 1, it
                    // is left alone.
                    if (pageIndex == pageNum) {
                        pageIndex--;
                    }
                    listView.setLoadMoreError(true);
                }
            }

            @Override
            public void onRequestFail(int reason, String msg) {
                ToastHelper.showShort(msg);
                showError(msg);
                if (mode == 1) {
                    listView.stopRefresh();
                } else {
                    if (pageIndex == pageNum) {
                        pageIndex--;
                    }
                    listView.setLoadMoreError(true);
                }
            }
        }, this);
        volleyClient.addRequest(request);
    }

    private void showError(String msg) {
        // State 2 and the message are applied only when the adapter holds nothing, so existing
        // rows stay visible and only the toast reports the error.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests the adapter started, after the base class's teardown.
        adapter.cancelRequests();
    }
}
