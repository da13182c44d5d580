/*
 * Lets the user pick a video from a two-column staggered grid and a time range from a second list,
 * then starts a PK between a video passed in by intent and the picked one. Videos load 12 per page
 * through VolleyClient, mode 1 for refresh and 2 for load-more, with results handled by
 * OnlineVideoResultListener. The selection state (selectedIndex, selectedVideo, the confirm
 * button's visibility) is shared with the package's listener classes, and resetSelection is the
 * single place that clears it. requestPkVideos sends the old video's ids and creation time, taken
 * from the intent, together with the chosen video and time range.
 */
package com.dalvotix.bufu.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.bean.http.params.OnlineVideoPKRequest;
import com.dalvotix.bufu.bean.http.params.OnlineVideoRequest;
import com.dalvotix.bufu.bean.http.results.OnlineVideoPKReslutBean;
import com.dalvotix.bufu.bean.http.results.PkSelectTimeResult;
import com.dalvotix.bufu.bean.http.results.VideoPlaResultBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.tools.PkTimeUtil;
import com.dalvotix.bufu.tools.ListUtil;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

/**
 * 诚邀视频
 *
 */
public class OnlineVideoActivity extends BaseActivity implements
        RefreshRecyclerView.RefreshListener {
    private static final String TAG = "OnlineVideoActivity";
    Context context;
    BarView titleBar;

    RefreshRecyclerView recyclerView;
    RefreshListView listView;

    private com.dalvotix.bufu.adapter.PkTimeAdapter listAdapter;
    /**
     * Videos requested per page.
     */
    private final int pageSize = 12;
    com.dalvotix.bufu.adapter.VideoPlaAdapter videoAdapter = null;
    private VolleyClient volleyClient = VolleyClient.getInstance();
    /**
     * Read when the activity object is built, so it is the user logged in at that time.
     */
    long userId = LoginStateUtil.getUserId();
    /**
     * -1 means nothing is selected; resetSelection only clears a visible selection when both this
     * and selectedVideo are set.
     */
    int selectedIndex = -1;
    com.dalvotix.bufu.adapter.VideoPlaAdapter.VideoHolder selectedVideo;
    /**
     * Last video page requested; refresh sets it to 1 and load-more pre-increments it.
     */
    int page = 1;
    boolean loading = false;

    /**
     * The three old values come from the intent and go unchanged into every PK request.
     */
    long oldMediaId;
    private long oldUserId;
    private long oldCreateTime;
    /**
     * Time range state, filled with starting values by PkTimeUtil.initSelectTime below.
     */
    PkSelectTimeResult.PkSelectTime selectTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_video);
        context = this;

        initViews();
        initData();
        initListeners();

    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);
        recyclerView = (RefreshRecyclerView) findViewById(R.id.refreshrecyclerView);
        listView = (RefreshListView)findViewById(R.id.refreshListView);
        videoAdapter = new com.dalvotix.bufu.adapter.VideoPlaAdapter(context, false);
        listAdapter = new com.dalvotix.bufu.adapter.PkTimeAdapter(context);
    }



    private void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 and are sent as 0.
        oldMediaId = intent.getLongExtra("oldMediaId", 0);
        oldUserId = intent.getLongExtra("oldUserId", 0);
        oldCreateTime = intent.getLongExtra("oldCreateTime", 0);

         // 初始不显示右边按钮
        titleBar.setRightVisibility(View.INVISIBLE);

        // Two columns laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setOnRefreshListener(this);
        // The first video page is loaded in refresh mode 1.
        loadVideos(1, 1);

        selectTime = new PkSelectTimeResult.PkSelectTime();
        PkTimeUtil.initSelectTime(selectTime);
        listView.setAdapter(listAdapter);

        ListUtil.setListState(recyclerView, listView, 4);
    }

    private void initListeners() {
        titleBar.getLeftButton().setOnClickListener(
                new OnlineVideoBackClickListener(this));
        titleBar.getRightButton().setOnClickListener(
                new OnlineVideoConfirmClickListener(this));
        videoAdapter.setOnItemSelectListener(new OnlineVideoSelectListener(this));
        listView.setOnRefreshListener(new PkTimeRefreshListener(this));
    }

    /**
     * 重置选项
     */
    final void resetSelection() {
        // The confirm button is hidden whenever the selection is cleared, so it cannot confirm a
        // stale choice.
        titleBar.setRightVisibility(View.INVISIBLE);
        if (selectedIndex != -1 && selectedVideo != null) {
            // 恢复上次选中的item为未选中状态
            VideoPlaBean videoPlaBean = videoAdapter
                    .getItem(selectedIndex);
            // Both the bean and the held row view are reset, so a later rebind and the visible row
            // show the same state.
            videoPlaBean.selector = 1;
            videoAdapter.updateHolder(1, selectedVideo);
            selectedVideo = null;
        }
        // The index is cleared even when no holder was kept.
        selectedIndex = -1;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        page = 1;
        // 重置选择
        resetSelection();
        // Selection is reset before reloading, so the old index never points into the new page 1
        // data.
        loadVideos(page, 1);
    }

    /**
     * Pre-increment: after a refresh page is 1, so the first load-more asks for page 2 in mode 2.
     */
    @Override
    public void onLoadMore() {
        // 加载更多
        loadVideos(++page, 2);
    }

    // Lets the listener classes outside this activity load a page.
    static void loadVideos(OnlineVideoActivity activity, int page, int mode) {
        // Static bridge so listener classes outside this activity can reach the private
        // loadVideos.
        activity.loadVideos(page, mode);
    }

    private void loadVideos(int page, int mode) {
        sendVideoRequest(mode, pageSize, page);
    }

    /**
     * 通过网络获取视频数据
     */
    private void sendVideoRequest(final int mode, final int pageSize,
                                  final int page) {
        // Requests one page of videos for the current user.
        OnlineVideoRequest request = new OnlineVideoRequest(
                userId, page, pageSize);
        // The trailing this tags the request so cancelAll(this) in onDestroy can cancel it.
        ObjectRequest objectRequest = new ObjectRequest<>(
                 request,
                VideoPlaResultBean.class, new OnlineVideoResultListener(this,
                mode), this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * Combines the old video's media id, user id and creation time with the chosen video's media
     * id and owner and the chosen start and end times in one request; OnlineVideoPkResultListener
     * handles the response.
     */
    final void requestPkVideos(long mediaId, long userId, long selectedStartTime, long selectedEndTime) {
        OnlineVideoPKRequest request = new OnlineVideoPKRequest(oldMediaId, oldUserId, oldCreateTime, mediaId, userId,selectedStartTime,selectedEndTime);
        ObjectRequest objectRequest = new ObjectRequest<>(
                request,
                OnlineVideoPKReslutBean.class, new OnlineVideoPkResultListener(this), this);
        volleyClient.addRequest(objectRequest);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, so no listener runs after the screen
        // is gone.
        volleyClient.cancelAll(this);
    }
}
