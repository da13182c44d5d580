package com.dalvotix.bufu.circle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.bean.SendVideoInfoBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.tools.EventPublisher;

/**
 * 选中一个已有作品：作为类型6（插入的视频，无本地路径，只带作品id）交给发帖页，然后关闭
 */
final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    private final ImportVideoActvity activity;

    VideoItemClickListener(ImportVideoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row has no item behind it.
        if (position < 0 || position >= activity.adapter.getCount()) {
            return;
        }
        MediaInfoBean media = (MediaInfoBean) activity.adapter.getItem(position);
        SendVideoInfoBean videoInfo = new SendVideoInfoBean(6);
        videoInfo.setVideoId(media.getId());
        videoInfo.setThumbPath(media.getImages_url());
        videoInfo.setWidth(media.getWidth());
        videoInfo.setHigh(media.getHeight());
        activity.releaseHolder();
        EventPublisher.postVideoInfo(videoInfo);
        activity.finish();
    }
}
