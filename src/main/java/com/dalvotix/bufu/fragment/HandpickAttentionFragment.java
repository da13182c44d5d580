/*
 * Shows a media list for the current user id in a LateralViewPager and fetches it through Volley,
 * with pull-to-refresh at the top and load-more at the end. onCreateView wires the views,
 * registers with EventBus and fires the first refresh. requestPage builds a request keyed on the
 * first or last loaded id and hands the response to HandpickAttentionRequestListener along with
 * the order code. finishLoading keeps the swipe spinner up for at least one second, using the
 * shared Handler and delayedRunnable. EventBus events change like counts in mediaList, or remove
 * deleted videos from it, in place.
 */
package com.dalvotix.bufu.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.HandpickAttentionAdapter;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.AttentionMediaInfoBean;
import com.dalvotix.bufu.bean.http.params.AttentionMediaListRequset;
import com.dalvotix.bufu.bean.http.results.AttentionMediaListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.lateralViewPager.LateralViewPager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HandpickAttentionFragment extends Fragment implements LateralViewPager.OnRefreshListener {

    private final String tag = "HandpickAttentionFragment";

    List<AttentionMediaInfoBean> mediaList;
    LateralViewPager lateralView;
    HandpickAttentionAdapter adapter;

    SwipeRefreshLayout refreshLayout;
    /**
     * True from refreshTop until finishLoading runs; it blocks a second top refresh, but loadMore
     * does not check it.
     */
    private boolean loading;

    private View emptyView;
    private View emptyButton;
    boolean hidden = false;
    /**
     * Set when delayedRunnable has been posted to hide the spinner; only delayedRunnable clears
     * it.
     */
    boolean refreshPending = false;
    /**
     * Time in ms when the spinner was last shown; finishLoading measures its one-second minimum
     * from this.
     */
    private long lastRefreshTime;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handpick, container, false);
        // initViews must run first because setupViews binds the adapter it creates and starts the
        // first refresh, which needs refreshLayout.
        initViews(view);
        setupViews();
        setupListeners();
        return view;
    }

    private void initViews(View v) {
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
        lateralView = (LateralViewPager) v.findViewById(R.id.lateralView);
        mediaList = new ArrayList<>();
        adapter = new HandpickAttentionAdapter(getActivity(), mediaList);
        emptyView = v.findViewById(R.id.notData);
        emptyButton = v.findViewById(R.id.btn);
    }

    private void setupViews() {
        lateralView.setAdapter(adapter);
        refreshLayout.setProgressViewOffset(false, 0, DensityUtils.dip2px(getActivity(), 24.0F));
        EventBus.getDefault().register(this);
        // Created before refreshTop so that startRefreshing and finishLoading have a handler for
        // posting and removing delayedRunnable.
        handler = new Handler();
        refreshTop();
    }

    private void setupListeners() {
        lateralView.setOnRefreshListener(this);
    }

    @Override
    public void refreshTop() {
        if(!loading) {
            loading = true;
            requestPage(1);
            startRefreshing();
        }
    }

    @Override
    public void loadMore() {
        // Requests the page past the last loaded item; unlike refreshTop, this runs even while a
        // load is in progress.
        requestPage(2);
        startRefreshing();
    }

    @SuppressWarnings("unchecked")
    private void requestPage(final int order) {
        AttentionMediaListRequset attentionRequest = new AttentionMediaListRequset(UserUtils.getUserId(), 12);
        if (!mediaList.isEmpty()) {
            if (order == 1) {
                attentionRequest.setOrder(0);
                attentionRequest.setLastid(mediaList.get(0).getId());
            }
            if (order == 2) {
                attentionRequest.setOrder(1);
                attentionRequest.setLastid(mediaList.get(mediaList.size()-1).getId());
            }
        }
        // The listener gets this fragment and the same order code that finishLoading takes to pick
        // refreshComplete or loadMoreComplete.
        ObjectRequest request = new ObjectRequest<>(attentionRequest, AttentionMediaListResult.class, new HandpickAttentionRequestListener(this, order));
        VolleyClient.getInstance().addRequest(request);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before onCreateView; loadIfVisible then returns early because emptyView is still
        // null.
        loadIfVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    public void notifyDataChanged() {
        if(adapter != null) {
            // Only pauses the adapter; nothing is reloaded here.
            adapter.pause();
        }
    }

    public void refreshData() {
        hidden = false;
        notifyDataChanged();
    }

    public void markHidden() {
        // Sets the flag, then may start a top refresh through loadIfVisible.
        hidden = true;
        loadIfVisible();
    }

    public void loadIfVisible() {
        // Refreshes only while the empty placeholder is showing, so a fragment that already holds
        // data is not reloaded on each resume or visibility change.
        if(emptyView == null || emptyView.getVisibility() != View.VISIBLE) {
            return;
        }
        if(!getUserVisibleHint())
        {
            return;
        }
        refreshTop();
    }

    private void startRefreshing() {
        // A hide still scheduled from the last load is cancelled so it cannot stop the spinner
        // during this new one.
        if(refreshPending){
            handler.removeCallbacks(delayedRunnable);
        }
        lastRefreshTime = System.currentTimeMillis();
        refreshLayout.setRefreshing(true);
    }

    final void finishLoading(int order) {
        loading = false;
        long elapsed = System.currentTimeMillis() - lastRefreshTime;
        // Keeps the spinner up for at least one second: finishing after 300 ms posts the hide 700
        // ms later, while finishing after 1500 ms hides it at once.
        if(elapsed < 1000) {
            refreshPending = true;
            handler.postDelayed(delayedRunnable, 1000 - elapsed);
        } else {
            refreshLayout.setRefreshing(false);
        }
        // Any order other than 1 is treated as a load-more completion.
        if(order == 1) {
            lateralView.refreshComplete();
        } else {
            lateralView.loadMoreComplete();
        }
    }

    private Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPending =false;
            refreshLayout.setRefreshing(false);
        }
    };

    final void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    final void showEmpty() {
        // The listener is attached only on the change to visible, so repeated calls don't replace
        // it.
        if(emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshTop();
                }
            });
        }
    }

    /**
     * isSupport 0 adds one to pnumber and any other value subtracts one; only the first item with
     * the matching id is changed.
     */
    @Subscriber(tag = "EventBususerInfolove")
    private void receiveSupport(EventBusSupportBean eventBusSupportBean) {
        for (AttentionMediaInfoBean mediaInfoBean : mediaList) {
            if (mediaInfoBean.getId() == eventBusSupportBean.getMediaId()) {
                if (eventBusSupportBean.getIsSupport() == 0) {
                    mediaInfoBean.setPnumber(mediaInfoBean.getPnumber() + 1);
                } else {
                    mediaInfoBean.setPnumber(mediaInfoBean.getPnumber() - 1);
                }
                mediaInfoBean.setIs_support(eventBusSupportBean.getIsSupport());
                adapter.refresh();
                break;
            }
        }
        Logger.debug("EventBus", "HandpickAttentionFragment接收点赞消息成功=" + eventBusSupportBean.toString());
    }

    @Subscriber(tag = "EventBususerInfodelVideo")
    private void receiveDelVideo(Long id) {
        for (AttentionMediaInfoBean mediaInfoBean : mediaList) {
            if (mediaInfoBean.getId() == id.longValue()) {
                // Breaking right after remove keeps the for-each iterator from advancing over a
                // modified list, which would throw ConcurrentModificationException.
                mediaList.remove(mediaInfoBean);
                adapter.refresh();
                break;
            }
        }
        Logger.debug("EventBus", "HandpickAttentionFragment接收删除视频消息成功=" + id);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops Volley requests tagged with this fragment and ends the EventBus registration made
        // in setupViews.
        VolleyClient.getInstance().cancelAll(this);
        EventBus.getDefault().unregister(this);
        // Removes a pending hide so it cannot touch refreshLayout after the view is gone.
        if(refreshPending){
            handler.removeCallbacks(delayedRunnable);
        }
    }
}
