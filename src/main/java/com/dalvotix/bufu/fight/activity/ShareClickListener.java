package com.dalvotix.bufu.fight.activity;

import android.view.View;

import com.dalvotix.bufu.bean.ShareEntity;
import com.dalvotix.bufu.component.ShareDialog;

/**
 * The share button of the fight list: shares the fight's link with its title, picture and text.
 */
final class ShareClickListener implements View.OnClickListener {
    private final FightActivity activity;

    ShareClickListener(FightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareEntity share = new ShareEntity(activity.shareUrl, activity.shareTitle, activity.shareImgUrl, activity.shareContent);
        activity.shareCallback = new ShareDialog.ShareDialogBuilder(activity, share);
        ShareDialog dialog = activity.shareCallback.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
