/*
 * Handles broadcasts from a push service and switches on the integer action extra. One action
 * carries a pass-through payload that becomes a system notification, and the other carries a
 * client id that is saved to preferences. A payload is decoded as nested JSON: the outer object's
 * body string, then that body's pushmsgid, content and message fields, then the message's type2
 * code, which chooses between forced-offline handling and ordinary notifications. showNotification
 * builds the notification and asks buildPendingIntent for its tap action, which reads the push id
 * stored in lastPushMsgId earlier in the same onReceive call.
 */
package com.dalvotix.bufu.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.activity.WelcomeActivity;
import com.dalvotix.bufu.bean.ForcedOfflineBean;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import org.json.JSONObject;

/**
 * 接收推送透传消息（action 10001）和推送客户端id（action 10002）
 */
public class PushbufuReceiver extends BroadcastReceiver {
    private static final String TAG = "PushbufuReceiver";
    /**
     * Holds the push id from the latest payload that had one; when a payload lacks pushmsgid, the
     * tap intent carries the earlier value, or 0.
     */
    private long lastPushMsgId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        ConditionalLogger.print(TAG, "onReceive() action=" + bundle.getInt("action"));
        // A missing action extra reads as 0 and falls to the default branch, which does nothing.
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                UserSession.getInstance().getUserInfo();
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // The bytes are decoded with the platform default charset before JSON parsing.
                    String data = new String(payload);
                    // Any failure in here, including a body that is not itself JSON or a
                    // non-numeric pushmsgid rejected by Long.valueOf, is caught below, so a
                    // malformed push is logged and dropped without a notification.
                    try {
                        JSONObject json = new JSONObject(data);
                        ConditionalLogger.print(TAG, "json初始化ok");
                        // Payloads that arrive while the stored login flag is false or absent are
                        // ignored entirely.
                        if (SpUtil.getBoolean("isLogin", false)) {
                            String body = "";
                            if (json.isNull("body")) {
                                ConditionalLogger.print(PushbufuReceiver.TAG, "返回消息主体为空");
                            } else {
                                body = json.getString("body");
                                ConditionalLogger.print(PushbufuReceiver.TAG, "返回消息主体body : "
                                        + body);
                            }
                            // An empty body means the push's body was null, so nothing is shown.
                            if (body.length() != 0) {
                                JSONObject jbody = new JSONObject(body);
                                if (jbody.isNull("pushmsgid")) {
                                    ConditionalLogger.print(PushbufuReceiver.TAG, "返回消息pushmsgid为空");
                                } else {
                                    lastPushMsgId = Long.valueOf(jbody
                                            .getString("pushmsgid"));
                                }
                                // Fallback text used when the body has no content field; it is
                                // also the text of the forced-offline dialog.
                                String content = "不服你就来";
                                if (jbody.isNull("content")) {
                                    ConditionalLogger.print(PushbufuReceiver.TAG, "返回文字说明为空");
                                } else {
                                    content = jbody.getString("content");
                                }
                                if (jbody.isNull("message")) {
                                    ConditionalLogger.print(PushbufuReceiver.TAG, "返回消息为空");
                                } else {
                                    // The message field is itself a JSON string and is parsed
                                    // again to reach type2; the raw string is kept separately and
                                    // handed on to the tap intent.
                                    JSONObject jasonObject = new JSONObject(
                                            jbody.getString("message"));
                                    if (jasonObject.isNull("type2")) {
                                        ConditionalLogger.print(PushbufuReceiver.TAG, "返回消息类型为空");
                                    } else {
                                        int type2 = jasonObject.getInt("type2");
                                        int id = 0;
                                        String message = "";
                                        if (jbody.isNull("message")) {
                                            ConditionalLogger.print(PushbufuReceiver.TAG, "返回消息主体为空");
                                        } else {
                                            message = jbody.getString("message");
                                        }
                                        switch (type2) {
                                            case 6:
                                                if (jbody.isNull("uid")) {
                                                    ConditionalLogger.print(PushbufuReceiver.TAG, "返回接收者id为空");
                                                } else {
                                                    // The uid is narrowed from long to int before it is
                                                    // compared with the current user id, so only its low
                                                    // 32 bits count; a push meant for another user falls
                                                    // through with no notification.
                                                    int forcId = (int) jbody.getLong("uid");
                                                    if (forcId == UserUtils.getUserId()) {
                                                        ConditionalLogger.print(TAG, "case 6       -------------");
                                                        UserSession.getInstance()
                                                                .setForcedOfflineBean(
                                                                        new ForcedOfflineBean(true, forcId));
                                                        // The dialog appears only when the session reports
                                                        // that a reload is needed, but the offline bean is
                                                        // stored and the notification is posted either way.
                                                        if (UserSession.getInstance().getNeedReload()) {
                                                            UserUtils.showForcedOffline(content);
                                                        }
                                                        showNotification(context, "下线通知", content,
                                                                WelcomeActivity.class, id, message,
                                                                type2);
                                                    }
                                                }
                                                break;

                                            default:
                                                /**
                                                 * 当屏蔽开启时
                                                 * 且当前时间为8之前或23点之后
                                                 * 除下线通知外的其他类型均屏蔽
                                                 */
                                                if (!(SpUtil.getBoolean("shield", false) && !isDaytime())) {
                                                    // Type 18 has its own opt-out preference, which
                                                    // defaults to on, and it posts a live-info event
                                                    // before notifying.
                                                    if (type2 == 18) {
                                                        ConditionalLogger.print(TAG, "直播推送消息");
                                                        if (SpUtil.getBoolean("liveMsg", true)) {
                                                            EventBusPoster.postLiveInfo(1);
                                                            showNotification(context, "不服", content, WelcomeActivity.class, id, message, type2);
                                                        }
                                                    } else {
                                                        showNotification(context, "不服",
                                                                content, WelcomeActivity.class, id, message,
                                                                type2);
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                }
                            } else {
                                ConditionalLogger.print(PushbufuReceiver.TAG, "返回消息主体为空");
                            }
                        }
                    } catch (Exception e) {
                        ConditionalLogger.print(TAG, "JSONException "
                                + e);
                        e.printStackTrace();
                    }
                }
                break;

            case 10002:
                // 获取ClientID并保存
                String cid = bundle.getString("clientid");
                // The extra is passed on unchecked, so a missing client id hands null to SpUtil.
                SpUtil.putParam("clientId", (Object) cid);
                ConditionalLogger.print(TAG, cid + "             save success");
                break;

            default:
                break;
        }
    }

    /**
     * 判断是否为8点至23点
     *
     * @return 23点至第二天8点之间为false,其他时间段为true
     */
    private boolean isDaytime() {
        // Inverts DateUtil's range check for the window from 23:00:00 to 8:00:00, so the result is
        // true exactly when that check fails.
        return !DateUtil.isInTimeRange("23:00:00", "8:00:00");
    }

    /**
     * 推送过来之后显示的通知栏
     *
     * @param context 上下文
     * @param title   标题
     * @param text    内容
     * @param cls     class
     * @param id      0
     */
    private void showNotification(Context context, String title, String text,
                                  Class<?> cls, int id, String message, int type2) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Resources res = context.getResources();
        // 图片
        Bitmap bm = BitmapFactory.decodeResource(res, R.drawable.ic_launcher);
        // 构造一个通知
        Notification notification = new NotificationCompat.Builder(context)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.logotest)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(bm)
                .setContentIntent(
                        buildPendingIntent(type2, context, message, cls, id))
                .build();
        // A fixed notification id of 100 means each push replaces the previous notification
        // instead of adding another.
        notificationManager.notify(100, notification);
    }

    /**
     * 根据类型判断Intent
     *
     * @param type2   类型
     * @param context 上下文
     * @param message 信息
     * @param cls     class
     * @param id      0
     * @return PendingIntent
     */
    private PendingIntent buildPendingIntent(int type2, Context context,
                                             String message, Class<?> cls, int id) {
        // Each call uses only one of the two layouts: the single intent for type 6, or this
        // two-element array for every other type.
        Intent[] intents = new Intent[2];
        Intent intent = new Intent();
        if (type2 == 6) {
            intent = new Intent(context, WelcomeActivity.class);
        } else {
            // MainActivity is placed first, so it lies beneath WelcomeActivity in the started
            // stack, and backing out of the opened screen returns to it.
            intents[0] = new Intent(context, MainActivity.class);

        }
        if (type2 == 6) {
            // The logout path carries only a logOut flag and none of the push data.
            intent.putExtra("logOut", 1);
        } else {
            intents[1] = new Intent(context, WelcomeActivity.class);
            intents[1].putExtra("type", type2);
            intents[1].putExtra("msg", lastPushMsgId);
            intents[1].putExtra("message", message);
            // A chat push (type2 1111) names its sender in the message; the launcher opens the chat.
            com.alibaba.fastjson.JSONObject sender = com.alibaba.fastjson.JSON.parseObject(message);
            intents[1].putExtra("userid", sender.getString("userid"));
            intents[1].putExtra("userName", sender.getString("userName"));
        }
        // Callers always pass 0 as the request code id, and FLAG_UPDATE_CURRENT is set, so a
        // pending intent of the same shape from an earlier push has its extras overwritten by the
        // newest push.
        return type2 == 6 ? PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent
                .getActivities(context, id, intents,
                        PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
