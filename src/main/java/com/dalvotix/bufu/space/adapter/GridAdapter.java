/*
 * Shows media thumbnails in a three-column grid below the header rows handled by
 * HeaderViewAdapter. Each bound item gets margins by column and its image loaded through
 * ImageLoader. It also shows a pending-review overlay when is_check is 0. Each item gets a
 * GridItemClickListener that decides at tap time whether to show a notice or report the position
 * to clickListener.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.interfaces.ItemClickListener;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.SquareImage;
import com.dalvotix.bufu.widget.refresh.HeaderViewAdapter;

public class GridAdapter extends HeaderViewAdapter<MediaInfoBean> {
    /**
     * Package-private so GridItemClickListener can read it at tap time. Set it through
     * setClickListener before reviewed items are tapped.
     */
    OnItemClickListener clickListener;
    protected ItemClickListener itemListener;


        public   void setClickListener(OnItemClickListener clik){
                clickListener=clik;
        }

    public GridAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        GridViewHolder holder = null;
        View view = inflater
                .inflate(R.layout.other_space_grid_item, parent, false);
        holder = new GridViewHolder(view);
        holder.image = (SquareImage) view.findViewById(R.id.img);
        holder.itemLayout = (LinearLayout) view.findViewById(R.id.itemLay);
        holder.uncheckedLayout = (RelativeLayout) view.findViewById(R.id.rl_un);
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder holder1 = (GridViewHolder) holder;
        final MediaInfoBean videoInfo = getItem(position);
        // 三列网格：按所在列设置边距
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2,-2);
        if (position%3 == 1){
            params.leftMargin = 8;
        }if (position%3 == 2){
            params.leftMargin = 4;
            params.rightMargin = 4;
        }if (position%3 == 0){
            params.rightMargin = 8;
        }

        params.bottomMargin = 4;
        holder1.itemLayout.setLayoutParams(params);
        ImageLoader.loadDefault(context, videoInfo.getImages_url(), holder1.image);

        // Both branches set visibility so a recycled cell never keeps the overlay of a previous
        // item.
        if(videoInfo.getIs_check()==0){
            holder1.uncheckedLayout.setVisibility(View.VISIBLE);
        }else{
            holder1.uncheckedLayout.setVisibility(View.GONE);
        }

        // A fresh listener per bind captures this item and its position.
        holder1.image.setOnClickListener(GridItemClickListener.create(this, videoInfo, position));


    }


    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout itemLayout;
        public SquareImage image;
        public RelativeLayout uncheckedLayout;


        public GridViewHolder(View itemView) {
            super(itemView);
        }
    }
}
