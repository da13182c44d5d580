/*
 * Lists the match's participants in a three-column grid with pull-to-refresh and paging. The first
 * load runs from lazy data init, and each request sends the page index, the match id and
 * idsString. The response listener receives this fragment and the mode, telling refresh (1) from
 * load-more (2).
 */
package com.dalvotix.bufu.onlive.fragment.fight;

import android.support.v7.widget.GridLayoutManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.LiveMatchRequest;
import com.dalvotix.bufu.bean.http.results.LiveMatchResult;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.adapter.LiverAdapter;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class LiverFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {
    RefreshRecyclerView recyclerView;
    LiverAdapter adapter;
    String idsString = "";
    /**
     * One-based: refresh resets it to 1, and load-more increments it before sending, so the first
     * load-more asks for page 2.
     */
    int pageIndex = 1;
    private VolleyClient volleyClient = VolleyClient.getInstance();
    private long matchId;

    @Override
    protected void onInitData()
    {
        super.onInitData();
        // Views are built before onRefresh, because showError reads adapter and recyclerView.
        initView();
        onRefresh();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_liver;
    }

    @Override
    protected void onInitView()
    {

    }

    private void initView ()
    {
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.challengeGridView);
        adapter = new LiverAdapter(context);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Removing the item animator turns off change animations when items update.
        recyclerView.getRecyclerView().setItemAnimator(null);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData(1);
    }

    @Override
    public void onLoadMore()
    {
        pageIndex++;
        requestData(2);
    }

    /**
     * mode ==1刷新,mode ==2加载分页
     */
    private void requestData(final int mode)
    {
        LiveMatchRequest request = new LiveMatchRequest();
        request.setPageindex(pageIndex);
        request.setSub_match_id(matchId);
        request.setIdsstr(idsString);
        ObjectRequest objectRequest = new ObjectRequest<>(request, LiveMatchResult.class,
                new LiverResponseListener(this, mode), this);
        volleyClient.addRequest(objectRequest);
    }

    void showError(String error)
    {
        // The error state shows only when the list holds no data; if earlier pages are already
        // shown, the failure is not displayed.
        if (adapter.isDataEmpty()) {
            recyclerView.setState(2);
            recyclerView.setErrorMsg(error);
        }
    }

    public void setMatchId (long matchId)
    {
        // Only stored; the new id is sent with the next request.
        this.matchId = matchId;
    }

}
