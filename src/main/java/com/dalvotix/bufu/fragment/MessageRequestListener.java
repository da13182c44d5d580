package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.results.MsgAllListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

/**
 * Answer to the request for all messages: the message kinds come first, then the private
 * letters, and the list is rebuilt from them.
 */
final class MessageRequestListener extends OnRequestSimpleListener<MsgAllListResult> {
    private final MainMsgFragment fragment;

    MessageRequestListener(MainMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(MsgAllListResult result) {
        fragment.listView.stopRefresh();
        MsgAllListResult.MsgList body = result.getBody();
        fragment.items.clear();
        if (body != null) {
            if (body.getOther() != null) {
                fragment.items.addAll(fragment.buildSystemMessages(body.getOther()));
            }
            if (body.getSecuret() != null) {
                fragment.items.addAll(fragment.buildPrivateMessages(body.getSecuret()));
            }
        }
        fragment.totalCount = fragment.getTotalCount();
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.setState(0);
        // The list has no further pages.
        fragment.listView.setPullLoadEnable(false);
    }

    @Override
    public void onError(int code, String msg) {
        fragment.listView.stopRefresh();
        fragment.showError(msg);
    }
}
