/*
 * Shows the promotion list of one match and loads more media for each promotion in place.
 * onInitView creates the list and adapter; onInitData resets the refresh view with pull-to-refresh
 * and load-more turned off and attaches item and scroll listeners. A list request (page size 12,
 * for fightId) returns through PromotionListCallback into onPromotionsLoaded or onLoadError.
 * loadMorePromotions pages a single row by advancing the page counter kept on that row's holder.
 * loadFirstPage acts once per fragment, guarded by firstLoad.
 */
package com.dalvotix.bufu.fight.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.FightMainMediaBean;
import com.dalvotix.bufu.bean.http.bean.FightPromotionBean;
import com.dalvotix.bufu.bean.http.params.FightPromotionListRequest;
import com.dalvotix.bufu.bean.http.params.FightPromotionLoadRequest;
import com.dalvotix.bufu.bean.http.results.FightPromotionListResult;
import com.dalvotix.bufu.bean.http.results.FightPromotionLoadResult;
import com.dalvotix.bufu.fight.adapter.FightPromotionAdapter;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注: 赛事详情-秀场
 */
public class GamePromotionFragment extends BaseLazyFragment implements RefreshRecyclerView.OnRefreshListener {

    /**
     * Shared with promotionAdapter, which is built from this list; results replace its contents in
     * place.
     */
    List<FightPromotionBean> promotions;
    FightPromotionAdapter promotionAdapter;
    private RefreshRecyclerView refreshView; // 刷新布局
    OnMediaClickListener mediaListener; // 媒体点击回调
    /**
     * markFirstLoadDone clears this, so loadFirstPage only does its work on the first call.
     */
    private boolean firstLoad = true; // 是否是首次加载
    /**
     * Set by updateRange; nothing in this class clears it.
     */
    boolean dirty = false;
    /**
     * All requests are tagged with this fragment so onDestroy can cancel them in one call.
     */
    private VolleyClient requestClient = VolleyClient.getInstance();
    private long fightId;

    public GamePromotionFragment() {
    }

    @SuppressLint("ValidFragment")
    public GamePromotionFragment(long fightId) {
        this.fightId = fightId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fight_promotion;
    }

    @Override
    protected void onInitView() {
        // Only builds the list here; the refresh view's state and listeners are set later, in
        // onInitData.
        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        setupRefresh();
        bindAdapterListeners();
    }

    private void initRecyclerView() {
        refreshView = (RefreshRecyclerView) rootView.findViewById(R.id.listView);

        promotions = new ArrayList<>();
        promotionAdapter = new FightPromotionAdapter(context, promotions);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setAdapter(promotionAdapter);
    }

    private void setupRefresh() {
        // State 0 with both pull gestures disabled, so a refresh only starts when onRefresh is
        // called directly.
        refreshView.setState(0);
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(false);
    }

    /**
     * 绑定适配器回调
     */
    private void bindAdapterListeners() {
        promotionAdapter.setItemListener(new PromotionItemListener(this));
        promotionAdapter.setScrollListener(new PromotionScrollListener(this));
    }

    @Override
    public void onRefresh() {
        requestPromotions();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 首次显示时刷新列表
     */
    public void loadFirstPage() {
        if (firstLoad) {
            markFirstLoadDone();
            // The first display resets the adapter range to (0, 0) and redraws the list.
            updateRange(0, 0);
        }
    }

    /**
     * 标记已完成首次加载
     */
    final void markFirstLoadDone() {
        if (firstLoad) {
            firstLoad = false;
        }
    }

    /**
     * 列表数据回调
     */
    public void onPromotionsLoaded(List<FightPromotionBean> promotions) {
        // An empty or null result shows the inline message (state 2) only when nothing is shown
        // yet; otherwise the old items stay and a toast is shown.
        if (promotions == null || promotions.isEmpty()) {
            if (this.promotions.isEmpty()) {
                refreshView.setState(2);
                refreshView.setErrorMsg("当前无数据，请稍后再试！");
            } else {
                ToastUtils.showToast(context, "获取数据失败，请稍后再试！");
            }
        } else {
            // A non-empty result replaces the whole list rather than appending to it.
            this.promotions.clear();
            refreshView.setState(0);
            this.promotions.addAll(promotions);
            promotionAdapter.notifyDataSetChanged();
        }
        // Runs on both branches, so the loading indicator is cleared whether or not data arrived.
        hideLoading();
    }

    /**
     * 请求数据
     */
    private void requestPromotions() {
        // Asks for 12 promotions with no page number, which matches the replace-all handling in
        // onPromotionsLoaded.
        FightPromotionListRequest params = new FightPromotionListRequest(fightId, 12);
        ObjectRequest<?> request = new ObjectRequest<>(params, FightPromotionListResult.class, new PromotionListCallback(this), this);
        requestClient.addRequest(request);
    }

    /**
     * 加载更多
     */
    final void loadMorePromotions(FightPromotionAdapter.PromotionHolder holder) {
        // The holder's layout position indexes promotions, so it must match the current list
        // order.
        FightPromotionBean promotion = promotions.get(holder.getLayoutPosition());
        // Pre-increment: a holder at page 1 requests page 2 with 18 items, and holder.page stays
        // advanced even if the request fails.
        FightPromotionLoadRequest params = new FightPromotionLoadRequest(promotion.getId(), ++holder.page, 18);
        ObjectRequest<?> request = new ObjectRequest<>(params, FightPromotionLoadResult.class, new PromotionLoadMoreCallback(this, holder), this);
        requestClient.addRequest(request);
    }

    /**
     * 设置适配器位置并刷新列表
     */
    public void updateRange(int start, int end) {
        // Marks the fragment dirty, passes the range to the adapter, then redraws every row.
        dirty = true;
        promotionAdapter.updateRange(start, end);
        promotionAdapter.notifyDataSetChanged();
    }

    /**
     * 加载错误回调
     */
    public void onLoadError(String tip) {
        // Always toasts; switches to the inline error state only when the list is empty, so
        // existing items stay visible.
        ToastUtils.showToast(context, tip);
        hideLoading();
        if (promotions.isEmpty()) {
            refreshView.setState(2);
            refreshView.setErrorMsg(tip);
        }
    }

    /**
     * 暴露媒体点击回调
     */
    public void setMediaListener(OnMediaClickListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public RefreshRecyclerView getRefreshView() {
        return refreshView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestClient.cancelAll(this);
    }

    public interface OnMediaClickListener {
        public void onMediaClick(FightMainMediaBean media, int position);
    }
}
