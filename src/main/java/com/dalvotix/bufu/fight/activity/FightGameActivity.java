/*
 * Runs a game screen that pairs a looping video player and a danmaku overlay with a ViewPager of
 * work, chat, topic and promotion fragments, laid out according to the intent's type. onCreate
 * reads the intent and builds the fragments, then initViews wires the pager and controllers and
 * sends a start request for type 1 or an end request for type 2. When an advert is present it
 * plays first; stopAdvert, or the AdvertCountdown finishing, then loads the first page of the main
 * list and shows the danmaku. Until the initialized flag is true, tab changes and sharing only
 * show a wait hint. Vertical drags are first claimed by handleDispatchTouch, then handleVideoTouch
 * resizes the video between minWidth and maxWidth and an animation settles it.
 */
package com.dalvotix.bufu.fight.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.adapter.ViewPagerAdapter;
import com.dalvotix.bufu.bean.ShareEntity;
import com.dalvotix.bufu.bean.http.bean.FightMainMediaBean;
import com.dalvotix.bufu.bean.http.params.FightMainEndRequest;
import com.dalvotix.bufu.bean.http.params.FightMainStartRequest;
import com.dalvotix.bufu.bean.http.params.FightVoteRequest;
import com.dalvotix.bufu.bean.http.results.FightMainEndResult;
import com.dalvotix.bufu.bean.http.results.FightMainStartResult;
import com.dalvotix.bufu.bean.http.results.VoteResult;
import com.dalvotix.bufu.component.DanmakuController;
import com.dalvotix.bufu.component.ShareDialog;
import com.dalvotix.bufu.component.VideoProgressController;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.exceptions.IdErrorException;
import com.dalvotix.bufu.fight.controller.FightControlPanel;
import com.dalvotix.bufu.fight.helper.TickCountDown;
import com.dalvotix.bufu.fight.fragment.GameChatFragment;
import com.dalvotix.bufu.fight.fragment.GamePromotionFragment;
import com.dalvotix.bufu.fight.fragment.GameTopicFragment;
import com.dalvotix.bufu.fight.fragment.GameWorkFragment;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.rongcloud.RongCloudFacade;
import com.dalvotix.bufu.service.ScreenStateService;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.ChatRoomEditView;
import com.dalvotix.bufu.widget.DispatchRelativeLayout;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 赛事界面
 */
