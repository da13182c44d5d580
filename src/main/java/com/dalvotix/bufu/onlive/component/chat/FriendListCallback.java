/*
 * Turns a page of chat-history records from the server into chat rows and rebuilds the list in the
 * owning UserChatView. Each record becomes a UserMessagePojoBean that is merged into the view's
 * shared messages list according to the request type. The list is then replayed into the adapter,
 * with time headers, using the view's lastCreateTime and timeGap fields. Error and failure
 * responses only report the message and stop the refresh indicator.
 */
package com.dalvotix.bufu.onlive.component.chat;

import com.dalvotix.bufu.bean.http.results.MyFriendListResult;
import com.dalvotix.bufu.bean.tables.UserMessagePojoBean;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.message.bean.MessageBean;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes the package-private fields of the view passed in directly, so it must stay in
 * the same package as UserChatView and run where touching those views is allowed.
 */
class FriendListCallback extends OnRequestListener {
    final UserChatView chatView;
    /**
     * 1 for the initial load, which replaces the list; 2 for pull-to-refresh, which adds an older
     * page in front of what is already shown.
     */
    final int requestType;

    FriendListCallback(UserChatView view, int reqtype) {
        this.chatView = view;
        requestType = reqtype;
    }

    @Override
    public void onRequestSuccess(Object myData) {
        handleFriendList((MyFriendListResult) myData);
    }

    public void handleFriendList(MyFriendListResult myFriendListResult) {
        // Input is enabled on every successful response, even an empty or null one, because the
        // view starts with it disabled until the first history answer arrives.
        chatView.editView.setEnabled(true);
        chatView.listView.stopRefresh();
        if (null != myFriendListResult) {
            if (0 != myFriendListResult.getBody().size()) {
                chatView.listView.setState(0);
                chatView.listView.stopLoadMore();
                chatView.listView.stopRefresh();
                List<UserMessagePojoBean> messagePojoList = new ArrayList<>();
                // 处理返回来的消息
                for (int i = 0; i < myFriendListResult.getBody().size(); i++) {
                    UserMessagePojoBean messagePojo = new UserMessagePojoBean();
                    messagePojo.setContent(myFriendListResult.getBody().get(i).getContent());
                    try {
                        // Server times use the "yyyy-MM-dd HH:mm:ss" pattern; if parsing throws,
                        // the trace is printed and the record keeps whatever create time the bean
                        // had by default.
                        messagePojo.setCreateTime(DateUtil.parseMillis(myFriendListResult.getBody().get(i).getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    messagePojo.setId(myFriendListResult.getBody().get(i).getId());
                    messagePojo.setRuserId(String.valueOf(myFriendListResult.getBody().get(i).getBuser_id()));
                    messagePojo.setSuserId(String.valueOf(myFriendListResult.getBody().get(i).getAuser_id()));
                    //解析用户信息
                    if (myFriendListResult.getBody().get(i).getAuser_id() != UserUtils.getUserInfo().getId()) {
                        chatView.chatUser.setHead_url(myFriendListResult.getBody().get(i).getAuser_avatars_url());
                        messagePojo.setSavatarUrl(myFriendListResult.getBody().get(i).getAuser_avatars_url());
                    } else {
                        messagePojo.setRavatarUrl(myFriendListResult.getBody().get(i).getAuser_avatars_url());
                    }
                    messagePojo.setSuserName(myFriendListResult.getBody().get(i).getAuser_nick_name());
                    messagePojoList.add(messagePojo);
                }
                // The list is kept oldest first. For a refresh it is flipped back to server order,
                // the new page is appended, and the line below flips it again: shown [c,d] plus
                // page [b,a] becomes [d,c,b,a], then [a,b,c,d].
                if (requestType == 1) {
                    chatView.messages.clear();
                    chatView.messages.addAll(messagePojoList);
                } else if (requestType == 2) {
                    chatView.listView.stopRefresh();
                    Collections.reverse(chatView.messages);
                    chatView.messages.addAll(messagePojoList);
                }
                // For an initial load this reversal alone turns the page from server order into
                // display order.
                Collections.reverse(chatView.messages);
                // The adapter is emptied and refilled from the whole messages list, so rows are
                // never duplicated across refreshes.
                chatView.adapter.clear();
                for (UserMessagePojoBean messagePojo : chatView.messages) {
                    //显示时间戳
                    if (0 != chatView.lastCreateTime) {
                        chatView.timeGap = messagePojo.getCreateTime() - chatView.lastCreateTime;
                    }
                    chatView.lastCreateTime = messagePojo.getCreateTime();
                    if (chatView.timeGap == 0 || chatView.timeGap >= 5 * 60 * 1000) {
                        MessageBean timeBean = new MessageBean(0, DateUtil.toHourMinute(DateUtil.DATE_TIME_FORMAT.format(messagePojo.getCreateTime())));
                        chatView.adapter.add(timeBean);
                        chatView.timeHeaderOffset--;
                    }
                    int type;
                    // Messages from the current user get type 2 and all other senders get type 1.
                    if (messagePojo.getSuserId().equals(String.valueOf(UserUtils.getUserInfo().getId()))) {
                        type = 2;
                    } else if (messagePojo.getSuserId().equals(String.valueOf(chatView.chatUser.getUid()))) {
                        type = 1;
                    } else {
                        type = 1;
                    }
                    chatView.adapter.add(new MessageBean(type, messagePojo.getContent()));
                }
                chatView.adapter.notifyDataSetChanged();
                // After a refresh the view stays at the top, where the older page was inserted;
                // otherwise it jumps to the newest row. Both are posted so they run after the list
                // has laid out the new rows.
                if (requestType == 2) {
                    chatView.listView.stopRefresh();
                    chatView.post(new Runnable() {
                        @Override
                        public void run() {
                            chatView.listView.getListView().setSelection(0);
                        }
                    });
                } else {
                    //消息到底部
                    chatView.post(new Runnable() {
                        @Override
                        public void run() {
                            chatView.listView.getListView().setSelection(chatView.adapter.getCount() - 1);
                        }
                    });
                }
                chatView.listView.setPullLoadEnable(false);
            } else {
                // An empty page only resets the list state on the initial load; an empty refresh
                // leaves the current rows and state alone.
                if (requestType == 1) {
                    chatView.listView.setState(0);
                }
            }
        }
    }

    @Override
    public void onRequestError(int errorCode, String error) {
        // The error text is also put into the list area, but only when nothing has been loaded
        // yet.
        ToastHelper.showShort(error);
        chatView.showError(error);
        chatView.listView.stopRefresh();
        chatView.listView.setLoadFailed(true);
    }

    @Override
    public void onRequestFail(int errorCode, String error) {
        // Treated the same way as onRequestError: toast, empty-list message, stop refresh and mark
        // loading as failed.
        ToastHelper.showShort(error);
        chatView.showError(error);
        chatView.listView.stopRefresh();
        chatView.listView.setLoadFailed(true);
    }
}
