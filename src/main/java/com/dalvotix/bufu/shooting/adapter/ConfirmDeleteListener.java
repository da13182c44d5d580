/*
 * Confirms a delete from the self-work list. It removes the row from the adapter and animates the
 * removal, drops the upload record with the bean's sequence, tells the adapter's data-changed
 * listener, and closes the dialog.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.DialogInterface;

import com.dalvotix.bufu.shooting.audio.SendVideoManager;
import com.dalvotix.bufu.shooting.bean.SelfWorkBean;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    private final SelfWorkAdapter adapter;
    private final SelfWorkAdapter.SelfWorkViewHolder holder;
    private final SelfWorkBean bean;

    private ConfirmDeleteListener(SelfWorkAdapter adapter, SelfWorkAdapter.SelfWorkViewHolder holder, SelfWorkBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    public static DialogInterface.OnClickListener create(SelfWorkAdapter adapter, SelfWorkAdapter.SelfWorkViewHolder holder, SelfWorkBean bean) {
        return new ConfirmDeleteListener(adapter, holder, bean);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both calls read the layout position, which follows the last layout pass, so they get the
        // same index even though the item is removed in between.
        adapter.removeAt(holder.getLayoutPosition());
        adapter.notifyItemRemoved(holder.getLayoutPosition());
        // The upload record is dropped by the bean's sequence, not by its row.
        SendVideoManager.getInstance().deleteUpload(bean.getSequence());
        if (adapter.listener != null) {
            adapter.listener.onDataChanged();
        }
        dialog.dismiss();
    }
}
