/*
 * Screen for picking a song from two tabbed LiveMusicFragment lists and returning it to the
 * caller. Text from the edit box goes to both fragments as a search, and a loading dialog is shown
 * until the first fragment reports success or failure. While the pager scrolls, the pages next to
 * the visible one are told to show content, and once it settles every other page is hidden. A song
 * chosen in either fragment goes into the result Intent under "liveMusicData", and then
 * dismissOrFinish closes the screen.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.adapter.ViewPagerTabAdapter;
import com.dalvotix.bufu.find.fragment.SearchFragment;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.fragment.LiveMusicFragment;
import com.dalvotix.bufu.onlive.helper.LiveMusicManager;
import com.dalvotix.bufu.onlive.listener.MusicPlayCallback;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;
import com.dalvotix.bufu.widget.TouchViewPager;

import java.util.ArrayList;

public class LiveMusicActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, SearchFragment.OnSearchResultListener, MusicPlayCallback {
    @BindView(R.id.del)
    View mDelView;
    @BindView(R.id.cancel)
    View mCancelView;
    @BindView(R.id.edit)
    EditText mEditView;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabView;
    @BindView(R.id.vPager)
    TouchViewPager mViewPager;

    /**
     * Index of the page the pager last settled on. It starts at 0 and changes only when the scroll
     * state returns to idle.
     */
    private int currentPage;
    private LoadingDialog.Builder searchDialog;
    /**
     * Keyword of the last search, seeded from the edit box in setupPager so that searching the
     * same text again does nothing.
     */
    private String lastKeyword;

    private LiveMusicFragment firstFragment;
    private LiveMusicFragment secondFragment;
    private ArrayList<BaseLazyFragment> fragments;
    private ArrayList<String> tabTitles;
    private ViewPagerTabAdapter<BaseLazyFragment> pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_music);
        init();
        setupPager();
        bindListeners();

    }

    /**
     * ButterKnife.bind must run first so the bound view fields are set before setupPager and
     * bindListeners use them. The adapter gets the two lists while they are still empty, and
     * setupPager fills them before calling setAdapter.
     */
    private void init() {
        ButterKnife.bind(this);

        // The constructor arguments 0 and 1 match each fragment's position in the fragments list
        // and in the tabs.
        firstFragment = new LiveMusicFragment(0);
        secondFragment = new LiveMusicFragment(1);
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        pagerAdapter = new ViewPagerTabAdapter<>(getSupportFragmentManager(), fragments, tabTitles);
    }

    private void setupPager() {
        lastKeyword = mEditView.getText().toString();

        fragments.add(firstFragment);  //第一个Fragment
        fragments.add(secondFragment);
        tabTitles.add("金曲榜");
        tabTitles.add("我的音乐");
        mViewPager.setAdapter(pagerAdapter);
        mTabView.setViewPager(mViewPager);
    }

    private void bindListeners() {
        // The page-change callback is registered on the tab strip, not set directly on the pager.
        mTabView.setOnPageChangeListener(this);
        mEditView.addTextChangedListener(new StringHelper.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The delete button is visible only while the box holds text.
                if (s.toString().isEmpty())
                    mDelView.setVisibility(View.GONE);
                else
                    mDelView.setVisibility(View.VISIBLE);
            }
        });
        mEditView.setOnEditorActionListener(LiveMusicEditorActionListener.create(this));
        mViewPager.setOnTouchListener(LiveMusicTouchListener.create(this));
        // Only the first fragment gets the search listener, so only its result closes the search
        // dialog. Both fragments report song picks to onMusicPlay.
        firstFragment.setSearchListener(this);
        firstFragment.setMusicSelectListener(this);
        secondFragment.setMusicSelectListener(this);
    }

    // Runs the search when the keyboard's search action is pressed
    static boolean handleEditorAction(LiveMusicActivity activity, TextView view, int actionId, KeyEvent event) {
        // Always returns false, so the action is not reported as consumed and the keyboard's
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchKeyword();
            ViewUtils.hideKeyboard((View) activity.mEditView);
        }
        return false;
    }

    // Hides the keyboard when the pager is touched
    static void handlePagerTouch(LiveMusicActivity activity, View view, MotionEvent event) {
        // Only the initial press hides the keyboard; moves and releases are ignored. The return
        // value given to the touch system is decided by whoever calls this.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.hideKeyboard((View) activity.mEditView);
        }
    }

    @Override
    public void onMusicPlay(final LiveMusicBean bean) {
        android.content.Intent intent = new Intent();
        // The caller gets RESULT_OK with the chosen bean under the key "liveMusicData".
        intent.putExtra("liveMusicData", bean);
        LiveMusicActivity.this.setResult(RESULT_OK, intent);
        dismissOrFinish();
    }

    @OnClick({R.id.del, R.id.cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.del:
                // Clearing the box and searching again sends an empty keyword to both fragments.
                // For example, with lastKeyword "abc", tapping delete shows the dialog and
                // searches both with "". If lastKeyword is already empty, nothing happens.
                mEditView.setText(null);
                searchKeyword();
                break;
            case R.id.cancel:
                dismissOrFinish();
                break;
            default:
                break;
        }
    }

    final void searchKeyword() {
        final String keyword = mEditView.getText().toString();
        // No search and no dialog when the text equals the last keyword. The dialog is created
        // before the fragments are called, so a fragment that reports back at once can already
        // dismiss it.
        if (!keyword.equals(lastKeyword)) {
            showSearchDialog();
            this.lastKeyword = keyword;
            firstFragment.search(lastKeyword);
            secondFragment.search(lastKeyword);
        }
    }

    final void refreshFragments() {
        firstFragment.initialize();
        secondFragment.initialize();
    }

    @Override
    public void onSearchSucceeded() {
        // searchDialog stays null until the first search, and a result that arrives before then is
        // ignored.
        if (searchDialog != null)
            searchDialog.getDialog().dismiss();
    }

    @Override
    public void onSearchFailed(String message) {
        // Failure reuses the success path to close the dialog, then shows the message.
        onSearchSucceeded();
        ToastHelper.showShort(message);
    }

    private void showSearchDialog() {
        // Each search builds a new dialog and replaces the field, so onSearchSucceeded only ever
        // dismisses the most recent one.
        searchDialog = new LoadingDialog.Builder(LiveMusicActivity.this);
        searchDialog.setMessage("搜索中，请稍候！").build().show();
        searchDialog.getDialog().setOnDismissListener(LiveMusicDismissListener.create(this));
    }

    /**
     * The dialog argument is not used; any dismissal reinitializes both fragments.
     */
    static void handleSearchDialogDismiss(LiveMusicActivity activity, DialogInterface dialog) {
        activity.refreshFragments();
    }

    private void pauseOtherPages() {
        // Every fragment except the one at currentPage is hidden.
        for (int index = 0; index < fragments.size(); index++) {
            if (currentPage != index) {
                fragments.get(index).hideContent();
            }
        }
    }

    private void preloadPage(int page) {
        // Out-of-range pages are skipped. For example, at position 0, position - 1 is -1, and with
        // two pages, position 1 + 1 = 2; both are skipped.
        if (page >= 0 && page < fragments.size()) {
            fragments.get(page).showContent();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Only the idle state updates currentPage and hides other pages, so pages are not
                // hidden in the middle of a swipe.
                currentPage = mViewPager.getCurrentItem();
                pauseOtherPages();
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so showing position - 1 through position + 1
        // covers a swipe in either direction.
        preloadPage(position + 1);
        preloadPage(position);
        preloadPage(position - 1);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selection and delete listeners held by the LiveMusicManager singleton, which
        // lives on after this activity.
        LiveMusicManager.getInstance().setSelectedMusic(null);
        LiveMusicManager.getInstance().clearDeleteListeners();
    }
}
