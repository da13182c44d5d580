/*
 * Shows HTML tips one at a time. Each text fades in over 500 ms, is held for 5 s through a
 * DelayedRunner, fades out over 500 ms, and the view becomes GONE. Texts that arrive while the
 * view is visible wait in a list and are shown in arrival order, each after the previous fade-out
 * ends. reset, also called on detach, cancels the timer, drops the waiting texts and hides the
 * view.
 */
package com.dalvotix.bufu.onlive.component;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DelayedRunner;

import java.util.ArrayList;
import java.util.List;

public class LiveTipsTextView extends TextView {

    private List<String> pendingTexts;

    /**
     * Holds the running fade, or null between fades.
     */
    ObjectAnimator animator;

    DelayedRunner scheduler;

    public LiveTipsTextView(Context context) {
        this(context, null);
    }

    public LiveTipsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTipsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        initState();
    }

    /**
     * 初始化状态
     */
    private void initState() {
        pendingTexts = new ArrayList<>();
        scheduler = DelayedRunner.newInstance();
    }

    /**
     * 添加信息
     *
     * @param text 信息
     */
    public void addText(String text) {
        // Visibility serves as the busy flag: it is VISIBLE from fadeIn until fadeOut's end
        // listener sets GONE.
        if (getVisibility() == VISIBLE) {
            pendingTexts.add(text);
        } else {
            setText(text);
        }
    }

    /**
     * The String overload is private; Html.fromHtml returns a Spanned, so the inner call goes to
     * TextView's CharSequence setText, not back here.
     */
    private void setText(String text) {
        setText(Html.fromHtml(text));
        fadeIn();
    }

    private void fadeIn() {
        setVisibility(VISIBLE);
        animator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        animator.setDuration(500);
        animator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                // The 5-second hold starts only after the fade-in has finished.
                scheduler.postDelayed(new DelayedRunner.Callback() {
                    @Override
                    public void run() {
                        fadeOut();
                    }
                }, 5000);
            }
        });
        animator.start();
    }

    final void fadeOut() {
        animator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        animator.setDuration(500);
        animator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                // Hidden before the next text is taken; fadeIn makes the view visible again.
                setVisibility(GONE);
                if (!pendingTexts.isEmpty()) {
                    setText(pendingTexts.get(0));
                    pendingTexts.remove(0);
                }
            }
        });
        animator.start();
    }

    public void reset() {
        scheduler.cancelAll();
        // The queue is cleared before cancelling, because cancel runs the end listener, and a
        // fade-out's listener would otherwise show the next text.
        pendingTexts.clear();
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }
}
