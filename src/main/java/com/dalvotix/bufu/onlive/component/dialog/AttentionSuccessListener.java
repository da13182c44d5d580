/*
 * Success callback for the follow toggle request: it turns the response body code into a followed
 * or unfollowed state, broadcasts that state over the event bus, shows the server message and
 * clears the pending flag.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.utils.ToastUtils;

final class AttentionSuccessListener implements OnRequestSuccessListener {

    private final UserCardDialog dialog;

    private AttentionSuccessListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestSuccessListener create(UserCardDialog dialog) {
        return new AttentionSuccessListener(dialog);
    }

    @Override
    public void onRequestSuccess(Object response) {
        AttentionResult result = (AttentionResult) response;
        // Body code 1 is posted as state 0 and any other code as state 1;
        // UserCardDialog.receiveAttention reads 0 as followed and updates the button and fan count
        // from this event, not here.
        if (result.getBody().getCode() == 1) {
            EventBusPoster.postAttention(new EventBusAttentionBean(dialog.user.getUid(), 0));
        } else {
            EventBusPoster.postAttention(new EventBusAttentionBean(dialog.user.getUid(), 1));
        }

        ToastUtils.show(result.responseMessage);
        dialog.attentionPending = false;
    }
}
