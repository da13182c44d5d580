/*
 * Handles a tap on an actor row: it reads the holder from the row's tag, asks the adapter to
 * select that position, and may then pass the tap on to the adapter's item-click callback.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.view.View;

final class ActorClickListener implements View.OnClickListener {

    private final PlayactActorAdapter adapter;

    private ActorClickListener(PlayactActorAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(PlayactActorAdapter adapter) {
        return new ActorClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        PlayactActorAdapter.PlayactActorViewHolder holder = (PlayactActorAdapter.PlayactActorViewHolder) v.getTag();
        int position = holder.getLayoutPosition();
        adapter.selectItem(position);
        if (adapter.onItemClickListener != null) {
            // selectItem has already run and, unless the adapter is locked, leaves
            // selectedPosition equal to position, so this callback fires only on a locked adapter
            // tapped on an unselected row.
            if (position != adapter.selectedPosition) {
                adapter.onItemClickListener.onItemClick(adapter.parent, holder, v, position);
            }
        }
    }
}
