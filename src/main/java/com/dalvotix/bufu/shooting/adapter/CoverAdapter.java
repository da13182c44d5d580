/*
 * Shows video cover thumbnails in a RecyclerView and highlights entries whose bean is marked
 * selected. onCreateViewHolder hands off to createHolder, which inflates the row, keeps its views
 * in a CoverViewHolder and sets one click listener. onBindViewHolder hands off to bindView, which
 * loads the image and switches the mask, side frames and background. bindView stores the holder as
 * the item view's tag, and the click listener reads that tag back, so a click needs the item to
 * have been bound first.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.VideoCoverBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class CoverAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, VideoCoverBean> {

	public CoverAdapter(Context context, List<VideoCoverBean> datas) {
		super(context, datas);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int p_nType) {
		return createHolder(parent, p_nType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindView((CoverViewHolder)holder, position);
	}
	
	public CoverViewHolder createHolder(ViewGroup parent, int p_nType) {
		// Only the first parent is kept; later calls leave it as is, and the click listener passes
		// that stored parent on.
		if(this.parent == null) {
			this.parent = parent;
		}
		View v = inflater.inflate(R.layout.list_item_cover, parent, false);

		CoverViewHolder holder = new CoverViewHolder(v);
		holder.cover = (ImageView)v.findViewById(R.id.img);
		holder.mask = v.findViewById(R.id.mask);
		holder.frameLeft = v.findViewById(R.id.frameLeft);
		holder.frameRight = v.findViewById(R.id.frameRight);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				// With no listener set, clicks do nothing.
				if(onItemClickListener != null) {
					CoverViewHolder holder = (CoverViewHolder)v.getTag();
					// The holder comes from the tag that bindView set, not from the outer holder
					// variable.
					onItemClickListener.onItemClick(CoverAdapter.this.parent, holder, v, holder.getLayoutPosition());
				}
			}  
		}); 
		
		return holder;
	}
	
	public void bindView(CoverViewHolder holder, int position) {
		VideoCoverBean bean = getItem(position);
		ImageLoader.loadImage(context, bean.getUrl(), holder.cover);
		// Selected rows hide the mask and show both frames; unselected rows do the reverse, and
		// each case sets its own opaque background color.
		if(bean.selected) {
			holder.mask.setVisibility(View.GONE);
			holder.frameLeft.setVisibility(View.VISIBLE);
			holder.frameRight.setVisibility(View.VISIBLE);
			holder.itemView.setBackgroundColor(0xffe14772);
		} else {
			holder.mask.setVisibility(View.VISIBLE);
			holder.frameLeft.setVisibility(View.GONE);
			holder.frameRight.setVisibility(View.GONE);
			holder.itemView.setBackgroundColor(0xff6c646c);
		}
		// The click listener in createHolder reads this tag to find the holder.
		holder.itemView.setTag(holder);
	}


	public class CoverViewHolder  extends RecyclerView.ViewHolder {
		public ImageView cover;
		
		public View mask;
		public View frameLeft;
		public View frameRight;
		
		public CoverViewHolder(View view) {
			super(view);
		}
	}

}
