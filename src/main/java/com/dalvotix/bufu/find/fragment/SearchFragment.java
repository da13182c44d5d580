/*
 * Shows one tab of search results for a keyword: the all tab mixes users, lives, activities and
 * videos under headed sections, while the activity, media and live tabs each page through one
 * list. setKeyword and the list's load-more gesture lead to requestData. requestData builds the
 * tab's request and sends it through the shared VolleyClient, tagged with this fragment. The reply
 * becomes typed BaseValueTypeBean rows for SearchAdapter. pageIndex, with the pageMode given by
 * onRefresh or onLoadMore, decides whether rows are cleared or appended and when paging ends.
 * playingVideo and playingPosition track the one inline video, which is reset when it scrolls
 * away, another starts or the fragment leaves view.
 */
package com.dalvotix.bufu.find.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.BaseValueTypeBean;
import com.dalvotix.bufu.bean.SearchTextBean;
import com.dalvotix.bufu.bean.SearchUserItemBean;
import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.http.BeanRequst;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.SearchUserBean;
import com.dalvotix.bufu.bean.http.params.SearchActivityRequest;
import com.dalvotix.bufu.bean.http.params.SearchAllRequest;
import com.dalvotix.bufu.bean.http.params.SearchLiveRequest;
import com.dalvotix.bufu.bean.http.params.SearchMediaRequest;
import com.dalvotix.bufu.bean.http.results.MoreEventResult;
import com.dalvotix.bufu.bean.http.results.SearchVideoResult;
import com.dalvotix.bufu.find.activity.SearchVideoActivity;
import com.dalvotix.bufu.find.adapter.SearchAdapter;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.ValueCallback;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.tools.listfocus.ListFocusHelper;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Implements RefreshListener so the list's load-more gesture lands in onLoadMore; on the all tab
 * it also reports outcomes to an OnSearchResultListener.
 */
public class SearchFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {


    /**
     * Tab kinds given to the constructor; requestData picks the request class by them and
     * handleResult picks which list drives paging.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_MEDIA = 2;
    public static final int TYPE_LIVE = 3;
    private RefreshListView listView;
    private SearchAdapter adapter;
    private int type = TYPE_ALL;
    /**
     * Page to request, starting at 1: onRefresh resets it, onLoadMore raises it, and a failed
     * load-more lowers it again so a retry asks for the same page.
     */
    private int pageIndex;

    /*
    *滑动时播放的video
    */
    private ViewHolderVideo playingVideo;

    private VolleyClient volleyClient = VolleyClient.getInstance();

    private String keyword;

    /**
     * Notified only when type is TYPE_ALL; may stay null.
     */
    private OnSearchResultListener resultListener;

    /**
     * When the framework re-creates a fragment it uses the no-argument constructor, which leaves
     * type at TYPE_ALL.
     */
    @SuppressLint("ValidFragment")
    public SearchFragment(int type) {
        this.type = type;
    }

