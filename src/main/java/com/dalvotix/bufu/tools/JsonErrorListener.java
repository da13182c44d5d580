/*
 * Handles a failed average-colour request made by fetchAverageColor. It logs the Volley error
 * under the owner's tag, then fails the whole batch through onUploadFailed, which cancels the
 * upload and posts a failure message.
 */
package com.dalvotix.bufu.tools;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

final class JsonErrorListener implements Response.ErrorListener {
    private final QiniuUploader owner;

    private JsonErrorListener(QiniuUploader owner) {
        this.owner = owner;
    }

    public static Response.ErrorListener create(QiniuUploader owner) {
        return new JsonErrorListener(owner);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ConditionalLogger.error(owner.tag, "errorMsg:" + error.getMessage() + "error:" + error);
        owner.onUploadFailed("上传视频失败，平均色获取失败");
    }
}
