/*
 * Shows a pull-to-refresh list of live streams, fetched page by page for the current user's uid.
 * onInitView finds the list and builds the adapter, then onInitData attaches the adapter and
 * refresh listener and fetches page one; later pages come from onLoadMore. Each request goes
 * through the shared VolleyClient with this fragment as its last argument, the same object
 * onDestroy passes to cancelAll. AttentionLiveCallback handles each response and receives the
 * fragment and a request code.
 */
package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.AttentionLiveAdapter;
import com.dalvotix.bufu.bean.http.params.AttentionLiveRequest;
import com.dalvotix.bufu.bean.http.results.AttentionLiveResult;
import com.dalvotix.bufu.component.HeaderCareLive;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.CountListener;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

/**
 * 关注的直播
 */
public class CareLiveFragment extends BaseLazyFragment implements RefreshRecyclerView.OnRefreshListener {

    RefreshListView listView;
    HeaderCareLive headerView;
    AttentionLiveAdapter adapter;
    CountListener callback;

    /**
     * Page to request next: onRefresh resets it to 1 and onLoadMore increments it before sending,
     * so the first load-more after a refresh asks for page 2.
     */
    int pageIndex;
    private boolean loaded = true;
    private VolleyClient volleyClient = VolleyClient.getInstance();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_game;
    }

    @Override
    protected void onInitView() {
        initViews();
    }

    @Override
    protected void onInitData() {
        initListeners();
    }

    private void initViews() {
        listView = (RefreshListView) rootView.findViewById(R.id.listView);
        adapter  = new AttentionLiveAdapter(getActivity());
        // A 3 dp divider is converted to pixels for the screen density, so the gap has the same
        // physical size on any screen.
        listView.setDividerHeight(DensityUtils.dip2px(getActivity(), 3.0F));
    }

    private void initListeners() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // The first fetch goes out only after the adapter and refresh listener are attached, so
        // the list is ready to take page one.
        onRefresh();
        loaded = true;
    }

    @Override
    protected void onLazyLoad() {
        if(!loaded){
            onRefresh();
        }
    }

    @Override
    protected void onResumeLoad() {
        super.onResumeLoad();
        if(!loaded){
            if(isVisibleToUser()){
                onRefresh();
            }
        }
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        pageIndex ++;
        requestData(2);
    }


    /**
     * what is 1 when called from onRefresh and 2 from onLoadMore; it goes to AttentionLiveCallback
     * together with this fragment, while the page number comes from pageIndex.
     */
    private void requestData(int what){
        AttentionLiveRequest request = new AttentionLiveRequest();
        request.setPageindex(pageIndex);
        request.setUid(UserManager.getUid());
        ObjectRequest objectRequest = new ObjectRequest<>(request, AttentionLiveResult.class,
                new AttentionLiveCallback(this, what), this);
        volleyClient.addRequest(objectRequest);
    }


    /**
     * The error state (state 2) and message appear only when no rows are loaded; if earlier pages
     * are shown, a failure leaves them in place.
     */
    void showError(String msg){
        if(adapter.isEmpty()){
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    public void setCallback(CountListener callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests that were given this fragment as their last argument, so their
        // responses are not delivered to a destroyed fragment.
        volleyClient.cancelAll(this);
    }
}
