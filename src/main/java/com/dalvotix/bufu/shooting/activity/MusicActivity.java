/*
 * Hosts a two-page music picker whose pages share one MusicManager, which scans once when the
 * activity is created. Page 0 is a selectable list of native and file tracks, and page 1 is the
 * file page. onCreate runs initViews, initPagerState and bindListeners in that order, because each
 * step uses fields the one before it set. Tapping a tab header or swiping changes the page, and
 * onPageSelected then recolours both headers. The title bar's right button returns the native
 * page's selected index as the "position" extra, and a callback from the file page starts a tip
 * that bobs until onDestroy cancels it.
 */
package com.dalvotix.bufu.shooting.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.adapter.ViewPagerAdapter;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.shooting.component.MusicManager;
import com.dalvotix.bufu.shooting.fragment.MusicFileFragment;
import com.dalvotix.bufu.shooting.fragment.MusicNativeFragment;

import java.util.ArrayList;

public class MusicActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final int TAB_NATIVE = 0;
    private static final int TAB_FILE = 1;

    private BarView titleBar;
    private TextView nativeTab, fileTab;
    private ViewPager pager;
    private View tipView;

    private int titleColor, redTextColor;// 切换顶部文字颜色

    private Handler handler;
    private Runnable tipToggleRunnable;

    private MusicNativeFragment nativeFragment;
    private MusicFileFragment fileFragment;
    private ViewPagerAdapter<Fragment> pagerAdapter;

    private ArrayList<Fragment> fragments;

    private MusicManager musicManager;

    /**
     * tipRaised starts true, so the first toggle animates translationY to tipOffset (30 px up),
     * the second moves it back to 0, and so on.
     */
    private boolean tipRaised = true;
    private int tipOffset = -30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music);

        initViews();
        initPagerState();

        bindListeners();
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);
        pager = (ViewPager) findViewById(R.id.vPager);
        nativeTab = (TextView) findViewById(R.id.nativeMusic);
        fileTab = (TextView) findViewById(R.id.fileMusic);
        tipView = findViewById(R.id.tip);

        musicManager = new MusicManager();
        musicManager.scan();

        // The "position" extra, 0 by default, becomes the initially selected row; the fragment
        // indexes its merged native-plus-file list with it, so it must be in range.
        nativeFragment = new MusicNativeFragment(musicManager, getIntent().getIntExtra("position", 0));
        fileFragment = new MusicFileFragment(musicManager);

        fragments = new ArrayList<Fragment>();
        // The adapter is built over a still-empty list; initPagerState fills the list before
        // setAdapter is called.
        pagerAdapter = new ViewPagerAdapter<Fragment>(getSupportFragmentManager(), fragments);
    }

    private void initPagerState() {
        titleColor = getResources().getColor(R.color.titleColor);
        redTextColor = getResources().getColor(R.color.redTextColor);

        fragments.add(nativeFragment);
        fragments.add(fileFragment);
        pager.setAdapter(pagerAdapter);
        // Passing false jumps straight to the first page without a scroll animation.
        pager.setCurrentItem(TAB_NATIVE, false);
    }

    private void bindListeners() {
        titleBar.getRightButton().setOnClickListener(this::onRightButtonClick);

        // When the file page fires its callback, the bobbing tip is shown.
        fileFragment.setCallback(this::showTip);

        nativeTab.setOnClickListener(this);
        fileTab.setOnClickListener(this);

        pager.addOnPageChangeListener(this);
    }

    void onRightButtonClick(View button) {
        Intent intent = new Intent();
        // Returns an index into the native fragment's merged list, where native tracks come first
        // and file tracks after.
        intent.putExtra("position", nativeFragment.getSelectedPosition());
        setResult(RESULT_OK, intent);
        dismissOrFinish();
    }

    void showTip() {
        tipView.setVisibility(View.VISIBLE);

        scheduleTipToggle();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Returning false turns off BaseActivity's swipe-back for this screen.
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabColors(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nativeMusic:
                // The guard skips re-selecting the page already shown; setCurrentItem scrolls
                // smoothly here, and onPageSelected then recolours the tabs.
                if (pager.getCurrentItem() != TAB_NATIVE) {
                    pager.setCurrentItem(TAB_NATIVE);
                }
                break;
            case R.id.fileMusic:
                if (pager.getCurrentItem() != TAB_FILE) {
                    pager.setCurrentItem(TAB_FILE);
                }
                break;
        }
    }


    private void scheduleTipToggle() {
        // Handler() binds to the calling thread's Looper; the runnable is kept in a field so
        // cancelTipToggle can remove it later.
        handler = new Handler();
        tipToggleRunnable = this::toggleTip;
        handler.post(tipToggleRunnable);
    }

    void toggleTip() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(tipView, "translationY", tipRaised ? tipOffset : 0);
        animator.setDuration(600);
        animator.start();

        tipRaised = !tipRaised;

        // Reposting after the same 600 ms the animation lasts starts each move as the previous one
        // ends, so the tip swings between 0 and tipOffset until its callbacks are removed.
        handler.postDelayed(tipToggleRunnable, 600);
    }

    private void cancelTipToggle() {
        // handler is still null if showTip never ran.
        if (handler != null) {
            handler.removeCallbacks(tipToggleRunnable);
        }
    }

    private void updateTabColors(int position) {
        TextView animTxt = null, resetTxt = null;
        switch (position) {
            case TAB_NATIVE:
                animTxt = nativeTab;
                resetTxt = fileTab;
                // The right-hand title text is shown only while the native page is selected.
                titleBar.getRightText().setVisibility(View.VISIBLE);
                break;
            case TAB_FILE:
                animTxt = fileTab;
                resetTxt = nativeTab;
                titleBar.getRightText().setVisibility(View.INVISIBLE);
                break;
        }
        // ArgbEvaluator blends each colour channel separately over 350 ms; the selected tab fades
        // from titleColor to redTextColor while the other tab fades back.
        ObjectAnimator.ofObject(animTxt, "textColor", new ArgbEvaluator(), titleColor, redTextColor).setDuration(350).start();
        ObjectAnimator.ofObject(resetTxt, "textColor", new ArgbEvaluator(), redTextColor, titleColor).setDuration(350).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicManager.release();
        // Removing the self-reposting runnable stops it animating tipView after the activity is
        // destroyed.
        cancelTipToggle();
    }
}
