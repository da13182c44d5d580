/*
 * Applies a match home response to ElectionHomeActivity's fields and views. The refresh spinner is
 * stopped first on both success and error, and then the work count and the room strip are set.
 * Only when the detail part is present are the title, timer and sized explain image set, along
 * with the video controller, which is made once per activity. The listener writes straight into
 * activity fields, so the activity's views and adapters must exist before a response arrives.
 */
package com.dalvotix.bufu.election.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalvotix.bufu.bean.http.results.ElectionDetailResult;
import com.dalvotix.bufu.bean.http.results.ElectionHomeResult;
import com.dalvotix.bufu.fight.controller.FightController;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Match home answer: fills the header (title, explain image sized to the screen width, the explain
 * video when there is one, the work count and the timer) and the room strip.
 */
final class HomeRequestListener extends OnRequestSimpleListener<ElectionHomeResult> {
    private final ElectionHomeActivity activity;

    HomeRequestListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(ElectionHomeResult result) {
        // Stopped before any null check so that an empty answer still ends the pull-to-refresh.
        activity.refreshLayout.setRefreshing(false);
        ElectionHomeResult.ElectionHomeInfo body = result.getBody();
        if (body == null) {
            return;
        }
        activity.matchNumText.setText(String.valueOf(body.getMedia_num()));
        // A missing group list leaves the rooms already shown in place.
        if (body.getGroup() != null) {
            activity.roomAdapter.setData(body.getGroup());
            activity.roomAdapter.notifyDataSetChanged();
        }
        ElectionDetailResult detail = body.getDetail();
        if (detail == null) {
            return;
        }
        // The name and content are kept on the activity so other code can read them later.
        activity.groupName = detail.getName();
        activity.groupContent = detail.getContent();
        activity.titleText.setText(detail.getName());
        activity.timerText.setText(detail.getEnd_time());
        // Zero or negative sizes fall back to 1 so the division below can never be by zero; when
        // both are missing, the image comes out square.
        int width = detail.getWidth() > 0 ? detail.getWidth() : 1;
        int height = detail.getHeight() > 0 ? detail.getHeight() : 1;
        // The explain image keeps the media's aspect ratio at full screen width.
        activity.headerLayoutParams = (android.widget.RelativeLayout.LayoutParams) activity.headerImageView.getLayoutParams();
        // This is integer math: a 1080 px screen and a 640x360 media give 1080 * 360 / 640 = 607
        // px.
        activity.headerLayoutParams.height = activity.screenWidth * height / width;
        activity.headerImageView.setLayoutParams(activity.headerLayoutParams);
        ImageLoader.getInstance().displayImage(detail.getImage_url(), activity.headerImageView, activity.imageOptions);
        // The controller is made only when none exists, so a refresh does not build a second
        // player over the same views.
        if (!TextUtils.isEmpty(detail.getMedia_url()) && activity.fightController == null) {
            activity.fightController = new FightController(activity, activity.videoView, activity.playButton,
                    activity.downloadProgress, activity.playSeekBar, detail.getMedia_url(), activity);
            activity.videoView.setVisibility(View.VISIBLE);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.playSeekBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int code, String msg) {
        activity.refreshLayout.setRefreshing(false);
        ToastHelper.showShort(msg);
    }
}
