/*
 * Shows one ranking list, page by page, from server data fetched through VolleyClient, with
 * pull-to-refresh and load-more. initialize depends on the list and adapter that onInitView sets
 * up, so onInitView must run before onInitData. rankType chooses host or member requests, period
 * chooses which request constructor is used, and page is shared by onRefresh, onLoadMore and the
 * response callback. The fragment goes along with each request, and onDestroy passes the same
 * object to cancelAll.
 */
package com.dalvotix.bufu.onlive.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.BaseRequest;
import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;
import com.dalvotix.bufu.bean.http.params.LiveRankNewHostRequest;
import com.dalvotix.bufu.bean.http.params.LiveRankNewMemberRequest;
import com.dalvotix.bufu.bean.http.results.LiveRankNewResult;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.adapter.LiveRankNewAdapter;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

/**
 * 直播排行榜
 */
public class LiveRankFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {

    private VolleyClient volleyClient = VolleyClient.getInstance();
    private LiveRankNewAdapter adapter;

    private RefreshRecyclerView recyclerView;
    private int page;
    /**
     * A value of 0 selects host ranking requests and any other value selects member requests; it
     * is also handed to the adapter as its rank mode.
     */
    private int rankType = 0;
    /**
     * A value of 0 builds the request with an extra argument of 1, and any other value uses the
     * one-argument form; LiveRankGroupFragment passes 0 for its week tab and 1 for its total tab.
     */
    private int period = 0;

    public LiveRankFragment() {
    }

    @SuppressLint("ValidFragment")
    public LiveRankFragment(int rankType,int period) {
        this.rankType = rankType;
        this.period = period;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_rank;
    }

    @Override
    protected void onInitView() {
        lazyLoadIfReady();
    }

    @Override
    protected void onInitData() {
        // onRefresh runs inside initialize, so the first page is requested as soon as the adapter
        // and refresh listener are attached.
        initialize();
        setupListeners();
    }

    /**
     * Only finds the list and sets its layout manager. The adapter is attached later, in
     * initialize, once onInitData runs.
     */
    private void lazyLoadIfReady() {
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.list);
        adapter = new LiveRankNewAdapter(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void initialize() {
        adapter.setRankMode(rankType);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        onRefresh();
    }




    private void setupListeners() {
    }


    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, and loadType 1 tells the callback to replace rows
        // rather than append them.
        page = 1;
        requestRankList(1);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request so that it asks for the next page, and onError rolls
        // it back: if page 3 fails, page returns to 2.
        page++;
        requestRankList(2);
    }

    private void requestRankList(final int loadType) {


        BaseRequest params = null;
        if (rankType == 0){
            params = period == 0 ? new LiveRankNewHostRequest(page,1): new LiveRankNewHostRequest(page);
        }else {
            params = period == 0 ? new LiveRankNewMemberRequest(page,1): new LiveRankNewMemberRequest(page);

        }



        // The same callback serves refresh and load-more, and the loadType captured here decides
        // in each branch whether to replace or append and which indicator to stop.
        ObjectRequest<LiveRankNewResult> request = new ObjectRequest<>(params, LiveRankNewResult.class, new OnRequestSimpleListener<LiveRankNewResult>() {

            @Override
            public void onRequestSuccess(LiveRankNewResult result) {
                handleResult(result);
            }

            public void handleResult(LiveRankNewResult result) {

                List<LiveRankNewBean> list = result.getBody();


                // An empty first page shows the error state with a no-data message and clears
                // stale rows, while an empty later page only shows a toast and turns off
                // load-more.
                if (list == null || list.isEmpty()) {
                    if (loadType == 1) {
                        recyclerView.setState(2);
                        recyclerView.setErrorMsg("当前无数据，请稍后再试！");
                        recyclerView.refreshStateView();
                        adapter.clear();
                        adapter.notifyDataSetChanged();

                    } else {
                        ToastHelper.showShort("没有更多数据！");
                        recyclerView.setPullLoadEnable(false);
                    }
                } else {
                    //加载下拉刷新的数据
                    if (loadType == 1) {
                        // Load-more is switched back on because an earlier short page may have
                        // turned it off.
                        adapter.clear();
                        recyclerView.setPullLoadEnable(true);
                        recyclerView.setState(0);
                    }
                    // A page of fewer than 12 rows is taken as the last one: 12 rows keep
                    // load-more on and 11 turn it off.
                    if (list.size() < 12) {
                        recyclerView.setPullLoadEnable(false);
                    }
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                // This runs for empty and non-empty results alike, so the indicator for the
                // current load type is stopped either way.
                if (loadType == 1) {
                    recyclerView.stopRefresh();
                } else {
                    recyclerView.stopLoadMore();
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastHelper.showShort(errorMsg);
                if (loadType == 2)
                    page--;

                // The list switches to its error state only when adapter.isEmpty2() returns true;
                // otherwise the user gets only the toast.
                showError(errorMsg);

                if (loadType == 1) {
                    recyclerView.stopRefresh();
                } else {
                    // A failed load-more marks the footer as errored instead of calling
                    // stopLoadMore as the success path does.
                    recyclerView.setLoadMoreError(true);
                }
            }

        }, this);

        volleyClient.addRequest(request);
    }

    private void showError(String msg) {

        if (adapter.isEmpty2()) {
            recyclerView.setState(2);
            recyclerView.setErrorMsg(msg);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests sent with this fragment are cancelled, so Volley drops their responses after
        // the fragment is destroyed.
        volleyClient.cancelAll(this);
    }

}
