/*
 * Shows a paged, pull-to-refresh list of events and loads page one as soon as onInitData runs,
 * because lazy loading is disabled. Setup builds the list and adapter, attaches the adapter and
 * refresh listener, then sends item taps on the inner ListView to FightCheckListener. Requests go
 * through the shared VolleyClient with this fragment as the last argument, and ExitCancelListener
 * handles each response together with the request code.
 */
package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.MoreEventRequest;
import com.dalvotix.bufu.bean.http.results.MoreEventResult;
import com.dalvotix.bufu.event.adapter.MoreEventAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页游戏页面
 */
public class HomeGameFragment extends BaseLazyFragment implements RefreshRecyclerView.OnRefreshListener {

    RefreshListView listView;
    MoreEventAdapter adapter;
    /**
     * Created in initViews and passed to the adapter's constructor.
     */
    List<MoreEventResult.MoreEvent> events;

    int  pageIndex;
    private VolleyClient volleyClient = VolleyClient.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_game;
    }

    @Override
    protected void onInitData() {
        initViews();
        initAdapter();
        initListeners();
    }

    @Override protected boolean isLazyEnabled() {
        return false;
    }


    private void initViews() {
        listView = (RefreshListView) rootView.findViewById(R.id.listView);
        events = new ArrayList<>();
        adapter  = new MoreEventAdapter(getActivity(), events);
        // A 1 dp divider is converted to pixels for the screen density.
        listView.setDividerHeight(DensityUtils.dip2px(getActivity(), 1.0F));
    }

    private void initAdapter() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        onRefresh();
    }

    private void initListeners() {
        listView.getListView().setOnItemClickListener(new FightCheckListener(this));
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        pageIndex ++;
        requestData(2);
    }


    private void requestData(int what){
        // The page comes from pageIndex; what goes to ExitCancelListener so the response can be
        // matched to a refresh (1) or a load-more (2).
        MoreEventRequest request = new MoreEventRequest(12, pageIndex);
        ObjectRequest objectRequest = new ObjectRequest<>(request, MoreEventResult.class,
                new ExitCancelListener(this, what), this);
        volleyClient.addRequest(objectRequest);
    }


    void showError(String msg){
        // The error state shows only when no rows exist; otherwise the events already loaded stay
        // visible.
        if(adapter.isEmpty()){
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }


}
