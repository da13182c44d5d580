/*
 * Shows the players of one match group as a horizontal list, with a header and pass / no-pass
 * actions. onInitData binds the views, attaches the adapter and a horizontal layout manager with
 * the content area hidden, and wires the listeners. showStartInfo fills the header from the group
 * info, stores groupId and treats the embedded player list as page 1. Later pages flow from
 * onLoadMore through requestWorks and WorkListCallback into onWorksLoaded or onLoadError. hasMore
 * turns false once a page comes back empty or shorter than 12. scrollToWork and the pass button
 * work on the loaded list, and workListener reports pass / no-pass actions to the host.
 */
package com.dalvotix.bufu.fight.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.FightMainMediaBean;
import com.dalvotix.bufu.bean.http.bean.FightMainStartBean;
import com.dalvotix.bufu.bean.http.bean.FightWorkBean;
import com.dalvotix.bufu.bean.http.params.FightWorkListRequest;
import com.dalvotix.bufu.bean.http.results.FightWorkListResult;
import com.dalvotix.bufu.fight.adapter.FightWorkAdapter;
import com.dalvotix.bufu.fight.activity.FightGameActivity;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.PropertyCopier;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注: 赛事详情-选手
 */
public class GameWorkFragment extends BaseLazyFragment implements View.OnClickListener, RefreshRecyclerView.OnRefreshListener {

    View passButton; // 晋级按钮
    private View contentLayout; // 赛区作品展示布局
    private View topLayout; // 顶部布局
    private View noPassButton; // 不晋级按钮
    private RecyclerView recyclerView; // 选手列表
    private TextView nameView; // 赛区名称
    private TextView dateView; // 赛区时间
    private ImageView headView; // 当前用户头像
    private ImageView backgroundView; // 背景图片
    private TextView selfNameView; // 评委名称
    private FightWorkAdapter workAdapter;// 选手列表适配器
    private List<FightWorkBean> works; // 选手列表
    LinearLayoutManager layoutManager;
    private FightMainStartBean startBean; // 赛区信息
    /**
     * The 1-based page of the next or latest request; showStartInfo and onRefresh reset it to 1.
     */
    int page; // 当前页
    /**
     * Stays 0 until showStartInfo runs, and requestWorks sends nothing while it is 0.
     */
    private long groupId;
    OnWorkActionListener workListener; // 选手动作回调
    GamePromotionFragment.OnMediaClickListener promotionListener; // 秀场Fragment回调
    boolean refreshing = false;
    /**
     * Cleared when a page comes back empty in mode 2 or holds fewer than 12 items; set again by a
     * non-empty mode 1 load.
     */
    boolean hasMore = true; // 是否有更多数据
    boolean loading = false; // 是否正在加载
    /**
     * Cleared by showPassButton, so loadFirstPage acts only once.
     */
    private boolean firstShow = true; // 是否是初始化加载
    private VolleyClient requestClient = VolleyClient.getInstance();
    /**
     * Sent with every list request; only the int constructor sets it, otherwise it stays 0.
     */
    private int filterType; // 列表筛选类型

    public GameWorkFragment() {
    }

    @SuppressLint("ValidFragment")
    public GameWorkFragment(int filterType) {
        this.filterType = filterType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fight_work;
    }

    @Override
    protected void onInitData() {
        // Order matters: bindViews creates the adapter and layout manager that setupRecyclerView
        // installs and setupListeners decorates.
        bindViews();
        setupRecyclerView();
        setupListeners();
    }

