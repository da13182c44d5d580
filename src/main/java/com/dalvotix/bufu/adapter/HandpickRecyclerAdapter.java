/*
 * Feeds a RecyclerView laid out by a StaggeredGridLayoutManager with a mixed list: an optional top
 * tip row, an optional banner row, then content rows whose view type follows the class of each
 * item. The items list keeps one placeholder per header row at its front, added by reset and
 * setTopTipText, and getItemViewType matches positions to those headers before looking at item
 * classes. The banner's views and adapter live in adapter fields set when a banner holder is
 * created, rebuilt or re-attached on bind, while pause and resume drive its loop. Rows of the
 * fallback type load a thumbnail and, through BlurImageCallback, a blurred strip worked out off
 * the main thread and cached in the bean.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickClassBean;
import com.dalvotix.bufu.bean.http.bean.HandpickLiveBean;
import com.dalvotix.bufu.bean.http.bean.HandpickTitleBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.TopTipBean;
import com.dalvotix.bufu.bean.http.results.LiveHotListResult;
import com.dalvotix.bufu.component.HeaderCareLive;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ThumbnailUrlBuilder2;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.BitmapBlur;
import com.dalvotix.bufu.utils.lifecycle.LifecycleManager;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.dalvotix.bufu.widget.banner.LoopViewPager;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Row types are the constants below; getItemViewType picks one, onCreateViewHolder inflates its
 * layout and onBindViewHolder fills it from getItem.
 */
public class HandpickRecyclerAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, ChoiceSortBean> {

    // 顶部提示
    private static final int TYPE_TOP_TIP = 0;

    // banner
    private static final int TYPE_BANNER = 1;

    // 视频
    private static final int TYPE_HANDPICK = 2;
    /**
     * Fallback type: onCreateViewHolder and onBindViewHolder both treat it, and any type without
     * its own case, as a HandpickOtherViewHolder row.
     */
    private static final int TYPE_OTHER = 3;

    // 直播列表
    private static final int TYPE_LIVE_HOT = 4;

    // 推送
    private static final int TYPE_PUSH = 5;
    /**
     * Rows for HandpickTitleBean items; their views are found by hand rather than through
     * ButterKnife.
     */
    private static final int TYPE_TITLE = 6;
    /**
     * Rows for HandpickLiveBean items, sharing the two-column margin rule of TYPE_HANDPICK rows.
     */
    private static final int TYPE_LIVE = 7;



    // 列偏移
    private int columnOffset = 0;


    // TopTip
    private String topTipText;


    // banner
    private View headerView;
    /**
     * This field and the banner fields below point at the views of the most recently created
     * banner holder; each new banner holder overwrites them, so one banner row's views are tracked
     * at a time.
     */
    private View contentView;
    private View bannerContainer;
    private LoopViewPager bannerPager;
    private BannerAdapter bannerAdapter;
    private LinearLayout indicatorLayout;
    private List<BannerBean> bannerList;
    /**
     * Page the indicator dots treat as selected; read from the pager in buildIndicators, updated
     * on page change and restored onto the pager when an already-loaded banner is bound again.
     */
    private int currentBannerIndex = 0;
    /**
     * Cleared by setBannerList and when a banner holder is created, so the next banner bind
     * rebuilds the pages, indicators and sizes instead of only re-attaching the adapter.
     */
    private boolean bannerLoaded = false;


    /**
     * Builds the thumbnail URL for fallback rows from the image URL and the bean's width and
     * height.
     */
    private ThumbnailUrlBuilder2 imageUrlBuilder;

    /**
     * One paint shared by every BlurImageCallback; its filter and dither flags smooth the scaled
     * drawBitmap in createBlurDrawable.
     */
    private final Paint blurPaint;
    /**
     * Key under which blur subscriptions are bound in LifecycleManager; reset cancels everything
     * under it before clearing the items.
     */
    private final String tag = "LiveHot";

