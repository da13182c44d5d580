/*
 * Builds a full-screen dialog that lets the user choose between going live and recording a video.
 * The builder collects an optional background bitmap, media data and a dismiss listener. create()
 * then inflates the layout, wires click handling and starts a two-stage entry animation: the
 * content fades in, and only when that fade ends do the live and record buttons spring out while
 * the close button spins. Any click, whether on a button or on the background, dismisses the
 * dialog, and dismissal recycles the background bitmap.
 */
package com.dalvotix.bufu.shooting.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.onlive.activity.LaunchLiveActivity;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.RequestSender;

public class SelectPatternDialog extends Dialog
{

    public SelectPatternDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public SelectPatternDialog(Context context)
    {
        super(context);
    }

    /**
     * Holds all state for one dialog; call create() before getDialog(), which returns null until
     * then.
     */
    public static class SelectPatternBuilder implements View.OnClickListener
    {
        private Context context;
        private View contentView;
        SelectPatternDialog dialog;
        private ImageView backButton;
        Bitmap backgroundBitmap;
        private MediaIntentDataBean mediaData;
        OnDismissListener dismissListener;
        /**
         * Millisecond timings derived in declaration order, which Java field initializers follow:
         * fadeDuration = 400*3/4 = 300, buttonDelay = 400/2 = 200, rotateDuration = 300+200 = 500,
         * the moment the delayed record button finishes.
         */
        private long animDuration = 400;
        private long fadeDuration = animDuration * (3) / 4;
        private long buttonDelay = animDuration / 2;
        private long rotateDuration = fadeDuration + buttonDelay;

        private View liveButton, recordButton, closeButton;

        public SelectPatternBuilder(Context context)
        {
            this.context = context;
        }

        public SelectPatternBuilder setMediaData(MediaIntentDataBean mediaData)
        {
            this.mediaData = mediaData;
            return this;
        }


        /**
         * The bitmap is read when create() runs, so set it first; the same field is recycled on
         * dismiss, so the caller should stop drawing it after that.
         */
        public SelectPatternBuilder setBackgroundBitmap(Bitmap background)
        {
            this.backgroundBitmap = background;
            return this;
        }

        public SelectPatternDialog create()
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new SelectPatternDialog(context, R.style.NotAnimDialog);
            contentView = inflater.inflate(R.layout.widget_select_pattern_dialog, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.getWindow().setWindowAnimations(R.style.FadeHideWindowAnim); // 应用退出动画

            backButton = (ImageView) contentView.findViewById(R.id.back);
            liveButton = contentView.findViewById(R.id.live);
            recordButton = contentView.findViewById(R.id.record);
            closeButton = contentView.findViewById(R.id.close);

            // Both mode buttons start GONE and become visible only in their own animators' start
            // callbacks in startButtonAnimation, so neither shows before the fade-in completes.
            liveButton.setVisibility(View.GONE);
            recordButton.setVisibility(View.GONE);
            liveButton.setOnClickListener(this);
            recordButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            // A recycled bitmap cannot be drawn, so a missing or recycled background leaves the
            // back image as the layout defines it.
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
            {
                backButton.setImageBitmap(backgroundBitmap);
            }

            startEntryAnimation();

            // Sent on every create(), before and independent of which option the user picks.
            RequestSender.requestSelectPattern();

            // The buttons handle their own clicks in onClick, so this listener only sees taps on
            // the rest of the content, which close the dialog without a choice.
            contentView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(contentView);
            // The caller's listener receives the dialog itself and runs before the background
            // bitmap is recycled, so it can still use that bitmap while being notified.
            dialog.setOnDismissListener(new OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface d)
                {
                    if (dismissListener != null)
                    {
                        dismissListener.onDismiss(dialog);
                    }
                    ImageUtils.recycleBitmap(backgroundBitmap);
                }
            });

