/*
 * Renders a vertical list of groups, each row a title over its own horizontal RecyclerView, whose
 * PlayerAdapter shows that group's player list. Paging state lives in each PromotionHolder (page,
 * hasMore, loading) and is reset when the holder is bound to a different FightPromotionBean. When
 * a strip is scrolled right to its last item, the holder is marked loading and passed to
 * OnScrollEndListener. loading then blocks further calls for that holder until it is set false
 * again or the holder gets another group. selectedGroup and selectedIndex are read by every
 * PlayerAdapter bind to paint the player on show red.
 */
package com.dalvotix.bufu.fight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.bean.FightPromotionBean;
import com.dalvotix.bufu.bean.http.bean.FightPromotionItemBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;

import java.util.List;

/**
 * Promotion show of a fight: one row per group, with the group's name over a horizontal strip of
 * its promoted players. A tap on a player plays their work; reaching the end of a strip asks for
 * the group's next page. updateRange marks the player (group, index) on show.
 */
public class FightPromotionAdapter extends RecyclerView.Adapter<FightPromotionAdapter.PromotionHolder> {

    private final Context context;
    /**
     * The list is held as given and read by position; getItemCount follows its current size.
     */
    private final List<FightPromotionBean> promotions;
    private OnItemClickListener itemListener;
    private OnScrollEndListener scrollListener;
    /**
     * -1 matches no adapter position, so nothing is red until updateRange runs.
     */
    private int selectedGroup = -1;
    private int selectedIndex = -1;

    public FightPromotionAdapter(Context context, List<FightPromotionBean> promotions) {
        this.context = context;
        this.promotions = promotions;
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setScrollListener(OnScrollEndListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** Marks the player at index end of the group at position start as the one on show. */
    public void updateRange(int start, int end) {
        selectedGroup = start;
        // Only stores the pair. Nothing is notified here, so the red mark moves only when the
        // strips are bound again.
        selectedIndex = end;
    }

    @Override
    public PromotionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        int padding = DensityUtils.dp2px(context, 10);
        title.setPadding(padding, padding, padding, padding / 2);
        layout.addView(title);
        // Each group row owns one inner RecyclerView with a horizontal LinearLayoutManager.
        RecyclerView strip = new RecyclerView(context);
        strip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        layout.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder is created before the scroll listener, so the listener can capture it and
        // read its paging flags.
        final PromotionHolder holder = new PromotionHolder(layout, title, strip);
        strip.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The call fires only on a rightward scroll (dx > 0) with the last item in view.
                // With 10 players, that is when position 9 is visible. hasMore and loading keep a
                // finished or pending group from asking again.
                if (dx > 0 && holder.hasMore && !holder.loading && scrollListener != null
                        && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    // loading is set before the callback, so scroll events during or after it do
                    // not start a second request.
                    holder.loading = true;
                    scrollListener.onScrollEnd(holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final PromotionHolder holder, int position) {
        FightPromotionBean promotion = promotions.get(position);
        // Holders are recycled across groups, and groups are compared by reference. A different
        // group starts over at page 1 with fresh flags, while rebinding the same group keeps its
        // page and any pending load.
        if (holder.group != promotion) {
            holder.group = promotion;
            holder.page = 1;
            holder.hasMore = true;
            holder.loading = false;
        }
        holder.title.setText(promotion.getGroup_name());
        // A new PlayerAdapter is made on each bind. It gets the holder so that player rows can
        // read the group's current adapter position.
        holder.strip.setAdapter(new PlayerAdapter(promotion.getPlayerlist(), holder));
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    public interface OnItemClickListener {
        void onItemClick(FightPromotionItemBean item, int groupPosition, int position);
    }

    public interface OnScrollEndListener {
        void onScrollEnd(PromotionHolder holder);
    }

    public static class PromotionHolder extends RecyclerView.ViewHolder {
        /** Last page of the group's players asked for; the first page comes with the group. */
        public int page = 1;
        /**
         * Stays true until something outside sets it false; while false, onScrolled never calls
         * the listener for this holder.
         */
        public boolean hasMore = true;
        /**
         * True from the moment onScrollEnd is called; cleared only by rebinding to another group
         * or by outside code.
         */
        public boolean loading;
        FightPromotionBean group;
        final TextView title;
        final RecyclerView strip;

        PromotionHolder(View itemView, TextView title, RecyclerView strip) {
            super(itemView);
            this.title = title;
            this.strip = strip;
        }

        /** Redraws the group's strip after more players were added. */
        public void refresh() {
            // The strip has no adapter before the holder's first bind, so refresh does nothing
            // then.
            if (strip.getAdapter() != null) {
                strip.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * May be null; getItemCount then reports 0 instead of failing.
         */
        private final List<FightPromotionItemBean> players;
        private final PromotionHolder groupHolder;

        PlayerAdapter(List<FightPromotionItemBean> players, PromotionHolder groupHolder) {
            this.players = players;
            this.groupHolder = groupHolder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int width = DensityUtils.dp2px(context, 90);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(DensityUtils.dp2px(context, 4), 0, DensityUtils.dp2px(context, 4), 0);
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(cover, new LinearLayout.LayoutParams(width, width));
            TextView name = new TextView(context);
            name.setSingleLine(true);
            layout.addView(name, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(layout) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final FightPromotionItemBean player = players.get(position);
            LinearLayout layout = (LinearLayout) holder.itemView;
            ImageView cover = (ImageView) layout.getChildAt(0);
            TextView name = (TextView) layout.getChildAt(1);
            // A player without media shows their avatar URL as the cover instead.
            String image = player.getMedia() != null ? player.getMedia().getImages_url() : player.getAvatars_url();
            ImageLoader.loadImage(context, image, cover);
            name.setText(player.getNick_name());
            // A player is red only when both the group and the index match; updateRange(2, 5)
            // colors the sixth player of the third group.
            boolean selected = groupHolder.getAdapterPosition() == selectedGroup && position == selectedIndex;
            name.setTextColor(selected ? Color.RED : Color.DKGRAY);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // Both positions are read at tap time rather than captured at bind time,
                        // so they follow later moves. getAdapterPosition gives NO_POSITION (-1)
                        // while a layout change is pending.
                        itemListener.onItemClick(player, groupHolder.getAdapterPosition(), holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return players == null ? 0 : players.size();
        }
    }
}
