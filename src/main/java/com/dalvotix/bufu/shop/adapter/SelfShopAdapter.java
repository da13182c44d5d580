/*
 * Adapter for a seller's own goods list, built on BaseRecyclerAdapter. The constructor prepares
 * one rounded-corner outline provider on API 21 and later, createHolder inflates each row and
 * gives it that outline and an elevation, and bindHolder fills the row from a ShopInfo: first
 * picture, name, price, sales count, selection tick and sold-out mark.
 */
package com.dalvotix.bufu.shop.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shop.bean.ShopInfo;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

public class SelfShopAdapter extends BaseRecyclerAdapter {

    private Context adapterContext;

    /**
     * Null below API 21; it is only used inside matching SDK checks, and one instance is shared by
     * every row.
     */
    private ViewOutlineProvider outlineProvider;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SelfShopAdapter(Context c) {
        super(c);
        adapterContext = c;
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            outlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Clips to the view's full bounds with 5 dp corners, converted to pixels
                        // on each call so the outline follows the view's current size.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dp2px(adapterContext, 5.0F));
                    }
                }
            };
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int count) {
        ViewHolder vh = new ViewHolder(inflater.inflate(R.layout.item_self_shop, parent, false));

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            vh.itemView.setElevation(DensityUtils.dp2px(adapterContext, 2.0F));
            vh.itemView.setOutlineProvider(outlineProvider);
        }

        // Rows get both the click and the long-click listener of the base adapter.
        bindClickListener(vh.itemView);
        bindLongClickListener(vh.itemView);
        return vh;
    }

    public void bindHolder(ViewHolder holder, int position) {
        ShopInfo infoBean = (ShopInfo) getItem(position);

        // imgUrl stays null when the product has no picture list or an empty one; that null is
        // passed to the image loader.
        String imgUrl = null;
        if (infoBean.getPics() != null && !infoBean.getPics().isEmpty()) {
            imgUrl = infoBean.getPics().get(0);
        }

        ImageLoader.loadImageSourceCache(adapterContext, imgUrl, holder.imgView);

        holder.titleView.setText(infoBean.getName());

        holder.coinView.setText(String.valueOf(infoBean.getPrice()));

        holder.peopleView.setText(infoBean.getSell_num() + "人付款");

        // The selection is set first so the sold-out check below can override it: with total 10
        // and sold 10 the tick is hidden even for a selected item.
        if (infoBean.selected) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }

        // sold out: show the mark and hide the selection
        if (infoBean.getTotal_num() == infoBean.getSell_num()) {
            holder.mark.setVisibility(View.VISIBLE);
            holder.selectView.setVisibility(View.GONE);
        } else {
            holder.mark.setVisibility(View.GONE);
        }

        // The tag lets code given the clicked itemView recover its holder.
        holder.itemView.setTag(holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay)
        View layout;
        @BindView(R.id.img)
        ImageView imgView;
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.coin)
        TextView coinView;
        @BindView(R.id.people)
        TextView peopleView;
        @BindView(R.id.select)
        View selectView;
        @BindView(R.id.mark)
        TextView mark;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
