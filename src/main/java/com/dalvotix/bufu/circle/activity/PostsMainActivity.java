/*
 * Shows one discussion topic with its comment list, and lets the user page through comments, post
 * text, photo or video comments, reply, report, delete and share. Comments are fetched by
 * loadComments through VolleyClient, and each response's rows are appended to the posts list that
 * PostsAdapter renders. Index 0 of that list is treated as the topic itself. Posting starts at the
 * send button and goes to onSend. Plain text goes straight to addComment. Media goes through
 * MediaUploader first, and the upload callbacks then call addComment. After a successful post the
 * list reloads from the first page. The replyToId field, shared by the reply handlers and
 * addComment, decides whether a post is a top-level comment or a reply to a comment. EventBus
 * subscribers feed in picked videos, picked images and follow-state changes.
 */
package com.dalvotix.bufu.circle.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.user.activity.LoginActivity;
import com.dalvotix.bufu.bean.BaseSendBean;
import com.dalvotix.bufu.bean.BaseSendThumbBean;
import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.bean.BaseSendVideoBean;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.SendVideoInfoBean;
import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.params.AddTopicCommentRequest;
import com.dalvotix.bufu.bean.http.params.ReportTopicRequest;
import com.dalvotix.bufu.bean.http.params.TopicCommentRequest;
import com.dalvotix.bufu.bean.http.params.TopicDelectRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.TopicCommentResult;
import com.dalvotix.bufu.circle.adapter.PostsAdapter;
import com.dalvotix.bufu.circle.bean.ImagesData;
import com.dalvotix.bufu.circle.bean.PostItemBean;
import com.dalvotix.bufu.circle.callback.PostsCallback;
import com.dalvotix.bufu.component.ShareDialog;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.PagingCallback;
import com.dalvotix.bufu.service.ScreenStateService;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.Constant;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.MediaUploader;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.ViewVisibilityUtil;
import com.dalvotix.bufu.widget.ChatPostsView;
import com.dalvotix.bufu.widget.CustomDilaog;
import com.dalvotix.bufu.widget.KeyboardResizeHelper;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.ResizeRelativeLayout;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 帖子详细页，发布讨论主入口
 */
public class PostsMainActivity extends BaseActivity implements PostsCallback, PagingCallback, RefreshRecyclerView.OnRefreshListener {
    /**
     * Pull-to-refresh list whose refresh and load-more gestures call back into onRefresh and
     * onLoadMore on this activity.
     */
    RefreshListView postsList;
    /**
     * Shared by reference with PostsAdapter, so changing it and then notifying the adapter is how
     * the list updates. Every element is cast to PostItemBean. Element 0 is read as the topic for
     * sharing and for the owner check.
     */
    List<Object> posts = new ArrayList<Object>();
    PostsAdapter postsAdapter;
    ChatPostsView chatPostsView;
    /**
     * Built with this activity; the upload outcome methods below (onTokenFailed, onUploadSuccess,
     * onUploadFailed) are where its results are handled.
     */
    MediaUploader mediaUploader;
    ShareDialog.ShareDialogBuilder shareDialogBuilder;
    /**
     * Created anew on each send by showSendingDialog. Dismissing its dialog also cancels any
     * running upload, because of the dismiss listener set there.
     */
    LoadingDialog.Builder loadingDialog;

    /**
     * Only feeds ScreenStateLogger; it is unregistered in onDestroy.
     */
    private ScreenStateService screenStateService;
    private ResizeRelativeLayout resizeLayout;//键盘高度布局
    private KeyboardResizeHelper keyboardResizeHelper;
    private Button sendButton;
    private ImageView rightImage;
    private ImageView rightImageTwo;
    String configValue = ConfigManager.getInstance().getString("k13");
    EditText contentEdit;
    private Button saveButton;
    private ImageButton closeButton;
    String defaultContent = "不服你就来！";//默认分享内容
    String defaultTitle = "不服你就来！";//默认分享标题
    /**
     * Filled from the intent before any view setup. Long.valueOf parses it back when building the
     * fetch, report and delete requests.
     */
    String topicId = "";//讨论id
    /**
     * Sent as tag_id in addComment; nothing in this class assigns it after the initializer.
     */
    long tagId = 0;//类型id
    /**
     * The topic owner's user id, taken from the intent. The owner checks compare it with the
     * current user's id, and the add, report and delete requests send it as the target user.
     */
    String floorId = "0";//帖子发布者id
    /**
     * Cleared through releaseVideoHolder whenever the list scrolls away, the activity pauses, a
     * refresh runs or a comment is posted.
     */
    ViewHolderVideo videoHolder;
    /**
     * Reply target used by addComment. An empty string means a plain comment on the topic. The
     * value topicId means a reply to the topic owner from the more menu. Any other value is the id
     * of a comment being replied to.
     */
    private String replyToId="";//回复目标id
    /**
     * Description typed in showContentDialog for a newly picked video. addComment cuts it down
     * into the media title and content.
     */
    String videoText = "";//视频描述
    /**
     * floorid of the last loaded row; sent as lastid so a load-more continues after it.
     */
    String lastId = "";
    /**
     * Page counter used for end-of-list detection. onRefresh sets it to 0 and onLoadMore sets it
     * to 1. The response handler raises it, and any value above 1 means rows are not appended.
     */
    int pageCount = 0;
    /**
     * Requested page size; loadComments also uses it to choose where to scroll after a load-more.
     */
    int pageSize = 6;//每页显示条数
    int loadState = 0;
    int extraFlag = 0;
    /**
     * Overlay shown while the input area is active; tapping it runs whichever click listener
     * onReply or onInputFocused last installed.
     */
    private View editShade;//编辑区域遮罩

