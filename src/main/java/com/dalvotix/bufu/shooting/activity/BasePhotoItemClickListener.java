/*
 * Adapts the app's OnItemClickListener for a list in BasePhotoActivity. Each item click forwards
 * the bound activity, parent, holder, clicked view and position to access$6700.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.shooting.adapter.RecyclerPhotoAdapter;

final class BasePhotoItemClickListener implements OnItemClickListener {
    private final BasePhotoActivity activity;

    private BasePhotoItemClickListener(BasePhotoActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(BasePhotoActivity activity) {
        return new BasePhotoItemClickListener(activity);
    }

    @java.lang.Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // The holder is cast to RecyclerPhotoAdapter.ViewHolder, so this listener works only on
        // lists whose holders have that type; any other holder throws ClassCastException.
        BasePhotoActivity.access$6700(activity, parent, (RecyclerPhotoAdapter.ViewHolder) holder, view, position);
    }
}
