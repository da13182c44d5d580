/*
 * Shows one video and its comments. The mediaId from the intent extras drives loadDetail, whose
 * success replaces mediaInfo, adds the play and detail headers to the refresh list once, and then
 * loads comments in pages of 12 keyed by the last comment id. Scrolling adds up an offset that is
 * compared with videoHeight to switch the comment bar, the fullscreen praise/share buttons and the
 * title bar styling. Tapping a comment enters reply mode, and sending publishes the comment and
 * inserts it at adapter position 1. Praise requests are signed, and their outcome goes out through
 * the event bus, where receiveSupport applies it to the icon.
 */
package com.dalvotix.bufu.find.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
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
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.MediaCommentBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.MediaCommentRequest;
import com.dalvotix.bufu.bean.http.params.MediaDetailRequest;
import com.dalvotix.bufu.bean.http.params.PublishMediaCommentRequest;
import com.dalvotix.bufu.bean.http.params.SupportRequest;
import com.dalvotix.bufu.bean.http.results.IdResult;
import com.dalvotix.bufu.bean.http.results.MediaCommentResult;
import com.dalvotix.bufu.bean.http.results.MediaDetailResult;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.component.VideoHeaderDetail;
import com.dalvotix.bufu.component.VideoHeaderPlay;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.component.share.VideoDownloader;
import com.dalvotix.bufu.exceptions.IdErrorException;
import com.dalvotix.bufu.find.adapter.CommentAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.RequestUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.video.VideoRequests;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.dalvotix.bufu.widget.ActionSheet.ActionSheetBuilder;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 视频详情页
 */
public class VideoDetailActivity extends BaseActivity implements RefreshRecyclerView.RefreshListener {

    @BindView(R.id.bar)
    RelativeLayout mBar;
    @BindView(R.id.right_image)
    ImageView mMoreView;
    @BindView(R.id.barTitle)
    TextView mBarTitle;
    @BindView(R.id.edit)
    ChatEditView mChatEditView;
    @BindView(R.id.refreshRecyclerView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.play_image)
    ImageView mPlayView;
    @BindView(R.id.full_lay)
    LinearLayout mFullLay;
    @BindView(R.id.full_praise)
    ImageView mFullPraise;
    @BindView(R.id.shadeView)
    View mShadeView;
    @BindView(R.id.editShade)
    View mEditShade;
    @BindView(R.id.left_image)
    ImageView mBackView;
    @BindView(R.id.head)
    HeaderView mHeadView;

    /**
     * Screen-relative height of the video, set by updateHeader from the media's width and height;
     * it stays 0 until the first detail load succeeds.
     */
    int videoHeight;
    /**
     * Running sum of every vertical scroll delta; the scroll listener compares it with videoHeight
     * to decide what the bar and overlays show.
     */
    int scrollOffset;
    /**
     * Set by handlePlayStateChanged; while true, the scroll listener keeps the bar title hidden
     * even after scrolling past the video.
     */
    boolean isPlaying;
    /**
     * Set when the play button is tapped so that the next non-paused play state shows the title
     * once, then it is reset.
     */
    boolean playClicked;
    /**
     * Stays 0 when the extras are missing, which initData treats as an invalid ID.
     */
    long mediaId = 0L;
    MediaInfoBean mediaInfo;
    VideoHeaderPlay headerPlay;
    VideoHeaderDetail headerDetail;
    /**
     * Comments adapter; position 0 is never treated as a comment by handleItemClick, and new
     * comments are inserted at 1.
     */
    CommentAdapter adapter;
    /**
     * The only running play-button scale animation, or null; each new animation cancels the
     * previous one first.
     */
    private AnimatorSet animatorSet;
    /**
     * Id of the last loaded comment, sent as lastid for the next page; -1 means no page has
     * loaded, so the request omits it.
     */
    private long lastCommentId = -1L;
    /**
     * Guards against overlapping praise requests; cleared in both the success and error callbacks
     * of sendSupport.
     */
    private boolean isPraising;

    long replyUserId = -1L;       //回复用户ID
    long replyCommentId = 0L;     //回复评论ID
    String replyNickName;         //回复昵称
    /**
     * Despite its name, handlePanelChange sets this to true while the emoticon panel is switched
     * in, and handleKeyboardChange reads it so that a keyboard hide does not reset the editor
     * while the panel still shows.
     */
    boolean keyboardShowing = false;