    public SearchFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void onInitView() {
        initListView();
        setupListView();
        setupListeners();
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    private void initListView() {
        listView = (RefreshListView) rootView.findViewById(R.id.listView);
        adapter = new SearchAdapter(context);

    }

    private void setupListView() {
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
    }

    private void setupListeners() {
        listView.setOnRefreshListener(this);
        ListFocusHelper.create(listView).setScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any state other than idle counts as scrolling, so onScroll only checks the
                // video's visibility while the list is moving.
                isScrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // stop the playing video once its item has scrolled out of view
                if (isScrolling) {
                    // Example: video at position 3 while items 5 to 9 are visible; 3 is below 5,
                    // so initialize resets it.
                    if (playingPosition != -1 && (playingPosition < firstVisibleItem || playingPosition >= firstVisibleItem + visibleItemCount)) {
                        initialize();
                    }
                }
            }
        });
        // The adapter reports a video starting through onUpdate and ending through onSuccess; only
        // one video is tracked at a time.
        adapter.setVideoListener(new ValueCallback() {
            @Override
            public void onSuccess(Object data) {
                ViewHolderVideo temp = ((ViewHolderVideo) data);
                clearPlaying(temp);
            }

            @Override
            public void onUpdate(Object data) {
                ViewHolderVideo temp = ((ViewHolderVideo) data);
                setPlaying(temp);
            }

            @Override
            public void onError(String error) {

            }

            public void setPlaying(ViewHolderVideo temp) {
                // Resets the previously tracked video first, so starting a second video stops the
                // first.
                if (playingVideo != null) {
                    initialize();
                }
                playingVideo = temp;
                playingPosition = playingVideo.getPosition();
            }

            // Only drops tracking; unlike initialize, the holder's video is not reset here.
            public void clearPlaying(ViewHolderVideo temp) {
                playingVideo = null;
                playingPosition = -1;
            }
        });
        // Maps the section whose more link was tapped to a tab text in the host: 1 users, 2
        // activities, anything else live. The host must be a SearchVideoActivity or the cast
        // throws.
        adapter.setMoreClickListener(new OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int type) {
                String tabText;
                if (type == 1) {
                    tabText = "用户";
                } else if (type == 2) {
                    tabText = "活动";
                } else {
                    tabText = "直播";
                }
                ((SearchVideoActivity) getActivity()).selectTab(tabText);
            }
        });
    }

    /**
     * Ignored until onInitView has created the adapter; otherwise stores the keyword and reloads
     * from page 1.
     */
    public void setKeyword(String keyword) {
        if (adapter == null) {
            return;
        }
        this.keyword = keyword;
        onRefresh();
    }

    /**
     * Cancels this fragment's pending requests before emptying the list and putting it in state 1,
     * so an older reply cannot refill the cleared list.
     */
    public void lazyLoadIfReady() {
        volleyClient.cancelAll(this);
        listView.setState(1);
        adapter.clear();
        listView.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        requestData(2);
    }

    /**
     * pageMode 1 replaces the list with page 1, 2 appends the next page; a null or empty keyword
     * sends nothing. Each request asks for 12 items, the figure handleResult compares against to
     * end paging, and only the live request carries no user id.
     */
    private void requestData(int pageMode) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        BeanRequst params = null;
        switch (type) {
            case TYPE_ALL:
                SearchAllRequest requestAll = new SearchAllRequest();
                requestAll.setUid(UserInfoHolder.getUserId());
                requestAll.setSearch_name(keyword);
                requestAll.setPageindex(pageIndex);
                requestAll.setPagesize(12);
                params = requestAll;
                break;
            case TYPE_ACTIVITY:
                SearchActivityRequest requestActivity = new SearchActivityRequest();
                requestActivity.setUid(UserInfoHolder.getUserId());
                requestActivity.setSearch_name(keyword);
                requestActivity.setPageindex(pageIndex);
                requestActivity.setPagesize(12);
                params = requestActivity;
                break;
            case TYPE_MEDIA:
                SearchMediaRequest requestMedia = new SearchMediaRequest();
                requestMedia.setUid(UserInfoHolder.getUserId());
                requestMedia.setSearch_name(keyword);
                requestMedia.setPageindex(pageIndex);
                requestMedia.setPagesize(12);
                params = requestMedia;
                break;
            case TYPE_LIVE:
                SearchLiveRequest requestLive = new SearchLiveRequest();
                requestLive.setSearch_name(keyword);
                requestLive.setPageindex(pageIndex);
                requestLive.setPagesize(12);
                params = requestLive;
                break;
        }
        // Tagged with this fragment so cancelAll(this) in lazyLoadIfReady and onDestroyView drops
        // it.
        final ObjectRequest<SearchVideoResult> request = new ObjectRequest<>(params, SearchVideoResult.class, new OnRequestSimpleListener<SearchVideoResult>() {
            @Override
            public void onRequestSuccess(SearchVideoResult response) {
                handleResult(response);
            }

            public void handleResult(SearchVideoResult response) {
                // A first page clears the old rows and re-enables load-more before the reply is
                // read.
                if (pageMode == 1) {
                    adapter.clear();
                    listView.setPullLoadEnable(true);
                }
                List<SearchUserBean> userBeans = response.getBody().getUser();
                List<MoreEventResult.MoreEvent> specialBeans = response.getBody().getSpecial();
                List<MediaInfoBean> mediaBeans = response.getBody().getMedia();
                List<LiveInfoBean> liveBeans = response.getBody().getLive();
                boolean isUserEmpty = userBeans == null || userBeans.isEmpty();
                boolean isSpecialEmpty = specialBeans == null || specialBeans.isEmpty();
                boolean isMediaEmpty = mediaBeans == null || mediaBeans.isEmpty();
                boolean isLiveEmpty = liveBeans == null || liveBeans.isEmpty();
                // The list this tab pages through: activities on the activity tab, lives on the
                // live tab, media on the others.
                List<?> pageBeans = type == TYPE_ACTIVITY ? specialBeans : type == TYPE_LIVE ? liveBeans : mediaBeans;
                // Only a first page with all four lists null or empty shows the not-found state;
                // an empty later page falls to the else branch and its toast.
                if (pageMode == 1 &&
                        (isUserEmpty && isSpecialEmpty && isMediaEmpty && isLiveEmpty)) {
                    listView.setState(2);
                    listView.setErrorMsg("亲，无法找到您搜索的信息");
                    if (type == TYPE_ALL && resultListener != null) {
                        resultListener.onSearchFailed("亲，无法找到您搜索的信息");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (pageMode == 1) {
                        listView.setPullLoadEnable(true);
                        listView.setState(0);
                        // All users go into one row: a type 0 header, then a single type 2 item
                        // holding the users copied into an array.
                        if (userBeans != null && !userBeans.isEmpty()) {
                            adapter.add(new BaseValueTypeBean(0, new SearchTextBean("相关用户")));
                            int size = userBeans.size();
                            ConditionalLogger.log(simpleName, "搜索的用户数量：" + size);
                            SearchUserItemBean bean = new SearchUserItemBean();
                            SearchUserBean[] user = new SearchUserBean[size];
                            for (int i = 0; i < size; i++) {
                                user[i] = userBeans.get(i);
                            }
                            bean.setData(user);
                            adapter.add(new BaseValueTypeBean(2, bean));
                        }
                        if (liveBeans != null && !liveBeans.isEmpty()) {
                            // Lives get a type 1 divider when users came first on the all tab,
                            // then a type 0 header and one row each; on the all tab the last is
                            // type 8, the rest type 9, so three lives give 9, 9, 8. A type 10 row
                            // follows when any other section has data.
                            if (type == TYPE_ALL && (userBeans != null && !userBeans.isEmpty())) {
                                adapter.add(new BaseValueTypeBean(1, null));
                            }
                            adapter.add(new BaseValueTypeBean(0, new SearchTextBean("相关直播")));
                            for (int i = 0; i < liveBeans.size(); i++) {
                                LiveInfoBean bean = liveBeans.get(i);
                                if (type == TYPE_ALL && i == liveBeans.size() - 1) {
                                    adapter.add(new BaseValueTypeBean(8, bean));
                                } else {
                                    adapter.add(new BaseValueTypeBean(9, bean));
                                }
                            }
                            if ((userBeans != null && !userBeans.isEmpty()) ||
                                    specialBeans != null && !specialBeans.isEmpty() ||
                                    mediaBeans != null && !mediaBeans.isEmpty()) {
                                adapter.add(new BaseValueTypeBean(10, null));
                            }
                        }
                        if (specialBeans != null && !specialBeans.isEmpty()) {
                            // Inside this block the activity list is non-empty, so on the all tab
                            // the divider is always added. Each activity is a type 4 row, followed
                            // by a type 6 row when any other section has data.
                            if (type == TYPE_ALL && (userBeans != null && !userBeans.isEmpty() || specialBeans != null && !specialBeans.isEmpty())) {
                                adapter.add(new BaseValueTypeBean(1, null));
                            }
                            adapter.add(new BaseValueTypeBean(0, new SearchTextBean("相关活动")));
                            int size = specialBeans.size();
                            for (int i = 0; i < size; i++) {
                                MoreEventResult.MoreEvent moreEvent = specialBeans.get(i);
                                adapter.add(new BaseValueTypeBean(4, moreEvent));
                            }
                            if ((userBeans != null && !userBeans.isEmpty()) ||
                                    liveBeans != null && !liveBeans.isEmpty() ||
                                    mediaBeans != null && !mediaBeans.isEmpty()
                                    ) {
                                adapter.add(new BaseValueTypeBean(6, null));
                            }
                        }
                        if (mediaBeans != null && !mediaBeans.isEmpty()) {
                            // Media gets a divider when lives came back, or on the all tab when
                            // users or activities did; each video is a type 3 row.
                            if ((type == TYPE_ALL && (userBeans != null && !userBeans.isEmpty() || specialBeans != null && !specialBeans.isEmpty())) || (liveBeans != null && !liveBeans.isEmpty())) {
                                adapter.add(new BaseValueTypeBean(1, null));
                            }
                            adapter.add(new BaseValueTypeBean(0, new SearchTextBean("相关视频")));
                            for (MediaInfoBean bean : mediaBeans) {
                                adapter.add(new BaseValueTypeBean(3, bean));
                            }
                        }
                    } else {
                        // Later pages append the rows of the list this tab pages through (type 4
                        // activities, type 9 lives, type 3 media); the other lists in them are
                        // dropped. An empty one ends paging with a toast.
                        if (pageBeans != null && !pageBeans.isEmpty()) {
                            for (Object bean : pageBeans) {
                                adapter.add(new BaseValueTypeBean(type == TYPE_ACTIVITY ? 4 : type == TYPE_LIVE ? 9 : 3, bean));
                            }
                        } else {
                            ToastHelper.showShort("没有更多数据了!");
                            listView.setPullLoadEnable(false);
                        }
                    }
                    // Only the list this tab pages through decides paging. A page with fewer
                    // than 12 of them, or none, ends load-more even when the other lists came
                    // back.
                    if (pageBeans == null || pageBeans.size() < 12) {
                        // Example: media tab, page 2 returns 7 videos; 7 is below 12, so load-more
                        // ends and the no-more footer shows.
                        listView.setPullLoadEnable(false);
                        listView.showNoMore();
                    }
                    adapter.notifyDataSetChanged();
                    // Runs for first and later pages alike, so the all tab's listener hears
                    // success even when a later page added nothing.
                    notifySearchComplete();
                    // Stops whichever indicator this request's pageMode started.
                    if (pageMode == 1) {
                        listView.stopRefresh();
                    } else {
                        listView.stopLoadMore();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The error shows as a toast, and as the list's error state only when no rows are
                // left.
                ToastHelper.showShort(errorMsg);
                showEmptyError(errorMsg);
                if (pageMode == 1) {
                    listView.stopRefresh();
                } else {
                    // Undoes onLoadMore's increment so the next load-more retries the failed page.
                    pageIndex--;
                    listView.setLoadMoreError(true);
                }
                notifySearchError(errorMsg);
            }
        }, this);
        volleyClient.addRequest(request);


    }

    private void notifySearchComplete() {
        if (type == TYPE_ALL && resultListener != null) {
            resultListener.onSearchSucceeded();
        }
    }

    private void notifySearchError(String errorMsg) {
        if (type == TYPE_ALL && resultListener != null) {
            resultListener.onSearchFailed(errorMsg);
        }
    }

    /**
     * Existing results stay visible on error; only an empty adapter switches the list to state 2
     * with the message.
     */
    private void showEmptyError(String error) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(error);
        }
    }

    /**
     * Resets the tracked video and returns to the no-video state; does nothing when no video is
     * tracked.
     */
    public void initialize() {
        if (playingVideo != null) {
            playingVideo.content.resetVideo();
            playingVideo = null;
            playingPosition = -1;
        }
    }


    /**
     * True while the list is not idle.
     */
    private boolean isScrolling = false;
    /**
     * -1 means no video is tracked.
     */
    private int playingPosition = -1;

    /**
     * Resets the video when the fragment leaves view so it does not keep playing off screen.
     */
    @Override
    protected void onLeaveVisible() {
        initialize();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tagged with this fragment once its view is torn down.
        volleyClient.cancelAll(this);
    }

    /**
     * Handles a deleted-video event by removing the first row whose value is a MediaInfoBean with
     * that id. Breaking right after the removal keeps the loop from going on over the list it just
     * changed.
     */
    @Subscriber(tag = "EventBususerInfodelVideo")
    private void receiveSendVideo(Long videoId) {
        for (BaseValueTypeBean<Object> bean : adapter.getItems()) {
            if (bean.getValue() instanceof MediaInfoBean && ((MediaInfoBean) bean.getValue()).getId() == videoId) {
                adapter.getItems().remove(bean);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        ConditionalLogger.log("EventBus", simpleName + "接收删除视频消息成功=" + videoId);

    }


    /**
     * Implemented in setupListeners and handed to the adapter for its more links.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }


    public void setSearchResultListener(OnSearchResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * 当搜索结果成功 或失败 时回调
     */
    public interface OnSearchResultListener {
        /**
         * SearchFragment calls these only on the all tab; SearchUserFragment calls them on every
         * reply.
         */
        void onSearchSucceeded();

        void onSearchFailed(String msg);
    }
}