    public HandpickRecyclerAdapter(final Context context) {
        super(context);
        imageUrlBuilder = new ThumbnailUrlBuilder2(context, 12, 2);
        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the first parent passed in; later calls do not replace it.
        if (this.parent == null) {
            this.parent = parent;
        }
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_TOP_TIP:
                // TopTip
                TopTipViewHolder topTipHolder = new TopTipViewHolder(inflater.inflate(R.layout.widget_live_toptip, parent, false));
                setupItemView(topTipHolder.text);
                holder = topTipHolder;
                break;

            case TYPE_BANNER:
                // banner
                headerView = inflater.inflate(R.layout.component_circle_top_header, parent, false);
                // Each banner holder re-resolves the shared banner fields from its own layout and
                // clears bannerLoaded, so its first bind runs the full setup through showBanner.
                BannerViewHolder bannerHolder = new BannerViewHolder(headerView);
                bannerContainer = headerView.findViewById(R.id.bannerLay);
                contentView = headerView.findViewById(R.id.contentLayout);
                bannerPager = (LoopViewPager) headerView.findViewById(R.id.loopView);
                bannerAdapter = new BannerAdapter(context);
                bannerLoaded = false;
                indicatorLayout = (LinearLayout) headerView.findViewById(R.id.circle);
                holder = bannerHolder;

                // 作品偏移量 +1
                columnOffset = 1;
                break;

            case TYPE_TITLE:
                // 标题
                View titleLay = inflater.inflate(R.layout.list_item_choice_title, parent, false);
                TitleViewHolder titleHolder = new TitleViewHolder(titleLay);
                // Title views are assigned directly because TitleViewHolder has no bindings;
                // spacerView is not assigned here.
                titleHolder.contentView = titleLay.findViewById(R.id.contentLay);
                titleHolder.titleView = (TextView) titleLay.findViewById(R.id.title);
                holder = titleHolder;
                break;

            case TYPE_HANDPICK:
                // 精选数据
                HandpickViewHolder handpickHolder = new HandpickViewHolder(inflater.inflate(R.layout.list_item_pla_view, parent, false));
                holder = handpickHolder;
                break;


            case TYPE_OTHER:
                // 精选数据
                HandpickOtherViewHolder handpickOtherViewHolder = new HandpickOtherViewHolder(inflater.inflate(R.layout.list_item_pla_other, parent, false));
                holder = handpickOtherViewHolder;
                break;


            case TYPE_PUSH:
                holder = new PushViewHolder(inflater.inflate(R.layout.list_item_choice_push, parent, false));
                // Creating a push holder puts the parity rule back to columnOffset 0, the value
                // used before any banner holder existed.
                columnOffset = 0;
                break;


            case TYPE_LIVE:
                // 关注的直播
                LiveViewHolder contentHolder = new LiveViewHolder(inflater.inflate(R.layout.main_care_item_live, parent, false));
                holder = contentHolder;
                break;


            // TYPE_LIVE_HOT and any other unlisted type land here.
            default:
                // 其他
                HandpickOtherViewHolder handpickOther = new HandpickOtherViewHolder(inflater.inflate(R.layout.list_item_pla_other, parent, false));
                holder = handpickOther;
                break;

        }

