/*
 * Shows a paged ranking list for one room inside a host activity that owns the pull-to-refresh bar
 * and explain panels. onCreateView finds the views, reads roomId and subMatchId from the
 * activity's intent, builds a PlaybackState controller over the activity's views, sends the
 * request for page 1 and then binds listeners. Each page request carries a method code and a page
 * number, and its response goes to RoomRankResponseListener. The page counter and the hasMore and
 * loading flags are fields on this fragment, and the listener objects built from it reach them at
 * package scope.
 */
package com.dalvotix.bufu.election.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.RoomRankRequest;
import com.dalvotix.bufu.bean.http.results.RoomRankResult;
import com.dalvotix.bufu.component.PlaybackState;
import com.dalvotix.bufu.election.adapter.RoomRankAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.ViewUtils2;
import com.dalvotix.bufu.widget.CustomTopRefreshView;
import com.dalvotix.bufu.widget.RecyclerViewHeader;

public class RoomRankFragment extends Fragment {
    private final String TAG = "RoomRankFragment";
    /**
     * Rows asked for per request, so page 3 covers rows 25 to 36 of the ranking.
     */
    private final int PAGE_SIZE = 12;
    LinearLayoutManager layoutManager;
    RoomRankAdapter adapter;
    private VolleyClient client = VolleyClient.getInstance();
    private RecyclerView recyclerView;
    LinearLayout emptyLayout;
    private Long roomId;
    Long subMatchId;
    /**
     * One-based page counter; it starts at 1 because onCreateView loads page 1 itself, so the
     * first loadNextPage asks for page 2.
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
    TextView praiseNum;
    RecyclerViewHeader header;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initData, since initData uses the recycler view, the adapter
        // and roomExplainLayout that initViews sets.
        View view = inflater.inflate(R.layout.fragment_circle_rank_recyclerview, container, false);
        initViews(view);
        initData();
        return view;
    }
    
    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new RoomRankAdapter(getActivity());
        emptyLayout = (LinearLayout) view.findViewById(R.id.notdataShow);
        // These views are looked up in the host activity's layout, not in this fragment's view, so
        // the fragment only works inside an activity whose layout has these ids;
        // Activity.findViewById returns null when an id is absent.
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
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        Intent intent = getActivity().getIntent();
        // Both ids fall back to 0 when the intent lacks the extra, and the request is still sent
        // with 0.
        roomId = intent.getLongExtra("roomId", 0L);
        subMatchId = intent.getLongExtra("subMatchId", 0L);
        header = RecyclerViewHeader.inflate(getActivity(), R.layout.event_rank_header);
        // praiseNum belongs to the header view, not to a list row.
        praiseNum = (TextView) header.findViewById(R.id.praise100Num);
        // Measured width of the room explain area less 52dp in pixels; for example a measured 1080
        // with 52dp coming to 156 pixels gives 924.
        headerWidth = ViewUtils2.measure(roomExplainLayout) - DensityUtils.dp2px(getActivity(), 52.0F);
        // The two nulls fill the button slots that RoomVideoFragment fills with its publish and
        // small buttons; this list has no such buttons.
        refreshController = new PlaybackState(
                getActivity(), recyclerView, roomBodyLayout, null, null, barLayout, refreshLayout,
                refreshView, refreshBackground, refreshIcon, refreshTime, explainLayout, headerWidth);
        // Method code 1 goes with the first page, while loadNextPage uses 2; the code travels to
        // the response listener with the request.
        requestPage(1, 1);
        bindListeners();
    }
    
    private void bindListeners() {
        // The scroll listener is set before attachTo so it is in place when the header hooks into
        // the recycler view.
        header.setMyOnScrollListener(new RoomRankScrollListener(this));
        header.attachTo(recyclerView);
        header.setOnClickListener(new RoomRankHeaderClickListener(this));
        adapter.setItemListener(new RoomRankItemListener(this));
        refreshController.setOnRefreshListener(new RoomRankRefreshListener(this));
    }
    
    public void loadNextPage() {
        // Clears the loading flag and moves the counter forward before the request, so page
        // already holds the number being fetched when the response comes back.
        loading = false;
        requestPage(2, ++page);
    }
    
    final void requestPage(int method, int pageNum) {
        fetchRank(method, pageNum);
    }
    
    private void fetchRank(int method, int pageNum) {
        // The request pairs the current user id with the sub-match and room ids, the fixed page
        // size and the page number; the reply is parsed into RoomRankResult.
        RoomRankRequest request = new RoomRankRequest(UserManager.getUserId(), subMatchId, roomId, PAGE_SIZE, pageNum);
        ObjectRequest<RoomRankResult> objectRequest = new ObjectRequest<RoomRankResult>(request, RoomRankResult.class,
                new RoomRankResponseListener(this, method));
        client.addRequest(objectRequest);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests through the shared client with this fragment as the key once
        // the view is gone, because the response listener holds this fragment and its views.
        client.cancelAll(this);
    }
}
