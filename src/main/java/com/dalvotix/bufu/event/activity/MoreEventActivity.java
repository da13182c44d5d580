/*
 * Shows a pull-to-refresh list of events that are fetched page by page over Volley. onCreate
 * builds the adapter over the events list, binds it to the list view and triggers the first
 * refresh. onRefresh resets page to 1 before loading, while onLoadMore loads with whatever page
 * currently holds. loadData hands a showType (1 for refresh, 2 for load more) to
 * MoreEventRequestListener, which handles the result and can call showError. Each request is
 * created with this activity, so onDestroy can cancel them together.
 */
package com.dalvotix.bufu.event.activity;

import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.MoreEventRequest;
import com.dalvotix.bufu.bean.http.results.MoreEventResult;
import com.dalvotix.bufu.event.adapter.MoreEventAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多专题
 *
 */
public class MoreEventActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {
    private VolleyClient volleyClient = VolleyClient.getInstance();
    List<MoreEventResult.MoreEvent> events;
    /**
     * Sent as the second request argument; onRefresh is the only method in this class that assigns
     * it.
     */
    int page;//从1开始
    MoreEventAdapter adapter;
    RefreshListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_event);
        initViews();
        initList();
        initListeners();
    }

    private void initViews() {
        listView = (RefreshListView) findViewById(R.id.listView);
        events = new ArrayList<MoreEventResult.MoreEvent>();
        adapter = new MoreEventAdapter(context, events);
    }

    private void initList() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Called after the listener is set, so the first load goes through the same refresh path
        // as a pull.
        onRefresh();
    }

    private void initListeners() {
        listView.getListView().setOnItemClickListener(new MoreEventClickListener(this));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        loadData(2);
    }

    private void loadData(int showType) {
        MoreEventRequest param = new MoreEventRequest(12, page);
        ObjectRequest<MoreEventResult> request = new ObjectRequest<MoreEventResult>(param, MoreEventResult.class, new MoreEventRequestListener(this,showType), this);
        volleyClient.addRequest(request);
    }

    void showError(String msg) {
        // State 2 and the message are applied only while nothing is shown, so a failed later page
        // leaves loaded rows visible.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        volleyClient.cancelAll(this);
    }
}
