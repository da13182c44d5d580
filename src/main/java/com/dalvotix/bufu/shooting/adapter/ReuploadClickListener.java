/*
 * Retries a failed upload from the self-work list. Only failed rows (state 2) that still have an
 * upload record act. A record without a sub-match id is queued at once, while one with an id is
 * handed to the activity, which calls UploadRetryListener after waiting. Either path ends by
 * setting the row to uploading or waiting and redrawing it.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.view.View;

import com.dalvotix.bufu.shooting.activity.SelfWorkActivity;
import com.dalvotix.bufu.shooting.audio.SendVideoManager;
import com.dalvotix.bufu.shooting.bean.SelfWorkBean;
import com.dalvotix.bufu.shooting.bean.SendVideoUpdateBean;

final class ReuploadClickListener implements View.OnClickListener {

    private final SelfWorkAdapter adapter;

    private ReuploadClickListener(SelfWorkAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(SelfWorkAdapter adapter) {
        return new ReuploadClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        SelfWorkAdapter.SelfWorkViewHolder holder = (SelfWorkAdapter.SelfWorkViewHolder) v.getTag();
        SelfWorkBean bean = adapter.getItem(holder.getLayoutPosition());
        // Any other state, or a missing upload record, makes the tap do nothing.
        if (bean.state == 2) {
            SendVideoUpdateBean update = SendVideoManager.getInstance().getBean(bean.getSequence());
            if (update != null) {
                if (update.getData().getSub_match_id() == 0L) {
                    // The queue size is read after enqueueing: if the queue already held one
                    // upload, it now reports 2 and the row shows as waiting (3); if it was empty,
                    // the row shows as uploading (0).
                    SendVideoManager.getInstance().enqueue(bean.getSequence());
                    if (SendVideoManager.getInstance().getQueueSize() > 1) {
                        bean.state = 3;
                    } else {
                        bean.state = 0;
                    }
                    adapter.notifyItemChanged(holder.getLayoutPosition());
                } else {
                    // This branch needs the adapter's context to be a SelfWorkActivity; the retry
                    // goes on in UploadRetryListener once the activity completes the submit.
                    SelfWorkActivity activity = (SelfWorkActivity) adapter.context;
                    activity.waitForSubmit(UploadRetryListener.create(adapter, bean, holder), update.getData().getSub_match_id());
                }
            }
        }
    }
}
