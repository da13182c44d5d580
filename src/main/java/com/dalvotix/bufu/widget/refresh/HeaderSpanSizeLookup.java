package com.dalvotix.bufu.widget.refresh;

import android.support.v7.widget.GridLayoutManager;

/**
 * In a grid, header rows take the whole width and every other item one span.
 */
final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final HeaderViewAdapter adapter;
    private final GridLayoutManager layoutManager;

    HeaderSpanSizeLookup(RefreshSwipeRecyclerView view, HeaderViewAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
    }
}
