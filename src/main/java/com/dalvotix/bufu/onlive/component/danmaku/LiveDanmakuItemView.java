/*
 * A single danmaku entry with an avatar header, nickname and message text that slides once from
 * right to left across its parent. showDanmaku fills the views and sets the start offset, then
 * waits for the first layout so the width is known. It then runs a six-second linear
 * ValueAnimator, and ScrollAnimatorUpdater applies each frame as translationX and forwards it to
 * the update listener. When the animation ends or is cancelled, the complete listener is told once
 * and both listeners are dropped.
 */
package com.dalvotix.bufu.onlive.component.danmaku;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveDanmakuBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.widget.HeaderView;

/**
 * 直播弹幕View
 */
public class LiveDanmakuItemView extends RelativeLayout {

    @BindView(R.id.danmaku_header)
    HeaderView mHeaderView;

    @BindView(R.id.danmaku_name)
    TextView mNameView;

    @BindView(R.id.danmaku_content)
    TextView mContentView;

    /**
     * Non-null only while a scroll runs. It stops startScrolling from starting twice and makes
     * cancelScrolling a no-op when idle.
     */
    private ValueAnimator animator;
    /**
     * Package-private so ScrollAnimatorUpdater can read it on every frame. Clearing it stops the
     * update callbacks but not the scroll itself.
     */
    OnScrollUpdateListener scrollUpdateListener;
    private OnScrollCompleteListener scrollCompleteListener;

    /**
     * Both are read by HeaderClickListener when the header is tapped.
     */
    LiveRoomInfoBean roomInfo;
    LiveDanmakuBean danmaku;

    public LiveDanmakuItemView(Context context) {
        this(context, null);
    }

    public LiveDanmakuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDanmakuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_live_danmaku_item, this);
        // Kept invisible until scrolling starts, so the item is not seen before it is measured and
        // placed at its start offset.
        setVisibility(INVISIBLE);
        bindViews();
    }

    private void bindViews() {
        ButterKnife.bind(this);
        mHeaderView.setOnClickListener(HeaderClickListener.create(this));
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void showDanmaku(LiveDanmakuBean danmaku, int offset) {
        this.danmaku = danmaku;
        // User info is dereferenced here without a check, so every danmaku passed in must carry
        // user info.
        mHeaderView.setHeadImg(danmaku.getUserInfo().getAvatars());
        mNameView.setText(danmaku.getUserInfo().getNickName());
        mContentView.setText(danmaku.getData());
        setTranslationX(offset);
        // The width is still unmeasured at this point. This one-shot listener starts the scroll
        // after layout and then unregisters itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startScrolling();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void startScrolling() {
        if (animator == null) {
            setVisibility(VISIBLE);
            animator = new ValueAnimator();
            animator.setDuration(6000);
            // Runs from the start offset to minus the item's width, ending just off the left edge.
            // With a 1080px parent and a 300px item, it covers 1380px in 6000 ms.
            animator.setObjectValues(getTranslationX(), (float) -getMeasuredWidth());
            animator.setInterpolator(new LinearInterpolator());
            animator.setEvaluator(new TypeEvaluator() {
                @Override
                public Object evaluate(float fraction, Object startValue, Object endValue) {
                    return interpolate(fraction, (Float) startValue, (Float) endValue);
                }

                public Float interpolate(float fraction, Float startValue, Float endValue) {
                    // Linear blend between start and end. At fraction 0.5 from 1080 to -300, it
                    // gives 1080 - 1380 * 0.5 = 390.
                    return startValue - (startValue - endValue) * fraction;
                }
            });
            animator.addUpdateListener(ScrollAnimatorUpdater.create(this));
            animator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // ValueAnimator also calls onAnimationEnd after cancel, so this path covers
                    // both finishing and cancelScrolling. Resetting the field lets a later
                    // showDanmaku scroll again.
                    animator = null;
                    if (scrollCompleteListener != null) {
                        scrollCompleteListener.onScrollComplete(LiveDanmakuItemView.this);
                    }

                    // Dropped after the callback so the item keeps no reference to its row's
                    // listeners.
                    scrollUpdateListener = null;
                    scrollCompleteListener = null;
                }
            });
            animator.start();
        }
    }

    public void cancelScrolling() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setOnScrollUpdateListener(OnScrollUpdateListener listener) {
        scrollUpdateListener = listener;
    }

    public void clearScrollUpdateListener() {
        scrollUpdateListener = null;
    }

    public void setOnScrollCompleteListener(OnScrollCompleteListener listener) {
        scrollCompleteListener = listener;
    }

    public interface OnScrollUpdateListener {
        void onScrollUpdate(LiveDanmakuItemView view, float value);
    }

    public interface OnScrollCompleteListener {
        void onScrollComplete(View view);
    }
}
