/*
 * Adapter for a list of shop photos in which a null item stands for the add-photo slot.
 * onCreateViewHolder and onBindViewHolder forward to createHolder and bindHolder, which inflate
 * the photo row and show either the add icon or the photo, marking the first photo with mainView.
 * getPhotoCount and getPaths read the photos back without the placeholder.
 */
package com.dalvotix.bufu.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shop.bean.ShopPhotoBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

public class AddShopAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AddShopAdapter(Context c) {
        super(c);
    }

    /**
     * The view type argument is not used; every row gets the same layout and is passed to
     * bindClickListener.
     */
    public ViewHolder createHolder(ViewGroup parent, int count) {
        ViewHolder vh = new ViewHolder(inflater.inflate(R.layout.item_add_shop_photo, parent, false));
        bindClickListener(vh.itemView);
        return vh;
    }

    public void bindHolder(ViewHolder holder, int position) {
        ShopPhotoBean infoBean = (ShopPhotoBean) getItem(position);
        if (infoBean == null) {
            holder.imgView.setImageResource(R.drawable.add_shop_add_photo);
            holder.mainView.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImageSourceCache(context, infoBean.getPath(), holder.imgView);
            // Only the photo at position 0 shows mainView; every other photo hides it, which
            // matters because a recycled holder keeps the visibility set for its previous row.
            if (position == 0) {
                holder.mainView.setVisibility(View.VISIBLE);
            } else {
                holder.mainView.setVisibility(View.GONE);
            }
        }

        // The tag lets code that receives the clicked itemView get back its holder.
        holder.itemView.setTag(holder);
    }

    public int getPhotoCount() {
        int count = getItemCount();
        // With items photo, photo, null the count is 3 and the result 2; without a trailing null
        // every item counts.
        if (count == 0) {
            count = 0;
        } else {
            // a trailing null item is the "add photo" placeholder
            if (getItem(count - 1) == null) {
                count--;
            }
        }
        return count;
    }

    public String[] getPaths() {
        int size = getPhotoCount();
        String[] paths = new String[size];
        // Reads only the first getPhotoCount items, so the trailing placeholder is never cast or
        // read.
        for (int i = 0; i < size; i++) {
            ShopPhotoBean bean = (ShopPhotoBean) getItem(i);
            paths[i] = bean.getPath();
        }
        return paths;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView imgView;

        @BindView(R.id.main)
        View mainView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
