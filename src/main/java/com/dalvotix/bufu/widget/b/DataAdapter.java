package com.dalvotix.bufu.widget.b;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import com.dalvotix.bufu.adapter.BaseViewHolder;

/**
 * Minimal adapter for LateralViewPager: it creates and binds holders and broadcasts data changes
 * through a DataSetObservable.
 */
public abstract class DataAdapter<VH extends BaseViewHolder> {

	private final DataSetObservable observable = new DataSetObservable();

	/**
	 * Final wrappers, so subclasses override only the on* hooks.
	 */
	public final VH createViewHolder(ViewGroup parent) {
		return onCreateViewHolder(parent);
	}

	public final void bindViewHolder(VH holder) {
		// The position is read from the holder, so setPosition must be called before binding.
		onBindViewHolder(holder, holder.getPosition());
	}

	public abstract int getItemCount();

	public abstract void onBindViewHolder(VH holder, int position);

	public abstract VH onCreateViewHolder(ViewGroup parent);

	public void registerObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	public void unregisterObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}

	/**
	 * Notifies any registered {@link DataSetObserver}s that the data set
	 * has changed.
	 *
	 * @see DataSetObservable#notifyChanged()
	 */
	public void notifyChanged() {
		// The pager reacts by creating or rebinding its holders and requesting layout.
		observable.notifyChanged();
	}

	/**
	 * Notifies any registered {@link DataSetObserver}s that the data set
	 * is no longer valid.
	 * 
	 * @see DataSetObservable#notifyInvalidated()
	 */
	public void notifyInvalidated() {
		observable.notifyInvalidated();
	}

	/**
	 * Called by the pager when its centered item changes. Does nothing by
	 * default.
	 */
	public void onRangeChanged(int positionStart, int positionCount) {
	};

}
