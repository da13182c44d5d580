/*
 * Feeds a RecyclerView with a hot-live list: an optional banner header, then match, PK,
 * section-title and plain live rows, each row type chosen from the class of its data item. When
 * banners are set, position 0 is the header, and the data list keeps a null placeholder there that
 * clearData re-adds and isLoadFinished discounts. The header's views and banner pager live in
 * adapter fields. onCreateViewHolder captures them, the first bind after setBanners builds the
 * banner through setupBanner and setupIndicators, and later binds only reattach the pager at the
 * saved page. Each match row runs its own CountdownTimer, restarted on bind and on attach and
 * cancelled on detach, while pause stops the banner loop and its video.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickLiveBean;
import com.dalvotix.bufu.bean.http.bean.HandpickTitleBean;
import com.dalvotix.bufu.bean.http.bean.LiveListPkBean;
import com.dalvotix.bufu.bean.http.bean.LiveMatchBean;
import com.dalvotix.bufu.tools.CountdownTimer;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.lifecycle.LifecycleManager;
import com.dalvotix.bufu.widget.BevelEdgeImageView;
import com.dalvotix.bufu.widget.BevelEdgeLayout;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.dalvotix.bufu.widget.banner.LoopViewPager;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Description 直播热门列表Adapter
 * 作用:对外提供RecyclerView Adatper
 */
