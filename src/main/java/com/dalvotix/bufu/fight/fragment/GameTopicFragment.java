/*
 * Lists a match's topics 12 at a time. onInitData sets the refresh view to state 0, disables
 * pull-to-refresh, registers this fragment as its listener and immediately calls onRefresh to
 * fetch page 1. onRefresh (mode 1) and onLoadMore (mode 2) both update page before loadTopics, and
 * TopicListCallback receives the mode so it can tell a reload from an append. Failures go through
 * showError.
 */
package com.dalvotix.bufu.fight.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.FightTopicBean;
import com.dalvotix.bufu.bean.http.params.FightTopicListRequset;
import com.dalvotix.bufu.bean.http.results.FightTopicListResult;
import com.dalvotix.bufu.fight.adapter.FightTopicAdapter;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注: Fragment-赛事详情-话题
 */
public class GameTopicFragment extends BaseLazyFragment implements RefreshRecyclerView.OnRefreshListener {

    FightTopicAdapter topicAdapter;
    List<FightTopicBean> topics;
    RefreshRecyclerView refreshView; // 刷新布局
    /**
     * The 1-based page number of the next request, changed before loadTopics reads it.
     */
    int page;
    /**
     * Only stored and returned here; no request in this class sends it.
     */
    private String keyword;
    private VolleyClient requestClient = VolleyClient.getInstance();
    private long fightId;

    public GameTopicFragment() {
    }

    @SuppressLint("ValidFragment")
    public GameTopicFragment(long fightId) {
        this.fightId = fightId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fight_topic;
    }

    @Override
    protected void onInitView() {
        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        setupRefresh();
        setupListeners();
    }

    private void initRecyclerView() {
        refreshView = (RefreshRecyclerView) rootView.findViewById(R.id.listView);

        topics = new ArrayList<>();
        topicAdapter = new FightTopicAdapter(context, topics);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setAdapter(topicAdapter);
    }

    private void setupRefresh() {
        refreshView.setState(0);
        refreshView.setPullRefreshEnable(false);
        refreshView.setOnRefreshListener(this);
        // Called directly, so the first page loads as soon as data init runs.
        onRefresh();
    }

    private void setupListeners() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadTopics(1);
    }

    @Override
    public void onLoadMore() {
        // Example: after pages 1 and 2 have loaded, page becomes 3 before the request, and it
        // stays 3 even if that request fails.
        page++;
        loadTopics(2);
    }

    /**
     * 加载话题列表
     */
    private void loadTopics(int mode) {
        // Page size is fixed at 12 for both reload and append.
        FightTopicListRequset params = new FightTopicListRequset(fightId, page, 12);
        ObjectRequest<?> request = new ObjectRequest<>(params, FightTopicListResult.class, new TopicListCallback(this, mode), this);
        requestClient.addRequest(request);
    }

    /**
     * Toasts every error but shows the inline message (state 2) only when no topics are listed, so
     * loaded topics stay visible.
     */
    final void showError(String error) {
        ToastUtils.showToast(context, error);
        hideLoading();
        if (topics.isEmpty()) {
            refreshView.setState(2);
            refreshView.setErrorMsg(error);
        }
    }

    public RefreshRecyclerView getRefreshView() {
        return refreshView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestClient.cancelAll(this);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
