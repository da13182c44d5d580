/*
 * Shows a paged list of a user's fans, defaulting to the signed-in user, and updates each row's
 * follow state when a follow event is posted. initData sets the adapter and refresh listener,
 * registers with EventBus and then calls onRefresh for the first page. Refresh and load-more both
 * build a request in loadList, using the last item's lastid as the paging cursor and handing a
 * type of 1 or 2 to the response listener. onDestroy cancels requests and unregisters from
 * EventBus.
 */
package com.dalvotix.bufu.myspace.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;
import com.dalvotix.bufu.bean.http.params.FansListRequest;
import com.dalvotix.bufu.bean.http.results.FansListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.adapter.FansListAdapter;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 粉丝列表
 */

public class FansListActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {

    private long userId;

    RefreshListView listView;

    FansListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_fans);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        listView = (RefreshListView) findViewById(R.id.refreshListView);
        adapter = new FansListAdapter(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initData() {
        // The id is -1 when the intent has no "id" extra and is replaced by the session user id on
        // the first load; unlike the follow list, a value of 0 is kept as is.
        userId = getIntent().getLongExtra("id", -1);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
        onRefresh();
    }

    private void initListeners() {
    }

    @Override
    public void onRefresh() {
        loadList(-1, 1);
    }

    @Override
    public void onLoadMore() {
        List<OtherUserItemInfoBean> list = adapter.getItems();
        // The last row's lastid becomes the cursor, sent with type 2, while onRefresh passes -1
        // with type 1.
        loadList(list.get(list.size() - 1).getLastid(), 2);
    }


    private void loadList(long lastId, int type) {
        if (userId == -1) {
            userId = UserSession.getUserId();
        }
        FansListRequest request = new FansListRequest();
        // The cursor is sent as text: -1 (first page) becomes an empty string and any other value
        // its decimal form, so 345 is sent as "345".
        if (lastId == -1) {
            request.setLastid("");
        } else {
            request.setLastid(lastId + "");
        }
        // Page size is fixed at 12 here rather than held in a field.
        request.setPagesize(12);
        request.setUid(UserSession.getUserId());
        request.setBuid(userId);
        ObjectRequest req = new ObjectRequest(request, FansListResult.class, new FansResponseListener(this, type), this);
        VolleyClient.getInstance().addRequest(req);
    }

    final void showError(String msg) {
        // Errors surface in the list only while it has no rows.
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
        // Only the first row with the event's user id is updated before one adapter refresh; the
        // event is logged even when no row matches.
        for (OtherUserItemInfoBean bean : adapter.getItems()) {
            if (bean.getId() == event.getUserId()) {
                bean.setRelation(event.getIsAttention());
                adapter.notifyDataSetChanged();
                break;
            }
        }
        Logger.log("EventBus", activityName + "接收关注消息成功=" + event.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in initData, after cancelAll is called on the
        // client with this activity.
        VolleyClient.getInstance().cancelAll(this);
        EventBus.getDefault().unregister(this);
    }

}
