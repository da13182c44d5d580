/*
 * Fills a share list with one row per ShareBean, showing its name and icon, on top of
 * BaseViewHolderAdapter. The base class's createViewHolder and bind hooks are routed to typed
 * helpers that build and fill a ShareViewHolder.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.onlive.bean.ShareBean;

import java.util.List;

public class ShareListAdapter extends BaseViewHolderAdapter {

	public ShareListAdapter(Context context) {
		super(context);
	}

	public ShareListAdapter(Context context, List list) {
		super(context, list);
	}

	class ShareViewHolder extends BaseViewHolder {

		public TextView nameView;
		public ImageView iconView;

		public ShareViewHolder(View view) {
			super(view);
		}

	}

	/**
	 * The view argument is ignored; every call inflates a fresh row from list_share_item.
	 */
	public ShareViewHolder createHolder(ViewGroup parent, View view) {
		// Passing false keeps the row out of parent; the list itself adds it.
		View v = inflater.inflate(R.layout.list_share_item, parent, false);
		ShareViewHolder vh = new ShareViewHolder(v);
		vh.nameView = (TextView) v.findViewById(R.id.share_name);
		vh.iconView = (ImageView) v.findViewById(R.id.share_img);
		return vh;
	}

	@Override
	public BaseViewHolder createViewHolder(ViewGroup parent, View view) {
		return createHolder(parent, view);
	}

	@Override
	public void bind(BaseViewHolder holder, int position) {
		bindItem((ShareViewHolder) holder, position);
	}

	public void bindItem(ShareViewHolder holder, int position) {
		ShareBean item = (ShareBean) getItem(position);
		holder.nameView.setText(item.getShareName());
		// getShareImg is used as a drawable resource id and set as the background, not as the
		// image source.
		holder.iconView.setBackgroundResource(item.getShareImg());
	}

}
