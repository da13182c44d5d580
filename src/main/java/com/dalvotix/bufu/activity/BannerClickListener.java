/*
 * Wraps one banner, one dialog builder and the main activity into a view click listener. A click
 * hands all three, plus the clicked view, to the activity's showBannerDialog.
 */
package com.dalvotix.bufu.activity;

import android.view.View;

import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.widget.CustomDialog3;

final class BannerClickListener implements View.OnClickListener {

    private final MainActivity mainActivity;

    private final BannerBean bean;
    private final CustomDialog3.DialogBuilder listener;

    private BannerClickListener(MainActivity mainActivity, BannerBean bannerBean, CustomDialog3.DialogBuilder dialogBuilder) {
        this.mainActivity = mainActivity;
        this.bean = bannerBean;
        this.listener = dialogBuilder;
    }

    public static View.OnClickListener create(MainActivity mainActivity, BannerBean bannerBean, CustomDialog3.DialogBuilder dialogBuilder) {
        return new BannerClickListener(mainActivity, bannerBean, dialogBuilder);
    }

    @Override
    public void onClick(View view) {
        // The banner and builder are fixed when create is called, so every click on this listener
        // shows the same banner.
        this.mainActivity.showBannerDialog(this.bean, this.listener, view);
    }
}
