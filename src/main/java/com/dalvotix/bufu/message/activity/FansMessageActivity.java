/*
 * Shows a paged list of the signed-in user's messages of request type 2, fetched with
 * MsgMyListRequest through volleyClient and bound to a FansListAdapter inside a RefreshListView.
 * onCreate builds the views, and view setup calls onRefresh, so the first page is requested before
 * the click listeners are wired. Pull-to-refresh and load-more both route into loadMessages with
 * load type 1 or 2. The lastId field carries the id of the last row received, so a load-more asks
 * for rows after it. Tapping a row opens the space of that row's auser_id when it is nonzero.
 */
package com.dalvotix.bufu.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.MsgListBean;
import com.dalvotix.bufu.bean.http.params.MsgMyListRequest;
import com.dalvotix.bufu.bean.http.results.MsgListResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.message.list.FansListAdapter;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

public class FansMessageActivity extends BaseActivity implements
        RefreshRecyclerView.OnRefreshListener {

    private BarView titleBar;
    private RefreshListView listView;
    private FansListAdapter adapter;

    /**
     * Id of the last row of the most recent nonempty page. It stays 0 until a page arrives, and
     * while it is 0 a load-more sends no lastid.
     */
    private long lastId;
    /**
     * Rows requested per page. A reply shorter than this is treated as the final page.
     */
    private int pageSize = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_message);
        initViews();
        initListeners();
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.talkingWindowHead);

        listView = (RefreshListView) findViewById(R.id.fansListView);
        listView.setOnRefreshListener(this);
        adapter = new FansListAdapter(this);
        listView.setAdapter(adapter);

        // Requests the first page as soon as the list and adapter exist, because the response
        // handler writes into adapter.
        onRefresh();
    }

    private void initListeners() {
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOrFinish();
            }
        });
        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows that are null or have an auser_id of 0 are ignored, so no space opens for
                // them.
                if (adapter.getItems().get(position) != null && adapter.getItems().get(position).getAuser_id() != 0) {
                    UserUtils.openSpace(activityContext, adapter.getItems().get(position).getAuser_id());
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        loadMessages(1);

    }

    @Override
    public void onLoadMore() {
        loadMessages(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // loadType: 1 = refresh, 2 = load more
    public void loadMessages(final int loadType) {

        MsgMyListRequest request = new MsgMyListRequest();
        request.setUid(UserUtils.getUserInfo().getId());// uid
        request.setType(2);
        // A refresh, or a load-more before any page has arrived (lastId still 0), sends only uid,
        // type and page size.
        if (loadType != 1 && lastId != 0l) {
            request.setLastid(String.valueOf(lastId));// last item id, sent only when loading more
        }
        request.setPagesize(pageSize);

        ObjectRequest<MsgListResult> objectRequest = new ObjectRequest<MsgListResult>(request, MsgListResult.class,
                new OnRequestSimpleListener() {

                    @Override
                    public void onRequestSuccess(Object response) {
                        MsgListResult result = (MsgListResult) response;
                        handleResult(result);
                    }

                    public void handleResult(MsgListResult result) {
                        List<MsgListBean> mediaList = result.getBody();
                        if (mediaList != null && !mediaList.isEmpty()) {
                            // On refresh the old rows are dropped and pull-to-load is re-enabled
                            // before the new page is appended, so a list that had reached its end
                            // can page again.
                            if (loadType == 1) {
                                adapter.clear();
                                listView.setPullLoadEnable(true);
                                listView.setState(0);
                            }
                            // A short page, for example 5 rows against pageSize 12, turns off
                            // pull-to-load and shows the end marker. Those 5 rows are still
                            // appended below.
                            if (mediaList.size() < pageSize) {
                                listView.setPullLoadEnable(false);
                                listView.showNoMoreData();
                            }
                            adapter.addAll(mediaList);
                            // Remembers the last row's id so the next onLoadMore continues after
                            // it.
                            lastId = mediaList.get(mediaList.size() - 1).getId();
                            adapter.notifyDataSetChanged();
                        } else {
                            // Null or empty body. On refresh, an empty adapter switches to the
                            // no-data state, and existing rows are kept with only a toast. On
                            // load-more, paging is disabled.
                            if (loadType == 1) {
                                if (adapter.isEmpty()) {
                                    listView.setState(2);
                                    listView.setErrorMsg("当前无数据，请稍后再试！");
                                    listView.showNoData();
                                } else {
                                    ToastHelper.showShort("获取数据失败，请稍后再试！");
                                }
                            } else {
                                ToastHelper.showShort("没有更多数据！");
                                listView.setPullLoadEnable(false);
                            }
                        }
                        // Whatever the result, this ends the indicator that started the load:
                        // cancelRefresh for a refresh, finishRefresh for a load-more.
                        if (loadType == 1) {
                            listView.cancelRefresh();
                        } else {
                            listView.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastHelper.showShort(message);
                        showEmptyError(message);
                        if (loadType == 1) {
                            listView.cancelRefresh();
                        } else {
                            listView.finishRefreshWithDelay(true);
                        }
                    }

                }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * Only an empty list is switched to the error state, so a failure during load-more or a later
     * refresh keeps existing rows visible.
     */
    private void showEmptyError(String errorMsg) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(errorMsg);
        }
    }

}
