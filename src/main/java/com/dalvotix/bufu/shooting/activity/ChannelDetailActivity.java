/*
 * Shows one channel (tag) screen: it reads the tag id from the launching intent, requests the
 * channel info and a first page of videos through the shared Volley client, and fills a two-column
 * staggered grid through the adapter. The channel info callback sets the title, avatar, adapter
 * header data and the share item that the share button needs. Video requests share pageIndex and
 * requestType with the refresh, load-more and tab callbacks. Refresh and tab switches reset
 * pageIndex to 1, while load-more increments it before requesting and decrements it again if that
 * request fails. videoList mirrors every video added to the adapter, so a tap can hand the whole
 * loaded list to the video switcher.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.adapter.ChannelVideoRecyclerAdapter;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.ChannelDetailRequest;
import com.dalvotix.bufu.bean.http.params.ChannelInfoRequest;
import com.dalvotix.bufu.bean.http.results.ChannelDetailResult;
import com.dalvotix.bufu.bean.http.results.ChannelInfoResult;
import com.dalvotix.bufu.component.SlidingFinishLayout;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.activity.BindPhoneActivity;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

/**
 * Implements the refresh listener so that pull-to-refresh and load-more on the recycler view call
 * onRefresh and onLoadMore below.
 */
public class ChannelDetailActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {


