/*
 * Drives a staggered-grid RecyclerView feed that mixes an optional title row, an optional banner
 * carousel, media cards, horizontal class strips and section titles. The first one or two slots of
 * items are placeholders for the title and banner, and setTitle and clear keep those slots in
 * place. getItemViewType picks the type of those slots by position and of the other rows by item
 * class. The banner's views are kept in adapter fields, and bannerLoaded decides whether a bind
 * fills the banner from banners or only reattaches the pager. stopBannerLoop stops the carousel
 * once a banner exists.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.bean.HandpickClassBean;
import com.dalvotix.bufu.bean.http.bean.HandpickOtherBean;
import com.dalvotix.bufu.bean.http.bean.HandpickTitleBean;
import com.dalvotix.bufu.bean.http.bean.TopTipBean;
import com.dalvotix.bufu.bean.http.results.LiveHotListResult;
import com.dalvotix.bufu.component.HeaderCareLive;
import com.dalvotix.bufu.find.activity.ChoiceMoreActivity;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.ThumbnailUrlBuilder2;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.dalvotix.bufu.widget.banner.LoopViewPager;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;
import com.dalvotix.bufu.widget.tagView.NormalTagTextView;

import java.util.List;

public class ChoiceSortAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, ChoiceSortBean> {

    /**
     * TYPE_TOP_TIP and TYPE_BANNER depend only on position; the other types depend on the item's
     * class.
     */
    private static final int TYPE_TOP_TIP = 0;
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_CHOICE_LIST = 2;
    private static final int TYPE_OTHER = 3;
    private static final int TYPE_LIVE_ITEM = 4;
    private static final int TYPE_CHOICE_CLASS = 5;
    private static final int TYPE_CHOICE_TITLE = 6;

    /**
     * A non-empty title means items holds a slot at index 0 for the top tip row.
     */
    private String title;

    private View bannerHeader;//banner布局

    private View contentLayout;//内容布局

    private View bannerLayout;
    private LoopViewPager bannerPager;//圈子滚动
    private BannerAdapter bannerAdapter;//圈子滚动
    /**
     * Written by the page-change listener from refreshIndicators, and used to restore the page
     * when a banner holder is bound again.
     */
    private int currentBannerPosition = 0;//banner当前下标
    private LinearLayout indicatorLayout;
    private List<BannerBean> banners;
    /**
     * Stays false until the first banner bind. setBanners and a new banner holder reset it so the
     * banners are loaded.
     */
    private boolean bannerLoaded = false;
    private ThumbnailUrlBuilder2 imageUrlBuilder;
    public ChoiceSortAdapter(Context context) {
        super(context);
        // Builds the thumbnail URLs requested for media cards in onBindViewHolder.
        imageUrlBuilder = new ThumbnailUrlBuilder2(context, 12, 2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the first parent is kept; ItemClickListener passes it on to onItemClickListener.
        if (this.parent == null) this.parent = parent;

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TOP_TIP:
                View toptip = inflater.inflate(R.layout.widget_live_toptip, parent, false);
                TopTipViewHolder topTipViewHolder = new TopTipViewHolder(toptip);
                View toptipView = toptip.findViewById(R.id.view);
                topTipViewHolder.headerCareLive = (HeaderCareLive) toptipView;
                bindClickListener(topTipViewHolder.headerCareLive);
                holder = topTipViewHolder;
                break;
            case TYPE_BANNER:
                // The banner views go into adapter fields, so a later banner holder replaces them
                // and only the newest header is updated.
                bannerHeader = inflater.inflate(R.layout.component_circle_top_header, parent, false);
                holder = new BannerViewHolder(bannerHeader);
                bannerLayout = bannerHeader.findViewById(R.id.bannerLay);
                contentLayout = bannerHeader.findViewById(R.id.contentLayout);
                bannerPager = (LoopViewPager) bannerHeader.findViewById(R.id.loopView);
                bannerAdapter = new BannerAdapter(context);
                bannerLoaded = false;
                indicatorLayout = (LinearLayout) bannerHeader.findViewById(R.id.circle);
                break;
            case TYPE_CHOICE_LIST:
            case TYPE_LIVE_ITEM:
            case TYPE_OTHER:
            // Live items, handpick items, other items and any unknown type share the media card
            // layout; only TYPE_OTHER swaps the title views and hides the header row.
            default:

                View view = inflater.inflate(R.layout.list_item_pla_view, parent, false);
                MediaViewHolder mediaViewHolder = new MediaViewHolder(view);
                ScaleImageView viewImg = (ScaleImageView) view.findViewById(R.id.img);
                mediaViewHolder.imageView = viewImg;
                ImageView viewHotTag = (ImageView) view.findViewById(R.id.hotTag);
                mediaViewHolder.hotTagView = viewHotTag;
                RelativeLayout headLay = (RelativeLayout) view.findViewById(R.id.headLay);
                mediaViewHolder.headLayout = headLay;
                HeaderView viewHead = (HeaderView) view.findViewById(R.id.head);
                mediaViewHolder.headView = viewHead;
                TextView viewName = (TextView) view.findViewById(R.id.name);
                mediaViewHolder.nameView = viewName;
                TextView viewNumber = (TextView) view.findViewById(R.id.snumber);
                mediaViewHolder.numberView = viewNumber;

                NormalTagTextView viewTitle = (NormalTagTextView) view.findViewById(R.id.title);
                mediaViewHolder.titleView = viewTitle;

                TextView viewTitleOther = (TextView) view.findViewById(R.id.titleOther);
                mediaViewHolder.titleOtherView = viewTitleOther;

                TextView fightTitle = (TextView) view.findViewById(R.id.fightTitle);
                mediaViewHolder.fightTitleView = fightTitle;

                switch (viewType) {

                    case TYPE_LIVE_ITEM:
                        break;
                    case TYPE_OTHER:
                        viewTitle.setVisibility(View.GONE);
                        viewTitleOther.setVisibility(View.VISIBLE);
                        headLay.setVisibility(View.GONE);
                        break;
                }
                holder = mediaViewHolder;
                break;
            // A case placed after default is still matched by its value, so class rows get their
            // own layout.
            case TYPE_CHOICE_CLASS:
                View choiceClassView = inflater.inflate(R.layout.list_item_choice_push, parent, false);
                ChoiceClassViewHolder choiceClassViewHolder = new ChoiceClassViewHolder(choiceClassView);
                choiceClassViewHolder.contentView = choiceClassView.findViewById(R.id.contentLay);
                choiceClassViewHolder.titleView = (TextView) choiceClassView.findViewById(R.id.title);
                choiceClassViewHolder.choiceRecycler = (RecyclerView) choiceClassView.findViewById(R.id.choice_recycler);
                // Each class row has its own horizontal RecyclerView and HandpickMediaAdapter,
                // which onBindViewHolder refills from that row's item.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                choiceClassViewHolder.choiceRecycler.setLayoutManager(linearLayoutManager);
                choiceClassViewHolder.choiceAdapter = new HandpickMediaAdapter(context);
                choiceClassViewHolder.choiceRecycler.setAdapter(choiceClassViewHolder.choiceAdapter);
                choiceClassViewHolder.titleView.setOnClickListener(ChoiceClassClickListener.create(this));
                holder = choiceClassViewHolder;
                break;
            case TYPE_CHOICE_TITLE:
                View choiceTitleView = inflater.inflate(R.layout.list_item_choice_title, parent, false);
                ChoiceTitleViewHolder choiceTitleViewHolder = new ChoiceTitleViewHolder(choiceTitleView);
                choiceTitleViewHolder.contentView = choiceTitleView.findViewById(R.id.contentLay);
                choiceTitleViewHolder.titleView = (TextView) choiceTitleView.findViewById(R.id.title);
                holder = choiceTitleViewHolder;
                break;

        }
        // Every holder's item view gets the shared click handler.
        holder.itemView.setOnClickListener(ItemClickListener.create(this));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_TOP_TIP:
                TopTipViewHolder topTipViewHolder = (TopTipViewHolder) holder;
                topTipViewHolder.headerCareLive.setText(title);
                topTipViewHolder.headerCareLive.setTag(topTipViewHolder);
                setFullSpan(topTipViewHolder.headerCareLive);
                break;
            case TYPE_BANNER:
                // The first bind after setBanners, or after a new header is created, fills the
                // pager and the dots. It also makes the content span all columns with no bottom
                // margin.
                if (!bannerLoaded) {
                    bannerLoaded = true;
                    updateBanner();
                    StaggeredGridLayoutManager.LayoutParams bannerParams = (StaggeredGridLayoutManager.LayoutParams) contentLayout.getLayoutParams();
                    bannerParams.bottomMargin = 0;
                    bannerParams.setFullSpan(true);
                    contentLayout.setLayoutParams(bannerParams);
                } else {
                    // The position is copied before setAdapter, so the restore uses the page that
                    // was shown before the adapter was reattached.
                    int bannerCurrent = currentBannerPosition;
                    //banner销毁释放，再次重新刷新
                    bannerPager.setAdapter(bannerAdapter);
                    bannerPager.setCurrentItem(bannerCurrent);
                }
                break;
            case TYPE_CHOICE_CLASS:
                ChoiceClassViewHolder choiceClassViewHolder = (ChoiceClassViewHolder) holder;
                HandpickClassBean classBean = (HandpickClassBean) getItem(position);
                choiceClassViewHolder.titleView.setText(String.format("#%s", classBean.getCol_name()));
                // ChoiceClassClickListener reads this tag to find the clicked row.
                choiceClassViewHolder.titleView.setTag(holder);
                // The inner adapter takes the item's media list itself, then redraws.
                choiceClassViewHolder.choiceAdapter.setItems(classBean.getMedias());
                choiceClassViewHolder.choiceAdapter.notifyDataSetChanged();
                setFullSpan(choiceClassViewHolder.contentView);
                break;
            case TYPE_CHOICE_TITLE:
                ChoiceTitleViewHolder titleViewHolder = (ChoiceTitleViewHolder) holder;
                HandpickTitleBean titleBean = (HandpickTitleBean) getItem(position);
                titleViewHolder.titleView.setText(titleBean.getTitle());
                setFullSpan(titleViewHolder.contentView);
                break;
            default:
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                // Every item that reaches this branch is cast to HandpickBaseBean, which supplies
                // the size, image, hot tag and count shared by all cards.
                HandpickBaseBean baseBean = (HandpickBaseBean) getItem(position);
                switch (mediaViewHolder.getItemViewType()) {
                    case TYPE_CHOICE_LIST:
                        mediaViewHolder.nameView.setText(baseBean.getNick_name());
                        HandpickBean handpickBean = (HandpickBean) getItem(position);
                        mediaViewHolder.headView.setHeadImg(handpickBean.getAvatars_url());
                        mediaViewHolder.headView.setSub(handpickBean.getAuth_image());
                        break;
                    case TYPE_OTHER:
                        HandpickOtherBean otherBean = (HandpickOtherBean) getItem(position);
                        // The match title shows only when module_name is non-empty. It is hidden
                        // otherwise, so a recycled card does not keep an earlier one.
                        mediaViewHolder.titleOtherView.setText(otherBean.getTitle());
                        //比赛标题
                        if (!TextUtils.isEmpty(otherBean.getModule_name())) {
                            mediaViewHolder.fightTitleView.setVisibility(View.VISIBLE);
                            mediaViewHolder.fightTitleView.setText(otherBean.getModule_name());
                        } else {
                            mediaViewHolder.fightTitleView.setVisibility(View.GONE);
                        }
                        try {
                            // If parsing item_color throws, the caption falls back to
                            // redTextColor.
                            mediaViewHolder.titleOtherView.setBackgroundColor(Color.parseColor(otherBean.getItem_color()));
                        } catch (Exception e) {
                            mediaViewHolder.titleOtherView.setBackgroundColor(context.getResources().getColor(R.color.redTextColor));
                        }
                        break;
                }

                // A missing size is written back into the bean as 480 by 480. For example, width 0
                // and height 720 both become 480, giving a square card and a 480x480 thumbnail
                // request.
                if (baseBean.getWidth() == 0 || baseBean.getHeight() == 0) {
                    baseBean.setWidth(480);
                    baseBean.setHeight(480);
                }
                mediaViewHolder.imageView.setAspectRatio(baseBean.getWidth(), baseBean.getHeight());
                ImageLoader.loadImageSourceCache(context,
                        imageUrlBuilder.buildThumbnailUrl(baseBean.getImages_url(), baseBean.getWidth(), baseBean.getHeight()),
                        mediaViewHolder.imageView);
                ImageLoader.loadImagePlain(context, baseBean.getHot_img(), mediaViewHolder.hotTagView);
                mediaViewHolder.numberView.setText(String.valueOf(baseBean.getPnumber()));
                break;
        }
        // ItemClickListener reads this tag to get the holder and its layout position.
        holder.itemView.setTag(holder);
    }

    @Override
    public boolean isEmpty2() {
        // Counts the header slots. With a title and banners, items holds two placeholders, so the
        // list counts as empty when items.size() is 2; with neither, only when it is 0.
        int listInputSize = 0;
        if (!TextUtils.isEmpty(title)) {
            listInputSize += 1;//#title
        }
        if (hasBanners()) {
            listInputSize += 1;//banner
        }
        return items.size() == listInputSize;
    }

    @Override
    public void clear() {
        // Re-adds the header placeholders so the leading positions stay reserved: a TopTipBean for
        // the title, then null for the banner.
        items.clear();
        if (!TextUtils.isEmpty(title))//#title
            items.add(new TopTipBean());
        if (hasBanners())//banner
            items.add(null);
    }

    @Override
    public int getItemViewType(int position) {
        int finalPosition = position;
        // For example, with a title and banners, position 0 is the top tip, 1 is the banner, and 2
        // onward are typed by item class. With banners but no title, the banner is at 0.
        if (finalPosition == 0 && !TextUtils.isEmpty(title)) {//标题
            return TYPE_TOP_TIP;
        } else if ((finalPosition == 0 && TextUtils.isEmpty(title) || (finalPosition == 1 && !TextUtils.isEmpty(title)))
                && hasBanners()) {//title和banner
            return TYPE_BANNER;
        } else {
            // Classes are tested in this order, and anything else, including null, becomes
            // TYPE_OTHER.
            if (getItem(finalPosition) instanceof LiveHotListResult.LiveListBean) {
                return TYPE_LIVE_ITEM;
            } else if (getItem(finalPosition) instanceof HandpickBean) {
                return TYPE_CHOICE_LIST;
            } else if (getItem(finalPosition) instanceof HandpickClassBean) {
                return TYPE_CHOICE_CLASS;
            }else if (getItem(finalPosition) instanceof HandpickTitleBean) {
                return TYPE_CHOICE_TITLE;
            }
            else {
                return TYPE_OTHER;
            }
        }
    }

    public void setTitle(String title) {
        // Only a change between empty and non-empty alters the list: becoming non-empty inserts a
        // null slot at 0, and becoming empty removes item 0.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(this.title))
            return;
        // Replacing one non-empty title with another returns here, so the stored text is left as
        // it was.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(this.title))
            return;

        if (!TextUtils.isEmpty(title)) {
            items.add(0, null);
        } else if (TextUtils.isEmpty(title)) {
            items.remove(0);
        }
        this.title = title;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
        // The next banner bind reloads the pager from this list; no row is inserted or notified
        // here.
        bannerLoaded = false;
    }

    private void updateBanner() {
        if (!hasBanners()) {
            // With no banners, only the banner area inside the header is hidden.
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            // The banner adapter is emptied and refilled before it is set on the pager, and the
            // dots are rebuilt before the loop starts.
            bannerAdapter.clear();
            bannerAdapter.addAll(banners);
            bannerPager.setAdapter(bannerAdapter);
            refreshIndicators();
            bannerPager.startLoop();
        }
    }

    private void refreshIndicators() {
        indicatorLayout.removeAllViews();
        int num = bannerAdapter.getCount();
        // The highlighted dot follows the pager's current page at the moment the dots are built.
        currentBannerPosition = bannerPager.getCurrentItem();
        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(context);
            // Each dot is 6dp square with 3dp of margin on each side, converted to pixels by
            // DensityUtils.dip2px.
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 6),
                    DensityUtils.dip2px(context, 6));
            l.leftMargin = DensityUtils.dip2px(context, 3);
            l.rightMargin = DensityUtils.dip2px(context, 3);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(l);
            if (i == currentBannerPosition)
                imageView.setBackgroundResource(R.drawable.banner_circle_pressed);
            else
                imageView.setBackgroundResource(R.drawable.banner_circle_normal);
            indicatorLayout.addView(imageView);
        }
        bannerPager.setOnPageChangeListener(new LoopViewPager.onPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Page indexes are used directly as dot indexes: the dot at the last saved page is
                // cleared and the dot for the new page is highlighted.
                indicatorLayout.getChildAt(currentBannerPosition)
                        .setBackgroundResource(R.drawable.banner_circle_normal);

                indicatorLayout.getChildAt(position).setBackgroundResource(R.drawable.banner_circle_pressed);

                currentBannerPosition = position;
            }
        });
    }

    private boolean hasBanners() {
        return banners != null && !banners.isEmpty();
    }

    /**
     * 热门通告
     */
    public static class TopTipViewHolder extends RecyclerView.ViewHolder {

        HeaderCareLive headerCareLive;

        public TopTipViewHolder(View items) {
            super(items);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View items) {
            super(items);

        }
    }

    /**
     * Holds the views of the shared media card layout; which of them show depends on the row type
     * set in onCreateViewHolder.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        ScaleImageView imageView;
        ImageView hotTagView;
        HeaderView headView;

        TextView nameView;

        RelativeLayout headLayout;

        NormalTagTextView titleView;

        TextView titleOtherView;

        TextView fightTitleView;

        TextView numberView;

        public MediaViewHolder(View items) {
            super(items);
        }
    }

    public static class ChoiceClassViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        RecyclerView choiceRecycler;

        View contentView;

        HandpickMediaAdapter choiceAdapter;

        public ChoiceClassViewHolder(View items) {
            super(items);
        }
    }

    public static class ChoiceTitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        View extraView;

        View contentView;

        public ChoiceTitleViewHolder(View items) {
            super(items);
        }
    }

    /**
     * Does nothing when no banner header has been created yet.
     */
    public void stopBannerLoop() {
        if (bannerPager != null)
            bannerPager.stopLoop();
    }
}
