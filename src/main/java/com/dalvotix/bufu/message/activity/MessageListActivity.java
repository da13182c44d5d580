/*
 * Shows the signed-in user's message list, paged 12 rows at a time from MessageListRequest into a
 * MessageListAdapter inside a RefreshSwipeListView. onCreate sets up the title bar and list first.
 * initData then attaches the adapter, registers listeners and requests the first page. Refresh and
 * load-more callbacks call loadMessages with type 1 or 2, and lastId links each page to the next.
 * A tap on a row either hands the row's message to MessageRouter or opens video detail for the
 * row's media, depending on the row's type.
 */
package com.dalvotix.bufu.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.MessageListBean;
import com.dalvotix.bufu.bean.http.params.MessageListRequest;
import com.dalvotix.bufu.bean.http.results.MessageListResult;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.message.list.MessageListAdapter;
import com.dalvotix.bufu.message.route.MessageRouter;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.dalvotix.bufu.widget.refresh.RefreshSwipeListView;

import java.util.List;

public class MessageListActivity extends BaseActivity implements
        RefreshRecyclerView.OnRefreshListener {

    private MyspaceBarView titleBar;

    private RefreshSwipeListView listView;

    private MessageListAdapter adapter;

    /**
     * Id of the last row received so far. It is 0 until the first nonempty page, and while 0 no
     * lastid is sent.
     */
    private long lastId;

    /**
     * Page size sent with each request and used to detect the last page.
     */
    private int pageSize = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        initViews();
        // Must run after initViews, because it attaches the adapter to listView.
        initData();
    }

    private void initViews() {
        titleBar = (MyspaceBarView) findViewById(R.id.barView);
        titleBar.setTitle("消息");
        titleBar.hideRightButton();

        listView = (RefreshSwipeListView) findViewById(R.id.msg_list);
    }

    private void initData() {
        adapter = new MessageListAdapter(this);
        listView.setAdapter(adapter);
        // Listeners are registered after the adapter exists because the click handler reads
        // adapter.getItems().
        initListeners();

        loadMessages(1);
    }

    private void initListeners() {
        listView.setOnRefreshListener(this);

        listView.getListView().setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id) {
                        MessageListBean plb = adapter.getItems().get(position);
                        // A type 1 row goes to MessageRouter unless its type2 is 5, in which case
                        // the tap does nothing. Any other type opens VideoDetailActivity with the
                        // row's media id, so getMedia() is dereferenced for those rows.
                        if (plb.getType() == 1) {
                            if (plb.getType2() != 5) {
                                MessageRouter.route(activityContext,
                                        plb.getMessage());
                            }
                        } else {
                            Intent intent = new Intent(MessageListActivity.this,
                                    VideoDetailActivity.class);
                            intent.putExtra("mediaId", plb.getMedia().getId());
                            startActivity(intent);
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        loadMessages(1);

    }

    @Override
    public void onLoadMore() {
        loadMessages(2);
    }

    // loadType: 1 = refresh, 2 = load more
    private void loadMessages(final int loadType) {

        MessageListRequest request = new MessageListRequest();
        request.setUid(UserUtils.getUserId());// uid
        // A refresh, or a load-more before any page has arrived, omits lastid and sends only uid
        // and page size.
        if (loadType != 1 && lastId != 0l) {
            request.setLastid(String.valueOf(lastId));// last item id, sent only when loading more
        }
        request.setPagesize(pageSize);

        ObjectRequest<MessageListResult> objectRequest = new ObjectRequest<MessageListResult>(
                request, MessageListResult.class,
                new OnRequestSimpleListener() {

                    @Override
                    public void onRequestSuccess(Object response) {
                        MessageListResult result = (MessageListResult) response;
                        handleResult(result);
                    }

                    public void handleResult(MessageListResult result) {
                        List<MessageListBean> messageList = result.getBody();
                        if (messageList != null && !messageList.isEmpty()) {
                            // A refresh clears old rows and re-enables pull-to-load. Unlike the
                            // other two screens, state 0 is set for every nonempty page, not only
                            // on refresh.
                            if (loadType == 1) {
                                listView.setPullLoadEnable(true);
                                adapter.clear();
                            }
                            listView.setState(0);
                            if (loadType == pageSize) {
                                listView.setPullLoadEnable(true);
                            }
                            // Fewer rows than pageSize, for example 8 against 12, disables
                            // pull-to-load and shows the footer end. The 8 rows are still added.
                            if (messageList.size() < pageSize) {
                                listView.setPullLoadEnable(false);
                                listView.showFooterEnd();
                            }

                            adapter.addAll(messageList);
                            // Stores the final row's id so the next onLoadMore requests the rows
                            // after it.
                            lastId = messageList.get(messageList.size() - 1)
                                    .getId();
                            adapter.notifyDataSetChanged();
                        } else {
                            // No rows returned. A refresh on an empty list shows the empty state
                            // with its drawable, and otherwise keeps old rows and only toasts. A
                            // load-more just stops further paging.
                            if (loadType == 1) {
                                if (adapter.isEmpty()) {
                                    listView.setState(2);
                                    listView.setErrorMsg("当前无数据，请稍后再试！");
                                    listView.setNoGiftDrawable();
                                } else {
                                    ToastHelper.showShort("获取数据失败，请稍后再试！");
                                }
                            } else {
                                ToastHelper.showShort("没有更多数据！");
                                listView.setPullLoadEnable(false);
                            }
                        }
                        // Closes the matching indicator: finishRefresh after a refresh,
                        // finishLoadMore after a load-more.
                        if (loadType == 1) {
                            listView.finishRefresh();
                        } else {
                            listView.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastHelper.showShort(message);
                        showEmptyError(message);
                        if (loadType == 1) {
                            listView.finishRefresh();
                        } else {
                            listView.finishLoad(true);
                        }
                    }

                }, this);

        volleyClient.addRequest(objectRequest);
    }

    /**
     * Leaves a populated list alone, and sets the error state and text only when the adapter has
     * no rows.
     */
    private void showEmptyError(String errorMsg) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(errorMsg);
        }
    }

}
