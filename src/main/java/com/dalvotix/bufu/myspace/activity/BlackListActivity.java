/*
 * Shows the signed-in user's blacklist, twelve users per page, fetched from the server. The first
 * load and pull-down both call loadPage with last id -1 and type 1. Pull-up passes the order id of
 * the last listed user with type 2, and that type goes to the response listener with the request.
 * Pending requests are cancelled when the screen is destroyed.
 */
package com.dalvotix.bufu.myspace.activity;

import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.myspace.adapter.BlackListAdapter;
import com.dalvotix.bufu.myspace.bean.BlackListParamBean;
import com.dalvotix.bufu.myspace.bean.FansItemBean;
import com.dalvotix.bufu.myspace.bean.FansResultBean;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.List;

/**
 * 我的黑名单
 */
public class BlackListActivity extends BaseActivity implements RefreshListView.RefreshListener {

    private static final String TAG = "BlackListActivity";
    private BarView titleBar;
    RefreshListView listView;
    BlackListAdapter adapter;
    private final int pageSize = 12;

    private VolleyClient volleyClient = VolleyClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_black);
        initViews();
        loadData();
        bindListeners();
    }

    private void initViews() {
        listView = (RefreshListView) findViewById(R.id.refreshListView);
        titleBar = (BarView) findViewById(R.id.mBar);
        adapter = new BlackListAdapter(this);
    }

    private void loadData() {
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setState(4);
        loadPage(-1, 1);
    }

    private void bindListeners() {
        titleBar.setOnClickListener(new BlackListBackListener(this));
    }

    @Override
    public void onRefresh() {
        loadPage(-1, 1);
    }

    @Override
    public void onLoadMore() {
        List<FansItemBean> l = adapter.getData();
        // Without a listed user there is no order id to continue from, so the footer is only
        // stopped.
        if (l == null || l.size() == 0) {
            listView.stopLoadMore();
            return;
        }

        // Paging continues from the last row shown; for example, if its order id is 340, the next
        // request sends 340 as last_id with type 2.
        FansItemBean f = l.get(l.size() - 1);
        loadPage(f.getOrder_id(), 2);
    }

    private void loadPage(long last_id, int type) {
        requestBlackList(last_id, type);
    }

    /**
     * 请求黑名单列表
     * @param last_id
     * @param type
     */
    private void requestBlackList(long last_id,int type) {
        // The user id is read for each request, so it follows the current login.
        long currentUserId = LoginStateUtil.getUserId();
        BlackListParamBean params = new BlackListParamBean(currentUserId,last_id ,pageSize);
        ObjectRequest<FansResultBean> request = new ObjectRequest<FansResultBean>(params, FansResultBean.class ,new BlackListResponseListener(this, type));
        volleyClient.addRequest(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the shared client to cancel requests associated with this activity when it closes.
        volleyClient.cancelAll(this);
    }

}