        // 新的ViewHolder已创建，需要绑定监听
        setupItemView(holder.itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case TYPE_TOP_TIP:
                // TopTip
                TopTipViewHolder topTipHolder = (TopTipViewHolder) holder;
                // Every tip row shows the one adapter-wide topTipText; the holder is stored as the
                // view's tag before bindItemView receives it.
                topTipHolder.text.setText(topTipText);
                topTipHolder.text.setTag(topTipHolder);
                bindItemView(topTipHolder.text);
                break;

            case TYPE_BANNER:
                // The full setup runs once per banner holder or banner list change; later binds of
                // the same holder only re-attach the adapter and go back to the remembered page.
                if (!bannerLoaded) {
                    bannerLoaded = true;
                    // banner
                    showBanner();
                    // 首次构造banner还需要设置宽高
                    // 设置宽高
                    android.view.ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
                    // The banner area is screen-wide with a 4:3 aspect: on a 1080 px wide screen
                    // the height is 1080 * 3 / 4 = 810 px.
                    params.width = DensityUtils.getScreenWidth();
                    params.height = DensityUtils.getScreenWidth() * 3 / 4;
                    bannerContainer.setLayoutParams(params);


                    // The pager gets the same size as its container.
                    android.view.ViewGroup.LayoutParams pagerLp = bannerPager.getLayoutParams();
                    pagerLp.width = DensityUtils.getScreenWidth();
                    pagerLp.height = DensityUtils.getScreenWidth() * 3 / 4;
                    bannerPager.setLayoutParams(pagerLp);


                    // This cast holds only under a StaggeredGridLayoutManager; setFullSpan makes
                    // the banner row cross every column instead of sitting in one.
                    StaggeredGridLayoutManager.LayoutParams contentLp = (StaggeredGridLayoutManager.LayoutParams) contentView.getLayoutParams();
                    contentLp.bottomMargin = 0;
                    contentLp.setFullSpan(true);
                    contentView.setLayoutParams(contentLp);
                } else {
                    // 在这一步再拿位置
                    int index = currentBannerIndex;
                    // Re-attaching the adapter is followed by setCurrentItem with the index read
                    // before it, so the row reopens on the page last selected.
                    bannerPager.setAdapter(bannerAdapter);
                    bannerPager.setCurrentItem(index);
                }

                break;

            case TYPE_HANDPICK:

                HandpickViewHolder itemHolder = (HandpickViewHolder) holder;
                // getItemViewType returns TYPE_HANDPICK only for MediaInfoBean items, which is
                // what makes this cast hold.
                MediaInfoBean mediaInfoBean = (MediaInfoBean) getItem(position);
                android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                // Parity against columnOffset picks the side that gets the 2 px gap: with
                // columnOffset 1, position 1 gives 1 % 2 == 1 and takes rightMargin while position
                // 2 gives 0 and takes leftMargin; with columnOffset 0 the sides swap.
                if (position % 2 == columnOffset) {
                    lp.rightMargin = 2;
                } else {
                    lp.leftMargin = 2;
                }
                lp.topMargin = 4;
                itemHolder.contentLay.setLayoutParams(lp);
                itemHolder.name.setText(mediaInfoBean.getNick_name());
                itemHolder.like.setText(String.valueOf(mediaInfoBean.getPnumber()));
                itemHolder.head.setHeadImg(mediaInfoBean.getAvatars_url());
                itemHolder.head.setSub(mediaInfoBean.getAuth_image());
                itemHolder.head.setStyle(1, -1);
                // Width and height are overwritten with 5 and 8 on every bind, so these images are
                // shown at a 5:8 ratio whatever the bean held before.
                mediaInfoBean.setWidth(5);
                mediaInfoBean.setHeight(8);
                itemHolder.img.setRatio(mediaInfoBean.getWidth(), mediaInfoBean.getHeight());
                ImageLoader.loadImage(context, mediaInfoBean.getImages_url(), itemHolder.img);
                itemHolder.snumber.setText(mediaInfoBean.getTitle());



                break;


            case TYPE_TITLE:
                // 标题
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                HandpickTitleBean titleBean = (HandpickTitleBean) getItem(position);

                titleHolder.titleView.setText(titleBean.getTitle());
                bindItemView(titleHolder.contentView); // 点击事件
                break;

            case TYPE_OTHER:
            default:
                // 其他
                HandpickOtherViewHolder itemOtherHolder = (HandpickOtherViewHolder) holder;
                MediaInfoBean mediaInfoOtherBean = (MediaInfoBean) getItem(position);
                itemOtherHolder.title.setText(mediaInfoOtherBean.getTitle());

                // Missing dimensions fall back to a 480 x 480 square; the bean is changed in
                // place, so later binds and the thumbnail URL see 480 too.
                if (mediaInfoOtherBean.getWidth() == 0 || mediaInfoOtherBean.getHeight() == 0) {
                    mediaInfoOtherBean.setWidth(480);
                    mediaInfoOtherBean.setHeight(480);
                }
                itemOtherHolder.img.setRatio(mediaInfoOtherBean.getWidth(), mediaInfoOtherBean.getHeight());

                // The thumbnail URL doubles as the identity of what this row shows: it is compared
                // with the view's tag and then stored as that tag.
                String cutUrl = imageUrlBuilder.buildThumbnailUrl(mediaInfoOtherBean.getImages_url(), mediaInfoOtherBean.getWidth(), mediaInfoOtherBean.getHeight());

                // 图片为空或地址已变化时，清除旧的背景
                String imgUrl = (String) itemOtherHolder.img.getTag(R.id.img_url_tag);

                // When the image view already shows this same URL the blurred strip underneath is
                // kept; otherwise it is cleared so a recycled row does not show the previous
                // item's blur while the new one loads.
                if (itemOtherHolder.img.getDrawable() != null && cutUrl.equals(imgUrl)) {
                    // 这个imageView已有背景显示的图片
                } else {
                    itemOtherHolder.back.setBackground(null);
                    itemOtherHolder.back.setImageDrawable(null);
                }
                // The tag has to be set before BlurImageCallback is built, because its constructor
                // captures the tag as the URL the callback belongs to.
                itemOtherHolder.img.setTag(R.id.img_url_tag, cutUrl);

                ImageLoader.showImage(context, cutUrl, itemOtherHolder.img);

                // The last argument, 30, ends up as the height in dp of the blurred strip, not a
                // radius. The callback acts only while the view is still bound to this URL tag.
                ImageLoader.loadBitmap(context, cutUrl, new BlurImageCallback(context, position, mediaInfoOtherBean, blurPaint, tag, itemOtherHolder.back, itemOtherHolder.img, itemOtherHolder.getLayoutPosition(), 30), 0, DiskCacheStrategy.SOURCE);
                break;

            case TYPE_PUSH:
                PushViewHolder pushViewHolder = (PushViewHolder) holder;
                HandpickClassBean pushBean = (HandpickClassBean) getItem(position);

                break;


            case TYPE_LIVE:
                LiveViewHolder livecontentHolder = (LiveViewHolder) holder;
                HandpickLiveBean liveBean = (HandpickLiveBean) getItem(position);

                // Same 2 px parity rule and 4 px top gap as TYPE_HANDPICK rows.
                FrameLayout.LayoutParams liveLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (position % 2 == columnOffset) {
                    liveLp.rightMargin = 2;
                } else {
                    liveLp.leftMargin = 2;
                }
                liveLp.topMargin = 4;

                livecontentHolder.contentLay.setLayoutParams(liveLp);

                // Like media rows, live rows are forced to a 5:8 ratio, applied to both the cover
                // and the background image.
                liveBean.setWidth(5);
                liveBean.setHeight(8);
                livecontentHolder.name.setText(liveBean.getNick_name());
                livecontentHolder.onlineNumber.setText(String.valueOf(liveBean.getOnline_number()));
                livecontentHolder.img.setRatio(liveBean.getWidth(), liveBean.getHeight());
                ImageLoader.loadImage(context, liveBean.getCover(), livecontentHolder.img);
                livecontentHolder.img_bg.setRatio(liveBean.getWidth(), liveBean.getHeight());
                livecontentHolder.head.setHeadImg(liveBean.getAvatars_url());
                livecontentHolder.head.setSub(liveBean.getAuth_image());

                if (TextUtils.isEmpty(liveBean.getPosition_city())) {
                    // A null or empty city shows the fixed placeholder text instead.
                    livecontentHolder.address.setText("不在地球");
                } else {
                    livecontentHolder.address.setText(liveBean.getPosition_city());
                }

                livecontentHolder.num.setText(liveBean.getTitle());
                livecontentHolder.head.setStyle(1, -1);

                break;
        }

