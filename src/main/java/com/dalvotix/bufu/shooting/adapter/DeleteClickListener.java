package com.dalvotix.bufu.shooting.adapter;

import android.view.View;

/**
 * Created once per holder; forwards a tap on the swipe menu's delete view to
 * SelfWorkAdapter.onDeleteClick together with the adapter.
 */
final class DeleteClickListener implements View.OnClickListener {

    private final SelfWorkAdapter adapter;

    private DeleteClickListener(SelfWorkAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(SelfWorkAdapter adapter) {
        return new DeleteClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        SelfWorkAdapter.onDeleteClick(adapter, v);
    }
}
