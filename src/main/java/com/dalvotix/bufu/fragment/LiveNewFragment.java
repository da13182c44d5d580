/*
 * Loads the newest live rooms into the list of LiveListFragment in pages of PAGE_SIZE. The id of
 * the last room shown is the cursor for the next page. A refresh clears the cursor and replaces
 * the rows through showRefreshed, while a load more appends them; either kind hands a failure to
 * showError. Pull-to-load is switched off once a page comes back shorter than a full page.
 */
package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickLiveBean;
import com.dalvotix.bufu.bean.http.params.LiveNewListRequest;
import com.dalvotix.bufu.bean.http.results.LiveHotListResult;
import com.dalvotix.bufu.bean.http.results.LiveNewListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新直播: the newest live rooms in one column, 12 a page, each page after the last room's id.
 */
public class LiveNewFragment extends LiveListFragment {
    /**
     * A page shorter than this means there are no more pages: 12 rows keep load more on, while 7
     * rows turn it off.
     */
    private static final int PAGE_SIZE = 12;

    /**
     * Id of the last room added, sent as the cursor of the next page; it is null on a refresh and
     * until the first non-empty page arrives.
     */
    private Long lastId;

    @Override
    public void onRefresh() {
        // Cleared before the request so that a refresh carries no cursor.
        lastId = null;
        requestLives(1);
    }

    @Override
    public void onLoadMore() {
        requestLives(2);
    }

    /**
     * @param type 1 表示刷新, 2 表示加载更多
     */
    private void requestLives(final int type) {
        LiveNewListRequest request = new LiveNewListRequest(PAGE_SIZE);
        request.setLastid(lastId);
        ObjectRequest<LiveNewListResult> objectRequest = new ObjectRequest<>(request, LiveNewListResult.class,
                new OnRequestSimpleListener<LiveNewListResult>() {
                    @Override
                    public void onRequestSuccess(LiveNewListResult result) {
                        LiveHotListResult.LiveHotListBean body = result.getBody();
                        List<ChoiceSortBean> rows = new ArrayList<>();
                        // A missing body or room list gives an empty page, which is handled the
                        // same as a page with no rooms.
                        if (body != null && body.getLive() != null) {
                            for (LiveHotListResult.LiveListBean live : body.getLive()) {
                                rows.add(toRow(live, live.getCover_image()));
                            }
                        }
                        if (type == 1) {
                            showRefreshed(rows);
                            // Switched back on at every refresh, because an earlier short page may
                            // have turned it off; the size check below can turn it off again at
                            // once.
                            mRecyclerView.setPullLoadEnable(true);
                        } else {
                            mRecyclerView.finishLoadMore();
                            if (rows.isEmpty()) {
                                ToastUtils.show("没有更多数据！");
                            }
                        }
                        if (rows.size() < PAGE_SIZE) {
                            mRecyclerView.setPullLoadEnable(false);
                        }
                        if (!rows.isEmpty()) {
                            // Every row comes from toRow, so the cast holds. An empty page leaves
                            // the cursor where it was.
                            lastId = Long.valueOf(((HandpickLiveBean) rows.get(rows.size() - 1)).getId());
                        }
                        // On a refresh, showRefreshed has already cleared the old rows, so a
                        // refresh replaces the list and a load more appends to it.
                        liveAdapter.addData(rows);
                        liveAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        showError(type == 1, errorMsg);
                    }
                }, this);
        volleyClient.addRequest(objectRequest);
    }
}
