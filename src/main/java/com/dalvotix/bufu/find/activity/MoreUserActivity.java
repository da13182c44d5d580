/*
 * Lists users matching a search name passed in the intent, with pull-to-refresh and load-more over
 * Volley, and keeps each row's follow state in sync through EventBus. onCreate reads the extra,
 * binds the adapter, registers for events and starts a refresh. onRefresh clears lastId to -1
 * before requesting, and onLoadMore reuses whatever lastId holds. MoreUserRequestListener receives
 * each result together with its showType (1 for refresh, 2 for load more) and can call showError.
 * onDestroy cancels pending requests and unregisters from EventBus, matching the registration made
 * in initList.
 */
package com.dalvotix.bufu.find.activity;

import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.params.MoreUserRequest;
import com.dalvotix.bufu.bean.http.results.MoreUserResult;
import com.dalvotix.bufu.find.adapter.MoreUserAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 更多达人页面
 */
public class MoreUserActivity extends BaseActivity implements RefreshRecyclerView.RefreshListener {
    private List<MoreUserResult.MoreUser> users;
    MoreUserAdapter adapter;
    RefreshListView listView;
    /**
     * -1 marks that there is no cursor; any other value is sent as lastid.
     */
    long lastId;
    private String searchName;
    /**
     * Captured once when the activity is created and sent unchanged with every page request.
     */
    private long requestTime = UserSession.getTime();
    private VolleyClient volleyClient = VolleyClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_user);
        initViews();
        initList();
        initListeners();
    }

    private void initViews() {
        listView = (RefreshListView) findViewById(R.id.listView);
        users = new ArrayList<MoreUserResult.MoreUser>();
        adapter = new MoreUserAdapter(this,users);
        // getStringExtra yields null when the extra is absent, and that null is passed on to
        // MoreUserRequest.
        searchName = getIntent().getStringExtra("searchName");
    }

    private void initList() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
        onRefresh();
    }

    private void initListeners() {

    }

    @Override
    public void onRefresh() {
        lastId =-1l;
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        loadData(2);
    }

    private void loadData(int showType) {
        MoreUserRequest param = new MoreUserRequest(searchName, requestTime, 12);
        if (lastId!=-1l) param.setLastid(lastId);
        ObjectRequest<MoreUserResult> request = new ObjectRequest<MoreUserResult>(param, MoreUserResult.class, new MoreUserRequestListener(this,showType), this);
        volleyClient.addRequest(request);
    }

    void showError(String msg) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }
    /**
     * 接收关注消息，更新列表中对应用户的关注状态
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveSendVideo(EventBusAttentionBean event) {
        List<MoreUserResult.MoreUser> users = adapter.getItems();
        // Only the first user whose id matches is updated, followed by a single adapter refresh;
        // if no user matches, nothing changes apart from the log line.
        for (MoreUserResult.MoreUser v : users) {
            if (v.getId() == event.getUserId()){
                v.setIs_attention(event.getIsAttention());
                adapter.notifyDataSetChanged();
                break;
            }
        }
        Logger.log("EventBus",logTag+"接收点赞消息成功="+event.toString());

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        volleyClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }
}
