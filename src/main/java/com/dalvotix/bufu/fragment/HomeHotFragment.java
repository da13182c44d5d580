/*
 * Loads the hot video feed through HomeFragment's page-number cycle and records time the user
 * spends on it. setupViews reads the reckon config before super starts the first request, then
 * adds a touch listener to the grid: down and move events mark the time, and an up event reports
 * the elapsed time as a dwell entry of type 1. Response handling matches the classification feed:
 * "0" means success, an empty refresh shows the empty state, a refresh with a separate ad drops
 * every per-item ad, and load-more appends.
 */
package com.dalvotix.bufu.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.bean.DwellTimeBean;
import com.dalvotix.bufu.bean.http.params.HomeHotRequest;
import com.dalvotix.bufu.bean.http.results.ReckonConfig;
import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.bean.http.results.VideoPlaResultBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.Iterator;

public class HomeHotFragment extends HomeFragment {
    String tag = "HomeAllFragment";
    private ReckonConfig config;

    @Override
    protected void setupViews(View rootView, String tag) {
        // Must come before super.setupViews, because that call sends the first request, which
        // carries this config.
        config = LoginStateUtil.getReckonConfig();
        super.setupViews(rootView, this.tag);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each down and move mark the time again, so on the up event the elapsed time
                // comes from the last mark; for a plain tap that is the time since the last down
                // or move event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        FileUtil.markTime();
                        break;
                    case MotionEvent.ACTION_UP:
                        reportDwellTime();
                        break;
                }
                // Returning false leaves the event unconsumed, so the grid still scrolls and
                // handles clicks.
                return false;
            }
        });
    }

    /**
     * Public, so it can also be called from outside this fragment; each call adds a new dwell
     * entry with no screen id, the elapsed time from FileUtil and type 1.
     */
    public void reportDwellTime() {
        DwellTimeBean dwellTimeBean = new DwellTimeBean(null, FileUtil.getElapsedTime(), 1);
        LoginStateUtil.addDwellTime(dwellTimeBean);
    }

    @Override
    protected void loadData(int pageSize, int page, final int mode) {
        // Paging is by page number; the config read in setupViews goes with every request.
        HomeHotRequest request = new HomeHotRequest(this.userId, page, pageSize, config);
        ObjectRequest<VideoPlaResultBean> vplaRequest = new ObjectRequest<>(request, VideoPlaResultBean.class,
                new OnRequestSuccessListener<VideoPlaResultBean>() {
                    @Override
                    public void onRequestSuccess(VideoPlaResultBean vplaResultBean) {
                        hideLoading();
                        recyclerView.stopRefresh();
                        recyclerView.stopLoadMore();
                        if ("0".equals(vplaResultBean.getResultCode())) {
                            if (mode == 1) {
                                if ((vplaResultBean.getData() == null || vplaResultBean.getData().size() == 0) && vplaResultBean.getAd() == null) {
                                    setListState(RefreshListView.EMPTY);
                                } else {
                                    // With a separate ad present, every video that holds its own
                                    // ad is dropped before setData: [v1, a, v2] becomes [v1, v2].
                                    if (vplaResultBean.getAd() != null && vplaResultBean.getData() != null) {
                                        Iterator<VideoPlaBean> iterator = vplaResultBean.getData().iterator();
                                        while (iterator.hasNext()) {
                                            if (iterator.next().getAd() != null) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                    setListState(RefreshListView.NORMAL);
                                    recyclerAdapter.setData(vplaResultBean.getData(), vplaResultBean.getAd());
                                }
                            } else if (mode == 2) {
                                recyclerAdapter.addData(vplaResultBean.getData());
                            }
                        } else {
                            // A non-zero code is parsed to an int for onLoadFailed, which also
                            // rolls the page back after a failed load-more.
                            onLoadFailed(Integer.parseInt(vplaResultBean.getResultCode()), vplaResultBean.getReason(), mode);
                        }
                    }
                }, this);
        volleyClient.addRequest(vplaRequest);
    }
}
