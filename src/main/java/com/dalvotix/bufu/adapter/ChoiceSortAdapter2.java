/*
 * Backs a mixed live list in which each item's class picks its row: an optional banner header at
 * position 0, match previews with a countdown, PK rows showing two sides, section titles, and
 * plain live tiles for anything else. With banners set, clear keeps a null placeholder at position
 * 0 and isEmpty2 ignores it. Banner views sit in adapter fields filled when the banner holder is
 * created; the first bind after setBanners or a new holder builds pager and dots, later binds only
 * re-attach and restore the page. Each match holder's DelayedRunner is cancelled on rebind and
 * detach and restarted on attach.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickTitleBean;
import com.dalvotix.bufu.bean.http.bean.LiveListPkBean;
import com.dalvotix.bufu.bean.http.bean.LiveMatchBean;
import com.dalvotix.bufu.bean.http.results.LiveHotListResult;
import com.dalvotix.bufu.onlive.activity.LiveRankActivity;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.BevelEdgeImageView;
import com.dalvotix.bufu.widget.BevelEdgeLayout;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.dalvotix.bufu.widget.banner.LoopViewPager;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;
import java.util.Locale;

/**
 * 精选列表
 */
public class ChoiceSortAdapter2 extends BaseRecyclerAdapter<RecyclerView.ViewHolder, ChoiceSortBean> {

    /**
     * Row type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_MATCH = 1;
    private static final int TYPE_STRAIGHT = 2;
    private static final int TYPE_PK = 3;
    private static final int TYPE_TITLE = 4;

    /**
     * Banner views and state are held once per adapter, not per holder; creating a banner holder
     * replaces them, so only the latest banner row is driven.
     */
    private View headerView;
    private View contentLayout;
    private View bannerLayout;
    private LoopViewPager bannerPager;
    private BannerAdapter bannerAdapter;
    private LinearLayout indicatorLayout;
    /**
     * Index of the highlighted banner page and dot; read from the pager in buildIndicators, moved
     * by the page-change listener and used to restore the page on rebind.
     */
    private int currentBanner = 0;
    private List<BannerBean> banners;
    /**
     * Shows the match's remaining time and counts it down on the holder's timer.
     */
    private void showCountdown(MatchHolder holder, LiveMatchBean bean) {
        // Remaining time is recomputed from the match's start and end times on each call, so a
        // restarted countdown resumes from the current value, not the last one shown.
        long remainingMillis = DateUtil.getRemainingTime(bean.getStart_time(), bean.getEnd_time());
        holder.countdownText.setText(DateUtil.formatClock(remainingMillis));
        startCountdown(holder.timer, holder.countdownText, remainingMillis);
    }

    /**
     * Makes initBanner run once per setBanners call or new banner holder instead of on every bind
     * of position 0.
     */
    private boolean bannerLoaded = false;

