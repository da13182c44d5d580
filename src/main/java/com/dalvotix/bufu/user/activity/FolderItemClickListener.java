/*
 * Opens ChoosePhotoHubActivity for the tapped folder. It passes fromType from the folder list's
 * own intent, plus the group, title and folder path.
 */
package com.dalvotix.bufu.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.bean.PicFolderItemInfo;

/**
 * 点击文件夹：打开该文件夹的照片选择页。
 * 第0行是最近照片（photogroup 1），第1行是相机（2），其余是普通文件夹（3）
 */
final class FolderItemClickListener implements AdapterView.OnItemClickListener {
    private final PictureFolderListActivity activity;

    FolderItemClickListener(PictureFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PicFolderItemInfo info = (PicFolderItemInfo) parent.getItemAtPosition(position);
        // Only the row position decides the group: position 0 gives 1, position 1 gives 2, and
        // positions 2 or 7 give 3.
        int photoGroup = position == 0 ? 1 : (position == 1 ? 2 : 3);
        Intent intent = new Intent(activity, ChoosePhotoHubActivity.class);
        // A missing fromType is forwarded as 0.
        intent.putExtra("fromType", activity.getIntent().getIntExtra("fromType", 0));
        intent.putExtra("photogroup", photoGroup);
        intent.putExtra("title", info.classifyName);
        intent.putExtra("dirPath", info.folderPath);
        activity.startActivity(intent);
    }
}