public class FightGameActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Logical tab ids, not pager positions: for type 2 the promotion tab sits at pager index 0,
     * and toPagerIndex and toTabIndex convert between the two.
     */
    public final static int TAB_WORK = 0;
    public final static int TAB_CHAT = 1;
    public final static int TAB_TOPIC = 2;
    public final static int TAB_PROMOTION = 3;
    /**
     * Values for playState: resetPlayer sets STATE_HALF and playVideo sets STATE_OPEN.
     */
    public final static int STATE_CLOSED = 0;
    public final static int STATE_OPEN = 1;
    public final static int STATE_HALF = 2;
    /**
     * Used both as dragState values and as the target passed to animateVideoWidth, where DRAG_NONE
     * means grow to maxWidth and any other value means shrink to minWidth.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_UP = 1;
    private static final int DRAG_DOWN = 2;
    @ViewInject(R.id.topLay)
    View topLayout;
    @ViewInject(R.id.voteLay)
    View voteLayout;
    @ViewInject(R.id.playLay)
    View playLayout;
    @ViewInject(R.id.relLay)
    DispatchRelativeLayout dispatchLayout;
    @ViewInject(R.id.workText)
    TextView workText;
    @ViewInject(R.id.chatText)
    TextView chatText;
    @ViewInject(R.id.topicText)
    TextView topicText;
    @ViewInject(R.id.promotionText)
    TextView promotionText;
    /**
     * Set by showMedia; sendVote and receiveVote dereference it, so showMedia must have run with a
     * non-null media first.
     */
    FightMainMediaBean mediaBean;
    /**
     * Non-null while an advert is active; hasAdvert tests it and stopAdvert clears it.
     */
    FightMainStartResult.FightMainAdvert advert;
    /**
     * Cleared to -1 whenever the promotion tab becomes current.
     */
    int pendingTab;
    private VideoProgressController videoController;
    private FightControlPanel topBarController;
    @ViewInject(R.id.sv_danmaku)
    DanmakuView danmakuView;
    DanmakuController danmakuController;
    /**
     * The same list instance is handed to the DanmakuController, which shows messages from it.
     */
    ArrayList<String> danmakuMessages;
    @ViewInject(R.id.vPager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private ViewPagerAdapter<Fragment> pagerAdapter;
    GameWorkFragment workFragment;
    private GameChatFragment chatFragment;
    private GameTopicFragment topicFragment;
    GamePromotionFragment promotionFragment;
    /**
     * Only the countdown's own finish path and cancelAdvertCountdown end it; the latter also drops
     * the reference.
     */
    AdvertCountdown advertCountdown;
    private ScreenStateService screenMonitor;
    private ShareDialog.ShareDialogBuilder shareBuilder;
    private long gameId;
    private int type;
    private long chatRoomId;
    private String title;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String shareUrl;
    /**
     * Kept so a new drag can cancel a width animation that is still running.
     */
    ValueAnimator widthAnimator;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int animDuration;
    /**
     * downY is where the finger went down; lastY is the previous Y used to compute each
     * incremental width change; moveY is the latest Y.
     */
    private int downY;
    private int moveY;
    private int lastY;
    /**
     * Zero means no resize drag is in progress; handleVideoTouch captures the current video width
     * on the first event and resets it to 0 on release.
     */
    private int startWidth;
    /**
     * Direction of the most recent move, used with fling velocity to pick the width to settle at.
     */
    private boolean movingUp;
    /**
     * The video width range: full screen width at most, 270dp at least, both in pixels.
     */
    private int maxWidth;
    private int minWidth;
    @ViewInject(R.id.back)
    View backButton;
    @ViewInject(R.id.share)
    View shareButton;
    @ViewInject(R.id.title)
    TextView titleText;
    @ViewInject(R.id.videoView)
    TextureVideoView videoView;
    @ViewInject(R.id.defaultImg)
    ImageView defaultImage;
    @ViewInject(R.id.pbDownload)
    ProgressBar progressBar;
    @ViewInject(R.id.seek)
    SeekBar seekBar;
    @ViewInject(R.id.supported)
    TextView supportedText;
    @ViewInject(R.id.support)
    TextView supportText;
    @ViewInject(R.id.toggle)
    ImageView toggleView;
    @ViewInject(R.id.advertDate)
    TextView advertDateText;
    boolean videoPrepared = false;
    private int currentTab = TAB_WORK;
    /**
     * Starts in the half state, the same state resetPlayer returns to.
     */
    int playState = STATE_HALF;
    private VolleyClient volleyClient = VolleyClient.getInstance();
    /**
     * handleDispatchTouch compares dragState to decide whether to claim a drag and records the
     * direction in dragDirection; handleVideoTouch reads dragState to decide where the width
     * settles.
     */
    int dragState = DRAG_NONE;
    int dragDirection = DRAG_DOWN;
    /**
     * Gates tab switching, sharing and the danmaku toggle; while false those actions only show
     * initHint.
     */
    boolean initialized = false;
    /**
     * Tracks whether the danmaku is shown, so show and hide only start or stop the controller on a
     * real change.
     */
    private boolean panelShown = false;
    private boolean pagerEnabled = true;
    String initHint = "请等待初始化完成！";
    /**
     * Starts true and is cleared once the advert is skipped or stopped.
     */
    boolean advertPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_game);
        // If the intent is invalid the screen toasts and finishes before initViews runs, which
        // leaves videoController null; onDestroy relies on that to skip teardown.
        try {
            parseIntent();
        } catch (DataErrorException e) {
            ToastUtils.show(context, e.getMessage() + "，请稍后再试！");
            e.printStackTrace();
            finish();
            return;
        }
        initViews();
        bindListeners();
    }

    private void parseIntent() throws DataErrorException {
        // Injection must come first, because the rest of this method touches injected views such
        // as workText, viewPager and danmakuView.
        ViewUtils.inject(this);
        gameId = getIntent().getLongExtra("gameId", 0);
        if (gameId <= 0) {
            throw new IdErrorException("数据异常，ID错误");
        }
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            throw new DataErrorException("数据异常，赛事名称为空");
        }
        chatRoomId = getIntent().getLongExtra("chatRoomId", 0);
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        shareImageUrl = getIntent().getStringExtra("shareImgurl");
        shareUrl = getIntent().getStringExtra("shareUrl");
        // Type defaults to 1; only 1 and 2 are handled, 2 selecting the promotion-first layout.
        type = getIntent().getIntExtra("type", 1);
        workText.setSelected(true);
        workFragment = new GameWorkFragment(type);
        chatFragment = new GameChatFragment(chatRoomId);
        topicFragment = new GameTopicFragment(gameId);
        promotionFragment = new GamePromotionFragment(gameId);
        fragments = new ArrayList<Fragment>();
        // Type 2 gets three pages with promotion at index 0 and no work page; any other type gets
        // all four in tab-id order, so pager index equals tab id.
        if (type == 2) {
            fragments.add(promotionFragment);
            fragments.add(chatFragment);
            fragments.add(topicFragment);
        } else {
            fragments.add(workFragment);
            fragments.add(chatFragment);
            fragments.add(topicFragment);
            fragments.add(promotionFragment);
        }
        pagerAdapter = new ViewPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        danmakuMessages = new ArrayList<String>();
        danmakuController = new DanmakuController(danmakuView, danmakuMessages, true);
        // For type 2 the first label takes over the promotion label and the promotion label is
        // hidden, so clicks on workText stand for TAB_PROMOTION.
        if (type == 2) {
            workText.setText(promotionText.getText());
            promotionText.setVisibility(View.GONE);
            currentTab = TAB_PROMOTION;
        }
    }

    private void initViews() {
        initTouchConfig();
        videoView.setSquare();
        titleText.setText(title);
        topicFragment.setKeyword(title);
        // Keeps the screen on for the whole life of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        viewPager.addOnPageChangeListener(this);
        // For type 2 currentTab is TAB_PROMOTION, so this selects pager index 0.
        viewPager.setCurrentItem(toPagerIndex(currentTab));
        // A limit of 5 covers all four pages, so no fragment is destroyed when the user pages
        // away.
        viewPager.setOffscreenPageLimit(5);
        videoController = new VideoProgressController(videoView, progressBar);
        topBarController = new FightControlPanel(topLayout);
        screenMonitor = new ScreenStateService(this);
        screenMonitor.setListener(new ScreenStateCallback());
        // The request goes out before EventBus registration; vote events arriving before
        // registration are not received.
        loadFightInfo();
        EventBus.getDefault().register(this);
    }

    private void initTouchConfig() {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxWidth = DensityUtils.getScreenWidth();
        // With a density of 3, 270dp is 810px, so on a 1080px-wide screen the video can shrink by
        // 270px.
        minWidth = DensityUtils.dp2px(context, 270);
        // Duration in milliseconds for a full min-to-max resize; shorter resizes get a
        // proportional share.
        animDuration = 450;
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        videoView.setOnClickListener(this);
        danmakuView.setOnClickListener(this);
        defaultImage.setOnClickListener(this);
        toggleView.setOnClickListener(this);
        workText.setOnClickListener(this);
        chatText.setOnClickListener(this);
        topicText.setOnClickListener(this);
        promotionText.setOnClickListener(this);
        workFragment.setPromotionListener(new FightItemClickListener(this));
        promotionFragment.setMediaListener(new TitleTouchListener(this));
        workFragment.setWorkListener(new ContentTouchListener(this));
        chatFragment.setChatListener(new ContentClickListener(this));
        seekBar.setOnSeekBarChangeListener(new PublishClickListener(this));
        chatFragment.setBackListener(new BackClickListener(this));
        dispatchLayout.setOnDispatchTouchListener(new TagItemClickListener(this));
        dispatchLayout.setOnTouchListener(new TagDialogCloseListener(this));
    }

    /**
     * Pauses playback and any advert countdown together, so the countdown does not run out while
     * the video is stopped.
     */
    final void pausePlayback() {
        videoController.stop();
        videoView.pause();
        if (advertCountdown != null) {
            advertCountdown.pauseTimer();
        }
    }

    final void resumePlayback() {
        videoController.start();
        videoView.start();
        if (advertCountdown != null) {
            advertCountdown.resumeTimer();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackClicked();
                break;
            case R.id.share:
                // Sharing needs the share fields taken from the intent and is refused until
                // initialized.
                if (!initialized) {
                    ToastUtils.show(context, initHint);
                    return;
                }
                ShareEntity share = new ShareEntity(shareUrl, shareTitle, shareImageUrl, shareContent);
                shareBuilder = new ShareDialog.ShareDialogBuilder(context, share);
                ShareDialog dialog = shareBuilder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.videoView:
            case R.id.defaultImg:
            case R.id.sv_danmaku:
                // Tapping the video, placeholder image or danmaku layer toggles the top control
                // bar.
                topBarController.setShowing(!topBarController.isShowing());
                break;
            case R.id.toggle:
                // Selected means the danmaku is switched off. The state flips even before
                // initialization or during an advert; showDanmaku checks it later.
                toggleView.setSelected(!toggleView.isSelected());
                if (initialized && !hasAdvert()) {
                    if (!toggleView.isSelected()) {
                        showDanmaku();
                    } else {
                        hideDanmaku();
                    }
                }
                break;
            case R.id.workText:
                // Type 1 maps the first label to the work tab; every other type maps it to
                // promotion, whose label it shows.
                if (type == 1) {
                    selectTab(TAB_WORK);
                } else {
                    selectTab(TAB_PROMOTION);
                }
                break;
            case R.id.chatText:
                selectTab(TAB_CHAT);
                break;
            case R.id.topicText:
                selectTab(TAB_TOPIC);
                break;
            case R.id.promotionText:
                selectTab(TAB_PROMOTION);
                break;
            default:
                break;
        }
    }

    private int toPagerIndex(int tabIndex) {
        // For type 2, TAB_PROMOTION (3) maps to pager index 0; other tabs keep their number, so
        // TAB_CHAT stays 1. Type 1 is the identity mapping.
        return type != 1 && tabIndex == TAB_PROMOTION ? 0 : tabIndex;
    }

    private int toTabIndex(int pagerIndex) {
        // Inverse of toPagerIndex: for type 2, pager index 0 becomes TAB_PROMOTION and the rest
        // are unchanged.
        return type != 1 && pagerIndex == 0 ? TAB_PROMOTION : pagerIndex;
    }

    private void selectTab(int tabIndex) {
        if (!initialized) {
            ToastUtils.show(context, initHint);
        } else {
            viewPager.setCurrentItem(toPagerIndex(tabIndex));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once paging stops, every fragment except the visible one hides its content; while the
        // pager settles all of them show content so the incoming page is drawn.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // The cases compare pager indexes against the tab constants, which works because
                // both run 0 to 3. Each branch hides all pages but that one.
                switch (toPagerIndex(currentTab)) {
                    case TAB_WORK:
                        stopOtherFragments(0);
                        break;
                    case TAB_CHAT:
                        stopOtherFragments(1);
                        break;
                    case TAB_TOPIC:
                        stopOtherFragments(2);
                        break;
                    case TAB_PROMOTION:
                        stopOtherFragments(3);
                        break;
                    default:
                        break;
                }
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseLazyFragment) {
                        ((BaseLazyFragment) fragment).showContent();
                    }
                }
                break;
        }
    }

    private void stopOtherFragments(int currentPosition) {
        // Only BaseLazyFragment pages respond; other fragments in the list are skipped.
        for (int index = 0; index < fragments.size(); index++) {
            if (currentPosition == index) {
                continue;
            }
            Fragment fragment = fragments.get(index);
            if (fragment instanceof BaseLazyFragment) {
                ((BaseLazyFragment) fragment).hideContent();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Converts the pager position to a tab id; setCurrentTab may snap the pager back if the
        // screen is not initialized.
        setCurrentTab(toTabIndex(index));
    }

    private void refreshCurrentTab() {
        // The chat tab has no refresh step; the other tabs reload their lists.
        switch (currentTab) {
            case TAB_WORK:
                workFragment.onRefresh();
                break;
            case TAB_CHAT:
                break;
            case TAB_TOPIC:
                topicFragment.onRefresh();
                break;
            case TAB_PROMOTION:
                promotionFragment.onRefresh();
                break;
            default:
                break;
        }
    }

    public void setCurrentTab(int tabIndex) {
        // Before initialization a swipe is undone by moving the pager back to the current tab's
        // page.
        if (!initialized) {
            ToastUtils.show(context, initHint);
            viewPager.setCurrentItem(toPagerIndex(currentTab));
            return;
        }
        // Selecting the tab already current does nothing, which avoids a redundant refresh.
        if (currentTab == tabIndex) {
            return;
        }
        // Clears the old tab's label highlight; leaving chat also resets its input. For type 2 the
        // promotion highlight lives on workText.
        switch (currentTab) {
            case TAB_WORK:
                workText.setSelected(false);
                break;
            case TAB_CHAT:
                chatFragment.resetInput();
                chatText.setSelected(false);
                break;
            case TAB_TOPIC:
                topicText.setSelected(false);
                break;
            case TAB_PROMOTION:
                if (type == 1) {
                    promotionText.setSelected(false);
                } else {
                    workText.setSelected(false);
                }
                break;
            default:
                break;
        }
        switch (tabIndex) {
            case TAB_WORK:
                workText.setSelected(true);
                break;
            case TAB_CHAT:
                chatText.setSelected(true);
                break;
            case TAB_TOPIC:
                topicText.setSelected(true);
                break;
            case TAB_PROMOTION:
                pendingTab = -1;
                if (type == 1) {
                    promotionText.setSelected(true);
                } else {
                    workText.setSelected(true);
                }
                break;
            default:
                break;
        }
        // currentTab is updated before the refresh so refreshCurrentTab reloads the newly selected
        // tab.
        currentTab = tabIndex;
        refreshCurrentTab();
    }

    private void loadFightInfo() {
        // Type 1 sends a start request with a Start result class, type 2 an end request with an
        // End result class; other types send nothing. The activity is passed last and onDestroy
        // passes it to volleyClient.cancelAll.
        if (type == 1) {
            FightMainStartRequest request = new FightMainStartRequest(gameId, UserManager.getUserId(), 12);
            ObjectRequest objectRequest = new ObjectRequest<>(request, FightMainStartResult.class, new ExitConfirmListener(this), this);
            volleyClient.addRequest(objectRequest);
        } else if (type == 2) {
            FightMainEndRequest request = new FightMainEndRequest(gameId, UserManager.getUserId(), 12);
            ObjectRequest objectRequest = new ObjectRequest<>(request, FightMainEndResult.class, new FightEndCallback(this), this);
            volleyClient.addRequest(objectRequest);
        }
    }

    final void showAdvert(FightMainStartResult.FightMainAdvert advert) {
        // With no advert, or one without a media URL, the main list loads at once and the danmaku
        // starts; otherwise the advert image fills the placeholder and its video plays first.
        if (advert == null || TextUtils.isEmpty(advert.getMedia_url())) {
            if (type == 1) {
                workFragment.loadFirstPage();
            } else {
                promotionFragment.loadFirstPage();
            }
            showDanmaku();
            advertPending = false;
        } else {
            this.advert = advert;
            ImageLoader.loadImage(defaultImage.getContext(), advert.getImage_url(), defaultImage);
            if (!TextUtils.isEmpty(advert.getMedia_url())) {
                playVideo(advert.getMedia_url());
            }
        }
    }

    private void stopAdvert() {
        // Does nothing unless an advert is set. The advert is cleared before the countdown is
        // cancelled, because finishing it re-enters this method.
        if (hasAdvert()) {
            advert = null;
            if (type == 1) {
                workFragment.loadFirstPage();
            } else {
                promotionFragment.loadFirstPage();
            }
            cancelAdvertCountdown();
            advertPending = false;
            toggleView.setVisibility(View.VISIBLE);
            showDanmaku();
        }
    }

    private void cancelAdvertCountdown() {
        // finish guards itself with a flag, so this is harmless even if the countdown already
        // finished; dropping the reference stops pause and resume from reaching it.
        if (advertCountdown != null) {
            advertCountdown.finish();
            advertCountdown = null;
        }
    }

    final void showMedia(FightMainMediaBean media) {
        if (media == null) {
            return;
        }
        // Stops playback and ends any advert before the new media's image, vote counts and title
        // are applied.
        resetPlayer();
        mediaBean = media;
        ImageLoader.loadImage(defaultImage.getContext(), media.getImages_url(), defaultImage);
        voteLayout.setVisibility(View.VISIBLE);
        // Both vote labels start from the same stored count.
        supportedText.setText(StringHelper.formatCount(mediaBean.getVote_num()));
        supportText.setText(StringHelper.formatCount(mediaBean.getVote_num()));
        // An empty media title falls back to the game title from the intent.
        if (!TextUtils.isEmpty(media.getTitle())) {
            titleText.setText(media.getTitle());
        } else {
            titleText.setText(title);
        }
    }

    // 投票请求带随机串和按日期拼接的签名
    final void sendVote() {
        // nonceKey is the uppercase MD5 of user id, media id and the current milliseconds joined
        // as text.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String plainText = String.valueOf(UserManager.getUserId()) + String.valueOf(mediaBean.getId()) + timestamp;
        String nonceKey = Md5Utils.digestString(plainText).toUpperCase(Locale.getDefault());
        // The signed string is built in a fixed field order (uid, media_id, token, nonce_str,
        // machinecode, bufukey); reordering fields changes the hash.
        StringBuffer sb = new StringBuffer();
        sb.append("uid=" + UserManager.getUserId());
        sb.append("&media_id=" + mediaBean.getId());
        sb.append("&token=" + UserManager.getToken());
        sb.append("&nonce_str=" + nonceKey);
        sb.append("&machinecode=" + DeviceUtils.getMachineCode(context));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // bufukey is the configured value under k14 followed by today's date as yyyyMMdd in the
        // device time zone, so the signature changes each day.
        sb.append("&bufukey=" + ConfigManager.getInstance().getValue("k14") + formatter.format(new Date()));
        // The signature is the uppercase MD5 of the whole query string; only uid, media id, nonce
        // and sign go into the request object.
        String sign = Md5Utils.digestString(sb.toString()).toUpperCase(Locale.getDefault());
        FightVoteRequest request = new FightVoteRequest(UserManager.getUserId(), mediaBean.getId(), nonceKey, sign);
        ObjectRequest objectRequest = new ObjectRequest<>(request, VoteResult.class, new VoteCallback(this), this);
        volleyClient.addRequest(objectRequest);
    }

    @Subscriber(tag = "sendVote")
    private void receiveVote(Long mediaId) {
        // Only when the vote is for the media on screen do the labels show the bean's stored count
        // plus one; the bean itself is not changed.
        if (mediaBean.getId() == mediaId.longValue()) {
            supportText.setText(StringHelper.formatCount(mediaBean.getVote_num() + 1));
            supportedText.setText(StringHelper.formatCount(mediaBean.getVote_num() + 1));
        }
        // The work list is told about every vote, whether or not it matches the media on screen.
        workFragment.incrementVote(mediaId);
        LogUtil.log("EventBus", logTag + "接收投票消息成功=" + mediaId);
    }

    public boolean hasAdvert() {
        return advert != null;
    }

    final void resetPlayer() {
        // Returns the player to its idle state: half layout, top bar shown, seek bar emptied to 0
        // of 0 and the placeholder image visible.
        playState = STATE_HALF;
        topBarController.setShowing(true);
        topBarController.onPlayStop();
        videoPrepared = false;
        videoController.stop();
        videoView.stopPlayback();
        defaultImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        seekBar.setProgress(0);
        seekBar.setMax(0);
        // Ending any advert here also loads the first page of the main list and shows the danmaku.
        stopAdvert();
    }

    final void playVideo(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show(context, "视频地址为空，请稍后再试！");
            return;
        }
        // Media loops; the listeners are attached before the path is set, so they are in place
        // when playback begins.
        videoView.setLooping(true);
        playState = STATE_OPEN;
        chatFragment.refreshList();
        topBarController.onPlayStart();
        videoController.start();
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnSTDestroyedListener(new FightCheckListener(this));
        videoView.setOnVideoErrorListener(new ExitCancelListener(this));
        videoView.setOnSTUpdatedListener(new AddTopicCallback(this));
        videoView.setOnCompletionListener(new UploadDismissListener(this));
        videoView.setVideoPath(videoUrl);
    }

    private void showDanmaku() {
        // Shows only when the toggle is not selected and the danmaku is not already shown.
        if (!toggleView.isSelected() && !panelShown) {
            panelShown = true;
            danmakuView.show();
            danmakuController.start();
        }
    }

    private void hideDanmaku() {
        // Stops the controller before hiding the view, and only if it is currently shown.
        if (panelShown) {
            panelShown = false;
            danmakuController.stop();
            danmakuView.hide();
        }
    }

    public void onBackClicked() {
        // Marks the chat fragment before leaving, on every back path that reaches here.
        chatFragment.markLoaded();
        dismissOrFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends the advert outright rather than pausing it, so returning shows
        // the main content.
        stopAdvert();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The topic tab is reloaded on each return to the screen.
        if (currentTab == TAB_TOPIC) {
            topicFragment.onRefresh();
        }
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null controller means onCreate finished early, before initViews set anything up or
        // registered with EventBus.
        if (videoController == null) {
            return;
        }
        danmakuController.release();
        // Pending requests tagged with this activity are cancelled before players and controllers
        // are released.
        volleyClient.cancelAll(this);
        videoView.stopPlayback();
        videoController.release();
        topBarController.release();
        screenMonitor.unregister();
        cancelAdvertCountdown();
        RongCloudFacade.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed;
        // Only the first back press is intercepted: an open edit state is closed first, then a
        // chat state of 1 is restored, and only then does back leave. Repeated key events go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ChatRoomEditView editLayout = chatFragment.getEditView();
            if (editLayout.getState() != 0) {
                editLayout.setState(0);
            } else if (editLayout.getChatState() == 1) {
                editLayout.restoreChatState();
            } else {
                onBackClicked();
            }
            isConsumed = true;
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API so share dialogs receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 竖直拖动超过阈值时拦截事件，用于调整视频大小
    final boolean handleDispatchTouch(MotionEvent event) {
        // Returning true claims the gesture for resizing; every other path returns false.
        boolean isEnabled = true;
        trackVelocity(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getY();
                ChatRoomEditView editView = chatFragment.getEditView();
                // Taps above the chat input area reset the input; e.g. screen height 1920, input
                // height 150, downY 1700: 220 > 150, so the input resets.
                if (DensityUtils.getScreenHeight() - downY > editView.getHeight()) {
                    chatFragment.resetInput();
                }
                isEnabled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) event.getY();
                // An upward move of at least touchSlop with no drag state claims the drag; a
                // downward one only when dragState is DRAG_UP and the current list is scrolled to
                // its top. lastY is set so width deltas start from the claim point.
                if ((downY - moveY >= touchSlop) && (dragState == DRAG_NONE)) {
                    lastY = moveY;
                    dragDirection = DRAG_UP;
                } else if ((moveY - downY >= touchSlop) && (dragState == DRAG_UP && isListAtTop())) {
                    lastY = moveY;
                    dragDirection = DRAG_NONE;
                } else {
                    isEnabled = false;
                }
                break;
            default:
                isEnabled = false;
                break;
        }
        return isEnabled;
    }

    private boolean isListAtTop() {
        // The work tab always counts as at the top; chat, topic and promotion use their scroll
        // offset; an unknown tab keeps -1 and counts as not at top.
        int distance = -1;
        switch (currentTab) {
            case TAB_WORK:
                distance = 0;
                break;
            case TAB_CHAT:
                distance = chatFragment.getListView().computeVerticalScrollOffset();
                break;
            case TAB_TOPIC:
                distance = topicFragment.getRefreshView().getRecyclerView().computeVerticalScrollOffset();
                break;
            case TAB_PROMOTION:
                distance = promotionFragment.getRefreshView().getRecyclerView().computeVerticalScrollOffset();
                break;
            default:
                break;
        }
        return distance == 0;
    }

    final boolean handleVideoTouch(MotionEvent event) {
        // On the first event of a drag the current width is captured and any running settle
        // animation is cancelled so it stops changing the width.
        if (startWidth == 0) {
            if (widthAnimator != null) {
                widthAnimator.cancel();
                widthAnimator = null;
            }
            startWidth = videoView.getWidth();
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // Follows the last pointer. The delta is positive when the finger moves up, which
                // narrows the video: width 1080, lastY 500, moveY 400 gives delta 100 and width
                // 980.
                moveY = (int) event.getY(event.getPointerCount() - 1);
                int deltaHeight = lastY - moveY;
                deltaHeight = clampDelta(deltaHeight);
                startWidth -= deltaHeight;
                setVideoWidth(startWidth);
                movingUp = (lastY > moveY);
                lastY = moveY;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // When a pointer joins or leaves, lastY is moved to the now-last pointer so the
                // switch of finger does not produce a jump in width.
                if ((event.getPointerCount() - 1) == event.getActionIndex()) {
                    moveY = (int) event.getY(event.getPointerCount() - 1);
                }
                lastY = moveY;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if ((event.getPointerCount() - 1) == event.getActionIndex() && (event.getPointerCount() - 2) >= 0) {
                    moveY = (int) event.getY(event.getPointerCount() - 2);
                }
                lastY = moveY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Speed is the tracker's Y velocity in pixels per second (units of 1000), compared
                // against the system minimum fling velocity.
                float velocity = Math.abs(currentXVelocity());
                releaseVelocityTracker();
                // Distances from the current width to each bound decide the nearer side; e.g.
                // width 900 with min 810 and max 1080 gives 90 and 180.
                int leftSpace = startWidth - minWidth;
                int rightSpace = maxWidth - startWidth;
                // From DRAG_NONE the video shrinks to minWidth on a fast upward fling or once it
                // is at least halfway toward min (180 >= 90 above). From DRAG_UP it grows to
                // maxWidth on a fast downward fling or when nearer max. Otherwise it returns to
                // its current state's width.
                if ((((velocity > minFlingVelocity) && movingUp) || (rightSpace >= leftSpace)) && (dragState == DRAG_NONE)) {
                    animateVideoWidth(DRAG_UP);
                } else if ((((velocity > minFlingVelocity) && !movingUp) || (rightSpace <= leftSpace)) && (dragState == DRAG_UP)) {
                    animateVideoWidth(DRAG_NONE);
                } else {
                    animateVideoWidth(dragState);
                }
                // Reset after animateVideoWidth, which reads startWidth as its begin value; the
                // next touch captures the width again.
                startWidth = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Cuts the delta so the new width lands exactly on a bound: current 850, min 810, delta 100
     * would give 750, so delta becomes 40 and the width 810.
     */
    private int clampDelta(int delta) {
        int current = startWidth;
        int next = current - delta;
        if (next < minWidth) {
            delta = current - minWidth;
        } else if (next > maxWidth) {
            delta = current - maxWidth;
        }
        return delta;
    }

    private void setVideoWidth(int widthValue) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = widthValue;
        videoView.setLayoutParams(params);
    }

    private void animateVideoWidth(int newState) {
        widthAnimator = new ValueAnimator();
        int beginWidth = startWidth;
        // DRAG_NONE targets maxWidth; every other state targets minWidth.
        int endWidth = newState == DRAG_NONE ? maxWidth : minWidth;
        widthAnimator.setObjectValues(beginWidth, endWidth);
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.setEvaluator(new ContentSaveListener(this));
        widthAnimator.addUpdateListener(WidthUpdateListener.create(this));
        widthAnimator.addListener(new ContentCloseListener(this, newState));
        // Duration scales with the share of the full range left to travel: from 900 to 810 with
        // range 270 and 450ms gives 90 * 450 / 270 = 150ms.
        float rangeDistance = Math.abs(endWidth - beginWidth);
        float totalDistance = maxWidth - minWidth;
        int animDuration = (int) (rangeDistance * this.animDuration / totalDistance);
        widthAnimator.setDuration(animDuration);
        widthAnimator.start();
    }

    void onWidthAnimation(ValueAnimator animation) {
        // Expects the evaluator to produce Integer values, since the animated value is cast to
        // Integer.
        setVideoWidth((Integer) animation.getAnimatedValue());
    }

    private void trackVelocity(MotionEvent event) {
        // Obtained lazily on the first dispatched event and fed every event after it, so the
        // velocity reflects the whole gesture until released.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private float currentXVelocity() {
        float xVelocity;
        // Returns 0 when no tracker exists, so a release without tracked movement never counts as
        // a fling.
        if (velocityTracker == null) {
            xVelocity = 0;
        } else {
            velocityTracker.computeCurrentVelocity(1000);
            xVelocity = velocityTracker.getYVelocity();
        }
        return xVelocity;
    }

    private void releaseVelocityTracker() {
        // Recycled and cleared on each release, so the next gesture starts a fresh tracker.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public boolean isPagerEnabled() {
        return pagerEnabled;
    }

    public void setPagerEnabled(boolean pagerEnabled) {
        this.pagerEnabled = pagerEnabled;
    }

    /**
     * Pauses video when the screen turns off and resumes it only once the user unlocks, not on
     * screen-on, so it stays paused behind the lock screen.
     */
    private class ScreenStateCallback implements ScreenStateService.ScreenStateListener {
        @Override
        public void onScreenOn() {
            LogUtil.log(logTag, "开屏");
        }

        @Override
        public void onScreenOff() {
            LogUtil.log(logTag, "锁屏");
            FightGameActivity.this.videoView.pause();
        }

        @Override
        public void onUserPresent() {
            LogUtil.log(logTag, "解锁");
            FightGameActivity.this.videoView.start();
        }
    }

    /**
     * Shows the advert's remaining whole seconds and resets the player when time runs out or
     * finish is called.
     */
    class AdvertCountdown extends TickCountDown {
        private boolean finished;

        public AdvertCountdown(long totalTime, long countDownInterval) {
            super(totalTime, countDownInterval);
            advertDateText.setVisibility(View.VISIBLE);
            // Integer division truncates: a total of 5999ms shows as 5 seconds.
            advertDateText.setText(String.valueOf(totalTime / 1000) + "秒");
        }

        @Override
        public void onTick(long millisUntilFinished, int percent) {
            advertDateText.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            finish();
        }

        public void finish() {
            // The flag makes finish run once, whether it is reached from onFinish or from
            // cancelAdvertCountdown; it hides the label, resets the player and cancels the timer.
            if (!finished) {
                finished = true;
                advertDateText.setVisibility(View.GONE);
                resetPlayer();
                cancelTimer();
            }
        }
    }
}
