/*
 * Feeds a RecyclerView with cards for followed content. Each MediaInfoBean is shown as a video
 * card when its type is 0 and as a live card otherwise. getItemViewType and onBindViewHolder test
 * the same type field, so the cast in onBindViewHolder matches the holder created for that
 * position. Binding fixes every cover to a 5:8 ratio and sets small margins by position parity
 * before it fills in the user and cover details.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.tools.ThumbnailUrlBuilder2;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

/**
 * Description 关注页面Adapter
 * 作用:对外提供RecyclerView Adatper
 */
public class MainCareAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, MediaInfoBean> {

    /**
     * Context对象
     * 作用：上下文对象
     * GridSpacingDecoration对象
     */
    private Context context;
    private ThumbnailUrlBuilder2 gridDecoration;
    /**
     * View type codes; getItemViewType returns only these two values.
     */
    private static final int TYPE_LIVE = 0;
    private static final int TYPE_VIDEO = 1;

    /**
     * 类参数---Context类型
     * 作用：设置 MainCareAdapter 参数
     */
    public MainCareAdapter(Context context) {
        super(context);
        this.context = context;
        gridDecoration = new ThumbnailUrlBuilder2(context, 12, 2);
    }

    /**
     * RecyclerView.ViewHolder类型
     * 作用：创建ViewHolder 实例
     * 类参数---RecyclerView类型
     * 作用：父类参数
     * int类型
     * 作用：View Type大小
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent seen is kept as parentView for the base class's click handling.
        if (parentView == null)
            parentView = parent;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LIVE:
                holder = new LiveViewHolder(inflater.inflate(R.layout.main_care_item_live, parent, false));
                break;
            case TYPE_VIDEO:
                holder = new VideoViewHolder(inflater.inflate(R.layout.main_care_item, parent, false));
                break;
        }
        // getItemViewType returns only the two codes above, so holder is always set by this point.
        setItemClickListener(holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaInfoBean bean = getItem(position);
        // Every bean is overwritten to 5 x 8 before binding, so all covers get a 5:8 ratio
        // whatever size the bean carried.
        bean.setWidth(5);
        bean.setHeight(8);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Odd positions get a 2 px left margin and even ones a 2 px right margin; position 3, for
        // example, gets leftMargin 2. Every card also gets 4 px below, since
        // FrameLayout.LayoutParams margins are in pixels.
        if (position % 2 == 1)
            layoutParams.leftMargin = 2;
        else
            layoutParams.rightMargin = 2;
        layoutParams.bottomMargin = 4;

        // Type 0 is a video card, using getPnumber for the like text and getImages_url for the
        // cover. Live cards take their cover from getCover_image and leave the address view
        // untouched.
        if (bean.getType() == 0) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            viewHolder.contentLay.setLayoutParams(layoutParams);
            viewHolder.name.setText(bean.getNick_name());
            viewHolder.like.setText(String.valueOf(bean.getPnumber()));
            viewHolder.head.setHeadImg(bean.getAvatars_url());
            viewHolder.head.setSub(bean.getAuth_image());
            viewHolder.head.setStyle(2, -1);

            viewHolder.img.setAspectRatio(bean.getWidth(), bean.getHeight());
            viewHolder.snumber.setText(bean.getTitle());
            ImageLoader.loadCoverImage(context, bean.getImages_url(), viewHolder.img);
        } else {
            LiveViewHolder viewHolder = (LiveViewHolder) holder;
            viewHolder.contentLay.setLayoutParams(layoutParams);
            viewHolder.name.setText(bean.getNick_name());
            viewHolder.head.setHeadImg(bean.getAvatars_url());
            viewHolder.head.setSub(bean.getAuth_image());
            viewHolder.head.setStyle(2, -1);

            viewHolder.img.setAspectRatio(bean.getWidth(), bean.getHeight());
            viewHolder.snumber.setText(bean.getTitle());
            ImageLoader.loadCoverImage(context, bean.getCover_image(), viewHolder.img);
        }
        // Every row's itemView carries its holder as tag after binding.
        holder.itemView.setTag(holder);
    }

    /**
     * int类型
     * 作用：获取当前View类型
     * 类参数---int类型
     * 作用：位置
     */
    @Override
    public int getItemViewType(int position) {
        // Type 0 maps to TYPE_VIDEO and any other type to TYPE_LIVE, the same test
        // onBindViewHolder uses.
        return getItem(position).getType() == 0 ? TYPE_VIDEO : TYPE_LIVE;
    }

    /**
     * Description 内部ViewHolder
     * 作用:视频ViewHolder
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        HeaderView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.like)
        TextView like;
        @BindView(R.id.snumber)
        TextView snumber;
        @BindView(R.id.img)
        ScaleImageView img;
        @BindView(R.id.contentLay)
        RelativeLayout contentLay;

        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Description 内部ViewHolder
     * 作用:直播ViewHolder
     */
    public static class LiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_live)
        HeaderView head;
        @BindView(R.id.name_live)
        TextView name;
        @BindView(R.id.snumber_live)
        TextView snumber;
        @BindView(R.id.img_live)
        ScaleImageView img;
        @BindView(R.id.address_live)
        TextView address;
        @BindView(R.id.contentLay)
        RelativeLayout contentLay;

        public LiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
