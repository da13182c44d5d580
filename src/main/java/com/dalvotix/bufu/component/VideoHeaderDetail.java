/*
 * A detail-page video header made of an image for the video, a progress bar and a
 * DetailHeaderBottom row for likes and counts. setData passes the media to the bottom row, sets
 * the progress maximum and picks the image size from the media's aspect ratio. Taps on the image
 * go to an optional OnVideoClickListener, and touch callbacks send a like through the bottom row.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ClickHelper;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.DefaultImageView;

public class VideoHeaderDetail extends RelativeLayout implements View.OnClickListener, ClickHelper.OnTouchCallback {
    private Context mContext;

    @BindView(R.id.bottom)
    DetailHeaderBottom mHeaderBottom;
    @BindView(R.id.center)
    DefaultImageView mVideoLayout;
    @BindView(R.id.progress)
    ProgressBar mProgressView;

    private OnVideoClickListener mVideoClickListener;

    public interface OnVideoClickListener {
        void onVideoClick();
    }

    public VideoHeaderDetail(Context context) {
        this(context, null);
    }

    public VideoHeaderDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The inflated layout must contain bottom, center and progress, because binding throws on
        // any missing view.
        inflate(context, R.layout.component_video_header_other, this);
        initButterKnife();
        initListeners();
    }

    private void initButterKnife() {
        ButterKnife.bind(this);
    }

    private void initListeners() {
        // The same image gets this click listener and this touch callback; both switch on the view
        // id, so only R.id.center does anything.
        ClickHelper.with(mVideoLayout).setOnClickListener(this)
                .setOnTouchCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.center:
                if (mVideoClickListener != null) {
                    mVideoClickListener.onVideoClick();
                }
                break;
        }
    }


    @Override
    public void onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.center:
                handleLike();
                break;
        }
    }

    /**
     * When canSupport() is true this only shows a toast and sends nothing; otherwise the bottom
     * row's support() runs.
     */
    public void handleLike() {
        if (mHeaderBottom.canSupport()) {
            ToastUtils.show("你已经点过赞了！");
        } else {
            mHeaderBottom.support();
        }
    }

    public void setData(MediaInfoBean mediaInfo) {
        mHeaderBottom.setData(mediaInfo);
        // The duration is multiplied by 1000 for the bar maximum, so setProgress values must use
        // the same scale: 15 becomes 15000.
        setMax(mediaInfo.getMedia_duration() * 1000);
        // The left side is the image height when scaled to screen width, in integer arithmetic;
        // width 0 throws. On a 1080x1920 screen, 720x960 gives 1440 < 1920, so the image fills the
        // screen and loads here; 720x1280 gives 1920, keeps the media size and loads no image.
        if ((mediaInfo.getHeight() * DensityUtils.getScreenWidth()) / mediaInfo.getWidth()
                < DensityUtils.getScreenHeight()) {
            mVideoLayout.setImageSize(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(), false);
            ImageLoader.loadImageWithTransform(mContext, mediaInfo.getImages_url(), mVideoLayout, 13);
        } else {
            mVideoLayout.setImageSize(mediaInfo.getWidth(), mediaInfo.getHeight(), false);
        }
    }

    public void setMax(int max) {
        mProgressView.setMax(max);
    }

    public void setProgress(int progress) {
        mProgressView.setProgress(progress);
    }

    public void setProgressVisibility(boolean visible) {
        if (visible) {
            mProgressView.setVisibility(VISIBLE);
        } else {
            mProgressView.setVisibility(GONE);
        }
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        mVideoClickListener = onVideoClickListener;
    }

    public DetailHeaderBottom getHeaderBottom() {
        return mHeaderBottom;
    }

}
