/*
 * Shows a pull-to-refresh list of challenges for the current user, sending a challengeId taken
 * from the constructor with every request. Lazy loading is disabled, so onInitData builds the
 * views, attaches the adapter (which requests page one) and only then wires the scroll listener
 * and adapter callback. popup holds the one view holder whose player is running; dismissPopup
 * stops that player and is called on refresh and when the fragment leaves view.
 */
package com.dalvotix.bufu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.HomeChallengeRequest;
import com.dalvotix.bufu.bean.http.results.HomeChallengeResult;
import com.dalvotix.bufu.challenge.adapter.ChallengeListAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

/**
 * 首页挑战页
 */
public class HomeChallengeFragment extends BaseLazyFragment
    implements RefreshRecyclerView.OnRefreshListener {

    RefreshListView listView;
    ChallengeListAdapter adapter;
    ChallengeListAdapter.ViewHolder popup;

    int pageIndex;
    private VolleyClient volleyClient = VolleyClient.getInstance();
    boolean loaded = false;
    int selectedPosition = -1;
    /**
     * Sent with each request and kept in the saved state, so it survives recreation, when the
     * system rebuilds the fragment through the no-argument constructor.
     */
    private long challengeId;

    public HomeChallengeFragment() {
    }

    @SuppressLint("ValidFragment")
    public HomeChallengeFragment(long challengeId) {
        this.challengeId = challengeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is passed as the default, so a bundle without the key keeps
            // whatever the constructor set.
            challengeId = savedInstanceState.getLong("challengeId", challengeId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("challengeId", challengeId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_game;
    }

    @Override
    protected void onInitData() {
        initViews();
        initAdapter();
        initScroll();
    }

    @Override protected boolean isLazyEnabled() {
        return false;
    }

    private void initViews() {
        listView = (RefreshListView) rootView.findViewById(R.id.listView);
        adapter = new ChallengeListAdapter(getActivity());
        listView.setDividerHeight(DensityUtils.dip2px(getActivity(), 3.0F));
    }

    private void initAdapter() {
        // The refresh listener is attached before onRefresh, so pull and load-more events reach
        // this fragment; the first request goes out here.
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        onRefresh();
    }


    public void dismissPopup() {
        if (popup != null) {
            popup.player.stopPlayback();
            popup = null;
        }
    }

    private void initScroll() {
        listView.setOnScrollListener(new ChallengeScrollListener(this));
        // The scroll listener and adapter callback are attached after initViews and initAdapter,
        // when both listView and adapter already exist.
        adapter.setCallback(new ChallengeAdapterCallbackImpl(this));
    }


    @Override
    public void onRefresh() {
        // Any open player is stopped first, so it does not keep playing after its row is replaced
        // by the reloaded page.
        if (popup != null) {
            dismissPopup();
        }
        pageIndex = 1;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        requestData(2);
    }


    private void requestData(int what) {
        // The page number and challengeId are read from fields, so both must be set before this
        // runs; what goes to ChallengeRequestCallback along with this fragment.
        HomeChallengeRequest request = new HomeChallengeRequest(12, pageIndex, UserManager.getUid(), this.challengeId);
        ObjectRequest objectRequest = new ObjectRequest<>(request, HomeChallengeResult.class,
                new ChallengeRequestCallback(this, what), this);
        volleyClient.addRequest(objectRequest);
    }


    void showError(String msg) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }


    @Override
    protected void onLeaveVisible() {
        // Leaving view stops the inline player; dismissPopup ignores a null popup.
        dismissPopup();
    }


}
