/*
 * Static helpers that build request beans for following a user, reporting a video, deleting a
 * video and sending a share notice, wrap each in an ObjectRequest and queue it on the shared
 * VolleyClient. Report and delete give feedback by toasting the server message or the error text.
 * Delete also shows a non-cancellable loading dialog that both of its callbacks dismiss, and on
 * success posts a deleted event carrying the video id.
 */
package com.dalvotix.bufu.tools.video;

import android.content.Context;

import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.DeleteVideoRequest;
import com.dalvotix.bufu.bean.http.params.NoticeServiceShareRequest;
import com.dalvotix.bufu.bean.http.params.ReportMediaRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.LoadingDialog;

public class VideoRequests {

    /**
     * Follows userId as the current user, with no tag.
     */
    public static void follow(long userId, OnRequestSimpleListener<AttentionResult> listener) {
        follow(UserUtils.getUserId(), userId, listener, null);
    }

    public static void follow(long userId, OnRequestSimpleListener<AttentionResult> listener, Object tag) {
        follow(UserUtils.getUserId(), userId, listener, tag);
    }

    /**
     * su goes to AttentionRequest first and du second, and the two overloads above supply the
     * current user's id as su. The tag is handed to ObjectRequest unchanged.
     */
    public static void follow(long su, long du, OnRequestSimpleListener<AttentionResult> listener, Object tag) {
        AttentionRequest attentionRequest = new AttentionRequest(su, du);
        ObjectRequest<AttentionResult> objectRequest = new ObjectRequest<>(attentionRequest, AttentionResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * Reports the video with the current user's id and the given type. Success toasts the server's
     * response message, and an error toasts the error text.
     */
    public static void report(final Context context, long videoId, long type) {
        ReportMediaRequest reportMediaRequest = new ReportMediaRequest(videoId, UserUtils.getUserId(), type);
        ObjectRequest<NullResult> request = new ObjectRequest<>(reportMediaRequest, NullResult.class, new OnRequestSimpleListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult nullResult) {
                handleResult(nullResult);
            }

            public void handleResult(NullResult nullResult) {
                ToastHelper.showShort(nullResult.responseMessage);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastHelper.showShort(msg);
            }
        });
        VolleyClient.getInstance().addRequest(request);
    }

    public static void deleteVideo(Context context, final long videoId) {
        final LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setMessage("正在删除视频请稍候！").build().show();
        // Set after show so the back button cannot close the dialog while the delete is pending;
        // only the request callbacks dismiss it.
        builder.getDialog().setCancelable(false);

        DeleteVideoRequest request = new DeleteVideoRequest(UserUtils.getUserId(), videoId);
        // The context is passed as the fourth ObjectRequest argument, the same position follow
        // uses for its tag.
        ObjectRequest<NullResult> deleteVideoRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestSimpleListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult nullResult) {
                handleResult(nullResult);
            }

            public void handleResult(NullResult nullResult) {
                builder.getDialog().dismiss();
                ToastHelper.showShort(nullResult.responseMessage);
                // Posted only on success, after the dialog is closed.
                EventBusPoster.postVideoDeleted(videoId);
            }

            @Override
            public void onError(int errorCode, String msg) {
                builder.getDialog().dismiss();
                ToastHelper.showShort(msg);
            }
        }, context);
        VolleyClient.getInstance().addRequest(deleteVideoRequest);
    }

    public static void shareNotice(String task){
        NoticeServiceShareRequest request = new NoticeServiceShareRequest(UserUtils.getUserId(), task);
        // No listener is given, so the result is not reported back to the caller.
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request, NullResult.class);
        VolleyClient.getInstance().addRequest(objectRequest);
    }
}
