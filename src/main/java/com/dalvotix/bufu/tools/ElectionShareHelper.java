package com.dalvotix.bufu.tools;

import android.content.Context;
import android.content.Intent;

import com.dalvotix.bufu.bean.http.params.SendVideoCheckRequest;
import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.find.activity.WriteSelfInfoActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.LoadingDialog;

/**
 * 评选/比拼发布作品前检查上传权限。需要先填写个人信息时（code 9）打开填写信息页，
 * 页面带上调用方的请求码；填写完成后以 "sendWhiteInfo" 发回这个请求码，调用方据此继续发布。
 */
public class ElectionShareHelper {

    public interface UIDataListener {
        void onDataChanged(SendVideoCheckResult.CheckResultBean result);
    }

    /**
     * 检查在评选中发布视频的权限
     */
    public static void checkSendVideo(Context context, Long matchId, UIDataListener listener, Object tag) {
        check(context, new SendVideoCheckRequest(matchId, null, UserUtils.getUserId2()), listener, tag);
    }

    /**
     * 检查评选的发布权限
     */
    public static void checkPermission(Context context, Long matchId, UIDataListener listener, Object tag) {
        check(context, new SendVideoCheckRequest(matchId, null, UserUtils.getUserId2()), listener, tag);
    }

    /**
     * 检查在评选房间里发布作品的权限
     */
    public static void checkInfo(Context context, Long roomUid, Long mediaId, UIDataListener listener, Object tag) {
        check(context, new SendVideoCheckRequest(mediaId, roomUid, UserUtils.getUserId2()), listener, tag);
    }

    /**
     * 检查比拼上传作品的权限
     */
    public static void requestUpload(Context context, long fightId, Long groupId, UIDataListener listener, Object tag) {
        check(context, new SendVideoCheckRequest(fightId, groupId, UserUtils.getUserId2()), listener, tag);
    }

    public static String getRequestCode(Object tag) {
        return String.valueOf(tag.hashCode());
    }

    public static String getToken(Object tag) {
        return getRequestCode(tag);
    }

    public static String getPermissionTag(Object tag) {
        return getRequestCode(tag);
    }

    private static void check(final Context context, SendVideoCheckRequest request, final UIDataListener listener,
                              final Object tag) {
        final LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setMessage("正在检查上传权限...").build().show();
        builder.getDialog().setCancelable(false);
        ObjectRequest<SendVideoCheckResult> objectRequest = new ObjectRequest<>(request, SendVideoCheckResult.class,
                new OnRequestSimpleListener<SendVideoCheckResult>() {
                    @Override
                    public void onRequestSuccess(SendVideoCheckResult result) {
                        builder.getDialog().dismiss();
                        SendVideoCheckResult.CheckResultBean body = result.getBody();
                        if (body == null) {
                            ToastHelper.showShort("服务器错误，对象为空！");
                        } else if (body.getCode() == 9) {
                            ToastHelper.showShort(result.responseMessage);
                            Intent it = new Intent(context, WriteSelfInfoActivity.class);
                            it.putExtra("code", getRequestCode(tag));
                            it.putExtra("title", body.getTips());
                            context.startActivity(it);
                        } else if (listener != null) {
                            listener.onDataChanged(body);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        builder.getDialog().dismiss();
                        ToastHelper.showShort(msg);
                    }
                }, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }
}
