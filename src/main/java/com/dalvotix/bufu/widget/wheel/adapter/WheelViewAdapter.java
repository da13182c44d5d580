/*
 * Contract through which a wheel reads its data: item views by index, an item count, a view for
 * empty positions, and DataSetObserver registration for change notices.
 */
package com.dalvotix.bufu.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
 
	public View getItem(int index, View convertView, ViewGroup parent);
     
	public int getItemsCount();
  
	public View getEmptyItem(View convertView, ViewGroup parent);
    
    public void registerDataSetObserver(DataSetObserver observer);
 
    public void unregisterDataSetObserver(DataSetObserver observer);
}
