/*
 * Runs the intro pager. Five drawables go into a looping adapter, and a row of dots tracks the
 * selected page. onPageSelected moves the selected dot, animates a start button in on the last
 * page and animates it out elsewhere. The button opens the login screen or MainActivity depending
 * on UserUtils.isLoggedIn(). The first Back press is swallowed.
 */
package com.dalvotix.bufu.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.user.activity.LoginOtherActivity;
import com.dalvotix.bufu.widget.banner.LoopViewPagerAdapter;

import java.util.List;

/**
 * 闪屏页面
 */
public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * There are five dots, one per splash image added in initData. selectDot
     * indexes this list by page position, so the counts must match.
     */
    @BindViews({R.id.dot0, R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4})
    List<View> mDotViews;

    /**
     * Receives the page-change callbacks, but only after setupListeners registers this activity.
     */
    @BindView(R.id.vPager)
    ViewPager mPager;

    /**
     * Shown and hidden only through animateStartButton, which changes its visibility, translation
     * and alpha.
     */
    @BindView(R.id.button)
    Button mButton;

    /**
     * 适配器
     */
    private LoopViewPagerAdapter<Integer> pagerAdapter;

    /**
     * 按钮显示的动画
     */
    private AnimatorSet buttonAnimator;

    /**
     * 当前选中的圆点位置
     */
    private int currentDot = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first because it binds the views and creates the adapter that
        // initData fills. The page listener is added last, so the first dot is selected by hand in
        // initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews();
        initData();
        setupListeners();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // This BaseActivity hook returns false, so swipe-back is turned off for this screen.
        return false;
    }

    /**
     * 初始化所有功能控件
     */
    private void initViews() {
        ButterKnife.bind(this);
        pagerAdapter = new LoopViewPagerAdapter<Integer>(this) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView whose drawable id comes from the adapter item at
                // that position.
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(getItem(position));
                container.addView(imageView);
                return imageView;
            }
        };
    }

    /**
     * 加载显示指定的内容
     */
    private void initData() {
        pagerAdapter.addItem(R.drawable.splash_1);
        pagerAdapter.addItem(R.drawable.splash_2);
        pagerAdapter.addItem(R.drawable.splash_3);
        pagerAdapter.addItem(R.drawable.splash_4);
        pagerAdapter.addItem(R.drawable.splash_5);
        mPager.setAdapter(pagerAdapter);
        // With a limit of 5, all five image pages stay attached instead of being rebuilt while
        // paging.
        mPager.setOffscreenPageLimit(5);
        // Setting the adapter does not call onPageSelected here, so dot 0 is selected directly.
        selectDot(0);
    }

    /**
     * 设置监听
     */
    private void setupListeners() {
        mPager.addOnPageChangeListener(this);
        mButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Users for whom isLoggedIn() is false go to LoginOtherActivity, and the rest go
            // straight to MainActivity.
            if (!UserUtils.isLoggedIn()) {
                intent.setClass(this, LoginOtherActivity.class);
            } else {
                intent.setClass(this, MainActivity.class);
            }
            startActivity(intent);
        });
    }

    /**
     * 跳转到主页
     */
    @Override
    public void onShow() {
        // This path opens MainActivity without the login check that the button applies.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
        // Only a position at or past getCount() - 1 shows the button. If getCount() returns the
        // five items added, page 4 shows it and pages 0 to 3 hide it.
        if (position >= pagerAdapter.getCount() - 1) {
            showStartButton();
        } else {
            hideStartButton();
        }
    }

    /**
     * 显示启动按钮
     */
    private void showStartButton() {
        animateStartButton(true);
    }

    /**
     * 隐藏启动按钮
     */
    private void hideStartButton() {
        animateStartButton(false);
    }

    /**
     * 控制按钮显示动画
     * @param isShow: true 按钮显示
     */
    private void animateStartButton(final boolean isShow) {
        // With no animation running, the call returns when the button already matches the request
        // (VISIBLE for show, GONE for hide), so repeated page changes do not replay it.
        if (buttonAnimator == null && ((isShow && mButton.getVisibility() == View.VISIBLE) || (!isShow && mButton.getVisibility() == View.GONE))) {
            return;
        }
        if (buttonAnimator != null) {
            // A running set is cancelled before a new one is built, so two sets never drive the
            // button at once.
            buttonAnimator.cancel();
        }
        buttonAnimator = new AnimatorSet();
        // Only the target value is given, so translationY moves from its current value to -50dp
        // when showing or +50dp when hiding, over one second.
        ObjectAnimator slide = ObjectAnimator.ofFloat(mButton, "translationY", (isShow ? -1 : 1) * DensityUtils.dipToPx(activityContext, 50)).setDuration(1000);
        // The fade lasts two seconds, twice as long as the slide, so the button keeps fading after
        // it stops moving.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mButton, "alpha", isShow ? 0.0f : 1.0f, isShow ? 1.0f : 0.0f).setDuration(2000);
        buttonAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShow) {
                    mButton.setVisibility(View.GONE);
                }
                // A null buttonAnimator marks that nothing is running, and the early-return check
                // above relies on it.
                buttonAnimator = null;
            }
        });
        if (isShow) {
            // The button becomes VISIBLE before the set starts so the fade-in can be seen. When
            // hiding, it becomes GONE only in the end listener.
            mButton.setVisibility(View.VISIBLE);
        }
        buttonAnimator.playTogether(slide, alpha);
        buttonAnimator.start();
    }

    /**
     * 将指定的位置圆点设置为选中状态
     * @param to: 指定移动到的具体位置索引
     */
    private void selectDot(int to) {
        if ((to < 0 || to >= mDotViews.size()) && currentDot == to) {
            return;
        }
        mDotViews.get(to).setSelected(true);
        // A currentDot of -1 means no dot has been selected yet, so there is nothing to deselect
        // on the first call.
        if (currentDot != -1) {
            mDotViews.get(currentDot).setSelected(false);
        }
        currentDot = to;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press is consumed, so Back does not leave the splash. Key repeats and
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
