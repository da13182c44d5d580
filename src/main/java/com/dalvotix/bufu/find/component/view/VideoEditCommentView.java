/*
 * A vertical panel around a chat edit box that posts a comment on a media item. Callers set the
 * target ids with setReplyTarget and a close listener before the user taps send. The send click
 * rejects empty text with a toast, and otherwise sendComment builds a request from the current
 * user, the target ids and the typed text, then queues it on the shared VolleyClient. On success
 * the keyboard is hidden, the close listener runs and a coin task update is made. On error the
 * server message is toasted, and detaching the view cancels requests tied to it.
 */
package com.dalvotix.bufu.find.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.PublishMediaCommentRequest;
import com.dalvotix.bufu.bean.http.results.IdResult;
import com.dalvotix.bufu.find.component.VideoChatEditView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.listener.CompleteListener;
import com.dalvotix.bufu.tools.CoinUtil;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.utils.ToastUtils;

public class VideoEditCommentView extends LinearLayout {
    private long replyUserId;
    private long mediaId;
    private CompleteListener closeListener;
    @BindView(R.id.chatEdit)
    VideoChatEditView mChatEditView;
    /**
     * Shared singleton client, used both to queue the comment request and to cancel it on detach.
     */
    private VolleyClient volleyClient = VolleyClient.getInstance();


    public VideoEditCommentView(Context context) {
        this(context, null);
    }

    public VideoEditCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.dialog_chat_edit_bg));
        // The layout must be inflated into this view before binding, since ButterKnife looks up
        // R.id.chatEdit among this view's children.
        inflate(context, R.layout.video_edit_comment_dialog, this);
        // Must run before initListeners, because mChatEditView stays null until ButterKnife fills
        // it.
        bindViews();
        initListeners();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void initListeners() {

        mChatEditView.getSendButton().setOnClickListener(view -> {
            if (mChatEditView.isTextEmpty()) {
                ToastUtils.showToast("亲输入内容！");
            } else {
                sendComment();
            }
        });
    }

    /**
     * Both ids stay 0 until this is called; sendComment reads whatever values are held at the
     * moment send is tapped.
     */
    public void setReplyTarget(long mediaId, long replyUserId) {
        this.mediaId = mediaId;
        this.replyUserId = replyUserId;
    }

    public void setOnCloseDialogListener(CompleteListener listener) {
        closeListener = listener;
    }

    public EditText getEditView() {
        return mChatEditView.getEditView();
    }

    final void sendComment() {
        PublishMediaCommentRequest commentRequest = new PublishMediaCommentRequest();
        commentRequest.setUid(UserManager.getUserId());
        commentRequest.setBuid(replyUserId);
        commentRequest.setUname(UserManager.getUserName());
        commentRequest.setUname(UserManager.getUserName());
        commentRequest.setMedia_id(mediaId);
        commentRequest.setContent(mChatEditView.getText());
        commentRequest.setType(String.valueOf(0));
        ObjectRequest objectRequest =
                new ObjectRequest<IdResult>(commentRequest, IdResult.class, new OnRequestSimpleListener() {
                    @Override
                    public void onRequestSuccess(Object object) {
                        handleResult((IdResult) object);
                    }

                    public void handleResult(IdResult result) {

                        cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(mChatEditView);
                        // Called with no null check, so a listener must be set before any send can
                        // succeed.
                        closeListener.onComplete();
                        CoinUtil.updateTask(1);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        ToastUtils.showToast(message);
                    }
                }, this);
        volleyClient.addRequest(objectRequest);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops requests still pending for this view, so their callbacks do not run on a detached
        // view.
        volleyClient.cancelAll(this);
    }
}
