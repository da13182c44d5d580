/*
 * Runs after a comment is posted from PkDetailActivity. It puts the input back to its default
 * hint, drops the reply target and hides the shade, then reloads the comments as a refresh.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

import com.dalvotix.bufu.bean.http.results.PkCommentPJ;
import com.dalvotix.bufu.bean.http.results.PkCommentResult;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 评论发出后：清空输入、取消回复对象，从第一页重新加载评论
 */
final class InsertCommentResponseListener extends OnRequestSimpleListener<PkCommentResult> {
    private final PkDetailActivity activity;
    private final PkCommentPJ item;

    InsertCommentResponseListener(PkDetailActivity activity, PkCommentPJ item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onRequestSuccess(PkCommentResult result) {
        activity.editView.setChatStateWithHint(ChatEditView.STATE_DEFAULT, null);
        activity.replyId = -1;
        activity.editShade.setVisibility(View.GONE);
        ToastHelper.showShort("评论成功");
        // The cursor is reset before loadComments is called with state 1, so the reload does not
        // carry on from the last paged position. An error only shows a toast and leaves the typed
        // text and reply target in place.
        activity.commentCursorId = -1;
        activity.loadComments(activity.pkId, 1);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
    }
}