            return dialog;
        }

        /**
         * The fade takes 350 ms and the close button turns twice over 500 + 350 = 850 ms. The
         * buttons start at 350 and the record button ends at 350 + 200 + 300 = 850, so the spin
         * and the last button stop together.
         */
        private void startEntryAnimation()
        {
            final long immersiveTime = 350;
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(contentView, "alpha", 0.0f, 1.0f);
            alphaAnim.setDuration(immersiveTime);
            alphaAnim.addListener(new AnimUtils.AnimatorListenerAdapter2()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    startButtonAnimation();
                }
            });
            alphaAnim.start();

            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(closeButton, "rotation", 0.0F, 360.0F * 2);
            rotateAnim.setDuration(rotateDuration + immersiveTime);
            rotateAnim.start();
        }

        /**
         * Live moves up 120 dp and left 80 dp, record moves up 120 dp and right 80 dp, and each
         * fades in with a bounce. Live runs 400 ms from the start of the set; record waits 200 ms,
         * then runs 300 ms.
         */
        private void startButtonAnimation()
        {
            AnimatorSet animatorSet = new AnimatorSet();

            float moveY = DensityUtils.dip2px(context, 120.0F); // 代码使用坐标轴向下为正
            float moveX = DensityUtils.dip2px(context, 80.0F);

            ObjectAnimator live1 = ObjectAnimator.ofFloat(liveButton, "translationX", 0.0f, -moveX);
            ObjectAnimator live2 = ObjectAnimator.ofFloat(liveButton, "translationY", 0.0f, -moveY);
            ObjectAnimator live3 = ObjectAnimator.ofFloat(liveButton, "alpha", 0.0f, 1.0f);
            live1.setDuration(animDuration);
            live2.setDuration(animDuration);
            live3.setDuration(animDuration);

            ObjectAnimator record1 = ObjectAnimator.ofFloat(recordButton, "translationX", 0.0f, moveX);
            ObjectAnimator record2 = ObjectAnimator.ofFloat(recordButton, "translationY", 0.0f, -moveY);
            ObjectAnimator record3 = ObjectAnimator.ofFloat(recordButton, "alpha", 0.0f, 1.0f);
            record1.setDuration(fadeDuration);
            record2.setDuration(fadeDuration);
            record3.setDuration(fadeDuration);

            record1.setStartDelay(buttonDelay);
            record2.setStartDelay(buttonDelay);
            record3.setStartDelay(buttonDelay);

            live1.setInterpolator(new BounceInterpolator());
            live2.setInterpolator(new BounceInterpolator());
            live3.setInterpolator(new BounceInterpolator());
            record1.setInterpolator(new BounceInterpolator());
            record2.setInterpolator(new BounceInterpolator());
            record3.setInterpolator(new BounceInterpolator());

            animatorSet.play(live1).with(live2).with(live3)
                    .with(record1).with(record2).with(record3);
            live1.addListener(new AnimUtils.AnimatorListenerAdapter2()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    liveButton.setVisibility(View.VISIBLE);
                }
            });
            record1.addListener(new AnimUtils.AnimatorListenerAdapter2()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    recordButton.setVisibility(View.VISIBLE);
                }
            });
            animatorSet.start();
        }

        public SelectPatternBuilder setOnDismissListener(OnDismissListener dismissListener)
        {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * Live opens LaunchLiveActivity through an explicit intent. Record passes mediaData to
         * ActivityInfoLauncher; mediaData stays null unless setMediaData was called. Close, and
         * any other id, only reach the dismiss that follows every branch.
         */
        @Override
        public void onClick(View v)
        {
            Intent intent = new Intent();
            switch (v.getId())
            {
                case R.id.live:
                    intent.setClass(context, LaunchLiveActivity.class);
                    context.startActivity(intent);
                    break;

                case R.id.record:
                    ActivityInfoLauncher.startRecordVideo(context, mediaData);
                    break;
            }
            dialog.dismiss();
        }

        public SelectPatternDialog getDialog()
        {
            return dialog;
        }


    }


}
