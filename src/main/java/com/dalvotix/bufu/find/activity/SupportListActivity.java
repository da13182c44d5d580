/*
 * Shows a paged list fetched for one media item, which the starting intent names through the
 * "mediaId" and "mediaUserId" extras. onCreate runs initViews, then initData, which wires the list
 * and adapter, requests the first page and registers for EventBus events. Refresh sends lastId -1
 * and replaces the adapter's items; load-more sends the last item's order_id as a cursor and
 * appends. "userInfoattention" events rewrite the follow status of matching rows. onDestroy
 * cancels this activity's pending requests and unregisters from EventBus.
 */
package com.dalvotix.bufu.find.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.params.SupportListRequest;
import com.dalvotix.bufu.bean.http.results.SupportListBean;
import com.dalvotix.bufu.bean.http.results.SupportListResultBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.find.adapter.SupportListAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SupportListActivity extends BaseActivity implements RefreshRecyclerView.RefreshListener {

    private final String tag = "SupportListActivity";
    private BarView barView;
    RefreshListView refreshListView;
    SupportListAdapter adapter;
    /**
     * Number of rows asked for in every request, both on refresh and on load-more.
     */
    private final int pageSize = 12;
    /**
     * Filled from LoginStateUtil.getUserId() when the activity is built and sent as the first
     * argument of every SupportListRequest; it never changes after that.
     */
    private long requestTime = LoginStateUtil.getUserId();
    /**
     * Both ids default to 0 when the intent lacks the extra, and they go unchanged into every
     * request.
     */
    private long mediaId;
    private long mediaUserId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_list);
        initViews();
        initData();
        initListeners();
    }


    private void initViews() {
        barView = (BarView) findViewById(R.id.barView);
        refreshListView = (RefreshListView) findViewById(R.id.refreshListView);
        adapter = new SupportListAdapter(this);
    }

    private void initData() {
        mediaId = getIntent().getLongExtra("mediaId", 0);
        mediaUserId = getIntent().getLongExtra("mediaUserId", 0);
        // The listener and adapter must be attached before requestList, because the response
        // callback fills this adapter and stops this list's indicators.
        refreshListView.setOnRefreshListener(this);
        refreshListView.setAdapter(adapter);
        refreshListView.stopRefresh();
        refreshListView.setState(4);
        // lastId -1 means no cursor, so the server returns the first page; mode 1 makes the
        // callback replace the adapter's contents.
        requestList(-1, 1);
        // Registration happens after the first request is queued, so events posted before this
        // point never reach receiveOtherAttention.
        EventBus.getDefault().register(this);
    }

    private void initListeners() {
        barView.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        requestList(-1, 1);
    }

    /**
     * The cursor is the order_id of the last row shown: if the last row has order_id 350, the next
     * request carries lastId 350. With no rows there is nothing to page from, so the load-more
     * indicator is only stopped.
     */
    @Override
    public void onLoadMore() {
        List<SupportListBean> list = adapter.getList();
        if (list == null || list.size() == 0) {
            refreshListView.stopLoadMore();
        } else {
            requestList(list.get(list.size() - 1).getOrder_id(), 2);
        }
    }

    /**
     * A negative isAttention value is ignored. Otherwise every row whose id equals the event's
     * userId gets that value as status_a, so duplicate rows for one user all change. The whole
     * adapter is redrawn once, after the loop.
     */
    @Subscriber(tag = "userInfoattention")//->更新关注数据
    private void receiveOtherAttention(EventBusAttentionBean attention) {
        int addra = attention.getIsAttention();
        if (addra >= 0) {
            for (SupportListBean item : adapter.getList()) {
                if (item.getId() == attention.getUserId()) {
                    item.setStatus_a(addra);
                }
            }
            adapter.notifyDataSetChanged();
            LogUtil.info("EventBus", "SupportList-关注消息成功=" + attention.toString());
        }
    }

    /**
     * mode 1 replaces the adapter's list and mode 2 appends to it; any other mode only stops the
     * indicators. The response body goes to the adapter as given, with no empty check.
     */
    private void requestList(long lastId, final int mode) {
        SupportListRequest params = new SupportListRequest(requestTime, lastId, mediaId, mediaUserId, pageSize);
        ObjectRequest<SupportListResultBean> request = new ObjectRequest<>(params, SupportListResultBean.class, new OnRequestSuccessListener<SupportListResultBean>() {
            @Override
            public void onRequestSuccess(SupportListResultBean supportListResultBean) {
                // The refresh indicator stops first on every response, successful or not.
                refreshListView.stopRefresh();
                if (supportListResultBean.isSuccess()) {
                    refreshListView.setState(1);
                    refreshListView.setState(0);
                    if (mode == 1) {
                        adapter.setList(supportListResultBean.getBody());
                    } else if (mode == 2) {
                        adapter.addList(supportListResultBean.getBody());
                    }
                } else {
                    // A failed response leaves the shown rows as they are and ends only the
                    // load-more indicator.
                    refreshListView.stopLoadMore();
                }
            }
        }, this);
        // The request is built with this activity passed in, and onDestroy calls cancelAll(this)
        // on the same client, so requests still pending at destroy time are cancelled.
        VolleyClient.getInstance().addRequest(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyClient.getInstance().cancelAll(this);
        EventBus.getDefault().unregister(this);
    }
}
