/*
 * Long-click counterpart of the item click callback, with the same parent, typed holder, view and
 * position arguments plus a boolean result.
 */
package com.dalvotix.bufu.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener<VH extends RecyclerView.ViewHolder> {
    boolean onItemLongClick(ViewGroup parent, VH viewHolder, View view, int position);
}
