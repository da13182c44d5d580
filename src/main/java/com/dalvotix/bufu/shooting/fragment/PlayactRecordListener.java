/*
 * Reacts to PlayactManager change events by opening recording for the matching playact in
 * PlayactHomeFragment's list. Rows are matched by folder, and only the first match is acted on. A
 * playact with two or more actors first shows SelectActorDialog; otherwise PlayactRecordActivity
 * starts at once with the row bean under "data" and the host's mediaData.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.shooting.activity.PlayactHomeActivity;
import com.dalvotix.bufu.shooting.activity.PlayactRecordActivity;
import com.dalvotix.bufu.shooting.audio.PlayactManager;
import com.dalvotix.bufu.shooting.bean.PlayactBean;
import com.dalvotix.bufu.shooting.component.SelectActorDialog;

final class PlayactRecordListener implements PlayactManager.OnChangeListener {

    private final PlayactHomeFragment fragment;

    private PlayactRecordListener(PlayactHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static PlayactManager.OnChangeListener create(PlayactHomeFragment fragment) {
        return new PlayactRecordListener(fragment);
    }


    @Override
    public void onChanged(PlayactBean bean) {
        // A tab with typeId 0 ignores every change event.
        if (fragment.typeId == 0) {
            return;
        }
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            MorePlayactBean playactBean = fragment.adapter.getItem(i);
            if (bean.getFolder().equals(playactBean.getData().getFolder())) {
                // Several actors: let the user pick one first
                if (playactBean.getActors() != null && playactBean.getActors().size() >= 2) {
                    new SelectActorDialog.Builder(fragment.context)
                            .setData(playactBean)
                            .build()
                            .show();
                } else {
                    // A null actor list, or one with zero or one actors, skips the dialog.
                    Intent intent = new Intent(fragment.context, PlayactRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", playactBean);
                    intent.putExtras(bundle);
                    // Casts the fragment's context to PlayactHomeActivity, so this path needs that
                    // activity as the host.
                    intent.putExtra("mediaData", ((PlayactHomeActivity) fragment.context).mediaData);
                    fragment.context.startActivity(intent);
                }
                break;
            }
        }
    }
}
