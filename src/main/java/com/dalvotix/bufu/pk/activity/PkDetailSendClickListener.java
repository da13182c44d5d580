/*
 * Sends a comment from PkDetailActivity's input. Nothing is sent when the user is not logged in,
 * the text is blank or only spaces, or the PK group is not loaded yet. Otherwise it builds a
 * PkCommentPJ, aimed at the reply target if there is one, hides the keyboard and passes the item
 * to replyComment.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

import com.dalvotix.bufu.bean.http.results.PkCommentPJ;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.tools.UserUtils;

/**
 * 发送评论：空内容不发送；有回复对象时评论对准被回复的人
 */
final class PkDetailSendClickListener implements View.OnClickListener {
    private final PkDetailActivity activity;

    PkDetailSendClickListener(PkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserUtils.isLogin(activity)) {
            return;
        }
        String text = activity.editView.getText();
        if (text == null || text.trim().length() == 0) {
            ToastHelper.showShort("说些什么吧");
            return;
        }
        if (activity.pkGroupMsg == null) {
            return;
        }
        PkCommentPJ target = findReplyTarget();
        PkCommentPJ item = new PkCommentPJ();
        item.text = text;
        if (target != null) {
            // A reply goes to the target comment's author with cStatus 1; a plain comment uses
            // user 0 and cStatus 0.
            item.cBuserId = target.getAuserId();
            item.cStatus = 1;
        } else {
            item.cBuserId = 0;
            item.cStatus = 0;
        }
        item.ats = activity.getReplyNick(target);
        activity.editView.hideKeyboard();
        activity.replyComment(item);
    }

    /**
     * Scans the comments loaded in the adapter for replyId, where -1 means no reply. An id no
     * longer in the adapter also gives null, so the comment is sent as a plain one.
     */
    private PkCommentPJ findReplyTarget() {
        if (activity.replyId == -1) {
            return null;
        }
        for (int i = 0; i < activity.commentAdapter.getCount(); i++) {
            PkCommentPJ comment = activity.commentAdapter.getItem(i);
            if (comment.getId() == activity.replyId) {
                return comment;
            }
        }
        return null;
    }
}
