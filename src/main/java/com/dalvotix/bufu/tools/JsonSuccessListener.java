/*
 * Handles a successful average-colour request. It reads the "RGB" string from the JSON reply,
 * stores it on the thumbnail bean, and then counts that item as finished on the owner. A reply
 * without the field fails the whole batch instead.
 */
package com.dalvotix.bufu.tools;

import com.android.volley.Response;
import com.dalvotix.bufu.bean.BaseSendThumbBean;
import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonSuccessListener implements Response.Listener {
    private final QiniuUploader owner;
    private final BaseSendUploadBean bean;

    private JsonSuccessListener(QiniuUploader owner, BaseSendUploadBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public static Response.Listener create(QiniuUploader owner, BaseSendUploadBean bean) {
        return new JsonSuccessListener(owner, bean);
    }

    @Override
    public void onResponse(Object response) {
        JSONObject s = (JSONObject) response;
        try {
            String strRGB = (String) s.get("RGB");
            ConditionalLogger.format(owner.tag, (Object) ("RGB:" + strRGB));
            ((BaseSendThumbBean) bean.getBean()).setRbg(strRGB);
            // The item is counted toward the batch only here, after its colour is stored, so
            // submitVideoInfo can read it through getRbg.
            owner.onItemFinished(bean);
        } catch (JSONException e) {
            owner.onUploadFailed("上传视频失败，平均色获取失败");
            e.printStackTrace();
        }
    }
}
