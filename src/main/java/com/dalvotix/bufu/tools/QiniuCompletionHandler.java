/*
 * Handles the end of one Qiniu upload for one bean, marks it as succeeded or failed, and tells the
 * owning QiniuUploader what to do next.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * 七牛上传完成回调（QiniuUploader），如果正确返回信息，则上传成功；
 * 缩略图上传成功后还要取得它的均色值，其余文件直接算作完成
 */
final class QiniuCompletionHandler implements UpCompletionHandler {
    private final QiniuUploader owner;
    private final BaseSendUploadBean bean;

    private QiniuCompletionHandler(QiniuUploader owner, BaseSendUploadBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public static UpCompletionHandler create(QiniuUploader owner, BaseSendUploadBean bean) {
        return new QiniuCompletionHandler(owner, bean);
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        ConditionalLogger.debug(owner.tag, "key = " + key + " info = " + info);
        // Success needs all of these: a non-null info that is OK with status 200, and a non-null
        // JSON response. Anything else, such as a null response, takes the failure branch.
        if (info != null && info.isOK() && info.statusCode == 200 && response != null) {
            bean.setCode(1);
            // The upload key becomes the bean's url.
            bean.setUrl(key);
            if (bean.getType() == 1) {
                owner.fetchAverageColor(bean);
            } else {
                owner.onItemFinished(bean);
            }
        } else {
            //上传失败
            bean.setCode(2);
            // The owner learns of the failure with a fixed message, without the ResponseInfo
            // details.
            owner.onUploadFailed("失败");
        }
    }
}
