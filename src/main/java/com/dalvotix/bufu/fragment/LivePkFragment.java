/*
 * Shows the PK matches and the rooms taking part in a PK as one list, built from a single request
 * per refresh, with load more switched off. Matches go in as they arrive, and each room becomes a
 * live row through toRow. As a result only the rooms join a live on tap, through the parent's
 * click handler.
 */
package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.LivePkBean;
import com.dalvotix.bufu.bean.http.params.LivePKListRequest;
import com.dalvotix.bufu.bean.http.results.LivePKListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 PK: the PK matches, then the rooms in a PK, in one list (one page, no load-more).
 */
public class LivePkFragment extends LiveListFragment {

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The first request is on its way: its answer comes back through the main looper, after this.
        mRecyclerView.setPullLoadEnable(false);
    }

    @Override
    public void onRefresh() {
        ObjectRequest<LivePKListResult> objectRequest = new ObjectRequest<>(new LivePKListRequest(), LivePKListResult.class,
                new OnRequestSimpleListener<LivePKListResult>() {
                    @Override
                    public void onRequestSuccess(LivePKListResult result) {
                        LivePKListResult.LivePKListBean body = result.getBody();
                        List<ChoiceSortBean> rows = new ArrayList<>();
                        if (body != null && body.getMatch() != null) {
                            // Matches come first and stay as they arrive, so a tap on one does
                            // nothing: the parent's handler only opens HandpickLiveBean rows.
                            rows.addAll(body.getMatch());
                        }
                        if (body != null && body.getLive() != null) {
                            for (LivePkBean live : body.getLive()) {
                                rows.add(toRow(live, live.getCover_image()));
                            }
                        }
                        // showRefreshed clears the old rows and sets the empty mark before the new
                        // ones are added.
                        showRefreshed(rows);
                        liveAdapter.addData(rows);
                        liveAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Every request here is a refresh, so a failure stops the pull and shows
                        // the error state only when the list is empty.
                        showError(true, errorMsg);
                    }
                }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * Left empty because load more is switched off in onViewReady.
     */
    @Override
    public void onLoadMore() {
    }
}
