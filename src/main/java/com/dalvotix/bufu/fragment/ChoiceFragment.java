/*
 * Builds the picks feed from one index request per refresh or load-more. The response's hot list
 * is wrapped into a single class row, joined with the live items and media, and sorted by
 * location. The sorted rows then replace or extend the adapter's rows, depending on the request
 * type the callback captures. Views are bound and the adapter created in onViewReady, while
 * onFirstVisible restores the saved page counter and date, attaches the adapter and refresh
 * listener, and starts the first request. Media rows are mirrored in switchMediaList, which goes
 * to the video switcher and may be replaced, together with pageIndex, by its result.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.HandpickRecyclerAdapter;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickClassBean;
import com.dalvotix.bufu.bean.http.bean.HandpickLiveBean;
import com.dalvotix.bufu.bean.http.bean.HandpickMediasBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.IndexRequest;
import com.dalvotix.bufu.bean.http.results.IndexResult;
import com.dalvotix.bufu.component.HeaderCareLive;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.space.activity.SinaInviteActivity;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.ContactsUploader;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.SinaAuthManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Two-column waterfall of the daily picks. The page counter is kept per calendar day in
 * LogUtil, so both refresh and load-more ask the server for the next page rather than page 1.
 */
public class ChoiceFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {

    /**
     * Bound by ButterKnife in setupRecyclerView; the methods that touch it need that bind to have
     * run first.
     */
    @BindView(R.id.choiceRecyclerView)
    RefreshRecyclerView mRecyclerView;

    /**
     * Shared client; requests added here carry this fragment as their tag so onDestroy can cancel
     * them.
     */
    private VolleyClient volleyClient = VolleyClient.getInstance();

    @BindView(R.id.view)
    HeaderCareLive mHeaderCareLive;

