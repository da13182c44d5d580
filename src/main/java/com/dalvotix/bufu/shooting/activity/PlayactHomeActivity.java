/*
 * Hosts the tabbed browser of playact templates. On create it asks PlayactManager to load its
 * material. If the material is ready at once, the server menu is requested right away; otherwise
 * the manager's DownloadCallback events show a loading dialog with progress, and onFinished
 * requests the menu. The menu response builds one PlayactHomeFragment per entry plus a trailing
 * PlayactExistFragment, and all of them share the one manager. Scrolling shows the current page
 * and its neighbours, stopping hides every other page, and onDestroy persists the manager.
 */
package com.dalvotix.bufu.shooting.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.adapter.ViewPagerTabAdapter;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.params.PlayactHomeMenuRequest;
import com.dalvotix.bufu.bean.http.results.PlayactHomeMenuResult;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.shooting.audio.PlayactManager;
import com.dalvotix.bufu.shooting.control.DownloadCallback;
import com.dalvotix.bufu.shooting.fragment.PlayactExistFragment;
import com.dalvotix.bufu.shooting.fragment.PlayactHomeFragment;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;
import com.dalvotix.bufu.widget.refresh.LoadDataView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlayactHomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, DownloadCallback {

    public MediaIntentDataBean mediaData;

    @BindView(R.id.load)
    LoadDataView mLoadView;

    @BindView(R.id.viewPager)
    ViewPager mPager;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerTab;

    @BindView(R.id.rootLayout)
    RelativeLayout mRootLayout;

    /**
     * Shared by every tab and passed to each fragment; this activity is its DownloadCallback.
     */
    private PlayactManager playactManager;
    /**
     * Replaced on each showLoadingDialog call and null until onState first opens a dialog, hence
     * the null checks below.
     */
    private LoadingDialog.Builder progressDialog;

    /**
     * titles and fragments are the same list objects the adapter was built with, so populateTabs
     * refills them in place.
     */
    private ArrayList<String> titles;
    private ArrayList<BaseLazyFragment> fragments;
    private ViewPagerTabAdapter<BaseLazyFragment> pagerAdapter;
    /**
     * Set only when scrolling goes idle; pauseOtherFragments hides every page but this one.
     */
    private int currentPage;

    @Subscriber(tag = "sendStartVideo")
    private void receiveStartSendVideo(Long sequence) {
        // Only a positive sequence closes the screen; other values are only logged.
        if (sequence > 0) {
            dismissOrFinish();
        }
        ConditionalLogger.log("EventBus", activityName + "接收视频准备发布成功 sequence = " + sequence);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playact_home);
        init();
        initViews();
        initListeners();
    }

    private void init() {
        ButterKnife.bind(this);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        pagerAdapter = new ViewPagerTabAdapter<>(getSupportFragmentManager(), fragments, titles);
        // Built after binding, with this activity as its callback target.
        playactManager = new PlayactManager(activityContext, this);
        mediaData = getIntent().getParcelableExtra("mediaData");
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        // Keeps up to ten pages on each side alive, so pages are shown and hidden through
        // showContent and hideContent rather than recreated.
        mPager.setOffscreenPageLimit(10);
        // If material is already ready, the menu is requested now; otherwise onFinished
        // requests it later.
        playactManager.loadPlayacts();
        if (playactManager.isReady()) {
            requestMenu();
        }
    }

    private void initListeners() {
        mPagerTab.setOnPageChangeListener(this);
    }

    /**
     * The manager the tabs share; a tab the system re-created takes it from here.
     */
    public PlayactManager getPlayactManager() {
        return playactManager;
    }

    @OnClick({R.id.back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismissOrFinish();
                break;
            default:
                break;
        }
    }


    /**
     * position is the leftmost visible page. Out-of-range neighbours are skipped by preloadPage,
     * so at position 0 only pages 1 and 0 are shown.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // show the current page and its neighbours
        preloadPage(position + 1);
        preloadPage(position);
        preloadPage(position - 1);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Once idle, for example with four tabs resting on page 2, pages 0, 1 and 3 are
                // hidden.
                currentPage = mPager.getCurrentItem();
                pauseOtherFragments();
                break;

            default:
                break;
        }
    }

    private void pauseOtherFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            if (currentPage != i) {
                fragments.get(i).hideContent();
            }
        }
    }

    private void preloadPage(int index) {
        // Indexes outside the list are ignored, so edge pages and an empty list cause no lookup.
        if (index >= 0 && index < fragments.size()) {
            fragments.get(index).showContent();
        }
    }

    public void requestMenu() {
        PlayactHomeMenuRequest request = new PlayactHomeMenuRequest();
        ObjectRequest<PlayactHomeMenuResult> objectRequest = new ObjectRequest<>(request,
                PlayactHomeMenuResult.class, new OnRequestListener<PlayactHomeMenuResult>() {
            @Override
            public void onRequestSuccess(PlayactHomeMenuResult result) {
                handleMenu(result);
            }

            @Override
            public void onRequestError(int code, String message) {
                showError(message);
                ToastHelper.showShort(message);
            }

            @Override
            public void onRequestFail(int errorCode, String errorMsg) {
                showError(errorMsg);
                ToastHelper.showShort(errorMsg);
            }

            // A null body is reported as an error and leaves the tabs unbuilt. An empty list still
            // builds the tabs, giving only the downloaded tab.
            public void handleMenu(PlayactHomeMenuResult result) {

                List<PlayactHomeMenuResult.PlayactHomeMenu> menus = result.getBody();

                if (menus == null) {
                    String msg = "数据错误，菜单为空！";
                    showError(msg);
                    ToastHelper.showShort(msg);
                    return;
                }

                hideLoadView();

                populateTabs(menus);

            }

        }, this);

        // Queued on the activity's volleyClient; results come back through the listener above.
        volleyClient.addRequest(objectRequest);
    }

    private void hideLoadView() {
        // After the first call mLoadView is null, so a repeat call does nothing and later
        // showError calls return early.
        if (mLoadView != null) {
            mLoadView.setState(0);
            mRootLayout.removeView(mLoadView);
            mLoadView = null;
        }
    }

    private void showError(String msg) {
        if (mLoadView == null) {
            return;
        }
        mLoadView.setState(2);
        mLoadView.setErrorMsg(msg);
    }

    private void populateTabs(List<PlayactHomeMenuResult.PlayactHomeMenu> menuData) {
        // Clearing first means a repeated menu response replaces the tabs instead of appending to
        // them.
        fragments.clear();
        titles.clear();
        for (PlayactHomeMenuResult.PlayactHomeMenu menu : menuData) {
            fragments.add(new PlayactHomeFragment(menu.getId(), playactManager));
            titles.add(menu.getName());
        }
        // The downloaded-items tab always comes last, after every menu tab.
        fragments.add(new PlayactExistFragment(playactManager));
        titles.add("已下载");
        // The adapter is set only after the lists are filled, so the pager reads the new pages;
        // the tab strip is then attached to the pager.
        mPager.setAdapter(pagerAdapter);
        mPagerTab.setViewPager(mPager);
    }

    private void refreshFragments() {
        // Asks each menu tab to load if it is ready; the PlayactExistFragment tab is skipped.
        for (Fragment fragment : fragments) {
            if (fragment instanceof PlayactHomeFragment) {
                ((PlayactHomeFragment) fragment).lazyLoadIfReady();
            }
        }
    }

    @Override
    public void onState(int state) {
        // States 0 and 1 each open a non-cancelable loading dialog with its own message; any other
        // state is ignored.
        switch (state) {
            case 0:
                showLoadingDialog("初始化飙演技素材中，请稍候！");
                progressDialog.getDialog().setCancelable(false);
                break;
            case 1:
                showLoadingDialog("重新加载飙演技素材中，请稍候！");
                progressDialog.getDialog().setCancelable(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(long total, long current) {

        ConditionalLogger.log(activityName, "[Total = " + total + "] [current = " + current + "]");

        if (progressDialog != null) {
            // Multiplying first keeps the percentage: with total 2000 and current 500, 100 * 500 /
            // 2000 = 25, whereas 500 / 2000 * 100 would give 0.
            progressDialog.setProgress(100L * current / total);
        }
    }

    /**
     * Closes the dialog that onState opened before the menu request goes out.
     */
    @Override
    public void onFinished() {
        // Only a successful load requests the menu.
        progressDialog.getDialog().dismiss();
        requestMenu();
    }

    @Override
    public void onTotal(int total) {
    }

    @Override
    public void onError(String message) {
        // A failed load leaves the menu unrequested.
        if (progressDialog != null) {
            progressDialog.getDialog().dismiss();
        }
        ToastHelper.showShort(message);
    }

    /**
     * Builds a new dialog and stores its builder in progressDialog, which the later progress and
     * dismiss calls use.
     */
    private void showLoadingDialog(String msg) {
        progressDialog = new LoadingDialog.Builder(activityContext);
        progressDialog.setMessage(msg).setMode(1).build().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause prompts the menu tabs to lazy-load if they are ready.
        refreshFragments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A dialog that is still open is dismissed with the screen, and the manager's state is
        // persisted afterwards.
        if (progressDialog != null) {
            progressDialog.getDialog().dismiss();
        }
        playactManager.persist();
    }

}