    /**
     * The order matters: intent extras must be read before initViews compares floorId with the
     * user and loadComments parses topicId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        readIntentExtras();
        initServices();
        initViews();
    }

    /**
     * getLongExtra falls back to 1 for the topic and 0 for the owner when an extra is missing.
     * Both values are then turned into strings, so a missing floorid becomes "0".
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        topicId = String.valueOf(intent.getLongExtra("topicId", 1));
        floorId = String.valueOf(intent.getLongExtra("floorid", 0));
    }

    private void initServices() {
        EventBus.getDefault().register(this);
        mediaUploader = new MediaUploader(this);
        screenStateService = new ScreenStateService(this);
        screenStateService.setListener(new ScreenStateLogger());
    }

    /**
     * Receives screen on, off and unlock events from ScreenStateService and only writes debug
     * logs.
     */
    private class ScreenStateLogger implements ScreenStateService.ScreenStateListener {

        @Override
        public void onScreenOn() {
            LogUtil.debug(logTag, "开屏");
        }

        @Override
        public void onScreenOff() {
            LogUtil.debug(logTag, "锁屏");
        }

        @Override
        public void onUserPresent() {
            LogUtil.debug(logTag, "解锁");
        }
    }

    /**
     * Wires the toolbar, list, adapter, input view and all listeners, then starts the first
     * comment load in refresh mode.
     */
    private void initViews() {
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        editShade =  findViewById(R.id.editShade);
        ImageView leftImage = (ImageView) findViewById(R.id.left_image);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.title_topic);
        rightImage = (ImageView) findViewById(R.id.right_image);
        rightImageTwo = (ImageView) findViewById(R.id.right_image_two);
        rightImageTwo.setImageResource(R.drawable.circle_share);
        rightImage.setImageResource(R.drawable.bar_more_selector);
        rightImageTwo.setVisibility(View.VISIBLE);
        setRightImageVisible(true);
        postsList = (RefreshListView) findViewById(R.id.posts_list);
        postsList.setOnRefreshListener(this);
        postsAdapter = new PostsAdapter(this, 1, posts);
        postsList.setAdapter(postsAdapter);
        // The footer reserves are given in dp and converted to pixels for the current screen
        // density.
        postsList.setFooterReservedBottomHeight(DensityUtils.dp2px(context, 50));
        postsList.setFooterReservedTopHeight(DensityUtils.dp2px(context, 10));
        chatPostsView = (ChatPostsView) findViewById(R.id.edit);
        chatPostsView.setActivity(this);
        resizeLayout = (ResizeRelativeLayout) findViewById(R.id.post_layout);
        // KeyboardResizeHelper is tied to the list, the resizing root layout and the input view;
        // onDestroy releases it.
        keyboardResizeHelper = new KeyboardResizeHelper(postsList,resizeLayout,chatPostsView,null);
        // A support click on any row closes the open input panels.
        postsAdapter.setAdapterListener(new PostsAdapter.AdapterListener() {
            @Override
            public void onSupportClick(View view, int type, int id, boolean isSupport) {
                chatPostsView.hideAllPanels();
            }
        });
        // Only ACTION_DOWN closes the panels, so a single touch on the list dismisses them once
        // instead of on every move event.
        postsList.setOnMyTouchListener(new RefreshListView.TouchListener() {
            @Override
            public void onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    chatPostsView.hideAllPanels();
                }
            }
        });
        postsList.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starting a finger scroll also closes the input panels.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL){
                    chatPostsView.hideAllPanels();
                }
                // The first check releases the video when the last row is visible and its bottom
                // sits at least 25dp above the list's bottom edge. The second check releases it
                // when the last row is not visible or runs past the list height. The only case
                // that keeps the video is the last row ending within that 25dp band. For example,
                // with a 1000px list and 25dp at 75px, a bottom between 926 and 1000 keeps it.
                if (view.getLastVisiblePosition() == view.getCount() - 1 &&//当前显示的是最后一条
                        view.getChildAt(view.getChildCount() - 1).getBottom() <= view.getMeasuredHeight() - DensityUtils.dp2px(context, 25)){//最后一条已显示到底部
                    if (videoHolder != null) {
                        releaseVideoHolder();
                        videoHolder = null;
                    }
                }
                if (view.getLastVisiblePosition() != view.getCount() - 1 ||
                        view.getChildAt(view.getChildCount() - 1).getBottom() > view.getMeasuredHeight()){
                    if (videoHolder != null){
                        releaseVideoHolder();
                        videoHolder = null;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The left toolbar icon closes the screen.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Chooses the first more-menu from the intent's owner id. A non-owner gets report (plus
        // reply when logged in) and the owner gets delete. updateRightButtons and the load
        // response may replace this listener later.
        if (UserManager.getCurrentUser().getId() != Long.valueOf(floorId)) {//不是自己
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // A logged-out user sees only report, and choosing it just shows a login
                    // toast.
                    if (!UserManager.isLoggedIn()) {//未登录
                        CustomDilaog customDilaog = new CustomDilaog(PostsMainActivity.this, "更多", new String[]{"举报"});
                        customDilaog.setOnIndexItemClickListener(new CustomDilaog.OnIndexItemClickListener() {
                            @Override
                            public void onClick(int index) {
                                if (index == 0) {
                                    ToastUtils.show(context, "请登录");
                                }
                            }
                        });
                        // Each more menu in this class is shown with these same DialogParam
                        // settings.
                        CustomDilaog.DialogParam dialogParam = new CustomDilaog.DialogParam();
                        dialogParam.showCancelItem = true;
                        dialogParam.akey = true;
                        dialogParam.cancel = true;
                        customDilaog.setParam(dialogParam).show();
                    } else {//已登录
                        CustomDilaog customDilaog = new CustomDilaog(PostsMainActivity.this, "更多", new String[]{"回复", "举报"});
                        customDilaog.setOnIndexItemClickListener(new CustomDilaog.OnIndexItemClickListener() {
                            @Override
                            public void onClick(int index) {
                                if (index == 0) {
                                    // Setting replyToId to topicId makes addComment send type "0"
                                    // with no atid, the same request fields as a top-level
                                    // comment.
                                    chatPostsView.show();
                                    chatPostsView.setHintTextValue("回复楼主：");
                                    chatPostsView.showSendButton();
                                    replyToId = topicId;
                                    ViewVisibilityUtil.show(editShade);
                                } else if (index == 1) {
                                    reportTopic();
                                }
                            }
                        });
                        CustomDilaog.DialogParam dialogParam = new CustomDilaog.DialogParam();
                        dialogParam.showCancelItem = true;
                        dialogParam.akey = true;
                        dialogParam.cancel = true;
                        customDilaog.setParam(dialogParam).show();
                    }
                }
            });
        } else {
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    CustomDilaog customDilaog = new CustomDilaog(PostsMainActivity.this, "更多", new String[]{"删除"});
                    customDilaog.setOnIndexItemClickListener(new CustomDilaog.OnIndexItemClickListener() {
                        @Override
                        public void onClick(int index) {
                            if (index == 0) {
                                dialogToDelete();
                            }
                        }
                    });
                    CustomDilaog.DialogParam dialogParam = new CustomDilaog.DialogParam();
                    dialogParam.showCancelItem = true;
                    dialogParam.akey = true;
                    dialogParam.cancel = true;
                    customDilaog.setParam(dialogParam).show();
                }
            });
        }
        // Shares the topic, using the first element of posts as its source text.
        rightImageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享讨论详情
                if (posts.size() > 0 && posts != null){
                    PostItemBean postItemBean = (PostItemBean) posts.get(0);
                    // The title and content are the body's first 20 characters. A 35-character
                    // body gives its first 20, and an 8-character body is used whole. A null or
                    // empty body keeps the previous defaults.
                    if (postItemBean.getBody() != null && postItemBean.getBody().length() > 0) {
                        defaultTitle = postItemBean.getBody().length() > 20 ? postItemBean.getBody().substring(0, 20) : postItemBean.getBody().substring(0, postItemBean.getBody().length());
                        defaultContent = postItemBean.getBody().length() > 20 ? postItemBean.getBody().substring(0, 20) : postItemBean.getBody().substring(0, postItemBean.getBody().length());
                    } else {
                        LogUtil.debug(logTag, "PostDetailsListAdapter onShare 讨论文本错误");
                    }
                    // The shared link is Constant.URL_CIRCLE followed by the topic id and
                    // "&from=singlemessage".
                    shareDialogBuilder = new ShareDialog.ShareDialogBuilder(PostsMainActivity.this, defaultTitle, defaultContent, Constant.URL_CIRCLE + topicId + "&from=singlemessage");
                    shareDialogBuilder.setOnConfirmRequest(new ShareDialog.ShareDialogBuilder.OnConfirmRequest() {
                        @Override
                        public void onSuccess(int shareType) {
                            if (shareType == 0) {//朋友圈分享

                            } else if (shareType == 1) {//微信分享

                            } else {//SNS分享

                            }
                        }
                    });
                    ShareDialog shareDialog = shareDialogBuilder.build();
                    shareDialog.shareWechatCircle("https://www.baidu.com/");
                }
            }
        });
        // The send button belongs to ChatPostsView; this activity only supplies its click
        // handling.
        sendButton = chatPostsView.getSendButton();
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {//发送
                // When needLogin reports true, the send stops here.
                if (UserManager.needLogin(PostsMainActivity.this, LoginActivity.class)) {
                    return;
                }
                // Both paths require at least 2 characters of text, so "a" is rejected while "ok"
                // goes through. If the view can send neither text nor video, the click does
                // nothing.
                if (chatPostsView.canSendMessage()) {
                    if (chatPostsView.getText().length() < 2) {
                        ToastUtils.show(PostsMainActivity.this, "评论长度过短,请重新编辑");
                        return;
                    }
                    onSend(chatPostsView.getText());

                } else {
                    boolean canSendVideo = chatPostsView.hasVideoContent();
                    if (canSendVideo) {
                        if (chatPostsView.getText().length() < 2) {
                            ToastUtils.show(PostsMainActivity.this, "评论长度过短,请重新编辑");
                            return;
                        }
                        onSend(chatPostsView.getText());
                    }
                }
            }
        });
        // The initial load uses refresh mode, which clears posts before filling them.
        loadComments(1);
    }

    /**
     * Stops the row's video through content.release() and drops the holder. It does nothing when
     * no holder is set, so callers may call it repeatedly.
     */
    public void releaseVideoHolder(){
        if (videoHolder != null) {
            videoHolder.content.release();
            videoHolder = null;
        }
    }

    /**
     * Resets the page counter and reloads from the first page. stopRefresh runs right after the
     * request is queued, not when the response arrives.
     */
    @Override
    public void onRefresh() {
        pageCount = 0;
        loadComments(1);
        postsList.stopRefresh();
        releaseVideoHolder();
    }

    /**
     * Setting pageCount to 1 before a mode-2 load is what lets the response handler recognize a
     * repeated or finished page (see loadComments).
     */
    @Override
    public void onLoadMore() {
        pageCount = 1;
        loadComments(2);
    }

    /**
     * Pausing stops any playing row video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        releaseVideoHolder();
    }

    /**
     * Releases everything acquired in initServices and initViews. The EventBus unregister must
     * stay here so the subscribers stop after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyboardResizeHelper != null ){
            keyboardResizeHelper.release();
        }
        screenStateService.unregister();
        EventBus.getDefault().unregister(this);
        mediaUploader.release();
    }

    /**
     * For Back: when the keyboard is up it returns false without calling super, so this method
     * does not run the default back handling. When the input panel is open it hides the panel and
     * consumes the key. Otherwise the default behavior runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (chatPostsView.isKeyboardShown()){//键盘显示
                return false;
            }else if (!chatPostsView.getmIsHide()){//输入区已经显示,返回键隐藏输入区域
                chatPostsView.hideAllPanels();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @des 发布回复或评论成功后需要清空或隐藏的元素
     */
    final void resetInput(){
        if (videoHolder != null){
            releaseVideoHolder();
        }
        chatPostsView.hideAllPanels();
        chatPostsView.clearInput();
        chatPostsView.setHintTextValue("");
        chatPostsView.getmPhotos().clear();
        chatPostsView.clearVideoInfo();
        replyToId = "";
        if (!postsList.getPullLoadState()) {
            loadComments(2);
        } else {
            postsList.setPullLoadEnable(true);
        }
        editShade.performClick();
    }

    /**
     * @des 显示发布dialog
     */
    final void showSendingDialog(){
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("发布评论中，请稍候！").build().show();
        loadingDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mediaUploader != null){//dialog消失时取消发布操作
                    mediaUploader.cancel();
                }
            }
        });
    }

    /**
     * @des 显示分享或更多
     */
    final void updateRightButtons(){
        if (UserManager.isLoggedIn()) {
            if (UserManager.getCurrentUser().getId() != Long.valueOf(floorId)) {//非楼主本人
                rightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDilaog customDilaog = new CustomDilaog(PostsMainActivity.this, "更多", new String[]{"回复", "举报"});
                        customDilaog.setOnIndexItemClickListener(new CustomDilaog.OnIndexItemClickListener() {
                            @Override
                            public void onClick(int index) {
                                // The same as the menu set up in initViews: reply to the topic's own floor, or report it.
                                if (index == 0) {
                                    chatPostsView.show();
                                    chatPostsView.setHintTextValue("回复楼主：");
                                    chatPostsView.showSendButton();
                                    replyToId = topicId;
                                    ViewVisibilityUtil.show(editShade);
                                } else if (index == 1) {
                                    reportTopic();
                                }
                            }
                        });
                        CustomDilaog.DialogParam dialogParam = new CustomDilaog.DialogParam();
                        dialogParam.showCancelItem = true;
                        dialogParam.akey = true;
                        dialogParam.cancel = true;
                        customDilaog.setParam(dialogParam).show();
                    }
                });
            } else {//楼主本人
                rightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDilaog customDilaog = new CustomDilaog(PostsMainActivity.this, "更多", new String[]{"删除"});
                        customDilaog.setOnIndexItemClickListener(new CustomDilaog.OnIndexItemClickListener() {
                            @Override
                            public void onClick(int index) {
                                if (index == 0) {
                                    dialogToDelete();
                                }
                            }
                        });
                        CustomDilaog.DialogParam dialogParam = new CustomDilaog.DialogParam();
                        dialogParam.showCancelItem = true;
                        dialogParam.akey = true;
                        dialogParam.cancel = true;
                        customDilaog.setParam(dialogParam).show();
                    }
                });
            }
            // Same share flow as in initViews: the first 20 characters of the topic body become
            // title and content, and the link is URL_CIRCLE plus topicId.
            rightImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //分享讨论详情
                    if (posts.size() > 0 && posts != null){
                        PostItemBean postItemBean = (PostItemBean) posts.get(0);
                        if (postItemBean.getBody() != null && postItemBean.getBody().length() > 0) {
                            defaultTitle = postItemBean.getBody().length() > 20 ? postItemBean.getBody().substring(0, 20) : postItemBean.getBody().substring(0, postItemBean.getBody().length());
                            defaultContent = postItemBean.getBody().length() > 20 ? postItemBean.getBody().substring(0, 20) : postItemBean.getBody().substring(0, postItemBean.getBody().length());
                        } else {
                            LogUtil.debug(logTag, "PostDetailsListAdapter onShare 讨论文本错误");
                        }
                        shareDialogBuilder = new ShareDialog.ShareDialogBuilder(PostsMainActivity.this, defaultTitle, defaultContent, Constant.URL_CIRCLE + topicId + "&from=singlemessage");
                        shareDialogBuilder.setOnConfirmRequest(new ShareDialog.ShareDialogBuilder.OnConfirmRequest() {
                            @Override
                            public void onSuccess(int shareType) {
                                if (shareType == 0) {//朋友圈分享

                                } else if (shareType == 1) {//微信分享

                                } else {//SNS分享

                                }
                            }
                        });
                        ShareDialog shareDialog = shareDialogBuilder.build();
                        shareDialog.shareWechatCircle("https://www.baidu.com/");
                    }
                }
            });
        }
    }

    /**
     * Replying to a comment stores its id as the target and shows a hint naming its author. For
     * commentId 42 and user "A", the hint reads "回复：A", and addComment then sends atid "42" with
     * type "1". Tapping the shade cancels the reply.
     */
    @Override
    public void onReply(long commentId, String userName) {//处理评论回复
        replyToId = String.valueOf(commentId);
        StringBuffer stringBuffer = new StringBuffer("回复：");
        stringBuffer.append(userName);
        chatPostsView.setHintTextValue(stringBuffer.toString());
        chatPostsView.show();
        ViewVisibilityUtil.show(editShade);
        editShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearReplyTarget();
            }
        });
    }

    /**
     * 评论输入框弹出键盘时显示遮罩；点遮罩收起键盘并清除回复目标
     */
    public void onInputFocused() {
        ViewVisibilityUtil.show(editShade);
        editShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatPostsView.hideKeyboard();
                clearReplyTarget();
            }
        });
    }

    /**
     * @des 清除回复目标
     */
    public void clearReplyTarget(){
        replyToId = "";
        ViewVisibilityUtil.hide(editShade);
        chatPostsView.setHintTextValue("请输入");
    }

    /**
     * @des 上传视频和图片
     */
    @Override
    public void onSend(String content) {
        // The dialog is dismissed when the comment is posted or the upload fails.
        showSendingDialog();
        List<BaseSendBean> uploads = new ArrayList<>();
        // Text alone needs no upload: the comment is posted at once.
        if (!chatPostsView.hasVideoContent() && !chatPostsView.hasPhotos()) {
            addComment("", content, "", 0, "");
        }
        // With a local video path, the thumbnail and video go to MediaUploader, and the comment is
        // posted later from onUploadSuccess. Without a path, the picked video's id is sent at once
        // through addComment, with no upload.
        if (chatPostsView.hasVideoContent()) {//发布的是视频
            if (chatPostsView.getVideoInfo() != null && chatPostsView.getVideoInfo().getPath() != null && chatPostsView.getVideoInfo().getPath().length() > 0) {

                BaseSendVideoBean baseSendUrlBean = new BaseSendVideoBean(chatPostsView.getVideoInfo().getPath(), chatPostsView.getText().substring(0, chatPostsView.getText().length()), videoText, "", chatPostsView.getVideoInfo().getIs_acting(), chatPostsView.getVideoInfo().getDuration(), 0);
                BaseSendThumbBean baseSendThumbBean = new BaseSendThumbBean(chatPostsView.getVideoInfo().getThumbPath(), 100, 100);
                mediaUploader.upload(baseSendThumbBean, baseSendUrlBean, 1);
            } else {
                addComment("", chatPostsView.getText(), "", chatPostsView.getVideoInfo().getVideoId(), "");
            }
        }
        // Video and photos do not exclude each other here: when both are present, two uploads are
        // started. Photo paths are wrapped in BaseSendBean and uploaded in a single call.
        if (chatPostsView.hasPhotos()) {
            for (int i = 0; i < chatPostsView.getmPhotos().size() - 1; i++) {
                BaseSendBean baseSendBean = new BaseSendBean(chatPostsView.getmPhotos().get(i));
                uploads.add(baseSendBean);
            }
            mediaUploader.upload(uploads);
        }
    }

    @Override
    public void onTokenFailed(String msg) {
        loadingDialog.getDialog().dismiss();
        ToastUtils.show(context, msg);
        ToastUtils.show(PostsMainActivity.this, "获取token失败");
    }

    @Override
    public void onUploadSuccess(List<String> pics, String urlUploadResult, long vid) {
        if (pics != null) {
            if (pics.size() > 0) {
                StringBuffer urls = new StringBuffer();
                for (int i = 0; i < pics.size(); i++) {
                    urls.append(pics.get(i));
                    if (i != pics.size() - 1) {
                        urls.append(",");
                    }
                }
                if (urlUploadResult != null && urlUploadResult.length() > 0) {
                    addComment("", chatPostsView.getText(), urlUploadResult, 0, pics.get(0));
                } else {
                    addComment(urls.toString(), chatPostsView.getText(), urlUploadResult, 0, "");
                }

            }
        }
    }

    @Override
    public void onUploadFailed(int ex_type, String info) {
        loadingDialog.getDialog().dismiss();
        ToastUtils.show(PostsMainActivity.this, "失败");
    }

    @Override
    public void onUploadUpdate(BaseSendUploadBean errors) {
    }

    @Override
    public void onUploadProgress(int percent) {
    }

    /**
     * Builds the add-comment request from the current user, the topic and the reply target. On
     * success it reloads the list in refresh mode.
     */
    final void addComment(String imagesUrl, String body, String mediaUrl, long vid, String thumbPic) {
        AddTopicCommentRequest commentRequest = new AddTopicCommentRequest();
        commentRequest.setUid(String.valueOf(UserManager.getCurrentUser().getId()));
        commentRequest.setBuid(floorId);
        // atid is set whenever replyToId differs from topicId, which includes the empty string
        // used for top-level comments.
        if (!String.valueOf(replyToId).equals(topicId)){
            commentRequest.setAtid(String.valueOf(replyToId));
        }
        commentRequest.setUname(UserManager.getCurrentUser().getNick_name());
        commentRequest.setHeadimg(UserManager.getCurrentUser().getAvatars_url());
        commentRequest.setTopic_id(topicId);
        commentRequest.setTag_id(String.valueOf(tagId));
        commentRequest.setContent(body);
        commentRequest.setImage(imagesUrl);
        commentRequest.setStatus("");
        commentRequest.setMedia_id(String.valueOf(vid));
        // Type mapping, assuming topicId "100": replyToId "" gives "0", "100" gives "0", and "42"
        // gives "1".
        if (replyToId.equals("")) {//对基层楼的回复
            commentRequest.setType("0");
        } else {//追评
            if (!String.valueOf(replyToId).equals(topicId)){//对评论追评
                commentRequest.setType("1");
            }else{//对基层楼的回复追评
                commentRequest.setType("0");
            }

        }
        // Media fields are filled only for video comments. The width and height come from the
        // local thumbnail file as a two-element array, and are skipped when getImageSize returns
        // null.
        if (mediaUrl != null && mediaUrl.length() > 0) {
            int[] whs = ImageUtils.getImageSize(chatPostsView.getVideoInfo().getThumbPath());
            if (whs != null) {
                commentRequest.setMedia_images_width(String.valueOf(whs[0]));//图片宽度
                commentRequest.setMedia_images_height(String.valueOf(whs[1]));//图片高度
            }

            // Splits videoText into a title and content. Empty text uses a default for both. At
            // 140 characters or more, the title is the first 20 and the content the first 140.
            // From 20 to 139, the title is the first 20 and the content is whole. Under 20, both
            // are whole. A 50-character text gives a 20-character title and the full 50-character
            // content.
            if (videoText.length() == 0){
                commentRequest.setMedia_content("不服你就来");
                commentRequest.setMedia_title("不服你就来");
            }else if (videoText.length() >= 140){
                commentRequest.setMedia_title(videoText.substring(0,20));
                commentRequest.setMedia_content(videoText.substring(0,140));
            }else if (videoText.length() >=20){
                commentRequest.setMedia_content(videoText.substring(0, videoText.length()));
                commentRequest.setMedia_title(videoText.substring(0,20));
            }else {
                commentRequest.setMedia_title(videoText.substring(0, videoText.length()));
                commentRequest.setMedia_content(videoText.substring(0, videoText.length()));
            }
            commentRequest.setMedia_back_color("");
            commentRequest.setMedia_duration(String.valueOf(chatPostsView.getVideoInfo().getDuration()));//视频时长
            commentRequest.setMedia_images_url(thumbPic);
            commentRequest.setMedia_size("");
            commentRequest.setMedia_url(mediaUrl);
        }

        // On success the dialog is dismissed, the input is cleared and hidden, and the list
        // reloads in mode 1 so the new comment appears.
        ObjectRequest commentRequestObjectRequest = new ObjectRequest<>(commentRequest, NullResult.class,
                new OnRequestSuccessListener<NullResult>() {
                    @Override
                    public void onRequestSuccess(NullResult response) {
                        if (videoHolder != null) {
                            releaseVideoHolder();
                        }
                        loadingDialog.getDialog().dismiss();
                        chatPostsView.setCommentText("");
                        loadComments(1);
                        chatPostsView.display(false);
                    }
                });
        VolleyClient.getInstance().addRequest(commentRequestObjectRequest);
    }

    public void setRightImageVisible(boolean visible) {
        if (visible) {
            rightImage.setVisibility(View.VISIBLE);
        } else {
            rightImage.setVisibility(View.GONE);
        }

    }
    /**
     * loadMode 1 refreshes from the start and replaces posts. loadMode 2 asks for the page after
     * lastId and appends to it. An empty list always sends an empty lastid. In mode 2 the lastid
     * is sent only when more than one item is loaded and lastId is non-empty.
     */
    private void loadComments(int loadMode) {//加载评论
        TopicCommentRequest commentRequest = new TopicCommentRequest();
        commentRequest.setTopic_id(Long.valueOf(topicId));
        commentRequest.setPagesize(pageSize);
        if (posts == null || posts.size() == 0) {
            commentRequest.setLastid("");
        } else {
            if (loadMode == 2) {
                if (posts.size() > 1) {
                    if (lastId.length() > 0) {
                        if (loadMode == 2) {
                            commentRequest.setLastid(lastId);
                        }

                    }
                }
            }

        }
        // Logged-out users are sent as uid 0.
        if (UserManager.isLoggedIn()) {
            commentRequest.setUid(UserManager.getCurrentUser().getId());
        } else {
            commentRequest.setUid(0L);
        }

        ObjectRequest commentRequestObjectRequest = new ObjectRequest<>(commentRequest, TopicCommentResult.class,
                new OnRequestSuccessListener<TopicCommentResult>() {
                    @Override
                    public void onRequestSuccess(TopicCommentResult response) {
                        if (postsAdapter == null) {
                            postsAdapter = new PostsAdapter(PostsMainActivity.this, 1, posts);
                            postsList.setAdapter(postsAdapter);
                        }
                        // In mode 2, the page counts as a repeat of the start when the first
                        // returned row has the same floorid as the current first item; pageCount
                        // is raised so the check below reports the end. Mode 1 instead clears
                        // posts before appending.
                        if (loadMode == 2){
                            if (posts.size() > 0 ){
                                if (response.getRows().size() > 0 && posts.get(0) != null){
                                    if (((PostItemBean)posts.get(0)).getFloorid().equals(response.getRows().get(0).getFloorid())){
                                        pageCount++;
                                    }
                                }
                            }
                        }else{
                            posts.clear();
                        }
                        // After onLoadMore sets pageCount to 1, a repeated page pushes it to 2,
                        // which shows the "no new comments" toast and skips appending. A fresh
                        // page is appended and raises it to 2 afterwards.
                        if (pageCount > 1) {
                            ToastUtils.show(PostsMainActivity.this, "没有新的评论或评论已经加载完成");

                        } else {
                            if (loadMode == 1){//刷新posts列表的首条内容（讨论）
                                if (postsAdapter == null) {
                                    postsAdapter = new PostsAdapter(PostsMainActivity.this, 1, posts);
                                    postsList.setAdapter(postsAdapter);
                                }
                            }

                            // Appends the rows, remembers the last row's floorid for the next
                            // page, redraws and counts the page.
                            if (response != null && response.getRows() != null) {
                                if (response.getRows().size() > 0) {
                                    for (int i = 0; i < response.getRows().size(); i++) {
                                        posts.add(response.getRows().get(i));
                                    }
                                    //记录最后一条的楼层id，用于加载更多
                                    lastId = ((PostItemBean) posts.get(posts.size() - 1)).getFloorid();
                                    LogUtil.debug(logTag, " this post_size=" + posts.size());
                                    if (postsAdapter == null)
                                        postsAdapter = new PostsAdapter(PostsMainActivity.this, 1, posts);
                                    else
                                        postsAdapter.notifyDataSetChanged();
                                    pageCount++;
                                    // Rewires the more menu by comparing the topic row's uid with
                                    // the current user. In this non-owner menu, report is gated by
                                    // needLogin, while reply is not.
                                    if (((PostItemBean) posts.get(0)).getUid() != UserManager.getCurrentUser().getId()){//非楼主本人
                                        rightImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                CustomDilaog customDilaog = new CustomDilaog(PostsMainActivity.this, "更多", new String[]{"回复", "举报"});
                                                customDilaog.setOnIndexItemClickListener(new CustomDilaog.OnIndexItemClickListener() {
                                                    @Override
                                                    public void onClick(int index) {
                                                        if (index == 0) {
                                                            chatPostsView.show();
                                                            chatPostsView.setHintTextValue("回复楼主：");
                                                            chatPostsView.showSendButton();
                                                            replyToId = topicId;
                                                            ViewVisibilityUtil.show(editShade);
                                                        } else if (index == 1 && !UserManager.needLogin(PostsMainActivity.this, LoginActivity.class)) {
                                                            reportTopic();
                                                        }
                                                    }
                                                });
                                                CustomDilaog.DialogParam dialogParam = new CustomDilaog.DialogParam();
                                                dialogParam.showCancelItem = true;
                                                dialogParam.akey = true;
                                                dialogParam.cancel = true;
                                                customDilaog.setParam(dialogParam).show();
                                            }
                                        });
                                    }else {
                                        rightImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                CustomDilaog customDilaog = new CustomDilaog(PostsMainActivity.this, "更多", new String[]{"删除"});
                                                customDilaog.setOnIndexItemClickListener(new CustomDilaog.OnIndexItemClickListener() {
                                                    @Override
                                                    public void onClick(int index) {
                                                        if (index == 0) {
                                                            dialogToDelete();
                                                        }
                                                    }
                                                });
                                                CustomDilaog.DialogParam dialogParam = new CustomDilaog.DialogParam();
                                                dialogParam.showCancelItem = true;
                                                dialogParam.akey = true;
                                                dialogParam.cancel = true;
                                                customDilaog.setParam(dialogParam).show();
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        // Resetting the adapter jumps the list, so for load-more it selects
                        // posts.size() minus pageSize to land near the new rows; with 12 items and
                        // a page of 6, that is index 6. updateRightButtons then runs and may
                        // override the menu set above.
                        if (posts.size() != 0) {
                            postsList.setAdapter(postsAdapter);
                            if (loadMode == 2) {
                                if(posts.size() > pageSize){
                                    postsList.getListView().setSelection(posts.size() - pageSize);
                                }
                            }
                            //初始化右上角按钮
                            updateRightButtons();
                        }
                        // A refresh always returns the view to the top, including the topic row at
                        // index 0.
                        if (loadMode == 1) {//刷新
                            postsList.getListView().setSelection(0);
                        }
                    }
                });
        VolleyClient.getInstance().addRequest(commentRequestObjectRequest);
    }

    /**
     * @des 举报讨论
     */
    final void reportTopic(){
        ReportTopicRequest topicRequest = new ReportTopicRequest();
        topicRequest.setTopic_id(Long.valueOf(topicId));
        topicRequest.setAuser_id(UserManager.getCurrentUserId());
        topicRequest.setBuser_id(Long.valueOf(floorId));
        ObjectRequest<NullResult> reportRequest = new ObjectRequest<>(topicRequest, NullResult.class,
                new OnRequestSuccessListener<NullResult>() {
                    @Override
                    public void onRequestSuccess(NullResult response) {
                        ToastUtils.show(PostsMainActivity.this,"举报讨论成功！");
                    }
                }, PostsMainActivity.this);
        VolleyClient.getInstance().addRequest(reportRequest);
    }

    /**
     * @des 删除讨论
     */
    final void deleteTopic(){
        TopicDelectRequest topicRequest = new TopicDelectRequest();
        topicRequest.setTopic_id(Long.valueOf(topicId));
        topicRequest.setUid(UserManager.getCurrentUserId());
        ObjectRequest<NullResult> deleteRequest = new ObjectRequest<>(topicRequest, NullResult.class,
                new OnRequestSuccessListener<NullResult>() {
                    @Override
                    public void onRequestSuccess(NullResult response) {
                        ToastUtils.show(PostsMainActivity.this,"删除讨论成功！");
                        finish();//删除成功后关闭当前页面
                    }
                }, PostsMainActivity.this);
        VolleyClient.getInstance().addRequest(deleteRequest);
    }

    /**
     * Handles a picked video from the "sendVideoinfo" event. Type 1 shows the video in the input,
     * clears the old description and asks for a new one. Type 6 only shows the video. Other types
     * are ignored.
     */
    @Subscriber(tag = "sendVideoinfo")
    private void onSendVideo(SendVideoInfoBean videoInfo) {
        if (videoInfo.getType() == 1) {
            if (videoInfo != null) {
                chatPostsView.hideAllPanels();
                chatPostsView.displayVideoInfo(videoInfo, 1);
                videoText = "";
                showContentDialog();
            }
        } else if (videoInfo.getType() == 6) {
            if (videoInfo != null) {
                chatPostsView.hideAllPanels();
                chatPostsView.displayVideoInfo(videoInfo, 6);

            }
        }
    }


    /**
     * Handles the "sendImage" event: only type 1 shows the picked photos and updates the counter.
     */
    @Subscriber(tag = "sendImage")
    private void onSendImage(ImagesData videoInfo) {
        if (videoInfo.getType() == 1) {
            if (videoInfo != null) {
                chatPostsView.hideAllPanels();
                chatPostsView.showPhotos(videoInfo.getPics());
                chatPostsView.setPicNum(videoInfo.getPics().size());
            }
        }
    }

    /**
     * Updates the follow relation on every post by the user named in the event: 0 when isAttention
     * is 0, and 1 for any other value. It then invalidates the adapter so all rows redraw.
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void onAttentionChanged(EventBusAttentionBean baseBean) {
        LogUtil.debug("EventBus", "VideoHeader-接收关注消息成功=" + baseBean.toString());
        postsList.getListView().getLastVisiblePosition();
        for (int i = 0; i < posts.size(); i++) {
            if (((PostItemBean) posts.get(i)).getUid() == baseBean.getUserId()) {
                if (baseBean.getIsAttention() == 0) {
                    ((PostItemBean) posts.get(i)).setRelation(0);
                } else {
                    ((PostItemBean) posts.get(i)).setRelation(1);
                }
            }
        }
        postsAdapter.notifyDataSetInvalidated();
    }

    /**
     * Asks for the video description in a fixed 300dp-tall dialog that ignores outside taps. Save
     * stores the trimmed text only when it is non-empty. Close leaves videoText as it was, which
     * onSendVideo has just set to "".
     */
    private void showContentDialog() {//对触发的dialog布局进行解析初始化

        View view = LayoutInflater.from(context).inflate(R.layout.pop_posts_content, null);
        final Dialog mdialog = new Dialog(context, R.style.Dialog);
        // closeButton and saveButton are fields shared with dialogToDelete; each dialog reassigns
        // them when it opens.
        closeButton = (ImageButton) view.findViewById(R.id.imgBtn_close);
        contentEdit = (EditText) view.findViewById(R.id.content_edt);
        saveButton = (Button) view.findViewById(R.id.imgBtn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoText = contentEdit.getText().toString().trim();
                if (videoText.length() > 0) {
                    mdialog.dismiss();
                } else {
                    ToastUtils.show(PostsMainActivity.this, "还没有输入内容");
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });

        mdialog.setCanceledOnTouchOutside(false);

        mdialog.addContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dp2px(context, 300)));
        mdialog.show();
    }

    /**
     * Forwards results to UMShareAPI so the share SDK can finish flows started from the share
     * dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @des 删除讨论确认dialog
     */
    final void dialogToDelete() {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_comment_delete, null);
        final Dialog mdialog = new Dialog(context, R.style.Dialog);
        closeButton = (ImageButton) view.findViewById(R.id.imgBtn_close);
        saveButton = (Button) view.findViewById(R.id.imgBtn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
                deleteTopic();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });

        mdialog.setCanceledOnTouchOutside(false);

        mdialog.addContentView(view,
                new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 290), DensityUtils.dp2px(context, 136)));
        mdialog.show();
    }
}
