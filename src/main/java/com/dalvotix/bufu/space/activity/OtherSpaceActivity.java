/*
 * Shows one user's space: a header with their profile over a paged list of their media, in a
 * 3-column grid or a single-column video list. loadSpaceDetail sends a request paged by the last
 * media id. Its success callback fills the header, the shared mediaList and whichever adapter is
 * active, then turns load-more on or off by page size. The scroll listener hides or shows the top
 * bar and stops the playing video once it leaves the visible range. The playing holder and its
 * position are shared by the scroll listener, the comment listener, onPause, the screen-off
 * handler and onDestroy. The blacklist state from the server picks the action-sheet item and flips
 * after each add or remove succeeds.
 */
package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.OtherUserDetailBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.bean.UserOtherMediaInfoBean;
import com.dalvotix.bufu.bean.http.params.SpaceDetailRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.interfaces.OnItemActionListener;
import com.dalvotix.bufu.message.activity.ChatActivity;
import com.dalvotix.bufu.space.adapter.GridAdapter;
import com.dalvotix.bufu.space.adapter.VideoAdapter;
import com.dalvotix.bufu.space.bean.params.AddBlacklistRequest;
import com.dalvotix.bufu.space.bean.params.RemoveBlacklistRequest;
import com.dalvotix.bufu.space.header.OtherSpaceHeaderView;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.autoplay.ScrollAutoPlayHelper;
import com.dalvotix.bufu.utils.ScreenStateMonitor;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.ActionSheet;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 他人空间Activity
 */
public class OtherSpaceActivity extends BaseActivity implements RefreshRecyclerView.RefreshListener {

    /**
     * REFRESH and LOAD_MORE are passed through loadSpaceDetail to buildDetailRequest and the
     * success callback. REFRESH replaces the list and sends no cursor; LOAD_MORE appends and sends
     * lastMediaId.
     */
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;
    @BindView(R.id.backBtn)
    ImageView mBackBtn;

    @BindView(R.id.pullBlackBtn)
    ImageView mPullBlackBtn;

    @BindView(R.id.listView)
    RefreshRecyclerView mListView;

    @BindView(R.id.user_name)
    TextView mUserName;

    private TextView noRecordView;

    /**
     * Sent with every detail request; a returned page shorter than this turns pull-to-load-more
     * off.
     */
    private final int pageSize = 12;

    /**
     * True while the list is dragging or settling; the scroll callback only stops the playing
     * video while this is set.
     */
    private boolean isScrolling = false;
    //头布局中的列表切换按钮
    ImageView changeListBtn;

    /**
     * Adapter position of the video holder that is playing, or -1 when none is; onPause,
     * screen-off and the scroll check all test it against -1.
     */
    private int pendingPosition = -1;
    //用户详情
    UserOtherMediaInfoBean userDetail;

    private OtherSpaceHeaderView headerView;

    /**
     * Running total of vertical scroll since the last layout switch; resetScrollState sets it back
     * to 0.
     */
    private int scrollOffset;
    private int lastToggleOffset;
    /**
     * Each show or hide branch sets these two flags to opposite values, so at most one of them is
     * true.
     */
    private boolean topBarVisible = true;
    private boolean topLayHidden;

    /**
     * Every media item loaded so far, in load order; it is handed whole to SwitchVideoActivity and
     * cleared on each refresh.
     */
    ArrayList<MediaInfoBean> mediaList;

    //屏幕状态监听器
    private ScreenStateMonitor screenMonitor;
    private Subscription screenSubscription;

    private VideoAdapter.VideoViewHolder playingItem;

    private VideoAdapter linearAdapter;

    private GridAdapter gridAdapter;
    //是否是列表视图
    private boolean isLinearMode;

    @BindView(R.id.topLay)
    RelativeLayout mTopLay;
    //消息按钮
    private ImageView msgBtn;

    ImageView changGroupBtn;

    //最后获取的一条动态id
    private long lastMediaId;

