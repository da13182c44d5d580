/*
 * Shows a one-time, step-by-step guide overlay over a parent view. The static show methods skip a
 * tips class already marked shown in SpUtil, build a GuideTips, and call showTips either now or
 * later through DelayedRunner. setup adds a full-size GuideLayout to the parent and leaves it
 * GONE. showTips stores the shown flag, makes a tap on the overlay call showStep, and shows the
 * first step. Each showStep pulls the next GuideTipsItem from the tips object until none is left;
 * a fade-out then removes the overlay, fires the dismiss callback and cancels the step timers.
 */
package com.dalvotix.bufu.component.guideTips;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.utils.PropertyCopier;
import com.dalvotix.bufu.widget.TimeCountDownView;

public class GuideTips {

    private ViewGroup parent;
    private GuideLayout layout;
    private View content;

    private Class<? extends GuideTipsBase> tipsClass;
    private GuideTipsBase tips;
    private DelayedRunner timer;

    /**
     * dismissed stops showStep once the guide ends, including taps and timers that arrive during
     * the fade-out. showStarted limits the fade-in to the first step.
     */
    private boolean dismissed = false;
    private boolean showStarted = false;

    public static void show(Activity context, Class<? extends GuideTipsBase> tipsClass) {
        show(context, tipsClass, (View) null, 0);
    }

    public static void show(Activity context, Class<? extends GuideTipsBase> tipsClass, long delay) {
        show(context, tipsClass, (View) null, delay);
    }

    public static void show(Activity context, Class<? extends GuideTipsBase> tipsClass, View content) {
        show(context, tipsClass, content, 0);
    }

    public static void show(Activity context, Class<? extends GuideTipsBase> tipsClass, View content, long delay) {
        show(context, (ViewGroup) context.getWindow().getDecorView(), tipsClass, content, delay);
    }

    public static void show(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass) {
        show(context, parent, tipsClass, (View) null, 0);
    }

    public static void show(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass, long delay) {
        show(context, parent, tipsClass, (View) null, delay);
    }

    public static void show(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass, View content) {
        show(context, parent, tipsClass, content, 0);
    }

    public static void show(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass, View content, long delay) {
        // Checked here before any object is built, and checked again in showTips, because the flag
        // may be set while a delayed show waits.
        if (isShown(tipsClass)) {
            return;
        }

        GuideTipsBase tips = PropertyCopier.createInstance(tipsClass, content);

        // When no tips object can be built from the class, nothing is shown.
        if (tips == null) {
            return;
        }

        GuideTips featuresTips = new GuideTips(context, parent, tipsClass, tips);
        // A delay of zero or less shows at once. Otherwise the overlay is already attached, but
        // GONE, while the task waits.
        if (delay <= 0) {
            featuresTips.showTips();
        } else {
            DelayedRunner.postTaskDelayed(GuideTipsShowTask.wrap(featuresTips), delay);
        }

    }

    /** 直播间余额不足时的充值引导 */
    public static void showRecharge(Context context, ViewGroup parent) {
        show(context, parent, com.dalvotix.bufu.component.guideTips.tips.RechargeTip.class);
    }

    public static void show(Activity context, Class<? extends GuideTipsBase> tipsClass,
                            GuideTipsBase tips) {
        show(context, tipsClass, tips, 0);
    }

    public static void show(Activity context, Class<? extends GuideTipsBase> tipsClass,
                            GuideTipsBase tips, long delay) {
        show(context, (ViewGroup) context.getWindow().getDecorView(), tipsClass, tips, delay);
    }

    public static void show(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass,
                            GuideTipsBase tips) {
        show(context, parent, tipsClass, tips, 0);
    }

    public static void show(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass,
                            GuideTipsBase tips, long delay) {
        if (isShown(tipsClass)) {
            return;
        }
        // Same flow as the class-only overloads, except the caller supplies the tips object, so
        // none is created here.
        GuideTips featuresTips = new GuideTips(context, parent, tipsClass, tips);
        if (delay <= 0) {
            featuresTips.showTips();
        } else {
            DelayedRunner.postTaskDelayed(GuideTipsScheduledShow.wrap(featuresTips), delay);
        }
    }

    public GuideTips(Activity context, Class<? extends GuideTipsBase> tipsClass, GuideTipsBase tips) {
        setup(context, (ViewGroup) context.getWindow().getDecorView(), tipsClass, tips);
    }

    public GuideTips(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass, GuideTipsBase tips) {
        setup(context, parent, tipsClass, tips);
    }

