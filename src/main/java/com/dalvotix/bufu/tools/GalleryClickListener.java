/*
 * Dialog click listener for the gallery option. It calls openPhotoSelector on its
 * PhotoPickerHelper, which registers the helper on EventBus and opens the photo screen, then
 * dismisses the dialog; the button index is ignored.
 */
package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * <p/>
 * 触发选取相册中图片的OnClickListener
 */
final class GalleryClickListener implements DialogInterface.OnClickListener {

    private final PhotoPickerHelper helper;  //外部Helper


    private GalleryClickListener(PhotoPickerHelper _helper) {
        helper = _helper;
    }

    /**
     * 创建1个触发选取相册图片的OnClickListener
     *
     * @return OnClickListener
     */
    public static DialogInterface.OnClickListener create(PhotoPickerHelper _helper) {
        return new GalleryClickListener(_helper);
    }

    @Override
    public void onClick(DialogInterface dialog, int view) {
        helper.openPhotoSelector();
        dialog.dismiss();
    }
}