    Long otherUserId;
    //黑名单状态
    int blackState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_space_activity_new);
        // Order matters: initViews binds mListView, initData needs it to create the adapters,
        // header and msgBtn, and initListeners then attaches to those objects.
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        /**
         * 初始化视图
         */
        ButterKnife.bind(this);
        mediaList = new ArrayList<>();
        // Grid with 3 columns is the starting mode, matching isLinearMode's default of false.
        mListView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void initData() {
        // Registers the two @Subscriber methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // Id of the space owner; 0 when the intent carries no "id" extra.
        otherUserId = getIntent().getLongExtra("id", 0);
        /**
         * 初始化数据
         */
        //注册屏幕状态监听器
        screenMonitor = ScreenStateMonitor.getInstance();
        // The subscription is kept so onDestroy can unsubscribe from the screen monitor.
        screenSubscription = screenMonitor.observe().subscribe(new ScreenStateListener());
        // Both adapters are created once and swapped by switchLayout; only the grid adapter is
        // attached at first.
        linearAdapter = new VideoAdapter(this);
        gridAdapter = new GridAdapter(this);
        mListView.setAdapter(gridAdapter);

        headerView = new OtherSpaceHeaderView(context);
        // Viewing one's own id puts the header in self mode; the load callback also titles the
        // page differently for this case.
        if (otherUserId == UserUtils.getUserId()) {
            headerView.showSelfMode();
        } else {
            headerView.showOtherMode();
        }
        changeListBtn = (ImageView) headerView.findViewById(R.id.changeList);
        changGroupBtn = (ImageView) headerView.findViewById(R.id.changeGroup);
        // Grid is active, so its button is disabled and the list button enabled; onClickD and
        // onClickE swap these states.
        changGroupBtn.setEnabled(false);
        changeListBtn.setEnabled(true);
        msgBtn = (ImageView) headerView.findViewById(R.id.msgBtn);
        // The empty-state view lives in the activity layout, not in the header, so it is looked up
        // on the activity.
        noRecordView = (TextView) findViewById(R.id.toRecord);
        /**
         * 添加头布局
         */
        mListView.addHeaderView(null, headerView);
        //加载空间信息
        loadSpaceDetail(REFRESH);
    }


    private void initListeners() {
        /**
         * 初始化监听器
         */
        gridAdapter.setClickListener(OtherSpaceIntListenerA.create(this));
        linearAdapter.setListener(OtherSpaceIntListenerB.create(this));
        mListView.setOnRefreshListener(this);
        mBackBtn.setOnClickListener(OtherSpaceClickListenerA.create(this));
        mPullBlackBtn.setOnClickListener(OtherSpaceClickListenerB.create(this));
        msgBtn.setOnClickListener(OtherSpaceClickListenerC.create(this));
        changeListBtn.setOnClickListener(OtherSpaceClickListenerD.create(this));
        changGroupBtn.setOnClickListener(OtherSpaceClickListenerE.create(this));

        // The scroll listener is registered through ScrollAutoPlayHelper rather than set directly
        // on mListView.
        ScrollAutoPlayHelper.create(mListView).setRecyclerListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollOffset grows with downward dy and shrinks with upward dy.
                scrollOffset += dy;
                // Because lastToggleOffset is updated after every call past 200, the difference is
                // just this event's dy. With dy = 10 at offset 310 the bar hides; with dy = -10 it
                // shows; with dy between -5 and 5 nothing changes.
                if (scrollOffset >= 200) {
                    if (scrollOffset - lastToggleOffset > 5 ) {
                        if (!topLayHidden) {
                            AnimationListeners.hide(mTopLay, 400, 2, 0).start();
                            topLayHidden = true;
                            topBarVisible = false;
                        }
                    } else if (Math.abs(scrollOffset - lastToggleOffset) > 5){
                        if (!topBarVisible) {
                            AnimationListeners.show(mTopLay, 400, 2, 0).start();
                            topBarVisible = true;
                            topLayHidden = false;
                        }
                    }
                    lastToggleOffset = scrollOffset;
                } else if (scrollOffset < 200 && scrollOffset != 0) {
                    if (!topBarVisible) {
                        AnimationListeners.show(mTopLay, 400, 2, 0).start();
                        topBarVisible = true;
                        topLayHidden = false;
                    }
                    lastToggleOffset = scrollOffset;
                }

                // While scrolling, the playing video is stopped once its position leaves the range
                // from the first visible item up to and including the last visible one.
                if (isScrolling && pendingPosition != -1) {
                    // Positions come from mListView, whose count includes the header row, the same
                    // basis as pendingPosition.
                    if (pendingPosition < mListView.getFirstVisibleItemPosition()
                            || pendingPosition > mListView.getLastVisibleItemPosition()) {
                        releasePlayingItem();
                    }
                }
            }
        });

        // Video holders report start and stop here, so playingItem and pendingPosition track the
        // one video that is playing.
        linearAdapter.setCommentListener(new OnItemActionListener<VideoAdapter.VideoViewHolder>() {

            public void onItemAction(String action) {
            }

            @Override
            public void onItemStart(VideoAdapter.VideoViewHolder data) {
                markPlaying(data);
            }

            @Override
            public void onItemStop(VideoAdapter.VideoViewHolder data) {
                clearPlaying(data);
            }

            public void markPlaying(VideoAdapter.VideoViewHolder item) {
                // Starting a new video resets the previous one first, so no two videos play at
                // once.
                if (playingItem != null) {
                    releasePlayingItem();
                }
                playingItem = item;
                // The holder's position already counts the header row, as the visible positions
                // of mListView do, so the two can be compared as they are.
                pendingPosition = item.getPosition();
            }

            // A holder that stopped on its own only needs its references dropped; resetVideo is
            // not called here.
            public void clearPlaying(VideoAdapter.VideoViewHolder item) {
                playingItem = null;
                pendingPosition = -1;
            }
        });
    }

    /**
     * The header sits at position 0, so position - 1 indexes mediaList; the first media tile at
     * position 1 opens index 0. Request code 0 is the one onActivityResult checks.
     */
    final void onGridItemClick(int position) {
        Intent intent = new Intent(context, SwitchVideoActivity.class);
        intent.putExtra("type", "skipMy");
        intent.putExtra("position", position - 1);
        intent.putExtra("otherId", otherUserId);
        intent.putExtra("PageIndex", 1);
        intent.putParcelableArrayListExtra("data", mediaList);
        startActivityForResult(intent, 0);
    }

    /**
     * Sends the same extras as a grid tap; the result returns through onActivityResult with
     * request code 0.
     */
    final void onCommentClick(int position) {
        Intent intent = new Intent(context, SwitchVideoActivity.class);
        intent.putExtra("type", "skipMy");
        intent.putExtra("position", position - 1);
        intent.putExtra("PageIndex", 1);
        intent.putExtra("otherId", otherUserId);
        intent.putParcelableArrayListExtra("data", mediaList);
        startActivityForResult(intent, 0);
    }

    final void onClickA(View view) {
        dismissOrFinish();
    }

    final void onClickB(View view) {
        // blackState comes from the server's is_black value; 1 offers the add-to-blacklist item
        // and any other value offers removal.
        String title = blackState == 1 ? "拉黑" : "取消拉黑";
        int color = context.getResources().getColor(R.color.redTextColor);
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(context);
        builder.addItem(title, color, OtherSpaceDialogListener.create(this));
        builder.create().show();
    }

    final void onDialogClick(DialogInterface dialog, int which) {
        // The same blackState test picks the request, so the action always matches the title the
        // sheet showed.
        if (blackState == 1) {
            addBlacklist();
        } else {
            removeBlacklist();
        }
        dialog.dismiss();
    }

    final void onClickC(View view) {
        // Nothing happens until the user is logged in and the first detail load has set
        // userDetail.
        if (UserUtils.checkLogin(context) && userDetail != null) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("buid", otherUserId);
            intent.putExtra("imageUrl", userDetail.getUser_info().getAvatars_url());
            intent.putExtra("userName", userDetail.getUser_info().getNick_name());
            intent.putExtra("authImage", userDetail.getUser_info().getAuth_image());
            //未绑定手机时先去绑定
            if (UserManager.getInstance().getUserInfo().getMobile_status() == 0) {
                ToastUtils.show("亲，绑定手机后才能发私信哦！");
                startActivity(new Intent(this, BindPhoneActivity.class));
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Switches to list mode and disables the list button, so the active mode's button cannot be
     * pressed again.
     */
    final void onClickD(View view) {
        resetScrollState();
        changeListBtn.setClickable(false);
        changGroupBtn.setClickable(true);
        changGroupBtn.setEnabled(true);
        changeListBtn.setEnabled(false);
        switchLayout(1);
    }

    final void onClickE(View view) {
        resetScrollState();
        changeListBtn.setClickable(true);
        changGroupBtn.setClickable(false);
        changGroupBtn.setEnabled(false);
        changeListBtn.setEnabled(true);
        switchLayout(2);
    }

    /**
     * Restarts the offset counting used by the scroll listener and brings the top bar back if it
     * was hidden.
     */
    final void resetScrollState() {
        scrollOffset = 0;
        lastToggleOffset = 0;
        if (topLayHidden) {
            AnimationListeners.show(mTopLay, 400, 2, 0).start();
            topBarVisible = true;
            topLayHidden = false;
        } else {
            topBarVisible = true;
        }
    }

    /**
     * 接收用户详情消息
     *
     * @param userinfo
     */
    @Subscriber(tag = "myInfoUpdata")
    private void receiveUpdata(UserInfoBean userinfo) {
        // Stores the new profile globally before redrawing the header from it.
        UserManager.getInstance().setUserInfo(userinfo);
        updateHeader(userinfo);
        Logger.info("EventBus", "Myinfo" + "-接收更新通知成功=" + userinfo.toString());
    }

    /**
     * 加载用户详情
     */
    @Override
    public void onRefresh() {
        loadSpaceDetail(REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadSpaceDetail(LOAD_MORE);
    }


    /**
     * 切换列表和grid视图
     *
     * @param mode
     */
    public void switchLayout(int mode) {
        // Each case swaps the layout manager and adapter, adds the header again, and copies the
        // other adapter's data, with nulls removed, into the new one.
        switch (mode) {
            case 1:
                //列表视图
                isLinearMode = true;
                mListView.setLayoutManager(new LinearLayoutManager(this));
                mListView.setAdapter(linearAdapter);
                mListView.addHeaderView(null, headerView);
                List<MediaInfoBean> regularData = gridAdapter.getData();
                removeNullItems(regularData);
                linearAdapter.clearData();
                linearAdapter.addData(regularData);
                linearAdapter.notifyDataSetChanged();
                changeListBtn.setImageResource(R.drawable.space_one_line_press);
                changGroupBtn.setImageResource(R.drawable.space_three_line_unpressed);
                break;
            case 2:
                //Grid视图
                isLinearMode = false;
                mListView.setLayoutManager(new GridLayoutManager(this, 3));
                mListView.setAdapter(gridAdapter);
                mListView.addHeaderView(null, headerView);
                List<MediaInfoBean> scrollData = linearAdapter.getData();
                removeNullItems(scrollData);
                gridAdapter.clearData();
                gridAdapter.addData(scrollData);
                gridAdapter.notifyDataSetChanged();
                changeListBtn.setImageResource(R.drawable.space_one_line_unpressed);
                changGroupBtn.setImageResource(R.drawable.space_three_line_press);
                break;
        }
    }

    private void removeNullItems(List<MediaInfoBean> mediaInfoBeanList) {
        // Removing through the iterator lets items be dropped while iterating without a
        // ConcurrentModificationException.
        Iterator<MediaInfoBean> iterator = mediaInfoBeanList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == null) iterator.remove();
        }
    }

    /**
     * Callbacks arrive on the request listener; the success path decides between replacing and
     * appending by direction.
     */
    private void loadSpaceDetail(int direction) {
        ObjectRequest request = new ObjectRequest<>(buildDetailRequest(direction), OtherUserDetailBean.class, new OnRequestSimpleListener<OtherUserDetailBean>() {
            @Override
            public void onRequestSuccess(OtherUserDetailBean response) {
                handleDetail(response);
            }

            public void handleDetail(OtherUserDetailBean response) {
                //设置用户详情
                userDetail = response.getBody();
                if (otherUserId == UserUtils.getUserId()) {
                    mUserName.setText("我的");
                } else if (userDetail != null) {
                    mUserName.setText(userDetail.getUser_info().getNick_name());
                }
                List<MediaInfoBean> mediaList = userDetail == null ? null : userDetail.getMedialist();
                // A null body shows an error toast and leaves the header and blackState unchanged,
                // but the list state below is still updated.
                if (userDetail == null) {
                    ToastUtils.show(OtherSpaceActivity.this.getResources().getString(R.string.error_date_wait));
                } else {
                    blackState = userDetail.getIs_black();
                    headerView.setData(userDetail);
                }
                // A refresh empties mediaList and only the adapter that is currently attached.
                if (direction == REFRESH) {
                    OtherSpaceActivity.this.mediaList.clear();
                    if (isLinearMode) {
                        linearAdapter.clearData();
                    } else {
                        gridAdapter.clearData();
                    }
                }
                if (mediaList != null && mediaList.size() > 0) {
                    if (isLinearMode) {
                        linearAdapter.addData(mediaList);
                    } else {
                        gridAdapter.addData(mediaList);
                    }
                    OtherSpaceActivity.this.mediaList.addAll(mediaList);
                    // The id of the last item becomes the cursor for the next LOAD_MORE request.
                    lastMediaId = mediaList.get(mediaList.size() - 1).getId();
                } else {
                    // An empty first page shows the "no record" view; an empty load-more page only
                    // stops paging.
                    if (direction == REFRESH) {
                        //没有视频动态的时候显示提示
                        noRecordView.setVisibility(View.VISIBLE);
                    }
                }
                mListView.setState(0);
                if (isLinearMode) {
                    linearAdapter.notifyDataSetChanged();
                } else {
                    gridAdapter.notifyDataSetChanged();
                }
                // A full page keeps load-more on: with pageSize 12, 12 items enable it and 7
                // disable it. When mediaList is non-null the body was non-null, so this call is
                // reached only with a body.
                if (mediaList == null || response.getBody().getMedialist().size() < pageSize) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setState(0);
                    mListView.setPullLoadEnable(true);
                }
                // Ends whichever indicator the request was started from.
                if (direction == REFRESH) {
                    mListView.stopRefresh();
                } else {
                    mListView.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                ToastUtils.show(errorMsg);
            }

        }, this);
        volleyClient.addRequest(request);
    }

    /**
     * auid is the viewer and buid the space owner; lastid is set only for LOAD_MORE, so a refresh
     * starts from the first page.
     */
    private SpaceDetailRequest buildDetailRequest(int refresh) {
        SpaceDetailRequest detailRequest = new SpaceDetailRequest();
        detailRequest.setAuid(UserUtils.getUserId());
        detailRequest.setBuid(otherUserId);
        detailRequest.setPagesize(pageSize);
        if (refresh == LOAD_MORE) {
            detailRequest.setLastid(lastMediaId);
        }
        return detailRequest;
    }


    /**
     * 更新空间头布局
     *
     * @param userInfoBean
     */
    private void updateHeader(UserInfoBean userInfoBean) {
        headerView.setUpData(userInfoBean);
    }


    /**
     * 添加黑名单
     */
    final void addBlacklist() {
        AddBlacklistRequest request = new AddBlacklistRequest();
        request.setUid(UserUtils.getUserId());
        request.setBuid(otherUserId);
        ObjectRequest objectRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult response) {
                onAddSuccess(response);
            }

            public void onAddSuccess(NullResult response) {
                ToastUtils.show("添加黑名单成功!");
                // After a successful add the state becomes 0, so the next sheet offers removal.
                blackState = 0;
            }

            @Override
            public void onRequestError(int code, String result) {
                super.onRequestError(code, result);
            }

            @Override
            public void onRequestFail(int code, String result) {
                super.onRequestFail(code, result);
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * 移除黑名单
     */
    final void removeBlacklist() {
        RemoveBlacklistRequest request = new RemoveBlacklistRequest();
        request.setAuid(UserUtils.getUserId());
        request.setBuid(otherUserId);
        ObjectRequest objectRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult response) {
                onRemoveSuccess(response);
            }

            public void onRemoveSuccess(NullResult response) {
                ToastUtils.show("取消拉黑成功!");
                // After a successful removal the state becomes 1, so the next sheet offers adding
                // again.
                blackState = 1;
            }

            @Override
            public void onRequestError(int code, String result) {
                super.onRequestError(code, result);
            }

            @Override
            public void onRequestFail(int code, String result) {
                super.onRequestFail(code, result);
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    @Override
    public void onPause() {
        // A playing video is reset before the activity leaves the foreground.
        if (pendingPosition != -1) {
            releasePlayingItem();
        }
        super.onPause();
    }

    /**
     * 释放资源
     */
    public void releasePlayingItem() {
        // Does nothing when no video is playing; otherwise resets the player and clears both
        // tracking fields together.
        if (playingItem != null) {
            playingItem.videoView.resetVideo();
            playingItem = null;
            pendingPosition = -1;
        }
    }


    /**
     * 接收关注的debus
     *
     * @param message
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveAttention(EventBusAttentionBean message) {
        //刷新列表
        //关注或是取消关注，都要判断 adapter里哪几项是这个用户的，再更新相应的状态值
        List<MediaInfoBean> datas = linearAdapter.getData();
        // Only the list adapter's items are updated; every item by the followed user gets relation
        // 0 when isAttention is 0 and 1 otherwise.
        for (MediaInfoBean data : datas) {
            if (message.getUserId() == data.getUser_id()) {
                if (message.getIsAttention() == 0) {
                    data.setRelation(0);
                } else {
                    data.setRelation(1);
                }
            }
        }
        linearAdapter.notifyDataSetChanged();
        Logger.info("EventBus", logTag + "接收关注消息成功=" + message.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets any playing video, then releases the screen subscription and the EventBus
        // registration made in initData.
        if (playingItem != null) playingItem.videoView.resetVideo();
        screenSubscription.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent retData) {
        super.onActivityResult(requestCode, resultCode, retData);
        // Acts only on request code 0 with result code 4. A returned pageIndex of 0 replaces both
        // the list adapter's data and mediaList with switchData, and any such result scrolls to
        // the returned position.
        if (requestCode == 0 && resultCode == 4) {
            if (retData.getIntExtra("pageIndex", 0) == 0) {
                List<MediaInfoBean> refreshedList = retData.getParcelableArrayListExtra("switchData");
                linearAdapter.clearData();
                linearAdapter.addData(refreshedList);
                linearAdapter.notifyDataSetChanged();
                mediaList.clear();
                mediaList.addAll(refreshedList);
            }
            mListView.getRecyclerView().scrollToPosition(retData.getIntExtra("position", 0));
        }
    }

    /**
     * Maps the monitor's integer states to handlers; screen-off is the only one that changes
     * state.
     */
    private class ScreenStateListener implements Action1<Integer> {
        @Override
        public void call(Integer state) {
            if (state == ScreenStateMonitor.STATE_SCREEN_ON) {
                onScreenOn();
            } else if (state == ScreenStateMonitor.STATE_SCREEN_OFF) {
                onScreenOff();
            } else if (state == ScreenStateMonitor.STATE_USER_PRESENT) {
                onUnlock();
            }
        }

        public void onScreenOn() {
            Logger.info(logTag, "开屏");
        }

        public void onScreenOff() {
            Logger.info(logTag, "锁屏");
            // Locking the screen stops a playing video just as onPause does.
            if (pendingPosition != -1) releasePlayingItem();
        }

        public void onUnlock() {
            Logger.info(logTag, "解锁");
        }
    }
}
