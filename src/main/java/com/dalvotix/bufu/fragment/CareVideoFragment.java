/*
 * Lists the current user's followed videos in a pull-to-refresh list with inline playback, loaded
 * page by page like the live list. Setup runs in onInitView and then onInitData: the window is
 * kept awake, a ScreenStateService is created, the fragment registers with EventBus, and the
 * adapter, scroll and click handlers are attached before page one is requested. currentHolder and
 * playingPosition together mark the playing row, and stopVideo clears both when the fragment
 * pauses, is hidden or leaves view, when the screen turns off, or when a video is deleted.
 * EventBus messages remove deleted videos and reload an empty list after a new upload.
 */
package com.dalvotix.bufu.fragment;

import android.view.WindowManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.VideoListAdapter2;
import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.AttentionMediaRequest;
import com.dalvotix.bufu.bean.http.results.MediaListByUserResult;
import com.dalvotix.bufu.component.HeaderCareLive;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.CountListener;
import com.dalvotix.bufu.service.ScreenStateService;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * [关注的发现页视频]<br/>
 */
public class CareVideoFragment extends BaseLazyFragment implements RefreshRecyclerView.OnRefreshListener {

    boolean firstLoad;
    /**
     * -1 means nothing is playing; stopVideo resets it to that value, and onPause, onBecomeHidden
     * and onScreenOff check it before stopping.
     */
    int playingPosition = -1;//正在播放的视频
    int lastPosition;

    RefreshListView listView;
    HeaderCareLive headerView;
    ViewHolderVideo currentHolder;//当前holder
    VideoListAdapter2 adapter;
    CountListener callback;


    int pageIndex;
    private boolean resumed = false;
    private VolleyClient volleyClient = VolleyClient.getInstance();

    private boolean loaded = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_game;
    }

    @Override
    protected void onInitView() {
        initViews();
    }

    @Override
    protected void onInitData() {
        initData();
    }

    private void initViews() {
        // The flag is set on the activity's window, so it applies to the whole activity and not
        // only to this fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //保持屏幕常亮
        listView = (RefreshListView) rootView.findViewById(R.id.listView);
        adapter = new VideoListAdapter2(getActivity());

        // The screen service is created here and unregistered in onDestroy; its listener stops
        // playback when the screen turns off.
        screenService = new ScreenStateService(getActivity());
        screenService.setListener(new ScreenListener());
    }

    private void initData() {
        // Registration has to happen before the tagged Subscriber methods below can receive
        // anything; they are matched by their tag strings even though they are private.
        EventBus.getDefault().register(this);
        adapter.setType(2);
        listView.setAdapter(adapter);
        initListeners();
        onRefresh();
        loaded = true;
    }

    private void initListeners() {
        listView.setOnRefreshListener(this);
        listView.setOnScrollListener(new VideoScrollListener(this));
        adapter.setItemClickListener(new VideoAdapterCallback(this));
    }



    @Override
    protected void onLazyLoad() {
        if(!loaded){
            onRefresh();
        }
    }


    @Override
    protected void onResumeLoad() {
        super.onResumeLoad();
        if(!loaded){
            if(isVisibleToUser()){
                onRefresh();
            }
        }
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        pageIndex ++;
        requestData(2);
    }


    /**
     * Same scheme as the other lists: what is 1 for a refresh and 2 for load more, and it goes to
     * MediaListCallback with this fragment, while pageIndex supplies the page.
     */
    private void requestData(int what){
        AttentionMediaRequest request = new AttentionMediaRequest();
        request.setPageindex(pageIndex);
        request.setUid(UserManager.getUid());
        ObjectRequest objectRequest = new ObjectRequest<>(request, MediaListByUserResult.class,
                new MediaListCallback(this, what), this);
        volleyClient.addRequest(objectRequest);
    }


    void showError(String msg){
        if(adapter.isEmpty()){
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    /**
     * 删除视频
     */
    @Subscriber(tag = "EventBususerInfodelVideo")
    private void receiveSendVideo(Long mediaId) {
        // The list is raw, so rows that are not MediaInfoBean are skipped; only the first row with
        // a matching id is removed, and then the loop breaks.
        List list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof MediaInfoBean)) continue;
            MediaInfoBean bean = (MediaInfoBean) list.get(i);
            if (bean.getId() == mediaId) {
                // Playback stops before the row is removed because the held view holder may belong
                // to the row that is about to disappear; this stops whatever is playing, not only
                // the deleted video.
                stopVideo();
                adapter.remove(bean);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        // Runs whether or not a match was found: an empty list switches to state 2, and both the
        // refresh and load-more indicators are stopped.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.stopRefresh();
            listView.stopLoadMore();
        }
        LogUtil.log("EventBus", simpleName + "接收删除视频消息成功=" + mediaId);
    }



    @Subscriber(tag = "sendVideo")
    private void receiveSendVideo(int videoId) {
        // A new upload triggers a reload only when the list has no rows; a list that already has
        // rows is left as it is.
        if (adapter.getCount() == 0) {
            requestData(1);
        }
        LogUtil.log("EventBus", simpleName + "接收视频发布成功=" + videoId);
    }


    @Override
    protected void onBecomeHidden() {
        if(playingPosition!=-1){
            stopVideo();
        }
    }


    @Override
    public void onPause() {
        if(playingPosition!=-1){
            stopVideo();
        }
        super.onPause();
    }

    @Override
    protected void onLeaveVisible() {
        // Called without checking playingPosition; stopVideo does nothing when no holder is set.
        stopVideo();
    }

    int scrollOffset = 0;
    int visibleCount = 0;



    /**
     * Stops the held player, then clears currentHolder and playingPosition together so later
     * checks see no active video; a null holder makes this a no-op.
     */
    final void stopVideo(){
        if(currentHolder!=null){
            currentHolder.content.stop();
            currentHolder = null;
            playingPosition = -1;
        }
    }


    public void setCallback(CountListener callback) {
        this.callback = callback;
    }


    private ScreenStateService screenService;
    @Override
    public void onDestroy() {
        super.onDestroy();
        volleyClient.cancelAll(this);
        screenService.unregister();
    }


    private class ScreenListener implements ScreenStateService.ScreenStateListener{

        @Override
        public void onScreenOn() {
            LogUtil.log(simpleName, "开屏");
        }

        @Override
        public void onScreenOff() {
            LogUtil.log(simpleName, "锁屏");
            // Locking the screen stops playback even while this page stays in front.
            if(playingPosition!=-1){
                stopVideo();
            }
        }

        @Override
        public void onUserPresent() {
            LogUtil.log(simpleName, "解锁");
        }
    }


}
