/*
 * Shows a room's videos in a two-column staggered grid with paging, pull-to-refresh, a publish
 * button and live updates from the event bus. onCreateView finds the views, registers on EventBus,
 * reads the room and sub-match ids plus room name and content from the activity's intent, builds a
 * PlaybackState controller, sends the page 1 request and binds listeners. Replies go to
 * RoomVideoResponseListener with the method code and page number of the request. Vote and delete
 * events change the adapter's data in place, and a fill-in event opens the publish screen only
 * when its code matches this fragment. Registration in initData is undone in onDestroyView, along
 * with the cancelling of pending requests.
 */
package com.dalvotix.bufu.election.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.VideoListAdapter;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.ElectionVideoBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.params.RoomVideoRequest;
import com.dalvotix.bufu.bean.http.results.ElectionVideoListResult;
import com.dalvotix.bufu.component.PlaybackState;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.MediaLauncher;
import com.dalvotix.bufu.tools.ViewUtils2;
import com.dalvotix.bufu.tools.video.VideoUploadChecker;
import com.dalvotix.bufu.widget.CustomTopRefreshView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.Collection;

/**
 * 房间视频
 */
public class RoomVideoFragment extends Fragment {
    private final String TAG = "RoomVideoFragment";
    /**
     * Videos asked for per request; page 2 covers items 13 to 24.
     */
    private final int PAGE_SIZE = 12;
    StaggeredGridLayoutManager layoutManager;
    VideoListAdapter adapter;
    private VolleyClient client = VolleyClient.getInstance();
    private RecyclerView recyclerView;
    LinearLayout emptyLayout;
    Long roomId;
    Long subMatchId;
    /**
     * One-based counter; onCreateView loads page 1, so the first loadNextPage fetches page 2.
     */
    int page = 1;
    boolean hasMore;
    boolean loading;
    private LinearLayout barLayout;
    private RelativeLayout refreshLayout;
    private RelativeLayout refreshView;
    private CustomTopRefreshView refreshBackground;
    private ImageView refreshIcon;
    private TextView refreshTime;
    private LinearLayout explainLayout;
    private LinearLayout roomBodyLayout;
    private RelativeLayout roomExplainLayout;
    private int headerWidth;
    PlaybackState refreshController;
    private Button publishButton;
    private Button smallButton;
    /**
     * roomName and content come from the intent and are copied into the publish data in
     * openPublish; either is null if the extra is absent.
     */
    String roomName;
    String content;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_election_recyclerview, container, false);
        initViews(view);
        initData();
        return view;
    }
    
    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The publish and small buttons live in this fragment's own layout, unlike the bar and
        // refresh views below, which are looked up in the host activity.
        adapter = new VideoListAdapter(getActivity(), true);
        emptyLayout = (LinearLayout) view.findViewById(R.id.notdataShow);
        publishButton = (Button) view.findViewById(R.id.publishButton);
        smallButton = (Button) view.findViewById(R.id.smallButton);
        // The publish button's label is fixed here rather than in the layout, and the small button
        // gets the video publish drawable.
        publishButton.setText("发布视频");
        smallButton.setBackgroundResource(R.drawable.circle_video_publish);
        barLayout = (LinearLayout) getActivity().findViewById(R.id.barView);
        refreshLayout = (RelativeLayout) getActivity().findViewById(R.id.refreshLayout);
        refreshView = (RelativeLayout) getActivity().findViewById(R.id.refreshView);
        refreshBackground = (CustomTopRefreshView) getActivity().findViewById(R.id.refreshBackground);
        refreshIcon = (ImageView) getActivity().findViewById(R.id.refreshIcon);
        refreshTime = (TextView) getActivity().findViewById(R.id.refreshTime);
        explainLayout = (LinearLayout) getActivity().findViewById(R.id.showExplain);
        roomBodyLayout = (LinearLayout) getActivity().findViewById(R.id.roomBody);
        roomExplainLayout = (RelativeLayout) getActivity().findViewById(R.id.roomExplain);
    }
    
    
    private void initData() {
        // Registered before any request is sent; the matching unregister is in onDestroyView, so
        // the subscriber methods below run only while the view exists.
        EventBus.getDefault().register(this);
        // Two columns laid out vertically; items of different heights fill whichever column is
        // shorter.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        Intent intent = getActivity().getIntent();
        roomId = intent.getLongExtra("roomId", 0L);
        subMatchId = intent.getLongExtra("subMatchId", 0L);
        roomName = intent.getStringExtra("roomName");
        content = intent.getStringExtra("content");
        // Uses a 50dp margin where the rank fragment uses 52dp; with a measured 1080 and 50dp
        // coming to 150 pixels, headerWidth is 930.
        headerWidth = ViewUtils2.measure(roomExplainLayout) - DensityUtils.dp2px(getActivity(), 50.0F);
        // Unlike the rank fragment, both buttons are handed to the controller here.
        refreshController = new PlaybackState(getActivity(), recyclerView, roomBodyLayout, publishButton, smallButton, barLayout, refreshLayout, refreshView,
                refreshBackground, refreshIcon, refreshTime, explainLayout, headerWidth);
        // Method code 1 for the first page; loadNextPage passes 2.
        requestPage(1, 1);
        bindListeners();
    }
    
    private void bindListeners() {
        recyclerView.addOnScrollListener(new RoomVideoScrollListener(this));
        adapter.setOnItemClickListener(new RoomVideoItemListener(this));
        publishButton.setOnClickListener(new RoomVideoPublishClickListener(this));
        smallButton.setOnClickListener(new RoomVideoSmallClickListener(this));
        refreshController.setOnRefreshListener(new RoomVideoRefreshListener(this));
        // Shows the explain panel once per room: the flag is stored under "Room" plus the room id,
        // for example "Room42", defaults to true when it has never been written, and is set to
        // false right after the first showing, so later openings skip it.
        if (LogUtil.getBoolean("Room" + roomId, true)) {
            // The refresh layout is hidden while the explain panel is on screen.
            refreshLayout.setVisibility(View.INVISIBLE);
            refreshController.showExplain();
            LogUtil.put("Room" + roomId, false);
        }
    }
    
    final void loadNextPage() {
        // Clears the loading flag and moves the counter forward before the request, so the counter
        // already matches the page in flight.
        loading = false;
        requestPage(2, ++page);
    }
    
    final void requestPage(int method, int pageNum) {
        fetchVideos(method, pageNum);
    }
    
    private void fetchVideos(int method, int pageNum) {
        // Unlike the rank request, no user id is sent; only sub-match id, room id, page size and
        // page number.
        RoomVideoRequest request = new RoomVideoRequest(subMatchId, roomId, PAGE_SIZE, pageNum);
        ObjectRequest<ElectionVideoListResult> objectRequest = new ObjectRequest<>(request,
                ElectionVideoListResult.class, new RoomVideoResponseListener(this, method));
        client.addRequest(objectRequest);
    }
    
    final void showShareDialog(Long roomUid, Long mediaId) {
        // Passes this fragment both to build the callback and as the last argument, so the checker
        // can tie its outcome to this fragment.
        VideoUploadChecker.check(getActivity(), roomUid, mediaId, new RoomVideoShareCallback(this), this);
    }
    
    /**
     * 接收填写信息
     */
    @Subscriber(tag = "sendWhiteInfo")
    private void receiveWhiteInfo(String code) {
        // The code is compared with VideoUploadChecker.hashOf(this), so a fill-in event meant for
        // another screen does not open publishing here.
        if (code.equals(VideoUploadChecker.hashOf(this))) {
            openPublish();
        }
        LogUtil.debug("EventBus", "RoomVideoFragment 接收填写信息成功 code = " + code);
    }
    
    final void openPublish() {
        // The publish data links the new video to this sub-match and room and carries the room's
        // name and content.
        MediaIntentDataBean dataBean = new MediaIntentDataBean(3);
        dataBean.setElectionId(subMatchId);
        dataBean.setGroupId(roomId);
        dataBean.setGroupName(roomName);
        dataBean.setGroupContent(content);
        MediaLauncher.launch(getActivity(), dataBean);
    }
    
    @Subscriber(tag = "sendVote")
    private void receiveSendVote(Long mediaId) {
        // Only ElectionVideoBean entries carry vote counts; other items in the list are skipped.
        Collection<HandpickBaseBean> videoBeans = adapter.getData();
        for (HandpickBaseBean baseBean : videoBeans) {
            if (!(baseBean instanceof ElectionVideoBean)) {
                continue;
            }
            ElectionVideoBean videoBean = (ElectionVideoBean) baseBean;
            // The first matching video gets one more vote and the loop stops, so a duplicate media
            // id later in the list is left unchanged.
            if (mediaId == videoBean.getMedia_id()) {
                videoBean.setVote_num(videoBean.getVote_num() + 1);
                // notifyDataSetChanged redraws the whole grid for the single changed count.
                adapter.notifyDataSetChanged();
                break;
            }
        }
        LogUtil.debug("EventBus", "RoomVideoFragment接收投票消息成功=" + mediaId);
    }
    
    
    @Subscriber(tag = "EventBususerInfodelVideo")
    private void receiveDelVideo(Long mediaId) {
        Collection<HandpickBaseBean> videoBeans = adapter.getData();
        for (HandpickBaseBean baseBean : videoBeans) {
            // Only HandpickBean entries are checked for deletion; other item types are skipped.
            if (!(baseBean instanceof HandpickBean)) {
                continue;
            }
            HandpickBean handpickBean = (HandpickBean) baseBean;
            if (mediaId == handpickBean.getMedia_id()) {
                // The loop ends right after the removal, so it never goes on walking a collection
                // it has just changed.
                adapter.remove(baseBean);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        LogUtil.debug("EventBus", "RoomVideoFragment接收删除视频消息成功=" + mediaId);
    }
    
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests keyed on this fragment and leaves the event bus, so neither
        // replies nor events reach a fragment whose views are gone.
        client.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }
}
