/*
 * Handles the splash-image request for WelcomeActivity. A non-empty image URL in the result body
 * goes to ImageLoader with a FlashImageTarget, which takes over from there. An empty URL, or a
 * request error, sends the user straight into the app.
 */
package com.dalvotix.bufu.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalvotix.bufu.bean.http.results.FlashUrlResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.ImageLoader;

class FlashUrlListener extends OnRequestSimpleListener<FlashUrlResult> {
    final WelcomeActivity activity;


    FlashUrlListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(FlashUrlResult result) {
        handleFlashResult(result);
    }

    public void handleFlashResult(FlashUrlResult result) {
        // A null or zero-length URL takes the else branch, which also hides the skip text;
        // getBody() itself must not be null here.
        if (result.getBody().getImage_url() != null && !TextUtils.isEmpty(result.getBody().getImage_url())) {
            ImageLoader.loadBitmap(activity.activityContext, result.getBody().getImage_url(), new FlashImageTarget(this));
        } else {
            activity.mSkipText.setVisibility(View.GONE);
            activity.enterApp();
        }
    }

    @Override
    public void onError(int status, String error) {
        activity.enterApp();
    }
}
