/*
 * Checks how many pictures are selected before calling submitImages.
 */
package com.dalvotix.bufu.circle.activity;

import android.view.View;

import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 确定：已选张数在1到最多张数之间时提交所选图片
 */
final class ConfirmClickListener implements View.OnClickListener {
    private final PostPhotoActivity activity;

    ConfirmClickListener(PostPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int count = activity.selectedAdapter.getItemCount();
        // For example, with maxPicNum 9, a count of 0 or 10 only shows a toast, while a count from
        // 1 to 9 submits.
        if (count < 1 || count > activity.maxPicNum) {
            ToastHelper.showShort("请选1~" + activity.maxPicNum + "张图片");
            return;
        }
        activity.submitImages();
    }
}
