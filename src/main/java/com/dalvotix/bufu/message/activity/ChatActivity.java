/*
 * One-to-one chat screen with the user whose id arrives as the "buid" extra. History pages are
 * fetched by requestHistory, converted to UserMessagePojoBean, and stored in messages; the adapter
 * rows are then rebuilt from that list, with a time-tip row inserted before a message that comes
 * five or more minutes after the previous one. A sent message is posted to the server first and is
 * shown locally only after the server accepts it. Incoming text messages from the same friend go
 * through a Handler to showMessage. lastMessageTime and timeInterval are shared by the full
 * rebuild and by single appends. dismissOrFinish resets the cloud engine, sets closed so that
 * incoming messages are stored but not shown, and marks the conversation read.
 */
package com.dalvotix.bufu.message.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.params.DeleteNoticeRequest;
import com.dalvotix.bufu.bean.http.params.MsgAddNoticeRequest;
import com.dalvotix.bufu.bean.http.params.MsgFriendListRequset;
import com.dalvotix.bufu.bean.http.params.ReadMessageRequest;
import com.dalvotix.bufu.bean.http.results.MyFriendListResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.tables.UserMessagePojoBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.message.bean.MessageBean;
import com.dalvotix.bufu.message.list.ChatAdapter;
import com.dalvotix.bufu.rongcloud.RongCloudEngine;
import com.dalvotix.bufu.message.listener.TextMessageListener;
import com.dalvotix.bufu.space.bean.params.AddBlacklistRequest;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.ActionSheet;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import io.rong.message.TextMessage;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends BaseActivity implements TextMessageListener,RefreshRecyclerView.OnRefreshListener  {


    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.listView)
    RefreshListView mListView;
    @BindView(R.id.edit)
    ChatEditView mEditView;

    /**
     * The text captured when send is pressed.
     */
    String inputText;
    private ChatAdapter adapter;
    /**
     * Set only by markClosed; once true, the handler still stores incoming beans but stops adding
     * rows.
     */
    private boolean closed;
    private String authImage;

    private RongCloudEngine rongManager;//融云


    /**
     * Time in milliseconds between a message and the one shown before it; it stays 0 for the first
     * message after a reset.
     */
    private long timeInterval = 0;//与上一条消息的时间间隔
    /**
     * Cleared when a send request starts, and set again by both the success and the error
     * callbacks.
     */
    boolean canSend = true;//防止二次点击发送按钮
    private int timeTipOffset = 0; // 系统提示的偏移量
    private String userName;//用户昵称
    private String otherAvatarUrl;/**对方头像Url*/
    /**
     * Stays 0 when the extra is missing, and then the title is not set.
     */
    private long friendUid = 0;
    /**
     * After each history load this list is in display order, top to bottom; local and incoming
     * messages are appended at the end.
     */
    private List<UserMessagePojoBean> messages;
    /**
     * Create time of the last message turned into a row; 0 means no row yet, which forces a time
     * tip.
     */
    private long lastMessageTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        initData();
        initView();
        initListeners();
        initRongManager();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        friendUid = getIntent().getLongExtra("buid", 0);
        userName = getIntent().getStringExtra("userName");
        otherAvatarUrl = getIntent().getStringExtra("imageUrl");
        authImage = getIntent().getStringExtra("authImage");

        // Must run before the keyboard helpers below, which use mEditView.
        ButterKnife.bind(this);
        // Three row kinds are built in this class: 0 for a time tip, 1 for the friend's message
        // and 2 for the user's own message.
        adapter = new ChatAdapter(this, 3/*ViewTypeCount*/);
        adapter.setUserInfo(UserInfoHolder.getUserId(),friendUid,UserInfoHolder.getUserInfo().getAvatars_url(), otherAvatarUrl,authImage);

        KeyboardUtil.attach(this, mEditView.getPanelView());
        KPSwitchConflictUtil.attach(mEditView.getPanelView(), mEditView.getAddButton(), mEditView.getEditView(),
                ChatKeyboardStateListener.create(this));
        messages = new ArrayList<>();
    }

    private void initView() {
        // Input stays disabled until the first history request succeeds.
        mEditView.setEnabled(false);
        if (friendUid != 0){
            mBarView.setTitle(userName);
        }
        // The request is asynchronous, so the adapter is still empty when the selection below is
        // set.
        loadHistoryOnStart(0);
        mListView.setAdapter(adapter);
        mListView.getListView().setSelection(adapter.getCount() - 1);
        mListView.setOnRefreshListener(this);
    }

    private void initListeners() {
        mBarView.getLeftButton().setOnClickListener(v -> dismissOrFinish());
        mBarView.getRightButton().setOnClickListener(ChatMoreClickListener.create(this));
        mEditView.getSendButton().setOnClickListener(ChatActionClickListener.create(this));
        mListView.setOnMyTouchListener(ChatListTouchListener.create(this));
    }

    /**
     * 面板切换：打开面板时输入框失去焦点，关闭时编辑框重新获得焦点
     */
    static void handleKeyboardState(ChatActivity activity, boolean switchToPanel) {
        if (switchToPanel) {
            activity.mEditView.getEditView().clearFocus();
        } else {
            activity.mEditView.requestFocus();
        }
    }

    /**
     * 右上角更多：拉黑、清空聊天记录
     */
    static void handleMoreClick(ChatActivity activity, View v) {
        new ActionSheet.ActionSheetBuilder(activity)
                .addItem("拉黑", -2013326, ChatConfirmDialogListener.create(activity))
                .addItem("清空聊天记录", -2013326, ChatDeleteDialogListener.create(activity))
                .setCancelListener(ChatNoopDialogListener.getInstance())
                .create()
                .show();
    }

    static void handleConfirmDialogClick(ChatActivity activity, DialogInterface dialog, int which) {
        activity.addToBlacklist();
        dialog.dismiss();
    }

    static void handleDeleteDialogClick(ChatActivity activity, DialogInterface dialog, int which) {
        activity.clearHistory();
        dialog.dismiss();
    }

    static void handleNoopDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 发送按钮
     */
    static void handleActionClick(ChatActivity activity, View v) {
        if (activity.canSend) {
            activity.inputText = activity.mEditView.getText();
            activity.hideKeyboard();
            // An empty text only shows a toast and leaves canSend true.
            if (activity.inputText.length() == 0) {
                ToastHelper.showShort("说些什么吧");
            } else {
                activity.sendMessage(activity.inputText);
                activity.canSend = false;
            }
        } else {
            ToastHelper.showShort("点太快了~~");
        }
    }

    /**
     * 表情按钮：在表情面板与键盘之间切换
     */
    static void handleEmojiClick(ChatActivity activity, View v) {
        KPSwitchConflictUtil.switchPanelAndKeyboard(activity.mEditView.getPanelView(), activity.mEditView.getEditView());
    }

    static void handleListTouch(ChatActivity activity, View v, MotionEvent event) {
        // Any touch-down on the list resets the input view and hides both the panel and the
        // keyboard.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.mEditView.setState(0);
                activity.hideKeyboard();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化融云聊天
     */
    private void initRongManager() {
        rongManager = RongCloudEngine.getInstance();
        rongManager.setConnectionListener(this);
    }

    /**
     * 发送文本消息
     *
     * @param content 消息内容
     */
    protected void sendMessage(final String content) {

        // If the request fails, the text stays in the edit box, because it is cleared only in
        // addLocalMessage.
        MsgAddNoticeRequest request = new MsgAddNoticeRequest();
        request.setBuid(String.valueOf(friendUid));
        request.setUid(String.valueOf(UserInfoHolder.getUserInfo().getId()));
        request.setContent(content);
        ObjectRequest<NullResult> nameRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestSimpleListener<NullResult>() {

            @Override
            public void onRequestSuccess(NullResult result) {
                addLocalMessage(content);

                canSend = true;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                canSend = true;
                ToastHelper.showShort(errorMessage);
            }
        }, this);
        volleyClient.addRequest(nameRequest);
    }

    /**
     * 添加本地消息
     *
     * @param content 消息内容
     */
    protected void addLocalMessage(String content) {
        // Re-enables sending, and also turns off load-more, which stays off after every appended
        // message.
        canSend = true;
        mListView.setState(0);
        mListView.setPullLoadEnable(false);
        UserMessagePojoBean bean = new UserMessagePojoBean();
        bean.setContent(content);
        bean.setSuserId(String.valueOf(UserInfoHolder.getUserId()));
        bean.setSuserName(UserInfoHolder.getNickName());
        bean.setCreateTime(System.currentTimeMillis());
        messages.add(messages.size(), bean);
        showMessage(bean);
        mEditView.clearText();
    }
    /**
     * 进入会话后加载聊天记录
     */
    private void loadHistoryOnStart(int type) {
        // Only type 0 starts a load, and it asks for the first page (type 1).
        if (type == 0) {
            requestHistory(1);
        }

    }
    @Override
    public void onRefresh() {
        mListView.stopRefresh();
        requestHistory(2);
    }

    @Override
    public void onLoadMore() {
        // Load-more sends no request; it only stops the indicator.
        mListView.stopRefresh();
    }


    /**
     * 物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 makes a held key act once, and routing through dismissOrFinish runs
        // the same cleanup as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissOrFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 标记已读历史记录
     */
    private void markRead() {

        // Tells the server the conversation is read; the response is ignored.
        ReadMessageRequest request = new ReadMessageRequest();
        request.setBuid(friendUid);
        request.setUid(UserInfoHolder.getUserInfo().getId());

        ObjectRequest<BaseResultBean> myCouponlistRequest = new ObjectRequest<>(request, BaseResultBean.class, new OnRequestListener<BaseResultBean>() {

            @Override
            public void onRequestSuccess(BaseResultBean result) {


            }
        }, this);
        volleyClient.addRequest(myCouponlistRequest);
    }


    /**
     * Type 1 asks for the latest 4 messages. Type 2 asks for 6 messages after the id of
     * messages.get(0), or the latest 4 when nothing is loaded yet. Any other type asks for the
     * latest single message.
     */
    private void requestHistory(final int type) {
        MsgFriendListRequset request = new MsgFriendListRequset();
        if (type == 1){
            request.setUid(String.valueOf(UserInfoHolder.getUserInfo().getId()));
            request.setBuid(String.valueOf(friendUid));
            request.setLastid("");
            request.setPagesize(4);
        }else if (type == 2 ){
            if (messages.size() == 0){
                request.setUid(String.valueOf(UserInfoHolder.getUserInfo().getId()));
                request.setBuid(String.valueOf(friendUid));
                request.setLastid("");
                request.setPagesize(4);
            }else {
                request.setUid(String.valueOf(UserInfoHolder.getUserInfo().getId()));
                request.setBuid(String.valueOf(friendUid));
                request.setLastid(String.valueOf(messages.get(0).getId()));
                request.setPagesize(6);
            }

        }else{
            request.setUid(String.valueOf(UserInfoHolder.getUserInfo().getId()));
            request.setBuid(String.valueOf(friendUid));
            request.setLastid("");
            request.setPagesize(1);
        }
        ObjectRequest<MyFriendListResult> myCouponlistRequest = new ObjectRequest<>(request, MyFriendListResult.class, new OnRequestSimpleListener<MyFriendListResult>() {

            @Override
            public void onRequestSuccess(MyFriendListResult result) {
                // Input is enabled on any successful response, even one with no messages.
                mEditView.setEnabled(true);

                if (result != null) {
                    if (result.getBody().size() != 0) {
                        mListView.setState(0);
                        mListView.stopLoadMore();
                        mListView.stopRefresh();
                        List<UserMessagePojoBean> messageList = new ArrayList<>();
                        for (int i = 0; i < result.getBody().size(); i++) {
                            UserMessagePojoBean bean = new UserMessagePojoBean();
                            bean.setContent(result.getBody().get(i).getContent());
                            // If parsing fails, the trace is printed and the bean keeps whatever
                            // create time it had.
                            try {
                                bean.setCreateTime(DateUtil.parseMillis(result.getBody().get(i).getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                            bean.setId(result.getBody().get(i).getId());
                            bean.setRuserId(String.valueOf(result.getBody().get(i).getBuser_id()));
                            bean.setSuserId(String.valueOf(result.getBody().get(i).getAuser_id()));

                            // A message from someone other than the user stores the sender's
                            // avatar as the sender avatar and in otherAvatarUrl; the user's own
                            // messages store it as the receiver avatar.
                            if (result.getBody().get(i).getAuser_id() != UserInfoHolder.getUserInfo().getId()){
                                 otherAvatarUrl = result.getBody().get(i).getAuser_avatars_url();
                                bean.setSavatarUrl(result.getBody().get(i).getAuser_avatars_url());
                            }else {
                                bean.setRavatarUrl(result.getBody().get(i).getAuser_avatars_url());

                            }
                            bean.setSuserName(result.getBody().get(i).getAuser_nick_name());
                            messageList.add(bean);
                        }
                        // For type 2 the list is flipped, the page is appended, and the list is
                        // flipped back, which puts the new page in front. Example: messages [a,b]
                        // becomes [b,a], then [b,a,c,d], then [d,c,a,b]. For type 1 a returned
                        // [x,y,z] becomes [z,y,x].
                        if (type == 1){

                                messages.addAll(messageList);
                        }else if (type == 2 ){
                            mListView.stopRefresh();
                            Collections.reverse(messages);
                            messages.addAll(messageList);
                        }
                        Collections.reverse(messages);
                        // All rows are rebuilt from messages with the timing reset, so the time
                        // tips are recomputed from scratch.
                        adapter.clear();
                        lastMessageTime = 0;
                        timeInterval = 0;
                        for (UserMessagePojoBean bean : messages) {
                            if (0 != lastMessageTime) {
                                timeInterval = bean.getCreateTime() - lastMessageTime;
                            }
                            lastMessageTime = bean.getCreateTime();
                            ConditionalLogger.log(activityName, "间隔时间：" + timeInterval);
                            // Example: messages at 10:00:00, 10:03:00 and 10:09:00 get tips before
                            // the first (interval 0) and before the third (360000 ms), but not
                            // before the second (180000 ms). Two messages with the same create
                            // time also get a tip, because their interval is 0.
                            if (timeInterval == 0 || timeInterval >= 300000) {
                                MessageBean b = new MessageBean(0, DateUtil.toHourMinute(DateUtil.DATE_TIME_FORMAT.format(bean.getCreateTime())));
                                adapter.add(b);
                                timeTipOffset--;
                            }
                            int viewType = 1;
                            // Sender ids are compared as strings, and any sender that is not the
                            // user gets the friend layout.
                            if (bean.getSuserId().equals(String.valueOf(UserInfoHolder.getUserInfo().getId()))) {
                                viewType = 2;
                            } else if (bean.getSuserId().equals(String.valueOf(friendUid))) {
                                viewType = 1;
                            }
                            adapter.add(new MessageBean(viewType, bean.getContent()));
                        }
                        adapter.notifyDataSetChanged();
                        // After an older page the list jumps to the top, where the new rows are;
                        // after the first load it jumps to the bottom.
                        if (type == 2){
                            mListView.stopRefresh();
                            mListView.getListView().setSelection(0);
                        }else {
                            mListView.getListView().setSelection(mListView.getListView().getCount() - 1);

                        }
                        mListView.setPullLoadEnable(false);
                    } else {
                        // An empty older page changes nothing, because onRefresh already stopped
                        // its spinner.
                        if (type == 1){
                            mListView.setState(2);
                            mListView.setErrorMsg("当前没有聊天信息，快开始聊天吧！");
                            mListView.showErrorView();
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastHelper.showShort(errorMessage);
                showError(errorMessage);
                mListView.stopRefresh();
                mListView.setLoadMoreFailed(true);
            }
        }, this);
        volleyClient.addRequest(myCouponlistRequest);
    }


    /**
     * 显示错误信息
     */
    private void showError(String errorMessage) {
        if (adapter.isEmpty()) {
            mListView.setState(2);
            mListView.setErrorMsg(errorMessage);
        }
    }

    /**
     * 接收到新消息
     */
    @Override
    public void onMessage(TextMessage message) {
        // Messages from anyone other than the current friend are ignored.
        if (message != null && friendUid == Long.valueOf(message.getUserInfo().getUserId())) {
            UserMessagePojoBean bean = new UserMessagePojoBean();
            bean.setContent(message.getContent());
            bean.setSuserId(String.valueOf(message.getUserInfo().getUserId()));
            bean.setSuserName(message.getUserInfo().getName());
            bean.setCreateTime(System.currentTimeMillis());
            // Storing and showing the bean are posted to the handler, which runs on the thread
            // that created the activity.
            Message msg = handler.obtainMessage();
            msg.obj = bean;
            handler.sendMessage(msg);
        }
    }

    //添加融云发来的消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            UserMessagePojoBean bean = (UserMessagePojoBean) message.obj;
            messages.add(messages.size(), bean);
            if (!closed) {
                // Shows the bean carried by this message.
                showMessage(bean);
            }
        }
    };

    /**
     * Adds one message with the same tip and layout rules as the rebuild loop in requestHistory.
     * It continues from the lastMessageTime that the rebuild or the previous append left, then
     * scrolls to the end.
     */
    public void showMessage(UserMessagePojoBean bean) {
        int type = 1;
        if (0 != lastMessageTime) {
            timeInterval = bean.getCreateTime()-lastMessageTime;
        }
        lastMessageTime = bean.getCreateTime();
        ConditionalLogger.log(activityName,"间隔时间："+timeInterval);
        if (timeInterval == 0 || timeInterval >= 300000) {
            MessageBean b = new MessageBean(0, DateUtil.toHourMinute(DateUtil.DATE_TIME_FORMAT.format(bean.getCreateTime())));
            adapter.add(b);
            timeTipOffset--;
        }
        if (bean.getSuserId().equals(String.valueOf(UserInfoHolder.getUserInfo().getId()))) {
                      type = 2;
        } else if (bean.getSuserId().equals(String.valueOf(friendUid))) {
            type = 1;
        }
        adapter.add(new MessageBean(type, bean.getContent()));
        mListView.setAdapter(adapter);
        mListView.getListView().setSelection(mListView.getListView().getCount());
        adapter.notifyDataSetChanged();

        mListView.setPullLoadEnable(false);
    }


    /**
     * 清空聊天记录
     */
    final void clearHistory() {
        // On success only the adapter rows are removed; messages and lastMessageTime are left
        // unchanged.
        DeleteNoticeRequest request = new DeleteNoticeRequest();
        request.setAuid(UserInfoHolder.getUserId());
        request.setBuid(friendUid);
        ObjectRequest<NullResult> myCouponlistRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestListener<NullResult>() {

            @Override
            public void onRequestSuccess(NullResult result) {


                adapter.clear();
                adapter.notifyDataSetChanged();
                ToastHelper.showShort("清空聊天记录成功!");
            }
        }, this);
        volleyClient.addRequest(myCouponlistRequest);
    }

    /**
     * 添加黑名单
     */
    final void addToBlacklist() {
        // On success only a toast is shown, and the chat screen stays open.
        AddBlacklistRequest request = new AddBlacklistRequest();
        request.setUid(UserInfoHolder.getUserId());
        request.setBuid(friendUid);
        ObjectRequest<NullResult> myCouponlistRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestListener<NullResult>() {

            @Override
            public void onRequestSuccess(NullResult result) {
                ToastHelper.showShort("添加黑名单成功!");

            }
        }, this);
        volleyClient.addRequest(myCouponlistRequest);
    }

    @Override
    public void dismissOrFinish() {
        super.dismissOrFinish();

        if (rongManager != null) {
            rongManager.reset();
        }

        markClosed();
        markRead();
    }


    public void markClosed() {
        this.closed = true;
    }



    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        // Hides both the emoji panel and the soft keyboard.
        KPSwitchConflictUtil.hidePanelAndKeyboard(mEditView.getPanelView());
    }
}
