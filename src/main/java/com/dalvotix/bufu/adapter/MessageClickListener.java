/*
 * Avatar click handler for MessageAdapter's private-letter rows. It opens a user's space only
 * while the adapter's layoutStyle is 0, so for any other style the tap does nothing.
 */
package com.dalvotix.bufu.adapter;

import android.view.View;

import com.dalvotix.bufu.tools.UserUtils;

final class MessageClickListener implements View.OnClickListener {
    private final MessageAdapter adapter;

    private MessageClickListener(final MessageAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(final MessageAdapter adapter) {
        return new MessageClickListener(adapter);
    }

    @Override
    public void onClick(final View v) {
        if (adapter.layoutStyle == 0){
            // The avatar tag must be the Long user id that MessageAdapter.bindViewHolder set.
            UserUtils.openUserSpace(adapter.context, (Long) v.getTag());
        }
    }
}
