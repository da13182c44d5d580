/*
 * Runs the home screen of one match, identified by the matchId extra. It loads the match's header
 * data, a horizontal room list and two pageable lists (works and topics). Both lists share one
 * RecyclerView, and switchTab swaps its adapter and layout manager: a two-column grid for works
 * and a single column for topics. Page numbers and end flags are kept here and advanced before
 * each request goes onto the shared VolleyClient. EventBus messages update vote counts, remove
 * deleted works and gate the publish flow through VideoUploadChecker.
 */
package com.dalvotix.bufu.election.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.adapter.VideoListAdapter;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.ShareEntity;
import com.dalvotix.bufu.bean.http.bean.ElectionVideoBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.params.ElectionHomeRequest;
import com.dalvotix.bufu.bean.http.params.ElectionTopicRequest;
import com.dalvotix.bufu.bean.http.params.ElectionVideoRequest;
import com.dalvotix.bufu.bean.http.results.ElectionHomeResult;
import com.dalvotix.bufu.bean.http.results.ElectionVideoListResult;
import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.bean.http.results.TopicListResult;
import com.dalvotix.bufu.circle.adapter.TopicListAdapter;
import com.dalvotix.bufu.component.ShareDialog;
import com.dalvotix.bufu.election.adapter.RoomAdapter;
import com.dalvotix.bufu.fight.controller.FightController;
import com.dalvotix.bufu.fight.listener.PlayListener;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.ExplainVideoPlayer;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.MediaLauncher;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.video.VideoUploadChecker;
import com.dalvotix.bufu.widget.CustomImageView;
import com.dalvotix.bufu.widget.PublishButtonHelper;
import com.dalvotix.bufu.widget.RecyclerViewHeader;
import com.dalvotix.bufu.widget.SCSwipeRefreshLayout;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.UMShareAPI;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements View.OnClickListener only for the back and share buttons; every other view gets its
 * own listener object from bindListeners, each given this activity.
 */
