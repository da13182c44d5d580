/*
 * A vertical LinearLayout header that inflates its layout, binds a video player view and a back
 * button, and creates one VideoController2 in its constructor. setDataMedia releases any current
 * playback, gives the controller the bean's size and cover, loads the media URL and starts looped
 * playback with that controller. The other public methods forward to the player or the controller.
 * Because controller is only assigned in the constructor, setOnDoubleClick, getIsFull and
 * setDataMedia depend on construction having finished.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaInfoBean;
import com.dalvotix.bufu.video.NiceVideoPlayer;
import com.dalvotix.bufu.video.VideoController2;

/**
 * 视频播放header
 */

public class VideoSpecialHead extends LinearLayout {
    /**
     * Created once per view and reused by every setDataMedia call, so listeners set on it persist
     * across media changes.
     */
    private VideoController2 controller;
    @BindView(R.id.videoPlay)
    NiceVideoPlayer mVideoPlay;
    @BindView(R.id.back)
    ImageView mBack;

    public VideoSpecialHead(Context context) {
        this(context, null);
    }

    public VideoSpecialHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.video_special_head, this);
        setOrientation(VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.common_theme));
        // Must follow inflate so the ids bound here exist among this view's children.
        bindViews();
        initController();
    }


    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void initController() {
        controller = new VideoController2(getContext());
    }

    /**
     * 初始化数据
     *
     * @param bean 视频数据
     */
    public void setDataMedia(RecommendMediaInfoBean bean) {
        // Stops and releases the previous media before setUp, so switching items starts from a
        // released player.
        mVideoPlay.pause();
        mVideoPlay.release();

        controller.setVideoSize(bean.getWidth(), bean.getHeight());
        controller.setCoverUrl(bean.getCover_url());
        // Passes null as the second setUp argument; only the media URL is supplied.
        mVideoPlay.setUp(bean.getMedia_url(), null);

        mVideoPlay.setLooping(true);
        // The controller is attached after setUp and before start, with its size and cover already
        // set above.
        mVideoPlay.setController(controller);
        mVideoPlay.start();

    }

    /**
     * 停止播放
     */
    public void pause() {
        mVideoPlay.pause();
    }

    public void start(){
        mVideoPlay.start();
    }


    public void release(){
        // Only release checks for a null player; pause and start call it directly.
        if (mVideoPlay != null) {
            mVideoPlay.release();
        }
    }

    public ImageView getBack() {
        return mBack;
    }

    public void setOnDoubleClick(VideoController2.OnDoubleClickListener listener) {
        controller.setOnDoubleClickListener(listener);
    }

    public VideoController2 getController() {
        return controller;
    }

    /**
     * True only when the controller reports play mode 11.
     */
    public boolean getIsFull(){
        // 11 为全屏播放模式
        return controller.getPlayMode() == 11;
    }

}
