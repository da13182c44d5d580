/*
 * Runs a user search screen that stacks two SearchUserFragment instances in one container: one
 * built with 0 for recommendations and one for keyword results. The two are toggled with hide and
 * show rather than replaced. Clearing the text returns to the recommendation tab, and the IME
 * search action shows a loading dialog and hands the keyword to the search fragment. The
 * fragment's onSearchSucceeded and onSearchFailed callbacks move the screen between the idle,
 * searching and no-data states through setState and close the dialog. The activity registers on
 * the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.find.fragment.SearchFragment;
import com.dalvotix.bufu.find.fragment.SearchUserFragment;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.dispatch.DispatchRelativeLayout;
import com.umeng.socialize.UMShareAPI;

import org.simple.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements
        SearchFragment.OnSearchResultListener {

    /**
     * The state and tab constants share the currentTab field. STATE_IDLE and TAB_RECOMMEND are
     * both 0, and STATE_SEARCHING and TAB_SEARCH are both 1, so switchTab and setState read each
     * other's values.
     */
    private static final int STATE_IDLE = 0, STATE_SEARCHING = 1,
            STATE_NO_DATA = 2;
    private static final int TAB_RECOMMEND = 0, TAB_SEARCH = 1;
    @BindView(R.id.cancel)
    Button mCancelView;
    @BindView(R.id.content)
    DispatchRelativeLayout mContentLayout;
    @BindView(R.id.del)
    ImageView mDelView;
    @BindView(R.id.edit)
    EditText mEditView;
    @BindView(R.id.notData)
    View mNotDataView;
    @BindView(R.id.text)
    TextView mNotTextView;

    private FragmentManager fragmentManager;

    private SearchUserFragment recommendFragment, searchFragment;
    private static final String TAG_RECOMMEND = "recommend", TAG_SEARCH = "search";
    LoadingDialog.Builder searchDialog;
    /**
     * -1 before the first switchTab, which makes that call take the default branch and hide both
     * fragments.
     */
    int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Opening animation; dismissOrFinish plays the matching close animation.
        overridePendingTransition(R.anim.shade_open, R.anim.attonity);

        initViews();
        initEvents();
        setupListeners();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private void initViews() {
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
    }

    private void initEvents() {

        EventBus.getDefault().register(this);

        mNotDataView.setVisibility(View.GONE);
        mNotTextView.setText("亲，无法找到您搜索的用户");
        switchTab(TAB_RECOMMEND);

    }

    private void switchTab(int tab) {
        if (currentTab != tab) {
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction();

            // Both fragments are added hidden in the first transaction, in place of those a
            // restore brought back without their mode; later switches only hide and show them.
            if (recommendFragment == null) {
                for (String tag : new String[]{TAG_RECOMMEND, TAG_SEARCH}) {
                    Fragment restored = fragmentManager.findFragmentByTag(tag);
                    if (restored != null) {
                        transaction.remove(restored);
                    }
                }
            }
            if (recommendFragment == null) {
                // Only the search fragment is given this activity as its result listener; the
                // recommendation fragment gets none.
                recommendFragment = new SearchUserFragment(0);
                transaction.add(R.id.content, recommendFragment, TAG_RECOMMEND);
                transaction.hide(recommendFragment);
            }
            if (searchFragment == null) {
                searchFragment = new SearchUserFragment();
                searchFragment.setResultListener(this);
                transaction.add(R.id.content, searchFragment, TAG_SEARCH);
                transaction.hide(searchFragment);
            }

            // TAB_RECOMMEND falls through, so leaving either tab hides both fragments. Any other
            // value, such as -1 or STATE_NO_DATA, does the same through the default branch.
            switch (currentTab) {
                case TAB_RECOMMEND:
                    transaction.hide(recommendFragment);
                case TAB_SEARCH:
                    transaction.hide(searchFragment);
                    break;

                default:
                    transaction.hide(recommendFragment);
                    transaction.hide(searchFragment);
                    break;
            }

            switch (tab) {
                case TAB_RECOMMEND:
                    transaction.show(recommendFragment);
                    break;
                case TAB_SEARCH:
                    transaction.show(searchFragment);
                    break;

                default:
                    break;
            }

            // Commits even after the instance state has been saved; fragments a restore brings
            // back by tag are removed by the cleanup above.
            transaction.commitAllowingStateLoss();

            currentTab = tab;
        }
    }

    private void setupListeners() {
        mEditView.addTextChangedListener(new StringHelper.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 更新界面
                if (s.toString().isEmpty()) {
                    // An empty box, whether typed away or cleared by the del button, returns to
                    // idle and the recommendation tab.
                    setState(STATE_IDLE);
                    mDelView.setVisibility(View.GONE);
                } else {
                    mDelView.setVisibility(View.VISIBLE);
                }

            }
        });
        mEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The dialog is shown before the keyword is handed on, and the result
                    // callbacks dismiss it. Returning false leaves the action unconsumed.
                    String name = mEditView.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastHelper.showShort(getResources().getString(
                                R.string.tip_input_scarch_content));
                    } else {
                        showSearchDialog();
                        search(name);
                    }
                }
                return false;
            }
        });

        mContentLayout.setOnDispatchTouchListener(SearchTouchListener.create(this));
    }

    /**
     * Any touch-down in the content hides the keyboard; the handler returns false in every case.
     */
    static boolean handleDispatchTouch(SearchActivity activity, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.hideKeyboard(activity.mEditView);
        }
        return false;
    }

    @OnClick({ R.id.del, R.id.cancel })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del:
                // setText("") already reaches setState(STATE_IDLE) through the text watcher, so
                // the explicit call below finds currentTab at 0 and does nothing.
                mEditView.setText("");
                setState(STATE_IDLE);
                break;
            case R.id.cancel:
                dismissOrFinish();
                break;

            default:
                break;
        }
    }

    /**
     * Leaves the old state first (no-data hides its view, searching calls clearSearchResults),
     * then enters the new one. From searching (1) to no-data (2), the results are cleared, the
     * view is shown and currentTab becomes 2. From 2 back to idle, the view is hidden and
     * switchTab(0) hides both fragments and shows recommendations.
     */
    private void setState(int state) {
        if (state != currentTab) {
            // 清除旧
            switch (currentTab) {
                case STATE_NO_DATA:
                    mNotDataView.setVisibility(View.GONE);
                    break;
                case STATE_SEARCHING:
                    clearSearchResults();
                    break;
                default:
                    break;
            }
            switch (state) {
                case STATE_SEARCHING:
                    switchTab(TAB_SEARCH);
                    break;
                case STATE_NO_DATA:
                    mNotDataView.setVisibility(View.VISIBLE);
                    break;
                case STATE_IDLE:
                    switchTab(TAB_RECOMMEND);
                    break;

                default:
                    break;
            }
            currentTab = state;
        }
    }

    private void search(String name) {
        // This method only hands the keyword to the search fragment.
        searchFragment.setKeyword(name);
    }

    /**
     * Asks the search fragment to lazyLoadIfReady. It runs when leaving the searching state and
     * when the dialog closes while idle.
     */
    final void clearSearchResults() {
        searchFragment.lazyLoadIfReady();
    }

    private void showSearchDialog() {
        searchDialog = new LoadingDialog.Builder(this);
        searchDialog.setMessage("搜索中，请稍候！").build().show();
        searchDialog.getDialog().setOnDismissListener(SearchDismissListener.create(this));
    }

    /**
     * Runs for every dismissal, including those from the search callbacks and from onDestroy, and
     * does nothing once the activity is finishing. Clearing searchDialog stops the result
     * callbacks from dismissing the same dialog again.
     */
    static void handleDismiss(SearchActivity activity, DialogInterface dialog) {
        if (!activity.isFinishing()) {
            if (activity.currentTab == STATE_IDLE) {
                activity.clearSearchResults();
            }
            activity.searchDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dismissOrFinish() {
        finish();
        overridePendingTransition(R.anim.attonity, R.anim.shade_close);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Releases UMShareAPI for this activity.
        UMShareAPI.get(this).release();

        // Dismisses a still-open dialog so that its window does not outlive the activity.
        if (searchDialog != null) {
            searchDialog.getDialog().dismiss();
        }
    }

    @Override
    public void onSearchSucceeded() {
        // Moves to the searching state, which shows the search fragment, then closes the dialog if
        // one is still open.
        setState(STATE_SEARCHING);
        if (searchDialog != null) {
            searchDialog.getDialog().dismiss();

        }
    }

    @Override
    public void onSearchFailed(String message) {
        // Shows the no-data view with the fragment's message in place of the default text set in
        // initEvents.
        setState(STATE_NO_DATA);
        mNotTextView.setText(message);
        if (searchDialog != null) {
            searchDialog.getDialog().dismiss();
        }
    }

}
