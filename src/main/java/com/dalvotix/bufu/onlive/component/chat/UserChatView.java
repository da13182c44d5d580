/*
 * Shows a one-to-one chat with another user: server history, live incoming text messages and an
 * input box for sending. setInfo stores the partner and starts the first history request;
 * FriendListCallback fills the shared messages list and rebuilds the adapter. Pull-to-refresh asks
 * for an older page using the id of the first stored message. Incoming messages from the partner
 * and messages the user sends are appended to messages and rendered one at a time through
 * addMessage. Both paths share lastCreateTime and timeGap to decide where time headers go, and
 * release stops pending deliveries.
 */
package com.dalvotix.bufu.onlive.component.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.params.DeleteNoticeRequest;
import com.dalvotix.bufu.bean.http.params.MsgAddNoticeRequest;
import com.dalvotix.bufu.bean.http.params.MsgFriendListRequset;
import com.dalvotix.bufu.bean.http.params.ReadMessageRequest;
import com.dalvotix.bufu.bean.http.results.MyFriendListResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.tables.UserMessagePojoBean;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.bean.MessageBean;
import com.dalvotix.bufu.message.list.ChatAdapter;
import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.listener.PreparedCallback;
import com.dalvotix.bufu.rongcloud.RongCloudEngine;
import com.dalvotix.bufu.message.listener.TextMessageListener;
import com.dalvotix.bufu.space.bean.params.AddBlacklistRequest;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 两人聊天视图
 */
public class UserChatView extends LinearLayout implements TextMessageListener, RefreshRecyclerView.RefreshListener {
    private TextView userNameView;
    private RelativeLayout closeButton, moreButton;
    /**
     * Package-private so FriendListCallback can drive refresh state, selection and errors
     * directly.
     */
    RefreshListView listView;
    ChatEditView editView;
    ChatAdapter adapter;
    /**
     * Stored oldest first; history pages are merged here by FriendListCallback and new messages
     * are appended at the end.
     */
    List<UserMessagePojoBean> messages;
    String inputText;
    /**
     * Set by setInfo; every request and the incoming-message filter read it, so it must be set
     * before any of them run.
     */
    ChatUserBean chatUser;
    private boolean destroyed;
    private RongCloudEngine messageManager;
    PreparedCallback callBackListener;
    /**
     * Create time of the last row rendered, 0 until the first one; shared with FriendListCallback
     * for the time-header rule.
     */
    long lastCreateTime = 0;
    /**
     * Milliseconds between the last two rendered messages; stays 0 for the first message, which
     * therefore always gets a header.
     */
    long timeGap = 0;
    /**
     * Cleared when a send starts and set again when the server answers, so only one send is in
     * flight at a time.
     */
    boolean canSend = true;
    /**
     * Decremented once for each time header added, both here and in FriendListCallback.
     */
    int timeHeaderOffset = 0;

    public UserChatView(Context context) {
        this(context, null);
    }

