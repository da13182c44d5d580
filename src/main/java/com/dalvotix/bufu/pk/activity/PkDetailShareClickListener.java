/*
 * Opens the share dialog for the PK group, but only once PkDetailActivity holds the group info;
 * before that a click does nothing. The app name fills two of ShareItem's arguments, and the
 * others are 1 and nulls.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;

/**
 * 分享PK组：PK组信息加载后才可分享
 */
final class PkDetailShareClickListener implements View.OnClickListener {
    private final PkDetailActivity activity;

    PkDetailShareClickListener(PkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pkGroupMsg == null) {
            return;
        }
        String title = activity.getString(R.string.app_name);
        new ShareDialog(activity, new ShareItem(1, null, title, title, null)).show();
    }
}
