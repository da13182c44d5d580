/*
 * Puts one page of PK groups into the fragment's adapter and sets the list's end state. The mode
 * and the page size are fixed when the listener is made.
 */
package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.results.PkMsgResultBean;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.tools.ListUtil;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

/**
 * Fills a PK group list with a page of groups: mode 1 replaces the rows, mode 2 adds them, and a
 * page shorter than pageSize ends the list.
 */
class PkGroupResponseListener implements OnRequestSuccessListener<PkMsgResultBean> {

    private final PkMainFragment fragment;
    private final int mode;
    private final int pageSize;

    PkGroupResponseListener(PkMainFragment fragment, int mode, int pageSize) {
        this.fragment = fragment;
        this.mode = mode;
        this.pageSize = pageSize;
    }

    @Override
    public void onRequestSuccess(PkMsgResultBean result) {
        fragment.listView.stopRefresh();
        // An empty page leaves the rows as they are: on a load more it marks the end, otherwise
        // the list shows as empty.
        if (ListUtil.isEmpty(result.getBody())) {
            fragment.listView.setState(mode == 2 ? RefreshListView.NOMORE : RefreshListView.EMPTY);
            return;
        }
        if (mode == 1) {
            fragment.adapter.setData(result.getBody());
            // A full page on a refresh changes no state, so load more stays possible.
            if (result.getBody().size() < pageSize) {
                fragment.listView.setState(RefreshListView.NOMORE);
            }
        } else {
            fragment.adapter.addData(result.getBody());
            // With a pageSize of 20, a page of 20 rows finishes the load and allows the next one,
            // while 5 rows mark the end.
            if (result.getBody().size() < pageSize) {
                fragment.listView.setState(RefreshListView.NOMORE);
            } else {
                fragment.listView.finishLoadMore();
            }
        }
    }
}
