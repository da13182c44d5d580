package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.space.activity.MyspaceSettingActivity;

/**
 * The setting button of the profile page opens the settings screen.
 */
final class SettingClickListener implements View.OnClickListener {
    private final MyinfoFragment fragment;

    SettingClickListener(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyspaceSettingActivity.class));
    }
}
