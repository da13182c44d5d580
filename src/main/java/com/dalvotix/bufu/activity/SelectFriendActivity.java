package com.dalvotix.bufu.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalvotix.bufu.component.FriendSelectDialog;

/**
 * Picks the friend an "@" typed in a new video's text names: the friend list shows over this
 * screen, and the text range the "@" took (start, end) goes back with the first friend chosen
 * (id, nickName) as the result. Closing the list ends the screen.
 */
public class SelectFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int start = getIntent().getIntExtra("start", 0);
        final int end = getIntent().getIntExtra("end", 0);
        FriendSelectDialog.SelectFriendBuilder builder = new FriendSelectDialog.SelectFriendBuilder(this);
        builder.setCallback(list -> {
            if (!list.isEmpty()) {
                Intent data = new Intent();
                data.putExtra("start", start);
                data.putExtra("end", end);
                data.putExtra("id", list.get(0).id);
                data.putExtra("nickName", list.get(0).nickName);
                setResult(RESULT_OK, data);
            }
        });
        builder.show().setOnDismissListener(dialog -> finish());
    }
}
