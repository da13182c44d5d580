/*
 * Shows live rooms in a vertical list fetched twelve per page, with the page number kept only in
 * memory. Refresh resets it to 1, load-more increments it, and a failed load-more steps it back.
 * onViewReady binds views, reads config k34, attaches the adapter and refresh listener, sends the
 * first request and then sets up the item click. Each response is sorted by location and either
 * replaces the rows and banners or is appended, as the request type captured by the callback
 * decides.
 */
package com.dalvotix.bufu.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.LiveHotRecyclerAdapter;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickLiveBean;
import com.dalvotix.bufu.bean.http.params.LiveListRequest;
import com.dalvotix.bufu.bean.http.params.LiveUgcRequest;
import com.dalvotix.bufu.bean.http.results.LiveListResult;
import com.dalvotix.bufu.bean.http.results.LiveUgcResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {
    @BindView(R.id.liveRecyclerView)
    RefreshRecyclerView mRecyclerView;

    @BindView(R.id.noLive)
    ImageView mNoLive;
    LiveHotRecyclerAdapter liveAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * Page of the last request sent; onError rolls back a failed load-more.
     */
    private int pageIndex = 1;
    /**
     * Replaced in initViews by config "k34" (default 60) times 1000; e.g. 60 becomes 60000.
     */
    private int refreshIntervalSec = 60;

    private Handler handler;
    private long refreshTime;

    private VolleyClient volleyClient = VolleyClient.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_hot;
    }

    @Override
    protected void onViewReady() {
        initViews();
        // setupAdapter sends the first request, so initViews must already have bound mRecyclerView
        // and created liveAdapter.
        setupAdapter();
        setupListeners();
    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    private void initViews() {
        ButterKnife.bind(this, rootView);

        liveAdapter = new LiveHotRecyclerAdapter(context);

        handler = new Handler();
        refreshIntervalSec = ConfigManager.getInstance().getInt("k34", refreshIntervalSec) * 1000;
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // 设置layoutManager
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        mRecyclerView.setAdapter(liveAdapter);
        mRecyclerView.setOnRefreshListener(this);
        onRefresh();                    // 请求数据
    }

    private void setupListeners() {
        // 直播页面的item点击监听
        liveAdapter.setOnItemClickListener((parent, holder, view, position) -> {
            // Out-of-range positions are ignored, so getItem is never called with them.
            if (position >= 0 && position < liveAdapter.getItemCount()) {
                Object item = liveAdapter.getItem(position);
                if (item instanceof HandpickLiveBean) {
                    HandpickLiveBean bean = (HandpickLiveBean) item;
                    // Live rooms here always open with the full info, including pgc_id, size and
                    // background.
                    ActivityLauncher.joinLive(getContext(),
                            new LiveToActivityInfo(bean.getId(), bean.getUid(), bean.getCover(), bean.getPgc_id(),
                                    bean.getWidth(), bean.getHeight(), bean.getLive_background()));
                }
            }
        });
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public boolean isAtTop() {
        // Both checks are needed, because item 0 partly scrolled off still reports first position
        // 0.
        return mRecyclerView.getFirstVisibleItemPosition() == 0
                && mRecyclerView.getRecyclerView().computeVerticalScrollOffset() == 0;
    }


    /**
     * Starting display loading icon and loading the data.
     */
    public void autoRefresh() {
        mRecyclerView.refresh();
    }

    /**
     * 平滑滑动到顶部
     */
    public void scrollToTop() {
        int position = mRecyclerView.getFirstVisibleItemPosition();
        // From position 40 the list jumps to 12 and animates the rest, which keeps the smooth
        // scroll short.
        if (position > 12) {
            mRecyclerView.getRecyclerView().scrollToPosition(12);
        }
        mRecyclerView.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    protected void onBecomeVisible() {

    }

    @Override
    protected void onBecomeHidden() {

    }

    private void loadInitialData() {
        Logger.info(simpleName, "开始加载");
        // Asks for page 1 without touching pageIndex.
        requestLiveList(1, 1);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1.
        pageIndex = 1;
        requestLiveList(1, pageIndex);
    }

    /**
     * 分页加载
     */
    @Override
    public void onLoadMore() {
        // Incremented before sending and stepped back in onError: a failed page 3 leaves 2, so the
        // next load-more asks for 3 again.
        pageIndex++;
        requestLiveList(2, pageIndex);
    }


    /**
     * @param type 1 表示刷新, 2 表示加载更多
     */
    private void requestLiveList(final int type, int pageIndex) {
        LiveListRequest request = new LiveListRequest();
        request.setPage_index(pageIndex);
        // Page size 12 matches the short-page check below that turns off load-more.
        request.setPage_size(12);

        ObjectRequest<LiveListResult> objectRequest = new ObjectRequest<LiveListResult>(request, LiveListResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleLiveList((LiveListResult) result);
            }

            /**
             * 处理请求到的数据
             */
            public void handleLiveList(LiveListResult result) {
                List<HandpickLiveBean> liveList = result.getBody().getLive_list();

                List<ChoiceSortBean> allList = new ArrayList<>();

                // add live data
                if (liveList != null) {
                    allList.addAll(liveList);
                }
                // 排序
                Collections.sort(allList, new LiveSortComparator());

                // 数据为空：用户是否是刷新的请求（是：提示当前无数据；否：没有更多数据！)
                if (allList.isEmpty()) {
                    if (type == 1) {

                        // State 0 is set first so the banner case keeps the list visible; without
                        // banners the state switches to the error page.
                        mRecyclerView.setState(0);

                        if (result.getBody().getLunbo() == null) {
                            mRecyclerView.setState(2);
                            mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                            mRecyclerView.setNoGiftDrawable();
                        } else {
                            // With banners but no rooms, the no-live image shows alongside them.
                            mNoLive.setVisibility(View.VISIBLE);
                        }

                        // Banners are set even when null, and old rows are cleared in both cases.
                        liveAdapter.setBanners(result.getBody().getLunbo());    // 此时如果有广告的话, 需要把广告数据加上
                        liveAdapter.clearData();                 // 清空一次加载到内存的数据
                        liveAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show("没有更多数据！");

                        mRecyclerView.setPullLoadEnable(false);          // 关闭加载更多
                    }
                } else {        // 数据不为空
                    // Any non-empty response hides the no-live image again.
                    mNoLive.setVisibility(View.GONE);

                    if (type == 1) {
                        liveAdapter.setBanners(result.getBody().getLunbo());        // 添加广告数据
                        liveAdapter.clearData();                     // 清空一次加载到内存的数据
                        mRecyclerView.setPullLoadEnable(true);          // 开启加载更多
                        mRecyclerView.setState(0);
                    }

                    // 分页加载少于12的处理
                    if (allList.size() < 12) {
                        mRecyclerView.setPullLoadEnable(false);
                    }

                    // Read before addData so the range insert starts at the old end, e.g. 24 rows
                    // plus 12 gives notifyItemRangeInserted(24, 12).
                    int oldItemSize = liveAdapter.getItemCount();   //  添加缓存前的条目数目(用来做局部更新用)
                    liveAdapter.addData(allList);
                    if (type == 1) {
                        liveAdapter.notifyDataSetChanged();
                    } else {
                        liveAdapter.notifyItemRangeInserted(oldItemSize, allList.size());
                    }
                }

                // 停止刷新页面并显示
                if (type == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    mRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                ToastUtils.show(errorMsg);

                if (type == 2) {
                    // Qualified because the parameter named pageIndex hides the field, and the
                    // rollback has to reach the field.
                    LiveFragment.this.pageIndex--;
                }

                showError(errorMsg);

                // 关闭显示加载中图标
                if (type == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    mRecyclerView.finishLoad(true);     // 取消loadmore显示正在加载的动画, 显示点击重试
                }
            }

        }, this);
        volleyClient.addRequest(objectRequest);
    }


    /**
     * error event(错误处理)
     *
     * @param errorMsg
     */
    private void showError(String errorMsg) {
        // Existing rows stay on screen after a failure; the error page shows only when the adapter
        // is empty.
        if (liveAdapter.isDataEmpty()) {
            mRecyclerView.setState(2);     // 显示错误页面
            mRecyclerView.setErrorMsg(errorMsg);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        volleyClient.cancelAll(this);
        liveAdapter.pause();
        // Detaches the adapter from the list after pending requests are cancelled.
        mRecyclerView.setAdapter(null);
    }


    /**
     * Looks up a room by id and joins it with the id and uid from the response and the cover
     * passed in; an empty body shows a retry toast instead.
     */
    private void requestLiveRoom(long room_id, final String cover) {
        LiveUgcRequest request = new LiveUgcRequest(room_id);
        ObjectRequest<LiveUgcResult> objectRequest = new ObjectRequest(request, LiveUgcResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleLiveUgc((LiveUgcResult) result);
            }

            /**
             * 处理直播间数据, 跳转到直播页面
             * @param result
             */
            public void handleLiveUgc(LiveUgcResult result) {
                LiveUgcResult.LiveUgcBean liveRoomBean = result.getBody();

                if (liveRoomBean != null) {

                    ActivityLauncher.joinLive(getContext(), new LiveToActivityInfo(liveRoomBean.getId(), liveRoomBean.getUid(), cover));
                } else {
                    ToastUtils.show("请稍后重试！");
                }
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

        }, this);

        volleyClient.addRequest(objectRequest);
    }

    /**
     * 直播 (按照location进行排序)
     */
    private class LiveSortComparator implements Comparator<ChoiceSortBean> {
        @Override
        public int compare(ChoiceSortBean bean1, ChoiceSortBean bean2) {
            return compareLocation(bean1, bean2);
        }

        public int compareLocation(ChoiceSortBean bean1, ChoiceSortBean bean2) {
            // Ascending by location; ties return 0 and keep their order under the stable sort.
            if (bean1.getLocation() > bean2.getLocation())
                return 1;
            if (bean1.getLocation() < bean2.getLocation())
                return -1;
            return 0;
        }
    }
}