    /**
     * Becomes true on the first detail response with a body; until then, errors are shown as the
     * list's error state instead of a toast, and the more menus are refused.
     */
    private boolean dataLoaded = false;
    /**
     * Set by the first comments response, success or error; onLoadMore does nothing before then,
     * so paging cannot start ahead of the first page.
     */
    private boolean commentsLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first because initData and initListeners use the bound views, the
        // headers and the adapter it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        initViews();
        initData();
        initListeners();
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        // Binds the @BindView fields; any access to them before this call finds null.
        ButterKnife.bind(this);
        // Both headers are created here but only added to the list after the first successful
        // detail load.
        headerDetail = new VideoHeaderDetail(context);
        headerPlay = new VideoHeaderPlay(context);
        adapter = new CommentAdapter(context);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Keeps the screen on for as long as this window is shown, so playback is not interrupted
        // by the display timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //表情弹层控制
        KeyboardUtil.attach(this, mChatEditView.getPanelView(), VideoDetailKeyboardListener.create(this));

        // Connects the panel, the add button and the edit field so that the emoticon panel and the
        // soft keyboard replace each other rather than stacking.
        KPSwitchConflictUtil.attach(mChatEditView.getPanelView(), mChatEditView.getAddButton(),
                mChatEditView.getEditView(), VideoDetailPanelListener.create(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mediaId = bundle.getLong("mediaId", 0);
        }

        try {
            // Only a positive id is loaded; 0 or a negative id throws an IdErrorException that is
            // caught right below and shown as the list's error state 2 with the message.
            if (mediaId > 0) {
                mediaInfo = new MediaInfoBean();
                mediaInfo.setId(mediaId);
                // Comment input stays disabled until handleDetailResult enables it, so no comment
                // can be sent before mediaInfo is filled from the server.
                mChatEditView.setEnabled(false);
                loadDetail();
            } else {
                throw new IdErrorException("数据异常，ID错误！");
            }

        } catch (IdErrorException e) {
            ToastUtils.show(e.getMessage());
            mRecyclerView.setState(2);
            mRecyclerView.setErrorMsg(e.getMessage());
            e.printStackTrace();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Item animations are removed, so inserting a comment and then calling
        // notifyDataSetChanged redraws the list without animated shifts.
        mRecyclerView.getRecyclerView().setItemAnimator(null);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setAdapter(adapter);

        headerPlay.setPageState(1);

        // Paired with the unregister call in onDestroy; the registration is what lets the
        // @Subscriber methods receive praise and delete events.
        EventBus.getDefault().register(this);
    }


    /**
     * 监听器
     */
    private void initListeners() {
        adapter.setOnItemClickListener(VideoDetailItemListener.create(this));

        mChatEditView.getSendButton().setOnClickListener(VideoDetailClickListener.create(this));

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The play header gets every delta, including zero, before the zero check below.
                headerPlay.setDy(dy);

                if (dy != 0) {
                    // Example with videoHeight 1920, screen height 1920 and density 3: the comment
                    // bar stays hidden until scrollOffset reaches 300 (100dp), and the fullscreen
                    // buttons show only while scrollOffset is under 30 (10dp).
                    scrollOffset += dy;

                    //可显和隐藏评论布局
                    if (videoHeight + DensityUtils.dp2px(100F) - scrollOffset > DensityUtils.getScreenHeight()) {
                        mChatEditView.setVisibility(View.GONE);
                    } else {
                        mChatEditView.setVisibility(View.VISIBLE);
                    }

                    //全屏点赞和分享按钮
                    if (videoHeight + DensityUtils.dp2px(10F) - scrollOffset > DensityUtils.getScreenHeight()) {
                        mFullLay.setVisibility(View.VISIBLE);
                        mMoreView.setVisibility(View.GONE);
                    } else {
                        mFullLay.setVisibility(View.GONE);
                        mMoreView.setVisibility(View.VISIBLE);
                    }

                    //标题栏显隐
                    if (scrollOffset > videoHeight) {
                        mBar.setBackgroundColor(getResources().getColor(R.color.common_theme));
                        mBackView.setImageResource(R.drawable.back);
                        if (!isPlaying) {
                            mBarTitle.setVisibility(View.VISIBLE);
                        }
                        mMoreView.setImageResource(R.drawable.bar_more_white);
                    } else {
                        mBar.setBackgroundColor(0x00000000);
                        mBackView.setImageResource(R.drawable.detail_back);
                        mBarTitle.setVisibility(View.GONE);
                        mMoreView.setImageResource(R.drawable.detail_more);
                    }
                }

                // Forwards play progress to the detail header; the listener is installed again on
                // every scroll callback, so it only exists after the list has scrolled once.
                headerPlay.setProgressListener(progress -> headerDetail.setProgress(progress));

            }
        });

        // A tap on the detail header is passed on to the play header, which handles the video
        // click.
        headerDetail.setOnVideoClickListener(() -> headerPlay.handleVideoClick());

        headerPlay.setOnVideoViewListener(new VideoViewListener() {
            @Override
            public void onVideoStop(Object data) {
                onEmptyTap((View) data);
            }

            @Override
            public void onVideoStart(Object data) {
                requestPlay((View) data);

            }

            public void requestPlay(View view) {
                // Reports a play of this media to the server with the owner's id and the media id,
                // using whatever mediaInfo holds at that moment.
                RequestUtils.requestPlayVideo(mediaInfo.getUser_id(), mediaInfo.getId());
            }

            public void onEmptyTap(View view) {
            }

            @Override
            public void onVideoMessage(String errorMsg) {
            }
        });

        headerPlay.setOnPlayStateListener(VideoDetailPlayListener.create(this));


        // The detail header's progress bar is visible only while the video size state is 0.
        headerPlay.setVideoSizeStateListener(state -> headerDetail.setProgressVisibility(state == 0));

        headerPlay.setOnVideoDoubleClickListener(VideoHeaderDetailPlayerListener.create(headerDetail));

        mChatEditView.setOnStateChangeListener(VideoDetailEditListener.create(this));

        mShadeView.setOnTouchListener(VideoDetailTouchListener.create(this));

        mEditShade.setOnTouchListener(VideoDetailSecondTouchListener.create(this));
    }

    /**
     * Keyboard shown: the add button shows the emoticon icon, the editor enters state 1 and the
     * panel flag is cleared. Keyboard hidden: the editor returns to state 0 only if the emoticon
     * panel was not switched in.
     */
    static void handleKeyboardChange(VideoDetailActivity activity, boolean isShowing) {
        if (isShowing) {
            activity.mChatEditView.getAddButton().setImageResource(R.drawable.emoticon_shop);
            activity.mChatEditView.setState(1);
            activity.keyboardShowing = false;
        } else if (!activity.keyboardShowing) {
            activity.mChatEditView.setState(0);
        }
    }

    /**
     * Switching to the panel moves focus off the text field and shows the keyboard icon; switching
     * back requests focus so the keyboard can return. The flag saved at the end is what
     * handleKeyboardChange checks next.
     */
    static void handlePanelChange(VideoDetailActivity activity, boolean switchToPanel) {
        ChatEditView chatEditView = activity.mChatEditView;
        if (switchToPanel) {
            chatEditView.getAddButton().setImageResource(R.drawable.keyboard);
            chatEditView.setState(1);
            chatEditView.getEditView().clearFocus();
        } else {
            chatEditView.getAddButton().setImageResource(R.drawable.emoticon_shop);
            chatEditView.getEditView().requestFocus();
        }
        activity.keyboardShowing = switchToPanel;
    }

    static void handleItemClick(VideoDetailActivity activity, ViewGroup group, RecyclerView.ViewHolder holder,
                                View view, int position) {
        CommentAdapter adapter = activity.adapter;
        // Index 0 and out-of-range positions are ignored, so only comment rows can start a reply.
        if (position > 0 && position < adapter.getItemCount()) {
            MediaCommentBean bean = adapter.getItem(position);
            // Replies to one's own comment are refused with a toast, and the reply fields stay
            // unchanged.
            if (bean.getAuser_id() == UserUtils.getUserId()) {
                ToastUtils.show("亲，无法回复自己哦！");
            } else {
                // These three fields are read later by handleClick to fill the reply fields of the
                // outgoing bean.
                activity.replyUserId = bean.getAuser_id();
                activity.replyNickName = bean.getNick_name();
                activity.replyCommentId = bean.getId();
                AnimUtils.fadeIn(activity.mEditShade);
                // State 0 means neither the keyboard nor the emoticon panel is showing.
                if (activity.mChatEditView.getState() == 0) {
                    activity.mChatEditView.showKeyboard();
                }
                // Chat state 1 marks reply mode; the nickname is passed as the hint so the user
                // sees who they reply to.
                activity.mChatEditView.setChatStateWithHint(1, activity.replyNickName);
            }
        }
    }

    /**
     * Sends the typed comment. Without a login it only shows a toast, and with empty text it does
     * nothing.
     */
    static void handleClick(VideoDetailActivity activity, View view) {
        ChatEditView chatEditView = activity.mChatEditView;
        if (!UserUtils.isLogin(true)) {
            ToastUtils.show(activity.context.getResources().getString(R.string.not_long_tip));
        } else if (!chatEditView.isTextEmpty()) {
            MediaCommentBean bean = new MediaCommentBean();
            UserInfoBean userInfo = UserUtils.getUserInfo();
            bean.setAuser_id(UserUtils.getUserId());
            bean.setMedia_id(activity.mediaId);
            // In reply mode the bean carries the media owner as Buser_id, the replied-to user as
            // Cuser_id and the replied comment's id as its id. publishComment turns Cuser_id into
            // atid and the id into comment_id.
            if (chatEditView.getChatState() == 1) {  //回复评论
                bean.setBuser_id(activity.mediaInfo.getUser_id());
                bean.setBnick_name(activity.replyNickName);
                bean.setCuser_id(String.valueOf(activity.replyUserId));
                bean.setId(activity.replyCommentId);
            }
            bean.setType(chatEditView.getChatState());
            bean.setContent(chatEditView.getText());
            bean.setCreate_time(DateUtils.formatTime(System.currentTimeMillis()));
            bean.setNick_name(userInfo.getNick_name());
            bean.setAvatars_url(userInfo.getAvatars_url());
            bean.setAuth_image(userInfo.getAuth_image());

            // This must run before the chat state is reset below, because publishComment reads the
            // chat state to set the request's type.
            activity.publishComment(bean);

            //清空内容、隐藏编辑栏、取消评论模式
            chatEditView.clearText();
            chatEditView.setState(0);
            activity.hidePanel();
            // Reply mode is left only after sending: the edit shade fades out and the hint is
            // cleared.
            if (chatEditView.getChatState() == 1) {
                AnimUtils.fadeOut(activity.mEditShade);
                chatEditView.setChatStateWithHint(0, null);
            }
        }
    }

    static void handlePlayStateChanged(VideoDetailActivity activity, int state) {
        // Example: the listener reports state 0 while the play header's own state is not 0, so the
        // play button scales in and the bar title hides; any other pair hides the play button at
        // once.
        if (state == 0 && activity.headerPlay.getPlayState() != 0) {
            activity.isPlaying = true;
            activity.showPlayButton();
            activity.mBarTitle.setVisibility(View.GONE);
        } else {
            activity.isPlaying = false;
            activity.mPlayView.setVisibility(View.GONE);
            // The title comes back only after a tap on the play button, and only once per tap.
            if (activity.playClicked) {
                activity.mBarTitle.setVisibility(View.VISIBLE);
                activity.playClicked = false;
            }
        }
    }

    /**
     * The shade covers the page whenever the editor is in a non-zero state, so that a tap outside
     * the editor reaches handleTouch.
     */
    static void handleStateChanged(VideoDetailActivity activity, int state) {
        if (state == 0) {
            activity.mShadeView.setVisibility(View.GONE);
        } else {
            activity.mShadeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always returns true, so the shade consumes every touch; only ACTION_DOWN closes the keyboard
     * and panel, and only when the editor is open.
     */
    static boolean handleTouch(VideoDetailActivity activity, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.mChatEditView.getState() != 0) {
            activity.mChatEditView.setState(0);
            activity.hidePanel();
        }
        return true;
    }

    /**
     * Also consumes all touches; a down event on the reply shade leaves reply mode through
     * hideEditor.
     */
    static boolean handleSecondTouch(VideoDetailActivity activity, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideEditor();
        }
        return true;
    }


    /**
     * 更新头部信息、点赞状态和视频高度
     */
    private void updateHeader(MediaInfoBean data) {
        Logger.log("--->", "w:" + data.getWidth() + ",h:" + data.getHeight());
        mHeadView.setHeadImg(data.getAvatars_url());
        mHeadView.setSub(data.getAuth_image());
        // is_support 0 is shown as selected, the same mapping that updatePraiseState uses.
        if (mediaInfo.getIs_support() == 0) {
            mFullPraise.setSelected(true);
        } else {
            mFullPraise.setSelected(false);
        }
        // Scales the video height to the screen width with integer arithmetic and never lets it
        // fall below the screen height. Example on 1080x1920: a 720x1280 video gives 1280*1080/720
        // = 1920, so videoHeight is 1920; a 1280x720 video gives 607, which is raised to 1920.
        if (data.getHeight() * DensityUtils.getScreenWidth() / data.getWidth() < DensityUtils.getScreenHeight()) {
            videoHeight = DensityUtils.getScreenHeight();
        } else {
            videoHeight = data.getHeight() * DensityUtils.getScreenWidth() / data.getWidth();
        }
        // After a load the page starts at the top, so the fullscreen buttons show and the bar's
        // more icon and the comment bar are hidden until scrolling changes them.
        mFullLay.setVisibility(View.VISIBLE);
        mMoreView.setVisibility(View.GONE);
        mChatEditView.setVisibility(View.GONE);
    }


    @OnClick({R.id.head, R.id.left_image, R.id.play_image, R.id.right_image,
            R.id.full_praise, R.id.full_share, R.id.full_more})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_image: //返回
                dismissOrFinish();
                break;
            case R.id.play_image: //播放
                // Play state 1 starts playback; any other state stops it. The tap is recorded in
                // playClicked for handlePlayStateChanged.
                if (headerPlay.getPlayState() == 1) {
                    headerPlay.playVideo();
                } else {
                    headerPlay.stopVideo();
                }
                playClicked = true;
                headerPlay.shrinkDevelop();
                break;
            case R.id.full_praise: //点赞
                praise();
                break;
            case R.id.full_share: //分享
                showShareDialog();
                break;
            case R.id.right_image: //更多
                // Both more buttons are refused until the first detail load, because showMoreMenu
                // reads the owner and download flag from mediaInfo.
                if (!dataLoaded) {
                    ToastUtils.show("请等待初始化完成！");
                    return;
                }
                showMoreMenu();
                break;
            case R.id.full_more: //更多
                if (!dataLoaded) {
                    ToastUtils.show("请等待初始化完成！");
                    return;
                }
                showMoreMenu();
                break;
            case R.id.head: //头像
                // Opens the owner's user page only for someone else's video; isNotSelf is also
                // false while mediaInfo is null.
                if (isNotSelf()) {
                    UserUtils.startUserPage(this, mediaInfo.getUser_id());
                }
                break;
        }
    }


    /**
     * 点赞
     */
    public void praise() {
        // While a praise request is in flight, further taps only show a toast, so at most one
        // praise request runs at a time.
        if (isPraising) {
            ToastUtils.show("正在点赞中，请稍候！");
        } else {
            sendSupport();
        }
    }


    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // The first flag allows downloading when support_download is 1 or the viewer owns the
        // video; the second flag is true only for the owner.
        ShareDialog dialog = new ShareDialog(context, (mediaInfo.getSupport_download() == 1) || mediaInfo.getUser_id() == UserUtils.getUserId(),
                mediaInfo.getUser_id() == UserUtils.getUserId(), true, new ShareItem(
                0, mediaInfo.getId(), mediaInfo.getUser_id(), mediaInfo.getTitle(), mediaInfo.getContent(),
                mediaInfo.getMedia_url(), mediaInfo.getImages_url(), mediaInfo.getMedia_duration(),
                mediaInfo.getWidth(), mediaInfo.getHeight(), mediaInfo.getSize()));
        dialog.show();
    }

    /**
     * 显示更多菜单
     */
    private void showMoreMenu() {
        int color = context.getResources().getColor(R.color.redTextColor);
        ActionSheetBuilder sheet = new ActionSheetBuilder(context);

        // Owners see save and delete; other users see report, plus save only when support_download
        // is 1.
        if(UserUtils.getUserId() != mediaInfo.getUser_id()){
            sheet.addItem("举报", color, VideoDetailPositiveClickListener.create(this));
        }
        //是否允许下载
        if ((mediaInfo.getSupport_download() == 1) || mediaInfo.getUser_id() == UserUtils.getUserId()) {
            sheet.addItem("保存到本地", color, VideoDetailNegativeClickListener.create(this));
        }

        if (UserUtils.getUserId() == mediaInfo.getUser_id()) {
            sheet.addItem("删除作品", color, VideoDetailCancelClickListener.create(this));
        }

        // One shared cancel listener serves every sheet; it only dismisses the dialog.
        sheet.setCancelListener(VideoDetailStaticClickListener.getInstance());
        sheet.create().show();
    }

    // 举报
    static void handlePositiveClick(VideoDetailActivity activity, DialogInterface dialog, int which) {
        // Reports the current media and its owner, then closes the sheet.
        VideoRequests.report(activity.context, activity.mediaInfo.getId(), activity.mediaInfo.getUser_id());
        dialog.dismiss();
    }

    // 保存到本地
    static void handleNegativeClick(VideoDetailActivity activity, DialogInterface dialog, int which) {
        MediaInfoBean mediaInfo = activity.mediaInfo;
        // Downloads the video with the duration, size and dimensions from the loaded mediaInfo.
        VideoDownloader.create(activity.context, mediaInfo.getMedia_url(), mediaInfo.getTitle(),
                mediaInfo.getMedia_duration(), mediaInfo.getWidth(), mediaInfo.getHeight(),
                mediaInfo.getSize()).startDownload();
        dialog.dismiss();
    }

    // 删除作品
    static void handleCancelClick(VideoDetailActivity activity, DialogInterface dialog, int which) {
        // Sends the delete request and closes the sheet; this activity closes itself only when
        // receiveSendVideo gets a matching id.
        VideoRequests.deleteVideo(activity.context, activity.mediaInfo.getId());
        dialog.dismiss();
    }

    // 取消
    static void handleStaticClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 退出回复模式
     */
    final void hideEditor() {
        // Leaves reply mode: fades out the reply shade, resets the chat state and hint, and hides
        // both keyboard and panel.
        AnimUtils.fadeOut(mEditShade);
        mChatEditView.setChatStateWithHint(0, null);
        hidePanel();
    }

    private boolean isNotSelf() {
        // False while mediaInfo is null, so a tap on the avatar does nothing before the data
        // exists.
        return mediaInfo != null && UserUtils.getUserId() != mediaInfo.getUser_id();
    }


    @Override
    public void onRefresh() {
        // Resetting to -1 makes the next comment request omit lastid, so the list restarts from
        // the first page.
        lastCommentId = -1L;
        // mediaInfo stays null only when the intent carried no valid id; the refresh indicator is
        // then stopped and nothing is requested.
        if (mediaInfo == null) {
            mRecyclerView.stopRefresh();
            return;
        }
        loadDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        headerPlay.pauseVideo();
    }

    @Override
    public void onLoadMore() {
        // loadType 2 appends the next page after lastCommentId instead of clearing the list.
        if (commentsLoaded)
            loadComments(2);
    }

    /**
     * 加载视频详情
     */
    private void loadDetail() {
        // Uses the id from mediaInfo, which is the intent id on the first call and the server's
        // value after every successful load.
        MediaDetailRequest request = new MediaDetailRequest(mediaInfo.getId(), UserUtils.getUserId());
        ObjectRequest<MediaDetailResult> objectRequest = new ObjectRequest<>(request, MediaDetailResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object t) {
                MediaDetailResult result = (MediaDetailResult) t;
                handleDetailResult(result);
            }

            public void handleDetailResult(MediaDetailResult result) {
                MediaInfoBean data = result.getBody();
                // A null body keeps the error page if nothing has loaded yet; after a successful
                // load only a toast is shown, so the existing content stays.
                if (data == null) {
                    if (!dataLoaded) {
                        mRecyclerView.setState(2);
                        mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                        mRecyclerView.setNoGiftDrawable();
                    } else {
                        ToastUtils.show("获取数据失败，请稍后再试！");
                    }
                } else {
                    //视频已被删除
                    if (data.getStatus() == 2) {
                        ToastUtils.show("该视频已被删除！");
                        dismissOrFinish();
                        return;
                    }

                    // The whole bean is replaced, so the praise state, the download flag and the
                    // owner come fresh from the server on every refresh.
                    mediaInfo = data;
                    Logger.log("--->", data.getMedia_url());
                    mRecyclerView.setState(0);
                    mChatEditView.setEnabled(true);

                    // The headers are added only on the first successful load; later refreshes
                    // only update their contents.
                    if (!dataLoaded) {
                        dataLoaded = true;
                        mRecyclerView.addHeaderView(headerPlay, headerDetail);
                    }

                    headerDetail.setData(data);
                    //更新点赞状态
                    updateHeader(data);
                    //加载评论列表
                    loadComments(1);

                }

                mRecyclerView.stopRefresh();
            }

            @Override
            public void onError(int what, String error) {
                ToastUtils.show(error);
                showError(error);
                mRecyclerView.stopRefresh();
            }
        }, this);

        volleyClient.addRequest(objectRequest);
    }

    /**
     * 请求错误
     */
    private void showError(String error) {
        // Errors change the list's state only before the first successful load; afterwards the
        // content stays and the caller's toast is enough.
        if (!dataLoaded) {
            mRecyclerView.setState(2);
            mRecyclerView.setErrorMsg(error);
        }
    }


    /**
     * 加载评论列表
     */
    private void loadComments(int loadType) {
        // Asks for 12 comments per page; the same 12 is compared below to detect the last page.
        MediaCommentRequest request = new MediaCommentRequest(mediaInfo.getId(), 12);
        if (lastCommentId != -1) {
            request.setLastid(lastCommentId);
        }

        ObjectRequest<MediaCommentResult> objectRequest = new ObjectRequest<>(request,
                MediaCommentResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object t) {
                MediaCommentResult result = (MediaCommentResult) t;
                handleCommentResult(result);
            }

            public void handleCommentResult(MediaCommentResult result) {
                commentsLoaded = true;
                List<MediaCommentBean> data = result.getBody();
                if (data == null || data.isEmpty()) {
                    // On a first-page load an empty result toasts depending on whether old
                    // comments are still present; on a load-more it means the end, so pulling to
                    // load more is turned off.
                    if (loadType == 1) {
                        if (adapter.isEmpty())
                            ToastUtils.show("暂时无评论数据！");
                        else
                            ToastUtils.show("获取数据失败，请稍后再试！");
                    } else {
                        ToastUtils.show("没有更多数据！");
                        mRecyclerView.setPullLoadEnable(false);
                    }
                } else {
                    if (loadType == 1) {
                        adapter.clearData();
                        mRecyclerView.setPullLoadEnable(true);
                    }

                    // A short page is the last one. Example: 7 comments come back, so load-more is
                    // disabled and lastCommentId becomes the 7th comment's id.
                    if (data.size() < 12) {
                        mRecyclerView.setPullLoadEnable(false);
                    }
                    adapter.addData(data);
                    adapter.notifyDataSetChanged();
                    lastCommentId = data.get(data.size() - 1).getId();
                }

                mRecyclerView.finishLoadMore();
            }

            @Override
            public void onError(int what, String error) {
                commentsLoaded = true;
                ToastUtils.show(error);
                // Ends the loading indicator on failure; commentsLoaded was already set so that
                // later load-more attempts are still allowed.
                mRecyclerView.finishLoad(true);
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }


    /**
     * 更新点赞状态
     */
    private void updatePraiseState(int isSupport) {
        // Applies the same mapping as updateHeader, where 0 shows the icon as selected, and stores
        // the value back in mediaInfo so later reads agree.
        if (isSupport == 0) {
            mFullPraise.setSelected(true);
        } else {
            mFullPraise.setSelected(false);
        }
        mediaInfo.setIs_support(isSupport);
    }

    /**
     * 发送点赞请求
     */
    private void sendSupport() {
        isPraising = true;
        // The nonce is the upper-cased MD5 of the user id, the media id and the current
        // millisecond time, so each request gets a different value.
        String nonce = Md5Utils.digestString(UserUtils.getUserId()
                + String.valueOf(mediaInfo.getId()) + String.valueOf(System.currentTimeMillis())).toUpperCase(Locale.getDefault());
        // The signature is the upper-cased MD5 of a query-style string of media id, user id,
        // nonce, machine code and the config value under "k14", with the day in yyyyMMdd appended.
        // It uses the device's current date, so it changes at local midnight.
        String stringOX = Md5Utils.digestString("media_id=" + mediaInfo.getId()
                + "&auser_id=" + UserUtils.getUserId() + "&nonce_str=" + nonce
                + "&machinecode=" + DeviceUtils.getMachineCode() + "&bufukey=" + ConfigManager.getInstance().getString("k14")
                + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()))
                .toUpperCase(Locale.getDefault());

        SupportRequest request = new SupportRequest(mediaInfo.getId(),
                UserUtils.getUserId(), mediaInfo.getUser_id(), mediaInfo.getTag_id(), mediaInfo.getMatch_id(), nonce, stringOX);

        ObjectRequest<SupportResult> objectRequest = new ObjectRequest<>(request, SupportResult.class,
                new OnRequestSimpleListener() {
                    @Override
                    public void onRequestSuccess(Object t) {
                        SupportResult result = (SupportResult) t;
                        handleSupportResult(result);
                    }

                    public void handleSupportResult(SupportResult result) {
                        // A non-zero code broadcasts support state 0 and code 0 broadcasts 1. The
                        // icon is not changed here; in this class it only changes when
                        // receiveSupport calls updatePraiseState.
                        if (result.getBody().getCode() != 0) {
                            EventBusPoster.postSupport(new EventBusSupportBean(mediaInfo.getId(), 0));
                        } else {
                            EventBusPoster.postSupport(new EventBusSupportBean(mediaInfo.getId(), 1));
                        }
                        // Cleared only after the broadcast, so a new tap cannot start a request
                        // before the current result has been handed on.
                        isPraising = false;
                        ToastUtils.show(result.responseMessage);
                    }

                    @Override
                    public void onError(int what, String error) {
                        ToastUtils.show(error);
                        isPraising = false;
                    }
                }, this);

        VolleyClient.getInstance().addRequest(objectRequest);
    }


    /**
     * 发布评论
     */
    private void publishComment(MediaCommentBean comment) {
        PublishMediaCommentRequest request = new PublishMediaCommentRequest();
        request.setUid(UserUtils.getUserId());
        // atid is set only when Cuser_id has text, which in handleClick happens only in reply
        // mode.
        if (!TextUtils.isEmpty(comment.getCuser_id())) {
            request.setAtid(comment.getCuser_id());
        }
        request.setBuid(mediaInfo.getUser_id());
        request.setUname(UserUtils.getUserName());
        request.setUname(UserUtils.getUserName());
        request.setMedia_id(mediaInfo.getId());
        request.setContent(comment.getContent());
        // The type comes from the editor's live chat state, so this method has to be called while
        // reply mode is still active.
        request.setType(String.valueOf(mChatEditView.getChatState()));
        request.setComment_id(comment.getId()); //comment_id

        ObjectRequest<IdResult> objectRequest = new ObjectRequest<>(request, IdResult.class,
                new OnRequestSimpleListener() {
                    @Override
                    public void onRequestSuccess(Object t) {
                        IdResult result = (IdResult) t;
                        handleIdResult(result);
                    }

                    public void handleIdResult(IdResult result) {
                        // If no page had loaded yet, the new comment's server id becomes the
                        // paging anchor, so the next load-more continues after it.
                        if (lastCommentId == -1L) {
                            lastCommentId = result.getBody().getId();
                        }
                        // The local bean is shown at position 1 only after the server confirms,
                        // together with the header's comment count going up by one.
                        adapter.insert(comment, 1);
                        adapter.notifyDataSetChanged();
                        headerDetail.getHeaderBottom().addCommentNum(1);
                    }

                    @Override
                    public void onError(int what, String error) {
                        ToastUtils.show(error);
                    }
                }, this);

        volleyClient.addRequest(objectRequest);
    }


    /**
     * 显示播放按钮
     */
    final void showPlayButton() {
        // Cancelling ends the old set and runs its end listener, which sets the field to null. The
        // new set is therefore assigned only after the cancel, otherwise it would be lost.
        if (animatorSet != null) {
            animatorSet.cancel();
        }


        animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mPlayView, "scaleX", 0f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mPlayView, "scaleY", 0f, 1f);

        animatorSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is made visible when the animation starts so that the scale from 0 to 1
                // can be seen; a hide cancelled midway has already set it to GONE.
                mPlayView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet = null;
            }
        });

        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(anim1, anim2);
        animatorSet.start();
    }

    /**
     * 隐藏播放按钮
     */
    private void hidePlayButton() {

        if (animatorSet != null) {
            animatorSet.cancel();
        }


        animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mPlayView, "scaleX", 1f, 0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mPlayView, "scaleY", 1f, 0f);

        animatorSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Visibility goes to GONE only when the shrink finishes, so the scale down stays
                // visible.
                mPlayView.setVisibility(View.GONE);
                animatorSet = null;
            }
        });

        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(anim1, anim2);
        animatorSet.start();
    }


    @Subscriber(tag = "EventBususerInfolove")
    private void receiveSupport(EventBusSupportBean bean) {
        // Only events for the media shown here change the praise state; all others are just
        // logged.
        if (bean.getMediaId() == mediaInfo.getId()) {
            updatePraiseState(bean.getIsSupport());
        }
        Logger.log("EventBus",logTag + "接收点赞消息成功="+bean.toString()+ ";mMediaId=" + mediaInfo.getId());
    }

    @Subscriber(tag = "EventBususerInfodelVideo")
    private void receiveSendVideo(Long id) {
        // Compares with the id from the intent, not with mediaInfo, and closes the page when that
        // video was deleted elsewhere.
        if (mediaId == id) {
            dismissOrFinish();
        }
        Logger.log("EventBus",logTag + "接收删除视频消息成功="+ id);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the share platform's screens on to UMShareAPI so share callbacks can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery after destruction, matching the register call in initData.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back event is handled. It closes an open keyboard or panel first, then
        // reply mode, and only then closes the page; repeats and other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mChatEditView.getState() != 0) {
                mChatEditView.setState(0);
                hidePanel();
            } else {
                if (mChatEditView.getChatState() == 1) {  //评论模式
                    hideEditor();
                } else {
                    dismissOrFinish();
                }
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    final void hidePanel() {
        // Hides the emoticon panel and the soft keyboard together, whichever is showing.
        KPSwitchConflictUtil.hidePanelAndKeyboard(mChatEditView.getPanelView());
    }

}
