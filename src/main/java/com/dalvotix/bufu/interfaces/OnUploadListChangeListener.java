/*
 * Callback fired with the previous upload list plus the old and new current BaseSendUploadBean
 * entries, so a listener can compare them.
 */
package com.dalvotix.bufu.interfaces;

import com.dalvotix.bufu.bean.BaseSendUploadBean;

import java.util.List;

public interface OnUploadListChangeListener {
    void onUploadListChanged(List<BaseSendUploadBean> oldList, BaseSendUploadBean oldCurrent, BaseSendUploadBean newCurrent);
}
