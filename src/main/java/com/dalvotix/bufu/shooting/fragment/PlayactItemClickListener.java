/*
 * Handles the download button of a playact row. It finds the row through the holder stored as the
 * view's tag, then either starts a download through the fragment's PlayactManager with a
 * DownloadCallback for that row, or reports that one is already running. A row in state 1 with no
 * running task gets no response.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.view.View;

import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.shooting.adapter.MaterialAdapter;
import com.dalvotix.bufu.shooting.adapter.PlayactVideoAdapter;
import com.dalvotix.bufu.shooting.bean.PlayactBean;
import com.dalvotix.bufu.shooting.bean.PlayactFileBean;
import com.dalvotix.bufu.utils.ToastHelper;

final class PlayactItemClickListener implements MaterialAdapter.OnPlanClickListener {

    private final PlayactHomeFragment fragment;

    private PlayactItemClickListener(PlayactHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static MaterialAdapter.OnPlanClickListener create(PlayactHomeFragment fragment) {
        return new PlayactItemClickListener(fragment);
    }

    @Override
    public void onPlanClick(View view) {
        // The clicked view must carry its PlayactVideoViewHolder as its tag, and that holder's
        // layout position indexes the fragment's adapter.
        PlayactVideoAdapter.PlayactVideoViewHolder viewHolder = (PlayactVideoAdapter.PlayactVideoViewHolder) view.getTag();
        int position = viewHolder.getLayoutPosition();
        MorePlayactBean morePlayactBean = fragment.adapter.getItem(position);
        PlayactBean bean = morePlayactBean.getData();
        // The cast assumes the row's data is a PlayactFileBean; checking the manager for a task by
        // zip path catches a running download even when the row's state still reads 0.
        boolean contains = fragment.manager.hasTask(((PlayactFileBean) bean).getZip_path());
        // state 0: not downloaded, 2: downloading
        if (bean.state == 0 && !contains) {
            ToastHelper.showShort("《" + bean.getName() + "》开始下载！");
            // The callback is an inner instance of the fragment, bound to this bean and position.
            fragment.manager.download(morePlayactBean.getData(), fragment.new DownloadCallback(morePlayactBean, position));
        } else if (morePlayactBean.getData().state == 2 || contains) {
            ToastHelper.showShort("《" + bean.getName() + "》正在下载中，请稍候！");
        }
    }
}
