/*
 * Shows a paged list of friends from a linked social account, with pull-to-refresh and
 * scroll-to-load-more. onCreate wires the refresh list and adapter, then triggers a first refresh.
 * onRefresh and onLoadMore both go through loadFriends, which sends a page request. Its listener
 * either replaces or appends the adapter contents, turns further loading on or off, and stops the
 * matching spinner. The page field is shared between these calls and is stepped back when a
 * load-more request fails.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.WeiBoFriendsRequest;
import com.dalvotix.bufu.bean.http.results.WeiBoFriend;
import com.dalvotix.bufu.bean.http.results.WeiBoFriendsResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.space.adapter.WeiBoFriendAdapter;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SinaInviteActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {
    private MyspaceBarView barView;
    private com.dalvotix.bufu.widget.refresh.RefreshListView listView;
    private WeiBoFriendAdapter adapter;
    /**
     * Expected page length. A response shorter than this is treated as the last page and turns
     * pull-to-load-more off.
     */
    private final int pageSize = 12;
    /**
     * 1-based index of the page most recently requested. It is reset to 1 on refresh, raised on
     * load more, and lowered again if that load fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_listview_activity);
        initViews();
        initData();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("新浪微博");
        barView.hideRightButton();
        listView = (com.dalvotix.bufu.widget.refresh.RefreshListView) findViewById(R.id.refreshListView);
        listView.hideScrollBar();
        adapter = new WeiBoFriendAdapter(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initData() {
        // The adapter and listener must be attached before onRefresh runs, because the result
        // handler fills the adapter and stops the list's refresh state.
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        EventBus.getDefault().register(this);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        page = 1;
        loadFriends(page, 1);

    }

    @Override
    public void onLoadMore() {
        List<WeiBoFriend> items = adapter.getItems();
        // With nothing loaded yet there is no page to continue from, so the spinner is stopped and
        // no request is sent.
        if (null == items || items.size() == 0) {
            listView.stopLoadMore();
            return;
        }
        // Example: after pages 1 and 2 are shown, page becomes 3 and page 3 is requested; if that
        // request fails, page drops back to 2.
        page++;
        loadFriends(page, 2);
    }

    // refreshType: 1 = refresh, 2 = load more
    private void loadFriends(int page, final int refreshType) {
        WeiBoFriendsRequest request = new WeiBoFriendsRequest(page);
        ObjectRequest objectRequest =
                new ObjectRequest<>(request, WeiBoFriendsResult.class, new RequestListener() {
                    @Override
                    public void onRequestSuccess(Object result) {
                        handleResult((WeiBoFriendsResult) result);
                    }

                    @Override
                    public void onRequestPrepare() {
                        Logger.info(activityName, "开始请求微博待关注列表");
                    }

                    public void handleResult(WeiBoFriendsResult result) {
                        List<WeiBoFriend> friends = result.getBody().getWb_f_in_app();
                        if (null == friends || friends.isEmpty()) {
                            if (refreshType == 1) {
                                // On a refresh with nothing on screen, the list switches to state
                                // 2 with a background and a message. If older items are still
                                // shown they are kept and only a toast appears.
                                if (adapter.isEmpty()) {
                                    listView.setState(2);
                                    listView.getErrorView().setBackground(getResources().getDrawable(R.drawable.myspace_bg_10));
                                    listView.setErrorMsg("当前无数据，请稍后再试！");
                                    listView.showNoData();
                                } else {
                                    ToastHelper.showShort("获取数据失败，请稍后再试！");
                                }
                            } else {
                                ToastHelper.showShort("没有更多数据！");
                                // An empty load-more page is taken as the end of the list, so
                                // load-more is disabled; page keeps its raised value.
                                listView.setPullLoadEnable(false);
                            }
                        } else {
                            if (refreshType == 1) {
                                // A successful refresh replaces the contents and re-enables
                                // load-more, which an earlier short or empty page may have
                                // disabled.
                                adapter.clear();
                                listView.setPullLoadEnable(true);
                                listView.setState(0);
                            }
                            // Example: a page of 7 friends is below the size of 12, so no further
                            // page is requested; exactly 12 keeps load-more on.
                            if (friends.size() < pageSize) {
                                listView.setPullLoadEnable(false);
                            }
                            adapter.addAll(friends);
                            adapter.notifyDataSetChanged();
                        }
                        if (refreshType == 1) {
                            listView.stopRefresh();
                        } else {
                            listView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onRequestError(int statu, String msg) {
                        ToastHelper.showShort(msg);
                        showError(msg);
                        if (refreshType == 1) {
                            listView.stopRefresh();
                        } else {
                            // Undoes the increment from onLoadMore, so the next load-more asks for
                            // the same page again.
                            SinaInviteActivity.this.page--;
                            listView.setLoadMoreFailed(true);
                        }
                    }

                    @Override
                    public void onRequestFail(int code, String msg) {
                        ToastHelper.showShort(msg);
                        showError(msg);
                        if (refreshType == 1) {
                            listView.stopRefresh();
                        } else {
                            SinaInviteActivity.this.page--;
                            listView.setLoadMoreFailed(true);
                        }
                    }
                }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * Puts the error message in place of the list only when nothing is displayed; with items
     * already shown, the toast is the only feedback.
     */
    private void showError(String msg) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }
}
