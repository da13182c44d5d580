package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.results.IndexResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answer to one page of the home choice grid. The lives and the videos of the page are sorted
 * together by their location; what 1 (refresh) replaces the grid and its banners, 2 (load more)
 * appends. A page of fewer than 20 ends loading more.
 */
final class IndexRequestCallback extends OnRequestSimpleListener<IndexResult> {
    private final HomeChoiceFragment fragment;
    private final int what;

    IndexRequestCallback(HomeChoiceFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onRequestSuccess(IndexResult result) {
        fragment.listView.stopRefresh();
        fragment.listView.finishLoadMore();
        IndexResult.Body body = result.getBody();
        List<ChoiceSortBean> allList = new ArrayList<>();
        if (body != null) {
            if (body.getLive_list() != null) {
                allList.addAll(body.getLive_list());
            }
            if (body.getMedia() != null) {
                allList.addAll(body.getMedia());
            }
        }
        Collections.sort(allList, fragment.new LocationComparator());
        if (what == 1) {
            fragment.adapter.setBanners(body == null ? null : body.getLunbo());
            fragment.adapter.clearData();
        }
        fragment.adapter.addData(allList);
        fragment.adapter.notifyDataSetChanged();
        if (fragment.adapter.isEmpty()) {
            fragment.showError("当前无数据，请稍后再试！");
        } else {
            fragment.listView.setState(0);
            fragment.listView.setPullLoadEnable(allList.size() >= 20);
        }
    }

    @Override
    public void onError(int code, String msg) {
        fragment.listView.stopRefresh();
        fragment.listView.finishLoadMore();
        ToastHelper.showShort(msg);
        fragment.showError(msg);
    }
}
