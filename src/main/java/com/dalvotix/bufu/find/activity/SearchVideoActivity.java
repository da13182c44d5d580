/*
 * Runs a search screen with three visual states: a home state with saved history and
 * server-supplied hot searches, a result state with a five-tab pager of search fragments, and an
 * empty state with a no-data message. A typed or tapped keyword is recorded in the history rows,
 * given to every fragment by searchAll, and the all-results fragment answers through
 * OnSearchResultListener, which drives setState and closes the loading dialog. Page contents are
 * shown around the visible page while swiping and hidden again when scrolling stops. History is
 * read through SpUtil in loadData and written back in onDestroy.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.UserHisBean;
import com.dalvotix.bufu.bean.http.params.SearchVideoHomeRequest;
import com.dalvotix.bufu.bean.http.results.SearchVideoHomeResult;
import com.dalvotix.bufu.find.fragment.SearchFragment;
import com.dalvotix.bufu.find.fragment.SearchUserFragment;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;
import com.dalvotix.bufu.widget.TouchViewPager;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SearchVideoActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, SearchFragment.OnSearchResultListener {
    /**
     * Values of currentTab; setState hides the views of the state being left, then shows those of
     * the new one.
     */
    public static final int STATE_HOME = 0;//未搜索前的状态
    public static final int STATE_RESULT = 1;//搜索结果展示状态

    public static final int STATE_EMPTY = 2;//搜索结果为空的状态

    /**
     * SpUtil key for historyList, read in loadData and written in onDestroy.
     */
    private static final String HISTORY_KEY = "searchHistory";
    private LayoutInflater inflater;
    /**
     * Saved searches, newest first, in the same order as the slots in historyLayout; adding a new
     * entry to a list of 10 or more drops the last one first.
     */
    private List<UserHisBean> historyList;
    /**
     * Hot searches from the latest successful request; a null body becomes an empty list.
     */
    private List<UserHisBean> hotList;

    /**
     * The constructor keeps the activity's own fragments and titles lists rather than copies, so
     * filling them in initFragments fills the adapter; both lists must stay the same length and
     * order.
     */
    private static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
         * all pages are rebuilt from the lists.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    private SearchFragment searchAllFragment;
    private SearchFragment searchTypeOneFragment;
    private SearchFragment searchTypeTwoFragment;
    private SearchUserFragment userFragment;
    private SearchFragment searchTypeThreeFragment;

    private LoadingDialog.Builder searchDialog;
    private EditText searchEdit;//搜索输入框
    private ImageView clearButton;//清除搜索输入框的按钮
    private Button cancelButton;//右上角的取消按钮
    private LinearLayout historyLayout;//搜索历史记录布局
    private LinearLayout hotLayout;//热门搜索记录布局

    private LinearLayout tabLayout;//搜索tab记录布局
    private PagerSlidingTabStrip tabStrip;//搜索tab

    private View pagerLine;
    private View clearHistoryView;
    private View moreSearchView;

    private TextView titleView;

    private View notDataView;
    private TextView tipView;

    private TouchViewPager viewPager; //内容ViewPager
    private TabPagerAdapter pagerAdapter; //ViewPager适配器

    /**
     * One of the STATE_ values; changed only in setState and also read by the loading dialog's
     * dismiss listener.
     */
    private int currentTab = STATE_HOME;//记录当前tab 状态

    /**
     * Page kept visible when lazyLoadFragments hides the others; -1 means none, so during setUp
     * every page is hidden.
     */
    private int selectedPage = -1;//当前页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_video);
        overridePendingTransition(R.anim.shade_open, R.anim.attonity); //activity打开时添加动画

        // initViews must run first: setUp needs the views and pagerAdapter it creates, and
        // bindListeners attaches to those views.
        initViews();
        setUp();
        bindListeners();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;//不启用页面加载中加载效果
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.edit);
        clearButton = (ImageView) findViewById(R.id.del);
        cancelButton = (Button) findViewById(R.id.cancel);
        historyLayout = (LinearLayout) findViewById(R.id.history);
        hotLayout = (LinearLayout) findViewById(R.id.hot);

        tabLayout = (LinearLayout) findViewById(R.id.tabview);
        pagerLine = findViewById(R.id.pagerLine);
        viewPager = (TouchViewPager) findViewById(R.id.vPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setShouldExpand(true);

        clearHistoryView = findViewById(R.id.clear);
        moreSearchView = findViewById(R.id.moreSearch);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // The lists are still empty here; initFragments fills them before the adapter is set on
        // the pager.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);

        notDataView = findViewById(R.id.notData);
        titleView = (TextView) findViewById(R.id.text);
        inflater = LayoutInflater.from(activityContext);
    }

    private void setUp() {
        // Keeps the screen on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initFragments();
        // selectedPage is still -1, so this hides the content of every lazy fragment until a page
        // is swiped to or selected.
        lazyLoadFragments();

        EventBus.getDefault().register(this);//注册消息总线

        notDataView.setVisibility(View.GONE);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // A limit equal to the page count, 5, keeps all five fragments attached instead of
        // destroying distant ones while swiping.
        viewPager.setOffscreenPageLimit(getPageCount());
        loadData();
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Clearing first keeps the lists free of duplicates if this runs again.
        fragments.clear();
        titles.clear();

        // The all-results fragment gets this activity as its result listener here; its outcome
        // calls onSearchSucceeded or onSearchFailed.
        searchAllFragment = new SearchFragment(0);
        searchAllFragment.setSearchResultListener(this);
        userFragment = new SearchUserFragment();
        searchTypeThreeFragment = new SearchFragment(3);
        searchTypeTwoFragment = new SearchFragment(2);
        searchTypeOneFragment = new SearchFragment(1);

        // Page indices: 0 all, 1 users, 2 type 3, 3 type 1, 4 type 2; selectTab and the lazy show
        // and hide methods address pages by these positions.
        fragments.add(searchAllFragment);
        fragments.add(userFragment);
        fragments.add(searchTypeThreeFragment);
        fragments.add(searchTypeOneFragment);
        fragments.add(searchTypeTwoFragment);

        // Tab labels in page order (all, users, live, events, video); selectTab matches exact
        // strings, so passing "视频" selects page 4.
        titles.add("全部");
        titles.add("用户");
        titles.add("直播");
        titles.add("活动");
        titles.add("视频");
    }

    /**
     * 主界面ViewPager页面个数
     */
    private int getPageCount() {
        return titles.size();
    }

    /**
     * 刷新搜索记录
     */
    private void refreshHistoryViews(List<UserHisBean> list, ViewGroup viewGroup) {
        // Child 0 is the section's title and stays; removing index 1 once for each other child
        // strips everything after it as the children shift down. Rows are then rebuilt from the
        // list, while an empty list hides the section, whose history visibility
        // setState(STATE_HOME) alone restores.
        int childCount = viewGroup.getChildCount();
        for (int i = 1; i < childCount; i++) {
            viewGroup.removeViewAt(1);//除去第一个textView
        }

        if (list.isEmpty()) {
            viewGroup.setVisibility(View.GONE);
        } else {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                addHistoryItem(list.get(i), i, viewGroup);//清除数据后重新添加
            }
        }
    }

    /**
     * 添加记录到搜索历史
     *
     * @param bean     用户搜索记录bean
     * @param index    用户垂搜索记录集合中的下标
     * @param viewGroup 记录所在的布局
     */
    private void addHistoryItem(UserHisBean bean, int index, ViewGroup viewGroup) {
        HistoryViewHolder viewHolder;
        TextView mView = null;
        // Entries are laid out two per row: an even index adds a divider and a new row whose
        // holder is kept in its tag, filling the left view; an odd index fills the right view of
        // the last row. Three entries give title, divider, row(a,b), divider, row(c, empty).
        if (index % 2 == 0) {
            viewGroup.addView(inflater.inflate(R.layout.item_line, viewGroup, false));//添加线条
            View itemView = inflater.inflate(R.layout.item_search_content, viewGroup, false);
            viewGroup.addView(itemView);

            viewHolder = new HistoryViewHolder();
            viewHolder.firstView = (TextView) itemView.findViewById(R.id.text1);
            viewHolder.secondView = (TextView) itemView.findViewById(R.id.text2);

            mView = viewHolder.firstView;
            itemView.setTag(viewHolder);
        } else {
            // Relies on the last child being the row added for the previous even index, which
            // holds while entries are added in index order.
            int childCount = viewGroup.getChildCount();
            View child = viewGroup.getChildAt(childCount - 1);
            viewHolder = (HistoryViewHolder) child.getTag();
            mView = viewHolder.secondView;
        }
        mView.setText(bean.getSearch_name());
        // History and hot entries both route taps to onClick through the text1 and text2 ids.
        mView.setOnClickListener(this);
    }

    /**
     * 把最后一条搜索记录移到最前面
     *
     * @param viewGroup 记录所在的布局
     */
    private void removeHistoryItem(ViewGroup viewGroup) {
        // With no replacement entry, the text pushed off the end is written into the first slot,
        // so the last entry rotates to the front.
        shiftHistoryItems(viewGroup, null);
    }

    /**
     * 向后移动搜索记录,并填充第一条
     *
     * @param viewGroup 记录所在的布局
     * @param userHistoryBean 放在第一条的记录,为空时使用最后一条
     */
    private void shiftHistoryItems(ViewGroup viewGroup, UserHisBean userHistoryBean) {
        TextView mView = null;
        String firstContent = null;
        // Walks rows from last to first, skipping child 0 and any child that is not a
        // LinearLayout, and moves every text one slot later. The last row's right text is saved as
        // firstContent, or its left text when the right is empty. Each row's left text then moves
        // to its right view, and each right text moves into the next row's left view. mView ends
        // on the first row's left view. At least one row must exist, or mView stays null.
        for (int i = viewGroup.getChildCount() - 1; i >= 1; i--) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                HistoryViewHolder viewHolder = (HistoryViewHolder) childAt.getTag();
                if (mView == null) {
                    mView = viewHolder.firstView;
                    TextView childView = viewHolder.secondView;
                    if (TextUtils.isEmpty(childView.getText())) {
                        firstContent = mView.getText().toString();

                    } else {
                        firstContent = childView.getText().toString();
                        childView.setText(mView.getText());
                    }
                } else {
                    TextView childView = viewHolder.secondView;
                    mView.setText(childView.getText());

                    mView = viewHolder.firstView;
                    childView.setText(mView.getText());
                }
            }
        }
        // Example after appending c to row (a,b): the walk leaves rows (a,a),(b,empty) with c
        // saved, and c fills the first slot, giving (c,a),(b,empty) to match historyList.add(0,
        // c).
        if (userHistoryBean == null) {
            mView.setText(firstContent);
        } else {
            mView.setText(userHistoryBean.getSearch_name());
        }
    }

    /**
     * 判断历史搜索记录是否已包含,若包含就不添加了
     */

    private boolean containsHistory(List<UserHisBean> list, String content) {
        // Exact, case-sensitive match on search_name; the first hit stops the scan and an empty
        // list gives false.
        boolean containsItem = false;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getSearch_name().equals(content)) {
                containsItem = true;
                break;
            }
        }
        return containsItem;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The cast is unchecked; with nothing saved yet SpUtil returns null and history starts
        // empty.
        historyList = (List<UserHisBean>) SpUtil.getObject(HISTORY_KEY);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        refreshHistoryViews(historyList, historyLayout);//加载用户历史搜索记录

        // History is drawn at once, while hot searches arrive asynchronously through the base
        // activity's volleyClient.
        SearchVideoHomeRequest request = new SearchVideoHomeRequest(UserUtils.getUserId());
        ObjectRequest hotRequest = new ObjectRequest<SearchVideoHomeResult>(request, SearchVideoHomeResult.class, new OnRequestSimpleListener<SearchVideoHomeResult>() {
            @Override
            public void onRequestSuccess(SearchVideoHomeResult object) {
                handleResult(object);
            }

            public void handleResult(SearchVideoHomeResult result) {
                hotList = result.getBody();
                if (hotList == null) {
                    hotList = new ArrayList<>();
                }
                refreshHistoryViews(hotList, hotLayout);
            }

            @Override
            public void onError(int errorCode, String error) {
                // A failed request only shows the error text; the hot section keeps whatever rows
                // it already had.
                ToastHelper.showShort(error);
            }
        }, this);
        volleyClient.addRequest(hotRequest);
    }

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        tabStrip.setOnPageChangeListener(this);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);
        moreSearchView.setOnClickListener(this);

        /**
         * 添加搜索文本监听
         */
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change that leaves the box empty, typed or from setText(""), returns to home
                // and hides the clear button; non-empty text only shows the button, as the search
                // waits for the IME search action.
                if (s.toString().isEmpty()) {
                    setState(STATE_HOME);//如果关键字内容为空,重新搜索时将状态设置后未搜索状态
                    clearButton.setVisibility(View.GONE);
                    cancelFragmentLoads();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * 设置输入法软件的事件
         */
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索后执行动作
                    if (TextUtils.isEmpty(searchEdit.getText())) {
                        boolean success = false;
                        // With an empty box the first hot entry is searched instead: child 0 is
                        // the title, child 1 a divider and child 2 the first row, whose child 0 is
                        // its left text view. With exactly two children getChildAt(2) returns
                        // null, fails the instanceof check, and the tip toast is shown.
                        if (hotLayout.getChildCount() >= 2) {
                            View firstChild = hotLayout.getChildAt(2);
                            if (firstChild instanceof LinearLayout) {
                                LinearLayout llayout = (LinearLayout) firstChild;
                                if (llayout.getChildCount() != 0) {
                                    View view = llayout.getChildAt(0);
                                    if (view instanceof TextView) {
                                        success = fillSearchFromView(view);
                                    }
                                }
                            }
                        }
                        if (!success) {
                            ToastHelper.showShort(getResources().getString(R.string.tip_input_scarch_content));
                        }
                    } else {
                        String content = searchEdit.getText().toString();

                        // A repeated keyword is searched again but not added to history a second
                        // time.
                        boolean containsItem = containsHistory(historyList, content);

                        if (!containsItem) {
                            int size = historyList.size();
                            UserHisBean userHistoryBean = new UserHisBean(content);
                            // With 10 entries the last is dropped from the list and the display
                            // shifts one slot with the new text in front; otherwise the new text
                            // is appended as the last slot and then rotated to the front. Either
                            // way the display matches historyList after the add below.
                            if (historyList.size() >= 10) {
                                historyList.remove(size - 1);//移除最底部一条并向后移动后续所有数据
                                shiftHistoryItems(historyLayout, userHistoryBean);
                            } else {//如果搜索记录没有满
                                addHistoryItem(userHistoryBean, size, historyLayout);
                                removeHistoryItem(historyLayout);
                            }
                            historyList.add(0, userHistoryBean);
                        }
                        // onSearchSucceeded or onSearchFailed dismisses this dialog once the
                        // all-results fragment reports.
                        showLoadingDialog();
                        searchAll();//搜索所有
                    }
                }
                return false;
            }
        });

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The keyboard is hidden as soon as a finger touches the result pages.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ViewUtils.hideKeyboard((View) searchEdit);
                }
                // Not consumed, so the pager still handles the touch.
                return false;
            }
        });
    }

    /**
     * Calls initialize on the all, type-one and type-two fragments; the user and type-three
     * fragments are left as they are. Runs when the keyword is cleared, on pause and on destroy.
     */
    private void cancelFragmentLoads(){
        searchAllFragment.initialize();
        searchTypeOneFragment.initialize();
        searchTypeTwoFragment.initialize();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismissOrFinish();//关闭界面
                break;
            case R.id.del:
                // Empty text fires the TextWatcher's empty branch (home state, clear button
                // hidden, fragment initialize calls); the hides below also cover tabLayout, which
                // leaving STATE_EMPTY does not hide.
                searchEdit.setText("");//输入内容为空
                cancelFragmentLoads();

                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                pagerLine.setVisibility(View.GONE);
                break;
            case R.id.clear:
                ViewUtils.hideKeyboard((View) searchEdit);
                // The emptied list makes refreshHistoryViews hide the section, and onDestroy later
                // saves the empty list.
                historyList.clear(); //清空历史搜索记录
                refreshHistoryViews(historyList, historyLayout);
                break;
            // text1 and text2 are the left and right entries of history and hot rows.
            case R.id.text1:
                fillSearchFromView(v);
                break;
            case R.id.text2:
                fillSearchFromView(v);
                break;
            default:
                break;
        }
    }


    /**
     * Copies a tapped entry into the box, puts the cursor at its end and starts a search; an empty
     * entry searches nothing and returns false, which the IME handler turns into its tip toast.
     */
    private boolean fillSearchFromView(View mView) {
        TextView tv = (TextView) mView;
        boolean needContinue = false;
        if (!TextUtils.isEmpty(tv.getText())) {
            // setText also runs the TextWatcher, which shows the clear button for the non-empty
            // text.
            searchEdit.setText(tv.getText());
            searchEdit.setSelection(tv.getText().length());
            showLoadingDialog();
            searchAll();
            needContinue = true;
        }
        return needContinue;
    }

    /**
     * 控制搜索tab的显示
     *
     * @param newState 新的状态
     */
    private void setState(int newState) {
        // A call with the current state does nothing. Otherwise the old state's views are undone
        // first; for example RESULT to HOME resets fragments to page 0, hides tabs, pager and
        // divider line, then shows history when non-empty and hot searches.
        if (newState != currentTab) { //如果相同状态直接返回
            switch (currentTab) {
                case STATE_HOME:
                    historyLayout.setVisibility(View.GONE);
                    hotLayout.setVisibility(View.GONE);
                    break;
                case STATE_RESULT:
                    resetFragments();
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    pagerLine.setVisibility(View.GONE);

                    break;
                case STATE_EMPTY:
                    viewPager.setVisibility(View.GONE);
                    notDataView.setVisibility(View.GONE);
                    pagerLine.setVisibility(View.GONE);
                    break;
            }
            switch (newState) {
                case STATE_HOME:
                    // History stays hidden when there are no saved searches, matching
                    // refreshHistoryViews.
                    if (historyList != null) {
                        if (!historyList.isEmpty()) {
                            historyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    hotLayout.setVisibility(View.VISIBLE);
                    break;
                case STATE_RESULT:
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    pagerLine.setVisibility(View.VISIBLE);
                    break;
                case STATE_EMPTY:
                    viewPager.setVisibility(View.GONE);
                    notDataView.setVisibility(View.VISIBLE);
                    break;
            }
            currentTab = newState;
        }
    }

    /**
     * 用输入内容搜索所有分类
     */
    private void searchAll() {
        // All five fragments get the same box text in one pass, so every tab searches the same
        // keyword.
        final String content = searchEdit.getText().toString();
        searchAllFragment.setKeyword(content);
        userFragment.setKeyword(content);
        searchTypeThreeFragment.setKeyword(content);
        searchTypeTwoFragment.setKeyword(content);
        searchTypeOneFragment.setKeyword(content);
    }

    /**
     * Returns the pager to the first tab and calls lazyLoadIfReady on all five fragments; used
     * when leaving the result state and by the dialog's dismiss listener.
     */
    private void resetFragments() {
        viewPager.setCurrentItem(0);
        searchAllFragment.lazyLoadIfReady();
        userFragment.lazyLoadIfReady();
        searchTypeThreeFragment.lazyLoadIfReady();
        searchTypeTwoFragment.lazyLoadIfReady();
        searchTypeOneFragment.lazyLoadIfReady();
    }

    private void showLoadingDialog() {
        // A new dialog is built per search; searchDialog always refers to the latest one.
        searchDialog = new LoadingDialog.Builder(this);
        searchDialog.setMessage("搜索中，请稍候！").build().show();
        searchDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The search callbacks change the state before dismissing, so this reset runs only
                // when the dialog closes some other way while still at home and the activity is
                // not finishing.
                if (!isFinishing() && currentTab == STATE_HOME) {
                    resetFragments();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result is handed to the Umeng share API as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void dismissOrFinish() {
        // Calling overridePendingTransition right after finish applies the closing animation to
        // this exit.
        finish();
        overridePendingTransition(R.anim.attonity, R.anim.shade_close); //activity关闭时添加动画
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs the same fragment initialize calls as clearing the keyword.
        cancelFragmentLoads();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelFragmentLoads();
        // History is written back only here, under the key loadData reads.
        SpUtil.putObject(HISTORY_KEY,historyList);
        EventBus.getDefault().unregister(this);// 取消消息总线
        UMShareAPI.get(this).release();
    }

    private void lazyLoadFragments() {
        // Hides every lazy fragment's content except selectedPage; fragments that are not
        // BaseLazyFragment are skipped.
        for (int i = 0; i < fragments.size(); i++) {
            if (selectedPage != i) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof BaseLazyFragment) {
                    ((BaseLazyFragment) fragment).hideContent();
                }
            }
        }
    }

    private void lazyLoadFragment(int position) {
        // Out-of-range positions are ignored, which lets onPageScrolled pass position - 1 and
        // position + 1 at the ends.
        if (position >= 0 && position < fragments.size()) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof BaseLazyFragment) {
                ((BaseLazyFragment) fragment).showContent();//显示fragment内容
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While swiping, both neighbours of the current page are shown so their content is visible
        // as they slide in; at position 0 this shows pages 1 and 0 and ignores -1.
        lazyLoadFragment(position + 1);
        lazyLoadFragment(position);
        lazyLoadFragment(position - 1);

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // When the pager settles, its current page becomes selectedPage and every other
                // page is hidden again.
                selectedPage = viewPager.getCurrentItem();
                lazyLoadFragments();
                break;
        }
    }

    public void selectTab(String title) {
        if (title == null || title.length() == 0) {
            return;
        }
        // Titles must match exactly; with no match selectedPage keeps its previous value, which is
        // -1 before any page has settled.
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equals(title)) {
                selectedPage = i;
                break;
            }
        }
        viewPager.setCurrentItem(selectedPage);
        // The chosen page is shown before lazyLoadFragments runs, and that pass skips it because
        // it is selectedPage.
        lazyLoadFragment(selectedPage);
        lazyLoadFragments();
    }

    @Override
    public void onSearchSucceeded() {
        // The state changes before the dismiss, so the dismiss listener sees a non-home state and
        // skips resetFragments.
        setState(STATE_RESULT);
        if (searchDialog != null) {
            searchDialog.getDialog().dismiss();
        }
    }

    @Override
    public void onSearchFailed(String msg) {
        setState(STATE_EMPTY);
        // The failure message from the fragment is shown in titleView while the no-data view is
        // visible.
        titleView.setText(msg);
        if (searchDialog != null) {
            searchDialog.getDialog().dismiss();
        }
    }

    /**
     * Kept as the tag of each two-entry row so addHistoryItem and shiftHistoryItems can reach its
     * left (text1) and right (text2) views.
     */
    private class HistoryViewHolder {
        private TextView firstView;
        private TextView secondView;
    }
}
