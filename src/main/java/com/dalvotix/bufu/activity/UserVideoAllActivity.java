/*
 * Shows one other user's videos in a pull-to-refresh list, filtered by a tag, activity, game or
 * match id taken from the launching Intent. onCreate runs three steps in order: initViews reads
 * and checks the ids, initData wires the adapter, a screen-state service and the EventBus
 * subscription and fires the first load, and setListeners attaches the click and scroll handlers.
 * If the ids fail the check, a toast is shown and the last two steps are skipped. Each page load
 * builds a request for whichever filter id is set and sends it through the shared VolleyClient.
 * playingHolder and playingPosition track the item now playing, and releasePlayer stops it on
 * pause, screen off and destroy.
 */
package com.dalvotix.bufu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.VideoListAdapter2;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.BaseParamBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.SomeUserBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.SomeActivityMediaRequest;
import com.dalvotix.bufu.bean.http.params.SomeCircleMediaRequest;
import com.dalvotix.bufu.bean.http.params.SomeGameMediaRequest;
import com.dalvotix.bufu.bean.http.params.SomeMatchMediaRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.SomeMediaResult;
import com.dalvotix.bufu.exceptions.IdErrorException;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.service.ScreenStateService;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 用法：必须传入
 * ① tagId、activityId、matchId、gameId 之一 (按 tagId、activityId、gameId、matchId 的顺序优先)
 * 必须传入的id
 * ② id    对方用户id
 * <p>
 */
