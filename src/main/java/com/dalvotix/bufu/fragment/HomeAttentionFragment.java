/*
 * Loads the followed-users video feed through HomeFragment's cycle, paging by a cursor rather than
 * by page number. The cursor lastId starts at -1, is reset to -1 on every refresh, and after each
 * successful response becomes the orderTime of the last video received. On refresh, a response
 * with a separate ad keeps only the first video that carries an ad and removes the rest before the
 * grid is replaced; load-more appends as received.
 */
package com.dalvotix.bufu.fragment;

import android.view.View;

import com.dalvotix.bufu.bean.http.params.HomeAttentionRequest;
import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.bean.http.results.VideoPlaResultBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.Iterator;

public class HomeAttentionFragment extends HomeFragment {
    String tag = "HomeAttentionFragment";
    /**
     * -1 asks the server for the newest page; afterwards it holds the orderTime of the last video
     * loaded.
     */
    long lastId = -1;

    @Override
    protected void setupViews(View rootView, String tag) {
        super.setupViews(rootView, this.tag);
    }

    @Override
    protected void loadData(int pageSize, int page, final int mode) {
        if (mode == 1) {
            // A refresh always restarts from the newest entries, whatever cursor is left from
            // earlier load-more calls.
            lastId = -1;
        }
        // The page argument from HomeFragment is not sent; only lastId and pageSize decide which
        // slice comes back.
        HomeAttentionRequest request = new HomeAttentionRequest(this.userId, lastId, pageSize);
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
                                    if (vplaResultBean.getAd() != null && vplaResultBean.getData() != null) {
                                        // Keeps the first video that carries an ad and removes
                                        // each later one: [v1, a1, v2, a2] becomes [v1, a1, v2].
                                        boolean find = false;
                                        Iterator<VideoPlaBean> iterator = vplaResultBean.getData().iterator();
                                        while (iterator.hasNext()) {
                                            if (iterator.next().getAd() != null) {
                                                if (!find) {
                                                    find = true;
                                                } else {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                    }
                                    setListState(RefreshListView.NORMAL);
                                    recyclerAdapter.setData(vplaResultBean.getData(), vplaResultBean.getAd());
                                }
                            } else if (mode == 2) {
                                recyclerAdapter.addData(vplaResultBean.getData());
                            }
                            // The cursor moves after both refresh and load-more. An empty or null
                            // page leaves it unchanged, and so does a failed response, so the next
                            // load-more asks for the same slice again.
                            if (vplaResultBean.getData() != null && vplaResultBean.getData().size() > 0) {
                                lastId = vplaResultBean.getData().get(vplaResultBean.getData().size() - 1).getOrderTime();
                            }
                        } else {
                            onLoadFailed(Integer.parseInt(vplaResultBean.getResultCode()), vplaResultBean.getReason(), mode);
                        }
                    }
                }, this);
        volleyClient.addRequest(vplaRequest);
    }
}