    public ChoiceSortAdapter2(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent is kept; the PK click handler passes it to onItemClickListener.
        if (this.parent == null) {
            this.parent = parent;
        }
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_BANNER:
                // Looking up the banner views here and clearing bannerLoaded makes the next bind
                // of this holder run initBanner against the newly inflated views.
                headerView = inflater.inflate(R.layout.component_circle_top_header, parent, false);
                holder = new BannerHolder(headerView);
                bannerLayout = headerView.findViewById(R.id.bannerLay);
                contentLayout = headerView.findViewById(R.id.contentLayout);
                bannerPager = (LoopViewPager) headerView.findViewById(R.id.loopView);
                bannerAdapter = new BannerAdapter(context);
                bannerLoaded = false;
                indicatorLayout = (LinearLayout) headerView.findViewById(R.id.circle);
                break;
            case TYPE_MATCH://直播预告
                View view = inflater.inflate(R.layout.list_item_onlive_hot_match, parent, false);
                final MatchHolder matchHolder = new MatchHolder(view);
                // Each match holder owns its timer, so cancelling it stops only this row's
                // countdown.
                matchHolder.timer = DelayedRunner.newInstance();
                matchHolder.contentLayout = view.findViewById(R.id.contentLay);
                matchHolder.titleText = (TextView) view.findViewById(R.id.title);
                matchHolder.numberText = (TextView) view.findViewById(R.id.number);
                matchHolder.numberIcon = view.findViewById(R.id.number_img);
                matchHolder.countdownText = (TextView) view.findViewById(R.id.countdown);
                matchHolder.countdownIcon = view.findViewById(R.id.countdown_img);
                // The countdown only ticks while its row is on screen; it is resumed from the
                // bound item when the row comes back.
                matchHolder.countdownText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // The view can be attached while the holder has no adapter position; then
                        // there is no item to resume from.
                        int position = matchHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Object item = getItem(position);
                        // Only matches with status 0 count down; cancelling first keeps a
                        // re-attach from leaving two countdowns posting into the same view.
                        if (item instanceof LiveMatchBean && ((LiveMatchBean) item).getStatus() == 0) {
                            matchHolder.timer.cancel();
                            showCountdown(matchHolder, (LiveMatchBean) item);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Stops the ticks while the row is off screen.
                        matchHolder.timer.cancel();
                    }
                });
                matchHolder.contentText = (TextView) view.findViewById(R.id.content);
                matchHolder.image = (ImageView) view.findViewById(R.id.img);
                matchHolder.lineView = view.findViewById(R.id.line);
                holder = matchHolder;
                break;
            case TYPE_STRAIGHT://普通直播
                view = inflater.inflate(R.layout.list_item_live_straight_pla_view, parent, false);
                StraightLiveHolder straightLiveHolder = new StraightLiveHolder(view);
                straightLiveHolder.identifyText = (TextView) view.findViewById(R.id.identify);
                straightLiveHolder.cover = (ScaleImageView) view.findViewById(R.id.img);
                straightLiveHolder.nameText = (TextView) view.findViewById(R.id.name);
                straightLiveHolder.markIcon = (ImageView) view.findViewById(R.id.mark);
                straightLiveHolder.localText = (TextView) view.findViewById(R.id.local);
                straightLiveHolder.numberText = (TextView) view.findViewById(R.id.number);
                straightLiveHolder.pkItemLayout = (RelativeLayout) view.findViewById(R.id.pk_item_lay);

                holder = straightLiveHolder;
                break;
            case TYPE_PK://PK
                view = inflater.inflate(R.layout.list_item_onlive_hot_pk, parent, false);
                PkHolder pkHolder = new PkHolder(view);
                pkHolder.contentLayout = view.findViewById(R.id.contentLay);
                pkHolder.titleText = (TextView) view.findViewById(R.id.title);
                pkHolder.numberText = (TextView) view.findViewById(R.id.number);
                pkHolder.numberIcon = view.findViewById(R.id.number_img);
                pkHolder.leftImage = (BevelEdgeImageView) view.findViewById(R.id.leftImg);
                pkHolder.rightImage = (ImageView) view.findViewById(R.id.rightImg);
                pkHolder.leftName = (TextView) view.findViewById(R.id.leftName);
                pkHolder.rightName = (TextView) view.findViewById(R.id.rightName);
                pkHolder.centerLayout = (BevelEdgeLayout) view.findViewById(R.id.centerLay);
                pkHolder.centerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // The tag is set to the holder in onBindViewHolder, so the handler
                            // reports the row's current layout position.
                            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
                            onItemClickListener.onItemClick(ChoiceSortAdapter2.this.parent, holder, v, holder.getLayoutPosition());
                        }
                    }
                });

                holder = pkHolder;
                break;
            case TYPE_TITLE:
                view = inflater.inflate(R.layout.list_item_choice_title, parent, false);
                ChoiceSortAdapter.ChoiceTitleViewHolder titleViewHolder = new ChoiceSortAdapter.ChoiceTitleViewHolder(view);
                titleViewHolder.contentView = view.findViewById(R.id.contentLay);
                titleViewHolder.extraView = view.findViewById(R.id.other);
                titleViewHolder.titleView = (TextView) view.findViewById(R.id.title);
                titleViewHolder.extraView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title's extra view opens the rank screen directly instead of going
                        // through onItemClickListener.
                        Intent intent = new Intent(context, LiveRankActivity.class);
                        context.startActivity(intent);
                    }
                });
                holder = titleViewHolder;
                break;
        }
        if (holder != null) {
            // Every row type except titles gets bindClickListener on its item view; a viewType
            // outside the five ids leaves holder null, which is returned as is.
            if (viewType != TYPE_TITLE) {
                bindClickListener(holder.itemView);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_BANNER: {
                // The first bind after setBanners or a new banner holder builds the pager; any
                // later bind of position 0 takes the restore path below.
                if (!bannerLoaded) {
                    bannerLoaded = true;
                    initBanner();
                    setFullSpan(contentLayout);
                    break;
                }
                // re-attaching the adapter resets the page, so restore the selected one
                int current = currentBanner;
                bannerPager.setAdapter(bannerAdapter);
                bannerPager.setCurrentItem(current);
                break;
            }
            case TYPE_MATCH: {
                MatchHolder matchHolder = (MatchHolder) holder;
                LiveMatchBean bean = (LiveMatchBean) getItem(position);
                matchHolder.titleText.setText(bean.getName());
                matchHolder.contentText.setText(bean.getContent());
                ImageLoader.loadImage(context, bean.getImage_url(), matchHolder.image);
                // Cancelling before branching stops any countdown left from the item this recycled
                // holder showed before, whatever the new status is.
                matchHolder.timer.cancel();
                // Status 1 shows the player count, status 0 a countdown, and any other status
                // hides both; e.g. status 2 leaves only title, content and image.
                if (bean.getStatus() == 1) {
                    matchHolder.numberText.setVisibility(View.VISIBLE);
                    matchHolder.numberIcon.setVisibility(View.VISIBLE);
                    matchHolder.countdownText.setVisibility(View.GONE);
                    matchHolder.countdownIcon.setVisibility(View.GONE);
                    matchHolder.numberText.setText(String.format(Locale.getDefault(), "%d\u4eba",
                            Integer.valueOf(bean.getPlayer_num())));
                } else if (bean.getStatus() == 0) {
                    matchHolder.countdownText.setVisibility(View.VISIBLE);
                    matchHolder.countdownIcon.setVisibility(View.VISIBLE);
                    matchHolder.numberText.setVisibility(View.GONE);
                    matchHolder.numberIcon.setVisibility(View.GONE);
                    showCountdown(matchHolder, bean);
                } else {
                    matchHolder.numberText.setVisibility(View.GONE);
                    matchHolder.numberIcon.setVisibility(View.GONE);
                    matchHolder.countdownText.setVisibility(View.GONE);
                    matchHolder.countdownIcon.setVisibility(View.GONE);
                }
                setFullSpan(matchHolder.contentLayout);
                break;
            }
            case TYPE_STRAIGHT: {
                StraightLiveHolder straightLiveHolder = (StraightLiveHolder) holder;
                LiveHotListResult.LiveListBean bean = (LiveHotListResult.LiveListBean) getItem(position);
                // Live tiles always get a 1:1 cover, whatever the image's own size.
                straightLiveHolder.cover.setAspectRatio(100, 100);
                ImageLoader.loadImageSourceCache(context, bean.getCover_image(), straightLiveHolder.cover);
                straightLiveHolder.nameText.setText(bean.getNick_name());
                straightLiveHolder.localText.setText(bean.getCity());
                straightLiveHolder.numberText.setText(String.format(Locale.getDefault(), "%d\u4eba",
                        Integer.valueOf(bean.getOnline_number())));
                // Status 4 gets a different fixed label; every other status shows LIVE.
                if (bean.getStatus() == 4) {
                    straightLiveHolder.identifyText.setText("\u56de\u653e");
                } else {
                    straightLiveHolder.identifyText.setText("LIVE");
                }
                // Mark precedence: a non-zero match id shows the match mark, otherwise pk_status 1
                // or type 4 shows the PK mark, otherwise the mark is hidden. These breaks leave
                // only the switch, so the tag at the end is still set.
                if (bean.getMatch_id() != 0L) {
                    straightLiveHolder.markIcon.setVisibility(View.VISIBLE);
                    straightLiveHolder.markIcon.setImageResource(R.drawable.live_block_match);
                    break;
                }
                if (bean.getPk_status() != 1 && bean.getType() != 4) {
                    straightLiveHolder.markIcon.setVisibility(View.GONE);
                    break;
                }
                straightLiveHolder.markIcon.setVisibility(View.VISIBLE);
                straightLiveHolder.markIcon.setImageResource(R.drawable.live_block_pk);
                break;
            }
            case TYPE_PK: {
                PkHolder pkHolder = (PkHolder) holder;
                LiveListPkBean bean = (LiveListPkBean) getItem(position);
                // Lets the centerLayout click handler recover this holder.
                pkHolder.centerLayout.setTag(holder);
                pkHolder.titleText.setText(bean.getPk_title());
                pkHolder.leftName.setText(bean.getNick_name());
                pkHolder.rightName.setText(bean.getPk_nick_name());
                ImageLoader.loadPkImage(context, bean.getCover_image(), pkHolder.leftImage);
                ImageLoader.loadPkImage(context, bean.getPk_image(), pkHolder.rightImage);
                pkHolder.numberText.setText(String.format(Locale.getDefault(), "%d\u4eba",
                        Integer.valueOf(bean.getOnline_number())));
                setFullSpan(pkHolder.contentLayout);
                break;
            }
            case TYPE_TITLE: {
                ChoiceSortAdapter.ChoiceTitleViewHolder titleViewHolder = (ChoiceSortAdapter.ChoiceTitleViewHolder) holder;
                HandpickTitleBean bean = (HandpickTitleBean) getItem(position);
                titleViewHolder.titleView.setText(bean.getTitle());
                // Match, PK and title rows call setFullSpan on their content view on every bind;
                // live tiles never do, and the banner does so only on its first build.
                setFullSpan(titleViewHolder.contentView);
                break;
            }
            default:
                break;
        }
        // Every bound row carries its holder as the item view's tag, for any click handling that
        // reads it back from the view.
        holder.itemView.setTag(holder);
    }

    //直播
    public static class StraightLiveHolder extends RecyclerView.ViewHolder {

        public TextView identifyText;
        public ScaleImageView cover;
        public TextView nameText;
        public ImageView markIcon;
        public TextView localText;
        public TextView numberText;
        public RelativeLayout pkItemLayout; //pk标识

        public StraightLiveHolder(View itemView) {
            super(itemView);
        }
    }

    //pk
    public static class PkHolder extends RecyclerView.ViewHolder {

        View contentLayout;
        TextView titleText;
        TextView numberText;
        View numberIcon;
        BevelEdgeImageView leftImage;
        ImageView rightImage;
        TextView leftName;
        TextView rightName;
        BevelEdgeLayout centerLayout;

        public PkHolder(View itemView) {
            super(itemView);
        }
    }

    //直播预告
    public static class MatchHolder extends RecyclerView.ViewHolder {

        /**
         * Created in onCreateViewHolder and kept for the holder's life; both binding and the
         * attach listener cancel it before starting a new countdown.
         */
        DelayedRunner timer;
        View contentLayout;
        TextView contentText;
        ImageView image;
        TextView titleText;
        TextView numberText;
        View numberIcon;
        TextView countdownText;
        View countdownIcon;
        View lineView;

        public MatchHolder(View itemView) {
            super(itemView);
        }
    }

    //banner
    public static class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * Holds no view fields; the banner views are kept in adapter fields instead.
         */
        public BannerHolder(View itemView) {
            super(itemView);
        }
    }

    //直播预告倒计时
    final void startCountdown(final DelayedRunner timer, final TextView countdownView,
                              final long remainingMillis) {
        // Each tick waits one second, shows a value one second lower and schedules the next tick
        // with it, until a tick finds nothing left. For 3000 ms, ticks at 1 s, 2 s and 3 s show
        // 2000, 1000 and 0, and the tick at 4 s sees 0 and stops. A zero or negative start changes
        // nothing. The value travels in the closure and is not re-read from the clock.
        timer.postDelayed(new DelayedRunner.Callback() {
            @Override
            public void run() {
                if (remainingMillis > 0) {
                    countdownView.setText(DateUtil.formatClock(remainingMillis - 1000));
                    startCountdown(timer, countdownView, remainingMillis - 1000);
                }
            }
        }, 1000L);
    }

    @Override
    public boolean isEmpty2() {
        // With banners the list always holds the null placeholder, so it is empty at size 1 or
        // less; e.g. placeholder plus one match gives size 2, not empty.
        if (hasBanners()) {
            return items.size() > 1 ? false : true;
        } else {
            return super.isEmpty2();
        }
    }

    @Override
    public void clear() {
        items.clear();
        // The placeholder is added only if banners are already set at this point, so setBanners
        // must come before clear for position 0 to be reserved.
        if (hasBanners()) {
            // placeholder item for the banner header
            items.add(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the banner header only while banners are set; otherwise item classes are
        // tested in this order, and anything unmatched, a null item included, becomes a plain live
        // tile.
        if (position == 0 && hasBanners()) {
            return TYPE_BANNER;
        } else if (getItem(position) instanceof LiveMatchBean) {
            return TYPE_MATCH;
        } else if (getItem(position) instanceof LiveListPkBean) {
            return TYPE_PK;
        } else if (getItem(position) instanceof HandpickTitleBean) {
            return TYPE_TITLE;
        } else {
            return TYPE_STRAIGHT;
        }
    }

    public void setBanners(List<BannerBean> banners) {
        // Only stores the list and clears bannerLoaded; the pager is rebuilt on the next bind of
        // position 0.
        this.banners = banners;
        bannerLoaded = false;
    }

    private void initBanner() {
        // A missing or empty list hides the banner area and leaves the pager as it was.
        if (banners == null || banners.isEmpty()) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerAdapter.clear();
            bannerAdapter.setData(banners);
            bannerPager.setAdapter(bannerAdapter);
            // buildIndicators reads the pager's current item, so it runs after setAdapter.
            buildIndicators();
            bannerPager.startLoop();
        }
    }

    private void buildIndicators() {
        // Old dots are removed first so a rebuild never stacks a second set.
        indicatorLayout.removeAllViews();
        int count = bannerAdapter.getCount();
        // Taking currentBanner from the pager makes the pressed dot match the page actually shown.
        currentBanner = bannerPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            // Each dot is 6 dp square with 3 dp on each side, 12 dp of width per dot; e.g. 4
            // banners take 48 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(context, 6.0F), DensityUtils.dpToPx(context, 6.0F));
            params.leftMargin = DensityUtils.dpToPx(context, 3.0F);
            params.rightMargin = DensityUtils.dpToPx(context, 3.0F);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            if (i == currentBanner) {
                imageView.setBackgroundResource(R.drawable.banner_circle_pressed);
            } else {
                imageView.setBackgroundResource(R.drawable.banner_circle_normal);
            }
            indicatorLayout.addView(imageView);
        }
        bannerPager.setOnPageChangeListener(new LoopViewPager.onPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the pressed state from the previous dot to the new one, then records the
                // position; e.g. with current 0, selecting page 2 resets dot 0, presses dot 2 and
                // stores 2. The page position is used directly as a child index.
                indicatorLayout.getChildAt(currentBanner)
                        .setBackgroundResource(R.drawable.banner_circle_normal);
                indicatorLayout.getChildAt(position)
                        .setBackgroundResource(R.drawable.banner_circle_pressed);
                currentBanner = position;
            }
        });
    }

    private boolean hasBanners() {
        // Null and empty both count as no banners, which decides the placeholder, the empty check
        // and the type of row 0.
        return banners != null && !banners.isEmpty();
    }

    public void stopBanner() {
        // bannerPager exists only once a banner holder has been created, so a call before then
        // does nothing.
        if (bannerPager != null) {
            bannerPager.stopLoop();
        }
    }
}
