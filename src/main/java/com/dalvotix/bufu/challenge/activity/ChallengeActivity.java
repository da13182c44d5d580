/*
 * Shows a challenge's entries in a three-column refreshable grid, with a video player and a header
 * above it, and lets the user play, share, comment on and vote for entries. onCreate calls
 * initViews, setupRecycler and bindListeners in that order, because the later two steps use the
 * adapter, controller and edit view that initViews builds. Each page of entries passes through
 * loadChallenges into the adapter. playVideo sets mSelectBean, the entry that sharing, commenting,
 * the fight page and vote events all read. EventBus messages tagged for votes, uploads and
 * completed forms arrive through subscriber methods, and onDestroy unregisters them and releases
 * the player.
 */
package com.dalvotix.bufu.challenge.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.ChallengeEventBean;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.ChallengeBean;
import com.dalvotix.bufu.bean.http.params.ChallengeNewRequest;
import com.dalvotix.bufu.bean.http.params.PublishMediaCommentRequest;
import com.dalvotix.bufu.bean.http.results.ChallengeNewResult;
import com.dalvotix.bufu.bean.http.results.IdResult;
import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.challenge.adapter.ChallengeAdapter;
import com.dalvotix.bufu.challenge.callback.OnControlListener;
import com.dalvotix.bufu.challenge.callback.OnMessageSendListener;
import com.dalvotix.bufu.challenge.component.ChallengeControlView;
import com.dalvotix.bufu.challenge.component.ChallengeHeader;
import com.dalvotix.bufu.challenge.component.ChallengeRankDialog;
import com.dalvotix.bufu.challenge.component.ChallengeVideoController;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.video.VideoUploadChecker;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChallengeActivity extends BaseActivity implements OnControlListener, OnMessageSendListener,
        RefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.topBack)
    View mTopBack;
    @BindView(R.id.line)
    View mLineView;
    @BindView(R.id.back1)
    View mBackView1;
    @BindView(R.id.back2)
    View mBackView2;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.challengeGridView)
    RefreshRecyclerView mRefreshView;

    @BindView(R.id.control_view)
    ChallengeControlView mControlView;

    @BindView(R.id.shadeView)
    View mShadeView;

    private ChallengeAdapter adapter;
    private ChallengeHeader header;
    ChallengeVideoController videoController;
    ChatEditView chatEditView;

    /**
     * One-based page number sent with each request. onRefresh resets it to 1, onLoadMore raises it
     * before asking, and a failed load-more lowers it again so that the same page is retried.
     */
    private int page = 1;
    /**
     * Null until playVideo runs. The share button checks for null, but publishComment,
     * openFightPage and receiveVoteNiu read it directly, so they depend on an entry having been
     * played first.
     */
    ChallengeBean mSelectBean;
    private long challengeId;
    /**
     * Guards showContent, so the header views are added only on the first refresh that returns
     * entries.
     */
    private boolean listShown = false;
    /**
     * Taken from the match of each non-empty page, and null before the first one arrives.
     */
    String shareTitle;
    String shareContent;
    String shareUrl; // 分享链接
    private String bgImageUrl;
    private String matchName;
    private String matchContent;
    /**
     * Defaults to 1 when the extra is absent; any other value marks every loaded entry as already
     * voted.
     */
    private int type; // 赛事类型
    /**
     * Defaults to 1. A value of 0 hides gold in the adapter, and the rank dialog receives whether
     * the value equals 1.
     */
    private int isShowCold;// 投牛显示
    /**
     * Latest RecyclerView scroll state, passed to videoController together with each scroll delta.
     */
    private int scrollState = 0;

    /**
     * The order of the three calls matters: setupRecycler and bindListeners dereference objects
     * that only initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_other);
        initViews();
        setupRecycler();
        bindListeners();
    }


    /**
     * ButterKnife.bind must come first, because chatEditView is obtained from the bound
     * mControlView. Missing extras give challengeId 0, type 1 and isShowCold 1, while shareContent
     * and shareUrl stay null.
     */
    private void initViews() {
        ButterKnife.bind(this);
        challengeId = getIntent().getLongExtra("challengeId", 0L);
        shareContent = getIntent().getStringExtra("shareContent");
        shareUrl = getIntent().getStringExtra("shareUrl");
        type = getIntent().getIntExtra("type", 1);
        isShowCold = getIntent().getIntExtra("isShowCold", 1);

        // init header
        header = new ChallengeHeader(activityContext);

        // init controller
        videoController = new ChallengeVideoController(activityContext);
        adapter = new ChallengeAdapter(activityContext);

        chatEditView = mControlView.getEditText();
        KeyboardUtil.attach(this, chatEditView.getPanelView(), ChallengeKeyboardListener.create(this));
        KPSwitchConflictUtil.attach(chatEditView.getPanelView(), chatEditView.
                getAddButton(), chatEditView.getEditView(), ChallengeKeyboardStateListener.create(this));
    }

    /**
     * Maps keyboard visibility onto the edit view's state: 1 while the keyboard is showing, 0 once
     * it is hidden.
     */
    final void onSoftStateChanged(boolean isShowing) {
        if (isShowing) {
            chatEditView.setState(1);
        } else {
            chatEditView.setState(0);
        }
    }

    /**
     * Switching to the panel drops focus from the text field and sets state 1. Switching back
     * requests focus and leaves the state unchanged.
     */
    final void onSoftKeyboardChanged(boolean switchToPanel) {
        if (switchToPanel) {
            chatEditView.getEditView().clearFocus();
            chatEditView.setState(1);
        } else {
            chatEditView.getEditView().requestFocus();
        }
    }


    private void setupRecycler() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (isShowCold == 0) {
            adapter.setShowGold(false);
        }
        // Three columns; each request asks for 18 entries, which fill six rows.
        mRefreshView.setLayoutManager(new GridLayoutManager(this, 3));

        // With no item animator, the notifyItemChanged call after a vote redraws the cell without
        // a change animation.
        mRefreshView.getRecyclerView().setItemAnimator(null);
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setAdapter(adapter);

        EventBus.getDefault().register(this);

        onRefresh();

    }

    private void bindListeners() {
        mControlView.setOnControlListener(this);
        mControlView.setOnMessageListener(this);
        adapter.setOnItemSelectedListener(RankItemClickListener.create(this));
        mRefreshView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stored so that onScrolled, which receives no state, can pass the current one to
                // the controller.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The controller accumulates the scroll offset, and the title bar fades according
                // to that total rather than this single delta.
                videoController.onScrolled(dy, scrollState);
                updateTitleAlpha(videoController.getOffset());
            }
        });

        mRefreshView.setOnTouchListener(RankListTouchListener.create(this));
        // Three cases: no entry played yet, an entry with status -1, or a share. The link appends
        // media_id and share_type=1 to shareUrl with "&", so for "u?a=1" and media 42 it becomes
        // "u?a=1&media_id=42&share_type=1". Empty entry content falls back to the intent's
        // shareContent.
        videoController.getShareView().setOnClickListener(view -> {
            if (mSelectBean == null) {
                ToastHelper.showShort("数据未加载成功！");
            } else if (mSelectBean.getStatus() == -1) {
                ToastHelper.showShort("该视频正在审核中！");
            } else {
                String content = TextUtils.isEmpty(mSelectBean.getContent()) ? shareContent : mSelectBean.getContent();
                new ShareDialog(activityContext,
                        new ShareItem(2, shareUrl + "&media_id=" + mSelectBean.getMedia_id() + "&share_type=1",
                                shareTitle, content, mSelectBean.getImages_url())).show();
            }
        });

        mControlView.getEditText().setOnStateChangeListener(ChatEditListener.create(this));
        mShadeView.setOnTouchListener(ChallengeTouchListener.create(this));
    }

    /**
     * Only a touch-down matters: it brings the controls back and hides the keyboard, and other
     * actions are ignored.
     */
    final void onListScroll(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mControlView.showControls();
            mControlView.hideKeyboard();
        }
    }

    /**
     * The shade is visible for any nonzero edit state, so it covers the list while input is open.
     */
    final void onStateChanged(int state) {
        if (state == 0) {
            mShadeView.setVisibility(View.GONE);
        } else {
            mShadeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On touch-down it restores the controls and hides both the control view's keyboard and the
     * panel. It returns true for every event, so no touch passes through the shade to the views
     * below.
     */
    final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mControlView.showControls();
            mControlView.hideKeyboard();
            hideKeyboard();
        }
        return true;
    }

    /**
     * Load type 1 means a refresh; onLoadMore passes 2.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadChallenges(1);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadChallenges(2);
    }

    /**
     * Asks for the current page with 18 entries for the logged-in user. loadType decides whether
     * the response replaces or appends to the list, and which spinner is stopped afterwards.
     */
    private void loadChallenges(final int loadType) {
        long userId = UserUtils.getUserId();
        ChallengeNewRequest request = new ChallengeNewRequest(challengeId, userId, page, 18);

        ObjectRequest objectRequest = new ObjectRequest<>(request, ChallengeNewResult.class, new OnRequestSimpleListener<ChallengeNewResult
                >() {
            @Override
            public void onRequestSuccess(ChallengeNewResult result) {
                handleResult(result);
            }

            public void handleResult(ChallengeNewResult result) {
                List<ChallengeBean> playerlist = result.getBody().getPlayerlist();

                // An empty or null list during a refresh shows the error state only when the
                // adapter has nothing, and otherwise keeps the old items and shows a toast. During
                // a load-more it shows a toast and turns load-more off.
                if (playerlist == null || playerlist.isEmpty()) {
                    if (loadType == 1) {
                        if (adapter.isEmpty2()) {
                            mRefreshView.setState(2);
                            mRefreshView.setErrorMsg("当前无数据，请稍后再试！");
                        } else {
                            ToastHelper.showShort("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastHelper.showShort("没有更多数据！");
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    // match
                    shareTitle = result.getBody().getMatch().getShare_title();
                    bgImageUrl = result.getBody().getMatch().getBg_image_url();

                    matchName = result.getBody().getMatch().getName();
                    matchContent = result.getBody().getMatch().getContent();

                    int status = result.getBody().getMatch().getStatus(); // 比赛状态
                    mControlView.setState(status);

                    // On a refresh, showContent runs first so the headers exist, and then the old
                    // items are cleared and load-more is re-enabled.
                    if (loadType == 1) {
                        showContent();
                        adapter.clear();
                        mRefreshView.setPullLoadEnable(true);
                        mRefreshView.setState(0);
                    }
                    // The threshold is 12 while the page size is 18. A page of 15 keeps load-more
                    // on, so the next request may come back empty and show "no more data"; a page
                    // of 9 turns it off at once.
                    if (playerlist.size() < 12) {
                        mRefreshView.setPullLoadEnable(false);
                    }
                    for (ChallengeBean s : playerlist) {
                        if (type != 1) { // 非类型 1 的赛事统一标记为已投票
                            s.setIs_vote(1);
                        }
                        adapter.addItem(s);
                    }
                    adapter.notifyDataSetChanged();
                    // Only a refresh adds the placeholders and selects position 1, so a load-more
                    // page appends without changing the entry that is playing.
                    if (loadType == 1) {
                        adapter.addHeaderPlaceholders();
                        adapter.selectItem(1);
                    }
                }
                // Runs after both the empty and the non-empty branch, so the matching spinner
                // stops after any successful response.
                if (loadType == 1) {
                    mRefreshView.finishRefresh();
                } else {
                    mRefreshView.finishLoadMore();
                }
            }

            // A refresh failure only stops the spinner. A load-more failure first rolls back the
            // page, so a page that went to 3 returns to 2, and the next onLoadMore asks for 3
            // again.
            @Override
            public void onError(int code, String error) {
                ToastHelper.showShort(error);
                showErrorState(error);
                if (loadType == 1) {
                    mRefreshView.finishRefresh();
                } else {
                    page--;
                    mRefreshView.setLoadMoreFailed(true);
                }
            }
        }, this);

        volleyClient.addRequest(objectRequest);
    }

    /**
     * The error replaces the list only when no items are shown; otherwise the items already loaded
     * stay visible.
     */
    private void showErrorState(String info) {
        if (adapter.isEmpty2()) {
            mRefreshView.setState(2);
            mRefreshView.setErrorMsg(info);
        }
    }

    @OnClick({R.id.back1, R.id.back2})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back1:
            case R.id.back2:
                dismissOrFinish();
                break;
        }
    }

    /**
     * Reloads from page 1 each time this callback fires.
     */
    @Override
    public void onShow() {
        onRefresh();
    }

    /**
     * Code 2 opens the rules, 3 opens the ranking and 4 starts the upload check; any other code is
     * ignored.
     */
    @Override
    public void onAction(int action) {
        switch (action) {
            case 2:
                showRuleDialog();
                break;
            case 3:
                showRankDialog();
                break;
            case 4:
                checkSendPermission();
                break;
        }
    }

    /**
     * Null is dropped, but an empty string is still published.
     */
    @Override
    public void onSendMessage(String text) {
        if (text != null) {
            publishComment(text);
        }
    }

    /**
     * The listShown guard makes sure the video controller and header are added above the grid only
     * once, however many refreshes follow.
     */
    private void showContent() {
        if (listShown) {
            return;
        }
        listShown = true;

        mRefreshView.addHeaderView(null, videoController, header);
        mControlView.setVisibility(View.VISIBLE);
    }

    /**
     * The player is reset before mSelectBean changes, so the previous video stops before the
     * title, controller and header switch to the new entry.
     */
    final void playVideo(ChallengeBean challenge, int position) {
        videoController.resetPlayer();
        mSelectBean = challenge;
        mTitleView.setText(challenge.getTitle()); // 更新标题
        videoController.setData(mSelectBean);
        videoController.setPosition(position);
        videoController.play();
        header.setData(mSelectBean);
    }

    /**
     * Builds type-5 media data for this challenge with isPre 1. An entry whose is_acting is 0
     * opens the recorder, and any other value opens the play page.
     */
    private void openFightPage() {
        MediaIntentDataBean data = new MediaIntentDataBean(5);
        data.setFightId(challengeId);
        data.setIsPre(1);

        if (mSelectBean.getIs_acting() == 0) {
            ActivityInfoLauncher.startRecordVideo(this, data);
        } else {
            ActivityInfoLauncher.startPlayHome(this, data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library so that its share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only onAllowed opens the fight page, and onChecked does nothing here. receiveWhiteInfo
     * offers a second route to the same page once the form has been filled in.
     */
    private void checkSendPermission() {

        VideoUploadChecker.check(this, challengeId, new VideoUploadChecker.UploadCheckListener() {
            @Override
            public void onChecked(SendVideoCheckResult.CheckResultBean data) {

            }

            @Override
            public void onAllowed(SendVideoCheckResult.CheckResultBean data) {
                openFightPage();
            }
        }, this);
    }

    /**
     * 接收填写信息成功的消息
     */
    @Subscriber(tag = "sendWhiteInfo")
    private void receiveWhiteInfo(String code) {
        // Events whose code differs from this activity's hash do not open the page, but the log
        // line below runs for every event.
        if (code.equals(VideoUploadChecker.hashOf(this))) {
            openFightPage();
        }

        Logger.log("EventBus", activityName + " 接收填写信息成功 code = " +
                code);
    }


    private void showRankDialog() {
        new ChallengeRankDialog(this, challengeId, isShowCold == 1).show();
    }

    /**
     * Fills in the match title, made scrollable, and the match content, sizes the image from its
     * URL, and pauses playback before showing a full-width dialog that cancels on a touch outside
     * it.
     */
    private void showRuleDialog() {
        View promptView = LayoutInflater.from(
                activityContext).inflate(R.layout.pop_rule_view, null);
        final Dialog dialog = new Dialog(activityContext, R.style.Dialog);

        int screenWidth = DensityUtils.getScreenWidth((Context) this);
        TextView rule_title = (TextView) promptView
                .findViewById(R.id.rule_title);
        EditText rule_content = (EditText) promptView.findViewById(R.id.rule_content);
        ImageView rule_image = (ImageView) promptView.findViewById(R.id.rule_image);
        RelativeLayout down_lay = (RelativeLayout) promptView.findViewById(R.id.down_lay);
        RelativeLayout main_lay = (RelativeLayout) promptView.findViewById(R.id.main_lay);


        rule_title.setText(matchName);
        rule_title.setMovementMethod(ScrollingMovementMethod.getInstance());
        rule_content.setText(matchContent);

        if (bgImageUrl != null) {
            // For "x_720_1280.jpg" the width is 720 and the height is 1280; on a 1080 px screen
            // the image becomes 1080 × 1080·1280/720 = 1920. Parts that are not integers skip the
            // sizing; a zero width throws.
            String[] arr = bgImageUrl.split("_");
            // 图片地址以 _宽_高.扩展名 结尾时按屏宽等比设置图片尺寸
            if (arr.length >= 3) {
                try {
                    int picWidth = Integer.valueOf(arr[arr.length - 2]);
                    String picHeight = arr[arr.length - 1];

                    String[] arrImg = picHeight.split("\\.");
                    // Other shapes skip the sizing, and the dialog is still shown.
                    if (arrImg.length == 2) {
                        int height = Integer.valueOf(arrImg[0]);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rule_image
                                .getLayoutParams();

                        layoutParams.width = screenWidth;
                        layoutParams.height = screenWidth * height /
                                picWidth;
                        rule_image.setLayoutParams(layoutParams);
                    }
                } catch (NumberFormatException e) {
                    // Not a size suffix; the image keeps its default size.
                }
            }
        }

        ImageLoader.loadImageWithPlaceholder(activityContext, bgImageUrl, rule_image, R.drawable.circle_explain_img);

        videoController.pausePlayback();

        dialog.setOnDismissListener(ChallengeDismissListener.create(this));
        // Both layouts cancel the dialog, so a tap on either one closes it.
        down_lay.setOnClickListener(DialogCancelClickListener.create(dialog));
        main_lay.setOnClickListener(DialogCloseClickListener.create(dialog));

        dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(promptView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }


    /**
     * Resumes the playback that showRuleDialog paused.
     */
    final void onDismiss(DialogInterface dialogInterface) {
        videoController.resumePlayback();
    }

    /**
     * Dialog.cancel also dismisses the dialog, so its dismiss listener still runs.
     */
    static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.cancel();
    }

    static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * The request uses the entry's id, not its media_id, and sends type "0". The prepare callback
     * clears the input and, when the tab state is nonzero, restores the controls and hides the
     * keyboard and panel. A success does nothing further, and an error shows its message in a
     * toast.
     */
    private void publishComment(final String content) {
        PublishMediaCommentRequest request = new PublishMediaCommentRequest();
        request.setUid(UserUtils.getUserId());
        request.setUname(UserUtils.getNickName());
        request.setMedia_id(mSelectBean.getId());
        request.setContent(content);
        request.setType("0");

        ObjectRequest objectRequest = new ObjectRequest<>(request, IdResult.class, new OnRequestSimpleListener<IdResult>() {
            @Override
            public void onRequestSuccess(IdResult result) {
                handleResult(result);
            }

            @Override
            public void onRequestPrepare() {
                mControlView.resetChatEdit();

                if (mControlView.getTabState() != 0) {
                    mControlView.showControls();
                    mControlView.hideKeyboard();
                    hideKeyboard();
                }
            }

            public void handleResult(IdResult result) {
            }

            @Override
            public void onError(int code, String error) {
                ToastHelper.showShort(error);
            }
        }, this);

        volleyClient.addRequest(objectRequest);
    }


    @Override
    protected void onPause() {
        super.onPause();
        videoController.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoController.resumePlayback();
    }

    /**
     * Unregistering mirrors the register call in setupRecycler, and the player and share resources
     * are released as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoController.release();
        EventBus.getDefault().unregister(this);

        UMShareAPI.get(this).release();
    }

    /**
     * The fade range is four thirds of the screen width. On a 1080 px screen maxOffset is 1440, so
     * an offset of 720 gives alpha 0.5 and anything beyond 1440 stays at 1. The top bar, line,
     * title and second back button fade in while the first back button fades out.
     */
    private void updateTitleAlpha(int offset) {
        int maxOffset = DensityUtils.getScreenWidth((Context) this) * 4 / 3;
        offset = offset > maxOffset ? maxOffset : offset;
        float alpha = ((float) offset) / maxOffset;

        mTopBack.setAlpha(alpha);
        mLineView.setAlpha(alpha);
        mTitleView.setAlpha(alpha);

        mBackView1.setAlpha(1 - alpha);
        mBackView2.setAlpha(alpha);
    }

    /**
     * If the vote is for the playing entry, mSelectBean is updated and the controller is told.
     * Otherwise the item at position minus one is used, so position 4 reads adapter item 3 while
     * cell 4 is redrawn. Either way the count rises by one and the entry is marked as voted.
     */
    @Subscriber(tag = "sendVoteNiu")
    private void receiveVoteNiu(ChallengeEventBean event) {
        ChallengeBean findChallenge;
        if (mSelectBean.getMedia_id() == event.mediaId) {
            findChallenge = mSelectBean;
            videoController.onVoteSucceeded();
        } else {
            int position = event.position - 1; // 删除一个头部占位
            findChallenge = adapter.getItem(position);
        }

        findChallenge.setVote_num(findChallenge.getVote_num() + 1);
        findChallenge.setIs_vote(1);
        adapter.notifyItemChanged(event.position);
        Logger.log("EventBus", activityName + "接收投牛消息成功=" + event.toString());
    }


    /**
     * Any successful upload reloads the list from page 1.
     */
    @Subscriber(tag = "sendVideo")
    private void receiveSendSuccess() {
        onRefresh();
        Logger.log("EventBus", activityName + "接收视频上传成功=");
    }


    /**
     * Hides the input panel and the soft keyboard together.
     */
    final void hideKeyboard() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(chatEditView.getPanelView());
    }
}
