/*
 * A vertical panel that lists recent conversations: system-message summaries followed by private
 * chats with other users, fetched page by page from the server and shown in a swipeable
 * pull-to-refresh list. Construction inflates the layout, binds the adapter, then resolves
 * sysMsgTime from shared preferences. Each refresh or load-more sends the user id, pageIndex, a
 * page size of 8 and sysMsgTime in one request, and the response handler either rebuilds the
 * adapter or appends to it. Taps and swipe-deletes clear unread counts locally, then report to the
 * ChatUserCallback or send a delete request, while the close button reports to a TapCallback.
 * pageIndex, sysMsgTime and scrollPosition are shared between the row listeners and the request
 * callbacks.
 */
package com.dalvotix.bufu.onlive.component.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.MainMessageAdapter;
import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.params.MessageDelRequest;
import com.dalvotix.bufu.bean.http.params.MsgAllListRequset;
import com.dalvotix.bufu.bean.http.results.MsgAllListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.bean.MessageItemBean;
import com.dalvotix.bufu.message.bean.MessageItemPriBean;
import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.listener.ChatUserCallback;
import com.dalvotix.bufu.onlive.listener.TapCallback;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.dalvotix.bufu.widget.refresh.RefreshSwipeListView;
import com.dalvotix.bufu.widget.swipe.SwipeMenu;
import com.dalvotix.bufu.widget.swipe.SwipeMenuCreator;
import com.dalvotix.bufu.widget.swipe.SwipeMenuItem;
import com.dalvotix.bufu.widget.swipe.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：聊天主菜单
 *
 */
public class ChatListView extends LinearLayout implements RefreshRecyclerView.RefreshListener {


    /**
     * 获取最近聊天列表适配器
     */
    MainMessageAdapter adapter;

    /**
     * 获取分页页码
     */
    private int pageIndex = 1;
    /**
     * 获取最后聊天时间
     */
    String sysMsgTime;
    /**
     * 关闭Button
     */
    private ImageView closeButton;
    /**
     * 下拉刷新控件
     */
    RefreshSwipeListView listView;
    /**
     * 设置ListView位置
     */
    int scrollPosition = 0;

    /**
     * 创建
     */
    public ChatListView(Context context, AttributeSet attrs) {
        // findViews must run first because setupList and setupListeners use closeButton, listView
        // and adapter. setupList already queues a first request with the current time;
        // initSysMsgTime may then replace sysMsgTime and queue a second refresh.
        super(context, attrs);
        // 设置背景色
        setBackgroundColor(context.getResources().getColor(R.color.backColor));
        // 设置为列表
        setOrientation(LinearLayout.VERTICAL);
        // 加载布局
        inflate(context, R.layout.fragment_chat_list, this);
        // 加载控件
        findViews();
        // 设置列表
        setupList();
        // 请求数据
        initSysMsgTime();
        // 设置监听器
        setupListeners();
    }

    public ChatListView(Context context) {
        this(context, null);
    }


    /**
     * 初始化聊天初始时间
     */
    public void initSysMsgTime() {
        // The saved time is reused only when the logged-in user id equals the id stored under
        // LogUserId and the saved string is non-empty. Otherwise, for example after another
        // account logs in, the current time is used and persisted, so later requests send it as
        // time1.
        String time = SpUtil.getString("sysMsgTime", null);
        // lastId stays 0 when nothing is stored under LogUserId, so the saved time is reused only
        // if the current user id is also 0.
        Long lastId = 0l;
        if (SpUtil.getObject("LogUserId") != null) {
            lastId = (Long) SpUtil.getObject("LogUserId");
        }

        if (UserUtils.getUserId() == lastId && time != null && !TextUtils.isEmpty(time)) {
            sysMsgTime = time;
        } else {
            sysMsgTime = DateUtil.currentDateTime();
            // 系统时间
            SpUtil.putString("sysMsgTime", DateUtil.currentDateTime());
        }
        // Restarts at page 1 with whichever time was chosen above, so the list reflects that time.
        onRefresh();
    }


    /**
     * 加载控件
     */
    private void findViews() {
        // 关闭的Button
        closeButton = (ImageView) findViewById(R.id.closed_btn);
        // 下拉刷新控件
        listView = (RefreshSwipeListView) findViewById(R.id.recently_list);
        // 实例化Adapter
        adapter = new MainMessageAdapter(getContext());
    }