public class LiveHotRecyclerAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, ChoiceSortBean> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MATCH = 1;
    private static final int TYPE_LIVE = 2;
    private static final int TYPE_PK = 3;
    private static final int TYPE_TITLE = 4;
    /**
     * View对象
     * 作用：顶部Banner效果
     * View对象
     * 作用：Banner容器
     * View对象
     * 作用：精选View对象
     * 类参数---LoopViewPager类型
     * 作用：ViewPager引用
     * 类参数---BannerAdapter类型
     * 作用：BannerAdapter引用
     * int类型
     * 作用：当前Indicator位置
     * LinearLayout类型
     * 作用：Indicator容器
     * boolean类型
     * 作用：Banner是否加载
     * 类参数---String类型
     * 作用：任务ID
     * List类型
     * 作用：顶部Banner数据源
     * Paint类型
     * 作用：画笔
     */
    private View headerView;
    private View bannerLayout, contentLayout;
    private LoopViewPager bannerPager;
    private BannerAdapter bannerAdapter;
    /**
     * Index of the highlighted indicator dot. setupIndicators reads it from the pager, the page
     * listener moves it, and a rebound header uses it to restore the page.
     */
    private int currentBannerIndex = 0;
    /**
     * Set on the first header bind after setBanners, so the banner is built once per data set;
     * setBanners and a new header holder set it back to false.
     */
    private boolean bannerLoaded = false;
    private LinearLayout indicatorLayout;
    /**
     * Key passed to LifecycleManager.unregister in pause.
     */
    private final String handpickKey = "handpick";
    private List<BannerBean> banners;
    private final Paint paint;

    /**
     * 类参数---Context类型
     * 作用：设置 LiveHotRecyclerAdapter 参数
     */
    public LiveHotRecyclerAdapter(Context mContext) {
        super(mContext);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * RecyclerView.ViewHolder类型
     * 作用：创建ViewHolder 实例
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent seen is kept as parentView, which the PK click listener passes on to
        // onItemClick.
        if (parentView == null)
            parentView = parent;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // The header's child views go into adapter fields, not the holder, so only the
                // most recently created header is driven. bannerLoaded is reset so that header's
                // first bind builds the banner on these new views.
                headerView = inflater.inflate(
                        R.layout.component_circle_top_header,
                        parent, false);
                holder = new TopHeaderViewHolder(headerView);
                bannerLayout = headerView.findViewById(R.id.bannerLay);
                contentLayout = headerView.findViewById(R.id.contentLayout);
                bannerPager = (LoopViewPager) headerView.findViewById(R.id.loopView);
                bannerAdapter = new BannerAdapter(context);
                bannerLoaded = false;
                indicatorLayout = (LinearLayout) headerView.findViewById(R.id.circle);
                break;
            case TYPE_MATCH:
                View view = inflater.inflate(R.layout.list_item_onlive_hot_match, parent, false);
                MatchViewHolder viewHolder = new MatchViewHolder(view);
                // Each match holder gets its own timer, so rows never share a countdown chain.
                viewHolder.timer = CountdownTimer.create();
                viewHolder.contentLay = view.findViewById(R.id.contentLay);
                viewHolder.title = (TextView) view.findViewById(R.id.title);
                viewHolder.number = (TextView) view.findViewById(R.id.number);
                viewHolder.numberImg = view.findViewById(R.id.number_img);
                viewHolder.countdown = (TextView) view.findViewById(R.id.countdown);
                viewHolder.countdownImg = view.findViewById(R.id.countdown_img);
                // The countdown ticks only while its row is on screen and restarts from the bound
                // item when the row comes back.
                viewHolder.countdown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // getAdapterPosition is NO_POSITION while updates are pending. The item is
                        // read again so the restart uses what is bound now, and only status 0
                        // items count down. Cancelling first keeps two tick chains from running on
                        // one timer.
                        int position = viewHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION && getItem(position) instanceof LiveMatchBean
                                && ((LiveMatchBean) getItem(position)).getStatus() == 0) {
                            viewHolder.timer.cancel();
                            showCountdown(viewHolder, (LiveMatchBean) getItem(position));
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        viewHolder.timer.cancel();
                    }
                });
                viewHolder.content = (TextView) view.findViewById(R.id.content);
                viewHolder.img = (ImageView) view.findViewById(R.id.img);
                viewHolder.line = view.findViewById(R.id.line);
                holder = viewHolder;
                break;
            case TYPE_LIVE:
                View liveview = inflater.inflate(R.layout.list_item_live_straight_pla_view, parent, false);
                holder = new LiveNormalViewHolder(liveview);
                // The root view carries its holder as a tag; onBindViewHolder sets the same tag
                // again for every row type.
                liveview.setTag(holder);
                break;
            case TYPE_PK:
                View pkView = inflater.inflate(R.layout.list_item_onlive_hot_pk, parent, false);
                PkViewHolder pkHolder = new PkViewHolder(pkView);
                pkHolder.contentLay = pkView.findViewById(R.id.contentLay);
                pkHolder.title = (TextView) pkView.findViewById(R.id.title);
                pkHolder.number = (TextView) pkView.findViewById(R.id.number);
                pkHolder.numberImg = pkView.findViewById(R.id.number_img);
                pkHolder.leftImg = (BevelEdgeImageView) pkView.findViewById(R.id.leftImg);
                pkHolder.rightImg = (ImageView) pkView.findViewById(R.id.rightImg);
                pkHolder.leftName = (TextView) pkView.findViewById(R.id.leftName);
                pkHolder.rightName = (TextView) pkView.findViewById(R.id.rightName);
                pkHolder.centerLay = (BevelEdgeLayout) pkView.findViewById(R.id.centerLay);
                pkHolder.centerLay.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        // The holder comes from the tag onBindViewHolder puts on centerLay, and
                        // its layout position is reported. A click therefore needs a prior bind,
                        // which any visible row has had.
                        RecyclerView.ViewHolder tag = (RecyclerView.ViewHolder) v.getTag();
                        onItemClickListener.onItemClick(parentView, tag, v, tag.getLayoutPosition());
                    }
                });
                holder = pkHolder;
                break;
            case TYPE_TITLE:
                View titleRow = inflater.inflate(R.layout.list_item_choice_title, parent, false);
                HandpickRecyclerAdapter.TitleViewHolder titleHolder = new HandpickRecyclerAdapter.TitleViewHolder(titleRow);
                titleHolder.contentView = titleRow.findViewById(R.id.contentLay);
                titleHolder.spacerView = titleRow.findViewById(R.id.other);
                titleHolder.titleView = (TextView) titleRow.findViewById(R.id.title);
                titleHolder.spacerView.setOnClickListener(v -> {
                    //未提供相关功能！！！
                });
                holder = titleHolder;
                break;
        }
        // Title rows get no whole-row click listener. The null check covers a viewType outside the
        // five codes.
        if (holder != null && viewType != TYPE_TITLE)
            setItemClickListener(holder.itemView);
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * void类型
     * 作用：给予View赋值
     * 类参数---RecyclerView.ViewHolder类型
     * 作用:ViewHolder实例
     * int类型
     * 作用：位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                // On the first bind after setBanners, or after a new header is created, the banner
                // is built. Both the container and the pager are then sized to the screen width at
                // a 4:3 ratio; a 1080 px wide screen gives 1080 x 810.
                if (!bannerLoaded) {
                    bannerLoaded = true;
                    setupBanner();
                    ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
                    layoutParams.width = DensityUtils.getScreenWidth();
                    layoutParams.height = (DensityUtils.getScreenWidth() * 3) / 4;
                    bannerLayout.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams pagerParams = bannerPager.getLayoutParams();
                    pagerParams.width = DensityUtils.getScreenWidth();
                    pagerParams.height = (DensityUtils.getScreenWidth() * 3) / 4;
                    bannerPager.setLayoutParams(pagerParams);
                } else {
                    // Later binds only reattach the adapter and return to the saved page. The
                    // index is read before setAdapter so the restore uses the page shown before
                    // reattaching.
                    int currentIndex = currentBannerIndex;
                    bannerPager.setAdapter(bannerAdapter);
                    bannerPager.setCurrentItem(currentIndex);
                }
                break;
            case TYPE_MATCH:
                MatchViewHolder matchHolder = (MatchViewHolder) holder;
                LiveMatchBean matchBean = ((LiveMatchBean) getItem(position));
                matchHolder.title.setText(matchBean.getName());
                matchHolder.content.setText(matchBean.getContent());
                ImageLoader.loadImage(context, matchBean.getImage_url(), matchHolder.img);
                // Cancels any countdown this recycled holder kept from its previous item, so that
                // stale ticks cannot overwrite the new text.
                matchHolder.timer.cancel();
                // Status 1 shows the player count, such as "12人", and status 0 shows a running
                // countdown. Any other status hides both.
                if (matchBean.getStatus() == 1) {
                    matchHolder.number.setVisibility(View.VISIBLE);
                    matchHolder.numberImg.setVisibility(View.VISIBLE);
                    matchHolder.countdown.setVisibility(View.GONE);
                    matchHolder.countdownImg.setVisibility(View.GONE);
                    matchHolder.number.setText(String.format(Locale.getDefault(), "%d人", matchBean.getPlayer_num()));
                } else if (matchBean.getStatus() == 0) {
                    matchHolder.countdown.setVisibility(View.VISIBLE);
                    matchHolder.countdownImg.setVisibility(View.VISIBLE);
                    matchHolder.number.setVisibility(View.GONE);
                    matchHolder.numberImg.setVisibility(View.GONE);
                    showCountdown(matchHolder, matchBean);
                } else {
                    matchHolder.number.setVisibility(View.GONE);
                    matchHolder.numberImg.setVisibility(View.GONE);
                    matchHolder.countdown.setVisibility(View.GONE);
                    matchHolder.countdownImg.setVisibility(View.GONE);
                }
                setFullSpan(matchHolder.contentLay);
                break;
            case TYPE_LIVE:
                LiveNormalViewHolder liveHolder = (LiveNormalViewHolder) holder;
                HandpickLiveBean liveBean = (HandpickLiveBean) getItem(position);

                // A zero width or height becomes 16 x 16, a 1:1 ratio, so setAspectRatio never
                // receives a zero. The bean itself is changed, so later binds of it skip this
                // step.
                if (liveBean.getWidth() == 0 || liveBean.getHeight() == 0) {
                    liveBean.setWidth(16);
                    liveBean.setHeight(16);
                }
                liveHolder.title.setText(liveBean.getTitle());
                liveHolder.name.setText(liveBean.getNick_name());
                liveHolder.mWatchNumber.setText(String.valueOf(liveBean.getOnline_number()));
                liveHolder.mHeadView.setHeadImg(liveBean.getAvatars_url());
                liveHolder.mHeadView.setStyle(1, -1);
                liveHolder.img.setAspectRatio(liveBean.getWidth(), liveBean.getHeight());
                ImageLoader.loadCoverImage(context, liveBean.getCover(), liveHolder.img);
                break;
            case TYPE_PK:
                PkViewHolder viewHolder = (PkViewHolder) holder;
                LiveListPkBean pkBean = (LiveListPkBean) getItem(position);
                // centerLay's tag is refreshed on every bind for the click listener set in
                // onCreateViewHolder.
                viewHolder.centerLay.setTag(holder);
                viewHolder.title.setText(pkBean.getPk_title());
                viewHolder.leftName.setText(pkBean.getNick_name());
                viewHolder.rightName.setText(pkBean.getPk_nick_name());
                ImageLoader.loadPkImage(context, pkBean.getCover_image(), viewHolder.leftImg);
                ImageLoader.loadPkImage(context, pkBean.getPk_image(), viewHolder.rightImg);
                viewHolder.number.setText(String.format(Locale.getDefault(), "%d人", pkBean.getOnline_number()));
                setFullSpan(viewHolder.contentLay);
                break;
            case TYPE_TITLE:
                HandpickRecyclerAdapter.TitleViewHolder titleHolder = (HandpickRecyclerAdapter.TitleViewHolder) holder;
                HandpickTitleBean titleBean = (HandpickTitleBean) getItem(position);
                titleHolder.titleView.setText(titleBean.getTitle());
                setFullSpan(titleHolder.contentView);
                break;
        }
        // After binding, every row's itemView carries its holder as tag.
        holder.itemView.setTag(holder);
    }

    /**
     * Shows the match's remaining time and counts it down on the holder's timer.
     */
    private void showCountdown(MatchViewHolder holder, LiveMatchBean bean) {
        // The remaining time is derived from the match's start and end times. It is shown at once
        // and then handed to startCountdown.
        long tickDay = DateUtils.getRemainingTime(bean.getStart_time(), bean.getEnd_time());
        holder.countdown.setText(DateUtils.formatCountdown(tickDay));
        startCountdown(holder.timer, holder.countdown, tickDay);
    }

    /**
     * 每秒刷新一次倒计时文本，剩余时间不大于0时停止
     */
    final void startCountdown(final CountdownTimer timer, final TextView view, final long tickDay) {
        // Each step waits 1000 ms, shows the held value minus 1000 and schedules the next step
        // with that lower value. A chain stops at the first step whose value is not above zero.
        // Starting from 3000, the text becomes 2000, 1000 and then 0, and the step holding 0 posts
        // nothing more.
        timer.postDelayed(() -> {
            if (tickDay > 0) {
                view.setText(DateUtils.formatCountdown(tickDay - 1000));
                startCountdown(timer, view, tickDay - 1000);
            }
        }, 1000);
    }

    /**
     * boolean类型
     * 作用：有Banner时，列表中仅剩Banner占位项即返回true
     */
    @Override
    public boolean isLoadFinished() {
        // With banners, one item is the null header placeholder, so a list of size 0 or 1 holds no
        // content rows.
        if (hasBanners()) {
            return dataList.size() <= 1;
        } else {
            return super.isLoadFinished();
        }
    }

    /**
     * void类型
     * 作用：清除数据源
     */
    @Override
    public void clearData() {
        dataList.clear();
        // Re-adds the null placeholder so that position 0 still has an item for the header after
        // clearing.
        if (hasBanners())
            dataList.add(null);
    }

    /**
     * int 类型
     * 作用：获取当前View类型
     * 类参数---int类型
     * 作用：位置
     */
    @Override
    public int getItemViewType(int position) {
        // With banners, position 0 is the header and its null item is never read. Every other
        // position is typed by its item's class, and anything that is not a match, PK or title
        // bean counts as a live row.
        return position == 0 && hasBanners() ? TYPE_HEADER : getItem(position) instanceof LiveMatchBean ? TYPE_MATCH : getItem(position) instanceof
                LiveListPkBean ? TYPE_PK : (getItem(position) instanceof
                HandpickTitleBean ? TYPE_TITLE : TYPE_LIVE);
    }

    /**
     * void类型
     * 作用设置Banner数据
     * 类参数---List<BannerBean>类型
     * 作用：List数据源
     */
    public void setBanners(List<BannerBean> banners) {
        // Resetting bannerLoaded makes the next header bind rebuild the banner from this list. A
        // null or empty list makes hasBanners false, which removes the header type and the
        // placeholder rule.
        this.banners = banners;
        bannerLoaded = false;
    }

    /**
     * void类型
     * 作用：设置Banner
     */
    private void setupBanner() {
        // Without banners the container is hidden. Otherwise the adapter is refilled and set on
        // the pager, the indicators are rebuilt and looping starts.
        if (banners != null && !banners.isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerAdapter.clear();
            bannerAdapter.addAll(banners);
            bannerPager.setAdapter(bannerAdapter);
            setupIndicators();
            bannerPager.startLoop();
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * void类型
     * 作用：设置Indicators
     */
    private void setupIndicators() {
        // Adds one 6 dp dot per banner page, with 3 dp margins on each side. The dot at the
        // pager's current page gets the pressed drawable and all others the normal one.
        indicatorLayout.removeAllViews();
        int count = bannerAdapter.getCount();
        currentBannerIndex = bannerPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 6));
            ;
            params.leftMargin = DensityUtils.dip2px(context, 3);
            params.rightMargin = DensityUtils.dip2px(context, 3);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(params);
            if (i == currentBannerIndex) {
                view.setBackgroundResource(R.drawable.banner_circle_pressed);
            } else {
                view.setBackgroundResource(R.drawable.banner_circle_normal);
            }
            indicatorLayout.addView(view);
        }
        // On each page change the old dot returns to normal, the new dot is highlighted and its
        // index is saved. This relies on selectedPage being within the dot count built above.
        bannerPager.setOnPageChangeListener(new LoopViewPager.onPageChangeListener() {
            @Override
            public void onPageSelected(int selectedPage) {
                indicatorLayout.getChildAt(currentBannerIndex)
                        .setBackgroundResource(R.drawable.banner_circle_normal);
                indicatorLayout.getChildAt(selectedPage)
                        .setBackgroundResource(R.drawable.banner_circle_pressed);
                currentBannerIndex = selectedPage;
                //当前页为视频Banner时播放，否则停止
                if (banners.get(selectedPage).getType2() == 1 && !TextUtils.isEmpty(banners.get(selectedPage).getMedia_url()) && bannerAdapter != null)
                    bannerAdapter.resumeVideo();
                else
                    bannerAdapter.pauseVideo();
            }
        });
    }

    /**
     * boolean类型
     * 作用：判断是否存在Banner数据源
     */
    private boolean hasBanners() {
        return banners != null && !banners.isEmpty();
    }

    public void pause() {
        // Always unregisters the handpick key. The loop and video are stopped only if a header has
        // been created.
        LifecycleManager.getInstance().unregister(handpickKey);
        if (bannerPager != null && bannerAdapter != null) {
            bannerPager.stopLoop();
            bannerAdapter.pauseVideo();
        }
    }

    /**
     * Holds only the header root; the header's child views are kept in adapter fields.
     */
    public static class TopHeaderViewHolder extends RecyclerView.ViewHolder {
        public TopHeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Views of a match row, filled by findViewById in onCreateViewHolder. timer drives the
     * countdown text and is owned by this holder alone.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        CountdownTimer timer;
        View contentLay;
        TextView title;
        TextView number;
        View numberImg;
        TextView countdown;
        View countdownImg;
        TextView content;
        ImageView img;
        View line;

        public MatchViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Views of a PK row, filled by findViewById in onCreateViewHolder. centerLay is the only part
     * with its own click handler.
     */
    public static class PkViewHolder extends RecyclerView.ViewHolder {
        View contentLay;
        TextView title, number;
        View numberImg;
        BevelEdgeImageView leftImg;
        ImageView rightImg;
        TextView leftName;
        TextView rightName;
        BevelEdgeLayout centerLay;

        public PkViewHolder(View view) {
            super(view);
        }
    }

    public static class LiveNormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.watchNumber)
        TextView mWatchNumber;
        @BindView(R.id.header)
        HeaderView mHeadView;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.img)
        ScaleImageView img;
        @BindView(R.id.live)
        ImageView mLive;
        @BindView(R.id.pk_item_lay)
        RelativeLayout pk_item_lay;

        public LiveNormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
