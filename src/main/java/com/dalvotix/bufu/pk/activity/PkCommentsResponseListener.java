/*
 * Applies one page of PK group comments to PkDetailActivity's list view and commentAdapter. State
 * 1 is a refresh: the adapter is cleared and load-more reopened before the page is added, even
 * when the page is empty. Any other state appends. Pages shorter than 8 end paging.
 */
package com.dalvotix.bufu.pk.activity;

import com.dalvotix.bufu.bean.http.results.PkCommentPJ;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.pk.bean.http.PkCommentPJResult;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * 评论返回：state 1 替换评论，state 2 追加；不满一页（8条）时关闭上拉加载
 */
final class PkCommentsResponseListener extends OnRequestSimpleListener<PkCommentPJResult> {
    private static final int PAGE_SIZE = 8;
    private final PkDetailActivity activity;
    private final int state;

    PkCommentsResponseListener(PkDetailActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onRequestSuccess(PkCommentPJResult result) {
        // The spinner for the current mode is stopped first, so it ends whatever the body holds.
        if (state == 1) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.stopLoadMore();
        }
        // A null result, body or comment list each count as an empty page.
        List<PkCommentPJ> comments = result == null || result.getBody() == null ? null : result.getBody().getPkCommentPJList();
        if (state == 1) {
            activity.commentAdapter.clear();
            activity.listView.setPullLoadEnable(true);
        }
        if (comments != null && !comments.isEmpty()) {
            activity.commentAdapter.addAll(comments);
            // Example: 5 comments are fewer than a page of 8, so load-more closes with the no-more
            // footer; 8 comments leave it open.
            if (comments.size() < PAGE_SIZE) {
                activity.listView.setPullLoadEnable(false);
                activity.listView.showNoMoreData();
            }
        } else {
            // An empty page always closes load-more; a refresh shows the no-comments footer in
            // place of the no-more one.
            activity.listView.setPullLoadEnable(false);
            if (state == 1) {
                activity.listView.showFooterMessage("还没有评论");
            } else {
                activity.listView.showNoMoreData();
            }
        }
        activity.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {
        // Unlike a success, an error leaves the adapter and the load-more setting as they were.
        ToastHelper.showShort(msg);
        if (state == 1) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.setLoadMoreFailed(true);
        }
    }
}
