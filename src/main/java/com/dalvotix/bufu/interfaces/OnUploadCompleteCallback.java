/*
 * Hands over all uploaded files at once, with the thumbnail and the video as separate entries.
 */
package com.dalvotix.bufu.interfaces;

import com.dalvotix.bufu.bean.BaseSendUploadBean;

import java.util.List;

/**
 * 文件都已上传，可以提交发布
 */
public interface OnUploadCompleteCallback {
    void onUploadComplete(List<BaseSendUploadBean> uploads, BaseSendUploadBean thumb, BaseSendUploadBean video);
}
