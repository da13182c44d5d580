/*
 * Shows a paged list of the users a given user follows, defaulting to the signed-in user, and
 * keeps each row's follow state in sync with follow events. onCreate binds the views, reads the
 * target id from the intent, makes the first request and registers with EventBus. Pull-to-refresh
 * and load-more both go through loadList into requestAttentions, which posts a request whose
 * listener is given the request type. The lastid of the last loaded item serves as the paging
 * cursor, and onDestroy cancels requests and unregisters from EventBus.
 */
package com.dalvotix.bufu.myspace.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;
import com.dalvotix.bufu.bean.http.params.OtherAttentionListRequest;
import com.dalvotix.bufu.bean.http.results.OtherAttentionListResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.adapter.FansListAdapter;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.widget.refresh.RefreshHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 关注列表
 */

public class AttentionListActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {
    private static final String TAG = "AttentionActivity";

    private BarView titleBar;

    RefreshListView listView;

    RefreshHelper scrollHelper;

    FansListAdapter adapter;

    /**
     * Number of items asked for in each request.
     */
    private final int pageSize = 12;


    private long userId;
    private VolleyClient httpClient = VolleyClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_attention);

        initViews();

        initData();

        initListeners();
    }


    private void initViews() {
        titleBar = (BarView) findViewById(R.id.mBar);
        listView = (RefreshListView) findViewById(R.id.refreshListView);
        adapter = new FansListAdapter(this);
        scrollHelper = new RefreshHelper(this, 0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (titleBar.getRightButton() != null)
            titleBar.getRightButton().setVisibility(View.INVISIBLE);

    }

    private void initData() {

        // The id is -1 when the intent carries no "id" extra; it is resolved to the session user
        // on the first request.
        userId = getIntent().getLongExtra("id", -1);

        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        loadList(-1, 1);
        EventBus.getDefault().register(this);

    }

    private void initListeners() {
        titleBar.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onRefresh() {
        loadList(-1, 1);
    }

    @Override
    public void onLoadMore() {
        List<OtherUserItemInfoBean> list = adapter.getItems();
        if (list == null || list.size() == 0) {
            listView.finishLoadMore();
        } else {
            // The last row's lastid becomes the cursor: a last row with lastid 345 sends 345 with
            // request type 2, while onRefresh sends -1 with type 1.
            loadList(list.get(list.size() - 1).getLastid(),
                    2);
        }
    }


    private void loadList(final long lastId, int requestType) {
        requestAttentions(pageSize, lastId, requestType);

    }


    private void requestAttentions(int pageSize,
                                   long lastId, int requestType) {
        OtherAttentionListRequest request = new OtherAttentionListRequest();
        request.setUid(UserSession.getUserId());
        // Both -1 (no extra) and 0 fall back to the signed-in user, and the result is stored in
        // the field so later pages ask about the same user.
        if (userId == -1 || userId == 0) {
            userId = UserSession.getUserId();
        }
        request.setBuid(userId);
        // A lastId of -1 marks a first page, so no lastid is set on the request.
        if (lastId != -1) {
            request.setLastid(lastId);
        }
        request.setPageSize(pageSize);
        ObjectRequest objectRequest = new ObjectRequest(request,
                OtherAttentionListResult.class,
                new AttentionResponseListener(this, requestType));
        httpClient.addRequest(objectRequest);
    }

    final void showError(String msg) {
        // The error is shown in the list only when there are no rows; with rows already loaded the
        // message is not displayed.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    /**
     * 关注事件
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveOtherAttention(EventBusAttentionBean event) {
        // Only the first row whose id matches the event's user id is updated, followed by one
        // adapter refresh; if no row matches, the list is unchanged but the event is still logged.
        for (OtherUserItemInfoBean bean : adapter.getItems()) {
            if (bean.getId() == event.getUserId()) {
                bean.setRelation(event.getIsAttention());
                adapter.notifyDataSetChanged();
                break;
            }
        }
        Logger.log("EventBus", TAG + "关注消息成功=" + event.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so follow events stop reaching this activity;
        // cancelAll is called with this activity.
        httpClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }

}
