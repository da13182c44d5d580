/*
 * Backs a DataAdapter with a List: the item count and isEmpty read the list, and getItem indexes
 * it. Subclasses still create and bind the view holders.
 */
package com.dalvotix.bufu.widget.b;

import android.content.Context;
import android.view.LayoutInflater;

import com.dalvotix.bufu.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPagerAdapter<VH extends BaseViewHolder, E>
		extends DataAdapter<VH> {

	protected Context context;
	protected LayoutInflater inflater;
	protected List<E> items;

	public ListPagerAdapter(Context context) {
		this(context, null);
	}

	public ListPagerAdapter(Context context, List<E> items) {
		this.context = context;
		// A null list becomes a new empty ArrayList, so the count and getItem never read null.
		this.items = items == null ? new ArrayList<E>() : items;
		this.inflater = LayoutInflater.from(context);
	}

	public E getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}
}
