/*
 * Screen that lists flower entries in a pull-to-refresh list, loaded page by page with an order-id
 * cursor. onCreate finds the views, reads three ids from the launching Intent, wires the adapter
 * and refresh listener, and requests the first page. onRefresh asks again from cursor -1 with
 * state 1, and onLoadMore uses the last shown item's order id with state 2.
 * FlowerListResponseListener receives the result along with that state. Each request is tagged
 * with the activity, so onDestroy can cancel the ones still pending.
 */
package com.dalvotix.bufu.pk.activity;

import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.pk.adapter.FlowerListAdapter;
import com.dalvotix.bufu.pk.bean.http.PkFlower;
import com.dalvotix.bufu.pk.bean.http.PkFlowerListRequest;
import com.dalvotix.bufu.pk.bean.http.PkFlowerListResult;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.List;

/**
 * 鲜花榜 Activity
 */
public class FlowerListActivity extends BaseActivity implements RefreshListView.RefreshListener {

    private BarView titleBar;

    RefreshListView listView;

    private final String TAG = "FlowerListActivity";
    /**
     * Each request asks for up to 12 entries.
     */
    private final int PAGE_SIZE = 12;

    private long pkGroupId,flowerId,mediaId;
    private VolleyClient volleyClient;

    FlowerListAdapter adapter = null;

    /**
     * The client is obtained when the activity object is built, so it already exists when onCreate
     * sends the first request.
     */
    public FlowerListActivity() {
        volleyClient = VolleyClient.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_flower_list);

        /**  控件初始化  **/
        initViews();
        /** 赋值  **/
        initData();
        /** 监听事件  **/
        initListeners();
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);
        listView = (RefreshListView) findViewById(R.id.refreshListView);
        adapter = new FlowerListAdapter(this);
    }

    private void initData() {
        // Keys are "pkgroupId", "mediaId" and "id", and any missing extra becomes -1; all three
        // are sent with every page request.
        pkGroupId = getIntent().getLongExtra("pkgroupId", -1);
        mediaId = getIntent().getLongExtra("mediaId", -1);
        flowerId = getIntent().getLongExtra("id", -1);
        /** 设置点击刷新 事件  **/
        listView.setOnRefreshListener(this);
        /** 设置 适配器  **/
        listView.setAdapter(adapter);
        /** 显示头部下载提示  **/
        listView.setState(RefreshListView.LOADING);
        /** 显示底部下载提示  **/
        listView.showFooterLoading();

        /**  请求鲜花榜   **/
        loadFlowers(-1, 1);
    }

    private void initListeners() {
        titleBar.getLeftButton().setOnClickListener(new FlowerBackClickListener(this));
    }

    @Override
    public void onRefresh() {
        loadFlowers(-1, 1);
    }

    @Override
    public void onLoadMore() {
        List<PkFlower> list = adapter.getList();
        // With nothing loaded there is no cursor, so the footer is stopped and no request is made.
        // Example: if the last item has order id 57, the next page is requested with cursor 57 and
        // state 2.
        if (list != null && list.size() != 0) {
            loadFlowers(list.get(list.size() - 1).getOrder_id(), 2);
        } else {
            listView.stopLoadMore();
        }
    }

    private void loadFlowers(long orderId , final int state) {
        PkFlowerListRequest request = new PkFlowerListRequest(flowerId, pkGroupId,mediaId,orderId, PAGE_SIZE);
        // The activity passed as the last argument is the same object that onDestroy hands to
        // cancelAll.
        ObjectRequest<PkFlowerListResult> objectRequest= new ObjectRequest<PkFlowerListResult>(request, PkFlowerListResult.class, new FlowerListResponseListener(this, state), this);
        volleyClient.addRequest(objectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        volleyClient.cancelAll(this);
    }
}