        // Every bound row's item view ends up tagged with its holder, whatever its type.
        holder.itemView.setTag(holder);
    }

    /**
     * True exactly when items holds nothing beyond the header slots: with a tip and a banner the
     * count is 2, so a list of size 2 passes and size 3 fails.
     */
    @Override
    public boolean isItemCountValid() {
        int count = 0;
        // 顶部提示
        if (!TextUtils.isEmpty(topTipText)) {
            count++;
        }

        if (hasBanner()) {
            count++;
        }

        if (items.size() != count) {
            return false;
        }

        return true;
    }

    @Override
    public void reset() {
        // Subscriptions bound under tag, which are the blur jobs started by applyBlur, are
        // cancelled before the list is emptied.
        LifecycleManager.getInstance().cancel(tag);
        items.clear();

        // Header placeholders are re-added in display order, tip first and then a null slot for
        // the banner; getItemViewType never looks at their contents.
        if (!TextUtils.isEmpty(topTipText)) {
            items.add(new TopTipBean());
        }
        if (hasBanner()) {
            items.add(null);
        }
    }

    /**
     * Example: with no tip text and a non-empty banner list, position 0 is TYPE_BANNER; with tip
     * text, position 0 is TYPE_TOP_TIP and position 1 is TYPE_BANNER.
     */
    @Override
    public int getItemViewType(int position) {
        // The order matters: the top tip wins slot 0 and the banner takes the slot after it.
        // Anything else matching no class, including a null slot, becomes TYPE_OTHER.
        return position == 0 && !TextUtils.isEmpty(topTipText) ? TYPE_TOP_TIP : position == (TextUtils.isEmpty(topTipText) ? 0 : 1) && hasBanner() ? TYPE_BANNER : ((getItem(position) instanceof LiveHotListResult.LiveListBean) ? TYPE_LIVE_HOT : ((getItem(position) instanceof MediaInfoBean) ? TYPE_HANDPICK : ((getItem(position) instanceof HandpickClassBean) ? TYPE_PUSH : ((getItem(position) instanceof HandpickTitleBean) ? TYPE_TITLE : ((getItem(position) instanceof HandpickLiveBean) ? TYPE_LIVE : TYPE_OTHER)))));
    }

    /**
     * Only a change between empty and non-empty text acts, inserting a null slot at 0 or removing
     * slot 0; going from one non-empty text to another returns early, so topTipText keeps the
     * earlier text.
     */
    public void setTopTipText(String text) {
        if ((TextUtils.isEmpty(text) && TextUtils.isEmpty(topTipText)) || (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(topTipText))) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            items.add(0, null);
        } else if (TextUtils.isEmpty(text)) {
            // Removing index 0 relies on the tip placeholder being first, as it is when added by
            // this method or by reset.
            items.remove(0);
        }
        topTipText = text;
    }

    public void setBannerList(List<BannerBean> data) {
        // Only the list and the reload flag change; the banner slot in items comes from reset, so
        // a list set after reset gets its slot at the next reset.
        this.bannerList = data;
        bannerLoaded = false;
    }

    /**
     * The adapter is attached before buildIndicators because that method reads its page count and
     * the pager's current item.
     */
    private void showBanner() {
        if (!hasBanner()) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
            bannerAdapter.clear();
            bannerAdapter.setData(bannerList);

            bannerPager.setAdapter(bannerAdapter);
            buildIndicators();
            bannerPager.startLoop();
        }
    }

    /**
     * Draws one 6 dp dot with 3 dp side margins per banner page, the current one pressed;
     * currentBannerIndex is re-read from the pager first, and each call installs a new page
     * listener.
     */
    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        int size = bannerAdapter.getCount();
        currentBannerIndex = bannerPager.getCurrentItem();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context,
                    6));
            params.leftMargin = DensityUtils.dip2px(context, 3);
            params.rightMargin = DensityUtils.dip2px(context, 3);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            if (i == currentBannerIndex) {
                imageView.setBackgroundResource(R.drawable.banner_circle_pressed);
            } else {
                imageView.setBackgroundResource(R.drawable.banner_circle_normal);
            }
            indicatorLayout.addView(imageView);

        }
        bannerPager.setOnPageChangeListener(new LoopViewPager.onPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the highlight from the previous dot to the new one; positions index
                // indicatorLayout's children, so they must stay below the page count the dots were
                // built for.
                indicatorLayout.getChildAt(currentBannerIndex).setBackgroundResource(R.drawable.banner_circle_normal);
                indicatorLayout.getChildAt(position).setBackgroundResource(R.drawable.banner_circle_pressed);
                currentBannerIndex = position;


                // 带媒体地址且类型为1的banner开始播放，其余停止
                if (bannerList.get(position).getType2() == 1 && !TextUtils.isEmpty(bannerList.get(position).getMedia_url()) && null != bannerAdapter) {
                    bannerAdapter.resumeVideo();
                } else {

                    bannerAdapter.pauseVideo();
                }
            }
        });
    }

    private boolean hasBanner() {
        // Null and empty lists both mean no banner row.
        return (bannerList != null) && (!bannerList.isEmpty());
    }

    public void pause() {
        // Both pause and resume do nothing until a banner holder has been created and has set
        // these fields.
        if (bannerPager != null && bannerAdapter != null) {
            bannerPager.stopLoop();
            bannerAdapter.pauseVideo();
        }
    }

    public void resume() {
        if (bannerPager != null) {
            bannerPager.startLoop();
        }
    }


    // 精选图片
    public static class HandpickViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contentLay)
        RelativeLayout contentLay;

        @BindView(R.id.img)
        ScaleImageView img;

        @BindView(R.id.like)
        TextView like;

        @BindView(R.id.head)
        HeaderView head;

        @BindView(R.id.name)
        TextView name;

        /**
         * The field snumber is bound to R.id.content and receives the item title.
         */
        @BindView(R.id.content)
        TextView snumber;


        public HandpickViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * No ButterKnife binding: onCreateViewHolder assigns contentView and titleView after
     * construction.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        View spacerView;
        TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }


    public static class TopTipViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view)
        HeaderCareLive text;

        public TopTipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Fallback rows: an image, a title and a back image view that receives the blurred strip.
     */
    public static class HandpickOtherViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.back)
        ImageView back;

        @BindView(R.id.img)
        ScaleImageView img;


        public HandpickOtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds no fields; the banner views are kept in adapter fields instead.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PushViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.choice_recycler)
        RecyclerView pictureRecycler;

        @BindView(R.id.contentLay)
        View contentLayout;

        @BindView(R.id.title)
        TextView title;

        RecommendUserAdapter pictureAdapter;

        /**
         * Each push holder gets its own horizontal RecommendUserAdapter, attached once at
         * construction.
         */
        public PushViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            pictureRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            pictureAdapter = new RecommendUserAdapter(itemView.getContext());
            pictureRecycler.setAdapter(pictureAdapter);
        }
    }


    public static class LiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_live)
        ScaleImageView img;

        @BindView(R.id.img)
        ScaleImageView img_bg;

        @BindView(R.id.address_live)
        TextView address;

        @BindView(R.id.name_live)
        TextView name;

        @BindView(R.id.snumber_live)
        TextView num;

        @BindView(R.id.head_live)
        HeaderView head;

        @BindView(R.id.contentLay)
        RelativeLayout contentLay;

        @BindView(R.id.online_number)
        TextView onlineNumber;

        public LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives a loaded bitmap for a fallback row and puts a blurred strip into blurTarget, but
     * only while the row still shows the same URL; the blurred result is cached in the
     * ChoiceSortBean so later loads of that bean reuse it.
     */
    public static class BlurImageCallback implements ImageLoader.ImageLoadListener {

        final Paint paint;
        final Context context;


        private final int blurRadius;
        private final ChoiceSortBean bean;
        private final int position;
        private final ImageView sourceView;
        private final ImageView blurTarget;
        private final int layoutPosition;
        /**
         * The URL tag the source view had when this callback was built, compared by reference in
         * onLoaded.
         */
        private final Object boundUrl;
        private final String tag;

        public BlurImageCallback(Context context, final int position, final ChoiceSortBean bean, final Paint paint, final String tag, final ImageView blurTarget, final ImageView sourceView, final int layoutPosition, final int blurRadius) {
            this.context = context;
            this.position = position;
            this.bean = bean;
            this.paint = paint;
            this.tag = tag;
            this.blurTarget = blurTarget;
            this.sourceView = sourceView;
            this.boundUrl = sourceView.getTag(R.id.img_url_tag);
            this.layoutPosition = layoutPosition;
            this.blurRadius = blurRadius;
        }

        /**
         * Staleness check: position must equal the layout position taken at bind time and the
         * view's tag must still be the very String captured in the constructor; a rebind stores a
         * new tag object and makes this callback do nothing.
         */
        @Override
        public void onLoaded(final ImageLoader.ImageRequest request) {
            // 如果View未变化
            if (position == layoutPosition && sourceView.getTag(R.id.img_url_tag) == boundUrl) {
                // 如果没有加载过背景图
                if (!bean.isBlurLoaded) {
                    // A width of 0 means the view has not been laid out yet; the blur waits for
                    // the next global layout, and the listener removes itself after one run.
                    if (sourceView.getWidth() <= 0) {
                        sourceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                applyBlur(bean, request, sourceView, blurTarget, blurRadius);
                                sourceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    } else {
                        applyBlur(bean, request, sourceView, blurTarget, blurRadius);
                    }
                } else {
                    // 不需要再次模糊处理
                    showCachedBlur(request, blurTarget, bean.cacheBitmap);
                }

            }

        }

        /**
         * isBlurLoaded is set before the work starts, so further loads of the same bean go to
         * showCachedBlur while the blur runs, and that path skips the bitmap until cacheBitmap is
         * filled.
         */
        private void applyBlur(ChoiceSortBean bean, ImageLoader.ImageRequest request, ImageView sourceView, ImageView blurTarget, int blurRadius) {
            int size = sourceView.getWidth();
            bean.isBlurLoaded = true;
            // The blur runs on a new thread and its drawable is delivered on the main thread;
            // binding to tag lets reset cancel it.
            Observable.just(request.bitmap).map(bitmap -> createBlurDrawable(this, size, blurRadius, bean, bitmap)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).compose(LifecycleManager.getInstance().bindToTag(tag)).subscribe(drawable -> showCachedBlur(request, blurTarget, drawable));
        }

        // 截取原图底部一段，缩放到目标尺寸后模糊，并缓存到bean中
        static BitmapDrawable createBlurDrawable(BlurImageCallback callback, int width, int heightDp, ChoiceSortBean bean, Bitmap bitmap) {
            // The strip is the source view's width wide and heightDp, converted to pixels, tall.
            Bitmap blurBitmap = Bitmap.createBitmap(width, DensityUtils.dip2px(callback.context, heightDp), Bitmap.Config.ARGB_8888);
            // The source rect is the bottom band of the bitmap with the strip's aspect: for a 480
            // x 480 bitmap and a 300 x 60 strip its top is 480 - 480 * 60 / 300 = 384, so rows 384
            // to 480 are scaled into the strip.
            new Canvas(blurBitmap)
                    .drawBitmap(bitmap,
                    new Rect(0, bitmap.getHeight() - bitmap.getWidth() * blurBitmap.getHeight() / blurBitmap.getWidth(),
                    bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0.0F, 0.0F, blurBitmap.getWidth(), blurBitmap.getHeight()), callback.paint);
            // The blurred drawable is stored on the bean before it is returned, and showCachedBlur
            // later reads it from there for the same bean.
            bean.cacheBitmap = new BitmapDrawable(BitmapBlur.blurDownscaled(blurBitmap, 150));
            return bean.cacheBitmap;
        }


        final void showCachedBlur(ImageLoader.ImageRequest request, ImageView blurTarget, BitmapDrawable cacheBitmap) {
            // The request is applied only while blurTarget has no background, as after
            // onBindViewHolder cleared it for a new URL.
            if (blurTarget.getBackground() == null) {
                request.apply(blurTarget);
            }

            // A null cache or bitmap, as while a blur is still running, leaves the image
            // unchanged.
            if (cacheBitmap != null && cacheBitmap.getBitmap() != null) {
                blurTarget.setImageBitmap(cacheBitmap.getBitmap());
            }

        }
    }

}
