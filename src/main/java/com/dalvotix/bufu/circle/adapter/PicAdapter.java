package com.dalvotix.bufu.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.ChatPostsView;
import com.dalvotix.bufu.widget.PublishClickListener;
import com.dalvotix.bufu.widget.ReleaseChoiceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖、评论时已选图片的横条。最后一项 "add" 为添加图片的格子；点击交给所在输入控件的回调
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {
    /** 添加图片格子的占位路径 */
    public static final String ADD_ITEM = "add";

    private final Context context;
    private final ReleaseChoiceView releaseView;
    private final ChatPostsView postsView;
    private final List<String> paths = new ArrayList<>();
    private OnItemClickListener callback;
    private PublishClickListener listener;

    /**
     * @param releaseView 发帖页的输入控件，评论时为null
     * @param postsView   帖子详细页的评论控件，发帖时为null
     */
    public PicAdapter(Context context, ReleaseChoiceView releaseView, ChatPostsView postsView) {
        this.context = context;
        this.releaseView = releaseView;
        this.postsView = postsView;
    }

    public void add(String path) {
        paths.add(path);
        notifyItemInserted(paths.size() - 1);
    }

    public void addItem(String path) {
        add(path);
    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    public void setListener(PublishClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        int size = DensityUtils.dp2px(context, 60);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        int margin = DensityUtils.dp2px(context, 4);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final ViewHolder holder = new ViewHolder(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (callback != null) {
                    callback.onItemClick(position);
                } else if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = paths.get(position);
        if (ADD_ITEM.equals(path)) {
            holder.imageView.setImageResource(R.drawable.add_shop_add_photo);
        } else {
            ImageLoader.loadImage(context, path, holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * 点了第几个格子（最后一个为添加）
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }
}
