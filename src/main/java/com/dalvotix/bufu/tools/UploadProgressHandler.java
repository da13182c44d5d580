/*
 * Qiniu progress callback for one bean. It stores the reported fraction in bean.progress, which
 * updateProgress multiplies by bean.total on its next 250 ms tick.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.qiniu.android.storage.UpProgressHandler;

final class UploadProgressHandler implements UpProgressHandler {
    private final BaseSendUploadBean bean;

    private UploadProgressHandler(BaseSendUploadBean bean) {
        this.bean = bean;
    }

    public static UpProgressHandler create(BaseSendUploadBean bean) {
        return new UploadProgressHandler(bean);
    }

    @Override
    public void progress(String key, double percent) {
        bean.progress = percent;
    }
}