public class ElectionHomeActivity extends BaseActivity implements View.OnClickListener,
        PlayListener {

    /**
     * Shared client that queues every request built here; onDestroy calls cancelAll(this) on it.
     */
    private VolleyClient requestClient = VolleyClient.getInstance();

    /* ========== header view ========== */

    /**
     * 列表
     */
    RecyclerView videoList;
    /**
     * 作品布局管理器
     */
    StaggeredGridLayoutManager gridLayoutManager;
    /**
     * 作品适配器
     */
    VideoListAdapter videoAdapter;
    /**
     * 话题适配器布局管理器
     */
    LinearLayoutManager listLayoutManager;
    /**
     * 话题适配器
     */
    TopicListAdapter topicAdapter;
    /**
     * 头部
     */
    RecyclerViewHeader listHeader;
    /**
     * 头部图像
     */
    CustomImageView headerImageView;
    /**
     * 头部图像布局参数
     */
    RelativeLayout.LayoutParams headerLayoutParams;
    /**
     * 视频播放
     */
    TextureVideoView videoView;
    /**
     * 播放按钮
     */
    ImageView playButton;
    /**
     * 进度条
     */
    ProgressBar downloadProgress;
    /**
     * 播放进度
     */
    SeekBar playSeekBar;
    /**
     * 媒体播放控件
     */
    ExplainVideoPlayer mediaPlayer;
    /**
     * 计时
     */
    TextView timerText;
    /**
     * 比赛数量
     */
    TextView matchNumText;
    /**
     * 房间列表
     */
    private RecyclerView roomList;
    /**
     * 房间适配器
     */
    RoomAdapter roomAdapter;

    /**
     * 房间适配器布局
     */
    private LinearLayoutManager roomLayoutManager;
    /**
     * Header tab group; switchTab treats its election_video and election_topic ids exactly like
     * hide_video and hide_topic from choiceGroup.
     */
    private RadioGroup headerChoice;
    RadioButton videoRadio;
    RadioButton topicRadio;

    /* ========== state view ========== */
    private Button publishButton;
    /**
     * 发布按钮布局参数
     */
    private RelativeLayout.LayoutParams publishLayoutParams;
    /**
     * 缩小按钮
     */
    private Button smallButton;
    /**
     * 缩放发布按钮 helper
     */
    PublishButtonHelper publishButtonHelper;

    /**
     * Read by switchTab on the works tab: false shows the full-width publish button, and true
     * shows only the small button.
     */
    boolean publishCollapsed;


    /* ========== request ========== */

    private boolean loadingPending;

    /**
     * Chooses the route in openPublish: when it is non-null with a non-zero count,
     * SendElectionActivity opens; otherwise MediaLauncher is used.
     */
    SendVideoCheckResult.CheckResultBean checkResult;

    /* ========== params ========== */

    /**
     * 比赛编号
     */
    long matchId;

    /**
     * 分组名称
     */
    String groupName;

    /**
     * 分组简介
     */
    String groupContent;

    private String title;

    int itemSpacing;

    /**
     * 滚动的距离
     */
    int scrollOffset;

    /**
     * 类型 - 作品列表
     */
    private final int typeAll = 0;

    /**
     * 类型 - 话题列表
     */
    private final int typeVideo = 1;

    /**
     * 类型 - 其他
     */
    private final int typeTopic = 2;

    /**
     * 每页包含的内容数目
     */
    private final int pageSize = 12;

    /**
     * 视频页码
     */
    private int videoPage = 1;

    /**
     * 话题页码
     */
    private int topicPage = 1;

    /**
     * 当前类型
     */
    int currentType = typeAll;

    /**
     * Width in pixels, read once in initData and used as the publish button width whenever the
     * works tab is shown.
     */
    int screenWidth;

    /**
     * 分享标题
     */
    private String shareTitle;

    /**
     * 分享内容
     */
    private String shareContent;

    /**
     * 分享图片地址
     */
    private String shareImageUrl;

    /**
     * 分享链接
     */
    private String shareUrl;

    /**
     * 播放控制器
     */
    FightController fightController;

    /**
     * 图片加载选项
     */
    DisplayImageOptions imageOptions;

    /**
     * 没有更多视频
     */
    boolean noMoreVideos;

    /**
     * 没有更多话题
     */
    boolean noMoreTopics;

    /**
     * Rebuilt on every share click from the share fields read in initData.
     */
    private ShareDialog.ShareDialogBuilder shareDialogBuilder;

    /**
     * switchTab enables it on the works and topics tabs and disables it for any other tab id.
     */
    SCSwipeRefreshLayout refreshLayout;

    TextView titleText;

    private ImageView backButton;

    private ImageView shareButton;

    /**
     * Second tab group with ids hide_video and hide_topic; switchTab hides it together with
     * hideLayout after every switch.
     */
    RadioGroup choiceGroup;

    RadioButton hideVideoRadio;

    RadioButton hideTopicRadio;

    View hideLayout;

    /**
     * switchTab shows this when the adapter just attached has no items.
     */
    TextView noDataText;


    /**
     * Views are looked up first because initData sets layout managers and adapters on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_home);
        initViews();
        initData();
    }

    /**
     * Only finds views and sets starting state: the title starts fully transparent, and the
     * publish button starts in its full "发布作品" form.
     */
    private void initViews() {
        refreshLayout = (SCSwipeRefreshLayout) findViewById(R.id.refreshLayout);
        titleText = (TextView) findViewById(R.id.electionTitle);
        titleText.setAlpha(0);
        backButton = (ImageView) findViewById(R.id.backButton);
        shareButton = (ImageView) findViewById(R.id.shareButton);
        choiceGroup = (RadioGroup) findViewById(R.id.hideChoice);
        hideVideoRadio = (RadioButton) findViewById(R.id.hide_video);
        hideTopicRadio = (RadioButton) findViewById(R.id.hide_topic);
        hideLayout= findViewById(R.id.hideLin);
        noDataText= (TextView) findViewById(R.id.noData);
        timerText = (TextView) findViewById(R.id.timer);
        videoList = (RecyclerView) findViewById(R.id.content);
        listHeader = (RecyclerViewHeader) findViewById(R.id.header);
        headerImageView = (CustomImageView) findViewById(R.id.headerImage);
        videoView = (TextureVideoView) findViewById(R.id.vdSurfaceView);
        playButton = (ImageView) findViewById(R.id.playBtn);
        downloadProgress = (ProgressBar) findViewById(R.id.pbDownload);
        playSeekBar = (SeekBar) findViewById(R.id.pbPlay);
        matchNumText = (TextView) findViewById(R.id.match_num);
        roomList = (RecyclerView) findViewById(R.id.roomList);
        headerChoice = (RadioGroup) findViewById(R.id.headerChoice);
        videoRadio = (RadioButton) findViewById(R.id.election_video);
        topicRadio = (RadioButton) findViewById(R.id.election_topic);
        publishButton = (Button) findViewById(R.id.publishButton);
        publishLayoutParams = (RelativeLayout.LayoutParams) publishButton.getLayoutParams();
        smallButton = (Button) findViewById(R.id.smallButton);
        publishButton.setText("发布作品");
        smallButton.setBackgroundResource(R.drawable.circle_video_publish);
        publishButtonHelper = new PublishButtonHelper(context, publishButton, smallButton);
    }

    /**
     * Order matters: both adapters exist before bindListeners registers item-click listeners on
     * them. The topic adapter is created here but not attached; switchTab attaches it when the
     * topics tab is chosen.
     */
    private void initData() {
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.circle_explain_img)
                .showImageForEmptyUri(R.drawable.circle_explain_img)
                .showImageOnFail(R.drawable.circle_explain_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        Intent intent = getIntent();
        // If the extra is missing, this is 0, and 0 is then sent as the match id in every request.
        matchId = intent.getLongExtra("matchId", 0);
        //分享
        shareTitle = intent.getStringExtra("shareTitle");
        shareContent = intent.getStringExtra("shareContent");
        shareImageUrl = intent.getStringExtra("shareImgurl");
        shareUrl = intent.getStringExtra("shareUrl");
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        //房间列表
        roomLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        roomList.setLayoutManager(roomLayoutManager);
        roomAdapter = new RoomAdapter(this);
        roomList.setAdapter(roomAdapter);
        //比赛首页
        loadHomeData();
        //监听消息
        EventBus.getDefault().register(this);
        //宫格式布局
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        videoList.setLayoutManager(gridLayoutManager);
        //视频适配器
        videoAdapter = new VideoListAdapter(this, true);
        videoList.setAdapter(videoAdapter);
        //默认加载第一页视频
        requestVideos(1, 1);
        //列表布局
        listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //初始化话题列表适配器
        topicAdapter = new TopicListAdapter(this);
        //默认加载第一页话题
        requestTopics(1, topicPage);
        bindListeners();

    }

    private void bindListeners() {

        videoView.setOnSTDestroyedListener(new PlayerDestroyedListener(this));
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        choiceGroup.setOnCheckedChangeListener(new HideChoiceListener(this));

        headerChoice.setOnCheckedChangeListener(new HeaderChoiceListener(this));

        listHeader.setMyOnScrollListener(new ScrollListener(this));


        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        videoAdapter.setOnItemClickListener(new VideoItemClickListener(this));
        topicAdapter.setItemClickListener(new TopicItemClickListener(this));

        publishButton.setOnClickListener(new PublishClickListener(this));
        smallButton.setOnClickListener(new SmallButtonClickListener(this));

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                dismissOrFinish();
                break;
            case R.id.shareButton:
                ShareEntity shareEntity = new ShareEntity(shareUrl, shareTitle, shareImageUrl, shareContent);
                shareDialogBuilder = new ShareDialog.ShareDialogBuilder(this, shareEntity);
                ShareDialog shareDialog = shareDialogBuilder.build();
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a checked radio id to a tab. hide_video or election_video selects the works grid
     * (typeAll), and hide_topic or election_topic selects the topic list (typeVideo). Any other id
     * sets typeTopic and only swaps in the linear layout manager, keeping whatever adapter is
     * attached. Every path then scrolls to the top and resets the header scroll and scrollOffset
     * to 0.
     */
    void switchTab(int checkedId) {
        if (checkedId == R.id.hide_video || checkedId == R.id.election_video) {
            currentType = typeAll;
            // The header gets 2 children on the works tab and 1 on the others.
            listHeader.setChildrenNum(2);
            videoList.setLayoutManager(gridLayoutManager);
            videoList.setAdapter(videoAdapter);
            refreshLayout.setEnabled(true);
            // After setAdapter, the layout manager reports the new adapter's item count, so 0
            // means the works list is empty.
            if (gridLayoutManager.getItemCount() == 0) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }
            //显示发送按钮
            if (!publishCollapsed) {
                publishButton.setText("发布作品");
                smallButton.setBackgroundResource(R.drawable.circle_video_publish);
                publishButton.setVisibility(View.VISIBLE);
                smallButton.setVisibility(View.GONE);
                // Stretches the full button to screenWidth pixels before it is laid out again.
                publishLayoutParams.width=screenWidth;
                publishButton.setLayoutParams(publishLayoutParams);
            } else {
                publishButton.setVisibility(View.GONE);
                smallButton.setVisibility(View.VISIBLE);
                smallButton.setBackgroundResource(R.drawable.circle_video_publish);
            }
        } else if (checkedId == R.id.hide_topic || checkedId == R.id.election_topic) {
            currentType = typeVideo;
            listHeader.setChildrenNum(1);
            videoList.setLayoutManager(listLayoutManager);
            videoList.setAdapter(topicAdapter);
            refreshLayout.setEnabled(true);
            if (listLayoutManager.getItemCount() == 0) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }

            // The topic tab offers no publish action, so both buttons are hidden.
            publishButton.setVisibility(View.GONE);
            smallButton.setVisibility(View.GONE);

        } else {
            currentType = typeTopic;
            listHeader.setChildrenNum(1);
            videoList.setLayoutManager(listLayoutManager);
            refreshLayout.setEnabled(false);
            noDataText.setVisibility(View.GONE);

            publishButton.setVisibility(View.GONE);
            smallButton.setVisibility(View.GONE);

        }
        // Runs for every tab, so the scroll position and offset from the previous list never carry
        // over to the new one.
        videoList.scrollToPosition(0);
        listHeader.setScroll(0);
        scrollOffset = 0;
            choiceGroup.setVisibility(View.GONE);
            hideLayout.setVisibility(View.GONE);
            titleText.setAlpha(0);

    }


    /**
     * 刷新视频
     */
    public void refreshVideos() {
        // Resets to page 1, so a later loadMoreVideos asks for page 2.
        videoPage = 1;
        requestVideos(1, videoPage);
    }

    /**
     * 加载更多视频
     */
    public void loadMoreVideos() {
        // Clears the end flag and pre-increments before requesting: with videoPage at 1, page 2 is
        // requested and videoPage stays at 2.
        noMoreVideos = false;
        requestVideos(2, ++videoPage);
    }

    /**
     * 刷新话题
     */
    public void refreshTopics() {
        topicPage = 1;
        requestTopics(1, topicPage);
    }

    /**
     * 加载更多话题
     */
    public void loadMoreTopics() {
        // Same scheme with topicPage: from 3, the next request is for page 4.
        noMoreTopics = false;
        requestTopics(2, ++topicPage);
    }

    /**
     * 比赛首页
     */
    public void loadHomeData() {
        // Sends matchId and the current user id; HomeRequestListener gets this activity to apply
        // the result.
        ElectionHomeRequest request = new ElectionHomeRequest(matchId, UserManager.getUserId());
        ObjectRequest<ElectionHomeResult> requestd = new ObjectRequest<>(request, ElectionHomeResult.class,
                new HomeRequestListener(this));
        requestClient.addRequest(requestd);
    }

    /**
     * 加载视频列表
     */
    public void requestVideos(int mode, int page) {
        // mode is not part of the request; it only goes to VideoRequestListener. Each page asks
        // for pageSize (12) items.
        ElectionVideoRequest request = new ElectionVideoRequest(matchId, pageSize, page);
        ObjectRequest<ElectionVideoListResult> requestd = new ObjectRequest<>(request, ElectionVideoListResult.class,
                new VideoRequestListener(this, mode));
        requestClient.addRequest(requestd);
    }

    /**
     * 加载话题列表
     */
    public void requestTopics(int mode, int page) {
        // Unlike the video request, this one also carries the user id.
        ElectionTopicRequest request = new ElectionTopicRequest(UserManager.getUserId(), matchId, pageSize, page);
        ObjectRequest<TopicListResult> requestd = new ObjectRequest<>(request, TopicListResult.class,
                new TopicRequestListener(this, mode));
        requestClient.addRequest(requestd);
    }

    /**
     * 检查发布权限
     */
    void checkSendPermission(Long matchId) {
        VideoUploadChecker.check(this, matchId, new ShareCheckListener(this), this);
    }

    @Subscriber(tag = "sendWhiteInfo")
    private void receiveWhiteInfo(String code) {
        // Only a code equal to VideoUploadChecker.hashOf(this) opens the publish flow, so any
        // other code is ignored. Every event is still logged.
        if (code.equals(VideoUploadChecker.hashOf(this))) {
            openPublish();
        }
        LogUtil.log("EventBus", logTag + " 接收填写信息成功 code = " + code);
    }

    final void openPublish() {
        if (null != checkResult && checkResult.getCount() != 0) {
            Intent intent = new Intent(this, SendElectionActivity.class);
            intent.putExtra("matchId", matchId);
            intent.putExtra("title", groupName);
            LogUtil.log(logTag, "title:" + groupName);
            intent.putExtra("content", groupContent);
            startActivity(intent);
        } else {
            // The bean carries the same match id, group name and group content that the direct
            // route passes as extras.
            MediaIntentDataBean bean = new MediaIntentDataBean(3);
            bean.setElectionId(matchId);
            bean.setGroupName(groupName);
            bean.setGroupContent(groupContent);
            MediaLauncher.launch(context, bean);
        }
        if (checkResult != null) {
            LogUtil.log(logTag, checkResult.getCount() + "," + checkResult.getGroup_id());
        }

    }

    @Subscriber(tag = "sendVote")
    private void receiveSendVote(Long media_id) {
        // Finds the first work whose media id matches the event, adds one vote locally so the
        // count changes without a reload, and stops at that item.
        for (Object object : videoAdapter.getData()) {
            if (object instanceof ElectionVideoBean) {
                ElectionVideoBean bean = (ElectionVideoBean) object;
                if (media_id == bean.getMedia_id()) {
                    bean.setVote_num(bean.getVote_num() + 1);
                    videoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        LogUtil.log("EventBus", logTag + "接收投票消息成功=" + media_id);
    }

    @Subscriber(tag = "EventBususerInfodelVideo")
    private void receiveDelVideo(Long media_id) {
        // Only HandpickBean entries are compared, and the loop ends right after the first removal,
        // so at most one item is removed per event.
        for (HandpickBaseBean object : videoAdapter.getData()) {
            if (object instanceof HandpickBean) {
                HandpickBean bean = (HandpickBean) object;
                if (media_id == bean.getMedia_id()) {
                    videoAdapter.remove(object);
                    videoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        LogUtil.log("EventBus", logTag + "接收删除视频消息成功=" + media_id);
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void hidePlayButton() {
        playButton.setVisibility(View.GONE);
    }


    /**
     * 数字转汉字
     *
     * @param match_count 数字 (2 - 10)
     */
    final String numberToChinese(int match_count) {
        // Returns null for any value outside 2 to 10, such as 1 or 11; 2 maps to "两", the form
        // used before a counted noun.
        String str = null;
        if (match_count == 2) {
            str = "两";
        } else if (match_count == 3) {
            str = "三";
        } else if (match_count == 4) {
            str = "四";
        } else if (match_count == 5) {
            str = "五";
        } else if (match_count == 6) {
            str = "六";
        } else if (match_count == 7) {
            str = "七";
        } else if (match_count == 8) {
            str = "八";
        } else if (match_count == 9) {
            str = "九";
        } else if (match_count == 10) {
            str = "十";
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result also goes to UMShareAPI, after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (fightController != null) {
            // setState(0) comes before pause; both calls are skipped while no controller exists.
            fightController.setState(0);
            fightController.pause();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Whenever the screen resumes on the topics tab, the first topic page is reloaded and the
        // page count reached before is dropped.
        if (topicRadio.isChecked()) {
            refreshTopics();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller, cancels pending requests for this activity, and undoes the
        // EventBus registration from initData so no further events reach this instance.
        if (fightController != null) {
            fightController.release();
        }
        requestClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }
}
