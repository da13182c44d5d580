/*
 * Shows the current user's liked videos in a two-column staggered grid with pull-to-refresh and
 * load-more, fetched 12 per page by sendRequest through volleyClient. On success, refresh replaces
 * the adapter's items and load-more appends them with a range-insert notification; errors show a
 * toast and, when nothing is loaded, an error state. Tapping an item opens SwitchVideoActivity
 * with the loaded list, the tapped position and the current page. When that activity returns
 * result code 3, onActivityResult adopts the page and list it sends back and scrolls to the
 * returned position. The pageIndex field is shared by the paging callbacks, the tap handler and
 * that result.
 */
package com.dalvotix.bufu.space.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.LikeMediaListRequest;
import com.dalvotix.bufu.bean.http.results.MediaListByUserResult;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.http.BeanRequestDecoration;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.space.adapter.MyspaceLoveVideoAdapter;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户喜欢的视频列表
 */
public class MyspaceVideoListActivity extends BaseActivity implements RefreshRecyclerView.RefreshListener {

    // load modes
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;

    private RefreshRecyclerView recyclerView;
    MyspaceLoveVideoAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;

    private final int pageSize = 12;
    /**
     * Page of the latest request: onLoadMore advances it, a failed load-more moves it back, and
     * onActivityResult can overwrite it with the page returned from SwitchVideoActivity.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_video_list);

        initViews();
        initData();
    }

    private void initViews() {
        recyclerView = (RefreshRecyclerView) findViewById(R.id.listView);

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from shifting items between columns to fill
        // gaps left by uneven item heights.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setLayoutManager(layoutManager);
    }

    private void initData() {
        // Keeps the display on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adapter = new MyspaceLoveVideoAdapter(this);
        recyclerView.setAdapter(adapter);

        // Page one is requested directly, before the refresh listener is set in initListeners.
        loadMedia(1, REFRESH);

        initListeners();
    }

    private void initListeners() {
        recyclerView.setOnRefreshListener(this);
        adapter.setOnItemClickListener(MyspaceVideoItemListener.create(this));
    }

    final void onItemChildClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // Positions outside the adapter's range are ignored; the adapter data is copied into an
        // ArrayList so it can go into the intent as a parcelable list extra.
        if (position >= 0 && position < adapter.getItemCount()) {
            Intent intent = new Intent(context, SwitchVideoActivity.class);
            intent.putExtra("type", "skipLike");
            intent.putExtra("position", position);
            // The current page travels with the list; onActivityResult compares it with the
            // "pageIndex" value returned.
            intent.putExtra("PageIndex", pageIndex);
            ArrayList list = new ArrayList<>();
            list.addAll(adapter.getData());
            intent.putParcelableArrayListExtra("data", list);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadMedia(pageIndex, REFRESH);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadMedia(pageIndex, LOAD_MORE);
    }

    private void loadMedia(final int pageIndex, final int refreshType) {
        LikeMediaListRequest request = new LikeMediaListRequest();
        request.setPageindex(pageIndex);
        // Both buid and uid are set to the logged-in user's id.
        request.setBuid(UserUtils.getUid());
        request.setPagesize(pageSize);
        request.setUid(UserUtils.getUid());

        sendRequest(request, refreshType);
    }

    private void sendRequest(BeanRequestDecoration request, final int refreshType) {
        ObjectRequest objectRequest = new ObjectRequest<>(request, MediaListByUserResult.class, new RequestListener() {

            @Override
            public void onRequestSuccess(Object result) {
                handleResult((MediaListByUserResult) result);
            }

            @Override
            public void onRequestPrepare() {
            }

            public void handleResult(MediaListByUserResult results) {
                List<MediaInfoBean> data = results.getBody();

                if (data != null && !data.isEmpty()) {
                    if (refreshType == REFRESH) {
                        adapter.clear();
                    }

                    recyclerView.setState(0);

                    // Load-more stays on only when a full page arrived: 12 items leaves it on, 5
                    // turns it off.
                    if (data.size() < pageSize) {
                        recyclerView.setPullLoadEnable(false);
                    } else {
                        recyclerView.setPullLoadEnable(true);
                    }

                    // The count is taken before addAll so the insert notification starts at the
                    // first new item; e.g. 24 shown plus 12 new notifies positions 24 to 35.
                    int lastSize = adapter.getItemCount();
                    adapter.addAll(data);

                    if (refreshType == REFRESH) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(lastSize, data.size());
                    }
                } else {
                    if (refreshType == REFRESH) {
                        // An empty refresh with no items loaded shows the no-liked-video image;
                        // otherwise the existing items stay and a toast is shown.
                        if (adapter.isDataEmpty()) {
                            recyclerView.setState(2);
                            recyclerView.clearErrorMsg();
                            recyclerView.setNotData(R.drawable.no_like_video);
                        } else {
                            ToastUtils.show("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastUtils.show("没有更多数据！");
                        recyclerView.setPullLoadEnable(false);
                    }
                }

                // Ends the indicator that matches the mode: stopRefresh for a refresh,
                // finishLoadMore for a load-more.
                if (refreshType == REFRESH) {
                    recyclerView.stopRefresh();
                } else {
                    recyclerView.finishLoadMore();
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                ToastUtils.show(msg);
                showError(msg);

                if (refreshType == REFRESH) {
                    recyclerView.stopRefresh();
                } else {
                    // This pageIndex is the activity field, not loadMedia's parameter; stepping it
                    // back makes the next load-more ask for the same page again.
                    pageIndex--;
                    recyclerView.finishLoad(true);
                }
            }

            @Override
            public void onRequestFail(int code, String msg) {
                ToastUtils.show(msg);
                showError(msg);

                if (refreshType == REFRESH) {
                    recyclerView.stopRefresh();
                } else {
                    pageIndex--;
                    recyclerView.finishLoad(true);
                }
            }
        }, this);

        volleyClient.addRequest(objectRequest);
    }

    private void showError(String msg) {
        // The error state is set only when nothing is loaded, so a failure over existing items
        // leaves them visible with just the toast.
        if (adapter.isDataEmpty()) {
            recyclerView.setState(2);
            recyclerView.setErrorMsg(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result for request code 0, the code used in onItemChildClick, that comes back
        // with result code 3 is applied.
        if (requestCode == 0 && resultCode == 3) {
            int indexToLoad = data.getIntExtra("pageIndex", 0);

            // If the returned page equals the current one, the adapter keeps its items and only
            // the scroll below happens; otherwise the items are replaced with "switchData".
            if (pageIndex != indexToLoad) {
                pageIndex = indexToLoad;
                List<MediaInfoBean> datas = data.getParcelableArrayListExtra("switchData");

                adapter.clear();
                adapter.addAll(datas);
                adapter.notifyDataSetChanged();
            }

            // Scrolls to the position sent back, defaulting to the top when it is missing.
            recyclerView.getRecyclerView().scrollToPosition(data.getIntExtra("position", 0));
        }
    }
}
