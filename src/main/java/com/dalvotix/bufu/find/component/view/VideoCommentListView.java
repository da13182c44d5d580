/*
 * Comment panel for one media item. It pages comments from the server into a refreshable list,
 * lets the user comment on the media or reply to a listed comment, and reports close taps to a
 * listener. Paging uses a cursor: each request asks for 12 comments and sends lastId once it is
 * set, lastId moves to the last loaded comment's id, and refresh resets it to -1. setUid triggers
 * the first load, and setMediaBean must also run, because sending uses the media id and author id
 * it stores. Requests are tagged with this view and cancelled on detach.
 */
package com.dalvotix.bufu.find.component.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MediaCommentBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.MediaCommentRequest;
import com.dalvotix.bufu.bean.http.params.PublishMediaCommentRequest;
import com.dalvotix.bufu.bean.http.results.IdResult;
import com.dalvotix.bufu.bean.http.results.MediaCommentResult;
import com.dalvotix.bufu.find.adapter.CommentAdapter;
import com.dalvotix.bufu.find.component.VideoChatEditView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.listener.CompleteListener;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.EventBusHelper;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

public class VideoCommentListView extends RelativeLayout implements RefreshRecyclerView.RefreshListener {

    @BindView(R.id.commentNum)
    TextView mCommentNum;
    @BindView(R.id.listView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.closed_btn)
    View mCloseView;

    @BindView(R.id.chatEdit)
    VideoChatEditView mChatEditView;

    @BindView(R.id.bgImg)
    ImageView bgImage;

    private CompleteListener closeListener;
    /**
     * Id passed to the comment list request; CommentListDialog fills it with the media id.
     */
    private long uid;
    /**
     * Paging cursor. -1 means start from the first page with no lastid sent; any other value is
     * the id of the last comment loaded.
     */
    private long lastId = -1;
    /**
     * Set once any load response arrives, success or error. Until then onLoadMore does nothing, so
     * no next page is requested before the first page returns.
     */
    private boolean loaded = false;

    private VolleyClient requestClient = VolleyClient.getInstance();
    CommentAdapter adapter;
    //被评论人id
    long replyUserId;
    //被评论的评论id
    long replyCommentId;
    //被评论人呢称
    String replyNickName;

    //媒体Id
    long mediaId;
    //媒体作者id
    long mediaUserId;
    /**
     * Displayed comment count, seeded from the media bean and raised by one for each successful
     * publish.
     */
    private int commentCount;


    public VideoCommentListView(Context context) {
        this(context, null);
    }

