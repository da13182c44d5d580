/*
 * Fills each position with an empty View and binds nothing. The list takes up its item count while
 * showing no content.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class PlaceholderAdapter extends ViewHolderAdapter {
    public PlaceholderAdapter(Context context) {
        super(context);
    }

    public class PlaceholderViewHolder extends BaseViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    public PlaceholderViewHolder createPlaceholderHolder(ViewGroup parent, View convertView) {
        // A bare View with no layout or data; parent and convertView are unused, and
        // bindViewHolder below does nothing.
        View view = new View(context);
        return new PlaceholderViewHolder(view);
    }

    public void bindViewHolder(PlaceholderViewHolder holder, int position) {
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder((PlaceholderViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        return createPlaceholderHolder(parent, convertView);
    }

}
