/*
 * Shows video thumbnails as numbered cards, each with a cover bitmap, a TagThumbView scale and a
 * box sized to the video's aspect ratio. Callers set the draw listener and the video size before
 * rows bind, since onBindViewHolder reads both for every row; a selected position is also tracked.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.bean.TagThumbBean;
import com.dalvotix.bufu.shooting.component.TagNumberView;
import com.dalvotix.bufu.widget.VideoLayout;
import com.dalvotix.bufu.widget.expert.TagThumbView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class RecyclerThumbAdapter extends BaseRecyclerAdapter<RecyclerThumbAdapter.ViewHolder, TagThumbBean> {

    /**
     * Shared by every bound TagThumbView; null until setDrawThumbListener is called.
     */
    private TagThumbView.OnDrawThumbListener drawThumbListener;

    /**
     * -1 means nothing is selected; only setSelectedPosition changes it.
     */
    private int selectedPosition = -1;   //选中的点

    /**
     * Both stay 0 until setVideoSize is called, and each bind passes them to setAspectRatio.
     */
    private int videoWidth, videoHeight; // 视频的宽和高

    public RecyclerThumbAdapter(Context context, List<TagThumbBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder = new ViewHolder( // 获得 ViewHolder
                inflater.inflate(R.layout.item_tag_thumb, viewGroup, false));

        bindClickListener(holder.itemView); // 添加 onClickListener
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TagThumbBean ttb = getItem(position); // 获得自定义的封面类型
        // Numbers are 1-based, so position 0 shows 1.
        viewHolder.indexView.setNumber(position + 1); // 设置封面上的数字

        viewHolder.imgView.setImageBitmap(ttb.getThumb()); // 设置封面
        viewHolder.thumbView.setOnDrawThumbListener(drawThumbListener);  // 设置刻度尺监听器
        viewHolder.thumbView.setPosition(position); // 设置 thumbView 的位置
        // Redraws the scale after its listener and position change, since a RecyclerView may hand
        // over a view last used for another row.
        viewHolder.thumbView.invalidate();
        viewHolder.videoLayout.setAspectRatio(videoWidth, videoHeight);  // 设置缩略图的宽高比
        viewHolder.itemView.setTag(viewHolder);
        // The position is stored under a separate tag key, so it sits beside the holder tag
        // instead of replacing it.
        viewHolder.itemView.setTag(R.id.position_thumb_tag, position);
    }

    /**
     * 设置刻度尺监听器
     *
     * @param listener 监听器
     */
    public void setDrawThumbListener(TagThumbView.OnDrawThumbListener listener) {
        drawThumbListener = listener;
    }

    /**
     * 设置视频大小
     */
    public void setVideoSize(int width, int height) {
        // Takes effect on rows bound afterwards; existing rows are not refreshed here.
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Refreshes the whole list only when the value changes; setting the same position again
        // does nothing.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.videoLay)
        VideoLayout videoLayout;

        @BindView(R.id.img) // 封面
                ImageView imgView;

        @BindView(R.id.thumb) // 刻度尺
        public TagThumbView thumbView;

        @BindView(R.id.number) //编号
        TagNumberView indexView;

        @BindView(R.id.selected)
        View selectedView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
