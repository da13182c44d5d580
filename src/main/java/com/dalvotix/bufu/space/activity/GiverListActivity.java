/*
 * Shows a LiveRankListView in full-screen mode for one user id, and closes through dismissOrFinish
 * when the back icon is tapped. The id is read from the "id" long extra and handed to the list
 * with setUid before the listener is bound.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.onlive.fragment.LiveRankListView;
import com.dalvotix.bufu.tools.UserUtils;

public class GiverListActivity extends BaseActivity {

    private ImageView backBtn;

    private LiveRankListView rankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giver_list);
        initViews();
    }

    private void initViews() {
        backBtn = (ImageView) findViewById(R.id.backBtn);
        rankList = (LiveRankListView) findViewById(R.id.rankList);
        // The list is switched to its full-screen display before it receives a uid.
        rankList.showFullScreenList();
        // -1 marks a missing "id" extra, in which case the id from UserUtils.getUserId() is used.
        long uid = getIntent().getLongExtra("id", -1);
        if (uid == -1) {
            uid = UserUtils.getUserId();
        }
        rankList.setUid(uid);
        bindListeners();
    }

    private void bindListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through BaseActivity's dismissOrFinish rather than a direct finish
                // call.
                dismissOrFinish();
            }
        });
    }

}
