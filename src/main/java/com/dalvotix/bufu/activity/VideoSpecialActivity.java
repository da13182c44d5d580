/*
 * Shows one video with a refreshable list of recommended videos under it, loading recommendations
 * page by page for the media id passed in the intent. onCreate binds the views, registers with
 * EventBus, builds the adapter and three header views, then starts a first refresh. Each
 * successful first-page load fills mediaInfo, attaches the headers and wires their buttons through
 * initHeadListeners. Tapping a recommended item swaps mediaInfo and the headers' data in place, so
 * comment, share, download and like act on that item. pageIndex and supportPending are shared
 * between the request callbacks and the click handlers.
 */
package com.dalvotix.bufu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.VideoSpecialAdapter;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.RecommendUserBean;
import com.dalvotix.bufu.bean.http.params.SupportRequest;
import com.dalvotix.bufu.bean.http.params.VideoRecommendRequest;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.bean.http.results.VideoRecommendResult;
import com.dalvotix.bufu.component.SpecialHeadView;
import com.dalvotix.bufu.component.SpecialRecommendView;
import com.dalvotix.bufu.component.VideoSpecialHead;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.VideoDownloader;
import com.dalvotix.bufu.find.component.dialog.CommentListDialog;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.OnAnimationEndListener;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * Implements the list's pull callbacks: onRefresh restarts at page 1 and onLoadMore asks for the
 * next page.
 */
public class VideoSpecialActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {

    /**
     * Assigned by ButterKnife.bind in bindAndRegister, so it is null before that call.
     */
    @BindView(R.id.reRecyclerView)
    RefreshRecyclerView mRecyclerView;
    /**
     * 记录位移像素
     */
    int contentOffset;
    /**
     * 是否收起
     */
    boolean contentCollapsed = true;
    /**
     * 推荐内容以及头部以外得所有内容
     */
    VideoSpecialAdapter adapter;
    /**
     * 推荐用户列表
     */
    private SpecialRecommendView recommendView;
    /**
     * 列表头部，视频播放
     */
    VideoSpecialHead specialHead;
    /**
     * Header below the player that holds the description, expand toggle, and the like, comment,
     * download and share controls for mediaInfo.
     */
    SpecialHeadView headView;

    /**
     * Set from the first-page response and replaced when a recommended item is tapped; share,
     * download, comment and like all read the id and owner from here.
     */
    RecommendMediaInfoBean mediaInfo;

    /**
     * True while a like request is in flight; sendSupportRequest sets it, and both the success and
     * error callbacks clear it, so a second like is refused with a toast instead of being sent
     * twice.
     */
    private boolean supportPending;

