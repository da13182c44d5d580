/*
 * Fetches one activity's details from the server and opens the screen that matches it; static
 * helpers also open the recording, playact, template-selection and live-room screens. An instance
 * builds a loading dialog and a single request in its constructor, and sendRequest queues that
 * request. The listener shows the dialog when the request is prepared and hides it on error or
 * success, and success passes the result to handleActivityResult, which picks the target from the
 * status and then the type. joinLive applies a Wi-Fi check and a process-wide warning flag before
 * calling startLiveRoom. startLiveRoom opens the room only once the IM login reports logged in.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.content.Intent;

import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.params.ActivityInfoRequest;
import com.dalvotix.bufu.bean.http.results.ActivityResult;
import com.dalvotix.bufu.challenge.activity.ChallengeActivity;
import com.dalvotix.bufu.event.activity.EventActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.activity.WebActivity;
import com.dalvotix.bufu.onlive.activity.LiveMainActivity;
import com.dalvotix.bufu.onlive.av.AvLoginControl;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.shooting.activity.GlRecordVideoActivity;
import com.dalvotix.bufu.shooting.activity.PlayactHomeActivity;
import com.dalvotix.bufu.shooting.component.SelectPatternDialog;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.dalvotix.bufu.widget.ProgressDialogUtils;

/**
 * Description：活动启动
 */
public class ActivityLauncher {

    /**
     * Activity type for ordinary events, which are opened in EventActivity. TYPE_LIVE is not a
     * case in the switch below; it is only sent as the "type" extra to the live room.
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 直播
     */
    public static final int TYPE_LIVE = 1;

    /**
     * 活动状态：未开始
     */
    public static final int STATUS_NOT_STARTED = 2;
    /**
     * Shares the value 4 with TYPE_CHALLENGE, but the two are compared against different fields
     * (status and type). Only STATUS_NOT_STARTED blocks a launch, so an activity with this status
     * still opens.
     */
    public static final int STATUS_ENDED = 4;

    /**
     * 活动类型：挑战赛
     */
    public static final int TYPE_CHALLENGE = 4;

    /**
     * Activity type that opens WebActivity on the body's H5 url.
     */
    public static final int TYPE_H5 = 6;

    /**
     * Static, so it holds for the whole process rather than per launcher. It is set as soon as the
     * mobile-network dialog is shown, not when the user confirms. After that, later joinLive calls
     * on mobile data only toast and go straight in.
     */
    private static boolean mobileWarningShown = false;


    private ProgressDialogUtils.LoadingDialog loadingDialog;
    private Context context;

    /**
     * Also passed as the request's last argument, and the same value is given to cancelAll when
     * the loading dialog is cancelled, so cancelling targets this activity's request.
     */
    Long activityId;

    /**
     * Built once in the constructor; sendRequest queues this same object.
     */
    private ObjectRequest<ActivityResult> activityRequest;

    /**
     * Delegates with login false, so the request carries a null user id.
     */
    public ActivityLauncher(Context activity, Long activityId) {
        this(activity, activityId, false);
    }

