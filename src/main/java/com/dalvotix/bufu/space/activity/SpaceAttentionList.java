/*
 * Shows the users followed by a given user, loaded in pages with pull-to-refresh and load-more.
 * The target user comes from the intent extra "id" and falls back to the signed-in user. Paging is
 * cursor-based: it uses the lastid of the last item shown rather than a page number. onRefresh and
 * onLoadMore go through fetchPage into fetchAttentions, whose listener replaces or appends adapter
 * contents and stops the matching spinner. A subscriber method keeps each shown item's relation in
 * step with follow and unfollow events posted through EventBus.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;
import com.dalvotix.bufu.bean.http.params.OtherAttentionListRequest;
import com.dalvotix.bufu.bean.http.results.OtherAttentionListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.space.adapter.FansListAdapter;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SpaceAttentionList extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {

    private MyspaceBarView barView;
    private RefreshListView listView;
    private FansListAdapter adapter;
    /**
     * Id of the user whose follow list is shown. It is -1 when the intent carries no "id", and is
     * replaced by the signed-in user id on the first request when it is -1 or 0.
     */
    private long userId;
    /**
     * Requested page length; a shorter response is taken as the last page.
     */
    private final int pageSize = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_listview_activity);
        initViews();
        initData();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("关注");
        barView.hideRightButton();
        listView = (RefreshListView) findViewById(R.id.refreshListView);
        adapter = new FansListAdapter(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initData() {
        EventBus.getDefault().register(this);
        userId = getIntent().getLongExtra("id", -1);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // -1 means no cursor, so the request leaves lastid unset and fetches from the start.
        fetchPage(-1, 1);
    }

    @Override
    public void onLoadMore() {
        List<OtherUserItemInfoBean> list = adapter.getItems();
        if (null == list || list.size() == 0) {
            listView.stopLoadMore();
        } else {
            // The cursor is the lastid of the last item now shown, so the next page continues
            // after it. Because the cursor is read from the adapter each time, nothing needs
            // rolling back when a load fails.
            fetchPage(list.get(list.size() - 1).getLastid(), 2);
        }
    }

    private void fetchPage(long lastId, int refreshType) {
        fetchAttentions(pageSize, lastId, refreshType);
    }

    // refreshType: 1 = refresh, 2 = load more
    private void fetchAttentions(int pageSize, long lastId, final int refreshType) {
        OtherAttentionListRequest request = new OtherAttentionListRequest();
        // uid is always the signed-in user, while buid is the user whose list is fetched. The two
        // are equal when no other user was passed in.
        request.setUid(UserInfoHolder.getUserId());
        if (userId == -1 || userId == 0) {
            userId = UserInfoHolder.getUserId();
        }
        request.setBuid(userId);
        // Only a real cursor is sent; for a refresh lastid stays unset.
        if (lastId != -1) {
            request.setLastid(lastId);
        }
        request.setPageSize(pageSize);

        ObjectRequest objectRequest = new ObjectRequest<>(request, OtherAttentionListResult.class,
                new RequestListener() {
                    @Override
                    public void onRequestSuccess(Object result) {
                        handleResult((OtherAttentionListResult) result);
                    }

                    @Override
                    public void onRequestPrepare() {

                    }

                    public void handleResult(OtherAttentionListResult result) {
                        List<OtherUserItemInfoBean> list = result.getBody();
                        if (null == list || list.isEmpty()) {
                            if (refreshType == 1) {
                                // An empty refresh with nothing on screen switches the list to
                                // state 2 with a no-data message. If items are still shown, they
                                // are kept and a toast is raised instead.
                                if (adapter.isEmpty()) {
                                    listView.setState(2);
                                    listView.setErrorMsg("当前无数据，请稍后再试！");
                                    listView.showNoData();
                                } else {
                                    ToastHelper.showShort("获取数据失败，请稍后再试！");
                                }
                            } else {
                                ToastHelper.showShort("没有更多数据！");
                                // An empty load-more page means the end was reached, so further
                                // load-more is disabled.
                                listView.setPullLoadEnable(false);
                            }
                        } else {
                            if (refreshType == 1) {
                                // A refresh result replaces everything and re-enables load-more,
                                // which a previous short page may have turned off.
                                adapter.clear();
                                listView.setPullLoadEnable(true);
                                listView.setState(0);

                            }
                            // Example: 5 items against a size of 12 ends paging. With 12 items
                            // load-more stays on, and the next request uses the twelfth item's
                            // lastid.
                            if (list.size() < pageSize) {
                                listView.setPullLoadEnable(false);
                            }
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();

                        }
                        if (refreshType == 1) {
                            listView.stopRefresh();
                        } else {
                            listView.stopLoadMore();

                        }
                    }

                    @Override
                    public void onRequestError(int statu, String msg) {
                        ToastHelper.showShort(msg);
                        showError(msg);
                        if (refreshType == 1) {
                            listView.stopRefresh();
                        } else {
                            // Flags the load-more as failed. No items were added, so the next
                            // attempt computes the same cursor.
                            listView.setLoadMoreFailed(true);
                        }
                    }

                    @Override
                    public void onRequestFail(int code, String msg) {
                        ToastHelper.showShort(msg);
                        showError(msg);
                        if (refreshType == 1) {
                            listView.stopRefresh();
                        } else {
                            listView.setLoadMoreFailed(true);
                        }
                    }
                }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * The error message replaces the list only when the adapter is empty; otherwise the toast is
     * the only feedback.
     */
    private void showError(String msg) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    /**
     * 处理关注、取消关注事件
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveOtherAttention(EventBusAttentionBean attentionBean) {
        // Receives only events posted with this tag. It finds the item whose id equals the event's
        // user id, copies the new follow relation onto it and redraws the list. Only the first
        // match is updated; if none matches, nothing changes but the event is still logged.
        Iterator<OtherUserItemInfoBean> iterator = adapter.getItems().iterator();
        while (iterator.hasNext()) {
            OtherUserItemInfoBean item = iterator.next();
            if (item.getId() == attentionBean.getUserId()) {
                item.setRelation(attentionBean.getIsAttention());
                adapter.notifyDataSetChanged();
                break;
            }
        }
        Logger.info("EventBus", activityName+"关注消息成功=" + attentionBean.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
