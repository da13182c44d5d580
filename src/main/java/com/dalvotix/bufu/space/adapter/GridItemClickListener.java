/*
 * Click handler for one grid thumbnail, holding the adapter, the item and the position captured
 * when the cell was bound.
 */
package com.dalvotix.bufu.space.adapter;

import android.view.View;

import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.utils.ToastUtils;

final class GridItemClickListener implements View.OnClickListener {
    private final GridAdapter adapter;
    private final MediaInfoBean bean;
    private final int position;

    private GridItemClickListener(GridAdapter adapter, MediaInfoBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    public static View.OnClickListener create(GridAdapter adapter, MediaInfoBean bean, int position) {
        return new GridItemClickListener(adapter,bean,position);
    }

    @Override
    public void onClick(View v) {
        // An unreviewed item only shows a notice that the video can be watched after approval. Any
        // other item passes the bind-time position to the adapter's current clickListener.
        if (bean.getIs_check()==0){
            ToastUtils.show("审核通过才可以观看视频");
        }else{
        adapter.clickListener.onItemClick(position);
        }
    }
}
