/*
 * Shows a paged list of gifters for the user id given through setUserId. Lazy data init finds the
 * views, attaches the adapter and starts the first refresh, and only then registers the refresh
 * listener. Each request sends the user id and the page index, and the response listener gets this
 * fragment and the mode (1 refresh, 2 load-more).
 */
package com.dalvotix.bufu.onlive.fragment.fight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.GiverListRequest;
import com.dalvotix.bufu.bean.http.results.GiverListResult;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.adapter.RankListAdapter;
import com.dalvotix.bufu.onlive.component.fight.FightRankDialog;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {
    RefreshListView listView;
    FightRankDialog dialog;
    RankListAdapter adapter;
    private LinearLayout footerLayout;
    private RelativeLayout downLayout;
    List<Object> dataList;
    private long matchId;
    /**
     * Sent as the request's user id; LiveFightView sets it from its liver id.
     */
    long userId;
    int pageIndex = 1;
    private VolleyClient volleyClient = VolleyClient.getInstance();
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_money_pool;
    }

    @Override
    protected void onInitData()
    {
        super.onInitData();
        // initView must run first, since setupList uses listView; the first onRefresh runs inside
        // setupList, before bindListeners registers this fragment as the refresh listener.
        initView();
        setupList();
        bindListeners();
    }

    private void initView()
    {
        downLayout = (RelativeLayout)rootView.findViewById(R.id.down_lay);
        // The bottom layout is kept out of layout for this list.
        downLayout.setVisibility(View.GONE);
        dataList = new ArrayList<>();
        listView = (RefreshListView) rootView.findViewById(R.id.listView);
        dialog = new FightRankDialog(getActivity());

    }

    private void setupList()
    {
        getActivity().overridePendingTransition(R.anim.push_bottom_in,
                R.anim.push_bottom_out);
        getActivity().setFinishOnTouchOutside(true);
        listView.setAdapter(adapter);
        onRefresh();
    }

    private void bindListeners()
    {
        listView.setOnRefreshListener(this);
        // The click listener is attached only when footerLayout has been set.
        if (footerLayout != null) {
            footerLayout.setOnClickListener(new RankListClickListener(this));
        }

    }

    @Override
    protected void onInitView()
    {

    }
    public void setMatchId (long matchId)
    {
        this.matchId = matchId;
    }

    public void setUserId (long userId)
    {
        // Only stored; the new id is sent with the next request.
        this.userId  = userId;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the page after the first is requested as 2.
        pageIndex++;
        requestData(2);
    }

    /**
     * mode ==1刷新,mode ==2加载分页
     */
    private void requestData(final int mode) {
        GiverListRequest request = new GiverListRequest();
        request.setUserid(userId);
        request.setPageindex(pageIndex);
        ObjectRequest objectRequest = new ObjectRequest<>(
                request, GiverListResult.class, new RankListResponseListener(this ,mode), this);
        volleyClient.addRequest(objectRequest);
    }

    void showError(String error) {
        // A null adapter counts as empty, so the error state is shown in that case too.
        if (adapter == null || adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(error);
        }
    }
}
