/*
 * Reacts to PlayactManager add events by finding the row in PlayactHomeFragment whose folder
 * matches the added playact and marking it finished. It sets state 1 and both progress fields to
 * the full zip size, then redraws only that row.
 */
package com.dalvotix.bufu.shooting.fragment;

import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.shooting.audio.PlayactManager;
import com.dalvotix.bufu.shooting.bean.PlayactBean;

final class PlayactFinishListener implements PlayactManager.OnAddListener {

    private final PlayactHomeFragment fragment;

    private PlayactFinishListener(PlayactHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static PlayactManager.OnAddListener create(PlayactHomeFragment fragment) {
        return new PlayactFinishListener(fragment);
    }

    @Override
    public void onAdded(PlayactBean bean) {
        // Linear scan of the fragment's adapter comparing folders with equals. The break means
        // only the first matching row is updated, and when no row matches nothing changes.
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            MorePlayactBean playactBean = fragment.adapter.getItem(i);
            if (bean.getFolder().equals(playactBean.getData().getFolder())) {
                playactBean.getData().state = 1;
                // Setting total and current to the same zip size makes the progress read full, for
                // example 4096 of 4096 bytes.
                playactBean.total = bean.getZip_size();
                playactBean.current = bean.getZip_size();
                fragment.adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
