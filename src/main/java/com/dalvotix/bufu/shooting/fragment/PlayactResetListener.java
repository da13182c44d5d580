/*
 * Reacts to PlayactManager delete events by resetting the PlayactHomeFragment row whose folder
 * matches the deleted playact. It puts the state back to 0 and both progress counters to 0, then
 * redraws only that row.
 */
package com.dalvotix.bufu.shooting.fragment;

import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.shooting.audio.PlayactManager;
import com.dalvotix.bufu.shooting.bean.PlayactBean;

final class PlayactResetListener implements PlayactManager.OnDeleteListener {

    private final PlayactHomeFragment fragment;

    private PlayactResetListener(PlayactHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static PlayactManager.OnDeleteListener create(PlayactHomeFragment fragment) {
        return new PlayactResetListener(fragment);
    }

    @Override
    public void onDeleted(PlayactBean bean) {
        // Only the first row with an equal folder is reset, and no match leaves the list
        // unchanged.
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            MorePlayactBean playactBean = fragment.adapter.getItem(i);
            if (bean.getFolder().equals(playactBean.getData().getFolder())) {
                // State 0 lets the row's download button start a fresh download.
                playactBean.getData().state = 0;
                playactBean.total = 0;
                playactBean.current = 0;
                fragment.adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
