/*
 * Shows a vertically swiped pager of videos that starts from the list and position passed in the
 * launching intent, and fetches further items when the user reaches the last page. The "type"
 * extra chooses which list is extended: follows, featured, liked, a user space or a channel. The
 * fields isLoading, hasMore and pageIndex are shared by every loader, so only one request is in
 * flight and paging resumes from the right page. After selections and loads, the accumulated list,
 * position and page index are written back as the activity result for the caller to resync.
 */
package com.dalvotix.bufu.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.OtherUserDetailBean;
import com.dalvotix.bufu.bean.http.params.CareListRequest;
import com.dalvotix.bufu.bean.http.params.ChannelDetailRequest;
import com.dalvotix.bufu.bean.http.params.IndexRequest;
import com.dalvotix.bufu.bean.http.params.LikeMediaListRequest;
import com.dalvotix.bufu.bean.http.params.SpaceDetailRequest;
import com.dalvotix.bufu.bean.http.results.CareListResult;
import com.dalvotix.bufu.bean.http.results.ChannelDetailResult;
import com.dalvotix.bufu.bean.http.results.IndexResult;
import com.dalvotix.bufu.bean.http.results.MediaListByUserResult;
import com.dalvotix.bufu.find.adapter.SwitchFragmentAdapter;
import com.dalvotix.bufu.find.component.VerticalViewPager;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

//切换视频
public class SwitchVideoActivity extends BaseActivity {

    private VerticalViewPager viewPager;

    /**
     * Source tag from the intent; it picks the loader in loadMore and the result code in
     * setResultData.
     */
    private String type;
    private int position; //初始化位置
    private ArrayList<MediaInfoBean> mediaList; //数据源

    private SwitchFragmentAdapter adapter;
    /**
     * Paging cursor shared by the page-based loaders; it is also returned to the caller in
     * setResultData.
     */
    private int pageIndex; //记得加载第几页
    /**
     * Cleared when a page comes back shorter than the loader's threshold, which stops
     * onPageSelected from asking for more.
     */
    private boolean hasMore = true; //是否还有更多数据
    /**
     * Set in loadMore and cleared in each request callback, so only one load runs at a time.
     */
    private boolean isLoading = false; //是否正在加载

    /**
     * Cursor for loadSpaceDetail, which pages by the id of the last item instead of by pageIndex.
     */
    private long lastId; //最后一个id
    private long otherId; //他查看别人的空间id


    /**
     * Sent as the type of a channel request; defaults to 1 when the intent lacks it.
     */
    private int channelRequestType;

    /**
     * Result codes passed to setResult so the caller can tell which list the returned data
     * extends.
     */
    private static final int RESULT_CARE = 1; //我的关注返回
    private static final int RESULT_CHOOSE = 2; //精选返回
    private static final int RESULT_LIKE = 3; //收藏返回
    private static final int RESULT_MY = 4; //自己的空间返回
    private static final int RESULT_CHANNEL = 5; //频道

