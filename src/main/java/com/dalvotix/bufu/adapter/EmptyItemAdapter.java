/*
 * Supplies list rows that show nothing. createViewHolder wraps a bare View in an EmptyHolder, and
 * bind casts the holder back to EmptyHolder for a binding step whose body is empty.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class EmptyItemAdapter extends BaseViewHolderAdapter {


	@Override
	public void bind(BaseViewHolder holder, int position) {
		bindEmptyHolder((EmptyHolder) holder, position);
	}

	@Override
	public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
		return createEmptyHolder(parent, convertView);
	}



	public EmptyItemAdapter(Context context) {
		super(context);
	}

	public EmptyHolder createEmptyHolder(ViewGroup parent, View convertView) {
		// The convertView argument is ignored, so each call builds a fresh plain View with no
		// layout or content.
		View view = new View(context);
		return new EmptyHolder(view);
	}



	public void bindEmptyHolder(final EmptyHolder holder, int position) {

	}

	public class EmptyHolder extends BaseViewHolder{

		public EmptyHolder(View itemView) {
			super(itemView);
		}
	}
	
}
