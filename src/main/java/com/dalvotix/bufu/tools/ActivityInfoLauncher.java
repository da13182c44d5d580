/*
 * Opens screens in the app: an instance fetches one activity's details from the server and
 * launches the challenge or web page they describe. Static helpers open the media pattern dialog,
 * the video recorder, the play home screen and live rooms. The instance path runs the constructor,
 * then sendRequest, then the listener's prepare callback, which shows the loading dialog, then
 * handleResult or onError, which hides it. The live-room path goes through joinLive, which may
 * warn about mobile data, to openLiveRoom, which checks the live login state and picks a state and
 * role before starting LiveMainActivity.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.params.ActivityInfoRequest;
import com.dalvotix.bufu.bean.http.results.ActivityResult;
import com.dalvotix.bufu.challenge.activity.ChallengeActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.activity.WebActivity;
import com.dalvotix.bufu.onlive.LiveRoomUtils;
import com.dalvotix.bufu.onlive.activity.LiveMainActivity;
import com.dalvotix.bufu.onlive.av.AvLoginControl;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.shooting.activity.GlRecordVideoActivity;
import com.dalvotix.bufu.shooting.activity.PlayactHomeActivity;
import com.dalvotix.bufu.shooting.component.SelectPatternDialog;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.CustomDialog;
import com.dalvotix.bufu.widget.LoadingDialog;

public class ActivityInfoLauncher {
    /**
     * Role values sent as the "type" extra to LiveMainActivity by openLiveRoom; viewers get 3,
     * which has no constant here.
     */
    public static final int ROLE_OWNER = 0;            //发起人角色，直播主人
    public static final int ROLE_PK = 1;               //参与PK角色
    public static final int ROLE_COMPERE = 2;          //主持人角色
    /**
     * Starting live state in openLiveRoom; it survives only for type 4 rooms whose isOfficial is
     * not 1.
     */
    public static final int LIVE_STATE_DEFAULT = 4;

    private Context context;
    private LoadingDialog.Builder loadingDialog;

    private ObjectRequest<ActivityResult> activityRequest;

    /**
     * Identifies the activity to fetch and also keys cancellation, since the same value is the
     * last ObjectRequest argument and the cancelAll key.
     */
    Long activityId;

    public ActivityInfoLauncher(Context context, Long activityId) {
        this(context, activityId, false);
    }

    /**
     * Builds the loading dialog and the request up front, so nothing goes to the network until
     * sendRequest is called. When needUserId is false the request carries null in place of the
     * current user id.
     */
    public ActivityInfoLauncher(Context context, Long activityId, boolean needUserId) {
        this.context = context;
        this.activityId = activityId;

        loadingDialog = new LoadingDialog.Builder(this.context);
        loadingDialog.setMessage("跳转中，请稍候！").build();
        //取消加载框时取消请求
        loadingDialog.getDialog().setOnCancelListener(dialogInterface -> VolleyClient.getInstance().cancelAll(this.activityId));

        ActivityInfoRequest request = new ActivityInfoRequest(this.activityId, needUserId ? UserUtils.getUserId() : null);
        // The listener drives the loading dialog: prepare shows it, and both the success path and
        // onError hide it before doing anything else.
        activityRequest = new ObjectRequest<>(request, ActivityResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestPrepare() {
                showLoading();
            }

            @Override
            public void onRequestSuccess(Object response) {
                handleResult((ActivityResult) response);
            }

            @Override
            public void onError(int code, String errorMessage) {
                hideLoading();
                ToastHelper.showShort(errorMessage);
            }

            public void handleResult(ActivityResult result) {
                // Hidden first so that each early return below still leaves no dialog on screen.
                hideLoading();

                ActivityResult.Body body = result.getBody();
                // A response with no body is treated as a failure and opens nothing.
                if (body == null) {
                    ToastHelper.showShort("获取数据失败，请重试！");
                    return;
                }

                boolean startForResult = false;
                Intent intent = new Intent();

                //判断赛事是否已开始
                if (body.getStatus() == 2) {
                    ToastHelper.showShort("赛事未开始！");
                    return;
                }

                // Only the challenge and web branches set startForResult, and that flag alone gates
                // the launch below. Any other type opens nothing.
                switch (body.getType()) {
                    // Reuses the Intent made above and passes the status as the "type" extra; by
                    // this point status is never 2, because that case returned earlier.
                    case TYPE_CHALLENGE:
                        startForResult = true;
                        intent.setClass(ActivityInfoLauncher.this.context, ChallengeActivity.class);
                        intent.putExtra("challengeId", body.getId());
                        intent.putExtra("chatRoomId", body.getChatroom_id());
                        intent.putExtra("shareTitle", body.getShare_title());
                        intent.putExtra("shareContent", body.getShare_content());
                        intent.putExtra("shareImgurl", body.getShare_image());
                        intent.putExtra("shareUrl", body.getShare_url());
                        intent.putExtra("type", body.getStatus());
                        intent.putExtra("isShowCold", body.getIs_coin_show());
                        break;
                    case TYPE_WEB:
                        startForResult = true;
                        // Replaces the Intent instead of setting a class on it; the H5 url is
                        // passed as the "url" extra.
                        intent = new Intent(ActivityInfoLauncher.this.context, WebActivity.class);
                        intent.putExtra("url", body.getH5_url());
                        intent.putExtra("share_url", body.getShare_url());
                        intent.putExtra("share_title", body.getShare_title());
                        intent.putExtra("share_content", body.getShare_content());
                        intent.putExtra("share_image", body.getShare_image());
                        break;
                }

                if (startForResult) {
                    ActivityInfoLauncher.this.context.startActivity(intent);
                }
            }
        }, this.activityId);
    }

    /**
     * Queues the prebuilt request; the loading dialog appears from the prepare callback, not here.
     * Calling it again queues the same request object.
     */
    public void sendRequest() {
        VolleyClient.getInstance().addRequest(activityRequest);
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.getDialog().show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            // dismiss() detaches the window but keeps the dialog, so a later sendRequest can show it again.
            loadingDialog.getDialog().dismiss();
        }
    }


    /**
     * Values of body.getType() that handleResult launches for.
     */
    public final static int TYPE_CHALLENGE = 4; //挑战赛
    public final static int TYPE_WEB = 6; //web

    /**
     * Uses an empty MediaIntentDataBean when the caller has none; startRecordVideo and
     * startPlayHome follow the same pattern.
     */
    public static void showMediaDialog(Context context, Bitmap bitmap) {
        showMediaDialog(context, bitmap, new MediaIntentDataBean());
    }

    public static void showMediaDialog(Context context, Bitmap bitmap, MediaIntentDataBean  data) {
        new SelectPatternDialog.SelectPatternBuilder(context)
                .setMediaData(data)
                .setBackgroundBitmap(bitmap)
                .create().show();
    }

    public static void startRecordVideo(Context context) {
        startRecordVideo(context, new MediaIntentDataBean());
    }

    public static void startRecordVideo(Context context, MediaIntentDataBean mediaIntentDataBean) {
        Intent intent = new Intent(context, GlRecordVideoActivity.class);
        // The bean travels under the "mediaData" key, which startPlayHome uses too.
        intent.putExtra("mediaData", mediaIntentDataBean);
        context.startActivity(intent);
    }

    public static void startPlayHome(Context context) {
        startPlayHome(context, new MediaIntentDataBean());
    }

    public static void startPlayHome(Context context, MediaIntentDataBean mediaIntentDataBean) {
        Intent intent = new Intent(context, PlayactHomeActivity.class);
        intent.putExtra("mediaData", mediaIntentDataBean);
        context.startActivity(intent);
    }

    //是否已经提示过用户现在是移动网络
    private static boolean mobileNetWarned = false;

    /**
     * 加入直播
     * @param context
     * @param info
     */
    public static void joinLive(Context context, LiveToActivityInfo info) {
        // On mobile data the first call in the process shows a confirm dialog and returns, leaving
        // openLiveRoom to the positive button; later calls only toast and go on. The static flag
        // is set as soon as the dialog shows, so pressing cancel still suppresses later dialogs.
        if (!DeviceInfo.isWifiConnected()) {
            if(!mobileNetWarned){
                CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                        .setMessage("当前是移动网络，是否继续加入直播！")
                        .setPositiveButton("确定", (dialogInterface, which) -> {
                            openLiveRoom(context, info);
                            dialogInterface.dismiss();
                        })
                        .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                        .create();
                dialog.show();
                mobileNetWarned = true;

                return;
            }
            ToastHelper.showShort("您正在使用非wifi网络，继续观看会产生流量费用！");
        }

        openLiveRoom(context, info);
    }

    /**
     * Opens no room until the live IM login has succeeded. If the retry count is zero it only says
     * loading is in progress; otherwise it offers a dialog whose confirm button calls requestLogin
     * again. Either way this call returns without starting LiveMainActivity.
     */
    static void openLiveRoom(Context context, LiveToActivityInfo info){
        //判断直播模块是否加载成功
        if(!AvLoginControl.getInstance().isImLoggedIn()){
            //是否正在重试
            if(AvLoginControl.getInstance().isRetryCountZero()){
                ToastHelper.showShort("正在加载直播模块，请稍候！");
            }
            else{
                //提示用户要不要重新加载
                CustomDialog reloadDialog = new CustomDialog.CustomDialogBuilder(context)
                        .setMessage("直播模块未加载成功，是否重新加载！")
                        .setPositiveButton("确定", (dialogInterface, which) -> {
                            AvLoginControl.getInstance().requestLogin();
                            ToastHelper.showShort("正在加载直播模块！");
                            dialogInterface.dismiss();
                        })
                        .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                        .create();
                reloadDialog.show();
            }

            return;
        }

        // State selection: type 4 keeps 4, or 3 when isOfficial is 1; every other type gets 0. For
        // example a type 4 room with isOfficial 0 sends state 4.
        int state = LIVE_STATE_DEFAULT;
        switch (info.getType()) {
            case 4:
                //判断是否官方
                if (info.getIsOfficial() == 1) {
                    state = 3;
                }
                break;
            default:
                state = 0;
                break;
        }

        Intent intent = new Intent(context, LiveMainActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("uid", info.getUid());
        intent.putExtra("roomId", info.getRoomId());
        intent.putExtra("cover", info.getCover());
        intent.putExtra("pkCover", info.getPkCover());
        // PK name and uid are added only when LiveRoomUtils accepts the state. The role checks run
        // in order owner, PK, compere, so a user matching more than one gets the first; only these
        // three roles get isRetry true, and anyone else gets type 3.
        if(LiveRoomUtils.isNotEarlyState(state)){
            intent.putExtra("pkName", info.getPkName());
            intent.putExtra("pkUid", info.getPkUid());

            //进行角色判断
            if(UserUtils.getUserId() == info.getUid()){
                intent.putExtra("type", ROLE_OWNER);
                intent.putExtra("isRetry", true);
            }
            else if(UserUtils.getUserId() == info.getPkUid()){
                intent.putExtra("type", ROLE_PK);
                intent.putExtra("isRetry", true);
            }
            else if(UserUtils.getUserId() == info.getCompereUid()){
                intent.putExtra("type", ROLE_COMPERE);
                intent.putExtra("isRetry", true);
            }
            else{
                intent.putExtra("type", 3);
            }
        }
        else{
            // Any state LiveRoomUtils rejects treats the user as viewer type 3 regardless of uid.
            intent.putExtra("type", 3);
        }


        context.startActivity(intent);
    }
}