    /**
     * Read from the "media_id" intent extra, with 0 when the extra is absent; it stays fixed even
     * when a tapped item replaces mediaInfo.
     */
    private long mediaId;
    /**
     * One-based page of recommendations; reset to 1 on refresh, raised by load-more and lowered
     * again if that load fails.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_special);
        // Must run before initViews, which uses the mRecyclerView bound here.
        bindAndRegister();
        initViews();
        // Runs after initViews because it sets listeners on the adapter and specialHead created
        // there.
        initListeners();
    }

    /**
     * 绑定，注册
     */
    private void bindAndRegister() {
        ButterKnife.bind(this);
        // Undone by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Keeps the display awake while this window is visible, so screen timeout does not
        // interrupt playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mediaId = getIntent().getLongExtra("media_id", 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = new VideoSpecialAdapter(context);
        mRecyclerView.setAdapter(adapter);

        specialHead = new VideoSpecialHead(context);
        headView = new SpecialHeadView(context);
        recommendView = new SpecialRecommendView(context);

        // Loads page 1; the headers are only attached to the list once this response arrives.
        onRefresh();
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        mRecyclerView.setOnRefreshListener(this);
        adapter.setOnItemClickListener((parent, holder, view, position) -> {
            // Ignores positions outside the adapter's current range.
            if (position >= 0 && position < adapter.getItemCount()) {
                Object item = adapter.getItem(position);
                // Only media items switch the header; any other item type is ignored.
                if (item instanceof RecommendMediaInfoBean) {
                    mediaInfo = (RecommendMediaInfoBean) item;
                    specialHead.setDataMedia(mediaInfo);
                    headView.setData(mediaInfo);
                }
            }
        });

        specialHead.getBack().setOnClickListener(v -> dismissOrFinish());
        // 全屏时双击点赞，未点赞过则在点击处显示动画
        specialHead.setOnDoubleClick(event -> {
            // Double tap likes only in full-screen mode; elsewhere it does nothing.
            if (specialHead.getIsFull()) {
                // The heart animation is skipped when already liked, but supportMedia below is
                // still called in both cases.
                if (!headView.isSupported()) {
                    ImageView likeImage = new ImageView(VideoSpecialActivity.this);
                    likeImage.setImageResource(R.drawable.double_like);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Shifts the image left by 55dp and up by 60dp, converted to pixels, from the
                    // touch point.
                    params.leftMargin = (int) event.getX() - DensityUtils.dip2px(55.0F);
                    params.topMargin = (int) event.getY() - DensityUtils.dip2px(60.0F);
                    specialHead.getController().addView(likeImage, params);
                    AnimationListeners.animate(likeImage, new OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            // Removes the temporary image once its animation ends, so repeated
                            // double taps do not leave views behind.
                            specialHead.getController().removeView(likeImage);
                        }
                    });
                }
                supportMedia();
            }
        });

    }

    /**
     * Called after every successful first-page load, so these listeners are set again on each
     * refresh.
     */
    private void initHeadListeners() {
        headView.getCommentNum().setOnClickListener(v -> showCommentDialog());
        headView.getDown().setOnClickListener(v -> downloadMedia());
        headView.getLikeView().setOnClickListener(v -> supportMedia());
        headView.getShare().setOnClickListener(v -> showShareDialog());

        // Posted so it runs after layout, when getLineCount reflects the wrapped description.
        headView.getContent().post(new Runnable() {
            @Override
            public void run() {
                // The expand toggle shows only when the description wraps to more than one line.
                headView.getPackUp().setVisibility(headView.getContent().getLineCount() > 1 ? View.VISIBLE : View.GONE);
                // Collapses the description to one line's height; skipped while the line height is
                // still 0.
                if (headView.getContent().getLineHeight() > 0) {
                    headView.getContent().setHeight(headView.getContent().getLineHeight());
                }
                contentCollapsed = true;
                headView.getPackUp().setSelected(false);
            }
        });


        // 展开/收起简介，以动画改变高度
        headView.getPackUp().setOnClickListener(v -> {
            // The animation always starts from one line's height.
            int startHeight = headView.getContent().getLineHeight();
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);
                    // Each frame's height is startHeight plus the elapsed fraction of
                    // contentOffset; contentOffset is the field set just below, before the
                    // animation starts.
                    headView.getContent().setHeight((int) (startHeight + contentOffset * interpolatedTime));
                }
            };
            if (contentCollapsed) {
                // Expanding: with a line height of 40 and 4 lines, the offset is 160 - 40 = 120,
                // so the height grows from 40 to 160 over 350 ms.
                contentOffset = headView.getContent().getLineHeight() * headView.getContent().getLineCount() - startHeight;
                contentCollapsed = false;
                headView.getPackUp().setSelected(true);
            } else {
                // Collapsing: startHeight is already one line's height, so the offset is 0 and the
                // height stays at one line for the whole animation.
                contentOffset = headView.getContent().getLineHeight() - startHeight;
                contentCollapsed = true;
                headView.getPackUp().setSelected(false);
            }
            animation.setDuration(350L);
            headView.getContent().startAnimation(animation);
        });
    }

    /**
     * 展示评论弹窗
     */
    final void showCommentDialog() {
        // The dialog takes a MediaInfoBean, so only the id, owner id and comment count are copied
        // over from mediaInfo.
        MediaInfoBean bean = new MediaInfoBean();
        bean.setId(mediaInfo.getId());
        bean.setUser_id(mediaInfo.getUser_id());
        bean.setCnumber(mediaInfo.getCnumber());
        new CommentListDialog(this, bean).show();
    }

    /**
     * 展示分享弹窗
     */
    final void showShareDialog() {
        ShareDialog dialog;
        // Download is offered when support_download is 1 or the viewer owns the media; the second
        // flag is ownership alone.
        dialog = new ShareDialog(this, (mediaInfo.getSupport_download() == 1 || mediaInfo.getUser_id() == UserManager.getUserId()),
                mediaInfo.getUser_id() == UserManager.getUserId(), false, new ShareItem(0, mediaInfo.getId(), mediaInfo
                .getUser_id(), mediaInfo.getTitle(), mediaInfo.getContent(), mediaInfo
                .getMedia_url(), mediaInfo.getImages_url(), mediaInfo.getMedia_duration(),
                mediaInfo.getWidth(), mediaInfo.getHeight(), mediaInfo.getMedia_duration()));

        dialog.show();
    }


    /**
     * 下载
     */
    final void downloadMedia() {
        // Same rule as the share dialog: refused unless support_download is 1 or the current user
        // is the owner.
        if (mediaInfo.getSupport_download() != 1 && mediaInfo.getUser_id() != UserManager.getUserId()) {
            ToastUtils.show("用户不允许他人下载哦！");
        } else {
            VideoDownloader.create(context, mediaInfo.getMedia_url(), mediaInfo.getTitle(), mediaInfo.getMedia_duration(),
                    mediaInfo.getWidth(), mediaInfo.getHeight(), mediaInfo.getMedia_duration()).startDownload();
        }
    }


    final void supportMedia() {
        if (supportPending) {
            ToastUtils.show("正在点赞中，请稍候！");
        } else {
            sendSupportRequest();
        }
    }

    /**
     * request for support
     */
    private void sendSupportRequest() {
        // Set before the request is built, so a tap during signing or sending is already rejected.
        supportPending = true;
        // Despite its name, this is an uppercase Md5Utils digest of the user id, media id and
        // current milliseconds, sent as nonce_str.
        String timeStamp = Md5Utils.digestString(String.valueOf(UserManager.getUserId()) + String
                .valueOf(mediaInfo.getId()) + String.valueOf(System
                .currentTimeMillis())).toUpperCase(Locale.getDefault());

        // The signature is an uppercase digest of a query-style string: media id, user id, the
        // nonce above, device code, the configured value under key "k14", and today's date as
        // yyyyMMdd, so it changes daily.
        String machineCode = Md5Utils.digestString(
                "media_id=" + mediaInfo.getId() + "&auser_id=" + UserManager.getUserId()
                        + "&nonce_str=" + timeStamp
                        + "&machinecode=" + DeviceUtils.getMachineCode()
                        + "&bufukey=" + ConfigManager.getInstance().getValue("k14") +
                        new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()))
                .toUpperCase(Locale.getDefault());

        SupportRequest request = new SupportRequest(mediaInfo.getId(), UserManager
                .getUserId(), mediaInfo.getUser_id(), 0L, 0L, timeStamp, machineCode);

        ObjectRequest supportRequest = new ObjectRequest
                <>(request, SupportResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleSupportResult((SupportResult) response);
            }

            public void handleSupportResult(SupportResult result) {
                // A nonzero body code is posted as like state 0 for this media id and code 0 as
                // state 1, through EventBusPoster.
                if (result.getBody().getCode() != 0) {
                    //不成功
                    EventBusPoster.postSupport(new EventBusSupportBean(mediaInfo.getId(), 0));
                } else {
                    EventBusPoster.postSupport(new EventBusSupportBean(mediaInfo.getId(), 1));
                }
                // Cleared before the toast; the failure path clears it in onError.
                supportPending = false;
                ToastUtils.show(result.responseMessage);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(message);
                supportPending = false;
            }
        }, this);

        VolleyClient.getInstance().addRequest(supportRequest);
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        if (specialHead != null) {
            specialHead.pause();
        }
    }

    /**
     * 播放
     */
    private void resumePlayback() {
        if (specialHead != null) {
            specialHead.start();
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging before loading; loadType 1 marks a refresh and 2 a load-more.
        pageIndex = 1;
        loadRecommend(1);
    }

    @Override
    public void onLoadMore() {
        // The page index is advanced before the request is sent, and onError rolls it back if the
        // request fails.
        pageIndex++;
        loadRecommend(2);
    }

    /**
     * 请求推荐列表的数据
     */
    private void loadRecommend(final int loadType) {
        final VideoRecommendRequest request = new VideoRecommendRequest();
        request.setMedia_id(mediaId);
        // The page size of 12 matches the check below: a page with fewer than 12 items ends
        // load-more.
        request.setPage_size(12);
        request.setPage_index(pageIndex);

        ObjectRequest recommendRequest = new ObjectRequest<>(request, VideoRecommendResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleRecommendResult((VideoRecommendResult) response);
            }

            public void handleRecommendResult(VideoRecommendResult result) {
                List<RecommendMediaInfoBean> recommendMediaList = null;
                List<RecommendUserBean> users = null;
                if (result.getBody() != null) {
                    recommendMediaList = result.getBody().getHistory_media();
                    if (loadType == 1) {
                        // Only a refresh replaces mediaInfo; load-more pages keep the current one.
                        mediaInfo = result.getBody().getMedia_info();
                    }
                    users = result.getBody().getRecommend_users();
                }

                // A null body on refresh shows the empty-state message only if the list has no
                // items, and otherwise just toasts while keeping them; on load-more it is taken as
                // the end and turns off further loading.
                if (result.getBody() == null) {
                    if (loadType == 1) {
                        if (adapter.isEmpty()) {
                            mRecyclerView.setState(2);
                            mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                            mRecyclerView.refreshStateView();
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastUtils.show("没有更多数据！");
                        mRecyclerView.setPullLoadEnable(false);
                    }
                } else {
                    if (loadType == 1) {
                        // Clears the old items before adding page 1, so a refresh replaces the
                        // list instead of appending to it.
                        adapter.clear();
                        //启用加载更多
                        mRecyclerView.setPullLoadEnable(true);
                        mRecyclerView.setState(0);
                        mRecyclerView.addHeaderView(specialHead, headView, recommendView);
                        specialHead.setDataMedia(mediaInfo);
                        headView.setData(mediaInfo);
                        recommendView.setData(users);
                        // Runs after headView.setData, so its posted runnable measures the new
                        // description's line count.
                        initHeadListeners();
                    }

                    // For example, a page of 12 items keeps load-more on, while a page of 7 turns
                    // it off.
                    if (recommendMediaList.size() < 12) {
                        mRecyclerView.setPullLoadEnable(false);
                    }
                    adapter.getItemCount();
                    adapter.addAll(recommendMediaList);
                    adapter.notifyDataSetChanged();
                }

                // Stops whichever indicator this request started, whether data came back or not.
                if (loadType == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    mRecyclerView.stopLoadMore();
                }

            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtils.showError(message);
                if (loadType == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    // Undoes onLoadMore's increment, so the next attempt asks for the same page.
                    pageIndex--;
                    mRecyclerView.stopLoadMore();
                }
            }
        }, this);
        volleyClient.addRequest(recommendRequest);
    }

    @Override
    public void onPause() {
        // Pauses the video before the activity leaves the foreground.
        pausePlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback on every resume, including the first one after onCreate.
        resumePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, then cancels the requests registered under this activity and drops
        // the EventBus registration.
        specialHead.release();
        volleyClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    /**
     * 执行onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which share flows rely on after returning from
        // another screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dismissOrFinish() {
        finish();
        // Replaces the default close transition with these animations; it is called right after
        // finish.
        overridePendingTransition(R.anim.in, R.anim.out);
    }
}