    private void setup(Context context, ViewGroup parent, Class<? extends GuideTipsBase> tipsClass,
                       GuideTipsBase tips) {

        this.tipsClass = tipsClass;
        this.tips = tips;

        // With no tips object, parent and layout stay null and showTips returns early.
        if (this.tips == null) {
            return;
        }

        this.parent = parent;

        // The inflated root must be a GuideLayout or the cast throws. It is added with
        // MATCH_PARENT so the mask covers the whole parent.
        layout = (GuideLayout) LayoutInflater.from(context).inflate(R.layout.widget_features_tips, null);
        parent.addView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // type 0: the content is an image resource
        if (this.tips.getType() == 0) {
            // Type 0 reuses this single ImageView for every step; other types inflate a new view
            // for each step in showStep.
            content = new ImageView(context);
            layout.addView(content);
            // Must follow addView, because RelativeLayout supplies the default
            // RelativeLayout.LayoutParams there, and applyLayoutParams casts and edits them.
            applyLayoutParams();
        }

        layout.setMaskColour(this.tips.getMaskColour());
        layout.setVisibility(View.GONE);
    }

    public void showTips() {
        // tipsClass is cleared below after the first run, so a second call on the same instance
        // returns here.
        if (hasShown() || tipsClass == null || tips == null) {
            return;
        }
        // The flag is written before any step appears, so a guide counts as seen even if it is
        // left halfway.
        SpUtil.putString(tipsClass.getName(), "true");
        tipsClass = null;

        // A tap anywhere on the overlay advances the guide by one step.
        layout.setOnClickListener(GuideTipsClickListener.wrap(this));

        showStep();
    }

    private boolean hasShown() {
        return isShown(tipsClass);
    }

    public static boolean isShown(Class<? extends GuideTipsBase> tipsClass) {
        if (tipsClass != null) {
            String str = SpUtil.getString(tipsClass.getName(), null);
            // Shown means the stored string equals "true". GuideTipsSequence subclasses are never
            // reported as shown, so they replay.
            return !TextUtils.isEmpty(str) && str.equals("true") && !GuideTipsSequence.class.isAssignableFrom(tipsClass);
        }
        return false;
    }

    private void applyLayoutParams() {
        // Alignment codes other than those handled below add no rule, so RelativeLayout keeps the
        // content at its top-left. Margins apply only to the edge-aligned cases.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();

        // vertical: 0 middle, 1 top, 2 bottom
        switch (tips.getVerticalAlign()) {
            case 0:
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                break;

            case 1:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params.topMargin = tips.getVerticalMargin();
                break;

            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.bottomMargin = tips.getVerticalMargin();
                break;
        }

        // Horizontal: 3 center, 4 left, 5 right
        switch (tips.getHorizontalAlign()) {
            case 3:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                break;

            case 4:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.leftMargin = tips.getHorizontalMargin();
                break;

            case 5:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.rightMargin = tips.getHorizontalMargin();
                break;
        }

        content.setLayoutParams(params);
    }

    final void showStep() {
        if (dismissed) {
            return;
        }

        GuideTipsItem item = tips.nextItem();
        // A null item or a resId of 0 ends the guide; a later click or timer then hits the
        // dismissed guard.
        if (item == null || item.getResId() == 0) {
            dismiss();
        } else {
            // Padding and target shape the mask hole; a null target draws the full mask with no
            // hole.
            layout.setPadding(item.getPadding());
            layout.setTarget(item.getTarget());
            if (tips.getType() == 0) {
                ((ImageView) content).setImageResource(item.getResId());
            } else {
                // Inflated with no root, so addView gives it default params, which
                // applyLayoutParams then sets up for alignment.
                content = LayoutInflater.from(layout.getContext()).inflate(item.getResId(), null);
                layout.removeAllViews();
                layout.addView(content);
                applyLayoutParams();
            }

            // A time of zero or less waits for a tap; a tap can also advance a timed step early.
            if (item.getTime() > 0) {
                scheduleStep(item.getTime());
            }

            // Only the first step fades in; later steps change content on an overlay that is
            // already visible.
            animateIn();
        }
    }

    private void dismiss() {
        // Set before the 350 ms fade-out starts, so steps asked for during it do nothing.
        dismissed = true;
        animateOut();
    }

    private void animateIn() {
        if (showStarted) {
            return;
        }
        showStarted = true;

        AnimatorSet animatorSet = TimeCountDownView.createShowAnimator(layout);
        animatorSet.setDuration(350);
        animatorSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The layout has been GONE since setup, so it becomes VISIBLE only as the
                // animation starts.
                layout.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }

    private void animateOut() {
        AnimatorSet animatorSet = TimeCountDownView.createHideAnimator(layout);
        animatorSet.setDuration(350);
        animatorSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleanup waits for the fade to end: the overlay leaves the parent, the callback
                // fires at most once, and pending step timers are cancelled.
                parent.removeView(layout);

                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                dismissCallback = null;

                if (timer != null) {
                    timer.cancelAll();
                }
                timer = null;
            }
        });
        animatorSet.start();
    }

    private void scheduleStep(long time) {
        // One DelayedRunner is created lazily and shared by every timed step, so animateOut can
        // cancel all of them.
        if (timer == null) {
            timer = DelayedRunner.newInstance();
        }
        timer.postDelayed(GuideTipsStepTask.wrap(this), time);
    }

    private DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback callback) {
        // Must be set before the fade-out ends for it to be called.
        this.dismissCallback = callback;
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
