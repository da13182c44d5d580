/*
 * Shows a paged message list for the current user in a RefreshListView, with the title set to
 * "@消息". onCreate builds the views and starts the first refresh. Pull-to-refresh (type 1) and
 * load-more (type 2) both go through requestMessages. On success it appends the returned beans to
 * the adapter and to the local messages list, and keeps the last bean's id as the paging cursor.
 * Tapping an item with a non-zero media id opens VideoDetailActivity, and onDestroy marks every
 * loaded bean as read locally.
 */
package com.dalvotix.bufu.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.MsgListBean;
import com.dalvotix.bufu.bean.http.params.MsgMyListRequest;
import com.dalvotix.bufu.bean.http.results.MsgListResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.message.list.ThumbUpMessageAdapter;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AtMessageActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {


    /**
     * Also the source for item clicks, because handleItemClick reads adapter.getItems() by
     * position.
     */
    ThumbUpMessageAdapter adapter;//列表adapter

    private BarView titleBar;
    private RefreshListView listView;       // 消息列表

    /**
     * Paging cursor taken from the last bean of the newest non-empty page; 0 means no cursor, so
     * requestMessages leaves lastid unset.
     */
    private long lastId;                    //最后一条数据ID
    /**
     * A page shorter than this is treated as the final page.
     */
    private int pageSize = 10;             //页面size
    /**
     * Holds the same beans as the adapter so onDestroy can mark them read; it is cleared together
     * with the adapter on a successful refresh.
     */
    private List<MsgListBean> messages = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_message);
        initViews();
        initListeners();
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.talkingWindowHead);
        titleBar.setTitle("@消息");
        titleBar.getLeftButton().setOnClickListener(AtMessageClickListener.create(this));

        listView = (RefreshListView) findViewById(R.id.remark_lv);
        listView.setOnRefreshListener(this);
        adapter = new ThumbUpMessageAdapter(this);
        listView.setAdapter(adapter);
        // The first load runs here, after the adapter is attached, so the success callback has a
        // list to fill.
        onRefresh();

    }

    private void initListeners() {
        // 点击带视频的消息时打开视频详情
        listView.getListView().setOnItemClickListener(AtMessageItemClickListener.create(this));
    }

    static void handleClick(AtMessageActivity activity, View v) {
        activity.dismissOrFinish();
    }

    static void handleItemClick(AtMessageActivity activity, AdapterView<?> parent, View view, int position, long id) {
        MsgListBean bean = activity.adapter.getItems().get(position);
        // A media id of 0 means the item has no video, and tapping it does nothing.
        if (bean.getMedia_id() != 0) {
            long mediaId = bean.getMedia_id();
            Intent intent = new Intent(activity, VideoDetailActivity.class);
            intent.putExtra("mediaId", mediaId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // requestMessages leaves out the lastid parameter on refresh, so the server starts from
        // the top. lastId is kept while items are shown so load-more still continues after them.
        if (adapter.isEmpty()) {
            lastId = 0;
        }
        requestMessages(1);
    }

    @Override
    public void onLoadMore() {
        // If lastId is still 0, the request carries no lastid and returns the first page, but the
        // results are appended rather than replacing the list.
        requestMessages(2);
    }

    @Override
    protected void onDestroy() {//进入列表页后，页面被销毁时，清除本地所有未读消息的状态
        // Only the in-memory beans shared with the adapter are changed; no request is sent to the
        // server.
        for (MsgListBean bean : messages) {
            bean.setIsRead(1);
        }
        super.onDestroy();
    }
    /**
     * 请求消息列表
     *
     * @param type 刷新类型
     */
    private void requestMessages(final int type) {
        MsgMyListRequest request = new MsgMyListRequest();
        request.setUid(UserInfoHolder.getUserInfo().getId());
        request.setType(5);
        // Refresh, or no cursor yet: lastid stays unset.
        if (type == 1 || lastId == 0) {// 刷新
        } else {
            request.setLastid(String.valueOf(lastId));
        }
        request.setPagesize(pageSize);

        ObjectRequest<MsgListResult> myCouponlistRequest = new ObjectRequest<>(request, MsgListResult.class, new OnRequestSimpleListener<MsgListResult>() {

            @Override
            public void onRequestSuccess(MsgListResult result) {
                List<MsgListBean> beans = result.getBody();
                if (beans != null && !beans.isEmpty()) {
                    // The old list is cleared only when a refresh brings data, so an empty refresh
                    // keeps what is already shown; load-more is re-enabled because the new first
                    // page may not be the last.
                    if (type == 1) {
                        adapter.clear();
                        messages.clear();
                        listView.setPullLoadEnable(true);
                        listView.setState(0);
                    }

                    // Example: with pageSize 10 and 7 beans returned, load-more is turned off and
                    // the no-more-data footer is shown.
                    if (beans.size() < pageSize) {//数据量小于10条
                        listView.setPullLoadEnable(false);
                        listView.showNoMoreData();
                    }

                    adapter.addAll(beans);
                    messages.addAll(beans);
                    // Example: a page with ids 50 down to 41 sets lastId to 41, and the next
                    // load-more sends "41".
                    lastId = beans.get(beans.size() - 1).getId();
                    adapter.notifyDataSetChanged();

                } else {
                    // An empty refresh shows the error view only when nothing is listed; otherwise
                    // it shows a toast and keeps the list.
                    if (type == 1) {
                        if (adapter.isEmpty()) {
                            listView.setState(2);
                            listView.setErrorMsg("当前无数据，请稍后再试！");
                            listView.showErrorView();
                        } else {
                            ToastHelper.showShort("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastHelper.showShort("没有更多数据！");
                        listView.setPullLoadEnable(false);
                    }
                }

                // Runs for both the data and the no-data branches, so the indicator that matches
                // the request type is always stopped.
                if (type == 1) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastHelper.showShort(errorMessage);
                showError(errorMessage);

                if (type == 1) {
                    listView.stopRefresh();
                } else {
                    // A failed load-more is flagged on the list, while a failed refresh only stops
                    // its spinner.
                    listView.setLoadMoreFailed(true);
                }
            }
        }, this);
        volleyClient.addRequest(myCouponlistRequest);
    }

    /**
     * 显示错误信息
     */
    private void showError(String errorMessage) {
        // The list is replaced by the error text only when it is empty; when items are shown, only
        // the toast from onError appears.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(errorMessage);
        }
    }

}
