package com.dalvotix.bufu.circle.activity;

import com.dalvotix.bufu.bean.http.results.SearchVideoResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 搜索作品返回：记下搜索词供加载更多使用；mode 1 替换列表，mode 2 追加
 */
final class SearchVideoListener extends OnRequestSimpleListener<SearchVideoResult> {
    private final ImportVideoActvity activity;
    private final String key;
    private final int mode;

    SearchVideoListener(ImportVideoActvity activity, String key, int mode) {
        this.activity = activity;
        this.key = key;
        this.mode = mode;
    }

    @Override
    public void onRequestSuccess(SearchVideoResult result) {
        activity.dismissLoadingDialog();
        activity.keyword = key;
        activity.showMedia(result == null || result.getBody() == null ? null : result.getBody().getMedia(), mode);
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoadingDialog();
        ToastHelper.showShort(msg);
        activity.showMediaError(msg, mode);
    }
}