    public UserChatView(Context context, AttributeSet attrs) {
        // The steps run in this order because initData and bindEvents use the views that initViews
        // looks up.
        super(context, attrs);
        setBackgroundColor(context.getResources().getColor(R.color.backColor));
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.component_live_user_chat, this);
        initViews();
        initData();
        bindEvents();
    }

    private void initViews() {
        userNameView = (TextView) findViewById(R.id.user_name);
        closeButton = (RelativeLayout) findViewById(R.id.closed_btn);
        editView = (ChatEditView) findViewById(R.id.edit);
        editView.hideAddButton();
        listView = (RefreshListView) findViewById(R.id.listView);
        moreButton = (RelativeLayout) findViewById(R.id.more_btn);
        adapter = new ChatAdapter(getContext(), 3);
        messages = new ArrayList<>();
    }

    private void initData() {
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        messageManager = RongCloudEngine.getInstance();
        messageManager.setConnectionListener(this);
        // Sending stays disabled until FriendListCallback receives the first history response.
        editView.setEnabled(false);
        adapter.setViewMode(1);
    }


    private void bindEvents() {
        editView.getSendButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a prompt and leaves canSend unchanged; a send in progress
                // shows a "too fast" toast instead.
                if (canSend) {
                    inputText = editView.getText();
                    editView.hideKeyboard();
                    if (inputText.length() == 0) {
                        ToastHelper.showShort("说些什么吧");
                    } else {
                        sendMessage(inputText);
                        canSend = false;
                    }
                }
                else {
                    ToastHelper.showShort("点太快了~~");
                }
            }
        });
        // 列表触摸回调
        listView.setOnMyTouchListener(new RefreshListView.TouchListener() {
            @Override
            public void onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 重置输入框状态
                        editView.setState(0);
                        // 隐藏键盘
                        editView.hideKeyboard();
                        break;
                }
            }
        });
        //关闭按钮回调
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing notifies the listener, empties the rows and puts the list into state 1;
                // the messages list itself is kept.
                if (null != callBackListener) {
                    callBackListener.onPrepared();
                }
                adapter.clear();
                adapter.notifyDataSetChanged();
                listView.setState(1);
            }
        });

        moreButton.setVisibility(GONE);
    }

    /**
     * 设置用户信息
     *
     * @param user 用户
     */
    public void setInfo(ChatUserBean user) {
        // The adapter gets both users' ids and avatars so it can draw each row's sender, then the
        // first page of 4 records is requested.
        this.chatUser = user;
        userNameView.setText(user.getUserName());
        adapter.setUserInfo(UserUtils.getUserId(), chatUser.getUid(), UserUtils.getUserInfo().getAvatars_url(), chatUser.getHead_url(), chatUser.getAut_url());
        // 初次请求
        requestHistory(1);
    }

    /**
     * Only state 0 triggers a fresh initial load; other states are ignored.
     */
    private void onStateChanged(int state) {
        switch (state) {
            case 0:  //处理正常状态
                requestHistory(1);
                break;
        }
    }

    /**
     * 清空消息列表
     */
    private void refreshAdapter() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The refresh indicator is stopped here and again in FriendListCallback when the older
        // page arrives.
        listView.stopRefresh();
        // 刷新
        requestHistory(2);
    }

    @Override
    public void onLoadMore() {
        // Load-more does no request; FriendListCallback turns pull-load off after each page
        // anyway.
        listView.stopRefresh();
    }

    /**
     * 列表为空时显示错误
     *
     * @param error    错误
     */
    void showError(String error) {
        // When rows are already shown the error is left to the toast, so the conversation is not
        // replaced by an error screen.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(error);
        }
    }

    /**
     * 私信聊天信息回调处理
     *
     * @param message 私有聊天信息
     */
    @Override
    public void onMessage(TextMessage message) {

        if (message != null) {
            // Messages from anyone other than the current chat partner are dropped; the sender id
            // is parsed as a long, so a non-numeric id throws NumberFormatException.
            if (chatUser.getUid() != Long.valueOf(message.getUserInfo().getUserId())) {
                return;
            }
            UserMessagePojoBean messagePojo = new UserMessagePojoBean();
            messagePojo.setContent(message.getContent());
            messagePojo.setSuserId(String.valueOf(message.getUserInfo().getUserId()));
            messagePojo.setSuserName(message.getUserInfo().getName());
            messagePojo.setCreateTime(System.currentTimeMillis());
            // The handler renders msg.obj; the entry is also appended to messages before the
            // message is posted.
            messages.add(messages.size(), messagePojo);
            // Rendering goes through scrollHandler so addMessage runs on the handler's Looper and
            // is skipped once the view is released.
            Message msg = scrollHandler.obtainMessage();
            msg.obj = messagePojo;
            scrollHandler.sendMessage(msg);
            // Every accepted incoming message sends a read receipt for the whole conversation with
            // this partner.
            markAsRead();
        }
    }

    /**
     * 添加一条消息{@link UserMessagePojoBean} 到列表
     *
     * @param messagePojo 消息
     */
    public void addMessage(UserMessagePojoBean messagePojo) {

        // Same header rule as the history rebuild: a gap of 0 or at least 5 minutes (300000 ms)
        // adds a time row, e.g. a message at 10:07 after one at 10:01 gets a header.
        if (0 != lastCreateTime) {
            timeGap = messagePojo.getCreateTime() - lastCreateTime;
        }
        lastCreateTime = messagePojo.getCreateTime();
        if (timeGap == 0 || timeGap >= 5 * 60 * 1000) {
            // 时间标题
            MessageBean bean = new MessageBean(0, DateUtil.toHourMinute(DateUtil.DATE_TIME_FORMAT.format(messagePojo.getCreateTime())));
                adapter.add(bean);
            timeHeaderOffset--;
        }
        int type;
        if (messagePojo.getSuserId().equals(String.valueOf(UserUtils.getUserInfo().getId()))) {
            type = 2;
        } else if (messagePojo.getSuserId().equals(String.valueOf(chatUser.getUid()))) {
            type = 1;
        } else {
            type = 1;
        }
        adapter.add(new MessageBean(type, messagePojo.getContent()));
        // Re-setting the adapter makes the list redraw the added rows, after which the selection
        // moves to the last position.
        listView.setAdapter(adapter);
        listView.getListView().setSelection(listView.getListView().getCount());
        listView.setPullLoadEnable(false);
    }

    /**
     * handler 处理新到来的消息
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages still queued when release() runs are discarded instead of touching the
            // view.
            if (!destroyed) {
                addMessage((UserMessagePojoBean) msg.obj);
            }
        }
    };

    // 1: 初次请求, 2: 刷新
    private void requestHistory(int requestHistoryFirst) {
        MsgFriendListRequset msgFriend = new MsgFriendListRequset();
        // Type 1 asks for the latest 4 records with an empty last id; type 2 does the same when
        // nothing is stored yet.
        if (requestHistoryFirst == 1) {
            msgFriend.setUid(String.valueOf(UserUtils.getUserInfo().getId()));
            msgFriend.setBuid(String.valueOf(chatUser.getUid()));
            msgFriend.setLastid("");
            msgFriend.setPagesize(4);
        } else if (requestHistoryFirst == 2) {
            if (messages.size() == 0) {
                msgFriend.setUid(String.valueOf(UserUtils.getUserInfo().getId()));
                msgFriend.setBuid(String.valueOf(chatUser.getUid()));
                msgFriend.setLastid("");
                msgFriend.setPagesize(4);
            } else {
                msgFriend.setUid(String.valueOf(UserUtils.getUserInfo().getId()));
                msgFriend.setBuid(String.valueOf(chatUser.getUid()));
                // Otherwise the oldest stored record's id is sent with a page size of 6, so the
                // server can return records older than it.
                msgFriend.setLastid(String.valueOf(messages.get(0).getId()));
                msgFriend.setPagesize(6);
            }
        } else {
            msgFriend.setUid(String.valueOf(UserUtils.getUserInfo().getId()));
            msgFriend.setBuid(String.valueOf(chatUser.getUid()));
            msgFriend.setLastid("");
            // Any other type asks for a single latest record.
            msgFriend.setPagesize(1);
        }
        // The callback receives the request type so it knows whether to replace the list or
        // prepend to it.
        ObjectRequest<MyFriendListResult> request = new ObjectRequest<>(msgFriend, MyFriendListResult.class, new FriendListCallback(this,requestHistoryFirst), getContext());
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * 发送信息
     *
     * @param content 信息内容
     */
    protected void sendMessage(final String content) {
        // The message is shown only after the server accepts it; until then canSend stays false.
        MsgAddNoticeRequest request = new MsgAddNoticeRequest();
        request.setBuid(String.valueOf(chatUser.getUid()));
        request.setUid(String.valueOf(UserUtils.getUserInfo().getId()));
        request.setContent(content);
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request,
                NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult myData) {
                handleResult(myData);
            }

            public void handleResult(NullResult emptyResult) {
                // On success the text is added to messages with the current time and the user's id
                // as sender, rendered through addMessage, and the input is cleared.
                canSend = true;
                listView.setState(0);
                listView.setPullLoadEnable(false);

                UserMessagePojoBean messagePojo = new UserMessagePojoBean();
                messagePojo.setContent(content);
                messagePojo.setSuserId(String.valueOf(UserUtils.getUserId()));
                messagePojo.setSuserName(UserUtils.getNickName());
                messagePojo.setCreateTime(System.currentTimeMillis());
                messages.add(messages.size(), messagePojo);

                addMessage(messagePojo);
                editView.clearText();
            }

            @Override
            public void onRequestError(int errorCode, String error) {
                // On error or failure only the send lock is released and the message shown; the
                // typed text stays in the input.
                canSend = true;
                ToastHelper.showShort(error);
            }

            @Override
            public void onRequestFail(int errorCode, String error) {
                canSend = true;
                ToastHelper.showShort(error);
            }
        }, getContext());
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 清空聊天记录
     */
    private void clearHistory() {
        // Deletes the conversation on the server, and on success empties the adapter rows.
        DeleteNoticeRequest request = new DeleteNoticeRequest();
        request.setAuid(UserUtils.getUserId());
        request.setBuid(chatUser.getUid());

        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request,
                NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult myData) {
                handleResult(myData);
            }

            public void handleResult(NullResult emptyResult) {
                ToastHelper.showShort("清空聊天记录成功!");
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
        }, getContext());
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 标记为已读
     */
    public void markAsRead() {
        // Tells the server that messages from the current partner have been read; the response is
        // ignored.
        ReadMessageRequest request = new ReadMessageRequest();
        request.setBuid(chatUser.getUid());
        request.setUid(UserUtils.getUserInfo().getId());
        ObjectRequest<BaseResultBean> objectRequest = new ObjectRequest<>(request,
                BaseResultBean.class, new OnRequestListener<BaseResultBean>() {
            @Override
            public void onRequestSuccess(BaseResultBean myData) {
                handleResult(myData);
            }

            public void handleResult(BaseResultBean emptyResult) {
            }
        }, getContext());
        VolleyClient.getInstance().addRequest(objectRequest);
    }


    /**
     * 加入黑名单
     */
    private void addToBlacklist() {
        // Adds the chat partner to the current user's blacklist and shows a toast on success.
        AddBlacklistRequest request = new AddBlacklistRequest();
        request.setUid(UserUtils.getUserId());
        request.setBuid(chatUser.getUid());

        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request,
                NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult myData) {
                handleResult(myData);
            }

            public void handleResult(NullResult emptyResult) {
                ToastHelper.showShort("添加黑名单成功!");
            }
        }, getContext());
        VolleyClient.getInstance().addRequest(objectRequest);
    }


    public void setOnCallBackListener(PreparedCallback callback) {
        this.callBackListener = callback;
    }

    /**
     * 释放无用数据或引用
     */
    public void release() {
        // After this, scrollHandler stops rendering queued messages and the shared message engine
        // is reset.
        destroyed = true;
        if (null != messageManager) {
            messageManager.reset();
        }
    }


}
