/*
 * Runs the host's pre-broadcast screen: it shows a camera preview from the shared ZegoLiveRoom,
 * lets the host pick a cover, toggle location, choose a game and choose one share platform, then
 * starts a broadcast. A launch goes through startLive's checks (location ready, live SDK
 * initialized, mobile-network prompt), then uploadCover if the local cover has no stored URL, then
 * createRoom, then handleRoomCreated (optional share), then enterLiveRoom, which opens
 * LiveMainActivity. The cover URL and its uploaded flag are kept across launches under the
 * "coverUrl" key and are cleared whenever a new cover is picked. One progress dialog reference is
 * replaced between the upload and create steps.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.LiveShareData;
import com.dalvotix.bufu.bean.http.params.CreateLiveRoomRequest;
import com.dalvotix.bufu.bean.http.results.CreateLiveRoomResult;
import com.dalvotix.bufu.component.share.ShareHelper;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.onlive.av.ZegoLoginManager;
import com.dalvotix.bufu.onlive.helper.LiveRoomApi;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.PhotoPickerHelper;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.LocationHelper;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.UploadTaskManager;
import com.dalvotix.bufu.tools.UploadTask;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.dalvotix.bufu.widget.ProgressDialogUtils;
import com.dalvotix.bufu.widget.dispatch.DispatchRelativeLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 开启直播
 */