    private void bindViews() {
        contentLayout = rootView.findViewById(R.id.rly);
        topLayout = rootView.findViewById(R.id.topLay);
        nameView = (TextView) rootView.findViewById(R.id.name);
        dateView = (TextView) rootView.findViewById(R.id.date);
        passButton = rootView.findViewById(R.id.pass);
        noPassButton = rootView.findViewById(R.id.nopass);
        selfNameView = (TextView) rootView.findViewById(R.id.selfName);
        headView = (ImageView) rootView.findViewById(R.id.head);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        backgroundView = (ImageView) rootView.findViewById(R.id.background_view);
        works = new ArrayList<>();
        workAdapter = new FightWorkAdapter(context, works);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    private void setupRecyclerView() {
        // The content area and judge name stay hidden until a non-empty mode 1 load shows them.
        contentLayout.setVisibility(View.GONE);
        selfNameView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(workAdapter);
    }

    /**
     * 绑定监听
     */
    private void setupListeners() {
        passButton.setOnClickListener(this);
        noPassButton.setOnClickListener(this);
        workAdapter.setItemListener(new WorkItemListener(this));
        recyclerView.addOnScrollListener(new WorkScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pass:
                // Casts the host context to FightGameActivity, so this fragment must live in that
                // activity; passing is refused while an advert plays.
                if (((FightGameActivity) context).hasAdvert()) {
                    ToastUtils.showToast(context, "当前正在播放广告！");
                    return;
                }
                // Ignored when there are no works or all are already passed, so onPass fires at
                // most once per passing round.
                if (workAdapter.getWorks() == null || workAdapter.getWorks().size() == 0 || workAdapter.isAllPassed()) {
                    return;
                }
                workAdapter.passAll();
                passButton.setSelected(true);
                if (workListener != null) {
                    workListener.onPass();
                }
                break;
            // No-pass only forwards to the listener; the adapter's state is not changed here.
            case R.id.nopass:
                if (workListener != null) {
                    workListener.onNoPass();
                }
                break;
        }
    }

    /**
     * 显示赛区信息
     */
    public void showStartInfo(FightMainStartBean startInfo) {
        // A null argument is ignored; the first non-null call creates startBean and hides loading,
        // and later calls reuse the same bean.
        if (startInfo != null) {
            if (startBean == null) {
                this.startBean = new FightMainStartBean();
                hideLoading();
            }
            // Copies properties between the two beans through PropertyCopier, and the header below
            // reads its values from startBean.
            PropertyCopier.copyProperties(startBean, startInfo);
            nameView.setText(startBean.getGroup_name() + "赛区");
            dateView.setText("比赛时间: " + DateUtil.formatDate(startBean.getStart_time()) + "-"
                    + DateUtil.formatDate(startBean.getEnd_time()));
            ImageLoader.getInstance().displayImage(UserManager.getUserInfo().getAvatars_url(), headView,
                    workAdapter.avatarOptions);
            selfNameView.setText("著名评委：" + UserManager.getUserName());
            ImageLoader.getInstance().displayImage(startBean.getGroup_image(), backgroundView,
                    workAdapter.backgroundOptions);
            // Adopting this group resets paging, so the embedded player list is handled as a mode
            // 1 (replace) result.
            groupId = startInfo.getId();
            page = 1;
            onWorksLoaded(startInfo.getPlayerlist(), 1);
        }
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        page = 1;
        requestWorks(1);
    }

    /**
     * 加载更多监听
     */
    @Override
    public void onLoadMore() {
        page++;
        requestWorks(2);
    }

    final void resetLoading() {
        this.loading = false;
    }

    private void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 首次加载选手界面
     */
    public void loadFirstPage() {
        // Needs the views bound (passButton non-null) and acts only on the first call; it shows
        // the pass button and jumps to the first player.
        if (passButton != null && firstShow) {
            showPassButton();
            scrollToWork(0);
        }
    }

    /**
     * 显示晋级按钮
     */
    final void showPassButton() {
        if (firstShow) {
            firstShow = false;
            passButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载小组作品列表
     */
    private void requestWorks(int mode) {
        if (groupId != 0) {
            // Each request carries the group, the current page, a page size of 12, the filter type
            // and the current user id.
            FightWorkListRequest params = new FightWorkListRequest(groupId, page, 12, filterType, UserManager.getUserId());
            ObjectRequest<?> request = new ObjectRequest<>(params, FightWorkListResult.class,
                    new WorkListCallback(this, mode), this);
            requestClient.addRequest(request);
        }
    }

    /**
     * 小组作品列表数据加载完毕
     */
    final void onWorksLoaded(List<FightWorkBean> worksLoaded, int mode) {
        // Example: a mode 2 page of 12 appends and keeps hasMore true, a page of 7 appends and
        // sets it false, and an empty page only toasts and sets it false.
        if (worksLoaded == null || worksLoaded.isEmpty()) {
            if (mode == 1) {
                if (works == null || works.isEmpty()) {
                    showMessage("当前无选手，请稍后再试！");
                } else {
                    ToastUtils.showToast(context, "获取数据失败，请稍后再试！");
                }
            } else {
                ToastUtils.showToast(context, "没有更多数据！");
                setHasMore(false);
            }
        } else {
            if (mode == 1) {
                // A non-empty mode 1 result starts over: it clears the list and selection, sets
                // hasMore true, hides the pass button and reveals the content area.
                works.clear();
                setHasMore(true);
                workAdapter.clearSelection();
                passButton.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                selfNameView.setVisibility(View.VISIBLE);
            }
            works.addAll(worksLoaded);
            if (worksLoaded.size() < 12) {
                setHasMore(false);
            }
            workAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载错误回调
     */
    public void onLoadError(String error) {
        ToastUtils.showToast(context, error);
        // The error is shown twice: as a toast and through showMessage.
        showMessage(error);
    }

    /**
     * 定位至指定作品
     *
     * @return null: 可以定位至指定位置 非null: 错误显示
     */
    public String scrollToWork(int position) {
        // Example: with 12 works loaded, position 12 triggers onLoadMore (page + 1) when hasMore
        // is true and returns the wait text; otherwise it returns the no-more text. A null return
        // means the jump succeeded.
        if (position < works.size()) {
            workAdapter.highlight(position);
            recyclerView.scrollToPosition(position);
            return null;
        } else if (hasMore) {
            onLoadMore();
            return "正在加载分页数据，请稍候！";
        }
        return "没有更多选手了！";
    }

    /**
     * 设置晋级按钮状态
     */
    public void setPassButtonVisibility(int visibility) {
        // Safe to call before the views are bound; the call is ignored in that case.
        if (passButton != null) {
            passButton.setVisibility(visibility);
        }
    }

    /**
     * 指定作品票数+1
     */
    public void incrementVote(Long mediaId) {
        // Updates only the first work whose media id matches, and changes only the local count; no
        // request is sent and no redraw is triggered.
        for (FightWorkBean work : works) {
            FightMainMediaBean media = work.getMedia();
            if (media.getId() == mediaId) {
                media.setVote_num(media.getVote_num() + 1);
                break;
            }
        }
    }

    /**
     * 暴露选手动作回调
     */
    public void setWorkListener(OnWorkActionListener workListener) {
        this.workListener = workListener;
    }

    /**
     * 暴露秀场回调
     */
    public void setPromotionListener(GamePromotionFragment.OnMediaClickListener promotionListener) {
        this.promotionListener = promotionListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestClient.cancelAll(this);
    }

    public List<FightWorkBean> getWorks() {
        return works;
    }

    public void setWorks(List<FightWorkBean> works) {
        this.works = works;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * 获取作品标题
     */
    public String getWorkTitle(int position) {
        // Returns "" for a null list, an index past the end, a work without media or an empty
        // title.
        if (works == null || position >= works.size() || works.get(position).getMedia() == null || works.get(position).getMedia().getTitle().length() <= 0) {
            return "";
        }
        return works.get(position).getMedia().getTitle();
    }

    public interface OnWorkActionListener {
        public void onPass();

        public void onNoPass();

        public void onLoadStateChanged(boolean loading);
    }
}
