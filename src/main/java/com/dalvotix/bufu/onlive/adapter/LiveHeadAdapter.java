/*
 * Shows one RecyclerView row per LiveHeaderUserBean, with an avatar and a sub image in a
 * HeaderView, and reports row taps to the inherited item-click listener. Creating a row attaches a
 * LiveHeadClickListener to it, binding stores the holder as the row's tag, and handleClick reads
 * that tag back to find the tapped position.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class LiveHeadAdapter extends BaseRecyclerAdapter {

	public class LiveHeadViewHolder extends RecyclerView.ViewHolder {

		public HeaderView headView;

		private LiveHeadViewHolder(View itemView) {
			super(itemView);
		}

	}

	public LiveHeadAdapter(Context context) {
		super(context);
	}

	public LiveHeadAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((LiveHeadViewHolder) holder, position);
	}

	public LiveHeadViewHolder createHolder(ViewGroup parent, int viewType) {
		// Only the first parent seen is kept; that parent is what onItemClickListener receives on
		// every later click.
		if (this.parent == null) this.parent = parent;
		View view = inflater.inflate(R.layout.item_live_head, parent, false);
		LiveHeadViewHolder vh = new LiveHeadViewHolder(view);
		vh.headView = (HeaderView) view.findViewById(R.id.headview);
		// Each holder gets its own listener object holding this adapter; that listener calls back
		// into handleClick.
		vh.itemView.setOnClickListener(LiveHeadClickListener.create(this));
		return vh;
	}

	// Called when an item view is clicked; the view carries its holder as tag.
	static void handleClick(LiveHeadAdapter adapter, View view) {
		// The tag is the one stored by bindItem, so a row must have been bound before a click on
		// it can resolve to a holder.
		LiveHeadViewHolder vh = (LiveHeadViewHolder) view.getTag();
		if (null != adapter.onItemClickListener) {
			// getLayoutPosition gives the row's place as currently laid out, which can differ from
			// the adapter position while item changes are still pending.
			adapter.onItemClickListener.onItemClick(adapter.parent, vh, view, vh.getLayoutPosition());
		}
	}

	public void bindItem(LiveHeadViewHolder holder, int position) {
		LiveHeaderUserBean item = (LiveHeaderUserBean) getItem(position);
		holder.headView.setHeadImg(item.getAvatars());
		holder.headView.setSub(item.getAuthImage());
		// handleClick reads this tag; because it is set here rather than at creation, it exists
		// only after the row's first bind.
		holder.itemView.setTag(holder);
	}
}
