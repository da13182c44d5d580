/*
 * Shows a paged list of the users who follow a given user, with pull-to-refresh and load-more.
 * initData sets the title, wires the list and starts the first refresh. onRefresh and onLoadMore
 * both go through loadFans, whose response handler fills the shared FansListAdapter and sets the
 * list view's state and load-more flag. Pages hold 12 rows. A follow change posted on the event
 * bus updates the matching row in place.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;
import com.dalvotix.bufu.bean.http.params.FansListRequest;
import com.dalvotix.bufu.bean.http.results.FansListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.space.adapter.FansListAdapter;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SpaceFansList  extends BaseActivity implements RefreshRecyclerView.RefreshListener{

    private FansListAdapter fansAdapter;
    private RefreshListView listView;
    /**
     * Target user id. It stays -1 until loadFans replaces it with the viewer's own id when the
     * intent carried no "id" extra.
     */
    private long userId;
    private MyspaceBarView barView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_listview_activity);
        initViews();
        initData();
    }

    private void initViews(){
        barView= (MyspaceBarView) findViewById(R.id.barView);
        barView.hideRightButton();
        listView= (RefreshListView) findViewById(R.id.refreshListView);
        fansAdapter =new FansListAdapter(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initData(){
        userId=getIntent().getLongExtra("id",-1);
        // The viewer's own id or a missing id gives the "my fans" title; otherwise a "sex" extra
        // of 0 picks one title, and any other value or a missing extra picks the other.
        if(userId!=-1&&UserUtils.getUserId()!=userId){
            if(getIntent().getIntExtra("sex",-1)==0){
                barView.setTitle("他的粉丝");
            }else{
                barView.setTitle("她的粉丝");
            }
        }else{
            barView.setTitle("我的粉丝");
        }
        listView.setAdapter(fansAdapter);
        listView.setOnRefreshListener(this);
        // Registered before the first load so follow updates can reach the rows. onDestroy
        // unregisters it, and the two calls must stay paired.
        EventBus.getDefault().register(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadFans(-1,1);
    }

    @Override
    public void onLoadMore() {
        List<OtherUserItemInfoBean> items=fansAdapter.getItems();
        // The next page starts after the lastid of the last row currently shown, or is the first
        // page when no rows are shown.
        loadFans(items.isEmpty() ? -1 : items.get(items.size() - 1).getLastid(), 2);
    }

    // type 1: refresh, 2: load more
    private void loadFans(long lastId,final int type){
        // A missing id means the viewer's own list, so buid then equals uid in the request.
        if(userId==-1){
            userId=UserUtils.getUserId();
        }
        FansListRequest request=new FansListRequest();
        // An empty lastid asks for the first page. Otherwise the id is sent as decimal text, so
        // 4821 becomes "4821".
        if(lastId==-1){
            request.setLastid("");
        }else{
            request.setLastid(""+lastId);
        }
        // This 12 must match the short-page check in handleResult, which treats fewer than 12 rows
        // as the last page.
        request.setPagesize(12);
        request.setUid(UserUtils.getUserId());
        request.setBuid(userId);
        ObjectRequest objectRequest=new ObjectRequest<FansListResult>(request, FansListResult.class, new RequestListener<FansListResult>() {
            @Override
            public void onRequestPrepare() {

            }

            @Override
            public void onRequestSuccess(FansListResult fansListResult) {
                handleResult(fansListResult);
            }

            @Override
            public void onRequestError(int ret, String msg) {
                // Both failure paths behave the same way. They toast, show the message in the list
                // only when no rows are shown, then end whichever spinner this request type
                // started.
                ToastUtils.show(msg);
                showError(msg);
                if(type==1){
                    listView.stopRefresh();
                }else{
                    listView.finishRefreshWithDelay(true);
                }
            }

            @Override
            public void onRequestFail(int ret, String msg) {
                ToastUtils.show(msg);
                showError(msg);
                if(type==1){
                    listView.stopRefresh();
                }else{
                    listView.finishRefreshWithDelay(true);
                }
            }

            private void handleResult(FansListResult fansListResult){
                List<OtherUserItemInfoBean> list=fansListResult.getBody();
                // When no rows come back, a refresh that already shows rows keeps them and only
                // toasts. A refresh with nothing shown switches to the empty state, and a
                // load-more toasts and turns load-more off.
                if(list==null||list.isEmpty()){
                    if(type==1){
                        if(!fansAdapter.isEmpty()){
                            ToastUtils.show("获取数据失败，请稍后再试！");
                        }else{
                            listView.setState(2);
                            listView.showErrorDefault();
                            listView.setNotData(R.drawable.no_black_list);
                        }
                    }else{
                        ToastUtils.show("没有更多数据！");
                        listView.setPullLoadEnable(false);
                    }
                }else{
                    if(type==1){
                        // A refresh replaces the rows and re-enables load-more, which an earlier
                        // short page may have turned off.
                        fansAdapter.clear();
                        listView.setPullLoadEnable(true);
                        listView.setState(0);
                    }
                    // A short page is the last one. For example, 7 rows turns load-more off, while
                    // exactly 12 leaves it on, and the next load-more may then return an empty
                    // page.
                    if(list.size()<12){
                        listView.setPullLoadEnable(false);
                    }
                    fansAdapter.addAll(list);
                    fansAdapter.notifyDataSetChanged();
                }
                if(type==1){
                    listView.stopRefresh();
                }else{
                    listView.finishRefresh();
                }
            }
        },this);
        volleyClient.addRequest(objectRequest);

    }

    private void showError(String msg){
        if(fansAdapter.isEmpty()){
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveOtherAttention(EventBusAttentionBean attentionBean) {
        List<OtherUserItemInfoBean> items = fansAdapter.getItems();
        // Only the first row with the event's user id is updated. The log line after the loop runs
        // whether or not any row matched.
        for (OtherUserItemInfoBean item : items) {
            if (item.getId() == attentionBean.getUserId()) {
                item.setRelation(attentionBean.getIsAttention());
                fansAdapter.notifyDataSetChanged();
                break;
            }
        }
        Logger.log("EventBus", logTag + "接收关注消息成功=" + attentionBean.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
