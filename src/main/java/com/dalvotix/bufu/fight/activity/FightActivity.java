/*
 * Hosts a match screen with a video header and one refreshing list that switches between three
 * tabs: a main list, a topic list and a single rule page. Each tab switch or refresh first resets
 * the shared adapter, then either rebinds a cached list or queues a Volley request whose callback
 * object gets this activity and a position code. Topic paging keeps its own page counter and a
 * fixed page size of 6. The header bar colour is computed from a scroll offset in
 * updateHeadBarColor. EventBus is registered in initViews and unregistered in onDestroy, and
 * onStop empties the adapter so onResume has to rebuild the current tab.
 */
package com.dalvotix.bufu.fight.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.activity.UserVideoAllActivity;
import com.dalvotix.bufu.bean.SendVideoInfoBean;
import com.dalvotix.bufu.bean.http.bean.ExplainVideoMesage;
import com.dalvotix.bufu.bean.http.params.FightMainRequest;
import com.dalvotix.bufu.bean.http.params.FightTopicListRequset;
import com.dalvotix.bufu.bean.http.params.FightWorkListRequest;
import com.dalvotix.bufu.bean.http.results.FightMainResult;
import com.dalvotix.bufu.bean.http.results.FightTopicListResult;
import com.dalvotix.bufu.bean.http.results.FightUserListResult;
import com.dalvotix.bufu.component.ShareDialog;
import com.dalvotix.bufu.fight.adapter.FightListAdapter;
import com.dalvotix.bufu.fight.controller.FightVideoController;
import com.dalvotix.bufu.fight.listener.FightUserClickListener;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FightActivity extends BaseActivity implements FightListAdapter.FightAdapterListener, FightUserClickListener, RefreshRecyclerView.OnRefreshListener {

    /**
     * Sub-match id read from the launching intent, 0 when the extra is absent; it scopes the main,
     * topic and user-video requests.
     */
    public long gameId;
    FightMainResult.SubMatch subMatch;
    RefreshListView listView;
    FightVideoController videoController;
    FightListAdapter adapter;
    LinearLayout headBar;
    List<Object> mainList;
    List<Object> topicList;
    private TextView titleView;
    private ImageView shareButton;
    private ImageView backButton;
    private List<Object> ruleList;
    /**
     * Tab codes; onTabChanged maps the three radio buttons onto them, and selectTab, onRefresh,
     * onResume and onLoadMore branch on currentTab.
     */
    private final int tabMain = 0;
    private final int tabTopic = 1;
    private final int tabRule = 2;
    int currentTab = tabMain;  //控制切换显示listView的类型
    public String defaultTitle = "晋级赛";
    private int pageSize = 10;
    private int pageIndex = 1;
    int mainRequestCount = 0;
    int topicRequestCount = 0;
    /**
     * Page counter for topic requests only; it is reset to 1 whenever loadTopicList gets position
     * 1 and advanced by onLoadMore.
     */
    int topicPageIndex = 1;
    private String rulePath = "";
    private VolleyClient volleyClient = VolleyClient.getInstance();
    String shareTitle;
    String shareContent;
    String shareImgUrl;
    String shareUrl;
    ShareDialog.ShareDialogBuilder shareCallback;
    /**
     * Set by onStop after it empties the adapter, so the next onResume knows to rebuild the
     * current tab; onResume clears it on every call.
     */
    private boolean adapterCleared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the intent extras fill rulePath before initLists seeds the rule list with
        // it, and the views and adapter must exist before selectTab loads the first tab.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight);
        initIntentExtras();
        initLists();
        initViews();
        selectTab(currentTab);
    }

    private void initIntentExtras() {
        Intent intent = getIntent();
        gameId = intent.getLongExtra("gameId", 0);
        rulePath = getIntent().getStringExtra("rulePath");
        // A missing or empty rule path falls back to a fixed default page, so the rule list is
        // seeded with a non-empty address.
        if (TextUtils.isEmpty(rulePath)) {
            rulePath = "http://www.baidu.com";
        }
        shareTitle = intent.getStringExtra("shareTitle");
        shareContent = intent.getStringExtra("shareContent");
        shareImgUrl = intent.getStringExtra("shareImgurl");
        shareUrl = intent.getStringExtra("shareUrl");
    }

    private void initLists() {
        mainList = new ArrayList<>();
        topicList = new ArrayList<>();
        // Holds a single entry, the rule path; the rule branches of selectTab and onRefresh
        // rebuild it the same way.
        ruleList = new ArrayList<>(1);
        ruleList.add(rulePath);
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        videoController = new FightVideoController(this);
        videoController.setActivity(this);

        adapter = new FightListAdapter(this, mainList);
        adapter.setAdapterListener(this);
        adapter.setItemClickListener(new FightItemClickListener(this));
        listView = (RefreshListView) findViewById(R.id.refreshListView);
        // The video controller becomes the list's header view, so it scrolls together with the
        // list items.
        listView.getListView().addHeaderView(videoController);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);

        titleView = (TextView) findViewById(R.id.title);
        shareButton = (ImageView) findViewById(R.id.share);
        backButton = (ImageView) findViewById(R.id.back);

        headBar = (LinearLayout) findViewById(R.id.headbar);

        shareButton.setOnClickListener(new ShareClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        listView.setOnScrollListener(new FightScrollListener(this));
    }

    /**
     * The sentinel 10000 means no baseline has been captured yet; the first non-zero offset passed
     * to updateHeadBarColor becomes the baseline, at which the bar is fully transparent.
     */
    float scrollBase = 10000;

    //更新标题和背景颜色
    public void updateHeadBarColor(float y, LinearLayout headBar) {
        // The alpha prefix is chosen by offset band: the baseline gives 00 and hides the title;
        // 500 or more, or below -75, gives ff and shows the title; from 0 to 75 alpha falls
        // linearly from 128; from -75 to just under 0 it rises from 128, capped at 255.
        if (scrollBase == 10000 && y != 0) {
            scrollBase = y;
        }
        StringBuffer color = new StringBuffer();
        color.append("#");
        if (y == scrollBase) {
            color.append("00");
            titleView.setVisibility(View.INVISIBLE);
        } else if (y >= 500) {
            color.append("ff");
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(defaultTitle);
        } else if (y <= 75 && y >= 0) {
            titleView.setVisibility(View.INVISIBLE);
            // Example: y = 37.5 gives 128 - 64 = 64, hex 40, colour #40453542; y = 0 gives 80 and
            // y = 75 gives 00.
            color.append(toPaddedHex(128 - (int) (128 * y / 75), 2));
        } else if (y < 0 && y >= -75) {
            titleView.setVisibility(View.INVISIBLE);
            // Example: y = -37.5 gives 128 + 64 = 192, hex C0; y = -75 gives 256, which min clamps
            // to 255, hex FF.
            color.append(toPaddedHex(Math.min(255, 128 + (int) (Math.abs(y * 128) / 75)), 2));
        } else if (y < -75) {
            color.append("ff");
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(defaultTitle);
        }
        // The alpha byte has to come before these six RGB digits, because Color.parseColor reads
        // eight digits as alpha then red, green and blue.
        color.append("453542");
        int c = Color.parseColor(color.toString());
        headBar.setBackgroundColor(c);
    }

    private String toPaddedHex(int number, int minLength) {
        // Odd-length hex gets a leading zero to reach an even length, so 5 becomes 05 and 255
        // becomes FF; padLeft then fixes the width at minLength.
        String result = Integer.toHexString(number);
        if (result.length() % 2 == 1) {
            result = "0" + result;
        }
        result = result.toUpperCase();
        result = padLeft(result, minLength);
        return result;
    }

    private String padLeft(String str, int len) {
        String resultStr = "";
        // Prepends zeros up to len, then substring cuts a longer string to its first len
        // characters, so ABC with len 2 gives AB; the callers here pass values from 0 to 255,
        // which already fit in two digits.
        for (int i = 0; i < len - str.length(); i++) {
            resultStr = "0" + resultStr;
        }
        resultStr = resultStr + str;
        return resultStr.substring(0, len);
    }

    @Override
    public void onUserClick(long uid) {
        // Opens the clicked user's video list for this sub-match, passing gameId and the user id.
        Intent intent = new Intent(context, UserVideoAllActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("id", uid);
        context.startActivity(intent);
    }

    @Override
    public void onTabChanged(int checkedId) {
        // Unknown radio ids are ignored and leave the current tab as it is.
        if (checkedId == R.id.radiobutton1) {
            selectTab(tabMain);
        } else if (checkedId == R.id.radiobutton2) {
            selectTab(tabTopic);
        } else if (checkedId == R.id.radiobutton3) {
            selectTab(tabRule);
        }
    }

    final void loadUserList(final int position, final FightListAdapter.FightUserItem item) {
        // The item's own page counter is advanced before the request is built, so each call asks
        // for that user's next page; the callback is handed the item and its list position.
        FightWorkListRequest request = new FightWorkListRequest(item.id, ++item.pageIndex, pageSize);
        ObjectRequest<FightUserListResult> result = new ObjectRequest<>(
                request,
                FightUserListResult.class,
                new UserListCallback(this, item, position),
                this);
        volleyClient.addRequest(result);
    }

    private void loadMainList(final int position) {
        FightMainRequest request = new FightMainRequest();
        request.setPageindex(pageIndex);
        request.setPagesize(pageSize);
        request.setSub_match_id(gameId);
        // Main requests use the shared pageIndex and a page size of 10, and carry the current user
        // id.
        request.setUid(UserManager.getUid());
        ObjectRequest<FightMainResult> result = new ObjectRequest<>(
                request,
                FightMainResult.class,
                new MainListCallback(this, position),
                this);
        volleyClient.addRequest(result);
    }

    private void loadTopicList(final int position) {
        // Position 1 marks a fresh load and restarts paging; any other position keeps
        // topicPageIndex as it is, which onLoadMore has already advanced.
        if (position == 1) {
            topicPageIndex = 1;
        }
        FightTopicListRequset request = new FightTopicListRequset(gameId, topicPageIndex, 6);
        ObjectRequest<FightTopicListResult> result = new ObjectRequest<>(
                request,
                FightTopicListResult.class,
                new TopicListCallback(
                        this,
                        position),
                this);
        volleyClient.addRequest(result);
    }

    final boolean isValidResult(FightMainResult result) {
        // Both a null result and a result without a body count as invalid.
        return result != null && result.getBody() != null;
    }


    //------------event-------------

    /**
     * 视频发布成功的时候监听
     */
    @Subscriber(tag = "sendFightVideo")
    private void receiveSendVideo(Long code) {
        // Only switches the video controller to type 1; the posted code is just logged.
        videoController.setType(1);
        LogUtil.log("EventBus", logTag + "接收视频发布成功=" + code);


    }

    /**
     * 讲解视频取消时停止播放
     */
    @Subscriber(tag = "explainVideoCancle")
    private void receiveCancleVideo(ExplainVideoMesage mesage) {
        if (videoController.getVideoPlay().isPlaying()) {
            videoController.getVideoPlay().stopPlay();
        }

    }

    private void selectTab(int type) {
        // Every tab switch first resets the adapter and ends any running refresh or load-more
        // indicator, so no pending state from the previous tab is carried over.
        clearAdapter();
        listView.stopLoadMore();
        listView.stopRefresh();

        currentTab = type;
        if (type == tabMain) {
            listView.setPullRefreshEnable(false);
            // The main list is fetched only while it is empty; later visits rebind the cached
            // items without a request.
            if (mainList.size() == 0) {
                loadMainList(1);
                listView.setPullLoadEnable(false);
            } else {
                adapter.setData(mainList);
                listView.setPullLoadEnable(false);
            }
        } else if (type == tabTopic) {
            listView.setPullRefreshEnable(false);
            // Cached topics are shown at once and then reloaded from page 1.
            adapter.setData(topicList);
            loadTopicList(1);
        } else if (type == tabRule) {
            // Only this tab turns pull-to-refresh on; both branches end with ruleList holding just
            // rulePath.
            listView.setPullRefreshEnable(true);
            if (ruleList.size() == 0) {
                ruleList.add(rulePath);
                adapter.setData(ruleList);
            } else {
                ruleList.clear();
                ruleList.add(rulePath);
                adapter.setData(ruleList);
                listView.setPullLoadEnable(false);
            }
        }
        // One notify covers whichever data set was bound above.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Main and topic refreshes reload page 1 over the network; the rule tab needs no request,
        // so it rebuilds its single entry and stops the refresh indicator at once.
        clearAdapter();
        if (currentTab == tabMain) {
            listView.setState(1);
            loadMainList(1);
            listView.setPullLoadEnable(false);
        } else if (currentTab == tabTopic) {
            topicPageIndex = 1;
            loadTopicList(1);
        } else {
            if (ruleList.size() == 0) {
                ruleList.add(rulePath);
                adapter.setData(ruleList);
            } else {
                ruleList.clear();
                ruleList.add(rulePath);
                adapter.setData(ruleList);
            }
            adapter.notifyDataSetChanged();
            listView.stopRefresh();
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, so it receives the results of activities it
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    final void showEmptyError(int position, List<Object> data, String info) {
        // The error text is set only when the list is empty, so any existing items stay visible.
        if (data.isEmpty()) {
            listView.setErrorMsg(info);
        }
    }

    @Override
    protected void onResume() {
        // The topic tab reloads on every resume; other tabs rebuild only when onStop has emptied
        // the adapter, and the flag is cleared in both cases.
        if (currentTab == tabTopic) {
            listView.setPullRefreshEnable(false);
            adapter.setData(topicList);
            loadTopicList(1);
        } else if (adapterCleared) {
            selectTab(currentTab);
        }
        adapterCleared = false;
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        if (currentTab == tabTopic) {
            topicPageIndex++;
            loadTopicList(2);
        }
    }


    @Override
    protected void onStop() {
        // Emptying the adapter here is the reason onResume checks adapterCleared.
        clearAdapter();
        adapterCleared = true;
        super.onStop();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the header video whenever the activity leaves the foreground.
        videoController.pause();

    }

    @Override
    protected void onDestroy() {
        // Releases the video first, then empties the adapter and unregisters from EventBus,
        // matching the registration in initViews.
        videoController.release();
        clearAdapter();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    //--------------Getter/Setter----------------

    private String getRulePath() {
        return rulePath;
    }

    private void setRulePath(String rulePath) {
        this.rulePath = rulePath;
    }

    private void clearAdapter() {
        adapter.reset();
    }

    /**
     * 视频发布成功的时候监听
     */
    @Subscriber(tag = "sendVideoinfo")
    private void receiveSendVideo(SendVideoInfoBean mesage) {
        // Only type 4 publish events reach the video controller; other types are ignored.
        if (mesage.getType() == 4) {
            videoController.onVideoPublished();
            LogUtil.log("EventBus", logTag + "接收视频发布成功=" + mesage.toString());
        }


    }

}
