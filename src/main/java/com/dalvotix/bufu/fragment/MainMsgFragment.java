/*
 * Shows the message tab: a list that combines per-type notification rows and private letters,
 * fetched in one Volley request and rebuilt by MessageRequestListener through the build methods
 * here. requestMessages runs from onCreateView (through initViews and loadMessages), again from
 * every onStart, and on pull-to-refresh. Each run sends the user id and the five time strings
 * fixed in initTimes. buildSystemMessages also records per-type counts, which getTotalCount sums,
 * and showError replaces the list with an error only while the adapter is empty. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.dalvotix.bufu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.adapter.MessageAdapter;
import com.dalvotix.bufu.bean.http.params.MsgAllListRequset;
import com.dalvotix.bufu.bean.http.results.MsgAllListResult;
import com.dalvotix.bufu.bean.tables.MessageNumBean;
import com.dalvotix.bufu.bean.tables.PrivateLetterBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.bean.MessageItemBean;
import com.dalvotix.bufu.message.bean.MessageItemPriBean;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 消息
 */
public class MainMsgFragment extends Fragment implements RefreshRecyclerView.OnRefreshListener {
    private static final String tag = "MainMsgFragment";
    private BarView barView;
    private List<PrivateLetterBean> privateLetters;
    List<MessageItemBean> messageItems;
    List<MessageItemPriBean> privateMessages;

