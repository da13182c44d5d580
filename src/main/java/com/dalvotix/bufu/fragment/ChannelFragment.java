/*
 * Lists topics in a vertical list with a header of users, fetched 12 topics per page. Refresh
 * replaces the list and adds the user header again; load-more appends. Loading starts when the
 * views are built, as onViewReady reaches onRefresh through initAdapter. A tap opens
 * ChannelDetailActivity with the id of the topic at that position in topics. Each request is built
 * with this fragment, and onDestroy passes the fragment to cancelAll.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.TopicAdapter;
import com.dalvotix.bufu.bean.http.bean.TopicBean;
import com.dalvotix.bufu.bean.http.params.TopicRequest;
import com.dalvotix.bufu.bean.http.results.TopicResult;
import com.dalvotix.bufu.component.TopicUserView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.shooting.activity.ChannelDetailActivity;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

public class ChannelFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {
    @BindView(R.id.topicRecyclerView)
    RefreshRecyclerView mRecyclerView;
    private VolleyClient volleyClient;
    List<TopicBean> topics;
    private TopicAdapter adapter;
    /**
     * Page number sent in each request, starting at 1. It is raised before load-more and lowered
     * again when that load-more fails.
     */
    private int pageIndex;
    private TopicUserView userView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }


    @Override
    protected void onViewReady() {
        // This initViews is private and separate from the base class's private initViews. Binding
        // and the layout manager come first, then the adapter and the first refresh, then the
        // click listener, which needs the adapter.
        initViews();
        initAdapter();
        initListeners();
    }


    @Override
    protected void onFirstVisible() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onLoadStart() {

    }


    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    protected void onLeaveVisible() {
        super.onLeaveVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initViews() {
        ButterKnife.bind(this, rootView);
        volleyClient = VolleyClient.getInstance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initAdapter() {
        adapter = new TopicAdapter(getContext());
        userView = new TopicUserView(context);
        mRecyclerView.setAdapter(adapter);

        onRefresh();

    }

    private void initListeners() {
        mRecyclerView.setOnRefreshListener(this);
        // 点击话题进入频道详情
        adapter.setOnItemClickListener((ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) -> {
            Intent intent = new Intent(getContext(), ChannelDetailActivity.class);
            // The id is looked up in topics by position, so topics must stay aligned with the
            // adapter's items.
            intent.putExtra("id", topics.get(position).getId());
            startActivity(intent);
        });
    }


    public void resetList() {
        mRecyclerView.refresh();
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadPage(2);
    }

    // page: 1 刷新, 2 加载更多
    private void loadPage(final int page) {

        TopicRequest request = new TopicRequest();
        request.setPage_index(pageIndex);
        request.setPage_size(12);

        ObjectRequest objectRequest = new ObjectRequest<>(request, TopicResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object obj) {
                handleResult((TopicResult) obj);
            }

            public void handleResult(final TopicResult result) {
                // A non-null, non-empty list takes the first branch. A short page then turns off
                // load-more through the size check.
                List<TopicBean> list = result.getBody().getTopic_list();
                if (list != null && list.size() > 0) {
                    // topics is refilled from adapter.getList() below, for the click handler to
                    // index by position.
                    topics = list;

                    if (page == 1) {
                        adapter.clearList();
                        mRecyclerView.setPullLoadEnable(true);
                        mRecyclerView.setState(0);
                        // The user header and its data are set only on refresh, from the same
                        // response's user list.
                        mRecyclerView.addHeaderView(null, userView);
                        userView.setData(result.getBody().getUser_list());
                    }
                    if (topics.size() < 12) {
                        mRecyclerView.setPullLoadEnable(false);
                    }

                    int startInsert = adapter.getItemCount();
                    adapter.addList(topics);
                    topics.clear();
                    topics.addAll(adapter.getList());
                    if (page == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The inserted count comes from the adapter size: 24 items before and 30
                        // after gives an insert of 6 starting at 24.
                        adapter.notifyItemRangeInserted(startInsert, adapter.getItemCount() - startInsert);
                    }
                } else {
                    // For an empty first page with nothing listed, the no-data state is shown and
                    // the list cleared; if items are listed they stay and a toast is shown. An
                    // empty later page ends paging.
                    if (page == 1) {
                        if (adapter.isEmpty()) {
                            mRecyclerView.setState(2);
                            mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                            mRecyclerView.setNoGiftDrawable();
                            adapter.clearList();
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show("获取数据失败，请稍后再试！");
                        }

                    } else {
                        ToastUtils.show("没有更多数据！");
                        mRecyclerView.setPullLoadEnable(false);
                    }
                }
                if (page == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    mRecyclerView.finishLoadMore();
                }
            }


            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                // A failed load-more rolls pageIndex back so the next attempt requests the same
                // page.
                if (page == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    pageIndex--;
                    mRecyclerView.finishLoad(true);
                }
            }
        }, this);
        volleyClient.addRequest(objectRequest);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the same fragment object given to each ObjectRequest.
        volleyClient.cancelAll(this);
    }
}
