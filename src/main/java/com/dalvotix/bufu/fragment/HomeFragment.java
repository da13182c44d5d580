/*
 * Abstract base for the home video feeds. onCreateView inflates a layout holding a two-column
 * staggered grid and a refresh list, builds the adapters, then calls setupViews, which attaches
 * the grid, starts the first loadData(pageSize, 1, 1) and installs click and refresh listeners.
 * Subclasses supply loadData and report through setListState, hideLoading and onLoadFailed or
 * onNetworkFailed. The shared page counter is raised before each load-more and lowered again when
 * that load fails. updateVideoDetail and removeVideoDetail let other screens change rows, with a
 * bounds check against the adapter.
 */
package com.dalvotix.bufu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.VideoListAdapter;
import com.dalvotix.bufu.adapter.VideoRecyclerAdapter;
import com.dalvotix.bufu.bean.RequestError;
import com.dalvotix.bufu.bean.VideoDetailDataBean;
import com.dalvotix.bufu.bean.VideoDetailDelBean;
import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.find.activity.ClassifyPlaActivity;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.LoadingCallback;
import com.dalvotix.bufu.tools.ListUtil;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public abstract class HomeFragment extends Fragment implements RefreshRecyclerView.OnRefreshListener {

    protected static final String TAG = "HomeFragment";
    protected final int pageSize = 12;
    /**
     * 1-based page sent to loadData: set to 1 on refresh, raised before load-more, lowered on a
     * failed load-more.
     */
    protected int page = 1;
    /**
     * Read once when the fragment object is built; later login changes do not reach this field.
     */
    protected long userId = LoginStateUtil.getUserId();
    protected Context context;
    protected RefreshRecyclerView recyclerView;
    protected RefreshListView listView;
    protected VideoRecyclerAdapter recyclerAdapter;
    protected VideoListAdapter listAdapter;
    /**
     * All subclasses queue requests here with the fragment passed in, and onDestroy cancels them
     * with cancelAll(this).
     */
    protected VolleyClient volleyClient = VolleyClient.getInstance();
    private LoadingCallback loadingCallback;

    /**
     * The context comes from the root view before initViews, because both adapters are built with
     * it. The tag passed here is only a default; subclasses override setupViews and pass their own
     * tag up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_all, container, false);
        this.context = rootView.getContext();
        initViews(rootView);
        setupViews(rootView, "HomeAllFragment");
        return rootView;
    }

    private void initViews(View view) {
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.refreshrecyclerView);
        listView = (RefreshListView) view.findViewById(R.id.refreshListView);
        recyclerAdapter = new VideoRecyclerAdapter(context, true);
        listAdapter = new VideoListAdapter(context);
    }

    protected void setupViews(View rootView, String tag) {
        // Two columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setOnRefreshListener(this);
        // The grid shows the videos; the list (a ListView) shows only the list states, and
        // listAdapter is the grid's kind of adapter: the list keeps no adapter.
        listView.setAdapter(null);
        setListState(4);
        // The first page is requested only after the grid has its adapter and listener, because
        // the response callback fills recyclerAdapter and stops this grid's indicators.
        loadPage(1, 1);
        setupListeners(tag);
    }

    private void setupListeners(final String tag) {
        listView.setOnRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh from the list resets the page counter to 1, just as the grid's onRefresh
                // does.
                page = 1;
                loadPage(1, 1);
            }

            @Override
            public void onLoadMore() {
                // page is increased before the request; a failed load-more steps it back.
                loadPage(++page, 2);
            }
        });
        recyclerAdapter.setOnItemClickListener(new VideoRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onTagClickListener(View view, long tagId, String title) {
                Intent intent = new Intent(context, ClassifyPlaActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("tagId", tagId);
                context.startActivity(intent);
            }

            @Override
            public void onDetailClickListener(View view, int position) {
                Intent intent = new Intent(context, VideoDetailActivity.class);
                // A null item at the clicked position starts nothing. The tag extra tells the
                // detail screen which feed the position refers to.
                VideoPlaBean video = recyclerAdapter.getItem(position);
                if (video != null) {
                    intent.putExtra("mediaId", video.getId());
                    intent.putExtra("firstimg", video.getFirstimg());
                    intent.putExtra("position", position);
                    intent.putExtra("tag", tag);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * ListUtil receives both views, so one state value updates the grid and the list together.
     */
    protected void setListState(int state) {
        ListUtil.setListState(recyclerView, listView, state);
    }

    protected abstract void loadData(int pageSize, int page, final int mode);

    /**
     * Adds the fixed page size of 12, so subclasses always receive pageSize, page and mode in that
     * order.
     */
    private void loadPage(int page, final int mode) {
        loadData(pageSize, page, mode);
    }

    protected void hideLoading() {
        if (loadingCallback != null) {
            loadingCallback.onLoadingFinished();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage(page, 1);
    }

    @Override
    public void onLoadMore() {
        loadPage(++page, 2);
    }

    /**
     * On a failed load-more the page goes back one: load-more for page 3 fails and page returns to
     * 2, so the next load-more asks for 3 again. The page > 1 guard keeps it at least 1. The error
     * is shown against the adapter's current data.
     */
    protected void onLoadFailed(int code, String msg, int mode) {
        hideLoading();
        if (mode == 2 && page > 1) {
            page--;
        }
        RequestError error = new RequestError(mode, code, msg, 0);
        ListUtil.showRequestError(recyclerView, listView, recyclerAdapter.getData(), error);
    }

    protected void onNetworkFailed(int code, String msg, int mode) {
        // Only code 65283 tells the callback the network is unavailable; every other code reports
        // loading finished. The page rollback is the same as in onLoadFailed, and the error's last
        // argument is 1 here where onLoadFailed uses 0.
        if (code == 65283) {
            if (loadingCallback != null) {
                loadingCallback.onNetworkUnavailable();
            }
        } else {
            hideLoading();
        }
        if (mode == 2 && page > 1) {
            page--;
        }
        RequestError error = new RequestError(mode, code, msg, 1);
        ListUtil.showRequestError(recyclerView, listView, recyclerAdapter.getData(), error);
    }

    public void updateVideoDetail(VideoDetailDataBean vdetail) {
        // Positions at or past the item count are ignored, so a stale position from a detail
        // screen cannot reach past the list.
        if (recyclerAdapter.getItemCount() > vdetail.getPosition()) {
            ListUtil.updateVideoDetail(recyclerAdapter, vdetail, userId);
        }
    }

    public void removeVideoDetail(VideoDetailDelBean vdelete) {
        if (recyclerAdapter.getItemCount() > vdelete.getPosition()) {
            // The item is removed at the given position and the whole adapter is redrawn.
            recyclerAdapter.removeItem(vdelete.getPosition());
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingCallback(LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        volleyClient.cancelAll(this);
    }
}
