/*
 * Adapter for a grid of challenge entries that sits below a single header row. It builds item
 * holders with their own click listeners and binds each ChallengeBean into cell margins, badges,
 * counters and a selection mask. It also tracks one selected position. Clicks go from
 * HeaderClickListener or ItemClickListener back into handleHeaderClick or handleItemClick, which
 * read the holder from the view tag set at bind time. An item click goes through selectItem, which
 * flips the selector flags on the beans, tells the selection listener and refreshes both rows. The
 * first created item also reports its laid-out height for getItemHeight.
 */
package com.dalvotix.bufu.challenge.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.ChallengeBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.HeaderViewAdapter;

/**
 * 传世榜
 */
public class ChallengeAdapter extends HeaderViewAdapter<ChallengeBean> {

    /**
     * Height in pixels of the first created item after its first layout; it stays 0 until
     * ItemHeightListener has run.
     */
    private int itemHeight;
    // only the first created item measures the item height
    private boolean firstLayout = true;

    /**
     * 是否显示金币
     */
    private boolean showGold = true;

    public ChallengeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createChallengeViewHolder(parent, viewType);
    }

    /**
     * Each holder gets its own click listeners. The listeners find the holder through the view tag
     * that onBindItemViewHolder sets, so a click before the first bind would find no holder.
     */
    public ChallengeViewHolder createChallengeViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because the RecyclerView adds it itself;
        // passing parent makes the layout's params come out as the grid's LayoutParams, which
        // setTopMargin and setLeftMargin cast to.
        View view = inflater.inflate(R.layout.list_item_challenge, parent, false);
        ChallengeViewHolder holder = new ChallengeViewHolder(view);
        holder.maskView = view.findViewById(R.id.mask);
        holder.checkView = (ImageView) view.findViewById(R.id.check);
        holder.imageView = (ImageView) view.findViewById(R.id.img);
        holder.goldText = (TextView) view.findViewById(R.id.gold);
        holder.rankView = view.findViewById(R.id.rank);
        holder.headerView = (HeaderView) view.findViewById(R.id.head);
        holder.userNameText = (TextView) view.findViewById(R.id.userName);
        holder.goldLayout = view.findViewById(R.id.goldLay);
        holder.supportsText = (TextView) view.findViewById(R.id.supports);
        holder.startView = (ImageView) view.findViewById(R.id.start);
        holder.bottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_lay);
        holder.newVideoView = (ImageView) view.findViewById(R.id.new_video);
        holder.rankFirstView = (ImageView) view.findViewById(R.id.rank_first);
        holder.rankTwoView = (ImageView) view.findViewById(R.id.rank_two);
        holder.rankThreeView = (ImageView) view.findViewById(R.id.rank_three);
        holder.headerView.setOnClickListener(HeaderClickListener.create(this));
        holder.itemView.setOnClickListener(ItemClickListener.create(this, view));
        if (firstLayout) {
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ItemHeightListener(holder));
            firstLayout = false;
        }
        return holder;
    }

    /**
     * Opens the space of the user in the clicked row: the holder's layout position picks the bean,
     * and its id goes to UserUtils.openSpace.
     */
    void handleHeaderClick(View v) {
        ChallengeViewHolder viewHolder = (ChallengeViewHolder) v.getTag();
        int position = viewHolder.getLayoutPosition();
        ChallengeBean bean = getItem(position);
        UserUtils.openSpace(context, bean.getId());
    }

    /**
     * The row is selected before the outer listener runs, so that listener already sees the bean's
     * selector set; itemView and v are the same view here, because ItemClickListener is created
     * with the view it is attached to.
     */
    void handleItemClick(View itemView, View v) {
        ChallengeViewHolder viewHolder = (ChallengeViewHolder) v.getTag();
        int position = viewHolder.getLayoutPosition();
        selectItem(position);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, viewHolder, itemView, position);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder vh, int position) {
        ChallengeViewHolder holder = (ChallengeViewHolder) vh;
        // Cells are placed three per row after the header at position 1. For example, positions 1
        // to 3 form the first row and get no top margin, while position 5 (index 4) gets 1dp on
        // top.
        if (position - 1 < 3) {
            setTopMargin(holder.itemView, 0);
        } else {
            setTopMargin(holder.itemView, DensityUtils.dp2px(context, 1));
        }
        // Index 0, 3, 6 and so on is the first column and gets no left gap; for example, position
        // 4 (index 3) has left margin 0 and position 5 has 1dp.
        if ((position - 1) % 3 == 0) {
            setLeftMargin(holder.itemView, 0);
        } else {
            setLeftMargin(holder.itemView, DensityUtils.dp2px(context, 1));
        }
        ChallengeBean bean = getItem(position);
        // On the user's own entry with status -1, only the check mark shows, and both the coin and
        // the vote counters are hidden.
        if (bean.getStatus() == -1 && bean.getIs_self() == 1) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.goldLayout.setVisibility(View.GONE);
            holder.supportsText.setVisibility(View.GONE);
        } else {
            holder.checkView.setVisibility(View.GONE);
            // showGold picks the counter: coins, or votes with a 票 suffix. The flag is read here
            // at bind time, so a change only reaches rows bound afterwards.
            if (showGold) {
                holder.goldText.setText(StringHelper.formatCount((int) bean.getCoin()));
                holder.goldLayout.setVisibility(View.VISIBLE);
                holder.supportsText.setVisibility(View.GONE);
            } else {
                holder.supportsText.setText(String.format("%s票", StringHelper.formatCount(bean.getVote_num())));
                holder.goldLayout.setVisibility(View.GONE);
                holder.supportsText.setVisibility(View.VISIBLE);
            }
        }
        // Rise type 2 shows the start marker here and hides the bottom layout further down.
        if (bean.getRise_type() == 2) {
            holder.startView.setVisibility(View.VISIBLE);
        } else {
            holder.startView.setVisibility(View.GONE);
        }
        // selector is the flag that selectItem sets. Both branches set the mask and the selected
        // state, so a recycled holder never keeps another row's highlight.
        if (bean.selector == 1) {
            holder.itemView.setSelected(true);
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setSelected(false);
            holder.maskView.setVisibility(View.GONE);
        }
        if (bean.getRise_type() == 2) {
            holder.bottomLayout.setVisibility(View.GONE);
        } else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }
        if (bean.getIs_new() == 1) {
            holder.newVideoView.setVisibility(View.VISIBLE);
        } else {
            holder.newVideoView.setVisibility(View.GONE);
        }
        // Each of the three rank badges shows only for its own rank, so a rank outside 1 to 3
        // shows none.
        if (bean.getRank() == 1) {
            holder.rankFirstView.setVisibility(View.VISIBLE);
        } else {
            holder.rankFirstView.setVisibility(View.GONE);
        }
        if (bean.getRank() == 2) {
            holder.rankTwoView.setVisibility(View.VISIBLE);
        } else {
            holder.rankTwoView.setVisibility(View.GONE);
        }
        if (bean.getRank() == 3) {
            holder.rankThreeView.setVisibility(View.VISIBLE);
        } else {
            holder.rankThreeView.setVisibility(View.GONE);
        }


        holder.headerView.setVisibility(View.VISIBLE);
        holder.headerView.setHeadImg(bean.getAvatars_url());
        holder.headerView.setSub(bean.getAuth_image());
        holder.userNameText.setText(bean.getNick_name());
        ImageLoader.loadImageSourceCache(context, bean.getImages_url(), holder.imageView);
        // The change marker shows only on the user's own row, and only when the coin count differs
        // from yesterday's. Selected means yesterday's count was higher: for example, 500
        // yesterday and 300 now shows the marker selected.
        if (bean.getIs_self() == 1 && bean.getCoin_yesterday() != bean.getCoin()) {
            holder.rankView.setVisibility(View.VISIBLE);
            if (bean.getCoin_yesterday() > bean.getCoin()) {
                holder.rankView.setSelected(true);
            } else {
                holder.rankView.setSelected(false);
            }
        } else {
            holder.rankView.setVisibility(View.GONE);
        }
        // The tags are set last, and both click handlers read the holder back from them.
        holder.itemView.setTag(holder);
        holder.headerView.setTag(holder);
    }

    /**
     * Both margin helpers write into the existing GridLayoutManager params and set them again, so
     * the view is laid out anew. Every bind sets both margins, so a recycled view never keeps
     * values from its previous position.
     */
    private void setTopMargin(View view, int height) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        params.topMargin = height;
        view.setLayoutParams(params);
    }

    private void setLeftMargin(View view, int width) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        params.leftMargin = width;
        view.setLayoutParams(params);
    }


    /**
     * This only stores the flag; rows already on screen keep their counter until they are bound
     * again.
     */
    public void setShowGold(boolean showGold) {
        this.showGold = showGold;
    }

    /**
     * Records the height of the first created item once it has been laid out, then removes itself
     * so the measurement happens on that first global layout only.
     */
    private class ItemHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private ChallengeViewHolder holder;

        public ItemHeightListener(ChallengeViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onGlobalLayout() {
            itemHeight = holder.itemView.getHeight();
            holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Adapter position of the selected row, or -1 for none; addItem shifts it and
     * addHeaderPlaceholders resets it.
     */
    private int selectedPosition = -1;
    private OnItemSelectedListener itemSelectedListener;

    /**
     * Marks the bean at position as selected and clears the previous one if it is still in range,
     * then calls the listener and refreshes both rows before storing the new position. For
     * example, with 4 selected, selectItem(7) sets bean 7's selector to 1 and bean 4's to 0, calls
     * onItemSelected(bean 7, 7), refreshes 7 and 4, and stores 7. Selecting the current position
     * again does nothing.
     */
    public void selectItem(int position) {
        if (selectedPosition != position) {
            ChallengeBean bean = getItem(position);
            bean.selector = 1;
            if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                ChallengeBean selectedBean = getItem(selectedPosition);
                selectedBean.selector = 0;
            }
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(bean, position);
            }
            notifyItemChanged(position);
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * Holds the child views that createChallengeViewHolder looks up once, so binding needs no view
     * lookups.
     */
    public class ChallengeViewHolder extends RecyclerView.ViewHolder {

        public ChallengeViewHolder(View itemView) {
            super(itemView);
        }

        public HeaderView headerView;
        public TextView supportsText;
        public TextView userNameText;
        public ImageView newVideoView;
        public ImageView rankFirstView;
        public ImageView rankTwoView;
        public ImageView rankThreeView;
        public View goldLayout;

        public ImageView imageView;
        public View maskView;
        public View rankView;

        public TextView goldText;
        public ImageView checkView;
        public ImageView startView;
        public RelativeLayout bottomLayout;
    }

    /**
     * The player and the info header share one header row, so the first grid cell is adapter
     * position 1.
     */
    @Override
    public void addHeaderViews(View... views) {
        // The info header lies over the player: its tip is pushed below the player's 3:4 area.
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // All passed views go into one FrameLayout, so they stack over each other and the base
        // class receives a single header view.
        for (View view : views) {
            row.addView(view);
        }
        super.addHeaderViews(row);
    }

    /**
     * Only resets the selected index to none; the beans' selector flags are left as they are.
     */
    public void addHeaderPlaceholders() {
        selectedPosition = -1;
    }

    /**
     * Inserts the bean right after the header rows, at the top of the grid. The stored selection
     * moves down with the rows that were displaced, so a selection at 4 becomes 5.
     */
    public void addItem(ChallengeBean bean) {
        insert(bean, getHeaderCount());
        notifyItemInserted(getHeaderCount());
        if (selectedPosition >= 0) {
            selectedPosition++;
        }
    }

    /**
     * Returns 0 until the first item has been laid out.
     */
    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * Called from selectItem with the newly selected bean and its adapter position, before the
     * rows are refreshed.
     */
    public interface OnItemSelectedListener {
        public void onItemSelected(ChallengeBean bean, int position);
    }
}
