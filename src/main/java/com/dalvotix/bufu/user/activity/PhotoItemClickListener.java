/*
 * Handles a photo tap: the path is posted only when fromType is 2, and in every case both picking
 * pages are told to close.
 */
package com.dalvotix.bufu.user.activity;

import android.view.View;
import android.widget.AdapterView;

import org.simple.eventbus.EventBus;

/**
 * 点击照片：把选中的路径交给设置头像的页面（fromType 2 的 PersonEditActivity 收 "myinfophotoset"），
 * 然后关闭照片选择页和文件夹列表
 */
final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    private final ChoosePhotoHubActivity activity;

    PhotoItemClickListener(ChoosePhotoHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = (String) parent.getItemAtPosition(position);
        if (activity.fromType == 2) {
            EventBus.getDefault().post(path, "myinfophotoset");
        }
        // The flag and the "photofolderlistfinish" event are sent even when no path was posted, so
        // picking also ends for other fromType values.
        ChoosePhotoHubActivity.shouldFinish = true;
        EventBus.getDefault().post(0, "photofolderlistfinish");
        activity.dismissOrFinish();
    }
}
