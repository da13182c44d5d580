package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.message.activity.SendPrivateLetterActivity;

/**
 * The right button of the message bar opens the screen to write a private letter.
 */
final class MessageRightButtonListener implements View.OnClickListener {
    private final MainMsgFragment fragment;

    MessageRightButtonListener(MainMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.context, SendPrivateLetterActivity.class));
    }
}