    /**
     * Only prepares the dialog and the request; nothing is sent until sendRequest is called.
     */
    public ActivityLauncher(Context activity, Long activityId, boolean login) {

        this.context = activity;
        this.activityId = activityId;

        loadingDialog = new ProgressDialogUtils.LoadingDialog(context);
        loadingDialog.setMessage("跳转中，请稍候！").build();
        // 取消加载框时取消该活动的请求
        loadingDialog.getDialog().setOnCancelListener(dialog -> VolleyClient.getInstance().cancelAll(this.activityId));

        // The current user id is included only when login is true; otherwise null is passed.
        ActivityInfoRequest request = new ActivityInfoRequest(activityId, login ? UserUtils.getUserId() : null);

        // Success and error both hide the dialog that onRequestPrepare showed, so the dialog does
        // not stay up after the request finishes.
        activityRequest = new ObjectRequest<>(request, ActivityResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleActivityResult((ActivityResult) result);
            }



            @Override
            public void onRequestPrepare() {
                showLoading();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();
                ToastUtils.show(errorMsg);
            }
        }, activityId);
    }

    public void sendRequest() {
        VolleyClient.getInstance().addRequest(activityRequest);
    }

    /**
     * Hides the dialog first so it is dismissed on every path below. A null body only shows a
     * retry toast, and a not-started status only shows a toast. A type with no case, for example
     * TYPE_LIVE (1), leaves start false, so nothing opens and no message appears.
     */
    private void handleActivityResult(ActivityResult result) {
        hideLoading();
        final ActivityResult.Body body = result.getBody();
        if (null == body) {
            ToastUtils.show("获取数据失败，请重试！");
            return;
        }

        boolean start = false;
        Intent intent = new Intent();
        // Status is checked before type, so a not-started activity of any type is blocked here.
        if (body.getStatus() == STATUS_NOT_STARTED) {
            ToastUtils.show( "赛事未开始！");
        } else {


            switch (body.getType()) {
                case TYPE_NORMAL:
                    start = true;
                    intent.setClass(context, EventActivity.class);
                    intent.putExtra("activityId", body.getId());
                    intent.putExtra("shareTitle", body.getShare_title());
                    intent.putExtra("shareContent", body.getShare_content());
                    intent.putExtra("shareImgurl", body.getShare_image());
                    intent.putExtra("shareUrl", body.getShare_url());
                    break;
                case TYPE_CHALLENGE:
                    start = true;
                    intent.setClass(context, ChallengeActivity.class);
                    intent.putExtra("challengeId", body.getId());
                    intent.putExtra("chatRoomId", body.getChatroom_id());
                    intent.putExtra("shareTitle", body.getShare_title());
                    intent.putExtra("shareContent", body.getShare_content());
                    intent.putExtra("shareImgurl", body.getShare_image());
                    intent.putExtra("shareUrl", body.getShare_url());
                    // The "type" extra carries the activity status, not the activity type.
                    intent.putExtra("type", body.getStatus());
                    intent.putExtra("isShowCold", body.getIs_coin_show());
                    break;
                case TYPE_H5:
                    start = true;
                    // Replaces the Intent instead of calling setClass. The extras here use
                    // snake_case keys, unlike the other branches.
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", body.getH5_url());
                    intent.putExtra("share_url", body.getShare_url());
                    intent.putExtra("share_title", body.getShare_title());
                    intent.putExtra("share_content", body.getShare_content());
                    intent.putExtra("share_image", body.getShare_image());
                    break;
                default:
                    break;
            }

            if (start) {
                context.startActivity(intent);
            }
        }
    }


    private void showLoading() {
        if (null != loadingDialog) {
            loadingDialog.getDialog().show();
        }
    }

    private void hideLoading() {
        if (null != loadingDialog) {
            // dismiss() detaches the window but keeps the Dialog object, so the same instance can be
            // shown again by a later request.
            loadingDialog.getDialog().dismiss();
        }
    }

    /**
     * Wraps the count in a fresh bean so the dialog gets the same input as
     * showSelectPatternDialog.
     */
    public static void showSelectPatternDialogWithNum(Context context, int sendVideoNum) {
        MediaIntentDataBean mediaIntentDataBean = new MediaIntentDataBean();
        mediaIntentDataBean.sendVideoNum = sendVideoNum;
        showSelectPatternDialog(context, mediaIntentDataBean);
    }

    /**
     * 显示选择模板对话框
     */
    public static void showSelectPatternDialog(Context context, final MediaIntentDataBean mediaIntentDataBean) {


        SelectPatternDialog patternDialog = new SelectPatternDialog.SelectPatternBuilder(context)
                .setMediaData(mediaIntentDataBean).create();
        patternDialog.show();
    }

    public static void startRecordVideo(Context context) {
        startRecordVideoWithData(context, new MediaIntentDataBean());
    }

    public static void startRecordVideoWithData(Context context, MediaIntentDataBean mediaData) {
        // Resets the current id to 0 before recording starts; startPlayactHomeWithData does not do
        // this.
        UserManager.getInstance().setCurrentId(0l);
        Intent in = new Intent(context, GlRecordVideoActivity.class);

        // putExtra accepts the bean only because it is Serializable or Parcelable; the receiving
        // screen reads it under the "mediaData" key.
        in.putExtra("mediaData", mediaData);
        context.startActivity(in);
    }

    public static void startPlayactHome(Context context) {
        startPlayactHomeWithData(context, new MediaIntentDataBean());
    }

    public static void startPlayactHomeWithData(Context context, MediaIntentDataBean mediaData) {
        Intent in = new Intent(context, PlayactHomeActivity.class);
        in.putExtra("mediaData", mediaData);
        context.startActivity(in);
    }


    /**
     * On Wi-Fi, goes straight to startLiveRoom. On the first call on mobile data in this process,
     * it asks first and returns. On later calls on mobile data, it toasts a data-cost warning and
     * then continues.
     */
    public static void joinLive(final Context context, final LiveToActivityInfo info) {

        if (!DeviceUtils.isWifiConnected()) {

            // 进行提醒
            if (!mobileWarningShown) {
                // Only the positive button starts the room; cancelling just closes the dialog.
                ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(context)
                        .setMessage("当前是移动网络，是否继续加入直播！")
                        .setPositiveButton("确定", (confirmDialog, which) -> {
                            startLiveRoom(context, info);
                            confirmDialog.dismiss();
                        })
                        .setNegativeButton("取消", (confirmDialog, which) -> confirmDialog.dismiss()).create();
                dialog.show();
                // Set right after show, before the user answers, so the dialog appears once per
                // process even if it was cancelled.
                mobileWarningShown = true;
                return;
            } else {
                // No return here, so execution falls through to startLiveRoom below.
                ToastUtils.show( "您正在使用非wifi网络，继续观看会产生流量费用！");
            }

        }

        startLiveRoom(context, info);


    }


    /**
     * 启动直播间
     */
    private static void startLiveRoom(Context context, final LiveToActivityInfo info) {

        // When not logged in, the room is never opened from this call; the user has to call
        // joinLive again after loading finishes. If isRetryCountZero is true, only a toast is
        // shown. Otherwise a dialog offers to call requestLogin.
        if (!AvLoginControl.getInstance().isImLoggedIn()) {
            if (AvLoginControl.getInstance().isRetryCountZero()) {

                ToastUtils.show( "正在加载直播模块，请稍候！");

            } else {
                ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(context)
                        .setMessage("直播模块未加载成功，是否重新加载！")
                        .setPositiveButton("确定", (confirmDialog, which) -> {
                            AvLoginControl.getInstance().requestLogin();
                            ToastUtils.show("正在加载直播模块！");
                            confirmDialog.dismiss();
                        })
                        .setNegativeButton("取消", (confirmDialog, which) -> confirmDialog.dismiss()).create();

                dialog.show();
            }
        } else {
            Intent intent = new Intent(context, LiveMainActivity.class);

            intent.putExtra("uid", info.getUid());
            // 直播间id
            intent.putExtra("roomId", info.getRoomId());
            intent.putExtra("cover", info.getCover());
            // Always TYPE_LIVE (1), which tells LiveMainActivity the entry came from here.
            intent.putExtra("type", TYPE_LIVE);
            intent.putExtra("pgcId", info.getPgcId());

            intent.putExtra("width", info.getWidth());
            intent.putExtra("height", info.getHeight());
            intent.putExtra("live_background",info.getLive_backgroud());

            context.startActivity(intent);
        }
    }
}
