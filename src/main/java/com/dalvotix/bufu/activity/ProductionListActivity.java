/*
 * Shows one of four lists picked by the "listType" extra, titled circle works (1), liked works
 * (2), topics (3) and competition works (4). Each load goes through loadPage. Page 1 replaces the
 * items, and page 2 appends the next page using the last item's id as lastid. Pull-down asks for
 * page 1, while pull-up or scrolling to the bottom hands a page-2 load to RefreshHelper. Responses
 * fill the items list that MediaAdapter shares and switch the list between content and empty
 * state. Media lists play one inline video at a time, stop it when the screen turns off or on
 * destroy, and drop an item when a delete event arrives on EventBus.
 */
package com.dalvotix.bufu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.MediaAdapter;
import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.CompetitionMediaListByUserRequest;
import com.dalvotix.bufu.bean.http.params.LikeMediaListRequest;
import com.dalvotix.bufu.bean.http.params.TagMediaListByUserRequest;
import com.dalvotix.bufu.bean.http.params.UserPublishTopicListRequest;
import com.dalvotix.bufu.bean.http.results.CircleTopicBean;
import com.dalvotix.bufu.bean.http.results.MediaListByUserResult;
import com.dalvotix.bufu.bean.http.results.TopicListResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.circle.activity.PostsMainActivity;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.bean.http.BaseRequest;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.service.ScreenStateService;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.widget.refresh.RefreshHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 用户的作品、话题列表
 */
public class ProductionListActivity extends BaseActivity {

    private BarView titleBar;

    RefreshListView listView;

    MediaAdapter adapter;

    /**
     * Selects the list. loadPage, loadEmptyHints and the title switch have cases only for 1 to 4.
     */
    int listType;

    /**
     * Backing list shared with the adapter. It holds MediaInfoBean entries for types 1, 2 and 4
     * and CircleTopicBean entries for type 3, and the casts in loadPage and the click handlers
     * rely on this split.
     */
    List<Object> items;

    /**
     * Holder of the one video now playing, or null. releaseVideo stops it and clears this field.
     */
    ViewHolderVideo currentVideoHolder;

    /**
     * Hint shown by showEmptyState when the list has no rows; chosen per listType in
     * loadEmptyHints.
     */
    private String emptyHint;

    private String noMoreHint;

    String avatarUrl;

    /**
     * Owner of the listed content; it defaults to the signed-in user when no "userId" extra is
     * given. Types 1, 2 and 4 send it as buid.
     */
    private Long userId;

    // 每页条数
    private final int pageSize = 8;
    // 话题每页条数
    private final int topicPageSize = 12;

    /**
     * Created in onCreate with a code per listType (1→2, 2→1, 3→4, 4→3). Responses feed it
     * canLoadMore and onLoadingCompleted, and it receives the page-2 loads as callbacks.
     */
    RefreshHelper refreshHelper;

    /**
     * Read by the scroll listener before it asks for more; the topic response sets it back to
     * false.
     */
    boolean loading = false;

    private ScreenStateService mediaService;

