/*
 * Shows handpicked media as image-and-title cards and opens a video detail screen when a card's
 * image is tapped. Each holder looks up its views once and gets a click listener on its image.
 * Binding fills the image and title, gives only the last card a right margin, and stores the
 * holder as the image's tag. The click path depends on that tag: openVideoDetail reads it back to
 * get the holder's current position and the item's id.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.HandpickMediasBean;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

public class HandpickMediaAdapter extends BaseRecyclerAdapter {

    public HandpickMediaAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHandpickHolder(parent, viewType);
    }

    public HandpickViewHolder createHandpickHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the item view itself.
        View itemView = inflater.inflate(R.layout.recycler_choice_push, parent, false);
        HandpickViewHolder holder = new HandpickViewHolder(itemView);
        holder.contentLayout = itemView.findViewById(R.id.contentLay);
        holder.image = (ImageView) itemView.findViewById(R.id.choice_push_image);
        holder.title = (TextView) itemView.findViewById(R.id.image_title);
        // The item is not fixed here; it is resolved from the image's tag at click time, so the
        // listener stays valid when the holder is recycled.
        holder.image.setOnClickListener(HandpickClickListener.create(this));
        return holder;
    }

    static void openVideoDetail(HandpickMediaAdapter adapter, View view) {
        // getLayoutPosition reflects the holder's current place in the layout. A click before
        // bindHandpickHolder has set the tag throws here on the null holder.
        HandpickMediasBean handpickMediasBean = (HandpickMediasBean) adapter.getItem(((HandpickViewHolder) view.getTag()).getLayoutPosition());
        Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
        intent.putExtra("mediaId", handpickMediasBean.getId());
        adapter.context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHandpickHolder((HandpickViewHolder) holder, position);
    }

    public void bindHandpickHolder(HandpickViewHolder holder, int position) {
        HandpickMediasBean handpickMediasBean = (HandpickMediasBean) getItem(position);
        // The cast requires contentLayout's parent to be the RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
        int oldMargin = params.rightMargin;
        // Only the last item gets an 11dp right margin. With 5 items, position 4 gets it and
        // positions 0 to 3 are reset to 0, which clears the margin left on a recycled holder.
        if (position == getItemCount() - 1) {
            params.rightMargin = DensityUtils.dip2px(context, 11.0F);
        } else {
            params.rightMargin = 0;
        }
        // setLayoutParams is called only when the margin changed, which avoids a relayout request
        // on every bind.
        if (oldMargin != params.rightMargin) {
            holder.contentLayout.setLayoutParams(params);
        }
        ImageLoader.loadImage(context, handpickMediasBean.getImages_url(), holder.image);
        holder.title.setText(handpickMediasBean.getTitle());
        holder.image.setTag(holder);
    }

    public static class HandpickViewHolder extends RecyclerView.ViewHolder {
        public View contentLayout;
        public ImageView image;
        public TextView title;

        public HandpickViewHolder(View itemView) {
            super(itemView);
        }
    }
}
