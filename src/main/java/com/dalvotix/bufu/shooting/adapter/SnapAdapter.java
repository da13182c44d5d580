/*
 * Lists images in a RecyclerView, where each data item is a path string that ImageLoader loads.
 * createHolder inflates the row and keeps its ImageView, and bindView casts the item at the
 * position to String and loads it. These holders have no click handling.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class SnapAdapter extends BaseRecyclerAdapter {

	public SnapAdapter(Context context, List<?> datas) {
		super(context, datas);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int p_nType) {
		return createHolder(parent, p_nType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindView((SnapViewHolder)holder, position);
	}
	
	public SnapViewHolder createHolder(ViewGroup parent, int p_nType) {
		// The field is assigned only when it is already non-null, so while it is null this step
		// leaves it null.
		if(this.parent != null) {
			this.parent = parent;
		}
		View v = inflater.inflate(R.layout.list_item_snap, parent, false);

		SnapViewHolder holder = new SnapViewHolder(v);
		holder.image = (ImageView)v.findViewById(R.id.img);

		return holder;
	}
	
	public void bindView(SnapViewHolder holder, int position) {
		// Every item must be a String, or this cast throws ClassCastException.
		String path = (String)getItem(position);
		ImageLoader.loadImage(context, path, holder.image);
	}


	public class SnapViewHolder  extends RecyclerView.ViewHolder {
		public ImageView image;
		
		public SnapViewHolder(View view) {
			super(view);
		}

	}

}