public class UserVideoAllActivity extends BaseActivity implements
        View.OnClickListener, RefreshRecyclerView.OnRefreshListener {

    /**
     * 调节箭头
     */
    private View arrowView;

    /**
     * 用户头像
     */
    private HeaderView headerView;

    /**
     * 名字
     */
    private TextView titleView;

    /**
     * 关注按钮
     */
    private Button attentionButton;
    /**
     * Filter ids come from the Intent extras in initViews, where 0 means absent; loadPage uses the
     * first non-zero one in the order tagId, activityId, gameId, matchId.
     */
    private long tagId;
    /**
     * Id of the user whose videos are listed (extra "id"); it must be non-zero, and comparing it
     * with the signed-in user's id decides whether the follow button may change.
     */
    private long userId;
    private long activityId;
    private long gameId;
    private long matchId;
    /**
     * Shared client used for both the video page requests and the follow request; onDestroy
     * cancels through it.
     */
    private VolleyClient volleyClient = VolleyClient.getInstance();
    /**
     * Paging cursor; -1 means no cursor, so the request starts from the beginning, and onRefresh
     * resets it to -1.
     */
    long lastId = -1;

    /**
     * 视频列表
     */
    RefreshListView listView;
    /**
     * 视频列表适配器
     */
    VideoListAdapter2 adapter;

    /**
     * Created in initData and unregistered in onDestroy; its listener releases the player when the
     * screen turns off.
     */
    private ScreenStateService videoPlayer;

    boolean pendingRefresh = false;
    /**
     * Item currently playing; null means nothing is playing, and releasePlayer restores that
     * state.
     */
    ViewHolderVideo playingHolder;
    /**
     * List position of playingHolder, or -1 when nothing plays; it is always reset together with
     * playingHolder.
     */
    int playingPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_video_all);
        // initViews throws before any load or registration happens, so on bad ids nothing after
        // the catch runs and the list stays empty.
        try {
            initViews();
        } catch (IdErrorException e) {
            ToastUtils.showToast(context, e.getMessage() + "，请稍后再试！");
            e.printStackTrace();
            return;
        }
        initData();
        setListeners();
    }

    // 初始化
    private void initViews() throws IdErrorException {

        // Views are looked up before the id checks, so the fields are set even when a check below
        // throws.
        arrowView = findViewById(R.id.arrow);
        headerView = (HeaderView) findViewById(R.id.head);
        titleView = (TextView) findViewById(R.id.title);
        attentionButton = (Button) findViewById(R.id.attention);
        listView = (RefreshListView) findViewById(R.id.listView);
        adapter = new VideoListAdapter2(context);

        // Missing extras default to 0, which the checks below treat as "not given".
        tagId = getIntent().getLongExtra("tagId", 0);
        activityId = getIntent().getLongExtra("activityId", 0);
        matchId = getIntent().getLongExtra("matchId", 0);
        gameId = getIntent().getLongExtra("gameId", 0);
        userId = this.getIntent().getLongExtra("id", 0);

        // At least one filter id must be set; for example, only matchId=5 passes here, and
        // loadPage then builds a match request. This check runs first, so when both a filter id
        // and the user id are missing, the message reports the filter error.
        if (tagId == 0 && activityId == 0 && matchId == 0 && gameId == 0) {
            throw new IdErrorException("参数错误");
        }
        // A missing or zero user id is rejected even when a filter id is present.
        if (userId == 0) {
            throw new IdErrorException("用户Id错误");
        }
    }

    private void initData() {
        // The adapter and refresh listener are set before onRefresh below, so the first response
        // has a list to fill.
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        videoPlayer = new ScreenStateService(context);
        videoPlayer.setListener(new PlayerListener());
        // Registering before the first load lets the tagged subscriber methods receive follow and
        // delete messages from the start.
        EventBus.getDefault().register(this);
        // The first load goes through onRefresh, so it starts with lastId reset to -1.
        this.onRefresh();
    }

    private void setListeners() {
        attentionButton.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        headerView.setOnClickListener(this);
        listView.setOnScrollListener(new ScrollListener(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the avatar opens the profile page of the listed user, not the signed-in one.
            case R.id.head:
                UserManager.startUserPage(context, userId);
                break;
            case R.id.arrow:
                dismissOrFinish();
                break;

            case R.id.attention:
                requestAttention();
                break;

            default:
                break;
        }
    }


    /**
     * Only onScreenOff acts: it stops and forgets the current player item.
     */
    private class PlayerListener implements ScreenStateService.ScreenStateListener {
        @Override
        public void onScreenOn() {
        }

        @Override
        public void onScreenOff() {
            releasePlayer();
        }

        @Override
        public void onUserPresent() {
        }
    }

    /**
     * Fills the title, avatar and badge from the bean, then sets the follow button from its
     * is_attention value; a null bean leaves the header unchanged.
     */
    void showUserInfo(SomeUserBean userInfoBean) {
        if (userInfoBean != null) {
            titleView.setText(userInfoBean.getNick_name());
            headerView.setHeadImg(userInfoBean.getAvatars_url());
            headerView.setSub(userInfoBean.getAuth_image());
            /** 关注 */
            updateAttentionButton(userInfoBean.getIs_attention());
        }
    }

    /**
     * Stops the playing item and clears both tracking fields; when nothing plays it does nothing,
     * so calling it repeatedly from onPause, onDestroy and screen off is harmless.
     */
    final void releasePlayer() {
        if (playingHolder != null) {
            playingHolder.content.stop();
            playingHolder = null;
            playingPosition = -1;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh drops the cursor and loads with type 1.
        lastId = -1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current lastId and loads with type 2.
        loadPage(2);
    }

    /**
     * Builds one request for the first non-zero id in the order tagId, activityId, gameId, matchId
     * and hands refreshType to MediaListResponse. The tag, activity and match requests ask for 12
     * items and carry lastid only when it is not -1, while the game request sets only uid,
     * sub_match_id and buid.
     */
    private void loadPage(final int refreshType) {

        BaseParamBean baseParamBean;
        SomeCircleMediaRequest circleMediaRequest = null;
        SomeActivityMediaRequest activityMediaRequest = null;

        SomeGameMediaRequest someGameMediaRequest = null;
        SomeMatchMediaRequest matchMediaRequest = null;

        // Example: tagId=0 and activityId=7 skip this branch and build an activity request for
        // page size 12.
        if (tagId != 0) {

            /** 如果有tagId */
            circleMediaRequest = new SomeCircleMediaRequest(UserManager.getUserId(), userId, tagId, 12);
            // A cursor of -1 is never sent, so a refresh always asks for the first page.
            if (lastId != -1) {
                circleMediaRequest.setLastid(lastId);
                baseParamBean = circleMediaRequest;
            } else {
                baseParamBean = circleMediaRequest;
            }
        } else if (activityId != 0) {
            /** 活动id */
            activityMediaRequest = new SomeActivityMediaRequest(UserManager.getUserId(), userId, activityId, 12);
            if (lastId != -1) {
                activityMediaRequest.setLastid(lastId);
                baseParamBean = activityMediaRequest;
            } else {
                baseParamBean = activityMediaRequest;
            }
        } else if (gameId != 0) {
            // The game request is built through setters; no page size or lastid is set on it.
            someGameMediaRequest = new SomeGameMediaRequest();
            someGameMediaRequest.setUid(UserManager.getUserId());
            someGameMediaRequest.setSub_match_id(gameId);
            someGameMediaRequest.setBuid(userId);
            baseParamBean = someGameMediaRequest;
        } else {
            // Reached only when tagId, activityId and gameId are all 0; initViews then guarantees
            // that matchId is non-zero.
            matchMediaRequest = new SomeMatchMediaRequest(UserManager.getUserId(), userId, matchId, 12);
            if (lastId != -1) {
                matchMediaRequest.setLastid(lastId);
                baseParamBean = matchMediaRequest;
            } else {
                baseParamBean = matchMediaRequest;
            }
        }

        // Applies the same precedence as the chain above, so the request picked there is kept.
        if (tagId == 0) {
            if (activityId != 0) {
                baseParamBean = activityMediaRequest;
            } else if (gameId != 0) {
                baseParamBean = someGameMediaRequest;
            } else {
                baseParamBean = matchMediaRequest;
            }
        } else {
            baseParamBean = circleMediaRequest;
        }
        // The response handler receives this activity and refreshType; this activity is also the
        // last argument here, the same object onDestroy passes to cancelAll.
        ObjectRequest<?> objectRequest = new ObjectRequest<>(baseParamBean, SomeMediaResult.class, new MediaListResponse(this, refreshType), this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * The error state appears only while the list is empty, so a failed load-more leaves the
     * loaded videos in view.
     */
    void showError(String msg) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    /**
     * 请求关注
     */
    private void requestAttention() {
        // Sends a follow request from the signed-in user to the listed user; the button change
        // comes back through the response handler and updateAttentionButton.
        AttentionRequest request = new AttentionRequest(UserManager.getUserId(), userId);
        ObjectRequest<AttentionResult> objectRequest = new ObjectRequest<AttentionResult>(request, AttentionResult.class,
                new AttentionResponse(this));
        volleyClient.addRequest(objectRequest);
    }

    /**
     * 这里更新关注按钮，对方是自己时不处理
     *
     * @param attention 0：隐藏按钮 其他：显示按钮
     */
    final void updateAttentionButton(int attention) {
        // When the listed user is the signed-in user, the button is never touched. Otherwise 0
        // hides it and any other value, for example 1, shows it.
        if (userId != UserManager.getUserId()) {
            if (attention == 0) {
                attentionButton.setVisibility(View.GONE);
            } else {
                attentionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 接收点赞消息
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveAttention(EventBusAttentionBean eventBusAttentionBean) {
        // Only events about the listed user change the button, but every received event is logged.
        if (userId == eventBusAttentionBean.getUserId()) {
            updateAttentionButton(eventBusAttentionBean.getIsAttention());
        }
        LogUtil.info("EventBus", logTag + "接收点赞消息成功=" + eventBusAttentionBean.toString());
    }

    /**
     * 接收删除视频信息
     */
    @Subscriber(tag = "EventBususerInfodelVideo")
    private void receiveSendVideo(Long id) {
        // Removes the first item whose id matches and stops right away, so the loop never goes on
        // through a list it has just changed; an id that is not in the list changes nothing.
        for (MediaInfoBean bean : adapter.getList()) {
            if (bean.getId() == id.longValue()) {
                adapter.removeItem(bean);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        LogUtil.info("EventBus", logTag + "接收删除视频消息成功=" + id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped whenever the activity leaves the foreground.
        this.releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests sent with this activity are cancelled first, so their responses do not
        // arrive after teardown.
        volleyClient.cancelAll(this);
        this.releasePlayer();
        // videoPlayer is still null when initViews threw, because initData never ran.
        if (videoPlayer != null) {
            videoPlayer.unregister();
        }
        EventBus.getDefault().unregister(this);
    }
}
