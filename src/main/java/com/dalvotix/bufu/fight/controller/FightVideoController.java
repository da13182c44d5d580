package com.dalvotix.bufu.fight.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.fight.activity.FightUploadActivity;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * Head of the fight list: the fight's video and the entry to the user's own work. Type 0 asks the
 * user to upload a work, type 1 (a work has been published) lets them change it; both open
 * FightUploadActivity for the fight.
 */
public class FightVideoController extends LinearLayout {
    private final TextureVideoView videoView;
    private final TextView uploadView;
    private final VideoPlay videoPlay;
    private Activity activity;
    private int type;

    public FightVideoController(Context context) {
        super(context);
        setOrientation(VERTICAL);
        videoView = new TextureVideoView(context);
        videoView.setSquare();
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        uploadView = new TextView(context);
        uploadView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 12);
        uploadView.setPadding(padding, padding, padding, padding);
        addView(uploadView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        videoPlay = new VideoPlay(videoView);
        setType(0);
        uploadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openUpload();
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setType(int type) {
        this.type = type;
        uploadView.setText(type == 1 ? "更换参赛作品" : "上传参赛作品");
    }

    /** A work of the user was published for this fight. */
    public void onVideoPublished() {
        setType(1);
    }

    public VideoPlay getVideoPlay() {
        return videoPlay;
    }

    public void pause() {
        if (videoPlay.isPlaying()) {
            videoView.pause();
        }
    }

    public void release() {
        videoPlay.stopPlay();
    }

    private void openUpload() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FightUploadActivity.class);
        if (activity instanceof com.dalvotix.bufu.fight.activity.FightActivity) {
            intent.putExtra("fightId", ((com.dalvotix.bufu.fight.activity.FightActivity) activity).gameId);
            intent.putExtra("fightName", ((com.dalvotix.bufu.fight.activity.FightActivity) activity).defaultTitle);
        }
        activity.startActivity(intent);
    }

    /**
     * The head's player as the list screen sees it: whether it plays, and stopping it.
     */
    public static class VideoPlay {
        private final TextureVideoView videoView;

        VideoPlay(TextureVideoView videoView) {
            this.videoView = videoView;
        }

        public boolean isPlaying() {
            return videoView.isPlaying();
        }

        public void stopPlay() {
            videoView.stopPlayback();
        }
    }
}
