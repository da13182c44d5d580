/*
 * Lists users to choose from when sending a private letter, paged by the last listed user's order
 * id. At start it requests the first page of followed users. Pull-down reloads that list, and
 * pull-up requests the next page, either from the follow list or, while isSearching is set, from
 * the user search. showUsers and showUsersError apply a result of type 1 (replace) or type 2
 * (append) to the list. Search input, clearing, item taps, back and touch handling are in separate
 * listener objects that receive this activity.
 */
package com.dalvotix.bufu.message.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.RecommendSearchRequest;
import com.dalvotix.bufu.bean.http.results.RecommendUsersResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.adapter.PrivateLetterUserAdapter;
import com.dalvotix.bufu.message.bean.http.params.FollowParamsBean;
import com.dalvotix.bufu.message.bean.http.results.FollowResultBean;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.List;

/**
 * 私信  发送私信
 */
public class SendPrivateLetterActivity extends BaseActivity implements RefreshListView.RefreshListener {

    protected static final String TAG = "SendPrivateLetterActivity";
    private BarView titleBar;
    Button searchButton;
    EditText searchInput;
    RefreshListView listView;
    PrivateLetterUserAdapter userAdapter;
    InputMethodManager inputMethodManager;
    private VolleyClient volleyClient;
    private ObjectRequest<FollowResultBean> followRequest;
    /**
     * Page size for both requests; showUsers treats a shorter reply as the last page.
     */
    int pageSize = 11;
    /**
     * -1 is the value used for the first page; otherwise it holds the order id of the last listed
     * user.
     */
    long lastId = -1;
    String searchName = null;
    /**
     * Read by onLoadMore and showUsers: when true, pull-up pages through search results using
     * searchName instead of the follow list.
     */
    Boolean isSearching = false;
    long currentUserId;
    ImageView clearSearchButton;

    private FollowParamsBean followParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_private_letter);

        initViews(); //初始化组件
        loadData(); //加载数据
        bindListeners(); //事件
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);

        //搜索图标
        searchButton = (Button) findViewById(R.id.searchBtn);
        //搜索框
        searchInput = (EditText) findViewById(R.id.searchText);

        //清空
        clearSearchButton = (ImageView) findViewById(R.id.searcCancelBtn);

        listView = (RefreshListView) findViewById(R.id.refreshListView);

        userAdapter = new PrivateLetterUserAdapter(this);    //列表Adapter

    }

    private void loadData() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard and drops focus so the search box does not take input as soon as the
        // page opens.
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searchInput.clearFocus(); //searchInput失去焦点 一进页面 EditText有焦点

        listView.setOnRefreshListener(this);
        listView.setAdapter(userAdapter);
        listView.resetFooter();
        listView.setState(0);

        currentUserId = LoginStateUtil.getUserId();

        // The first load uses lastId -1, no search name and type 1, which replaces the list.
        requestFollows(currentUserId, lastId, searchName, 1);

    }

    /**
     * 事件
     */
    private void bindListeners() {
        //条目点击事件
        listView.getListView().setOnItemClickListener(new SendLetterItemClickListener(this));
        //监听输入框
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        //清除删除文字按钮
        clearSearchButton.setOnClickListener(new ClearSearchListener(this));

        //点击返回事件
        titleBar.getLeftButton().setOnClickListener(new SendLetterBackListener(this));

        //滚动隐藏 软键盘
        listView.setOnTouchListener(new SendLetterTouchListener(this));

        //发起搜索请求
        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public void onRefresh() {
        // Refresh always returns to the unfiltered follow list, passing null instead of
        // searchName.
        lastId = -1;
        loadFollows(lastId, null, 1);
    }

    @Override
    public void onLoadMore() {
        List<FollowResultBean.FollowUserBean> l = userAdapter.getData();
        // With nothing listed there is no last id to page from, so the footer is only stopped.
        if (l == null || l.size() == 0) {
            listView.stopLoadMore();
            return;
        }

        if (userAdapter != null && userAdapter.getCount() > 0) {
            // The cursor for the next page is the order id of the last row currently shown.
            lastId = userAdapter.getItem(userAdapter.getCount() - 1).getOrder_id();
        } else {
            lastId = -1;
        }

        if (isSearching) {
            requestRecommendUsers(currentUserId, lastId, searchName, 2);
        } else {
            loadFollows(lastId, null, 2);
        }
    }

    /**
     * 请求关注人 数据
     */
    private void loadFollows(long lastId, String searchName, int type) {
        requestFollows(currentUserId, lastId, searchName, type);
    }

    /**
     * 请求关注人 数据
     */
    private void requestFollows(long id, long lastId, String searchName, int type) {
        followParams = new FollowParamsBean();
        followParams.id = id;
        followParams.lastId = lastId;
        followParams.pageSize = pageSize;
        followParams.searchName = searchName;
        followParams.otherId = -1;
        // Assigns the shared client field that requestRecommendUsers also uses, so a follow
        // request must come first, which loadData does.
        volleyClient = VolleyClient.getInstance();

        followRequest = new ObjectRequest<FollowResultBean>(followParams, FollowResultBean.class, new FollowResponseListener(this, type));
        volleyClient.addRequest(followRequest);
    }

    /**
     * 搜索用户 数据
     */
    final void requestRecommendUsers(long id,long last_id,String search_name,int type) {
        RecommendSearchRequest request = new RecommendSearchRequest(id,search_name,last_id,pageSize);
        ObjectRequest<RecommendUsersResult> requests = new ObjectRequest<RecommendUsersResult>(request, RecommendUsersResult.class, new RecommendResponseListener(this, type), this);
        volleyClient.addRequest(requests);
    }

    /**
     * 显示用户列表：type 1 替换，type 2 追加；不满一页时关闭上拉加载
     */
    final void showUsers(List<FollowResultBean.FollowUserBean> users, int type) {
        // Stops whichever indicator started the request before the data changes.
        if (type == 1) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        if (users != null && !users.isEmpty()) {
            // A fresh non-empty first page replaces the old rows and re-enables pull-up, which an
            // earlier short page may have turned off.
            if (type == 1) {
                userAdapter.clear();
                listView.setPullLoadEnable(true);
            }
            listView.setState(0);
            userAdapter.addAll(users);
            // For example, 7 users with pageSize 11 means no more pages, so pull-up is disabled.
            if (users.size() < pageSize) {
                listView.setPullLoadEnable(false);
            }
        } else if (type == 1) {
            userAdapter.clear();
            listView.setState(2);
            listView.setErrorMsg(isSearching ? "没有找到相关用户" : "当前无数据，请稍后再试！");
        } else {
            listView.setPullLoadEnable(false);
        }
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Type 2 failures mark the footer as failed; the error state with msg replaces the list only
     * when nothing is shown yet.
     */
    final void showUsersError(String msg, int type) {
        if (type == 1) {
            listView.stopRefresh();
        } else {
            listView.setLoadMoreFailed(true);
        }
        if (userAdapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first Back press is handled here; repeats from holding the key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissOrFinish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
