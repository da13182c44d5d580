/*
 * Shows the recommendations for one video, whose id comes from the launching intent. It loads
 * pages of 12 and rebuilds the adapter list each time: a media-info row, a recommended-users row
 * and a section title, then every history video loaded so far. When the adapter reports that an
 * item has started, its bottom bar is wired to the page's mediaInfo for comments, download, like,
 * share and text expand or collapse. Playback stops when the item scrolls out of view, a new item
 * is selected, or the activity pauses or is destroyed. Tapping a history row opens
 * SwitchVideoActivity, and a result with code 5 can replace the list with that screen's page.
 */
package com.dalvotix.bufu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.VideoRecommendAdapter;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.HandpickTitleBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.RecommendHistoryBean;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.RecommendUserAllBean;
import com.dalvotix.bufu.bean.http.bean.RecommendUserBean;
import com.dalvotix.bufu.bean.http.params.SupportRequest;
import com.dalvotix.bufu.bean.http.params.VideoRecommendRequest;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.bean.http.results.VideoRecommendResult;
import com.dalvotix.bufu.component.VideoRelatedBottom;
import com.dalvotix.bufu.component.share.VideoDownloader;
import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.find.component.dialog.CommentListDialog;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.OnItemActionListener;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class VideoRecommendActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {

    /**
     * Assigned by the generated binding when ButterKnife.bind runs in initBindingAndEvents.
     */
    @BindView(R.id.reRecyclerView)
    RefreshRecyclerView mRecyclerView;

    /**
     * Read from the "media_id" extra, defaulting to 0, and sent with every page request.
     */
    long mediaId;
    /**
     * Last page requested. onRefresh sets it to 1 and onLoadMore increments it before the request;
     * a failed load-more decrements it, and a SwitchVideoActivity result can overwrite it.
     */
    int pageIndex;
    VideoRecommendAdapter adapter;
    /**
     * Replaced by every successful load, load-more included. All bottom-bar actions read it rather
     * than the selected row's own item.
     */
    RecommendMediaInfoBean mediaInfo;
    private RecommendUserAllBean recommendUsers;
    TextView contentView;
    /**
     * Signed pixel change for the pack-up animation: each frame sets the height to start height +
     * animHeightDelta × interpolated time.
     */
    int animHeightDelta;
    boolean collapsed = true;
    /**
     * History videos gathered across all pages. It is passed whole to SwitchVideoActivity and
     * converted into the RecommendHistoryBean rows on each load.
     */
    ArrayList<MediaInfoBean> historyMedia = new ArrayList<>();

    /**
     * Holder whose bottom view is playing, or null when nothing is selected.
     */
    private VideoRecommendAdapter.VideoRelatedBottomViewHolder selectedHolder;
    /**
     * Set before a like request is sent and cleared on success or error, so only one like request
     * is in flight at a time.
     */
    private boolean supportInProgress;

    /**
     * Adapter position of selectedHolder, or -1. The lifecycle methods and the scroll listener
     * test this value, not the holder.
     */
    private int selectedPosition = -1;
    /**
     * True while the list is dragging or settling, so layout changes that fire onScrolled without
     * a gesture do not dismiss the selection.
     */
    private boolean isScrolling = false;
    int collapsedLines = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recommend);
        // Order matters: binding fills mRecyclerView before initViews uses it, and initViews
        // creates the adapter that initListeners attaches to.
        initBindingAndEvents();
        initViews();
        initListeners();
    }

    private void initBindingAndEvents() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mediaId = getIntent().getLongExtra("media_id", 0L);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new VideoRecommendAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Starts the first page load. The response arrives asynchronously, after initListeners has
        // attached the listeners.
        onRefresh();
    }

    private void initListeners() {
        mRecyclerView.setOnRefreshListener(this);
        adapter.setOnItemClickListener((parent, holder, view, position) -> {
            // Only history items open the video switcher; the first three rows are header items
            if (position >= 0 && position < adapter.getItemCount() && adapter.getItem(position) instanceof RecommendHistoryBean) {
                Intent intent = new Intent(context, SwitchVideoActivity.class);
                intent.putExtra("type", "skipSpecialTopic");
                // Removes the three header rows to get the history index, so position 3 opens
                // historyMedia item 0.
                intent.putExtra("position", position - 3);
                intent.putExtra("PageIndex", pageIndex);
                intent.putExtra("mediaId", mediaId);
                intent.putParcelableArrayListExtra("data", historyMedia);
                // Request code 0 is what onActivityResult checks for the switcher's result.
                startActivityForResult(intent, 0);
            }
        });
        adapter.setItemListener(new OnItemActionListener() {
            public void onMessage(String message) {
            }

            @Override
            public void onItemStop(Object s) {
                clearSelection((VideoRecommendAdapter.VideoRelatedBottomViewHolder) s);
            }

            @Override
            public void onItemStart(Object s) {
                selectItem((VideoRecommendAdapter.VideoRelatedBottomViewHolder) s);
            }

            public void selectItem(VideoRecommendAdapter.VideoRelatedBottomViewHolder holder) {
                // Only one row plays at a time: the previous holder's playback is stopped before
                // the new holder is wired.
                if (selectedHolder != null) {
                    dismissSelection();
                }
                selectedHolder = holder;
                setupBottomBar();
                // Recorded after setupBottomBar so the scroll listener can compare it with the
                // visible range.
                selectedPosition = holder.getPosition();
            }

            // Unlike dismissSelection, this clears the selection without calling stopPlayback.
            public void clearSelection(VideoRecommendAdapter.VideoRelatedBottomViewHolder holder) {
                selectedHolder = null;
                selectedPosition = -1;
            }
        });
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Dismisses when the selected row is above the first visible row or at or past the
                // last. For example, with rows 4–9 visible, selection 3 or 9 is dismissed and
                // selection 5 is kept.
                if (isScrolling && selectedPosition != -1 && (selectedPosition < mRecyclerView.getFirstVisibleItemPosition() || selectedPosition >= mRecyclerView.getLastVisibleItemPosition())) {
                    dismissSelection();
                }
            }
        });
    }

    /**
     * Runs on every selection and replaces all listeners on the selected holder's bottom view.
     * selectedHolder must be non-null.
     */
    private void setupBottomBar() {

        final VideoRelatedBottom bottom = selectedHolder.bottomView;
        contentView = bottom.getContent();
        bottom.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOrFinish();
            }
        });
        bottom.getVideoPlay().setClick(true);
        bottom.getCommentNum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment dialog gets a minimal bean holding only the id, owner id and comment
                // count, taken from mediaInfo.
                MediaInfoBean commentMedia = new MediaInfoBean();
                commentMedia.setId(mediaInfo.getId());
                commentMedia.setUser_id(mediaInfo.getUser_id());
                commentMedia.setCnumber(mediaInfo.getCnumber());
                new CommentListDialog(VideoRecommendActivity.this, commentMedia).show();
            }
        });

        bottom.getDown().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMedia();
            }
        });

        bottom.getLikeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSupportClick();
            }
        });

        bottom.getShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // Collapses the text to collapsedLines lines, e.g. a 40 px line height gives 40 px, and
        // resets the toggle state to match.
        contentView.setHeight(contentView.getLineHeight() * collapsedLines);
        collapsed = true;
        // Posting defers the check until after layout, when getLineCount reflects the wrapped
        // text. The pack-up button appears only if the text exceeds the collapsed lines.
        bottom.getPackUp().post(new Runnable() {
            @Override
            public void run() {
                bottom.getPackUp().setVisibility(contentView.getLineCount() > collapsedLines ? View.VISIBLE : View.GONE);
            }
        });
        bottom.getPackUp().setOnClickListener(l -> {

            // The animation starts from the current height, so tapping again mid-animation
            // continues from that intermediate height.
            final int height = contentView.getHeight();
            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);
                    contentView.setHeight((int) (height + animHeightDelta * interpolatedTime));
                }
            };
            if (collapsed) {

                // Expands to the full text height. With a 40 px line height, 4 lines and a current
                // height of 40, the delta is 120, so the height animates from 40 to 160.
                animHeightDelta = contentView.getLineHeight() * contentView.getLineCount() - height;

                collapsed = false;
                bottom.getPackUp().setSelected(true);
            } else {
                // Collapses back: from 160 px to one 40 px line gives a delta of −120.
                animHeightDelta = contentView.getLineHeight() * collapsedLines - height;
                collapsed = true;
                bottom.getPackUp().setSelected(false);
            }
            anim.setDuration(350);
            contentView.startAnimation(anim);
        });
    }

    /**
     * The first flag allows download when support_download is 1 or the current user owns the
     * video; the second flag is ownership alone.
     */
    final void showShareDialog() {
        ShareDialog dialog;
        dialog = new ShareDialog(this,
                mediaInfo.getSupport_download() == 1 || (mediaInfo.getUser_id() == UserUtils.getUserId()),
                mediaInfo.getUser_id() == UserUtils.getUserId(), false, new ShareItem(0, mediaInfo.getId(), mediaInfo.getUser_id(), mediaInfo.getTitle(),
                mediaInfo.getContent(), mediaInfo.getMedia_url(), mediaInfo.getImages_url(), mediaInfo.getMedia_duration(), mediaInfo.getWidth(), mediaInfo.getHeight(), mediaInfo.getMedia_duration()));
        dialog.show();
    }

    final void shareMedia() {
        // Same condition as the share dialog's download flag. Otherwise the click does nothing.
        if (mediaInfo.getSupport_download() == 1 || mediaInfo.getUser_id() == UserUtils.getUserId()) {
            VideoDownloader.create(context,
                    mediaInfo.getMedia_url(), mediaInfo.getTitle(), mediaInfo.getMedia_duration(), mediaInfo.getWidth(), mediaInfo.getHeight(), mediaInfo.getMedia_duration()).startDownload();
        }
    }

    final void onSupportClick() {
        if (supportInProgress) {
            // A second tap during a pending like only shows a wait toast.
            ToastUtils.show("正在点赞中，请稍候！");
        } else {
            requestSupport();
        }
    }

    private void requestSupport() {
        supportInProgress = true;
        // The nonce is the uppercased MD5 of user id + media id + current milliseconds, so it
        // changes on every request.
        String nonce = Md5Utils.digestString(String.valueOf(UserUtils.getUserId()) + String.valueOf(mediaInfo.getId()) +
                String.valueOf(System.currentTimeMillis())).toUpperCase(Locale.getDefault());
        // The sign is the uppercased MD5 of a query-style string with media id, user id, nonce,
        // machine code and the config value under "k14". Today's date as yyyyMMdd follows the last
        // value with no separator, so the sign changes daily.
        String sign = Md5Utils.digestString("media_id=" + mediaInfo.getId() + "&auser_id=" + UserUtils.getUserId() + "&nonce_str=" + nonce +
                "&machinecode=" + DeviceUtils.getMachineCode() + "&bufukey=" + ConfigManager.getInstance().getValue("k14") +
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())).toUpperCase(Locale.getDefault());
        SupportRequest request = new SupportRequest(mediaInfo.getId(), UserUtils.getUserId(), mediaInfo.getUser_id(), 0L, 0L, nonce, sign);

        ObjectRequest<SupportResult> req = new ObjectRequest<>(request, SupportResult.class, new OnRequestSimpleListener<SupportResult>() {
            @Override
            public void onRequestSuccess(SupportResult response) {
                handleSupportResult(response);
            }

            public void handleSupportResult(SupportResult bean) {
                // A non-zero code posts support state 0 for this media, and code 0 posts state 1.
                // Either way the flag is cleared and the server message is shown.
                if (bean.getBody().getCode() != 0) {
                    EventBusPoster.postSupport(new EventBusSupportBean(mediaInfo.getId(), 0));
                } else {
                    EventBusPoster.postSupport(new EventBusSupportBean(mediaInfo.getId(), 1));
                }
                supportInProgress = false;
                ToastUtils.show(bean.responseMessage);
            }

            @Override
            public void onError(int status, String error) {
                ToastUtils.show(error);
                // Clearing the flag lets the user tap like again after a failure.
                supportInProgress = false;
            }
        }, this);
        VolleyClient.getInstance().addRequest(req);
    }

    /**
     * Stops playback and clears both the holder and the position. It does nothing when no row is
     * selected.
     */
    private void dismissSelection() {
        if (selectedHolder != null) {
            selectedHolder.bottomView.stopPlayback();
            selectedHolder = null;
            selectedPosition = -1;
        }
    }

    /**
     * Resumes the selected video, which onPause paused.
     */
    private void showSelection() {
        if (selectedHolder != null) {
            selectedHolder.bottomView.getVideoPlay().resumePlayback();
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the request carries the next page number.
        pageIndex++;
        loadPage(2);
    }

    // loadType: 1 = refresh, 2 = load more
    private void loadPage(final int loadType) {
        VideoRecommendRequest request = new VideoRecommendRequest();
        request.setMedia_id(mediaId);
        // Page size 12 matches the threshold that turns off load-more below.
        request.setPage_size(12);
        request.setPage_index(pageIndex);
        ObjectRequest<VideoRecommendResult> req = new ObjectRequest<>(request, VideoRecommendResult.class,
                new OnRequestSimpleListener<VideoRecommendResult>() {
                    @Override
                    public void onRequestSuccess(VideoRecommendResult response) {
                        handleResult(response);
                    }

                    public void handleResult(VideoRecommendResult result) {
                        // A refresh replaces the history list; a load-more appends its page, so the
                        // list keeps every row shown and row 5 still maps to index 2.
                        if (loadType == 1) {
                            historyMedia.clear();
                        }
                        mediaInfo = result.getBody().getMedia_info();
                        // The JSON round trip converts the response's history entries into
                        // MediaInfoBean objects before they are added.
                        historyMedia.addAll(JSON.parseArray(JSON.toJSONString(result.getBody().getHistory_media()), MediaInfoBean.class));
                        List<RecommendUserBean> users = result.getBody().getRecommend_users();
                        // recommendUsers is always a new object here, so the users row is always
                        // added to the list.
                        recommendUsers = new RecommendUserAllBean();
                        recommendUsers.setRecommendUser(users);
                        // The list is rebuilt from scratch: header rows first, then every
                        // accumulated history item. setItems therefore always receives the full
                        // list, not just the new page.
                        List list = new ArrayList();
                        if (mediaInfo != null) {
                            list.add(mediaInfo);
                        }
                        if (recommendUsers != null) {
                            list.add(recommendUsers);
                        }
                        list.add(new HandpickTitleBean("视频相关"));
                        if (historyMedia != null) {
                            // Converted again into RecommendHistoryBean, the type the item-click
                            // listener checks for.
                            list.addAll(JSON.parseArray(JSON.toJSONString(historyMedia), RecommendHistoryBean.class));
                        }
                        if (list == null) {
                            if (loadType == 1) {
                                if (adapter.isEmptyExceptTip()) {
                                    mRecyclerView.setState(2);
                                    mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                                    mRecyclerView.showErrorView();
                                    adapter.resetWithTip();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.show("获取数据失败，请稍后再试！");
                                }
                                adapter.setItems(list);
                            } else {
                                ToastUtils.show("没有更多数据！");
                                mRecyclerView.setPullLoadEnable(false);
                            }
                        } else {
                            if (loadType == 1) {
                                // A refresh clears the adapter and re-enables load-more before the
                                // new list is counted.
                                adapter.resetWithTip();
                                mRecyclerView.setPullLoadEnable(true);
                                mRecyclerView.setState(0);
                            }
                            // A refresh has emptied the adapter, so this counts the whole list,
                            // header rows included; a load-more counts the history rows it adds.
                            // Fewer than 12 turn off further loading.
                            if (list.size() - adapter.getItemCount() < 12) {//一般情况下回加载完数据
                                mRecyclerView.setPullLoadEnable(false);
                            }
                            // Row count before setItems. In the example above, load-more reports 8
                            // rows inserted at position 15.
                            int origin = adapter.getItemCount();
                            adapter.setItems(list);
                            if (loadType == 1) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(origin, list.size() - origin);
                            }
                        }
                        // Ends the matching indicator for either load type.
                        if (loadType == 1) {
                            mRecyclerView.stopRefresh();
                        } else {
                            mRecyclerView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onError(int status, String error) {
                        super.onError(status, error);
                        ToastUtils.showError(error);
                        if (loadType == 1) {
                            mRecyclerView.stopRefresh();
                        } else {
                            // Reverts the increment from onLoadMore, so the next load-more
                            // requests the same page again.
                            pageIndex--;
                            mRecyclerView.stopLoadMore();
                        }
                    }
                }, this);
        volleyClient.addRequest(req);
    }

    @Override
    public void onPause() {
        // Pauses the selected row's video. onResume resumes it through showSelection.
        if (selectedPosition != -1) {
            selectedHolder.bottomView.stopPlayback();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectedPosition != -1) {
            showSelection();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectedHolder != null) {
            selectedHolder.bottomView.stopPlayback();
        }
        // Cancels pending requests that were created with this activity as their final argument,
        // then unregisters from the event bus that initBindingAndEvents registered with.
        volleyClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the UMeng share API so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The switcher's result uses request code 0 and result code 5. data is used without a null
        // check.
        if (requestCode == 0 && resultCode == 5) {
            int index = data.getIntExtra("pageIndex", 0);
            // The list is rebuilt only when the switcher ended on a different page: the same
            // header rows followed by the returned "switchData" items.
            if (pageIndex != index) {
                pageIndex = index;
                ArrayList result = data.getParcelableArrayListExtra("switchData");
                adapter.resetWithTip();
                List list = new ArrayList();
                if (mediaInfo != null) {
                    list.add(mediaInfo);
                }
                if (recommendUsers != null) {
                    list.add(recommendUsers);
                }
                list.add(new HandpickTitleBean("视频相关"));
                if (result != null) {
                    list.addAll(result);
                }

                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }
            // In both cases, scrolls to the position the switcher returned.
            mRecyclerView.getRecyclerView().scrollToPosition(data.getIntExtra("position", 0));
        }
    }

    @Override
    public void dismissOrFinish() {
        // Finishes and then applies the custom in/out transition.
        finish();
        overridePendingTransition(R.anim.in, R.anim.out);
    }
}
