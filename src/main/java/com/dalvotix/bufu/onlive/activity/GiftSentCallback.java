/*
 * Adapts a request-success notification for a sent gift into a call to
 * LiveMainActivity.access$8200, pairing the gift bean fixed at creation with the request's result.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.bean.http.results.SendGiftResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.onlive.bean.json.MessageGiftBean;

final class GiftSentCallback implements OnRequestSuccessListener {
    private final MessageGiftBean bean;

    private GiftSentCallback(MessageGiftBean bean) {
        this.bean = bean;
    }

    public static OnRequestSuccessListener create(MessageGiftBean bean) {
        return new GiftSentCallback(bean);
    }

    @Override
    public void onRequestSuccess(Object t) {
        // The cast assumes the request yields a SendGiftResult; any other object throws
        // ClassCastException here, before the handler runs.
        LiveMainActivity.access$8200(bean, (SendGiftResult) t);
    }
}