    /**
     * 设置列表
     */
    private void setupList() {
        // 设置刷新监听
        listView.setOnRefreshListener(this);
        // 绑定适配器
        listView.setAdapter(adapter);
        // 获取系统时间
        sysMsgTime = DateUtil.currentDateTime();
        // 请求数据
        onRefresh();
        // The click mode is set after the first request has been queued.
        adapter.setClickMode(1);
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialogListener.onTap();
            }
        });
        // 实例化滑动菜单
        listView.getListView().setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Rows whose view type is 0 or 1 get no swipe menu. Every other row type gets a
                // single red delete item, 90dp wide, with the delete icon.
                if (menu.getViewType() != 0 && menu.getViewType() != 1) {
                    SwipeMenuItem openItem = new SwipeMenuItem(getContext());
                    openItem.setBackground(R.color.redTextColor);
                    openItem.setWidth(DensityUtils.dpToPx(getContext(), 90.0F));
                    openItem.setIcon(R.drawable.message_delete_icon);
                    menu.addMenuItem(openItem);

                }

            }
        });
        // 菜单操作
        listView.getListView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {

                MessageItemPriBean privateItem;
                // A system row (MessageItemBean of type 1) only records the current time as
                // sysMsgTime and zeroes its count, without refreshing the adapter. A private row
                // is removed and then deleted on the server.
                Object item = adapter.getItem(position);
                if (item instanceof MessageItemBean) {
                    MessageItemBean bean = (MessageItemBean) item;

                    switch (bean.getType()) {
                        case 1:
                            // 设置当前时间
                            sysMsgTime = DateUtil.currentDateTime();
                            // 系统时间
                            SpUtil.putString("sysMsgTime", DateUtil.currentDateTime());
                            // 设置消息数量为0
                            bean.setNumber(0);
                            break;
                        default:

                            break;
                    }
                } else if (item instanceof MessageItemPriBean) {
                    privateItem = (MessageItemPriBean) adapter.getItem(position);
                    privateItem.setCnt(0);
                    // The swipe position is used directly as the index into the adapter's item
                    // list, so the two must line up.
                    adapter.getItems().remove(position);
                    // After the removal, if six or fewer items remain, a "最新联系人" section title is
                    // added before the list is redrawn.
                    if (adapter.getCount() <= 6)
                        adapter.addSectionTitle("最新联系人");
                    adapter.notifyDataSetChanged();

                    // The server delete is sent only when the row has a user id;
                    // buildPrivateMessages leaves it unset when neither side matches the current
                    // user or the id is empty.
                    if (privateItem.getUserId() != null) {
                        deleteMessage(UserUtils.getUserId(), privateItem.getUserId().longValue());
                    }
                }
                return false;
            }
        });
        /** 点击打开聊天，或者进入其他页面 */
        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Object object = null;
                object = adapter.getItem(position);

                if (object instanceof MessageItemBean) {
                    MessageItemBean bean = (MessageItemBean) object;

                    // Tapping the system row stores the current time in memory and preferences, so
                    // the next request sends it as time1. It also zeroes the unread count, redraws
                    // the list and tells the listener through onChatCleared.
                    switch (bean.getType()) {
                        // 如果消息类型为系统消息
                        case 1:
                            // 设置当前时间
                            sysMsgTime = DateUtil.currentDateTime();
                            // 系统时间
                            SpUtil.putString("sysMsgTime", DateUtil.currentDateTime());
                            // 设置消息数量为0
                            bean.setNumber(0);
                            adapter.notifyDataSetChanged();
                            // 通知监听者
                            if (messageListener != null) {
                                messageListener.onChatCleared();
                            }
                            break;
                        default:
                            break;
                    }
                } else if (object instanceof MessageItemPriBean) {
                    // The last visible position is remembered so the next successful response can
                    // restore it with setSelection and keep the list where the user left it.
                    scrollPosition = listView.getListView().getLastVisiblePosition();
                    MessageItemPriBean item2 = (MessageItemPriBean) object;
                    item2.setCnt(0);
                    adapter.notifyDataSetChanged();

                    if (messageListener != null) {
                        // The chat target is built from the row's other-party id, auth image,
                        // avatar and name as filled in by buildPrivateMessages.
                        ChatUserBean bean = new ChatUserBean();
                        bean.setUid(item2.getUserId());
                        bean.setAut_url(item2.getAuth_image());
                        bean.setHead_url(item2.getHeadUrl());
                        bean.setUserName(item2.getTitle());
                        messageListener.onChatUserAdded(bean);
                    }
                }
            }

        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////聊天框关闭响应////////////////////////////////////////////////////////////////////
    TapCallback closeDialogListener;

    public void setOnCloseDialogListener(TapCallback listener) {
        this.closeDialogListener = listener;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////删除或新建聊天对象////////////////////////////////////////////////////////////////////
    ChatUserCallback messageListener;

    public void setOnMessageToListener(ChatUserCallback listener) {
        this.messageListener = listener;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and passes loadType 1, so a non-empty response
        // clears the adapter before filling it.
        pageIndex = 1;
        requestMessages(1);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // pageIndex is advanced before the request. The error and failure callbacks decrement it
        // again, so a failed load-more retries the same page. An empty successful page keeps the
        // increment.
        pageIndex++;
        requestMessages(2);
    }

    /**
     * 请求消息
     */
    public void requestMessages(final int loadType) {
        // Nothing is sent when no user is logged in, so this method neither finishes the refresh
        // nor finishes the load-more indicator in that case.
        if (UserUtils.isLoggedIn()) {
            MsgAllListRequset requset = new MsgAllListRequset();
            // 登录后获取用户ID
            requset.setUid(UserUtils.getUserId());
            // 页码
            requset.setPageindex(pageIndex);
            // 每页显示数量
            requset.setPagesize(8);
            // 最后聊天时间
            requset.setTime1(sysMsgTime);
            // 实例华请求
            ObjectRequest request = new ObjectRequest(requset, MsgAllListResult.class, new OnRequestListener() {
                @Override
                public void onRequestSuccess(Object object) {
                    handleResult((MsgAllListResult) object);
                }

                public void handleResult(MsgAllListResult resulrt) {
                    // getBody() must be non-null here; getSecuret() may be null and is handled in
                    // the else branch.
                    List<MsgAllListResult.MsgSecuret> list = resulrt.getBody().getSecuret();
                    // 如果聊天列表不为空
                    if (list != null && !list.isEmpty()) { // 请求数据不为空
                        // 如果为首次加载，清空列表，并允许加载更多
                        if (loadType == 1) {
                            adapter.clear();
                            listView.setPullLoadEnable(true);
                            listView.setState(0);
                        }
                        // 如果数据小于8条，设置无更多数据
                        if (list.size() < 8) {
                            listView.setPullLoadEnable(false);
                            listView.showFooterEnd();

                        }
                        //  写入系统消息
                        List<MessageItemBean> data = buildSystemMessages(resulrt.getBody().getOther());
                        for (MessageItemBean item : data) {
                            adapter.add(item);
                        }
                        //  写入用户消息
                        List<MessageItemPriBean> privateMessages = buildPrivateMessages(list);
                        for (MessageItemPriBean item : privateMessages) {
                            adapter.add(item);

                        }
                        listView.getListView().setSelection(scrollPosition);
                        adapter.notifyDataSetChanged();
                        // 如果聊天列表为空
                    } else {
                        // 如果是首次刷新
                        if (loadType == 1) {
                            // 如果为首次加载，清空列表，并允许加载更多
                            if (loadType == 1) {
                                adapter.clear();
                                listView.setPullLoadEnable(true);
                                listView.setState(0);
                            }
                            // 如果数据小于8条，设置无更多数据
                            if (list == null || list.size() < 8) {
                                listView.setPullLoadEnable(false);
                                listView.showFooterEnd();

                            }
                            //  写入系统消息
                            List<MessageItemBean> data = buildSystemMessages(resulrt.getBody().getOther());
                            for (MessageItemBean item : data) {
                                adapter.add(item);
                            }
                            //  写入用户消息
                            if (list != null) {
                                List<MessageItemPriBean> privateMessages = buildPrivateMessages(list);
                                for (MessageItemPriBean item : privateMessages) {
                                    adapter.add(item);

                                }
                            }
                            listView.getListView().setSelection(scrollPosition);
                            adapter.notifyDataSetChanged();
                        } else {
                            // 否则提示没有更多信息
                            ToastHelper.showShort("没有更多数据！");
                            listView.setPullLoadEnable(false);
                        }
                    }
                    // Only the indicator matching the request type is finished, whatever the
                    // outcome above.
                    if (loadType == 1) {
                        listView.finishRefresh();
                    } else {
                        listView.finishLoadMore();
                    }
                }

                @Override
                public void onRequestError(int errorCode, String errorMsg) {
                    ToastHelper.showShort(errorMsg);
                    // The error state is shown only if the adapter has no rows, so rows already on
                    // screen stay visible after a failed request.
                    showEmptyError(errorMsg);
                    if (loadType == 1) {
                        listView.finishRefresh();
                    } else {
                        pageIndex--;
                        listView.finishLoad(true);
                    }
                }

                @Override
                public void onRequestFail(int errorCode, String msg) {
                    ToastHelper.showShort(msg);
                    showEmptyError(msg);
                    if (loadType == 1) {
                        listView.finishRefresh();
                    } else {
                        pageIndex--;
                        listView.finishLoad(true);
                    }
                }
            }, ChatListView.this);

            VolleyClient.getInstance().addRequest(request);
        }
    }

    /**
     * 显示为空白列表
     */
    private void showEmptyError(String msg) {
        // Only an empty adapter switches the list to state 2 with the message; otherwise only the
        // caller's toast appears.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////以下写入数据///////////////////////////////////////////////////////

    /**
     * 通过分类，写入系统消息
     */
    private List<MessageItemBean> buildSystemMessages(List<MsgAllListResult.MsgOther> securet) {
        // Only entries of type 1 become rows, titled "系统消息" with their cnt as the unread number;
        // other types are dropped. For example, a list of types [1, 3] yields one row.
        List<MessageItemBean> list = new ArrayList<MessageItemBean>();
        for (int i = 0; i < securet.size(); i++) {
            switch (securet.get(i).getType()) {
                //  如果消息类型为系统消息
                case 1:
                    MessageItemBean bean = new MessageItemBean();
                    bean.setContent(securet.get(i).getContent());
                    bean.setHeadUrl("2130837993");
                    bean.setNumber(securet.get(i).getCnt());
                    bean.setTitle("系统消息");
                    bean.setType(1);
                    list.add(bean);
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    /**
     * 写入用户私信消息
     */
    private List<MessageItemPriBean> buildPrivateMessages(List<MsgAllListResult.MsgSecuret> securet) {
        // For each conversation the other party is the side that is not the current user. If
        // buser_id equals the current id, the A-side fields fill the row; else if auser_id
        // matches, the B-side fields do. If neither matches, the row keeps only content, time and
        // count.
        List<MessageItemPriBean> list = new ArrayList<>();
        for (MsgAllListResult.MsgSecuret item : securet) {
            MessageItemPriBean bean = new MessageItemPriBean();
            bean.setContent(item.getContent());
            bean.setCreateTime(item.getCreate_time());
            bean.setCnt(item.getCnt());
            // The id is compared as a string, so a current id of 42 matches buser_id "42".
            // getBuser_id() must be non-null here, and getAuser_id() must be non-null when the
            // else-if is reached.
            if (item.getBuser_id().equals(String.valueOf(UserUtils.getUserInfo().getId()))) {
                bean.setAuth_image(item.getAuser_auth_image());
                if (item.getAuser_id() != null && item.getAuser_id().length() > 0) {
                    // Long.valueOf throws NumberFormatException if the non-empty id is not
                    // numeric.
                    bean.setUserId(Long.valueOf(item.getAuser_id()));
                }
                bean.setHeadUrl(item.getAuser_avatars_url());
                bean.setTitle(item.getAuser_name());
            } else if (item.getAuser_id().equals(String.valueOf(UserUtils.getUserInfo().getId()))) {
                bean.setAuth_image(item.getBuser_auth_image());
                if (item.getBuser_id() != null && item.getBuser_id().length() > 0) {
                    bean.setUserId(Long.valueOf(item.getBuser_id()));
                }
                bean.setHeadUrl(item.getBuser_avatars_url());
                bean.setTitle(item.getBuser_name());
            }

            list.add(bean);
        }
        return list;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////删除操作/////////////////////////////////////////////////////////////////
    public void deleteMessage(long auser_id, long buser_id) {
        // The current user is sent as auid and the chat partner as buid. The success handler
        // ignores the result, because the row was already removed from the adapter before this
        // call.
        MessageDelRequest requset = new MessageDelRequest();
        requset.setAuid(auser_id);
        requset.setBuid(buser_id);

        ObjectRequest request = new ObjectRequest(requset, BaseResultBean.class, new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleDeleteResult((BaseResultBean) object);
            }

            public void handleDeleteResult(BaseResultBean resulrt) {
            }
        }, ChatListView.this);

        VolleyClient.getInstance().addRequest(request);
    }


}
