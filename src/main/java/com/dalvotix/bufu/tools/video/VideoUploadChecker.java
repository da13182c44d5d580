/*
 * Asks the server whether the current user may upload a given video, optionally for a topic, while
 * a non-cancellable loading dialog is shown. On success the listener first hears onChecked with
 * the result body, and then the body decides the outcome. A missing body gets an error toast, code
 * 9 opens WriteSelfInfoActivity, and a slot limit reported by SendVideoManager gets a fixed toast;
 * any other body leads to onAllowed. useSendVideo separately sends a UseSendVideoRequest with no
 * listener.
 */
package com.dalvotix.bufu.tools.video;

import android.content.Context;
import android.content.Intent;

import com.dalvotix.bufu.bean.http.params.SendVideoCheckRequest;
import com.dalvotix.bufu.bean.http.params.UseSendVideoRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.find.activity.WriteSelfInfoActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.shooting.audio.SendVideoManager;
import com.dalvotix.bufu.shooting.activity.SendVideoActivity;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.LoadingDialog;

public class VideoUploadChecker {

    private static final String TAG = "RequestCheckUtils";

    public static void useSendVideo() {
        ConditionalLogger.log(TAG, "requestSendVideo");
        UseSendVideoRequest request = new UseSendVideoRequest();
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request, NullResult.class);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    public static void check(final Context context, final long videoId, UploadCheckListener listener, final Object tag) {
        // Same check with no topic id.
        check(context, videoId, null, listener, tag);
    }

    public static void check(final Context context, final long videoId, Long topicId, final UploadCheckListener listener, final Object tag) {
        // With a null listener nothing happens at all: no dialog is shown and no request is sent.
        if (listener != null) {
            final LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
            builder.setMessage("正在检查上传权限...").build().show();
            builder.getDialog().setCancelable(false);
            SendVideoCheckRequest request = new SendVideoCheckRequest(videoId, topicId, UserUtils.getUserId());
            ObjectRequest<SendVideoCheckResult> objectRequest = new ObjectRequest<>(request, SendVideoCheckResult.class, new OnRequestSimpleListener<SendVideoCheckResult>() {
                @Override
                public void onRequestSuccess(SendVideoCheckResult sendVideoCheckResult) {
                    handleResult(sendVideoCheckResult);
                }

                public void handleResult(SendVideoCheckResult sendVideoCheckResult) {
                    SendVideoCheckResult.CheckResultBean body = sendVideoCheckResult.getBody();
                    // Called before the null check, so the listener may receive null.
                    listener.onChecked(body);

                    if (body == null)
                        ToastHelper.showShort("服务器错误，对象为空！");
                    else if (body.getCode() == 9 && !(context instanceof SendVideoActivity)) {
                        ToastHelper.showShort(sendVideoCheckResult.responseMessage);
                        Intent it = new Intent(context, WriteSelfInfoActivity.class);
                        // The tag's hashCode as a string becomes the code extra; hashOf throws if
                        // the tag is null.
                        it.putExtra("code", VideoUploadChecker.hashOf(tag));
                        it.putExtra("title", body.getTips());
                        context.startActivity(it);
                    } else if (!(SendVideoManager.getInstance().isChallengeUnderLimit(body.getNumber(), videoId)) && !(context instanceof SendVideoActivity)) {
                        ToastHelper.showShort("主人，您的作品槽已蓄满，不能再上传了！");
                    } else {
                        listener.onAllowed(body);
                    }
                    // The dialog is dismissed after every branch, including the null-body one.
                    builder.getDialog().dismiss();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    ToastHelper.showShort(msg);
                    builder.getDialog().dismiss();
                }
            }, tag);
            VolleyClient.getInstance().addRequest(objectRequest);
        }
    }

    /**
     * Returns the decimal string of the object's hashCode, for example "42" for a hashCode of 42.
     */
    public static String hashOf(Object obj) {
        return String.valueOf(obj.hashCode());
    }

    public interface UploadCheckListener {
        void onChecked(SendVideoCheckResult.CheckResultBean result);

        void onAllowed(SendVideoCheckResult.CheckResultBean result);
    }
}