    public VideoCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this RelativeLayout itself. Views are then bound, the adapter
        // attached and listeners set, in that order, because each step uses the results of the one
        // before.
        inflate(context, R.layout.video_comment_list_dialog, this);
        initViews();
        initLayout();
        bindListeners();
    }

    private void initViews() {
        ButterKnife.bind(this);
        adapter = new CommentAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * The background image is sized to 380 dp and shown at 90% opacity. The adapter is attached
     * here, after initViews has set the layout manager.
     */
    private void initLayout() {


        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int height = DensityUtils.dip2px(getContext(), 380);
        param.height = height;
        param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        bgImage.setLayoutParams(param);
        ImageLoader.loadResourceId(getContext(), R.drawable.dialog_white_bg, bgImage, 30);
        bgImage.setAlpha(0.9f);


        mRecyclerView.setAdapter(adapter);

    }


    private void bindListeners() {
        mRecyclerView.setOnRefreshListener(this);
        // Item taps go to onCommentItemClick by position, and the chat editor's send button goes
        // to onSendClick.
        adapter.setOnItemClickListener((parent, holder, itemView, position) -> onCommentItemClick(position));

        mChatEditView.getSendButton().setOnClickListener(view -> onSendClick());


    }

    /**
     * 点击评论后回复该评论
     */
    private void onCommentItemClick(int position) {
        // Taps at or beyond the adapter's item count are ignored.
        if (position < adapter.getItemCount()) {
            MediaCommentBean bean = adapter.getItem(position);
            // A reply to one's own comment is refused with a toast. Otherwise the target's user
            // id, nick name and comment id are stored for the next send.
            if (bean.getAuser_id() == UserUtils.getUserId()) {
                ToastUtils.show("亲，无法回复自己哦！");
            } else {
                replyUserId = bean.getAuser_id();
                replyNickName = bean.getNick_name();
                replyCommentId = bean.getId();
                // The keyboard is opened only when the editor state is 0, the state onSendClick
                // sets together with hideKeyboard. startChat(1, name) then puts the editor in
                // reply mode.
                if (mChatEditView.getState() == 0) {
                    mChatEditView.showKeyboard();
                }
                mChatEditView.startChat(1, replyNickName);
            }
        }
    }

    /**
     * 发送评论或回复
     */
    private void onSendClick() {
        if (!UserUtils.isLogin(true)) {
            ToastUtils.show(getContext().getResources().getString(R.string.not_long_tip));
        } else if (UserManager.getInstance().getUser().getMobile_status() == 0) {
            ToastUtils.show("亲，绑定手机后才可以评论哦");
        } else if (!mChatEditView.isTextEmpty()) {
            // Checks run in order: logged in, then a bound phone (mobile_status 0 blocks), then
            // non-empty text. Only after all three pass is a comment built.
            MediaCommentBean bean = new MediaCommentBean();
            UserInfoBean userInfo = UserUtils.getUserInfo();
            bean.setAuser_id(UserUtils.getUserId());
            bean.setMedia_id(mediaId);
            // Chat state 1 marks a reply. The bean then carries the media author as buser, the
            // target's nick name, the target's user id as a string in cuser_id, and the replied
            // comment's id.
            if (mChatEditView.getChatState() == 1) {
                bean.setBuser_id(mediaUserId);
                bean.setBnick_name(replyNickName);
                bean.setCuser_id(String.valueOf(replyUserId));
                bean.setId(replyCommentId);
            }
            bean.setType(mChatEditView.getChatState());
            bean.setContent(mChatEditView.getText());
            // The bean also serves as the local list entry, so it is filled with the sender's own
            // nick name, avatar and auth image and a client-side timestamp for immediate display.
            bean.setCreate_time(DateUtils.formatTime(System.currentTimeMillis()));
            bean.setNick_name(userInfo.getNick_name());
            bean.setAvatars_url(userInfo.getAvatars_url());
            bean.setAuth_image(userInfo.getAuth_image());
            // publishComment only queues the request; the editor is cleared and the keyboard
            // hidden right away, without waiting for the result.
            publishComment(bean);
            mChatEditView.clearText();
            mChatEditView.setState(0);
            mChatEditView.hideKeyboard();
            // If the editor is still in reply mode after clearing, startChat(0, null) returns it
            // to plain comment mode for the next send.
            if (mChatEditView.getChatState() == 1) {
                mChatEditView.startChat(0, null);
            }
        }
    }

    /**
     * Reached through the binding's debouncing listener. Only the close button is routed here, and
     * it notifies closeListener when one is set.
     */
    @OnClick({R.id.closed_btn})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.closed_btn://关闭
                if (closeListener != null) {
                    closeListener.onComplete();
                }
                break;
            default:
                break;

        }
    }


    /**
     * Setting the id starts a first-page load at once, using the current lastId, which is -1 until
     * a page or publish sets it.
     */
    public void setUid(long uid) {
        this.uid = uid;
        loadComments(1);
    }


    /**
     * Stores the media id and author id that onSendClick and publishComment read, and shows the
     * comment count in the header.
     */
    public void setMediaBean(MediaInfoBean bean) {
        commentCount = bean.getCnumber();
        mCommentNum.setText("评论 " + commentCount);
        mediaId = bean.getId();
        mediaUserId = bean.getUser_id();

    }

    public void setOnCloseDialogListener(CompleteListener listener) {
        this.closeListener = listener;

    }

    /**
     * Pull-to-refresh resets the cursor so the first page is fetched again; loadType 1 marks the
     * load as a refresh.
     */
    @Override
    public void onRefresh() {
        lastId = -1;
        loadComments(1);
    }

    /**
     * loadType 2 appends the next page after lastId.
     */
    @Override
    public void onLoadMore() {
        if (loaded) {
            loadComments(2);
        }
    }


    /**
     * loadType 1 means first page or refresh, and 2 means next page. Each request asks for 12
     * comments and is tagged with this view, so onDetachedFromWindow can cancel it.
     */
    private void loadComments(final int loadType) {

        MediaCommentRequest request = new MediaCommentRequest(uid, 12);
        if (lastId != -1) {
            request.setLastid(lastId);
        }
        ObjectRequest<MediaCommentResult> objectRequest = new ObjectRequest<>(request, MediaCommentResult.class, new OnRequestSimpleListener<MediaCommentResult>() {
            @Override
            public void onRequestSuccess(MediaCommentResult response) {
                loaded = true;
                List<MediaCommentBean> mediaCommentBeans = response.getBody();
                // Empty page: a refresh on an empty list shows the empty state (state 2 with a
                // message and drawable); a refresh while items exist is shown as a failure; a
                // load-more turns paging off.
                if (mediaCommentBeans == null || mediaCommentBeans.isEmpty()) {
                    if (loadType == 1) {
                        if (adapter.isDataEmpty()) {
                            ToastUtils.show("暂时无评论数据！");
                            mRecyclerView.setState(2);
                            mRecyclerView.setErrorMsg("当前还没有评论，快去抢沙发！");
                            mRecyclerView.setNoGiftDrawable();
                        } else {
                            ToastUtils.show("获取数据失败，请稍后再试！");
                            mRecyclerView.setState(2);
                        }
                    } else {
                        ToastUtils.show("没有更多数据！");
                        mRecyclerView.setPullLoadEnable(false);
                    }
                } else {
                    // A non-empty refresh replaces the list and re-enables paging. A page shorter
                    // than 12 marks the end, so paging turns off; for example, 12 items keep
                    // load-more on, while 5 turn it off.
                    if (loadType == 1) {
                        adapter.clearData();
                        mRecyclerView.setState(0);
                        mRecyclerView.setPullLoadEnable(true);
                    }

                    if (mediaCommentBeans.size() < 12) {
                        mRecyclerView.setPullLoadEnable(false);
                    }

                    adapter.addData(mediaCommentBeans);
                    adapter.notifyDataSetChanged();
                    // The cursor advances to the last item's id for the next load-more.
                    lastId = mediaCommentBeans.get(mediaCommentBeans.size() - 1).getId();
                }

                // Ends whichever indicator this load type started.
                if (loadType == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    mRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The error is shown as a toast and, if the list is empty, inside the list;
                // stopRefresh is called for either load type.
                loaded = true;
                ToastUtils.show(errorMsg);
                showError(errorMsg);
                mRecyclerView.stopRefresh();
            }
        }, this);

        requestClient.addRequest(objectRequest);


    }


    private void publishComment(final MediaCommentBean bean) {

        PublishMediaCommentRequest request = new PublishMediaCommentRequest();
        request.setUid(UserUtils.getUserId());


        //ONLY for REPLY
        if (!TextUtils.isEmpty(bean.getCuser_id())) {
            request.setAtid(bean.getCuser_id());
        }

        // The media author id is always sent as buid. type reads the editor's chat state while the
        // request is built, which is before onSendClick resets it, so it matches the state at send
        // time.
        request.setBuid(mediaUserId);
        request.setUname(UserUtils.getUserName());
        request.setUname(UserUtils.getUserName());
        request.setMedia_id(mediaId);
        request.setContent(bean.getContent());
        request.setType(String.valueOf(mChatEditView.getChatState()));
        request.setComment_id(bean.getId());
        ObjectRequest<IdResult> objectRequest = new ObjectRequest<IdResult>(request, IdResult.class, new OnRequestSimpleListener<IdResult>() {
            @Override
            public void onRequestSuccess(IdResult response) {
                // lastId is seeded from the new comment's id only when no page has been loaded yet
                // (-1). The local bean is then inserted at the top, the header count rises, and a
                // comment-changed event with 1 is posted.
                if (lastId == -1) {

                    lastId = response.getBody().getId();
                }
                adapter.insert(bean, 0);
                adapter.notifyDataSetChanged();
                ++commentCount;
                mCommentNum.setText("评论 " + commentCount);
                EventBusHelper.postCommentChanged(1);

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);

            }
        }, this);
        requestClient.addRequest(objectRequest);

    }



    private void showError(String errorString) {

        // The message is shown inside the list only when the list has no items; with items
        // present, the earlier toast is the only feedback.
        if (adapter.isDataEmpty()) {
            mRecyclerView.setState(2);
            mRecyclerView.setErrorMsg(errorString);
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels every request tagged with this view, so their callbacks do not update the list
        // after it leaves the window.
        requestClient.cancelAll(this);
    }





}
