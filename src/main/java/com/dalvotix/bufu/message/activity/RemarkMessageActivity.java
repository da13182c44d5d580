/*
 * Shows the signed-in user's messages of request type 3, ten per page, fetched with
 * MsgMyListRequest and bound to a RemarkMessageAdapter in a RefreshListView. initViews wires the
 * title bar's back button and the list, then calls onRefresh to load page one; initListeners adds
 * row clicks afterwards. Refresh and load-more both go through loadMessages, with lastId carrying
 * the last row's id forward to the next page. The request listener treats its error and fail
 * callbacks the same way. A row tap opens either the video for the row's media_id or the topic for
 * its topic_id.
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
import com.dalvotix.bufu.circle.activity.PostsMainActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.message.list.RemarkMessageAdapter;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

/**
 * Description: 评论信息
 */
public class RemarkMessageActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {

    private BarView titleBar;

    private RefreshListView listView;

    private RemarkMessageAdapter adapter;

    /**
     * Id of the last row of the latest nonempty page. It is 0 before any page arrives, which makes
     * load-more omit lastid.
     */
    private long lastId;

    /**
     * Rows per request. A reply with fewer, for example 4 against 10, is taken as the last page.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_message);
        initViews();
        initListeners();
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.talkingWindowHead);
        titleBar.setTitle("评论信息");

        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOrFinish();
            }
        });

        listView = (RefreshListView) findViewById(R.id.remark_lv);
        listView.setOnRefreshListener(this);
        adapter = new RemarkMessageAdapter(this);
        listView.setAdapter(adapter);

        // Loads the first page once listView and adapter are in place, since the response handler
        // uses both.
        onRefresh();
    }

    private void initListeners() {
        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgListBean bean = adapter.getItems().get(position);
                // A nonzero media_id opens the video; otherwise a topic id opens the topic.
                if (bean.getMedia_id() != 0l) {
                    long mediaId = bean.getMedia_id();
                    Intent intent = new Intent(RemarkMessageActivity.this, VideoDetailActivity.class);
                    intent.putExtra("mediaId", mediaId);
                    startActivity(intent);

                } else if (bean.getTopic_id() != null && bean.getTopic_id().length() > 0) {
                    // A comment on the user's own topic opens that topic, with the user as its poster.
                    Intent intent = new Intent(RemarkMessageActivity.this, PostsMainActivity.class);
                    // topic_id is a string parsed with Long.valueOf, which throws
                    // NumberFormatException for text that is not a number.
                    intent.putExtra("topicId", Long.valueOf(bean.getTopic_id()));
                    intent.putExtra("floorid", UserUtils.getUserInfo().getId());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // loadType: 1 = refresh, 2 = load more
    private void loadMessages(final int loadType) {

        MsgMyListRequest request = new MsgMyListRequest();
        request.setUid(UserUtils.getUserInfo().getId());// uid
        request.setType(3);
        // A refresh, or a load-more while lastId is still 0, sends uid, type and page size only.
        if (loadType != 1 && lastId != 0l) {
            request.setLastid(String.valueOf(lastId));// last item id, sent only when loading more
        }
        request.setPagesize(pageSize);// 10

        ObjectRequest<MsgListResult> objectRequest = new ObjectRequest<MsgListResult>(request, MsgListResult.class,
                new RequestListener() {

                    @Override
                    public void onRequestSuccess(Object response) {
                        MsgListResult result = (MsgListResult) response;
                        handleResult(result);
                    }

                    // Nothing is done before the request is sent.
                    @Override
                    public void onRequestPrepare() {

                    }

                    public void handleResult(MsgListResult result) {
                        List<MsgListBean> mediaList = result.getBody();
                        if (mediaList != null && !mediaList.isEmpty()) {
                            // A refresh clears the old rows, re-enables pull-to-load and resets
                            // the list state before the new page is appended.
                            if (loadType == 1) {
                                adapter.clear();
                                listView.setPullLoadEnable(true);
                                listView.setState(0);
                            }
                            // A page shorter than pageSize stops paging and shows the end marker,
                            // but its rows are still appended.
                            if (mediaList.size() < pageSize) {
                                listView.setPullLoadEnable(false);
                                listView.showNoMoreData();
                            }
                            adapter.addAll(mediaList);
                            // The last row's id becomes the starting point for the next load-more.
                            lastId = mediaList.get(mediaList.size() - 1).getId();
                            adapter.notifyDataSetChanged();
                        } else {
                            // Empty or null body. A refresh on an empty list shows the no-data
                            // state, and otherwise keeps rows and toasts. A load-more disables
                            // paging.
                            if (loadType == 1) {
                                if (adapter.isEmpty()) {
                                    listView.setState(2);
                                    listView.setErrorMsg("当前无数据，请稍后再试！");
                                    listView.showNoData();
                                } else {
                                    ToastHelper.showShort("获取数据失败，请稍后再试！");
                                }
                            } else {
                                ToastHelper.showShort("没有更多数据！");
                                listView.setPullLoadEnable(false);
                            }
                        }
                        // Ends the indicator for this load type: cancelRefresh for a refresh,
                        // finishRefresh for a load-more.
                        if (loadType == 1) {
                            listView.cancelRefresh();
                        } else {
                            listView.finishRefresh();
                        }
                    }

                    @Override
                    public void onRequestError(int code, String message) {
                        ToastHelper.showShort(message);
                        showEmptyError(message);
                        if (loadType == 1) {
                            listView.cancelRefresh();
                        } else {
                            listView.finishRefreshWithDelay(true);
                        }
                    }

                    @Override
                    public void onRequestFail(int code, String message) {
                        ToastHelper.showShort(message);
                        showEmptyError(message);
                        if (loadType == 1) {
                            listView.cancelRefresh();
                        } else {
                            listView.finishRefreshWithDelay(true);
                        }
                    }
                }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * Only an empty list switches to the error state, so a failure after rows are loaded leaves
     * them on screen.
     */
    private void showEmptyError(String errorMsg) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(errorMsg);
        }
    }

}