    Context context;
    RefreshListView listView;
    List<Object> items = new ArrayList<Object>();
    MessageAdapter adapter;
    MainActivity activity;
    /**
     * Five time strings captured once when the view is created and sent unchanged as time1 to
     * time5 on every request.
     */
    String time1, time2, time3, time4, time5;
    /**
     * Optional extra count; when it is null, getTotalCount leaves the private message count out.
     */
    MessageNumBean messageNum;
    int fansCount = 0; // 粉丝条数
    int systemCount = 0; // 系统消息条数
    int pkCount = 0; // pk条数
    int thumbUpCount = 0; // 点赞条数
    int remarkCount = 0; // 评论条数
    private int unreadCount = 0;// 未读条数
    int totalCount = 0;
    /**
     * Type codes matched against MsgOther.getType() in buildSystemMessages; any other code
     * produces no row.
     */
    private static final int TYPE_SYSTEM = 1;
    private static final int TYPE_FANS = 2;
    private static final int TYPE_COMMENT = 3;
    private static final int TYPE_LIKE = 4;
    private static final int TYPE_AT = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_msg, container, false);
        EventBus.getDefault().register(this);
        initTimes();
        context = getActivity();
        barView = (BarView) view.findViewById(R.id.messageletter_bar);
        listView = (RefreshListView) view.findViewById(R.id.messageletter_lv);
        initViews();
        initListeners();
        return view;
    }

    private void initViews() {
        // The host must be MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) getActivity();
        int screenWidth = DensityUtils.getScreenWidth() - DensityUtils.dip2px(activity, 107.0F);
        adapter = new MessageAdapter(activity, items);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        barView.getRightButton().setOnClickListener(new MessageRightButtonListener(this));
        messageItems = new ArrayList<MessageItemBean>();
        privateLetters = new ArrayList<PrivateLetterBean>();
        // Called after the adapter, the refresh listener and the lists are in place, so the first
        // request starts with the list ready.
        loadMessages();
    }

    @Override
    public void onRefresh() {
        requestMessages();
    }

    private void loadMessages() {
        requestMessages();
    }

    private void initTimes() {
        time1 = DateUtils.getTime();
        time2 = DateUtils.getTime();
        time3 = DateUtils.getTime();
        time4 = DateUtils.getTime();
        time5 = DateUtils.getTime();
    }

    private void initListeners() {
        // The listener is constructed with this fragment and is not kept in a field here.
        new MessageInitListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        requestMessages();
    }

    @Override
    public void onLoadMore() {
        // Ends the load-more indicator at once and disables pulling up, so the message list never
        // pages.
        listView.stopLoadMore();
        listView.setPullLoadEnable(false);
    }

    /**
     * Binds row clicks to a MessageItemClickListener that is built with this fragment.
     */
    final void initItemClick() {
        listView.getListView().setOnItemClickListener(new MessageItemClickListener(this));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 构造消息
     */
    final List<MessageItemBean> buildSystemMessages(List<MsgAllListResult.MsgOther> otherMessages) {
        // The same list is cleared and reused on each call, so the returned reference is the field
        // itself and earlier callers see the new contents.
        messageItems.clear();
        for (int i = 0; i < otherMessages.size(); i++) {
            // Each known type sets its counter from getCnt and adds one row carrying that count, a
            // fixed title and a fixed numeric string as head URL; a counter whose type is absent
            // from the response keeps its previous value.
            switch (otherMessages.get(i).getType()) {
                case TYPE_SYSTEM:
                    systemCount = otherMessages.get(i).getCnt();
                    MessageItemBean systemItem = new MessageItemBean();
                    systemItem.setContent(otherMessages.get(i).getContent());
                    systemItem.setHeadUrl("2130837708");
                    systemItem.setNumber(otherMessages.get(i).getCnt());
                    systemItem.setTitle("系统消息");
                    systemItem.setType(TYPE_SYSTEM);
                    messageItems.add(systemItem);
                    break;

                case TYPE_FANS:
                    fansCount = otherMessages.get(i).getCnt();
                    MessageItemBean fansItem = new MessageItemBean();
                    fansItem.setContent(otherMessages.get(i).getContent());
                    fansItem.setHeadUrl("2130837702");
                    fansItem.setNumber(otherMessages.get(i).getCnt());
                    fansItem.setTitle("粉丝");
                    fansItem.setType(TYPE_FANS);
                    messageItems.add(fansItem);
                    break;
                case TYPE_COMMENT:
                    remarkCount = otherMessages.get(i).getCnt();
                    MessageItemBean commentItem = new MessageItemBean();
                    commentItem.setContent(otherMessages.get(i).getContent());
                    commentItem.setHeadUrl("2130837704");
                    commentItem.setNumber(otherMessages.get(i).getCnt());
                    commentItem.setTitle("评论");
                    commentItem.setType(TYPE_COMMENT);
                    messageItems.add(commentItem);
                    break;
                case TYPE_LIKE:
                    thumbUpCount = otherMessages.get(i).getCnt();
                    MessageItemBean likeItem = new MessageItemBean();
                    likeItem.setContent(otherMessages.get(i).getContent());
                    likeItem.setHeadUrl("2130837709");
                    likeItem.setNumber(otherMessages.get(i).getCnt());
                    likeItem.setTitle("点赞");
                    likeItem.setType(TYPE_LIKE);
                    messageItems.add(likeItem);
                    break;
                case TYPE_AT:
                    // The count for the @ type is stored in pkCount, which getTotalCount adds in
                    // the same way as the other counters.
                    pkCount = otherMessages.get(i).getCnt();
                    MessageItemBean atItem = new MessageItemBean();
                    atItem.setContent(otherMessages.get(i).getContent());
                    atItem.setHeadUrl("2130837701");
                    atItem.setNumber(otherMessages.get(i).getCnt());
                    atItem.setTitle("@你");
                    atItem.setType(TYPE_AT);
                    messageItems.add(atItem);
                    break;

            }
        }
        return messageItems;
    }

    final List<MessageItemPriBean> buildPrivateMessages(List<MsgAllListResult.MsgSecuret> secuMessages) {

        // Unlike buildSystemMessages, this method creates a new list on each call.
        privateMessages = new ArrayList<MessageItemPriBean>();
        for (MsgAllListResult.MsgSecuret mesg : secuMessages) {
            // 1:接收者id与自己id一样，即为收件箱
            if (mesg.getBuser_id().equals(String.valueOf(UserSession.getUser().getId()))) {
                // In the inbox case the row shows the sender's (auser) avatar, name and id.
                MessageItemPriBean mess = new MessageItemPriBean();
                mess.setContent(mesg.getContent());
                mess.setHeadUrl(mesg.getAuser_avatars_url());
                mess.setCreateTime(mesg.getCreate_time());
                // A non-empty id must be numeric, or Long.valueOf throws NumberFormatException; a
                // null or empty id leaves userId unset.
                if (mesg.getAuser_id() != null && mesg.getAuser_id().length() > 0) {
                    mess.setUserId(Long.valueOf(mesg.getAuser_id()));
                }
                mess.setTitle(mesg.getAuser_name());
                privateMessages.add(mess);
            } else if (String.valueOf(UserSession.getUser().getId()).equals(mesg.getAuser_id())) {
                // 2:发送者id与自己id一样，即为发件箱
                MessageItemPriBean mess = new MessageItemPriBean();
                // In the outbox case the row shows the recipient (buser) instead. A message whose
                // ids both equal the user's id falls into the inbox branch, and a message matching
                // neither id is dropped.
                mess.setContent(mesg.getContent());
                mess.setHeadUrl(mesg.getBuser_avatars_url());
                mess.setCreateTime(mesg.getCreate_time());
                if (mesg.getBuser_id() != null && mesg.getBuser_id().length() > 0) {
                    mess.setUserId(Long.valueOf(mesg.getBuser_id()));
                }
                mess.setTitle(mesg.getBuser_name());
                privateMessages.add(mess);
            }
        }
        return privateMessages;
    }

    /**
     * 获取消息总条数
     */
    final int getTotalCount() {
        // Example: fans 2, system 1, pk 0, thumbs 3 and remarks 4 sum to 10; when messageNum
        // reports 5 user messages, the total is 15.
        int total;
        if (messageNum != null) {
            total = fansCount + systemCount + pkCount + thumbUpCount + remarkCount
                    + messageNum.getUserMessageCounts();
            Logger.log(tag, "各个消息的条数" + "fansCounts:" + fansCount + "systemCounts:" + systemCount + "pkCounts:"
                    + pkCount + "thumbupCounts:" + thumbUpCount + "remarkCounts:" + remarkCount + "messageNumBean"
                    + messageNum.getUserMessageCounts() + "总数" + total);
        } else {
            total = fansCount + systemCount + pkCount + thumbUpCount + remarkCount;
            Logger.log(tag, "各个消息的条数" + "fansCounts:" + fansCount + "systemCounts:" + systemCount + "pkCounts:"
                    + pkCount + "thumbupCounts:" + thumbUpCount + "remarkCounts:" + remarkCount + "messageNumBean0"
                    + "总数" + total);
        }
        return total;
    }

    /**
     * 请求所有消息
     */
    public void requestMessages() {
        MsgAllListRequset param = new MsgAllListRequset();
        // UserSession.getUser() must return the signed-in user here, because its id is read
        // directly.
        param.setUid(UserSession.getUser().getId());
        param.setTime1(time1);
        param.setTime2(time2);
        param.setTime3(time3);
        param.setTime4(time4);
        param.setTime5(time5);
        // Unlike the list screens, no owner object is passed as a fourth constructor argument.
        ObjectRequest<MsgAllListResult> request = new ObjectRequest<MsgAllListResult>(param, MsgAllListResult.class, new MessageRequestListener(this));
        VolleyClient.getInstance().addRequest(request);
    }

    void showError(String msg) {
        // Error state 2 and the message appear only when the adapter is empty.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

}
