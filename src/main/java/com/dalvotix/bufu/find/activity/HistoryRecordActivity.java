/*
 * Lists PK group records for one media item and the current user in a pull-to-refresh list. Each
 * page asks for 8 records through VolleyClient with a HistoryPkgroupRequest, and the response goes
 * to HistoryRecordResultListener along with a mode: 1 for a refresh from page 1, 2 for loading the
 * next page. The page field tracks the last page asked for, so refresh resets it and load-more
 * advances it. Every request is tagged with the activity, so onDestroy can cancel all pending ones
 * at once.
 */
package com.dalvotix.bufu.find.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.PkMsgBean;
import com.dalvotix.bufu.bean.http.params.HistoryPkgroupRequest;
import com.dalvotix.bufu.bean.http.results.PkMsgResultBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.pk.adapter.PkGroupAdapter;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 *
 */
public class HistoryRecordActivity extends BaseActivity implements
        RefreshRecyclerView.RefreshListener {
    private static final String TAG = "HistoryRecordActivity";
    private VolleyClient volleyClient;
    private BarView titleBar;
    List<PkMsgBean> records;
    Context context;
    /**
     * Page size sent in every request and also handed to the result listener.
     */
    private final int pageSize = 8;
    private long userId;
    private long mediaId;
    PkGroupAdapter adapter;
    RefreshListView listView;
    int page;

    /**
     * The user id is read once when the activity object is built, so it stays the one logged in at
     * that time.
     */
    public HistoryRecordActivity() {
        adapter = null;
        listView = null;
        page = 1;
        userId = LoginStateUtil.getUserId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        volleyClient = VolleyClient.getInstance();
        context = this;

        initViews();
        initData();
        initListeners();

    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);
        listView = (RefreshListView) findViewById(R.id.refreshListView);
        records = new ArrayList<PkMsgBean>();
        // The adapter is built over the records list created just above.
        adapter = new PkGroupAdapter(context, records);
    }

    private void initData() {
        // Without the extra, mediaId is 0 and is sent as is.
        mediaId = getIntent().getLongExtra("mediaId", 0);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setState(4);
        // The first load is page 1 in refresh mode 1.
        requestPage(1, 1);
    }

    private void initListeners() {
        titleBar.getLeftButton().setOnClickListener(new BackClickListener());
        listView.getListView().setOnItemClickListener(new HistoryItemClickListener(
                this));
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismissOrFinish();
        }
    }

    @Override
    public void onRefresh() {
        // The request always asks for the literal page 1, so resetting page afterwards is safe.
        requestPage(1, 1);
        page = 1;
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after a refresh page is 1, so the first load-more asks for page 2 in mode
        // 2, the next for page 3.
        requestPage(++page, 2);
    }

    private void requestPage(int page, int mode) {
        sendRequest(pageSize, page, mode);
    }

    private void sendRequest(int pageSize, int page, int mode) {
        // Request carries page size, page number, user and media item.
        HistoryPkgroupRequest request = new HistoryPkgroupRequest(pageSize,
                page, userId, mediaId);
        // The trailing this is the request tag that cancelAll(this) matches in onDestroy.
        ObjectRequest objectRequest = new ObjectRequest<>(
                 request, PkMsgResultBean.class,
                new HistoryRecordResultListener(this, mode,
                        pageSize), this);
        volleyClient.addRequest(objectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, so no response arrives after the
        // screen is gone.
        volleyClient.cancelAll(this);
    }
}
