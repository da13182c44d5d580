/*
 * Shows a popup with a light icon and a camera icon that fan out on opening and fold back before
 * the window closes, reporting icon taps to a PanelListener. Opening and closing are animator sets
 * sharing the state, animatorSet and pendingHide fields, so a close requested while opening waits
 * for the opening to finish. dismiss is routed through the closing animation, and only that
 * animation's end listener calls the real PopupWindow dismissal via hideWindow. The light icon's
 * image follows roomInfo's light flag, and taps on each icon are rate-limited separately.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.PanelListener;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.tools.DensityUtils;

public class LiveOperatePopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView lightImage;
    private ImageView cameraImage;
    /**
     * 0 while collapsed or collapsing, 1 once expand has started; expand and collapse each do
     * nothing when already in their target state.
     */
    private int state = 0;
    /**
     * Set when a collapse is requested while an animation runs; the running expand's end listener
     * then calls collapse again.
     */
    private boolean pendingHide;
    /**
     * Non-null only while an expand or collapse animation runs; both end listeners clear it, and
     * collapse checks it to spot a running animation.
     */
    private AnimatorSet animatorSet;
    private LiveRoomInfoBean roomInfo;
    private PanelListener operateListener;
    /**
     * Times of the last accepted tap per icon; starting at 0 means the first tap on each always
     * passes its interval check.
     */
    private long lastLightClick;
    private long lastCameraClick;

    public LiveOperatePopup(Context context, LiveRoomInfoBean roomInfo, PanelListener operateListener) {
        // The popup spans the full width and wraps its content height.
        super(LayoutInflater.from(context).inflate(R.layout.widget_live_operate_item, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.roomInfo = roomInfo;
        this.operateListener = operateListener;
        bindViews();
        initViews();
        bindClicks();
    }

    private void bindViews() {
        lightImage = (ImageView) getContentView().findViewById(R.id.light_img);
        cameraImage = (ImageView) getContentView().findViewById(R.id.camera_img);
    }

    private void initViews() {
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // Both icons start fully transparent, so they only appear as the expand animation fades
        // them in.
        lightImage.setAlpha(0f);
        cameraImage.setAlpha(0f);
        updateLightImage();
        // The opening animation starts here, during construction, before the popup is shown.
        expand();
    }

    private void bindClicks() {
        lightImage.setOnClickListener(this);
        cameraImage.setOnClickListener(this);
        getContentView().setOnClickListener(PopupClickListener.create(this));
    }

    private void expand() {
        if (state != 1) {
            state = 1;
            // The light icon slides from its laid-out spot to (35, 5) dp, while the camera icon
            // starts from that same point and moves on to (75, 40) dp.
            int lightEndX = DensityUtils.dip2px(getContext(), 35);
            int lightEndY = DensityUtils.dip2px(getContext(), 5);
            int cameraEndX = DensityUtils.dip2px(getContext(), 75);
            int cameraEndY = DensityUtils.dip2px(getContext(), 40);
            ObjectAnimator LL = ObjectAnimator.ofFloat(lightImage, "translationX", 0, lightEndX).setDuration(350);
            ObjectAnimator LT = ObjectAnimator.ofFloat(lightImage, "translationY", 0, lightEndY).setDuration(350);
            ObjectAnimator RA = ObjectAnimator.ofFloat(lightImage, "alpha", 0f, 1f).setDuration(350);
            ObjectAnimator CL = ObjectAnimator.ofFloat(cameraImage, "translationX", lightEndX, cameraEndX).setDuration(350);
            ObjectAnimator CT = ObjectAnimator.ofFloat(cameraImage, "translationY", lightEndY, cameraEndY).setDuration(350);
            ObjectAnimator CA = ObjectAnimator.ofFloat(cameraImage, "alpha", 0f, 1f).setDuration(350);
            // The camera animations wait 175 ms, so the camera trails the light icon and the whole
            // expand takes 175 + 350 = 525 ms.
            CL.setStartDelay(175);
            CT.setStartDelay(175);
            CA.setStartDelay(175);
            LL.setInterpolator(new DecelerateInterpolator());
            LT.setInterpolator(new DecelerateInterpolator());
            RA.setInterpolator(new DecelerateInterpolator());
            CL.setInterpolator(new DecelerateInterpolator());
            CT.setInterpolator(new DecelerateInterpolator());
            CA.setInterpolator(new DecelerateInterpolator());
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(LL, LT, RA, CL, CT, CA);
            animatorSet.addListener(new AnimationListeners.AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the set first lets the deferred collapse below see no running
                    // animation and actually start.
                    animatorSet = null;
                    if (pendingHide) {
                        collapse();
                    }
                }
            });
            animatorSet.start();
        }
    }

    private void collapse() {
        if (state != 0) {
            // A running animation defers the collapse, because the running expand calls collapse
            // from its end listener. If a collapse is already running, state is already 0 and the
            // check above has returned.
            if (animatorSet != null) {
                pendingHide = true;
            } else {
                // state drops to 0 at the start, so repeated dismiss calls during the collapse are
                // ignored.
                state = 0;
                animatorSet = new AnimatorSet();
                int lightStartX = DensityUtils.dip2px(getContext(), 35);
                int lightStartY = DensityUtils.dip2px(getContext(), 5);
                int cameraStartX = DensityUtils.dip2px(getContext(), 75);
                int cameraStartY = DensityUtils.dip2px(getContext(), 40);
                ObjectAnimator LL = ObjectAnimator.ofFloat(lightImage, "translationX", lightStartX, 0).setDuration(350);
                ObjectAnimator LT = ObjectAnimator.ofFloat(lightImage, "translationY", lightStartY, 0).setDuration(350);
                ObjectAnimator RA = ObjectAnimator.ofFloat(lightImage, "alpha", 1f, 0f).setDuration(350);
                // The delays are reversed: the camera returns to the light icon's expanded point
                // at once, and the light icon follows 175 ms later, again 525 ms in total.
                ObjectAnimator CL = ObjectAnimator.ofFloat(cameraImage, "translationX", cameraStartX, lightStartX).setDuration(350);
                ObjectAnimator CT = ObjectAnimator.ofFloat(cameraImage, "translationY", cameraStartY, lightStartY).setDuration(350);
                ObjectAnimator CA = ObjectAnimator.ofFloat(cameraImage, "alpha", 1f, 0f).setDuration(350);
                LL.setStartDelay(175);
                LT.setStartDelay(175);
                RA.setStartDelay(175);
                LL.setInterpolator(new AccelerateInterpolator());
                LT.setInterpolator(new AccelerateInterpolator());
                RA.setInterpolator(new AccelerateInterpolator());
                CL.setInterpolator(new AccelerateInterpolator());
                CT.setInterpolator(new AccelerateInterpolator());
                CA.setInterpolator(new AccelerateInterpolator());
                animatorSet.playTogether(CL, CT, CA, LL, LT, RA);
                animatorSet.addListener(new AnimationListeners.AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animatorSet = null;
                        // The window closes only here, after the collapse animation finishes.
                        hideWindow();
                    }
                });
                animatorSet.start();
            }
        }
    }

    public void updateLightImage() {
        if (!roomInfo.isLightOn()) {
            lightImage.setImageResource(R.drawable.live_light_closed);
        } else {
            lightImage.setImageResource(R.drawable.live_light_open);
        }
    }

    @Override
    public void dismiss() {
        collapse();
    }

    private void hideWindow() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (operateListener != null) {
            switch (v.getId()) {
                case R.id.light_img:
                    // Light taps less than 600 ms apart and camera taps less than 1200 ms apart
                    // are dropped. For example, a second light tap 400 ms after the first is
                    // ignored, though the popup still starts closing.
                    if (System.currentTimeMillis() - lastLightClick >= 600) {
                        operateListener.onFlashClick();
                        lastLightClick = System.currentTimeMillis();
                    }
                    break;
                case R.id.camera_img:
                    if (System.currentTimeMillis() - lastCameraClick >= 1200) {
                        operateListener.onSwitchCameraClick();
                        lastCameraClick = System.currentTimeMillis();
                    }
                    break;
            }
            // Any icon tap closes the popup, accepted or not, but only when a listener is set;
            // with a null listener, taps do nothing.
            dismiss();
        }
    }
}
