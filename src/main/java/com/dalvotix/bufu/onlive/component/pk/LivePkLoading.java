/*
 * Overlay for a two-sided PK screen that shows both players' covers, a loading animation, leave
 * markers and a waiting panel with the PK details. The caller provides room data through
 * setRoomInfo() and then moves the view through its states with the show and hide methods.
 * showPkInfo() and showWaiting() read that stored room data, and showWaiting() picks between a
 * join button and a plain text hint from the room type. A click on the join button goes to the
 * listener as onRetry().
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.RetryCallback;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.ImageLoader;

public class LivePkLoading extends FrameLayout {

    @BindView(R.id.leftLay)
    View mLeftLayout;
    @BindView(R.id.rightLay)
    View mRightLayout;
    @BindView(R.id.left_image)
    ImageView mLeftImgView;
    @BindView(R.id.right_image)
    ImageView mRightImgView;
    @BindView(R.id.leftLeaveLay)
    View mLeftLeaveView;
    @BindView(R.id.rightLeaveLay)
    View mRightLeaveView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.text)
    TextView mTextView;
    @BindView(R.id.anim)
    ImageView mAnimView;
    @BindView(R.id.mask)
    View mMaskView;
    @BindView(R.id.wait)
    View mWaitView;
    @BindView(R.id.wait_title)
    TextView mWaitTitleView;
    @BindView(R.id.wait_time)
    TextView mWaitTimeView;
    @BindView(R.id.wait_ratio)
    TextView mWaitRatioView;
    @BindView(R.id.wait_join)
    View mWaitJoinView;
    @BindView(R.id.wait_text)
    View mWaitTextView;

    private AnimationDrawable loadingAnimation;
    private LiveRoomInfoBean roomInfo;

    public LivePkLoading(Context context) {
        this(context, null);
    }

    public LivePkLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePkLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout directly into this FrameLayout, so the bound child views are
        // descendants of this view.
        inflate(context, R.layout.widget_live_pk_loading, this);
        bindViews();
    }

    private void bindViews() {
        // Fills every @BindView field, which must happen before any show or hide method touches
        // them.
        ButterKnife.bind(this);
        mWaitJoinView.setOnClickListener(v -> {
            if (joinPkListener != null) {
                joinPkListener.onRetry();
            }
        });
    }

    /**
     * Must be called before showPkInfo() or showWaiting(), which read roomInfo without a null
     * check.
     */
    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
        loadCovers(roomInfo.getUserBean().getCover(), roomInfo.getPkUserBean().getCover());
    }

    public void showPkInfo() {
        mWaitTitleView.setText("PK主题：" + roomInfo.getPkContent());
        // PK time is in milliseconds and integer division drops the remainder: 600000 shows 10
        // minutes, 90000 shows 1.
        mWaitTimeView.setText("PK时间：" + roomInfo.getPkTime() / 1000 / 60 + "分钟");
        if (roomInfo.getRatioCoin() > 0) {
            mWaitRatioView.setVisibility(VISIBLE);
            mWaitRatioView.setText("胜方获对方本场不服票百分比：" + roomInfo.getRatioCoin() + "%");
        } else {
            mWaitRatioView.setVisibility(GONE);
        }
        loadCovers(roomInfo.getUserBean().getCover(), roomInfo.getPkUserBean().getCover());
    }

    public void loadCovers(String leftCover, String rightCover) {
        // Clears the old covers first so a previous room's images do not show while the new ones
        // load.
        mLeftImgView.setImageResource(0);
        mRightImgView.setImageResource(0);
        ImageLoader.loadImageSourceOnly(getContext(), leftCover, mLeftImgView);
        ImageLoader.loadImageSourceOnly(getContext(), rightCover, mRightImgView);
    }

    public void showLoading() {
        // A clickable FrameLayout consumes touches, so views underneath cannot be tapped while
        // loading is shown; showWaiting turns this off again.
        setClickable(true);

        mLoadingView.setVisibility(VISIBLE);
        mAnimView.setVisibility(VISIBLE);
        mTextView.setText("请稍后...");
        mAnimView.setImageResource(R.drawable.live_load_anim);
        // The cast assumes the drawable resource is a frame-by-frame animation list; the reference
        // is kept so showWaiting can stop it.
        loadingAnimation = (AnimationDrawable) mAnimView.getDrawable();
        loadingAnimation.start();
    }

    public void showWaiting() {
        setClickable(false);

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        mLoadingView.setVisibility(GONE);
        mLeftLayout.setVisibility(INVISIBLE);
        mAnimView.setVisibility(INVISIBLE);

        // When the opponent is online only their side is hidden; otherwise the waiting panel and
        // dimming mask are shown.
        if (roomInfo.isDefierOnline()) {
            mRightLayout.setVisibility(INVISIBLE);
        } else {
            mWaitView.setVisibility(VISIBLE);
            // Room type 1 offers the join button; every other type shows the text hint instead.
            if (roomInfo.getType() == 1) {
                mWaitJoinView.setVisibility(VISIBLE);
                mWaitTextView.setVisibility(GONE);
            } else {
                mWaitJoinView.setVisibility(GONE);
                mWaitTextView.setVisibility(VISIBLE);
            }
            AnimUtils.fadeIn(mMaskView);
        }
    }

    public void resetLayouts() {
        AnimUtils.fadeIn(mLeftLayout);
        AnimUtils.fadeIn(mRightLayout);
        mWaitView.setVisibility(INVISIBLE);
    }

    public void hideWaiting() {
        // Only fades the mask out while the wait panel is not already GONE; resetLayouts leaves it
        // INVISIBLE, so a later call here still fades the mask.
        if (mWaitView.getVisibility() != GONE) {
            mWaitView.setVisibility(GONE);
            AnimUtils.fadeOut(mMaskView);
        }
    }

    public void hideRightLayout(){
        if (mRightLayout.getVisibility() != INVISIBLE) {
            mRightLayout.setVisibility(INVISIBLE);
        }
    }

    public void showLeftLeave() {
        mLeftLeaveView.setVisibility(VISIBLE);
    }

    public void hideLeftLeave() {
        mLeftLeaveView.setVisibility(INVISIBLE);
    }

    public void showRightLeave() {
        mRightLeaveView.setVisibility(VISIBLE);
    }

    public void hideRightLeave() {
        mRightLeaveView.setVisibility(INVISIBLE);
        // The opponent returning also closes the waiting panel.
        hideWaiting();
    }

    public void showLoadingText(String text) {
        mLoadingView.setVisibility(VISIBLE);
        mAnimView.setVisibility(INVISIBLE);
        mTextView.setText(text);
    }

    /**
     * Receives join-button clicks from bindViews(); stays null until set, and clicks are then
     * ignored.
     */
    RetryCallback joinPkListener;
    public void setOnJoinPkListener(RetryCallback joinPkListener) {
        this.joinPkListener = joinPkListener;
    }


}
