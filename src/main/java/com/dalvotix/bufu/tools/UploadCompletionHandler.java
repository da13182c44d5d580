/*
 * Qiniu completion callback for one bean. Success needs info.isOK, status 200 and a non-null JSON
 * body; the bean is then marked with code 1, given the returned key as its URL and passed to
 * onFileUploaded. On any other outcome it is marked with code 2 and the whole run fails.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.BaseSendThumbBean;
import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.utils.log.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * 上传完成回调，如果正确返回信息，则上传成功
 */
final class UploadCompletionHandler implements UpCompletionHandler {
    private final QiniuVideoUploader uploader;
    private final BaseSendUploadBean bean;

    private UploadCompletionHandler(QiniuVideoUploader uploader, BaseSendUploadBean bean) {
        this.uploader = uploader;
        this.bean = bean;
    }

    public static UpCompletionHandler create(QiniuVideoUploader uploader, BaseSendUploadBean bean){
        return new UploadCompletionHandler(uploader, bean);
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        Logger.debug(uploader.logTag, "key = " + key + " info = " + info.toString());
        if (info.isOK() && info.statusCode == 200 && response != null) {
            bean.setCode(1);

            // Type 1 beans wrap a BaseSendThumbBean. They get a fixed colour value, which
            // sendVideoToServer sends as back_color when it builds a new request.
            if (bean.getType() == 1) {
                BaseSendThumbBean thumb = (BaseSendThumbBean) bean.getBean();
                thumb.setRbg("ffffff");
            }
            bean.setUrl(key);
            uploader.onFileUploaded(bean);
        } else {
            //上传失败
            bean.setCode(2);
            uploader.onUploadFailed("失败");
        }
    }
}
