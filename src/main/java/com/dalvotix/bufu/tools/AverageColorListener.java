/*
 * Volley listener for the image average-colour request that fetchAverageColor sends. It reads the
 * RGB string from the JSON reply into the thumbnail bean, then reports that bean to the uploader
 * as finished.
 */
package com.dalvotix.bufu.tools;

import com.android.volley.Response;
import com.dalvotix.bufu.bean.BaseSendThumbBean;
import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.utils.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片平均色获取请求
 */
final class AverageColorListener implements Response.Listener {
    private final QiniuVideoUploader uploader;
    private final BaseSendUploadBean bean;

    private AverageColorListener(QiniuVideoUploader uploader, BaseSendUploadBean bean) {
        this.uploader = uploader;
        this.bean = bean;
    }

    public static Response.Listener create(QiniuVideoUploader uploader, BaseSendUploadBean bean) {
        return new AverageColorListener(uploader, bean);
    }

    @Override
    public void onResponse(Object response) {
        // Both casts are unchecked, so the response must be a JSONObject and the bean must wrap a
        // BaseSendThumbBean.
        JSONObject result = (JSONObject) response;
        try {
            String rgb = (String) result.get("RGB");
            Logger.info(uploader.logTag, (Object) ("RGB:" + rgb));
            ((BaseSendThumbBean) bean.getBean()).setRbg(rgb);
            uploader.onFileUploaded(bean);
        } catch (JSONException e) {
            // A missing or non-string RGB field raises JSONException, which fails the whole run.
            uploader.onUploadFailed("上传视频失败，平均色获取失败");
            e.printStackTrace();
        }
    }
}
