/*
 * Lists users page by page, 12 at a time. A refresh resets pageIndex to 1 and a load-more raises
 * it. loadPage always sends pageIndex, and its argument only picks refresh or load-more handling.
 * Results replace the list on refresh and are appended otherwise, a short page turns load-more
 * off, and a failed load-more rolls pageIndex back. Follow events from EventBus, registered from
 * initData until onDestroy, update the matching user in place.
 */
package com.dalvotix.bufu.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.RewardUserItemBean;
import com.dalvotix.bufu.bean.http.params.RewardUserListRequest;
import com.dalvotix.bufu.bean.http.results.RewardUserlistResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.space.adapter.RewardUsersListAdapter;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 打赏用户列表
 */

public class RewardUsersActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener{

    private MyspaceBarView titleBar;
    private RefreshListView listView;
    private RewardUsersListAdapter adapter;

    /**
     * 1-based page number sent with every request.
     */
    private int pageIndex=1;

    private static final int PAGE_SIZE=12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_users_activity);
        initViews();
        initData();
    }

    private void initViews(){
        titleBar=(MyspaceBarView)findViewById(R.id.barView);
        titleBar.setDefaultStyle();
        listView=(RefreshListView)findViewById(R.id.refreshListView);
        adapter=new RewardUsersListAdapter(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initData(){
        titleBar.setTitle("创作达人");

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        EventBus.getDefault().register(this);

        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex=1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        // Raises pageIndex first, then loads in append mode; for example, from 2 the request asks
        // for page 3.
        loadPage(2);
    }

    private void loadPage(final int page){

        RewardUserListRequest request=new RewardUserListRequest();
        request.setPage_size(PAGE_SIZE);
        request.setPage_index(pageIndex);

        ObjectRequest objectRequest=new ObjectRequest<RewardUserlistResult>(request, RewardUserlistResult.class, new RequestListener<RewardUserlistResult>() {
            @Override
            public void onRequestSuccess(RewardUserlistResult result) {
                handleResult(result);
            }

            @Override
            public void onRequestError(int status, String errMsg) {
                ToastUtils.show(errMsg);
                showError(errMsg);
                // A failed load-more takes pageIndex back, so from 3 it returns to 2 and the next
                // load-more asks for page 3 again. A failed refresh only stops the spinner.
                if (page == 1) {
                    listView.stopRefresh();
                } else {
                    pageIndex --;
                    listView.setLoadMoreFailed(true);
                }
            }

            @Override
            public void onRequestFail(int status, String errMsg) {
                ToastUtils.show(errMsg);
                showError(errMsg);
                if (page == 1) {
                    listView.stopRefresh();
                } else {
                    pageIndex --;
                    listView.setLoadMoreFailed(true);
                }
            }

            @Override
            public void onRequestPrepare() {

            }

            public void handleResult(RewardUserlistResult result){
                List<RewardUserItemBean> list = result.getBody();
                if (list != null && !list.isEmpty()) {
                    // Old items are cleared only after a non-empty first page arrives, so a failed
                    // or empty refresh keeps what was shown.
                    if (page == 1) {
                        adapter.clear();
                        listView.setPullLoadEnable(true);
                        listView.setState(0);
                    }

                    //本页数据不足12条代表数据已经全部加载完
                    if (list.size() < PAGE_SIZE) {
                        listView.setPullLoadEnable(false);
                    }
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();

                } else {
                    // An empty first page shows the no-data state only if nothing is listed yet.
                    // An empty later page turns load-more off and leaves pageIndex advanced.
                    if (page == 1) {
                        if (adapter.isEmpty()) {
                            listView.setState(2);
                            listView.showNoData();
                            listView.setNotData(R.drawable.no_black_list);
                        } else {
                            ToastUtils.show("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastUtils.show("没有更多数据！");
                        listView.setPullLoadEnable(false);
                    }
                }

                //刷新，加载更多动画消失
                if (page == 1) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
            }
        },this);

        volleyClient.addRequest(objectRequest);
    }

    /**
     * Puts the list into the error state only when it holds no items; with items on screen, only
     * the caller's toast appears.
     */
    private void showError(String msg){
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }


    //接收关注消息
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveOtherAttention(EventBusAttentionBean eventBusAttentionBean) {
        // Walks the loaded items and updates the first one whose id matches the event's user id,
        // redrawing once; with no match, nothing changes.
        List<RewardUserItemBean> list=adapter.getItems();
        for(RewardUserItemBean bean:list){
            if(bean.getId()==eventBusAttentionBean.getUserId()){
                bean.setIs_attention(eventBusAttentionBean.getIsAttention());
                adapter.notifyDataSetChanged();
                break;
            }
        }
        Logger.log("EventBus", logTag + "接收关注消息成功=" + eventBusAttentionBean.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the event subscription begun in initData.
        EventBus.getDefault().unregister(this);
    }
}