    private long tagId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_video);
        // initData needs viewPager from initViews, and initPageListener needs the adapter and
        // mediaList set up in initData.
        initViews();
        initData();
        initPageListener();
    }

    private void initViews() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        viewPager = (VerticalViewPager) findViewById(R.id.verticalViewPager);
    }

    private void initData() {
        // Keeps the display on while videos play in this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        type = this.getIntent().getStringExtra("type");
        position = this.getIntent().getIntExtra("position", 0);
        pageIndex = this.getIntent().getIntExtra("PageIndex", 0);
        otherId = this.getIntent().getLongExtra("otherId", 0);
        // Initial items; the adapter below is built on this list.
        mediaList = this.getIntent().getParcelableArrayListExtra("data");

        channelRequestType = this.getIntent().getIntExtra("channelRequestType", 1);
        tagId=this.getIntent().getLongExtra("tagId",0);

        adapter = new SwitchFragmentAdapter(getSupportFragmentManager(), mediaList);
        viewPager.setAdapter(adapter);
        currentPosition = position;
        // Loads at once when the start item is already the last one and a full page was passed in;
        // for example 12 items opened at position 11 gives 11 + 1 >= 12, so loadMore runs before
        // any swipe.
        if (position != 0 && position + 1 >= mediaList.size() && mediaList.size() >= 12) {
            loadMore();
        }

        // With pageIndex 0 the pager is left on its default first item.
        if (pageIndex != 0) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Follows the selected page; it starts from the intent position.
     */
    private int currentPosition = -1;

    private void initPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reaching the last item loads more while hasMore holds; any other selection only
                // refreshes the activity result with the current state.
                currentPosition = position;
                //滑动和加载数据
                if (position + 1 >= mediaList.size() && hasMore) {
                    loadMore();

                } else {
                    // Passing 0 lets setResultData derive the result code from type.
                    setResultData(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ;
    }


    private void loadMore() {
        // A second trigger during a pending request is dropped here rather than queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The five type strings match the intent extra; the chosen loader resets isLoading in its
        // callbacks.
        if (type.equals("skipCare")) {
            loadCareList();
        } else if (type.equals("skipChoose")) {
            loadChoiceList();
        } else if (type.equals("skipLike")) {
            loadLikeList();
        } else if (type.equals("skipMy")) {
            loadSpaceDetail();
        } else if (type.equals("skipChannelDetail")) {
            loadChannelDetail();
        }
    }


    private void loadChannelDetail() {
        ChannelDetailRequest request = new ChannelDetailRequest();
        // pageIndex is advanced before the request and stepped back if the request fails, so the
        // next call asks for the same page again.
        request.setPage_index(++pageIndex);
        request.setTag_id(tagId);
        request.setType(channelRequestType);
        // Asks for 20 items per page, while the check below treats fewer than 12 as the last page.
        request.setPage_size(20);
        ObjectRequest<ChannelDetailResult> loadDetailChannel = new ObjectRequest<ChannelDetailResult>(request, ChannelDetailResult.class, new OnRequestSimpleListener<ChannelDetailResult>() {
            @Override
            public void onRequestSuccess(ChannelDetailResult response) {
                isLoading = false;
                handleResult(response);
            }

            public void handleResult(ChannelDetailResult result) {
                // Only id, user id, width, height and media URL are copied from each channel item
                // into the beans the adapter uses.
                ArrayList<MediaInfoBean> list = new ArrayList<MediaInfoBean>();
                List<ChannelDetailResult.VideoBean> media_list = result.getBody().getMedia_list();
                for (int i = 0; i < media_list.size(); i++) {
                    MediaInfoBean data = new MediaInfoBean();
                    data.setId(media_list.get(i).getId());
                    data.setUser_id(media_list.get(i).getUser_id());
                    data.setWidth(media_list.get(i).getWidth());
                    data.setHeight(media_list.get(i).getHeight());
                    data.setMedia_url(media_list.get(i).getMedia_url());
                    list.add(data);
                }
                if (list == null || list.isEmpty()) {
                    ToastUtils.show("没有更多数据！");
                    return;
                }
                // An empty page returns above without touching hasMore, so reaching the end again
                // sends another request with the next page number.
                if(list.size()<12){
                    hasMore=false;
                }else{
                    hasMore=true;
                }
                // Unlike the other loaders, this path does not call setResultData after adding
                // items.
                adapter.addMedia(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int statusCode, String msg) {
                isLoading = false;
                pageIndex--;
                ToastUtils.show(msg);
            }
        }, this);
        volleyClient.addRequest(loadDetailChannel);
    }


    //设置返回数据
    private void setResultData(int type) {
        Intent intent = new Intent();
        ArrayList<MediaInfoBean> list = new ArrayList<>();
        // The adapter's list is copied into a fresh ArrayList for the parcelable extra.
        list.addAll(adapter.getMediaList());
        intent.putParcelableArrayListExtra("switchData", list);
        // The position comes from the adapter, not from the currentPosition field.
        intent.putExtra("position", adapter.getCurrentPosition());
        intent.putExtra("pageIndex", pageIndex);
        // Explicit codes from the loaders pass through unchanged; for "skipChannelDetail" no
        // branch matches, so the code stays 0, the value of Activity.RESULT_CANCELED.
        if (type == 0) {
            if (this.type.equals("skipCare")) {
                type = RESULT_CARE;
            } else if (this.type.equals("skipChoose")) {
                type = RESULT_CHOOSE;
            } else if (this.type.equals("skipLike")) {
                type = RESULT_LIKE;
            } else if (this.type.equals("skipMy")) {
                type = RESULT_MY;
            }
        }
        setResult(type, intent);
    }

    //加载我的关注列表
    private void loadCareList() {
        CareListRequest request = new CareListRequest();
        request.setUid(UserManager.getUid());
        // Page size 12 matches the threshold of 12 used below to decide hasMore.
        request.setPagesize(12);
        // Pre-incremented and rolled back in onError, so a failed page is retried on the next
        // load.
        request.setPageindex(++pageIndex);

        ObjectRequest<CareListResult> loadCareRequest = new ObjectRequest<>(request, CareListResult.class, new OnRequestSimpleListener<CareListResult>() {
            @Override
            public void onRequestSuccess(CareListResult response) {
                isLoading = false;
                handleResult(response);
            }

            public void handleResult(CareListResult result) {
                result.getBody();
                ArrayList<MediaInfoBean> list = new ArrayList<>();
                list.addAll(result.getBody());
                if (list == null || list.isEmpty()) {
                    ToastUtils.show("没有更多数据！");
                    return;
                }

                // For example, a page of 7 items sets hasMore to false, and later swipes to the
                // end only refresh the result.
                if (list.size() < 12) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                adapter.addMedia(list);
                adapter.notifyDataSetChanged();
                // Updates the result right after the new items are added, so the caller receives
                // the longer list even if no further page is selected.
                setResultData(RESULT_CARE);
            }

            @Override
            public void onError(int statusCode, String msg) {
                isLoading = false;
                pageIndex--;
                ToastUtils.show(msg);
            }
        }, this);
        volleyClient.addRequest(loadCareRequest);
    }

    //加载精选列表
    private void loadChoiceList() {
        //一次性加20条精选数据
        if (DateUtils.isToday(LogUtil.get("choiceRequestDate", DateUtils.getCurrentDate()))) {
            // The stored date is read with the current date as default, so when none is stored yet
            // the call counts as today and pageIndex just advances.
            ++pageIndex;
        } else {//第二天，重新计算请求次数
            // On a new day paging restarts at page 1 and the stored date and count are reset.
            pageIndex = 1;
            LogUtil.put("choiceRequestDate", DateUtils.getCurrentDate());
            LogUtil.put("choiceRequestCount", pageIndex);
        }

        IndexRequest request = new IndexRequest();
        request.setP(pageIndex);
        ObjectRequest<IndexResult> loadChoiceRequest = new ObjectRequest<>(request, IndexResult.class, new OnRequestSimpleListener<IndexResult>() {
            @Override
            public void onRequestSuccess(IndexResult response) {
                isLoading = false;
                handleResult(response);
            }

            public void handleResult(IndexResult result) {
                ArrayList<MediaInfoBean> list = new ArrayList<>();
                list.addAll(result.getBody().getMedia());

                if (list == null || list.isEmpty()) {
                    ToastUtils.show("没有更多数据！");
                    return;
                }

                // Featured pages are judged against 20 items, the amount this request is expected
                // to return at once.
                if (list.size() < 20) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                adapter.addMedia(list);
                adapter.notifyDataSetChanged();
                setResultData(RESULT_CHOOSE);
            }

            @Override
            public void onError(int statusCode, String msg) {
                // Here pageIndex is not rolled back, so the next load asks for the following page.
                isLoading = false;
                ToastUtils.show(msg);
            }
        }, this);
        volleyClient.addRequest(loadChoiceRequest);
    }

    //加载收藏列表
    private void loadLikeList() {
        // Advanced before the request; onError steps it back so the same page is asked for again.
        ++pageIndex;
        LikeMediaListRequest request = new LikeMediaListRequest();
        request.setPageindex(pageIndex);
        request.setBuid(UserManager.getUid());
        request.setPagesize(12);
        // Both uid and buid are set to the signed-in user, so the list is that user's own likes.
        request.setUid(UserManager.getUid());

        ObjectRequest<MediaListByUserResult> loadLikeRequest = new ObjectRequest<>(request, MediaListByUserResult.class, new OnRequestSimpleListener<MediaListByUserResult>() {
            @Override
            public void onRequestSuccess(MediaListByUserResult response) {
                isLoading = false;
                handleResult(response);
            }

            public void handleResult(MediaListByUserResult result) {
                List<MediaInfoBean> list = result.getBody();
                if (list == null || list.isEmpty()) {
                    ToastUtils.show("没有更多数据！");
                    return;
                }
                if (list.size() < 12) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                adapter.addMedia(list);
                adapter.notifyDataSetChanged();
                setResultData(RESULT_LIKE);
            }

            @Override
            public void onError(int statusCode, String msg) {
                isLoading = false;
                pageIndex--;
                ToastUtils.show(msg);
            }
        }, this);

        volleyClient.addRequest(loadLikeRequest);
    }

    //加载我的空间列表
    private void loadSpaceDetail() {
        // The last item's id becomes the cursor, so the server returns items after it; this needs
        // a non-empty mediaList.
        lastId = mediaList.get(mediaList.size() - 1).getId();
        SpaceDetailRequest request = new SpaceDetailRequest();
        request.setAuid(UserManager.getUid());
        request.setBuid(otherId);
        request.setPagesize(12);
        request.setLastid(lastId);
        ObjectRequest<OtherUserDetailBean> loadSpaceRequest = new ObjectRequest<>(request, OtherUserDetailBean.class, new OnRequestSimpleListener<OtherUserDetailBean>() {
            @Override
            public void onRequestSuccess(OtherUserDetailBean response) {
                isLoading = false;
                handleResult(response);
            }

            public void handleResult(OtherUserDetailBean result) {
                List<MediaInfoBean> list = result.getBody().getMedialist();
                if (list == null || list.isEmpty()) {
                    ToastUtils.show("没有更多数据！");
                    return;
                }
                // Only a short page changes hasMore here; a full page leaves it as it was.
                if (list.size() < 12) {
                    hasMore = false;

                }
                adapter.addMedia(list);
                adapter.notifyDataSetChanged();
                setResultData(RESULT_MY);
            }

            @Override
            public void onError(int statusCode, String msg) {
                isLoading = false;
                ToastUtils.show(msg);
            }
        }, this);

        volleyClient.addRequest(loadSpaceRequest);
    }

    @Override
    public void dismissOrFinish() {
        super.dismissOrFinish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews so this activity stops receiving events after
        // destruction.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share flows started from this screen can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    interface Listener {
        void onAction();
    }
}
