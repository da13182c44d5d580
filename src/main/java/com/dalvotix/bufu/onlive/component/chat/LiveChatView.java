/*
 * Shows a live-room chat list that paces incoming messages. A message goes straight into the
 * adapter only when nothing is queued and at least 250 ms have passed since the previous
 * addMessage call. Otherwise it is queued and ChatFlushListener callbacks, posted through
 * DelayedRunner, insert the queued messages one per interval. The list is capped at 150 rows, and
 * it follows new messages only while the user is idle near the bottom.
 */
package com.dalvotix.bufu.onlive.component.chat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.adapter.LiveMessageAdapter;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.SystemMsgs;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LiveChatView extends FrameLayout {
    /**
     * Once 150 rows exist, insertMessage drops row 0 before appending, so the count stays at 150.
     */
    private static final int MAX_ITEM_COUNT = 150;
    /**
     * Used both as the minimum gap for an immediate insert and as the delay between queued
     * inserts.
     */
    private static final int MESSAGE_INTERVAL_MS = 250;
    /**
     * These four fields are package-visible because ChatFlushListener and ChatItemClickListener
     * read or write them directly.
     */
    @SuppressWarnings("WeakerAccess") LiveRoomInfoBean roomInfo;
    @SuppressWarnings("WeakerAccess") LiveMessageAdapter adapter;
    @SuppressWarnings("WeakerAccess") List<LiveMessageBean> pendingMessages;
    @SuppressWarnings("WeakerAccess") boolean flushing;
    private RecyclerView recyclerView;
    private DelayedRunner taskHelper;
    /**
     * Kept current by the scroll listener in initListeners; isAtBottom refuses to auto-scroll
     * while it is not idle.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Time of the last addMessage call. clearMessages resets it to 0, so the next message always
     * passes the 250 ms test.
     */
    private long lastMessageTime;

    public LiveChatView(Context context) {
        this(context, null);
    }

    public LiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.component_live_chat_view, this);
        initViews();
        attachAdapter();
        initListeners();
    }

    private void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.chat_recyclerView);
        adapter = new LiveMessageAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        pendingMessages = new ArrayList<>();
        taskHelper = DelayedRunner.newInstance();
    }

    private void attachAdapter() {
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(ChatItemClickListener.create(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asked on every intercept check so a scrolling parent never steals the drag from the chat
        // list.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Config key k29 holds JSON parsed into SystemMsgs; each entry becomes a type-4 message. If
     * parsing throws, the error is printed and the list stays cleared. Because the messages go
     * through addMessage, the first appears at once and the rest are queued, showing 250 ms apart.
     */
    public void loadSystemMessages() {
        clearMessages();
        String k29 = ConfigManager.getInstance().getString("k29");
        if (!TextUtils.isEmpty(k29)) {
            try {
                SystemMsgs systemMsgs = JSON.parseObject(k29, SystemMsgs.class);
                for (String msg : systemMsgs.getMsgs()) {
                    addMessage(new LiveMessageBean(4, 0, msg));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void clearMessages() {
        // Posted flush callbacks are cancelled first so none can insert into the list after it is
        // emptied.
        taskHelper.cancelAll();
        lastMessageTime = 0;
        pendingMessages.clear();
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Example: after a clear, a message at t=1000 is inserted at once (1000-0 ≥ 250); another at
     * t=1100 is only 100 ms later, so it is queued.
     */
    public void addMessage(LiveMessageBean message) {
        long now = System.currentTimeMillis();
        // consecutive state-1 messages replace the last item instead of appending
        if (message.getState() == 1 && !adapter.isEmpty2() &&
                adapter.getItem(adapter.getItemCount() - 1).getState() == 1) {
            setMsg(message);
        } else {
            if (pendingMessages.isEmpty() && now - lastMessageTime >= MESSAGE_INTERVAL_MS) {
                insertMessage(message);
            } else {
                pendingMessages.add(message);
                if (!flushing) scheduleFlush();
            }
        }
        lastMessageTime = now;
    }

    /**
     * Called both from addMessage and by ChatFlushListener; each insert posts another flush tick.
     */
    final void insertMessage(LiveMessageBean message) {
        if (adapter.getItemCount() >= MAX_ITEM_COUNT) adapter.removeAt(0);
        adapter.add(message);
        adapter.notifyDataSetChanged();
        // Auto-scroll happens only when isAtBottom holds, so a user reading older rows is not
        // pulled down.
        if (isAtBottom()) recyclerView.smoothScrollToPosition(adapter.getItemCount());
        scheduleFlush();
    }

    private void scheduleFlush() {
        flushing = true;
        taskHelper.postDelayed(ChatFlushListener.create(this), MESSAGE_INTERVAL_MS);
    }

    private void setMsg(LiveMessageBean message) {
        // Replaces the last row and notifies only that position rather than the whole data set.
        adapter.replace(message, adapter.getItemCount() - 1);
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
        if (isAtBottom())
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    public void setState(int state) {
        adapter.setAlignment(state);
    }

    private int getLastPosition() {
        return RefreshRecyclerView.getVisiblePositions(recyclerView.getLayoutManager()).lastPosition;
    }

    private boolean isAtBottom() {
        // Counts as bottom when idle and the last visible row is within three of the end; with 20
        // rows, position 17 or higher qualifies.
        return scrollState == RecyclerView.SCROLL_STATE_IDLE && getLastPosition() >= adapter.getItemCount() - 3;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        taskHelper.cancelAll();
        flushing = false;
        adapter.stopTopics();
    }
}
