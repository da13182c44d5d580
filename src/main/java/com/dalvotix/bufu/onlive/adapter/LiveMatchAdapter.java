/*
 * Lists topics as "#name#" rows, each with a toggle, and keeps at most one row selected. Selection
 * lives both in selectedPosition and in each bean's selected flag (0 off, anything else on).
 * LiveMatchClickListener and clearSelection update both together, while bindMatchItem reads only
 * the flag. getSelectedId and getSelectedName return 0 and "" when nothing is selected.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.LiveMatchGetResult;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

public class LiveMatchAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, LiveMatchGetResult.LiveMatchListBean> {

    /**
     * -1 means nothing is selected. It is package-private so LiveMatchClickListener can update it
     * directly.
     */
    int selectedPosition = -1;

    public LiveMatchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder( parent,viewType);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        bindMatchItem((MatchViewHolder) mHolder, position);
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private View toggleView;
        private View dividerView;

        private MatchViewHolder(View itemView) {
            super(itemView);
        }
    }

    public MatchViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        if (parentView == null) {
            parentView = parent;
        }
        View view = inflater.inflate(R.layout.list_item_live_match_item, parent, false);
        MatchViewHolder viewHolder = new MatchViewHolder(view);
        viewHolder.titleView = (TextView) view.findViewById(R.id.title);
        viewHolder.toggleView = view.findViewById(R.id.toggle);
        viewHolder.dividerView = view.findViewById(R.id.line);
        // The listener reads this holder back from the item view's tag, which bindMatchItem sets.
        viewHolder.itemView.setOnClickListener(LiveMatchClickListener.create(this));
        return viewHolder;
    }

    public void bindMatchItem(MatchViewHolder holder, int position) {
        LiveMatchGetResult.LiveMatchListBean item = getItem(position);
        if (item.selected == 0) {
            holder.toggleView.setSelected(false);
        } else {
            holder.toggleView.setSelected(true);
        }
        holder.titleView.setText("#"+item.getName()+"#");
        holder.itemView.setTag(holder);
        // Only the last row hides its divider; with 5 items, position 4 hides it and positions 0
        // to 3 show it.
        if (position == getItemCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    public long getSelectedId() {
        if (selectedPosition == -1) {
            return 0;
        } else {
            return getItem(selectedPosition).getId();
        }
    }
    public String getSelectedName() {
        if (selectedPosition == -1) {
            return "";
        } else {
            return getItem(selectedPosition).getName();
        }
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Clears the flag, refreshes that row and resets the position. It does nothing when no row is
     * selected.
     */
    public void clearSelection() {
        if (selectedPosition != -1) {
            dataList.get(selectedPosition).selected = 0;
            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }
}