    @BindView(R.id.channelRecyclerView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_topic_icon)
    HeaderView iv_topic_icon;
    @BindView(R.id.tv_topic_title)
    TextView tv_topic_title;
    @BindView(R.id.rl_bar)
    RelativeLayout rl_bar;
    @BindView(R.id.sf_rl)
    SlidingFinishLayout sf_rl;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    private ShareItem shareData;
    private ChannelVideoRecyclerAdapter adapter;
    private VolleyClient volleyClient = VolleyClient.getInstance();
    /**
     * 1-based page number sent with each video request; it is changed before the request goes out,
     * never in the success path.
     */
    private int pageIndex = 1;
    /**
     * Videos added so far, in display order; cleared on a non-empty refresh-mode result, appended
     * on every non-empty result, and used to build the list passed to SwitchVideoActivity.
     */
    private ArrayList<ChannelDetailResult.VideoBean> videoList = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;
    //视频列表加载类型
    private int requestType = 1;
    /**
     * Holds only the most recent page, because every successful response replaces it with a new
     * list.
     */
    private ArrayList<ChannelDetailResult.VideoBean> pendingVideos;
    /**
     * Taken from the intent extra "id"; it stays 0 when that extra is absent.
     */
    private Long tagId = 0L;


    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_detail);
        this.tagId = getIntent().getLongExtra("id",0);
        // initAdapter calls ButterKnife.bind, so it must run before initRecyclerView and
        // initListeners touch any bound view field.
        initAdapter();
        initRecyclerView();
        initListeners();
        // Both requests are queued at once, so their callbacks can arrive in either order.
        loadChannelInfo();
        // Mode 1 treats the first load like a refresh, with the current requestType (1 at start).
        loadVideos(1, requestType);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is turned off here; the SlidingFinishLayout set up in initRecyclerView
        // finishes the screen instead.
        return false;
    }


    private void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The array length 2 matches the two spans; index[0] is the first span's first
                // fully visible position, or -1 when none is fully visible, which falls into the
                // else branch. This runs only when the scroll state changes, not on every scrolled
                // pixel.
                int[] index = layoutManager.findFirstCompletelyVisibleItemPositions(new int[2]);
                //判断当前是否是第一个item是可见的
                if (index[0] == 0) {
                    iv_topic_icon.setVisibility(View.INVISIBLE);
                    // Fully transparent colour, so the bar blends into the top of the list while
                    // the first item is showing.
                    rl_bar.setBackgroundColor(0x00000000);
                } else {
                    iv_topic_icon.setVisibility(View.VISIBLE);
                    rl_bar.setBackgroundColor(getResources().getColor(R.color.barBgColor));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareData stays null until the channel info request succeeds, so a tap before
                // that or after a failed request only shows a toast.
                if (shareData != null) {
                    new ShareDialog(context, shareData).show();
                } else {
                    ToastUtils.show("信息获取失败，请刷新页面！");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which needs them to finish its share or login flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initRecyclerView() {
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRefreshListener(this);
        sf_rl.setOnSildingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
            @Override
            public void onSlidingFinish() {
                ChannelDetailActivity.this.finish();
            }
        });
        // Gives the sliding layout the recycler view, so it can tell list touches from finishing
        // swipes.
        sf_rl.setTouchView(mRecyclerView);
    }

    private void initAdapter() {
        ButterKnife.bind(this);
        adapter = new ChannelVideoRecyclerAdapter(context);
        // Two vertical columns; GAP_HANDLING_NONE keeps items where they are instead of
        // rearranging them to fill gaps.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setListener(new ChannelVideoRecyclerAdapter.VideoActionListener() {
            @Override
            public void onVideoClicked(ChannelDetailResult.VideoBean video) {
                // Copies only id, user id, width, height and media URL of each loaded video into
                // the parcelable list.
                ArrayList<MediaInfoBean> list = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    MediaInfoBean mib = new MediaInfoBean();
                    mib.setId(videoList.get(i).getId());
                    mib.setUser_id(videoList.get(i).getUser_id());
                    mib.setWidth(videoList.get(i).getWidth());
                    mib.setHeight(videoList.get(i).getHeight());
                    mib.setMedia_url(videoList.get(i).getMedia_url());
                    list.add(mib);
                }
                Intent intent = new Intent(ChannelDetailActivity.this, SwitchVideoActivity.class);
                intent.putParcelableArrayListExtra("data", list);
                // indexOf compares with equals and yields -1 if the clicked video is not in
                // videoList.
                intent.putExtra("position", videoList.indexOf(video));
                // The current page number, list type and tag are sent along with the list.
                intent.putExtra("PageIndex", pageIndex);
                intent.putExtra("type", "skipChannelDetail");
                intent.putExtra("channelRequestType", requestType);
                intent.putExtra("tagId", tagId);
                startActivity(intent);
            }

            @Override
            public void onNewTabSelected() {
                // Type 2 backs the "new" tab and type 1 the "hot" tab; each switch restarts at
                // page 1 in refresh mode, so the new results replace the old list.
                requestType = 2;
                if (pendingVideos != null) {
                    pendingVideos.clear();
                }
                pageIndex = 1;
                loadVideos(1, requestType);
            }

            @Override
            public void onHotTabSelected() {
                requestType = 1;
                if (pendingVideos != null) {
                    pendingVideos.clear();
                }
                pageIndex = 1;
                loadVideos(1, requestType);
            }

            @Override
            public void onRecordClicked() {
                // A mobile status of 0 sends the user to BindPhoneActivity instead of the
                // recorder.
                if (UserManager.getInstance().getUserInfo().getMobile_status() == 0) {
                    ToastUtils.show("亲，请绑定手机号后再操作哦！");
                    Intent intent = new Intent(ChannelDetailActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    // Stores the tag on UserManager before opening the recorder, and passes an
                    // empty MediaIntentDataBean.
                    UserManager.getInstance().setCurrentTagId(tagId);
                    Intent intent = new Intent(ChannelDetailActivity.this, GlRecordVideoActivity.class);
                    intent.putExtra("mediaData", new MediaIntentDataBean());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 加载频道信息
     */
    private void loadChannelInfo() {
        ChannelInfoRequest request = new ChannelInfoRequest();
        // The tag id is sent as a string, for example "0" when no id came with the intent.
        request.setTag_id(tagId + "");
        ObjectRequest<ChannelInfoResult> objectRequest = new ObjectRequest<>(request, ChannelInfoResult.class, new OnRequestSimpleListener<ChannelInfoResult>() {

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(message);
                // showError changes the list only when the adapter is empty, so existing content
                // stays visible.
                showError(message);
            }

            @Override
            public void onRequestSuccess(ChannelInfoResult result) {
                handleChannelInfo(result);
            }

            private void handleChannelInfo(ChannelInfoResult result) {
                // The title is wrapped in '#', for example "Travel" becomes "#Travel#".
                tv_topic_title.setText("#" + result.getBody().getTag_info().getTitle() + "#");
                iv_topic_icon.setHeadImg(result.getBody().getTag_info().getAvatars_url());
                iv_topic_icon.setBorder(2, Color.WHITE);
                adapter.setChannelInfo(result.getBody().getTag_info());
                adapter.notifyDataSetChanged();
                // Builds the share link from the configured URL under key "k7" plus the tag, for
                // example tag 15 appends "&topic_id=15".
                String shareUrl = ConfigManager.getInstance().getUrl("k7") + "&topic_id=" + String.valueOf(tagId);
                //设置分享数据
                shareData = new ShareItem(4, shareUrl, result.getBody().getTag_info().getShare_title(), result.getBody().getTag_info().getShare_content(), result.getBody().getTag_info().getShare_image());
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * 加载频道视频
     *
     * @param mode 模式 1刷新 2加载更多
     */
    private void loadVideos(int mode, int type) {
        // type is the list kind (1 hot, 2 new); the page size of 20 is also the threshold used
        // below to detect the last page.
        ChannelDetailRequest request = new ChannelDetailRequest();
        request.setPage_index(pageIndex);
        request.setTag_id(tagId);
        request.setType(type);
        request.setPage_size(20);
        ObjectRequest<ChannelDetailResult> objectRequest = new ObjectRequest<>(request, ChannelDetailResult.class, new OnRequestSimpleListener<ChannelDetailResult>() {

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(message);
                showError(message);
                // A failed refresh only stops the spinner; a failed load-more undoes the increment
                // from onLoadMore, so a retry asks for the same page again.
                if (mode == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    pageIndex--;
                    mRecyclerView.setLoadMoreError(true);
                }
            }

            @Override
            public void onRequestSuccess(ChannelDetailResult result) {
                handleVideos(result);
            }

            private void handleVideos(ChannelDetailResult result) {
                // Each response starts a fresh list, so clearing pendingVideos in the tab
                // callbacks never touches videos already shown.
                pendingVideos = new ArrayList<>();
                ArrayList<ChannelDetailResult.VideoBean> videos = result.getBody().getMedia_list();
                pendingVideos.addAll(videos);
                // An empty refresh result clears the adapter, while an empty load-more result only
                // turns off further loading.
                if (pendingVideos.isEmpty()) {
                    if (mode == 1) {
                        ToastUtils.show("当前无数据，请稍后再试");
                        mRecyclerView.setState(0);
                        adapter.clearData();
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show("没有更多数据！");
                        mRecyclerView.setPullLoadEnable(false);
                    }
                } else {
                    if (mode == 1) {
                        adapter.clearData();
                        mRecyclerView.setPullLoadEnable(true);
                        mRecyclerView.setState(0);
                        videoList.clear();
                    }
                    // A short page is taken as the last one: 13 videos turns off load-more.
                    // Exactly 20 keeps it on, so the next request may come back empty and reach
                    // the "no more data" branch.
                    if (pendingVideos.size() < 20) {
                        mRecyclerView.setPullLoadEnable(false);
                    }
                    // The count is read before addData, so it is the first new position; for
                    // example 40 items plus 20 new gives the range 40 to 59.
                    int insertStart = adapter.getItemCount();
                    int insertCount = pendingVideos.size();
                    adapter.addData(pendingVideos);
                    videoList.addAll(pendingVideos);
                    // Rewards are enabled only for type 1 lists.
                    if (type == 1) {
                        adapter.setRewardEnabled(true);
                    } else {
                        adapter.setRewardEnabled(false);
                    }
                    // A refresh cleared the adapter, so only a full notify is correct there;
                    // appends can use the ranged insert.
                    if (mode == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(insertStart, insertCount);
                    }
                }
                // The spinner or footer is stopped on every successful response, empty or not.
                if (mode == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    mRecyclerView.stopLoadMore();
                }
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void showError(String message) {
        // Only an empty list switches to state 2 with the message, so a failed load-more leaves
        // loaded items on screen.
        if (adapter.isEmpty()) {
            mRecyclerView.setState(2);
            mRecyclerView.setErrorMsg(message);
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 with whichever tab type is current.
        pageIndex = 1;
        loadVideos(1, requestType);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so loadVideos sends the next page; onError decrements it
        // on failure.
        pageIndex++;
        loadVideos(2, requestType);
    }

    public void exitActivity() {
        finish();
        // Applies the custom enter and exit animations to the closing transition.
        overridePendingTransition(R.anim.in, R.anim.out);
    }

}
