package com.dalvotix.bufu.event.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.bean.http.results.ActivityResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.ExplainVideoPlayer;
import com.dalvotix.bufu.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Answer to EventActivity's activity info request: fills the title and the explanation area
 * (image, text and, when the activity has a video, the player), hands the explanation page URL to
 * the explanation tab, unlocks the tabs and opens the video list.
 */
final class EventInfoResponseListener extends OnRequestSimpleListener<ActivityResult> {
    private final EventActivity activity;

    EventInfoResponseListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(ActivityResult result) {
        ActivityResult.Body body = result.getBody();
        if (body == null) {
            return;
        }
        activity.eventTitle.setText(body.getTitle());
        activity.explainText.setText(body.getContent());

        // Missing sizes count as 1 by 1, so the explanation area is square.
        int width = body.getWidth() > 0 ? body.getWidth() : 1;
        int height = body.getHeight() > 0 ? body.getHeight() : 1;
        if (!TextUtils.isEmpty(body.getMedia_url())) {
            activity.explainPlayer = new ExplainVideoPlayer(activity, activity.explainImage, activity.videoView,
                    activity.playButton, activity.downloadProgress, activity.playProgress, body.getMedia_url(), width, height);
            activity.videoView.setVisibility(View.VISIBLE);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.playProgress.setVisibility(View.VISIBLE);
        } else {
            activity.videoView.setVisibility(View.GONE);
            activity.playButton.setVisibility(View.GONE);
            activity.downloadProgress.setVisibility(View.GONE);
            activity.playProgress.setVisibility(View.GONE);
        }
        activity.videoLayoutParams = (RelativeLayout.LayoutParams) activity.explainImage.getLayoutParams();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        activity.videoLayoutParams.height = screenWidth * height / width;
        activity.explainImage.setLayoutParams(activity.videoLayoutParams);
        ImageLoader.getInstance().displayImage(body.getImage(), activity.explainImage, activity.imageOptions);

        activity.setExplainUrl(body.getH5_url());
        activity.rankTab.setClickable(true);
        activity.explainTab.setClickable(true);
        activity.switchFragment(activity.videoFragment);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        // The video list still opens, so the screen is not left empty.
        activity.switchFragment(activity.videoFragment);
    }
}
