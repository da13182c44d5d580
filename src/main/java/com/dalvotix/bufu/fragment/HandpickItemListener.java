/*
 * Dispatches a tap in HandpickFragment's grid by the class of the data item at that position. A
 * HandpickBean starts VideoDetailActivity with its media id. A HandpickOtherBean of type 7 starts
 * WebActivity with its page address and the share address, title, content and image. Any other
 * HandpickOtherBean goes to MediaLauncher with its related id.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.bean.HandpickOtherBean;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.message.activity.WebActivity;
import com.dalvotix.bufu.tools.MediaLauncher;

/**
 * A tap in the handpicked grid: a video opens its detail page; a special entry of type 7 opens
 * its web page, any other special entry the challenge it belongs to.
 */
final class HandpickItemListener implements OnItemClickListener<RecyclerView.ViewHolder> {
    private final HandpickFragment fragment;

    HandpickItemListener(HandpickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder viewHolder, View view, int position) {
        // Positions outside the adapter's data are ignored, so a tap on a row beyond the data list
        // does nothing.
        if (position < 0 || position >= fragment.adapter.getData().size()) {
            return;
        }
        Object item = fragment.adapter.getData().get(position);
        // Items of any other class match neither branch and are ignored.
        if (item instanceof HandpickBean) {
            Intent intent = new Intent(fragment.getActivity(), VideoDetailActivity.class);
            intent.putExtra("mediaId", ((HandpickBean) item).getMedia_id());
            fragment.startActivity(intent);
        } else if (item instanceof HandpickOtherBean) {
            HandpickOtherBean bean = (HandpickOtherBean) item;
            if (bean.getType() == 7) {
                // A type 7 entry with a null or empty web address does nothing rather than open an
                // empty page.
                if (bean.getH5_url() == null || bean.getH5_url().length() <= 0) {
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
                intent.putExtra("url", bean.getH5_url());
                intent.putExtra("share_url", bean.getShare_url());
                intent.putExtra("share_title", bean.getShare_title());
                intent.putExtra("share_content", bean.getShare_content());
                intent.putExtra("share_image", bean.getShare_image());
                fragment.startActivity(intent);
            } else {
                new MediaLauncher(fragment.getActivity(), bean.getRelated_id()).launch();
            }
        }
    }
}
