/*
 * Shows a mixed list of ChoiceSortBean items in a RecyclerView, picking one of four row kinds from
 * the runtime class of each item. getItemViewType maps the item class to a type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder and the
 * item back to fill the row. Media rows forward video start and stop events to itemListener,
 * finding their holder through the view tag that binding sets. When tipText is non-empty,
 * resetWithTip leaves one TopTipBean in the list, and isEmptyExceptTip counts that lone entry as
 * empty.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickTitleBean;
import com.dalvotix.bufu.bean.http.bean.RecommendHistoryBean;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.RecommendUserAllBean;
import com.dalvotix.bufu.bean.http.bean.TopTipBean;
import com.dalvotix.bufu.component.VideoRelatedBottom;
import com.dalvotix.bufu.interfaces.OnItemActionListener;
import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

public class VideoRecommendAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, ChoiceSortBean> {
    /**
     * These values are returned by getItemViewType and read back in both switches, so the three
     * places must stay in step.
     */
    private static final int TYPE_MEDIA = 1;

    private static final int TYPE_USER = 2;

    private static final int TYPE_RELATED = 3;

    private static final int TYPE_TITLE = 4;

    /**
     * Gets start and stop events from media rows; while it is null those events are dropped.
     */
    private OnItemActionListener<VideoRelatedBottomViewHolder> itemListener;


    public VideoRecommendAdapter(final Context context) {

        super(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent is kept in the inherited field; later calls leave it unchanged.
        if (this.parent == null) {
            this.parent = parent;
        }
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MEDIA:
                // Media rows are built in code rather than inflated, and the holder's bottomView
                // is the same object as its itemView.
                VideoRelatedBottom videoRelatedBottom = new VideoRelatedBottom(context);
                VideoRelatedBottomViewHolder mediaViewHolder = new VideoRelatedBottomViewHolder(videoRelatedBottom);
                mediaViewHolder.bottomView = videoRelatedBottom;
                // The sender passed in is the VideoRelatedBottom itself, whose tag
                // onBindViewHolder sets to this holder; before the first bind that tag is unset.
                mediaViewHolder.bottomView.setOnVideoViewListener(new VideoViewListener() {
                    @Override
                    public void onVideoStart(Object sender) {
                        start((View) sender);
                    }

                    @Override
                    public void onVideoStop(Object sender) {
                        stop((View) sender);
                    }

                    public void stop(View sender) {
                        if (itemListener != null) {
                            VideoRelatedBottomViewHolder holder = (VideoRelatedBottomViewHolder) sender.getTag();
                            itemListener.onItemStop(holder);
                        }

                    }

                    public void start(View sender) {
                        if (itemListener != null) {
                            itemListener.onItemStart((VideoRelatedBottomViewHolder) sender.getTag());
                        }

                    }

                    // Message events from media rows are ignored by this adapter.
                    @Override
                    public void onVideoMessage(String url) {

                    }
                });
                holder = mediaViewHolder;
                break;
            case TYPE_USER:
                // The RecommendViewHolder constructor also sets up its horizontal nested list and
                // adapter, once per holder.
                holder = new RecommendViewHolder(inflater.inflate(R.layout.list_item_choice_push, parent, false));
                break;
            case TYPE_RELATED:
                holder = new VideoRecommendAdapter.RelatedViewHolder(inflater.inflate(R.layout.video_related_view, parent, false));
                break;
            case TYPE_TITLE:
                // Title rows are bound by findViewById here instead of annotations, and extraView
                // is left unset.
                View v = inflater.inflate(R.layout.list_item_choice_title, parent, false);
                HandpickTitleViewHolder titleViewHolder = new HandpickTitleViewHolder(v);
                titleViewHolder.contentLayout = v.findViewById(R.id.contentLay);
                titleViewHolder.title = (TextView) v.findViewById(R.id.title);
                holder = titleViewHolder;
                break;
        }
        bindItemView(holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type comes from getItemViewType for the same item, so each cast below matches
        // the item's class.
        switch (holder.getItemViewType()) {
            case TYPE_MEDIA:
                VideoRelatedBottomViewHolder videoRelatedBottomViewHolder = (VideoRelatedBottomViewHolder) holder;
                RecommendMediaInfoBean mediaInfoBean = (RecommendMediaInfoBean) getItem(position);
                // This tag is how the video listener set up in onCreateViewHolder finds the holder
                // again when the row starts or stops.
                videoRelatedBottomViewHolder.bottomView.setTag(holder);
                videoRelatedBottomViewHolder.bottomView.setData(mediaInfoBean);
                break;
            case TYPE_USER:
                RecommendViewHolder choiceRecommendViewHolder = (RecommendViewHolder) holder;
                RecommendUserAllBean recommendUserAllBean = (RecommendUserAllBean) getItem(position);
                choiceRecommendViewHolder.contentLayout.setTag(holder);
                // Each bind replaces the nested adapter's items and refreshes the whole nested
                // list.
                choiceRecommendViewHolder.pictureAdapter.setItems(recommendUserAllBean.getRecommendUser());
                choiceRecommendViewHolder.pictureAdapter.notifyDataSetChanged();
                break;
            case TYPE_RELATED:
                RelatedViewHolder viewHolder = (RelatedViewHolder) holder;
                RecommendHistoryBean bean = (RecommendHistoryBean) getItem(position);
                FrameLayout.LayoutParams videoParams;
                // New layout params are set on every bind, with full width and a height that wraps
                // the content.
                videoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                viewHolder.contentLay.setLayoutParams(videoParams);

                viewHolder.time.setText(DateUtils.formatDuration(bean.getMedia_duration()));
                viewHolder.title.setText(bean.getTitle());
                // Joining with an empty string shows the count as text; for example 42 becomes
                // "42".
                viewHolder.playCount.setText(bean.getBnumber() + "");
                ImageLoader.load(context, bean.getImages_url(), viewHolder.img);
                break;
            case TYPE_TITLE:
                HandpickTitleViewHolder titleViewHolder = (HandpickTitleViewHolder) holder;
                HandpickTitleBean titleBean = (HandpickTitleBean) getItem(position);
                titleViewHolder.title.setText(titleBean.getTitle());
                break;
        }
        // Every row's root view is tagged with its holder, replacing any earlier tag.
        holder.itemView.setTag(holder);
    }

    /**
     * When this is non-empty, the list is expected to hold one TopTipBean placeholder after reset.
     */
    private String tipText;

    @Override
    public boolean isEmptyExceptTip() {
        // With tipText "x" the count is 1, so a list holding only the tip counts as empty; with an
        // empty tipText only a list of size 0 does.
        int count = TextUtils.isEmpty(tipText) ? 0 : 1;
        return dataList.size() == count;
    }

    @Override
    public void resetWithTip() {
        // The list is cleared fully first, and then only the tip entry is put back.
        dataList.clear();
        if (!TextUtils.isEmpty(tipText)) {
            dataList.add(new TopTipBean());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An item that is none of the three checked classes is treated as TYPE_RELATED and is
        // later cast to RecommendHistoryBean when bound.
        return getItem(position) instanceof RecommendMediaInfoBean ? TYPE_MEDIA
                : getItem(position) instanceof RecommendUserAllBean ? TYPE_USER
                : getItem(position) instanceof HandpickTitleBean ? TYPE_TITLE : TYPE_RELATED;
    }

    /**
     * Holds the media row component; its fields are filled in onCreateViewHolder.
     */
    public static class VideoRelatedBottomViewHolder extends RecyclerView.ViewHolder {
        public VideoRelatedBottom bottomView;

        public VideoRelatedBottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The annotated fields are filled by ButterKnife.bind, and the nested picture adapter is
     * created once per holder and reused for every item bound to it.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contentLay)
        View contentLayout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.choice_recycler)
        RecyclerView pictureRecycler;

        RecommendUserAdapter pictureAdapter;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            pictureRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            pictureAdapter = new RecommendUserAdapter(itemView.getContext());
            pictureRecycler.setAdapter(pictureAdapter);
        }
    }

    /**
     * These fields are set by hand in onCreateViewHolder, not by ButterKnife.
     */
    public static class HandpickTitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View contentLayout;
        View extraView;

        public HandpickTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife fills all five annotated fields when the holder is constructed.
     */
    public static class RelatedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.playCount)
        TextView playCount;
        @BindView(R.id.contentLay)
        LinearLayout contentLay;


        public RelatedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener is read at the moment each video event arrives, so it can be set or replaced
     * after rows already exist.
     */
    public void setItemListener(OnItemActionListener<VideoRelatedBottomViewHolder> listener) {
        itemListener = listener;
    }

}
