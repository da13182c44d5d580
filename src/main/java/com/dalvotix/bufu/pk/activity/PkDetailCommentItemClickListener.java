/*
 * Starts a reply when a comment row in PkDetailActivity is tapped. It stores the comment id as
 * replyId, puts the input in reply mode with the commenter's nick, shows the shade and opens the
 * keyboard. PkDetailShadeClickListener or a successful post undoes all of this.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.bean.http.results.PkCommentPJ;
import com.dalvotix.bufu.component.ChatEditView;

/**
 * 点一条评论即回复评论人：输入框提示改为“回复给某人”，并记下评论id
 */
final class PkDetailCommentItemClickListener implements AdapterView.OnItemClickListener {
    private final PkDetailActivity activity;

    PkDetailCommentItemClickListener(PkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header and footer rows carry no comment.
        Object item = parent.getItemAtPosition(position);
        // Taps are also ignored while the input is disabled, so no reply target is set then.
        if (!(item instanceof PkCommentPJ) || !activity.editView.isEnabled()) {
            return;
        }
        PkCommentPJ comment = (PkCommentPJ) item;
        activity.replyId = comment.getId();
        activity.editView.setChatStateWithHint(ChatEditView.STATE_REPLY, activity.getReplyNick(comment));
        activity.editShade.setVisibility(View.VISIBLE);
        activity.editView.showKeyboard();
    }
}