public class LaunchLiveActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in initData, which onCreate runs before initLiveRoom touches these
     * views.
     */
    @BindView(R.id.contentLay)
    DispatchRelativeLayout mContentLayout;
    @BindView(R.id.textureView)
    TextureView mTextureView;
    @BindView(R.id.coverImg)
    ImageView mCoverImg;
    @BindView(R.id.local)
    TextView mLocalView;
    @BindView(R.id.edit)
    EditText mEditView;
    @BindView(R.id.weixin)
    View mWeixinShare;
    @BindView(R.id.friend)
    View mFriendShare;
    @BindView(R.id.sina)
    View mSinaShare;
    @BindView(R.id.qq)
    View mQqShare;
    @BindView(R.id.space)
    View mSpaceShare;
    @BindView(R.id.ll_game_choose)
    LinearLayout ll_game_choose;

    @BindView(R.id.iv_game1)
    ImageView iv_game1;
    @BindView(R.id.iv_game2)
    ImageView iv_game2;


    /**
     * Picks the cover image and writes it to coverPath (set in showCover); its callbacks are wired
     * in initHelpers.
     */
    private PhotoPickerHelper hostPresenter;
    private ZegoLiveRoom zegoLiveRoom;
    // 0 微信, 1 朋友圈, 2 QQ, 3 QQ空间, 4 新浪; -1 不分享
    private int shareTarget = -1;
    /**
     * 0 means no game, 1 the first game (cow images), 2 the second (mouse images); sent in the
     * create request and to LiveMainActivity.
     */
    private int selectedGame = 1;
    /**
     * Per-user cover file in the cache dir, e.g. user id 42 gives "<cacheDir>/42_live.png".
     */
    private String coverPath;
    String coverUrl;
    /**
     * True only when coverUrl came from a finished upload or from a stored URL whose local file
     * still exists.
     */
    boolean coverUploaded = false;
    private boolean frontCamera = true;
    /**
     * Static, so the mobile-network dialog appears at most once per process, even across new
     * instances of this screen.
     */
    private static boolean mobileNetTipShown = false;
    /**
     * Set by the "takeCover" event so the preview stays stopped until the next onResume restarts
     * it.
     */
    private boolean pendingTakeCover;
    /**
     * Kept so onDestroy can cancel an upload still running.
     */
    private long uploadTaskId;
    private LocationHelper locationHelper;
    private ProgressDialogUtils.LoadingDialog progressDialog;
    /**
     * Filled by the location callback; a non-empty address is what startLive treats as "location
     * ready".
     */
    String latitude;
    String longitude;
    String address;
    String addressDetail;
    String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_live);
        initData();
        initLiveRoom();
        initHelpers();
    }

    private void initData() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A stored URL is only trusted if the cover file it was uploaded from still exists;
        // otherwise both are dropped so the next launch uploads again.
        coverPath = AppFileUtils.getDefaultCacheDir() + "/" + UserUtils.getUserId() + "_live.png";
        coverUrl = LogUtil.getString("coverUrl", null);
        File cover = new File(coverPath);
        if (!cover.exists() || !cover.isFile()) {
            coverUrl = null;
            LogUtil.putString("coverUrl", null);
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            coverUploaded = true;
        }
        hostPresenter = new PhotoPickerHelper(this);
    }

    private void initLiveRoom() {
        // The live module loads when the launch screen opens; startLive waits for it (see
        // isSdkInitialized and hasNoRetries there).
        if (!ZegoLoginManager.getInstance().isSdkInitialized()) {
            ZegoLoginManager.getInstance().login();
        }
        zegoLiveRoom = ZegoLoginManager.getInstance().getZegoRoom();
        zegoLiveRoom.setFrontCam(frontCamera);
        zegoLiveRoom.enableBeautifying(5);
        startPreview();
        showCover();
        // The toggle starts unselected, so this first call turns location on and starts a location
        // request when the screen opens.
        toggleLocation();
        // When config value k68 is 0 the game chooser is hidden and selectedGame forced to 0, so
        // no game is sent.
        if (ConfigManager.getInstance().getInt("k68") == 0) {
            ll_game_choose.setVisibility(View.GONE);
            selectedGame = 0;
        }
    }

    private void startPreview() {
        mTextureView.setVisibility(View.VISIBLE);
        zegoLiveRoom.setPreviewView(mTextureView);
        zegoLiveRoom.setPreviewViewMode(1);
        zegoLiveRoom.startPreview();
    }

    private void stopPreview() {
        mTextureView.setVisibility(View.INVISIBLE);
        zegoLiveRoom.stopPreview();
        zegoLiveRoom.setPreviewView(null);
    }

    private void initHelpers() {
        // A newly picked cover invalidates the uploaded URL, so the next startLive uploads it
        // before creating the room.
        hostPresenter.setPathCallback(path -> {
            coverUrl = null;
            coverUploaded = false;
            LogUtil.putString("coverUrl", null);
        });
        hostPresenter.setMessageCallback(error -> ToastUtils.show(error + "，请重试！"));
        hostPresenter.setBitmapCallback(mCoverImg::setImageBitmap);
    }

    @OnClick({R.id.coverLay, R.id.close, R.id.camera, R.id.local, R.id.launch, R.id.iv_game1, R.id.iv_game2,
            R.id.friend, R.id.weixin, R.id.sina, R.id.qq, R.id.space})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.coverLay:
                hostPresenter.showPickerDialog();
                break;
            case R.id.close:
                stopPreview();
                dismissOrFinish();
                break;
            case R.id.camera:
                frontCamera = !frontCamera;
                zegoLiveRoom.setFrontCam(frontCamera);
                break;
            case R.id.local:
                toggleLocation();
                break;
            case R.id.launch:
                startLive();
                break;
            case R.id.iv_game1:
                // Tapping the selected game deselects it (0); tapping the other resets both
                // images, e.g. from 2, tapping game 1 gives 1 and restores the unselected mouse
                // image.
                if (selectedGame == 1) {
                    selectedGame = 0;
                    iv_game1.setImageResource(R.drawable.game_cow);
                }else {
                    selectedGame = 1;
                    iv_game1.setImageResource(R.drawable.game_select_cow);
                    iv_game2.setImageResource(R.drawable.game_mouse);
                }

                break;
            case R.id.iv_game2:
                if (selectedGame == 2) {
                    selectedGame = 0;
                    iv_game2.setImageResource(R.drawable.game_mouse);
                }else{
                    selectedGame = 2;
                    iv_game1.setImageResource(R.drawable.game_cow);
                    iv_game2.setImageResource(R.drawable.game_select_mouse);
                }

                break;
            case R.id.friend:
                toggleShare(1);
                break;
            case R.id.weixin:
                toggleShare(0);
                break;
            case R.id.sina:
                toggleShare(4);
                break;
            case R.id.qq:
                toggleShare(2);
                break;
            case R.id.space:
                toggleShare(3);
                break;
        }
    }

    final void startLive() {
        // With location switched on, launching waits until the first fix has produced an address.
        if (mLocalView.isSelected() && TextUtils.isEmpty(address)) {
            ToastUtils.show("亲，请等待定位完成哦！");
            return;
        }

        //判断sdk是否初始化成功
        if (!ZegoLoginManager.getInstance().isSdkInitialized()) {
            // When hasNoRetries reports true the host is only told to wait; otherwise a dialog
            // offers to reload through loginWhenReady.
            if (ZegoLoginManager.getInstance().hasNoRetries()) {
                ToastUtils.show("正在加载直播模块，请稍候！");
                return;
            }
            new ConfirmDialog.ConfirmDialogBuilder(context)
                    .setMessage("直播模块未加载成功，是否重新加载！")
                    .setPositiveButton("确定", (dialog, which) -> {
                        ZegoLoginManager.getInstance().loginWhenReady();
                        ToastUtils.show("正在加载直播模块！");
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
            return;
        }

        //是否移动网络提示
        if (!DeviceUtils.isWifi()) {
            // The flag is set before the host answers, so confirming re-enters startLive, which
            // now only shows the cost toast and continues to the upload or create step.
            if (!mobileNetTipShown) {
                new ConfirmDialog.ConfirmDialogBuilder(this).setMessage("当前是移动网络，是否继续加入直播！")
                        .setPositiveButton("确定", (dialog, which) -> {
                            startLive();
                            dialog.dismiss();
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
                mobileNetTipShown = true;
                return;
            } else {
                ToastUtils.show("您正在使用非wifi网络，继续直播会产生流量费用！");
            }
        }

        //封面文件存在但尚未上传时先上传封面
        if ((new File(coverPath).exists()) && (TextUtils.isEmpty(coverUrl) || !coverUploaded)) {
            uploadCover();
        } else {
            createRoom();
        }
    }

    private void uploadCover() {
        showProgress("上传封面中，请稍侯！", 1);
        // The dialog shown in mode 1 reflects upload progress; on success the final URL is the k3
        // config value followed by the first result, persisted and then used by createRoom.
        uploadTaskId = UploadTaskManager.getInstance().startTask(new UploadTask.UploadListener() {
            @Override
            public void onProgress(int progress) {
                updateProgress(progress);
                Logger.verbose(logTag, "Live Cover Upload progress = " + progress);
            }

            @Override
            public void onSuccess(List<String> results) {
                updateProgress(100);

                // An empty result list or an empty first entry is reported as an error and leaves
                // coverUrl unchanged.
                if (results.isEmpty()) {
                    showError("服务器返回Url为空，请重试！");
                } else if (TextUtils.isEmpty(results.get(0))) {
                    showError("服务器返回Url为空，请重试！");
                } else {
                    coverUrl = ConfigManager.getInstance().getString("k3") + results.get(0);
                    coverUploaded = true;
                    LogUtil.putString("coverUrl", coverUrl);
                    createRoom();
                }
            }

            @Override
            public void onError(String error) {
                showError(error + "，请重试！");
            }
        }, coverPath);
    }

    private void toggleLocation() {
        // Flips the toggle; turning it on without an address stops any earlier helper and starts a
        // fresh request, while an existing address is reused.
        mLocalView.setSelected(!mLocalView.isSelected());
        if (mLocalView.isSelected()) {
            if (TextUtils.isEmpty(address)) {
                mLocalView.setText("正在定位");
                if (locationHelper != null) {
                    locationHelper.stop();
                    locationHelper.removeListener();
                }
                locationHelper = new LocationHelper();
                locationHelper.init(location -> {
                    // Error code 0 marks success; address and addressDetail both take the
                    // district. A failure while the toggle is still on switches it back off.
                    if (location != null && location.getErrorCode() == 0) {
                        longitude = String.valueOf(location.getLongitude());
                        latitude = String.valueOf(location.getLatitude());
                        address = location.getDistrict();
                        city = location.getCity();
                        addressDetail = location.getDistrict();
                        if (mLocalView.isSelected()) {
                            mLocalView.setText(address);
                        }
                    } else if (mLocalView.isSelected()) {
                        ToastUtils.show("定位错误，请重试！");
                        mLocalView.setText("定位错误");
                        mLocalView.setSelected(false);
                    }
                });
                locationHelper.start();
            } else {
                mLocalView.setText(address);
            }
        } else {
            mLocalView.setText("开启定位");
        }
    }

    private void toggleShare(int platform) {
        // Tapping the current platform clears the choice to -1. Tapping another moves the
        // selection; with no choice, -1 maps to the Sina view, which is already unselected.
        if (shareTarget == platform) {
            View view = getShareView(platform);
            view.setSelected(!view.isSelected());
            if (!view.isSelected()) {
                shareTarget = -1;
            } else {
                shareTarget = platform;
            }
        } else {
            getShareView(shareTarget).setSelected(false);
            getShareView(platform).setSelected(true);
            shareTarget = platform;
        }
    }

    private View getShareView(int platform) {
        // 0 WeChat, 1 moments, 2 QQ, 3 QQ space; any other value, including -1, gives the Sina
        // view.
        return platform == 2 ? mQqShare : (platform == 3 ? mSpaceShare : (platform == 0 ? mWeixinShare : (platform == 1 ? mFriendShare : mSinaShare)));
    }

    private boolean hasShareTarget() {
        return shareTarget != -1;
    }

    private void showProgress(String text, int mode) {
        // When finishing, no dialog is made and the previous reference is left as it was.
        if (isFinishing()) return;
        progressDialog = new ProgressDialogUtils.LoadingDialog(this);
        progressDialog.setText(text)
                .setStyle(mode)
                .create().show();
        progressDialog.getDialog().setCanceledOnTouchOutside(false);
    }

    private void dismissProgress() {
        // Clearing the reference makes later updateProgress calls no-ops.
        if (progressDialog != null) {
            progressDialog.getDialog().dismiss();
        }
        progressDialog = null;

    }

    private void createRoom() {
        String cover = TextUtils.isEmpty(coverUrl) ? UserUtils.getUser().getAvatars_url() : coverUrl;
        String city = null;
        String address = null;
        String latitude = null;
        String longitude = null;
        String description = null;

        //发送地理位置
        if (mLocalView.isSelected()) {
            city = this.city;
            address = this.addressDetail;
            latitude = this.latitude;
            longitude = this.longitude;
        }
        if (!TextUtils.isEmpty(mEditView.getText())) {
            description = mEditView.getText().toString().trim();
        }

        // Replaces the upload dialog with a mode 0 dialog for room creation.
        dismissProgress();
        showProgress("正在创建房间中，请稍候！", 0);
        CreateLiveRoomRequest request = new CreateLiveRoomRequest(UserUtils.getUserId(), cover, city, address, latitude, longitude, description,selectedGame);
        Logger.debug(logTag, request);
        LiveRoomApi.createLiveRoom(request, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                // The response is cast to CreateLiveRoomResult; a missing body becomes an error
                // instead of entering the room.
                onCreateResult((CreateLiveRoomResult) response);
            }

            @Override
            public void onError(int errorCode, String msg) {
                showError(msg);
            }

            public void onCreateResult(CreateLiveRoomResult r) {
                CreateLiveRoomResult.CreateLiveRoomBean liveBean = r.getBody();
                if (liveBean == null) {
                    showError("服务器返回数据有误，请重试！");
                } else {
                    handleRoomCreated(liveBean);
                }
            }

        }, this);
    }

    private void showError(String text) {
        ToastUtils.show(text);
        dismissProgress();
    }

    private void handleRoomCreated(final CreateLiveRoomResult.CreateLiveRoomBean liveBean) {

        // Without a share choice the room opens at once. A missing share payload stops here with
        // an error and does not enter the room.
        if (!hasShareTarget()) {
            enterLiveRoom(liveBean);
            return;
        }

        LiveShareData shareInfo = liveBean.getShare_data();

        if (shareInfo == null) {
            showError("服务器返回数据有误，无法分享！");
            return;
        }

        //判断是否安装微信
        if ((shareTarget == 0 || shareTarget == 1) &&
                !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            enterLiveRoom(liveBean);
            return;
        }

        //判断是否安装qq
        if ((shareTarget == 2 || shareTarget == 3) &&
                !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            enterLiveRoom(liveBean);
            return;
        }

        //直接分享
        ShareItem share = new ShareItem(3, shareInfo.getShare_url()
                , shareInfo.getShare_title(), shareInfo.getShare_content(), shareInfo.getShare_image());

        // Every share outcome (result, error or cancel) opens the room, so sharing never blocks
        // the broadcast.
        ShareHelper.shareWithListener(this, shareTarget, true, share, new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                enterLiveRoom(liveBean);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                enterLiveRoom(liveBean);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                enterLiveRoom(liveBean);
            }
        });
    }

    private void enterLiveRoom(final CreateLiveRoomResult.CreateLiveRoomBean liveBean) {
        dismissProgress();
        // The camera choice is passed on so the live screen starts with the same camera.
        Intent intent = new Intent(this.context, LiveMainActivity.class);
        intent.putExtra("isFrontCamera", frontCamera);
        String cover = TextUtils.isEmpty(coverUrl) ? UserUtils.getUser().getAvatars_url() : coverUrl;
        intent.putExtra("cover", cover);

        // Room extras are added only for a non-null bean; every caller here passes a non-null one.
        if (liveBean != null) {
            intent.putExtra("roomId", String.valueOf(liveBean.getLive_id()));
            intent.putExtra("fuNum", liveBean.getFu_sum());
            intent.putExtra("share", liveBean.getShare_data());
            intent.putExtra("game", selectedGame);
        }

        startActivity(intent);
        // Runs after startActivity so this screen leaves as the live screen opens.
        dismissOrFinish();
    }

    private void updateProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress((long) progress);
        }
    }


    private void showCover() {
        // Makes the picker write to the same file that startLive and initData check.
        hostPresenter.setOutputPath(coverPath);
        File cover = new File(coverPath);
        // Shows the saved cover if it exists, otherwise the user's avatar.
        String loadPath = (cover.exists() && cover.isFile()) ?
                coverPath : UserUtils.getUser().getAvatars_url();

        ImageLoader.load(context, loadPath, mCoverImg);
    }

    @Subscriber(tag = "takeCover")
    public void receiveTakeCover(int tag) {
        // Stops the preview while the picker takes a cover; onResume restarts it.
        pendingTakeCover = true;
        stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingTakeCover) {
            startPreview();
            pendingTakeCover = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While a cover capture is pending, the preview is stopped again when the screen goes to
        // the background.
        if (pendingTakeCover) {
            stopPreview();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the share SDK and the cover picker receive every result; the share SDK needs it to
        // finish QQ and similar callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        hostPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Stops the preview before the default back handling closes the screen.
            stopPreview();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup: stops event delivery, the picker, the location helper, the share SDK and any
        // running cover upload.
        EventBus.getDefault().unregister(this);
        hostPresenter.cancel();
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.removeListener();
        }
        UMShareAPI.get(this).release();
        UploadTaskManager.getInstance().cancelTask(uploadTaskId);
    }
}