    /**
     * Adapter position of the video in play, or -1 when none. onVideoPlay compares against it so
     * that a tap on the same position does nothing.
     */
    int playingPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_attention);
        titleBar = (BarView) findViewById(R.id.mBar);
        listView = (RefreshListView) findViewById(R.id.refreshListView);
        userId = getIntent().getLongExtra("userId", UserSession.getUserId());
        // Without a "listType" extra, the screen shows list 1.
        listType = getIntent().getIntExtra("listType", 1);
        avatarUrl = getIntent().getStringExtra("avatar_url");

        items = new ArrayList<>();
        // The adapter and this activity share the same list object, so changes to items show up
        // after notifyDataSetChanged.
        adapter = new MediaAdapter(this, items);
        adapter.setData(items);// 设置是获取视频的列表
        listView.setAdapter(adapter);
        titleBar.getRightButton().setVisibility(View.INVISIBLE);

        loadEmptyHints();

        // The first page is requested before refreshHelper is created further down. The response
        // listener uses the helper, so it must run only after onCreate has finished.
        loadPage(1);

        // Topic lists show a right button that closes the screen. Media lists hide it and keep the
        // screen on while videos may play.
        if (listType == 3)// 话题列表
        {
            titleBar.getRightButton().setVisibility(View.VISIBLE);
            titleBar.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductionListActivity.this.finish();
                }
            });
        } else {
            titleBar.getRightButton().setVisibility(View.INVISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        mediaService = new ScreenStateService(context);
        // The service reports screen state. PlaybackListener acts only on screen-off, where it
        // stops the video.
        mediaService.setListener(new PlaybackListener());// 监听视频的播放状态，以便合理的播放或暂停视频

        // Registration lets receiveSendVideo get delete events. onDestroy unregisters it again.
        EventBus.getDefault().register(this);

        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A media list opens the player with the whole list and the tapped position. A
                // topic list opens that topic's posts.
                if (listType != 3) {
                    Intent intent = new Intent(context, SwitchVideoActivity.class);

                    Bundle bundle = new Bundle();
                    //信息要传过去，从上一步带信息传递过去
                    ArrayList<MediaInfoBean> mediaList = new ArrayList<MediaInfoBean>();
                    // Only media entries are copied, in list order. Media lists hold only
                    // MediaInfoBean, so the tapped position indexes the same item in the copied
                    // list.
                    for (Object object : items) {
                        if (object instanceof MediaInfoBean) {
                            MediaInfoBean bean = (MediaInfoBean) object;
                            mediaList.add(bean);
                        }
                    }
                    bundle.putParcelableArrayList("data", mediaList);
                    bundle.putInt("position", position);

                    intent.putExtras(bundle);

                    // The player pages on by its "type": the liked list is its "skipLike"; for the
                    // others it plays the list it is given.
                    intent.putExtra("type", listType == 2 ? "skipLike" : "");
                    // Maps the list to the player's requestType: 1 sends 4, 2 sends 1 and 4 sends
                    // 3. Any other type sends no requestType.
                    switch (listType) {
                        case 1://圈子作品
                            intent.putExtra("requestType", 4);
                            break;
                        case 2://喜欢的
                            intent.putExtra("requestType", 1);
                            break;
                        case 4://比赛列表
                            intent.putExtra("requestType", 3);
                            break;
                        default:
                            break;
                    }
                    startActivity(intent);
                } else {
                    // Topic lists hold CircleTopicBean entries, so the row position indexes the
                    // topic directly.
                    CircleTopicBean topic = (CircleTopicBean) items.get(position);
                    if (topic == null) {
                        return;
                    }
                    // A topic opens its posts, as the other topic lists open them.
                    Intent intent = new Intent(context, PostsMainActivity.class);
                    intent.putExtra("topicId", topic.getId());
                    startActivity(intent);
                }


            }
        });
        // Sets the title and the helper code for each listType. Any other value leaves
        // refreshHelper null.
        switch (listType) {
            case 1:
                refreshHelper = new RefreshHelper(this, 2);
                titleBar.setTitle(getResources().getString(R.string.circle_works));
                break;
            case 2:
                refreshHelper = new RefreshHelper(this, 1);
                titleBar.setTitle(getResources().getString(R.string.like_works));
                break;
            case 3:
                refreshHelper = new RefreshHelper(this, 4);
                titleBar.setTitle(getResources().getString(R.string.topic_list));
                break;
            case 4:
                refreshHelper = new RefreshHelper(this, 3);
                titleBar.setTitle(getResources().getString(R.string.competition_works));
                break;
        }

        listView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always reloads from the first page, which clears items when the
                // response arrives.
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                // The page-2 load is handed to refreshHelper as a callback rather than started
                // directly.
                refreshHelper.onPullUpToRefresh(new RefreshHelper.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        loadPage(2);
                    }
                });
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback while the last row is visible. For example, with
                // first 5 and visible 3 against a total of 8, it hands the page-2 load to
                // refreshHelper.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !loading) {
                    refreshHelper.onScrollToEnd(new RefreshHelper.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            loadPage(2);
                        }
                    });
                }
            }
        });

        adapter.setListClickListener(new MediaAdapter.ListClickListener() {
            @Override
            public void onAvatarClick(int position) {
                // The cast holds only for media lists, whose rows are MediaInfoBean.
                MediaInfoBean mediaInfoBean = (MediaInfoBean) adapter.getItem(position);
                UserManager.openUserHome(ProductionListActivity.this, mediaInfoBean.getUser_id());
            }

            @Override
            public void onVideoPlay(int position, ViewHolderVideo holder) {
                // A tap on the position already playing is ignored. Otherwise the previous video
                // is stopped first, so at most one plays.
                if (position != playingPosition) {
                    releaseVideo();
                    holder.content.play();
                    currentVideoHolder = holder;
                    playingPosition = position;
                }
            }

            @Override
            public void onVideoPause(int position, ViewHolderVideo holder) {
                playingPosition = position;
            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onCircleClick(int position) {

            }

            @Override
            public void callAttention(int position) {

            }
        });
    }

    /**
     * Stops the current video and resets the tracking to none, and does nothing when no holder is
     * set. It is called before a new video starts, on screen-off and on destroy.
     */
    final void releaseVideo() {
        if (currentVideoHolder != null) {
            currentVideoHolder.content.stop();
            currentVideoHolder = null;
            playingPosition = -1;
        }
    }

    private void loadEmptyHints() {
        // Any listType outside 1 to 4 leaves emptyHint null.
        switch (listType) {
            case 1://我的圈子
                emptyHint = getResources().getString(R.string.not_circle);
                break;
            case 2://我的赞
                emptyHint = getResources().getString(R.string.not_love_work);
                break;
            case 3://我的话题
                emptyHint = getResources().getString(R.string.not_topics);
                break;
            case 4://我的比赛
                emptyHint = getResources().getString(R.string.not_competition);
                break;
        }
        noMoreHint = getResources().getString(R.string.not_more_content);
    }

    /**
     * page 1 is a fresh load and page 2 the next one. Only page 2 with items already loaded sends
     * a lastid, taken from the last item; for example, items ending with id 57 send lastid "57".
     * Types 1, 2 and 4 share requestMediaList, while type 3 builds its own request because it
     * parses TopicListResult.
     */
    private void loadPage(final int page) {
        switch (listType) {
            case 1://我的圈子
                TagMediaListByUserRequest tag = new TagMediaListByUserRequest();
                // With nothing loaded yet, a page-2 request goes out without lastid.
                if (page == 2 && items.size() > 0) {
                    MediaInfoBean media = (MediaInfoBean) items.get(items.size() - 1);
                    tag.setLastid(media.getId() + "");
                }
                tag.setPagesize(pageSize);
                // uid is the signed-in viewer and buid is the owner whose list is shown.
                tag.setUid(UserSession.getUserId());
                tag.setBuid(userId);
                requestMediaList(tag, page);
                break;
            case 2://我的赞
                LikeMediaListRequest like = new LikeMediaListRequest();
                if (page == 2 && items.size() > 0) {
                    MediaInfoBean likeBean = (MediaInfoBean) items.get(items.size() - 1);
                    like.setLastid(likeBean.getId() + "");
                }
                like.setBuid(userId);
                like.setPagesize(pageSize);
                like.setUid(UserSession.getUserId());
                requestMediaList(like, page);
                break;
            case 3://我的话题
                UserPublishTopicListRequest topic = new UserPublishTopicListRequest();
                if (page == 2 && items.size() > 0) {
                    CircleTopicBean circleTopicBean = (CircleTopicBean) items.get(items.size() - 1);
                    topic.setLastid(circleTopicBean.getId() + "");
                }
                topic.setPageSize(topicPageSize);
                // The topic request sends only the signed-in user's id, so userId plays no part in
                // this list.
                topic.setUid(UserSession.getUserId());

                ObjectRequest objectRequest = new ObjectRequest(
                        topic,
                        TopicListResult.class,
                        new Response.Listener<TopicListResult>() {

                            @Override
                            public void onResponse(final TopicListResult result) {
                                loading = false;
                                // A null result only ends the helper's loading cycle; items and
                                // list state stay as they were.
                                if (result == null) {
                                    refreshHelper.onLoadingCompleted();
                                    return;
                                }

                                // 设置是否可加载更多标志
                                refreshHelper.setCanLoadMore(result.canLoadMore());

                                // An error shows the server message, and the empty hint appears
                                // only if nothing is shown yet.
                                if (result.getError() > 0) {
                                    ToastUtils.show(context, result.getMessage());
                                    showEmptyState(emptyHint);
                                } else {

                                    int itemCount = 0;

                                    switch (page) {
                                        case 1:
                                            // 第一页
                                            items.clear();
                                            if (result.getList() != null) {
                                                items.addAll(result.getList());
                                                // Page 1 always selects row 0 below, so this value
                                                // is not used for the first page.
                                                itemCount = adapter.getCount() + 4;
                                            }
                                            break;
                                        case 2:
                                            if (result.getList() != null) {
                                                items.addAll(result.getList());
                                                // After an append, itemCount becomes the new total.
                                                // For example, 8 loaded plus 8 new gives 16, and
                                                // that row is selected.
                                                itemCount = items.size();
                                            }
                                            break;
                                        default:
                                            break;
                                    }

                                    // State 0 shows the list; an empty result shows the hint
                                    // through showEmptyState.
                                    if (items.isEmpty()) {
                                        showEmptyState(emptyHint);
                                    } else {
                                        listView.setState(0);
                                    }

                                    // 通知Adapter数据源已更改
                                    adapter.notifyDataSetChanged();

                                    if (page == 1) {
                                        listView.getListView().setSelection(0);
                                    } else {
                                        listView.getListView().setSelection(itemCount);
                                    }
                                }
                                // Reached after both success and error. Together with the null
                                // branch, every response ends the helper's loading cycle.
                                refreshHelper.onLoadingCompleted();
                            }
                        }
                );
                VolleyClient.getInstance().addRequest(objectRequest);
                break;
            case 4://我的比赛
                CompetitionMediaListByUserRequest com = new CompetitionMediaListByUserRequest();
                if (page == 2 && items.size() > 0) {
                    MediaInfoBean media = (MediaInfoBean) items.get(items.size() - 1);
                    // This request takes the id as a number, while types 1 to 3 pass it as a
                    // string.
                    com.setLastid(media.getId());
                }
                com.setBuid(userId);
                com.setPageSize(pageSize);
                // Both uid and buid are the shown user here, unlike types 1 and 2, which send the
                // signed-in user as uid.
                com.setUid(userId);
                requestMediaList(com, page);
                break;
        }
    }

    /**
     * The hint appears only when the adapter has no rows, so a failed load-more leaves existing
     * items visible. State 2 is the one that carries the message.
     */
    private void showEmptyState(String hint) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(hint);
        }
    }


    /**
     * Handles MediaListByUserResult for types 1, 2 and 4 the same way the topic listener handles
     * topics, except that it does not touch loading.
     */
    private void requestMediaList(BaseRequest request, final int page) {
        ObjectRequest objectRequest = new ObjectRequest(
                request,
                MediaListByUserResult.class,
                new Response.Listener<MediaListByUserResult>() {
                    @Override
                    public void onResponse(MediaListByUserResult mediaListByUserResult) {
                        if (mediaListByUserResult == null) {
                            refreshHelper.onLoadingCompleted();
                            return;
                        }
                        // 设置是否可加载更多标志
                        refreshHelper.setCanLoadMore(mediaListByUserResult.canLoadMore());
                        // 判断接口返回是否错误
                        if (mediaListByUserResult.getError() > 0) {
                            ToastUtils.show(context, mediaListByUserResult.getMessage());
                            showEmptyState(emptyHint);
                        } else {

                            int itemCount = 0;

                            switch (page) {
                                case 1:
                                    // 第一页
                                    items.clear();
                                    if (mediaListByUserResult.getList() != null) {
                                        items.addAll(mediaListByUserResult.getList());
                                        itemCount = adapter.getCount() + 4;
                                    }
                                    break;
                                case 2:
                                    if (mediaListByUserResult.getList() != null) {
                                        items.addAll(mediaListByUserResult.getList());
                                        itemCount = items.size();
                                    }
                                    break;
                                default:
                                    break;
                            }

                            if (items.isEmpty()) {
                                showEmptyState(emptyHint);
                            } else {
                                listView.setState(0);
                            }
                            // 通知Adapter数据源已更改
                            adapter.notifyDataSetChanged();

                            if (page == 1) {
                                listView.getListView().setSelection(0);
                            } else {
                                listView.getListView().setSelection(itemCount);
                            }
                        }
                        refreshHelper.onLoadingCompleted();

                    }
                }
        );
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * Only events posted with this tag arrive here. The first media item whose id matches is
     * removed.
     */
    @Subscriber(tag = "EventBususerInfodelVideo")
    private void receiveSendVideo(Long eventSend) {
        for (Object object : items) {
            if (object instanceof MediaInfoBean) {
                MediaInfoBean info = (MediaInfoBean) object;
                //循环找到这个id所在的item，并将id相等的目标item移除
                if (info.getId() == eventSend) {
                    items.remove(info);
                    adapter.notifyDataSetChanged();
                    // Stopping right after the removal keeps the for-each from advancing over a
                    // list it just changed, which would throw ConcurrentModificationException.
                    break;
                }
            }

        }

        Logger.log("EventBus", logTag + "接收删除视频消息成功=" + eventSend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued requests are cancelled so their responses no longer touch this screen's views.
        // Then the video is stopped and the screen and EventBus listeners are detached.
        VolleyClient.getInstance().cancelAll(this);
        releaseVideo();
        mediaService.unregister();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Of the three screen events, only screen-off acts: it stops the playing video.
     */
    private class PlaybackListener implements ScreenStateService.ScreenStateListener {

        @Override
        public void onScreenOn() {
        }

        @Override
        public void onScreenOff() {
            releaseVideo();
        }

        @Override
        public void onUserPresent() {
        }
    }
}