    /**
     * Day string that pageIndex belongs to; nextPageIndex compares it with today to decide between
     * continuing and restarting at page 1.
     */
    private String requestDate;
    /**
     * Media of the latest response only, rebuilt per response and appended to switchMediaList.
     */
    private ArrayList<MediaInfoBean> mediaList;
    HandpickRecyclerAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Last page number requested from the server, not the number of pages shown; it advances
     * before each request is sent.
     */
    int pageIndex;
    /**
     * Live items of the latest response; onActivityResult reuses them when it rebuilds the rows.
     */
    private List<HandpickLiveBean> liveList;
    /**
     * Media of every page added since the last refresh, in display order; a tapped item's index in
     * it selects that video on the video screen.
     */
    ArrayList<MediaInfoBean> switchMediaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_choice_other;
    }

    @Override
    protected void onViewReady() {
        setupRecyclerView();
    }

    @Override
    protected void onFirstVisible() {
        restoreRequestState();       // 恢复请求状态
        setupListeners();
    }
    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    private void setupRecyclerView() {
        // Binding must come first, because the lines below and restoreRequestState use
        // mRecyclerView and mHeaderCareLive.
        ButterKnife.bind(this, rootView);

        adapter = new HandpickRecyclerAdapter(context);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off the layout manager does not rebalance columns by itself, which is
        // why the scroll listener invalidates span assignments.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * get the save request state
     */
    private void restoreRequestState() {
        // The fallbacks passed in are 0 and today's date, so a first run asks for page 1:
        // nextPageIndex sees today and increments 0 to 1.
        pageIndex = LogUtil.get("choiceRequestCount", 0);
        requestDate = LogUtil.get("choiceRequestDate", todayDate());

        // Uses the adapter created in setupRecyclerView; it is attached before onRefresh so the
        // first response has somewhere to go.
        mRecyclerView.setAdapter(adapter);                                     // 设置适配器
        mRecyclerView.setOnRefreshListener(this);                             // 设置下拉刷新监听器

        // Stays hidden until showNewUserHint reveals it.
        mHeaderCareLive.setVisibility(View.GONE);
        onRefresh();            // 请求数据
    }


    private void setupListeners() {
        // 主页精选点击监听
        adapter.setOnItemClickListener((parent, holder, view, position) -> {
            // Positions outside 0 to getItemCount()-1 are ignored, so getItem never gets an
            // out-of-range index.
            if (position >= 0 && position < adapter.getItemCount()) {
                Object item = adapter.getItem(position);
                if (item instanceof MediaInfoBean) {
                    Intent intent = new Intent(context, SwitchVideoActivity.class);
                    intent.putExtra("type", "skipChoose");
                    // The tapped video's index in switchMediaList: the rows before it (top tip,
                    // banner, hot row, live items) vary with what the server sent.
                    intent.putExtra("position", switchMediaList.indexOf(item));
                    // The video screen returns its own page index, and onActivityResult compares
                    // it with this value to see whether it loaded other pages.
                    intent.putExtra("PageIndex", pageIndex);
                    intent.putParcelableArrayListExtra("data", switchMediaList);
                    // Request code 0 is the one onActivityResult checks.
                    startActivityForResult(intent, 0);
                } else if (item instanceof HandpickLiveBean) {
                    HandpickLiveBean bean = (HandpickLiveBean) item;
                    // A pgc_id that is set and differs from the room id gets the short info (id,
                    // uid, cover); a null pgc_id or one equal to the id gets the full info. E.g.
                    // id 57 with pgc_id "57" takes the full branch, and with "90" the short one.
                    if (bean.getPgc_id() != null && !bean.getPgc_id().equals(String.valueOf(bean.getId()))) {
                        ActivityLauncher.joinLive(getContext(),
                                new LiveToActivityInfo(bean.getId(), bean.getUid(), bean.getCover()));
                    } else {
                        ActivityLauncher.joinLive(getContext(),
                                new LiveToActivityInfo(bean.getId(), bean.getUid(), bean.getCover(), bean.getPgc_id(),
                                        bean.getWidth(), bean.getHeight(), bean.getLive_background()));
                    }
                }
            }
        });

        // 滚动状态变化时, 重新分配瀑布流的列
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Runs on each scroll state change so items can move between columns and close
                // gaps that GAP_HANDLING_NONE leaves.
                layoutManager.invalidateSpanAssignments();
            }
        });
        // 精选页面顶部提示的点击监听
        mHeaderCareLive.setOnClickListener(v -> {
            // Authorized users go to the invite screen; otherwise contacts upload is checked only
            // when config key k21 is "1".
            if (SinaAuthManager.getInstance().isAuthorized()) {
                Intent intent = new Intent(context, SinaInviteActivity.class);
                context.startActivity(intent);
            } else if (ConfigManager.getInstance().getString("k21").equals("1")) {
                ContactsUploader.create(context).checkContactsUpload();
            }
            // The hint is hidden after any tap, whichever branch ran.
            mHeaderCareLive.setVisibility(View.GONE);
        });
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more differ only in the type flag; both take the next page from
        // nextPageIndex rather than a fixed page.
        requestIndex(1);       // 请求数据
    }

    @Override
    public void onLoadMore() {
        requestIndex(2);
    }

    public boolean isAtTop() {
        // Both checks are needed, because first visible position 0 is still reported when that
        // item is partly scrolled off.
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
     * 平滑滚动到顶端 (当前位置, 大于12后的处理)
     */
    public void scrollToTop() {
        int position = mRecyclerView.getFirstVisibleItemPosition();
        // Jumping first caps the smooth scroll at 12 items: from position 40 the list jumps to 12
        // and animates only the rest.
        if (position > 12) {
            mRecyclerView.getRecyclerView().scrollToPosition(12);
        }
        mRecyclerView.getRecyclerView().smoothScrollToPosition(0);
    }


    public void showNewUserHint() {
        // Only users flagged with is_newuser == 1 see the hint.
        if (UserUtils.getUser().getIs_newuser() == 1) {
            mHeaderCareLive.setVisibility(View.VISIBLE);
            mHeaderCareLive.setText("看看通讯录/微博里还有谁在玩不服吧 > ");
        }
        // Reloads the persisted counter and date, dropping the in-memory pageIndex, before
        // refreshing.
        pageIndex = LogUtil.get("choiceRequestCount", 0);
        requestDate = LogUtil.get("choiceRequestDate", todayDate());

        onRefresh();
    }

    /**
     * 请求首页精选数据
     *
     * @param type 1 表示刷新, 2 表示加载更多
     */

    private void requestIndex(final int type) {
        IndexRequest request;
        request = new IndexRequest();
        // nextPageIndex moves pageIndex on as a side effect, and onError leaves it as is, so the
        // next request asks for the following page.
        request.setP(nextPageIndex());
        if (type == 1) {
            // view_first is set only on refresh requests.
            request.setView_first("1");
        }

        // The callback captures type, which decides whether results replace or extend the rows;
        // the last argument tags the request with this fragment for cancelAll.
        ObjectRequest<IndexResult> objectRequest = new ObjectRequest<IndexResult>(request, IndexResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(final Object result) {
                handleIndexResult((IndexResult) result);
            }

            /**
             * 处理请求到的数据
             */
            public void handleIndexResult(IndexResult result) {
                // A new list per response, so switchMediaList receives only this batch's media at
                // the append below.
                mediaList = new ArrayList<>();
                mediaList.addAll(result.getBody().getMedia());
                liveList = result.getBody().getLive_list();
                List<HandpickMediasBean> hot_list = result.getBody().getHot_list();
                List<ChoiceSortBean> otherList = new ArrayList<>();     // 推荐达人的列表(和其他数据一起排序)

                // The whole hot list becomes one row that sorts as a single unit at its own
                // location; it enters allList only when hot_list has entries.
                HandpickClassBean classBean = new HandpickClassBean();
                classBean.setMedias(hot_list);
                otherList.add(classBean);       // 用来一起排序

                // 重新组装要加入的数据, 放入同一个list
                // add hot people
                List<ChoiceSortBean> allList = new ArrayList<>();
                if (hot_list != null && hot_list.size() > 0) {
                    allList.addAll(otherList);
                }

                // add live data
                if (liveList != null) {
                    allList.addAll(liveList);
                }

                // add tv data
                if (mediaList != null) {
                    allList.addAll(mediaList);
                }

                // 排序
                Collections.sort(allList, new ChoiceSortComparator());

                // 数据为空：用户是否是刷新的请求（是：提示当前无数据；否：没有更多数据！)
                if (allList.isEmpty()) {
                    if (type == 1) {
                        // A refresh with nothing to show: an already empty adapter gets the error
                        // page, with banners set and rows cleared; if rows exist they stay and
                        // only a toast appears.
                        if (adapter.isDataEmpty()) {
                            mRecyclerView.setState(2);
                            mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                            mRecyclerView.setNoGiftDrawable();
                            adapter.setBannerList(result.getBody().getLunbo());    // 此时如果有广告的话, 需要把广告数据加上
                            adapter.clearData();                 // 清空一次加载到内存的数据
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastUtils.show("没有更多数据！");

                        // 查看更多 没有数据时
                        mRecyclerView.setPullLoadEnable(false);      // 关闭加载更多
                    }
                } else {        // 数据不为空
                    // Refresh replaces everything: banners are reset, rows cleared, load-more
                    // re-enabled and the state set to 0. switchMediaList is cleared so its indices
                    // match the new rows.
                    if (type == 1) {
                        adapter.setBannerList(result.getBody().getLunbo());        // 添加广告数据
                        adapter.clearData();                     // 清空一次加载到内存的数据
                        mRecyclerView.setPullLoadEnable(true);          // 开启加载更多
                        mRecyclerView.setState(0);

                        switchMediaList.clear();        // 清除旧数据
                    }

                    // 分页加载少于20的处理
                    if (allList.size() < 20) {
                        mRecyclerView.setPullLoadEnable(false);
                    }

                    // Read before addData so the inserted range starts at the old end: 40 rows
                    // plus 20 new gives notifyItemRangeInserted(40, 20).
                    int oldItemSize = adapter.getItemCount();   //  添加缓存前的条目数目(用来做局部更新用)
                    adapter.addData(allList);
                    switchMediaList.addAll(mediaList);
                    if (type == 1) {
                        // A full notify is needed on refresh because clearData removed rows that a
                        // range insert would not report.
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(oldItemSize, allList.size());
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

                // The toast always shows; showError adds the error page only when no rows are
                // loaded.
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the counter is saved here; nextPageIndex persists the date when the day changes.
        LogUtil.put("choiceRequestCount", pageIndex);
    }

    /**
     * 页码计数
     */
    private int nextPageIndex() {
        // 是否是同一天
        if (DateUtils.isToday(requestDate)) {
            // Same day: continue from the last page, e.g. 3 becomes 4.
            pageIndex++;
        } else {
            // New day: restart at page 1 and persist both the date and the counter.
            pageIndex = 1;
            requestDate = todayDate();

            LogUtil.put("choiceRequestDate", requestDate);
            LogUtil.put("choiceRequestCount", pageIndex);
        }
        return pageIndex;
    }

    /**
     * 获取当前日期
     */
    private String todayDate() {
        return DateUtils.getToday();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for the video screen started from an item tap is handled.
        if (requestCode == 0 && resultCode == 2) {
            int index = data.getIntExtra("pageIndex", 0);
            // Rows are rebuilt only when the video screen moved to another page. The new rows are
            // the last response's live items plus the returned media, without the hot row.
            if (pageIndex != index) {
                pageIndex = index;

                // 1. 获取另外页面的list
                ArrayList<MediaInfoBean> mediaList = data.getParcelableArrayListExtra("switchData");
                // 2. 合并直播和视频数据
                List<ChoiceSortBean> allList = new ArrayList<>();

                // add live data
                if (liveList != null) {
                    allList.addAll(liveList);
                }

                // add tv data
                if (mediaList != null) {
                    allList.addAll(mediaList);
                }

                // 3. 刷新页面
                adapter.clearData();
                adapter.addData(allList);
                adapter.notifyDataSetChanged();

                switchMediaList.clear();
                // Replaced so later taps look up indices in the same list the video screen now
                // holds.
                switchMediaList.addAll(mediaList);      // 保存新的list
            }

            // 4. 定位到原来点击item的位置
            int position = data.getIntExtra("position", 0);
            mRecyclerView.getRecyclerView().scrollToPosition(position);
        }
    }


    /**
     * error event(错误处理)
     *
     * @param errorMsg
     */
    private void showError(String errorMsg) {
        // With rows already loaded, a failure leaves them on screen and shows no error page.
        if (adapter.isDataEmpty()) {
            mRecyclerView.setState(2);     // 显示错误页面
            mRecyclerView.setErrorMsg(errorMsg);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The adapter exists only after setupRecyclerView, so lifecycle calls before that skip it.
        if (adapter != null) {
            adapter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null) {
            adapter.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this fragment, the tag passed when each ObjectRequest
        // was built.
        volleyClient.cancelAll(this);
        adapter.pause();
    }

    /**
     * 按照location进行排列的比较器
     */
    private static class ChoiceSortComparator implements Comparator<ChoiceSortBean> {
        @Override
        public int compare(ChoiceSortBean bean1, ChoiceSortBean bean2) {
            return compareLocation(bean1, bean2);
        }

        public int compareLocation(ChoiceSortBean bean1, ChoiceSortBean bean2) {
            // Orders by ascending location, e.g. 2 before 5; ties return 0.
            if (bean1.getLocation() > bean2.getLocation())
                return 1;
            if (bean1.getLocation() < bean2.getLocation())
                return -1;
            return 0;
        }
    }

}
