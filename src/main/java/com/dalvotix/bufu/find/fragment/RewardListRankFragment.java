/*
 * Shows a paged ranking list in a RefreshRecyclerView for the video named by the VideoRewardBean
 * argument. initViews finds the list and creates the adapter, and initData reads the argument,
 * attaches the adapter and refresh listener, and loads page 1. loadRank reads pageIndex when it
 * builds the request. onRefresh resets pageIndex to 1, onLoadMore raises it before the request,
 * and a failed load-more lowers it again. Pages hold 12 rows, and a shorter page turns load-more
 * off. Requests still queued when the fragment is destroyed are cancelled through the tag passed
 * with each request.
 */
package com.dalvotix.bufu.find.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;
import com.dalvotix.bufu.find.bean.VideoRewardBean;
import com.dalvotix.bufu.find.bean.params.VideoRewardRankRequest;
import com.dalvotix.bufu.find.bean.results.VideoRewardRankResult;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.adapter.LiveRankNewAdapter;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

public class RewardListRankFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {
    private VideoRewardBean rewardBean;
    private VolleyClient volleyClient;
    /**
     * 1-based number of the page last requested.
     */
    private int pageIndex;
    private RefreshRecyclerView recyclerView;
    private LiveRankNewAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward_list_rank;
    }

    @Override
    protected void onInitView() {
        initViews();
    }

    private void initViews() {
        volleyClient = VolleyClient.getInstance();
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.rankRecyclerView);
        adapter = new LiveRankNewAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setRankMode(3);
    }

    @Override
    protected void onInitData() {
        initData();
    }

    protected boolean reloadOnVisible() {
        return false;
    }

    private void initData() {
        rewardBean = getArguments().getParcelable("videoRewardBean");
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        pageIndex = 1;
        loadRank(1);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadRank(1);
    }

    @Override
    public void onLoadMore() {
        // Increment first, because loadRank reads pageIndex when it builds the request.
        ++pageIndex;
        loadRank(2);
    }

    /**
     * @param loadType 1 刷新，2 加载更多
     */
    public void loadRank(final int loadType) {
        VideoRewardRankRequest request = new VideoRewardRankRequest();
        request.setMedia_id(rewardBean.getMedia_id());
        request.setUid(rewardBean.getBuid());
        // Must equal the 12 used below to decide whether another page can exist.
        request.setPagesize(12);
        request.setPageindex(pageIndex);
        ObjectRequest<VideoRewardRankResult> objectRequest = new ObjectRequest<>(request, VideoRewardRankResult.class, new OnRequestListener<VideoRewardRankResult>() {
            @Override
            public void onRequestSuccess(VideoRewardRankResult o) {
                handleResult(o);
            }

            public void handleResult(VideoRewardRankResult result) {
                if (result.getBody() != null) {
                    List<LiveRankNewBean> list = result.getBody().getRewardlist();
                    if (list != null && list.size() > 0) {
                        // A refresh replaces the list, so old rows are cleared and load-more is
                        // switched back on before the new page is added.
                        if (loadType == 1) {
                            adapter.clear();
                            recyclerView.setPullLoadEnable(true);
                            recyclerView.setState(0);
                        }
                        // A full page of 12 keeps load-more on; a page of 7 turns it off, because
                        // no later page is expected.
                        if (list.size() < 12) {
                            recyclerView.setPullLoadEnable(false);
                        }
                        adapter.addData(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears the list and shows the message in the list;
                        // an empty later page only turns load-more off.
                        if (loadType == 1) {
                            recyclerView.setState(2);
                            recyclerView.setErrorMsg("当前无数据，请稍后再试！");
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show("没有更多数据！");
                            recyclerView.setPullLoadEnable(false);
                        }
                    }
                }
                // Ends the refresh or load-more indicator even when the body is null.
                if (loadType == 1)
                    recyclerView.stopRefresh();
                else
                    recyclerView.stopLoadMore();
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                ToastUtils.show(msg);
                // Undo onLoadMore's increment so a retry asks for the same page. Example:
                // pageIndex goes from 2 to 3, the request fails, and it returns to 2.
                if (loadType == 2)
                    --pageIndex;
                showError(msg);
                if (loadType == 1)
                    recyclerView.stopRefresh();
                else
                    recyclerView.setLoadMoreError(true);
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * Rows already on screen stay visible on failure; the error message appears only when the list
     * is empty.
     */
    private void showError(String error_str) {
        if (adapter.isEmpty()) {
            recyclerView.setState(2);
            recyclerView.setErrorMsg(error_str);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests that were queued with this fragment as the tag.
        volleyClient.cancelAll(this);
    }

}
