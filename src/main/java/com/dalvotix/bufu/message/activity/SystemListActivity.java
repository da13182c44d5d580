/*
 * Shows one list of notification-category rows (system, fans, remarks, likes, mentions) followed
 * by private-letter conversations, all held in messageItems, which the MessageAdapter displays.
 * onCreate builds the views and listeners, then initLastReadTime picks the last-read timestamp and
 * calls onRefresh. A refresh resets pageIndex and requests the category summary; only when that
 * succeeds does it chain into loadPrivateMessages(TYPE_SYSTEM), so private rows always land below
 * the category rows. Load-more asks for further private pages only. Tapping a row clears its
 * unread badge and opens the matching screen; swiping a private row removes it locally and sends a
 * delete request.
 */
package com.dalvotix.bufu.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.adapter.MessageAdapter;
import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.params.MessageDelRequest;
import com.dalvotix.bufu.bean.http.params.PrivateMessageListRequest;
import com.dalvotix.bufu.bean.http.params.SystemMessageListRequest;
import com.dalvotix.bufu.bean.http.results.MsgAllListResult;
import com.dalvotix.bufu.bean.http.results.PrivateMessageListResult;
import com.dalvotix.bufu.bean.http.results.SystemMessageListResult;
import com.dalvotix.bufu.bean.tables.MessageNumBean;
import com.dalvotix.bufu.bean.tables.PrivateLetterBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.message.bean.MessageItemBean;
import com.dalvotix.bufu.message.bean.MessageItemPriBean;
import com.dalvotix.bufu.onlive.component.chat.LiveMessageView;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.dalvotix.bufu.widget.refresh.RefreshSwipeListView;
import com.dalvotix.bufu.widget.swipe.SwipeMenu;
import com.dalvotix.bufu.widget.swipe.SwipeMenuCreator;
import com.dalvotix.bufu.widget.swipe.SwipeMenuItem;
import com.dalvotix.bufu.widget.swipe.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class SystemListActivity extends BaseActivity implements View.OnClickListener, RefreshRecyclerView.RefreshListener {

    private BarView titleBar;// 標題
    private RefreshSwipeListView listView;// 消息列表
    private long lastClickTime;
    private MessageAdapter adapter;
    /**
     * Category rows built by buildSystemItems from the latest summary response; their references
     * are copied into messageItems with addAll, so clearing this list later does not remove rows
     * already shown.
     */
    private List<MessageItemBean> systemMessages;
    private List<PrivateLetterBean> privateLetters;
    /**
     * Private rows from the latest private page; null until the first private response arrives,
     * which is why readers check it for null.
     */
    private List<MessageItemPriBean> privateMessages;
    /**
     * Timestamp sent as time1 with the category request; it is also persisted under "sysMsgTime"
     * so it survives restarts for the same user.
     */
    private String lastReadTime; // 最后一次点击系统消息的时间
    private int fansCount = 0;    // 粉丝数
    private int atCount = 0;
    private int thumbUpCount = 0;    // 点赞数
    private int remarkCount = 0;    // 评论数
    /**
     * The list handed to the adapter in initView, mixing MessageItemBean category rows and
     * MessageItemPriBean private rows; click handlers tell them apart with instanceof, so any
     * other element type is ignored on tap.
     */
    private List<Object> messageItems = new ArrayList<>();
    private LiveMessageView liveMessageView;
    private int privateUnreadCount = 0; // 私信未读数
    /**
     * One-based private page number: reset to 1 on refresh, incremented by onLoadMore, and
     * decremented again when that page fails, so a failed page is retried rather than skipped.
     */
    private int pageIndex = 1;
    /**
     * These values equal the type codes 1 to 5 switched on in buildSystemItems; 1 also serves as
     * the action code meaning refresh in both load methods.
     */
    private static final int TYPE_SYSTEM = 1;
    private static final int TYPE_FANS = 2;
    private static final int TYPE_REMARK = 3;
    private static final int TYPE_THUMB_UP = 4;
    private static final int TYPE_AT = 5;
    /**
     * In-memory unread counters per category; taps zero the matching counter, and the private
     * response stores the summed private count here.
     */
    private MessageNumBean messageNumBean = new MessageNumBean();
    /**
     * First visible list position saved before leaving for another screen and restored with
     * setSelection after every reload.
     */
    private int scrollPosition = 0;
    /**
     * Page size for private letters; a page shorter than this is taken as the last one.
     */
    private int PAGE_SIZE = 12;
    private int systemCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before setItemClickListener and initLastReadTime, because both use
        // listView and the latter starts a network refresh that fills the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_list);
        initState();
        initView();
        setItemClickListener();
        initLastReadTime();
    }

    private void initState() {

    }

    private void initView() {
        titleBar = (BarView) findViewById(R.id.talkingWindowHead);
        listView = (RefreshSwipeListView) findViewById(R.id.recently_list);
        // The adapter receives messageItems itself, so rows added to that list appear once
        // notifyDataSetChanged is called.
        adapter = new MessageAdapter(this, messageItems);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // systemMessages is created here, but privateMessages is left null until buildPrivateItems
        // runs.
        systemMessages = new ArrayList<>();// 系统消息
        privateLetters = new ArrayList<>();// 私信列表
        titleBar.getLeftButton().setImageDrawable(getResources().getDrawable(R.drawable.back));
        titleBar.setTitle("私信");
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOrFinish();
            }
        });
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Rows whose adapter view type is 0 or 1 get no swipe menu; every other view type
                // gets a single 90dp red delete button.
                if (menu.getViewType() != 0 && menu.getViewType() != 1) {
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            context);
                    // set item background
                    deleteItem.setBackground(R.color.redTextColor);
                    // set item width
                    deleteItem.setWidth(DensityUtils.dp2px(context,
                            90.0F));
                    // set a icon
                    deleteItem.setIcon(R.drawable.message_delete_icon);
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            }
        };
        listView.getListView().setMenuCreator(creator);

        // step 2. listener item click event
        listView.getListView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The swipe position indexes the adapter, and the branches below also use it as an
                // index into messageItems.
                Object obj = adapter.getItem(position);
                if (obj instanceof MessageItemBean) {
                    MessageItemBean item = (MessageItemBean) obj;
                    switch (item.getType()) {
                        case TYPE_SYSTEM:
                            // Swiping the system row resets its badge and lastReadTime in memory
                            // only; unlike a tap, it does not persist "sysMsgTime", so a restart
                            // restores the older stored time.
                            lastReadTime = DateUtils.getCurrentTime();
                            item.setNumber(0);
                            messageItems.set(position, item);
                            if (messageNumBean != null) {
                                messageNumBean.setSystemCounts(0);
                            }
                            systemCount = 0;
                            break;
                        default:
                            break;
                    }
                } else {
                    // Any non-category row is treated as a private row here; the cast fails for
                    // any other element type.
                    MessageItemPriBean item = (MessageItemPriBean) messageItems.get(position);
                    // The unread total is reduced by this row's count before the count is zeroed,
                    // e.g. a total of 5 with a row count of 2 leaves 3.
                    privateUnreadCount = privateUnreadCount - item.getCnt();
                    item.setCnt(0);
                    adapter.getItems().remove(position);
                    // When six or fewer entries remain, a string entry equal to "最新联系人" is also
                    // removed from messageItems if present.
                    if (messageItems.size() <= 6) {
                        messageItems.remove("最新联系人");
                    }
                    adapter.notifyDataSetChanged();
                    // The row is removed locally in every case, but the server delete is sent only
                    // when the row has a userId, which buildPrivateItems sets only for a non-empty
                    // other-party id.
                    if (item != null && item.getUserId() != null)
                        deleteMessage(UserUtils.getUserId(), item.getUserId());
                }
                return false;
            }
        });
    }

    /**
     * 点击事件
     */
    private void setItemClickListener() {
        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside messageItems are ignored, so a tap can never index past the
                // list.
                if (position < 0 || position >= messageItems.size()) {
                    return;
                }
                Logger.log(logTag, "position :" + position);
                if (messageItems.get(position) instanceof MessageItemBean) {
                    MessageItemBean item = (MessageItemBean) messageItems.get(position);
                    switch (item.getType()) {
                        case TYPE_SYSTEM:
                            // Unlike the swipe path, a tap both updates lastReadTime and persists
                            // it, so initLastReadTime restores this time on the next launch for
                            // the same user.
                            lastReadTime = DateUtils.getCurrentTime();
                            LogUtil.putString("sysMsgTime", DateUtils.getCurrentTime());
                            item.setNumber(0);
                            messageItems.set(position, item);
                            if (messageNumBean != null) {
                                messageNumBean.setSystemCounts(0);
                            }
                            systemCount = 0;
                            // Each branch saves the scroll position before starting the next
                            // screen so the reload that follows can return to the same place.
                            scrollPosition = listView.getListView().getFirstVisiblePosition();
                            Intent intent = new Intent(SystemListActivity.this, SystemMessageActivity.class);
                            startActivity(intent);
                            break;
                        case TYPE_FANS:
                            item.setNumber(0);
                            messageItems.set(position, item);
                            if (messageNumBean != null) {
                                messageNumBean.setFansCounts(0);
                            }
                            scrollPosition = listView.getListView().getFirstVisiblePosition();
                            intent = new Intent(SystemListActivity.this, FansMessageActivity.class);
                            startActivity(intent);
                            break;
                        case TYPE_REMARK:
                            item.setNumber(0);
                            messageItems.set(position, item);
                            if (messageNumBean != null) {
                                messageNumBean.setRemarkCounts(0);
                            }
                            scrollPosition = listView.getListView().getFirstVisiblePosition();
                            intent = new Intent(SystemListActivity.this, RemarkMessageActivity.class);
                            startActivity(intent);
                            break;
                        case TYPE_THUMB_UP:
                            item.setNumber(0);
                            messageItems.set(position, item);
                            if (messageNumBean != null) {
                                messageNumBean.setThumbupCounts(0);
                            }
                            scrollPosition = listView.getListView().getFirstVisiblePosition();
                            intent = new Intent(SystemListActivity.this, ThumbUpMessageActivity.class);
                            startActivity(intent);
                            break;
                        case TYPE_AT:
                            item.setNumber(0);
                            messageItems.set(position, item);
                            if (messageNumBean != null) {
                                // The mention row clears the counter set through setPkCounts, not
                                // a separately named mention counter.
                                messageNumBean.setPkCounts(0);
                            }
                            scrollPosition = listView.getListView().getFirstVisiblePosition();
                            intent = new Intent(SystemListActivity.this, AtMessageActivity.class);
                            startActivity(intent);
                            break;
                    }
                    // Badges were zeroed on the shared row objects above, so one notify redraws
                    // them.
                    adapter.notifyDataSetChanged();
                } else {
                    if (!(messageItems.get(position) instanceof MessageItemPriBean)) {
                        return;
                    }
                    // Private rows save the first visible position, like system rows.
                    scrollPosition = listView.getListView().getFirstVisiblePosition();
                    MessageItemPriBean item = (MessageItemPriBean) messageItems.get(position);
                    // Only the row's count is cleared; privateUnreadCount is left unchanged on a
                    // tap, unlike a swipe-delete.
                    item.setCnt(0);
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent(SystemListActivity.this, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    // A row without a userId still has its badge cleared but opens no chat.
                    if (item.getUserId() == null) {
                        return;
                    }
                    // ChatActivity receives the other party's id, name, avatar and auth image
                    // under these keys.
                    bundle.putLong("buid", item.getUserId());
                    bundle.putString("userName", item.getTitle());
                    bundle.putString("imageUrl", item.getHeadUrl());
                    bundle.putString("authImage", item.getAuth_image());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (messageNumBean != null) {
                }
            }
        });
    }

    private void initLastReadTime() {
        // 系统消息时间
        String sysMsgTime = LogUtil.getString("sysMsgTime", null);
        // A missing stored user id becomes 0L, so the comparison below fails and the time is
        // reset.
        Long logUserId = LogUtil.get("LogUserId") != null ? (Long) LogUtil.get("LogUserId") : 0L;
        // The stored time is reused only if it was saved for the current user; e.g. after
        // switching accounts the ids differ, so lastReadTime becomes now and is persisted again.
        if (UserUtils.getUserId() == logUserId && sysMsgTime != null && !TextUtils.isEmpty(sysMsgTime)) {
            lastReadTime = sysMsgTime;
        } else {
            lastReadTime = DateUtils.getCurrentTime();
            LogUtil.putString("sysMsgTime", DateUtils.getCurrentTime());
        }
        // The first load of the list happens here, after lastReadTime is known, since the category
        // request sends it.
        onRefresh();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Private paging starts over at page 1 because the private load chained from the category
        // response rebuilds the list from scratch.
        pageIndex = 1;
        // The notice rows come first; their answer then loads the private letters below them.
        loadSystemMessages(TYPE_SYSTEM);
    }

    /**
     * 上啦加载
     */
    @Override
    public void onLoadMore() {
        // Action 2 is not TYPE_SYSTEM, so the private handlers take their load-more branches; e.g.
        // after page 1 this asks for page 2, and on failure pageIndex returns to 1.
        pageIndex++;
        loadPrivateMessages(2);
    }

    /**
     * 请求私信列表
     */
    public void loadPrivateMessages(final int action) {
        // When logged out no request is sent, so the list is neither filled nor told to finish
        // refreshing.
        if (UserUtils.isLogin()) {
            PrivateMessageListRequest req = new PrivateMessageListRequest();
            req.setUid(UserUtils.getUser().getId());
            req.setPageindex(pageIndex);
            req.setPagesize(PAGE_SIZE);
            ObjectRequest<PrivateMessageListResult> request = new ObjectRequest<>(req, PrivateMessageListResult.class, new RequestListener() {
                @Override
                public void onRequestSuccess(Object response) {
                    handlePrivateResult((PrivateMessageListResult) response);
                }

                @Override
                public void onRequestPrepare() {
                }

                public void handlePrivateResult(PrivateMessageListResult result) {
                    List<MsgAllListResult.MsgSecuret> list = result.getBody();
                    if (list != null && !list.isEmpty()) {
                        // On refresh the adapter is cleared and the category rows are added back
                        // first, so private rows appended below follow them.
                        if (action == TYPE_SYSTEM) {
                            listView.setPullLoadEnable(true);
                            adapter.clear();
                            messageItems.addAll(systemMessages);
                        }
                        // State 0 is set whenever rows arrive; state 2 is the one used with the
                        // no-data image and the error text.
                        listView.setState(0);
                        if (action == PAGE_SIZE) {
                            listView.setPullLoadEnable(true);
                        }
                        // A short page ends paging, e.g. 5 rows with PAGE_SIZE 12 disables
                        // pull-load and shows the footer notice.
                        if (list.size() < PAGE_SIZE) {
                            listView.setPullLoadEnable(false);
                            listView.showFooterLoading();// 显示底部提示信息
                        }
                        Logger.log(logTag, "装载消息数据");
                        List<MessageItemPriBean> prives = buildPrivateItems(result.getBody());
                        if (prives.size() != 0) {
                            int messageCount = 0;
                            // The count is summed over every entry in the body, including entries
                            // buildPrivateItems skipped, e.g. counts 3 and 2 give 5.
                            for (int i = 0; i < result.getBody().size(); i++) {
                                messageCount += Integer.valueOf(result.getBody().get(i).getCnt());
                            }
                            messageNumBean.setUserMessageCounts(messageCount);
                            if ((privateMessages != null))
                                messageItems.addAll(privateMessages);
                        }
                        // The item click listener is set again after each load, replacing the
                        // previous one.
                        setItemClickListener();
                        // Restores the position saved when the user last left for another screen.
                        listView.getListView().setSelection(scrollPosition);// 保留滚动高度
                        listView.finishRefresh();
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty response on refresh shows the no-letters placeholder only if
                        // no notice row is listed either; an empty response on load-more ends paging.
                        if (action == TYPE_SYSTEM) {
                            if (adapter.isEmpty()) {
                                listView.setState(2);
                                listView.clearErrorMsg();
                                listView.setNotData(R.drawable.no_letter);
                            }
                        } else {
                            ToastUtils.show("没有更多数据！");
                            listView.setPullLoadEnable(false);
                        }
                    }
                    // Exactly one of the two list indicators is finished, chosen by the action
                    // that started this request.
                    if (action == TYPE_SYSTEM) {
                        listView.finishRefresh();
                    } else {
                        listView.finishLoadMore();
                    }
                }

                @Override
                public void onRequestError(int httpCode, String msg) {
                    ToastUtils.show(msg);
                    // Error text replaces the list only when it is empty; otherwise the toast
                    // alone reports the failure.
                    showError(msg);
                    if (action == TYPE_SYSTEM) {
                        listView.finishRefresh();
                    } else {
                        // The failed page is asked for again at the next load-more.
                        pageIndex--;
                        listView.finishLoadMore();
                    }
                }

                @Override
                public void onRequestFail(int errorCode, String msg) {
                    ToastUtils.show(msg);
                    showError(msg);
                    if (action == TYPE_SYSTEM) {
                        listView.finishRefresh();
                    } else {
                        // The failed page is asked for again at the next load-more.
                        pageIndex--;
                        listView.finishLoadMore();
                    }
                }
            }, this);
            volleyClient.addRequest(request);
        }
    }

    /**
     * 请求系统消息列表
     */
    public void loadSystemMessages(final int action) {
        // Pull-load is enabled before the request; the success handler below ends with it disabled
        // until the chained private load re-enables it.
        listView.setPullLoadEnable(true);
        if (UserUtils.isLogin()) {
            SystemMessageListRequest req = new SystemMessageListRequest();
            req.setUid(UserUtils.getUser().getId());
            // The stored last-read time is sent with the request as time1.
            req.setTime1(lastReadTime);
            ObjectRequest<SystemMessageListResult> request = new ObjectRequest<>(req, SystemMessageListResult.class, new RequestListener() {
                @Override
                public void onRequestSuccess(Object response) {
                    handleSystemResult((SystemMessageListResult) response);
                }

                @Override
                public void onRequestPrepare() {
                }

                public void handleSystemResult(SystemMessageListResult result) {
                    List<MsgAllListResult.MsgOther> list = result.getBody();
                    // Action TYPE_FANS with an empty body reports no more data and stops
                    // pull-load.
                    if (action == TYPE_FANS) {
                        if (list == null || list.isEmpty()) {
                            ToastUtils.show("没有更多数据！");
                            listView.setPullLoadEnable(false);
                        }
                    }
                    // On refresh the adapter is cleared before the new category rows are appended.
                    if (action == TYPE_SYSTEM) {
                        listView.setPullLoadEnable(true);
                        adapter.clear();
                    }
                    listView.setState(0);
                    listView.setPullLoadEnable(true);
                    Logger.log(logTag, "装载消息数据");
                    // buildSystemItems returns systemMessages itself, so the size check and the
                    // addAll both read the same freshly rebuilt list.
                    List<MessageItemBean> syss = buildSystemItems(result.getBody());
                    if (syss.size() != 0) {
                        if (systemMessages != null)
                            messageItems.addAll(systemMessages);
                    }
                    setItemClickListener();
                    // Pull-load ends disabled after the category rows are shown; the non-empty
                    // private refresh re-enables it.
                    listView.setPullLoadEnable(false);
                    listView.getListView().setSelection(scrollPosition);// 保留滚动高度
                    listView.finishRefresh();
                    adapter.notifyDataSetChanged();
                    if (action == TYPE_SYSTEM) {
                        listView.finishRefresh();
                        // The private request starts only after a successful category response,
                        // which keeps category rows above private rows; on error or failure no
                        // private load is made.
                        loadPrivateMessages(TYPE_SYSTEM);
                    } else {
                        listView.finishLoadMore();
                    }
                }

                @Override
                public void onRequestError(int httpCode, String msg) {
                    ToastUtils.show(msg);
                    showError(msg);
                    // Both failure paths only finish the refresh indicator, since this request is
                    // made as part of a refresh.
                    listView.finishRefresh();
                }

                @Override
                public void onRequestFail(int errorCode, String msg) {
                    ToastUtils.show(msg);
                    showError(msg);
                    listView.finishRefresh();
                }
            }, this);
            volleyClient.addRequest(request);
        }
    }

    private void showError(String msg) {
        // An error message takes over the list area only when no rows are shown, so existing rows
        // stay visible after a failed reload.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    public void setLiveMessageView(LiveMessageView liveMessageView) {
        this.liveMessageView = liveMessageView;
    }

    /**
     * 处理系统消息
     */
    private List<MessageItemBean> buildSystemItems(List<MsgAllListResult.MsgOther> msgAll) {
        // The list is reused and cleared rather than replaced; rows already copied into
        // messageItems are unaffected.
        if (systemMessages == null) {
            systemMessages = new ArrayList<>();
        }
        systemMessages.clear();
        for (int i = 0; i < msgAll.size(); i++) {
            // Type codes 1 to 5 become the five category rows and also update the matching counter
            // field; any other code is dropped, and a repeated code adds a second row while its
            // counter keeps the later count.
            switch (msgAll.get(i).getType()) {
                case 1:
                    systemCount = msgAll.get(i).getCnt();
                    MessageItemBean systemBean = new MessageItemBean(); // 系统消息
                    systemBean.setContent(msgAll.get(i).getContent());
                    systemBean.setHeadUrl("2130838004");
                    systemBean.setNumber(msgAll.get(i).getCnt());
                    systemBean.setTitle("系统消息");
                    systemBean.setType(TYPE_SYSTEM);
                    systemMessages.add(systemBean);
                    break;
                case 2:
                    fansCount = msgAll.get(i).getCnt();
                    MessageItemBean fansBean = new MessageItemBean();   // 粉丝消息
                    fansBean.setContent(msgAll.get(i).getContent());
                    fansBean.setHeadUrl("2130838001");
                    fansBean.setNumber(msgAll.get(i).getCnt());
                    fansBean.setTitle("粉丝");
                    fansBean.setType(TYPE_FANS);
                    systemMessages.add(fansBean);
                    break;
                case 3:
                    remarkCount = msgAll.get(i).getCnt();
                    MessageItemBean remarkBean = new MessageItemBean(); // 评论消息
                    remarkBean.setContent(msgAll.get(i).getContent());
                    remarkBean.setHeadUrl("2130838002");
                    remarkBean.setNumber(msgAll.get(i).getCnt());
                    remarkBean.setTitle("评论");
                    remarkBean.setType(TYPE_REMARK);
                    systemMessages.add(remarkBean);
                    break;
                case 4:
                    thumbUpCount = msgAll.get(i).getCnt();
                    MessageItemBean thumbUpBean = new MessageItemBean(); // 点赞消息
                    thumbUpBean.setContent(msgAll.get(i).getContent());
                    thumbUpBean.setHeadUrl("2130838005");
                    thumbUpBean.setNumber(msgAll.get(i).getCnt());
                    thumbUpBean.setTitle("点赞");
                    thumbUpBean.setType(TYPE_THUMB_UP);
                    systemMessages.add(thumbUpBean);
                    break;
                case 5:
                    atCount = msgAll.get(i).getCnt();
                    MessageItemBean atBean = new MessageItemBean(); // @消息
                    atBean.setContent(msgAll.get(i).getContent());
                    atBean.setHeadUrl("2130837998");
                    atBean.setNumber(msgAll.get(i).getCnt());
                    atBean.setTitle("@你");
                    atBean.setType(TYPE_AT);
                    systemMessages.add(atBean);
                    break;
                default:
                    break;
            }
        }
        // Returns the shared field, not a copy.
        return systemMessages;
    }

    /**
     * [处理私信列表]
     */
    private List<MessageItemPriBean> buildPrivateItems(List<MsgAllListResult.MsgSecuret> msgAll) {
        // A fresh list is built for each page, so privateMessages holds only the latest page's
        // rows.
        privateMessages = new ArrayList<>();
        for (MsgAllListResult.MsgSecuret data : msgAll) {
            // The current user may be either party; the row shows the other one, e.g. with current
            // id 7, buser "7" and auser "12" the row uses auser's name, avatar and id 12, and
            // entries where neither id matches 7 are skipped.
            if (data.getBuser_id().equals(String.valueOf(UserUtils.getUser().getId()))) {
                MessageItemPriBean privateMsg = new MessageItemPriBean();
                privateMsg.setContent(data.getContent());
                privateMsg.setHeadUrl(data.getAuser_avatars_url());
                privateMsg.setCreateTime(data.getCreate_time());
                privateMsg.setCnt(data.getCnt());
                privateMsg.setAuth_image(data.getAuser_auth_image());
                // userId is left unset for an empty id; a non-numeric id makes Long.valueOf throw
                // NumberFormatException.
                if (data.getAuser_id() != null && data.getAuser_id().length() > 0)
                    privateMsg.setUserId(Long.valueOf(data.getAuser_id()));
                privateMsg.setTitle(data.getAuser_name());
                privateMessages.add(privateMsg);
            } else if (data.getAuser_id().equals(String.valueOf(UserUtils.getUser().getId()))) {
                MessageItemPriBean privateMsg = new MessageItemPriBean();
                privateMsg.setContent(data.getContent());
                privateMsg.setHeadUrl(data.getBuser_avatars_url());
                privateMsg.setCreateTime(data.getCreate_time());
                privateMsg.setAuth_image(data.getBuser_auth_image());
                if (data.getBuser_id() != null && data.getBuser_id().length() > 0)
                    privateMsg.setUserId(Long.valueOf(data.getBuser_id()));
                privateMsg.setCnt(data.getCnt());
                privateMsg.setTitle(data.getBuser_name());
                privateMessages.add(privateMsg);
            }
        }
        return privateMessages;
    }
    /**
     * Sends the current user as auid and the other party as buid; the response is not inspected,
     * and the locally removed row is not restored if the request fails.
     */
    public void deleteMessage(long auid, long buid) {
        MessageDelRequest req = new MessageDelRequest();
        req.setAuid(auid);
        req.setBuid(buid);
        ObjectRequest<BaseResultBean> request = new ObjectRequest<>(req, BaseResultBean.class, new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleDeleteResult((BaseResultBean) response);
            }

            public void handleDeleteResult(BaseResultBean result) {
            }
        }, this);
        volleyClient.addRequest(request);
    }
    @Override
    public void onClick(View v) {

    }
    List<Object> pendingItems = new ArrayList<>();

}
