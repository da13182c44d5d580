/*
 * Runs the chat room tab of a match detail screen. On view init, bindViews builds the list, its
 * adapter and the input view, loadHistory registers a RongCloud message listener and joins the
 * room named by fightId, and bindListeners wires the send button, recorder and item taps. Outgoing
 * comments are stamped with the current user's identity and local time before RongCloudFacade
 * sends them. Incoming or confirmed comments reach the screen through addComment, which also
 * forwards their content to chatListener. Server-side joining is a separate HTTP request tagged
 * with this fragment, and onDestroy cancels every such request.
 */
package com.dalvotix.bufu.fight.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.FightCommentBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.FightMainChatroomRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.fight.adapter.FightChatAdapter;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.rongcloud.RongCloudFacade;
import com.dalvotix.bufu.message.record.RecordCallback;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.ChatRoomEditView;
import com.dalvotix.bufu.widget.TouchRecyclerView;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注: Fragment-赛事详情-聊天室
 */
public class GameChatFragment extends BaseLazyFragment {

    /**
     * Every request is tagged with this fragment, so the single cancelAll in onDestroy can drop
     * all pending ones.
     */
    private VolleyClient requestClient = VolleyClient.getInstance();
    Handler handler = new ChatHandler(this); // 消息处理
    private long fightId; // 赛事ID
    TouchRecyclerView chatRecyclerView; // 聊天列表
    ChatRoomEditView chatEditView; // 聊天输入控件
    /**
     * addComment appends here and then notifies the adapter that was built from this list in
     * bindViews.
     */
    List<FightCommentBean> comments;
    FightChatAdapter chatAdapter;
    /**
     * Only markLoaded writes this, setting it to true; nothing in this class sets it back to
     * false.
     */
    boolean loaded;
    OnSendListener chatListener;
    /**
     * Exposed through getMaxLength.
     */
    private final int maxLength = 100;
    private final int pageSize = 50; // 历史记录加载条数
    RecordCallback recordListener; // 录音状态回调
    View.OnClickListener backListener;

    public GameChatFragment() {
    }

    /**
     * Only this constructor sets fightId; the no-argument one leaves it 0, which would make the
     * room id "0".
     */
    @SuppressLint("ValidFragment")
    public GameChatFragment(long fightId) {
        this.fightId = fightId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fight_chat;
    }

    @Override
    protected void onInitView() {
        // bindViews must run first, because bindListeners dereferences chatEditView and
        // chatAdapter.
        bindViews();
        loadHistory();
        bindListeners();
    }

    @Override
    protected void onInitData() {

    }

    protected int getPageId() {
        return 15461355;
    }

    private void bindViews() {
        chatRecyclerView = (TouchRecyclerView) rootView.findViewById(R.id.listView);
        chatEditView = (ChatRoomEditView) rootView.findViewById(R.id.chatEdit);

        comments = new ArrayList<>();
        chatAdapter = new FightChatAdapter(context, comments);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        chatRecyclerView.setAdapter(chatAdapter);
    }

    private void loadHistory() {
        // 聊天室监听
        RongCloudFacade.setMessageListener(new ChatRoomListener(this));
        // 加载历史记录
        RongCloudFacade.joinChatRoom(String.valueOf(fightId), pageSize, new CommentLoadCallback(this));
    }

    private void bindListeners() {
        chatEditView.getSendButton().setOnClickListener(new SendClickListener(this));
        chatEditView.setOnRecordListener(new RecordStateListener(this));
        chatAdapter.setItemListener(new ChatItemListener(this));
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        chatAdapter.refresh();
    }

    /**
     * 恢复输入面板默认状态
     */
    public void resetInput() {
        // Puts the input view back to state 0 and hides the soft keyboard attached to it.
        chatEditView.setState(0);
        ViewUtils.hideKeyboard(chatEditView);
    }

    /**
     * 评论信息
     */
    final void sendComment(FightCommentBean bean, MessageContent content) {
        // Overwrites the bean's id, nickname, avatar and date with the logged-in user's data and
        // the device clock, whatever the caller had set.
        UserInfoBean userInfo = UserManager.getUserInfo(); //获取用户信息
        bean.setId(userInfo.getId());
        bean.setNick_name(userInfo.getNick_name());
        bean.setHead_url(userInfo.getAvatars_url());
        bean.setDate(System.currentTimeMillis());
        // Only content goes over the wire; the bean rides along in SendCallback for that callback
        // to use.
        RongCloudFacade.sendChatRoomMessage(content, String.valueOf(fightId), new SendCallback(this, bean));
    }

    /**
     * 加入聊天室
     */
    final void joinChatroom() {
        // Reports this user joining this match's chat room over HTTP; the result type carries no
        // data.
        FightMainChatroomRequest params = new FightMainChatroomRequest(fightId, UserManager.getUserId());
        ObjectRequest<?> request = new ObjectRequest<>(params, NullResult.class, new JoinChatroomCallback(this), this);
        requestClient.addRequest(request);
    }

    /**
     * 暴露聊天输入界面
     */
    public ChatRoomEditView getEditView() {
        return chatEditView;
    }

    /**
     * 滚动到指定位置
     *
     * @param position 为-1时自动滚到最后
     */
    final void scrollToPosition(int position) {
        // Example: with 5 items, -1 scrolls to index 4; with 0 items, -1 is passed through
        // unchanged.
        chatRecyclerView.scrollToPosition(position == -1 ? chatAdapter.getItemCount() - 1 : position);
    }

    /**
     * 标记已加载
     */
    public void markLoaded() {
        loaded = true;
    }

    /**
     * Appends one comment, scrolls to it and hands its text to the chat listener (the danmaku).
     */
    final void addComment(FightCommentBean bean) {
        comments.add(bean);
        // Notifies a single insertion at the new last index instead of redrawing the whole list.
        chatAdapter.notifyItemInserted(comments.size() - 1);
        scrollToPosition(-1);
        if (chatListener != null) {
            // Only the comment's content string reaches the listener, not the whole bean.
            chatListener.onSend(bean.getContent());
        }
    }

    final int getMaxLength() {
        return maxLength;
    }

    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

    public void setChatListener(OnSendListener chatListener) {
        this.chatListener = chatListener;
    }

    public RecyclerView getListView() {
        return chatRecyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestClient.cancelAll(this);
    }

    public void setRecordListener(RecordCallback recordListener) {
        this.recordListener = recordListener;
    }

    public interface OnSendListener {
        public void onSend(String json);
    }
}
