/*
 * Shows challenges as a single-choice list with a toggle on each row. A tap selects a row, or
 * clears the choice when it hits the selected row. Each choice is kept both as the selected flag
 * on the beans and as selectedPosition, and the getters read the chosen bean back through that
 * index.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.ChallengeInfoBean;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class ChallengeSelectAdapter extends BaseRecyclerAdapter<ChallengeSelectAdapter.ChallengeViewHolder, ChallengeInfoBean> {

    /**
     * Index of the chosen row, or NO_POSITION (-1) when nothing is chosen; the click handler keeps
     * the beans' selected flags in step with it.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ChallengeSelectAdapter(Context context, List<ChallengeInfoBean> items) {
        super(context, items);
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent is kept; later calls leave the stored parent as it is.
        if (this.parent == null) {
            this.parent = parent;
        }
        View itemView = inflater.inflate(R.layout.list_item_send_challenge_item, parent, false);
        ChallengeViewHolder viewHolder = new ChallengeViewHolder(itemView);
        viewHolder.title = (TextView) itemView.findViewById(R.id.title);
        viewHolder.toggle = itemView.findViewById(R.id.toggle);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder comes from the tag set in onBindViewHolder, so one listener per
                // holder serves whatever row it is bound to.
                ChallengeViewHolder holder = (ChallengeViewHolder) v.getTag();
                int position = holder.getLayoutPosition();
                // Clear the old choice first, even when it is the tapped row. With row 2 chosen, a
                // tap on row 5 clears row 2, then sets row 5 and selectedPosition 5; a second tap
                // on row 5 clears it and leaves selectedPosition at -1.
                if (selectedPosition != -1) {
                    ChallengeInfoBean pre = items.get(selectedPosition);
                    pre.selected = 0;
                    notifyItemChanged(selectedPosition);
                }
                if (position == selectedPosition) {
                    selectedPosition = RecyclerView.NO_POSITION;
                } else {
                    ChallengeInfoBean bean = items.get(holder.getLayoutPosition());
                    bean.selected = 1;
                    selectedPosition = holder.getLayoutPosition();
                    notifyItemChanged(holder.getLayoutPosition());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        ChallengeInfoBean item = getItem(position);
        // Any non-zero flag counts as selected.
        if (item.selected == 0) {
            holder.toggle.setSelected(false);
        } else {
            holder.toggle.setSelected(true);
        }
        holder.title.setText("#" + item.getName() + "#");
        holder.itemView.setTag(holder);
    }

    /**
     * Both getters index with selectedPosition, so call them only while a row is chosen.
     */
    public long getSelectedId() {
        return getItem(selectedPosition).getId();
    }

    public String getSelectedName() {
        return getItem(selectedPosition).getName();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Changes only the index; the beans' selected flags and the rows on screen are left as they
     * are.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public class ChallengeViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private View toggle;

        private ChallengeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
