/*
 * Lists LivePKListBean rows showing avatar, nickname, level, signature and a sex icon, each with a
 * submit view whose taps go to the inherited item-click listener. The click listener is attached
 * when a row is created, while bindItem stores the holder as the submit view's tag, which
 * handleClick reads back. removeItem, from ItemRemoveListener, reports the removed bean to an
 * optional PKListCallback and then deletes the row.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LivePKListBean;
import com.dalvotix.bufu.onlive.listener.ItemRemoveListener;
import com.dalvotix.bufu.onlive.listener.PKListCallback;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class LivePKListAdapter extends BaseRecyclerAdapter implements ItemRemoveListener {

	/**
	 * Optional; while it is null, removeItem still deletes the row but reports nothing.
	 */
	private PKListCallback listener;

	public class PKViewHolder extends RecyclerView.ViewHolder {

		public HeaderView headView;
		public TextView nameView, signView, levelView;
		public ImageView sexView;
		public View submitView;

		private PKViewHolder(View view) {
			super(view);
		}

	}

	public LivePKListAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((PKViewHolder) holder, position);
	}

	public PKViewHolder createItemHolder(ViewGroup parent, int viewType) {
		if (this.parent == null) this.parent = parent;
		View view = inflater.inflate(R.layout.widget_live_pk_list_item, parent, false);
		PKViewHolder vh = new PKViewHolder(view);
		vh.headView = (HeaderView) view.findViewById(R.id.head);
		vh.nameView = (TextView) view.findViewById(R.id.name);
		vh.sexView = (ImageView) view.findViewById(R.id.sex);
		vh.levelView = (TextView) view.findViewById(R.id.level);
		vh.signView = (TextView) view.findViewById(R.id.sign);
		vh.submitView = view.findViewById(R.id.submit);
		vh.submitView.setOnClickListener(PKItemClickListener.create(this));
		return vh;
	}

	// Called when the submit view of an item is clicked; the view carries its holder as tag.
	static void handleClick(LivePKListAdapter adapter, View view) {
		// With no listener set, the tag is never read and the click does nothing.
		if (adapter.onItemClickListener != null) {
			PKViewHolder vh = (PKViewHolder) view.getTag();
			adapter.onItemClickListener.onItemClick(adapter.parent, vh, view, vh.getLayoutPosition());
		}
	}

	public void bindItem(PKViewHolder holder, int position) {
		LivePKListBean item = (LivePKListBean) getItem(position);
		holder.headView.setHeadImg(item.getInfo().getAvatars());
		holder.headView.setSub(item.getInfo().getAuthImage());
		holder.nameView.setText(item.getInfo().getNickName());
		holder.signView.setText(item.getData().getSign());
		// A level of 5 shows as LV.5; the number is appended by string concatenation.
		holder.levelView.setText("LV." + item.getInfo().getLevel());
		// Only sex value 0 selects the man icon; 1, 2 or any other value shows the woman icon.
		if (item.getData().getSex() == 0) holder.sexView.setImageResource(R.drawable.man_icon);
		else holder.sexView.setImageResource(R.drawable.woman_icon);
		// The head view's tag holds the user id; nothing in this adapter reads it back.
		holder.headView.setTag(item.getInfo().getUid());
		holder.submitView.setTag(holder);
	}

	@Override
	public void removeItem(int position) {
		// The listener is called before removeAt, so getItem(position) still returns the bean that
		// is about to be removed.
		if(listener != null) listener.onPkItemRemoved((LivePKListBean) getItem(position));
		removeAt(position);
		// Tells RecyclerView that only this one row left, so it can animate the removal instead of
		// redrawing the whole list.
		notifyItemRemoved(position);
	}

	public void setRemoveListener(PKListCallback listener) {
		// A LiveEventListener also qualifies here, since it extends PKListCallback.
		this.listener = listener;
	}

}
