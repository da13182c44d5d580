/*
 * Runs once SelfWorkActivity finishes the submit it was waiting on for a retried upload. It then
 * does the same as the direct path in ReuploadClickListener: it queues the sequence, marks the row
 * waiting (3) if other uploads are queued or uploading (0) if not, and redraws the row at the
 * holder's current layout position.
 */
package com.dalvotix.bufu.shooting.adapter;

import com.dalvotix.bufu.shooting.activity.SelfWorkActivity;
import com.dalvotix.bufu.shooting.audio.SendVideoManager;
import com.dalvotix.bufu.shooting.bean.SelfWorkBean;

final class UploadRetryListener implements SelfWorkActivity.PendingCallback {

    private final SelfWorkAdapter adapter;
    private final SelfWorkBean bean;
    private final SelfWorkAdapter.SelfWorkViewHolder holder;

    private UploadRetryListener(SelfWorkAdapter adapter, SelfWorkBean bean, SelfWorkAdapter.SelfWorkViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    public static SelfWorkActivity.PendingCallback create(SelfWorkAdapter adapter, SelfWorkBean bean, SelfWorkAdapter.SelfWorkViewHolder holder) {
        return new UploadRetryListener(adapter, bean, holder);
    }

    @Override
    public void onComplete() {
        SendVideoManager.getInstance().enqueue(bean.getSequence());
        if (SendVideoManager.getInstance().getQueueSize() > 1) {
            bean.state = 3;
        } else {
            bean.state = 0;
        }
        adapter.notifyItemChanged(holder.getLayoutPosition());
    }
}
