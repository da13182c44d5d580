/*
 * Shows the signed-in user's own profile as a pull-down list with a profile header, and lets the
 * user replace the header's background image. The view tree is built once in onCreateView and
 * reused. onStart and every pull-down refresh request the user's details through the shared
 * VolleyClient. A background change goes through camera capture (request 1) or a picked image
 * (request 0), then a 5:3 system crop (request 2). The crop output is re-encoded into
 * backgroundFile, and an upload token is requested for a random key under the current date
 * directory; uploadFile puts a file with a token and uploadBackground sends a key to the server.
 * Profile updates also arrive over EventBus under the myInfoUpdata tag.
 */
package com.dalvotix.bufu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.UserInfoAdapter;
import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.bean.OtherUserDetailBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.UploadHeadUrlRequest;
import com.dalvotix.bufu.bean.http.params.UploadTokenRequest;
import com.dalvotix.bufu.bean.http.params.UserDetailRequest;
import com.dalvotix.bufu.bean.http.results.BKGResult;
import com.dalvotix.bufu.bean.http.results.UploadTokenResult;
import com.dalvotix.bufu.component.ProfileHeaderView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.myspace.bean.EjectButtonDialogBean;
import com.dalvotix.bufu.service.ScreenStateService;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.EventPublisher;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.user.activity.ChoosePhotoHubActivity;
import com.dalvotix.bufu.user.activity.PictureFolderListActivity;
import com.dalvotix.bufu.widget.menu.BottomMenuDialog;
import com.dalvotix.bufu.widget.refresh.PullDownListView;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述：个人主页
 */
public class MyinfoFragment extends Fragment implements AdapterView.OnItemClickListener,
        PullDownListView.RefreshListener {
    /**
     * Created once together with rootView; profileView is set as its header, together with the
     * background image and the three count views.
     */
    PullDownListView listView;// 列表
    private ViewHolderVideo videoHolder;
    private ScreenStateService screenMonitor;
    LoadingDialog progressDialog;
    ImageButton settingButton;
    ImageView loadingImage;

    protected LinkedList<Object> dataList;// 数据
    /**
     * Working file images/bkg.jpg. initHeader deletes it; it is then rewritten by camera capture,
     * compressPhoto and saveCroppedImage.
     */
    protected File backgroundFile;// 背景图
    protected ProfileHeaderView profileView;
    protected View rootView;
    protected UserInfoBean userInfo;
    protected int pageIndex;// 分页

    Animation loadingAnim;// 大图片转圈动画
    /**
     * cropImage sets this to the crop output file, which is a different path from backgroundFile.
     * saveCroppedImage reads from it and does nothing while it is still null.
     */
    private Uri cropUri;// 裁剪后图片地址
    String bkgUrl;// 背景图地址
    private UploadTokenRequest tokenRequest;// 获取token请求参数
    private ObjectRequest<UploadTokenResult> tokenCall;// 获取token请求
    private ObjectRequest<BKGResult> bkgCall;// 上传背景图请求
    private UploadManager uploadManager;// 上传管理器
    private Configuration uploadConfig;// 上传配置
    private String uploadTempDir;// 上传临时文件目录
    /**
     * Passed to the upload configuration together with the FileRecorder; it supplies the record
     * key for resumable uploads.
     */
    private KeyGenerator keyGenerator;// 上传key
    // 文件上传名
    private String uploadDir;
    /**
     * A random 32-character hex name built in uploadImage; fileKey wraps it as
     * upload_file/img/<uploadDir>/<fileName>.jpg, and every uploadImage call replaces both fields.
     */
    private String fileName;
    String fileKey;
    private final String TAG = "MyinfoFragment";

    private final int FLAG_NONE = 0;
    private final int FLAG_ONE = 1;
    private final int FLAG_TWO = 1 << 1;
    private final int FLAG_FOUR = 1 << 2;
    private final int FLAG_EIGHT = 1 << 3;

    private VolleyClient volleyClient=VolleyClient.getInstance();
    /**
     * Works as a cancel-request flag: uploadFile resets it to false and cancelUpload sets it to
     * true. UploadCancelChecker is given this fragment.
     */
    Boolean isUploading=false;
    private boolean initialized = false;

    public MyinfoFragment() {
        /* Required empty public constructor */
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because bindListeners and initHeader read userInfo at
        // once; bindListeners calls userInfo.getId() directly.
        initArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built only on the first call. Later calls return the same rootView, which is
        // why it is detached from its old parent below.
        if (rootView == null) {
            initRootView(inflater, container);
            listView = (PullDownListView) rootView.findViewById(R.id.mListView);
            // The list measures its header itself (PullDownListView keeps no screen height).
            bkgUrl = ConfigManager.getInstance().getString("k3");
            // 设置下拉刷新监听器
            listView.setOnRefreshListener(this);
            // 设置类型
            profileView = new ProfileHeaderView(getActivity());
            profileView.setIsOther(false);

            // 设置过度滚动模式. 永不
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // 添加项
            listView.setupViews(profileView, profileView.backgroundImage, new View[] {
                    profileView.likesView, profileView.attentionView, profileView.fansView});
            // 设置适配器
            listView.setAdapter(new UserInfoAdapter(getActivity()));
            listView.setOnItemClickListener(this);
            bindListeners();// 设置监听器
            // Runs after bindListeners. It removes any leftover bkg.jpg and fills the header from
            // the session user read in initArgs.
            initHeader();// 加载header
            profileView.addOnLayoutChangeListener(new ProfileLayoutListener(this));
            screenMonitor = new ScreenStateService(getActivity());
            // 监听屏幕开关状态
            screenMonitor.setListener(new ScreenStateListener());
            // Registered once, when the view is first built, and unregistered only in onDestroy,
            // so receiveUpdata can still run while the view is detached.
            EventBus.getDefault().register(this);
        }
        // 移除父视图
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused rootView may still be attached to its previous container, and Android throws
        // IllegalStateException when a view that already has a parent is added again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // 设置上传管理器..
        initUploader();

        // 动画
        loadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.gray_process_small);
        // A linear interpolator keeps the loading image rotating at a constant speed instead of
        // easing in and out on each cycle.
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // 插值
        loadingAnim.setInterpolator(linearInterpolator);
        return rootView;
    }

    /* 设置上传管理器..
    */
    private void initUploader() {
        // Runs on every onCreateView, so the upload manager, the date directory and the saving
        // dialog are rebuilt each time the view is created. Uploads are therefore grouped under
        // the date of the last view creation.
        Logger.info(TAG, "initData");
        //初始化上传管理
        uploadTempDir = AppFileUtils.getBufuDir("cache/uploadTemp");
        try {
            // If creating the recorder throws, the exception is only printed and uploadConfig
            // keeps its previous value; the UploadManager below is still built with it.
            FileRecorder uploadRecorder = new FileRecorder(uploadTempDir);
            keyGenerator = new UploadKeyGenerator(this);
            uploadConfig = new Configuration.Builder().recorder(uploadRecorder, keyGenerator).build();
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadManager = new UploadManager(uploadConfig);
        uploadDir = DateUtils.getDateString();
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setMessage(R.string.is_saving);
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_main_myinfo, container, false);
        loadingImage = (ImageView) rootView.findViewById(R.id.imgv_process);
        settingButton = (ImageButton) rootView.findViewById(R.id.imgbtn_setting);
        settingButton.setOnClickListener(new SettingClickListener(this));

    }

    // 设置Header部分
    protected void initHeader() {
        // Removing a stale bkg.jpg matters because request 1 in onActivityResult uses exists() to
        // decide that the camera wrote a fresh image.
        backgroundFile = new File(AppFileUtils.getBufuDir("images"), "bkg.jpg");
        if (backgroundFile.exists()) {
            backgroundFile.delete();
        }
        profileView.setData(userInfo);
    }

    // 设置监听器
    protected void bindListeners() {
        // 设置监听器
        profileView.setOnMyCilckListener(new BackgroundPickListener());
        if (userInfo.getId() != UserSession.getUserId()) {
        }
    }

    @Subscriber(tag = "myInfoUpdata")
    private void receiveUpdata(UserInfoBean userInfo) {
        // Stored in the session before refreshCounts, since refreshCounts reads the likes,
        // attention and fans counts from the session rather than from the argument.
        UserSession.getInstance().setUserInfo(userInfo);
        refreshCounts();
        Logger.debug(TAG, "receiveUpdata_1_" + userInfo.toString());
        Logger.debug(TAG, "receiveUpdata_2_" + UserSession.getInstance().getUserInfo().toString());
        profileView.setData(userInfo);
        Logger.info("EventBus", "Myinfo-接收更新通知成功=" + userInfo.toString());
    }


    // 列表项点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = ((Adapter) parent.getAdapter()).getItem(position);
    }

    @Override
    public void onStart() {
        super.onStart();
        profileView.setUnChangeImage(true);
        // Details are requested on every start, including each return from the picker, camera or
        // crop screens.
        loadUserInfo();
    }

    // 停止视频
    public void stopVideoIfPlaying() {
        if (playingIndex != -1) {
            stopVideo();
        }
    }

    public void refreshCounts() {
        Logger.info(TAG, "活动被显示");
        //赞
        if (profileView != null) {
            // Shows whatever counts were last stored in the session user. Nothing happens before
            // profileView exists.
            profileView.setLikesNumber(UserSession.getInstance().getUserInfo().getEnjoy_num());
            profileView.setAttentionNum(UserSession.getInstance().getUserInfo().getAnumber());
            profileView.setFansNumber(UserSession.getInstance().getUserInfo().getFnumber());
        }
    }

    /**
     * -1 means no video is playing. stopVideo resets it to -1 only when a holder is present.
     */
    private int playingIndex = -1;

    @Override
    public void onPause() {
        if (playingIndex != -1) {
            stopVideo();
        }
        super.onPause();
    }

    private void stopVideo() {
        if (videoHolder != null) {
            videoHolder.content.stop();
            videoHolder = null;
            playingIndex = -1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is stopped when the view is torn down, but videoHolder and playingIndex are
        // left unchanged here.
        if (videoHolder != null) {
            videoHolder.content.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending requests that cancelAll matches against this fragment before the
        // EventBus and screen listeners are unregistered.
        volleyClient.cancelAll(this);
        // 解绑事件管理器
        EventBus.getDefault().unregister(this);
        if (screenMonitor != null) {
            screenMonitor.unregister();
        }
        super.onDestroy();
    }

    // 初始化[执行]
    protected void initArgs() {
        userInfo = UserSession.getInstance().getUserInfo();
    }

    // 显示刷新
    @Override
    public void onPullDownScaled() {
        // While the header is pulled down, the settings button is swapped for the spinning loading
        // image.
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.startAnimation(loadingAnim);
        settingButton.setVisibility(View.GONE);
    }

    // 修改背景
    final void pickImage() {
        Intent picIntent = new Intent(getActivity(), PictureFolderListActivity.class);
        picIntent.putExtra("fromType", 1);
        Intent hubIntent = new Intent(getActivity(), ChoosePhotoHubActivity.class);
        hubIntent.putExtra("fromType", 1);
        ChoosePhotoHubActivity.shouldFinish = false;
        // startActivities puts the last Intent on top, so the photo hub appears first and Back
        // leads to the folder list. Both screens get fromType 1.
        getActivity().startActivities(new Intent[] {picIntent, hubIntent});
    }

    // 设置相机
    final void captureImage() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted external storage nothing is launched. Otherwise the camera writes
        // straight into backgroundFile, and the result comes back as request code 1.
        if (AppFileUtils.isExternalStorageMounted()) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(backgroundFile));
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(cameraIntent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EventPublisher.post();
        // Request 1 crops the captured file directly. Request 0 hands the picked Uri to
        // PickedImageTask. Request 2 re-encodes the crop output into backgroundFile.
        switch (requestCode) {
            // 拍摄的情况
            case 1:
                if (backgroundFile.exists() && resultCode == Activity.RESULT_OK) {
                    // 处理相片
                    cropImage(backgroundFile);
                }
                break;
            // 选择相关的情况
            case 0:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    new PickedImageTask(this).execute(data.getData());// 执行
                }
                break;
            // 图片裁剪的情况
            case 2:
                // The capture is deleted before saveCroppedImage writes a new file there.
                // resultCode is not checked in this case, so the deletion also happens when the
                // crop is cancelled.
                if (backgroundFile.exists()) {
                    backgroundFile.delete();
                }
                // 保存裁剪后的图片
                if (data != null) {
                    saveCroppedImage(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 图片处理
    protected void compressPhoto(String imagePath) {
        // Deleting first means the exists() check at the end passes only when this run actually
        // wrote a new file.
        if (backgroundFile.exists()) {
            backgroundFile.delete();
        }
        // 保存图片
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap rawbitmap = null;
            // The file size in KiB picks the downsampling. Above 1024 KiB the image is decoded at
            // 1/4 per side, above 700 KiB at 1/3, otherwise at 1/2. For example, a 900 KiB file
            // gets inSampleSize 3, which the decoder rounds down to the power of two 2.
            long fileSize = (new File(imagePath)).length() / 1024;
            options.inDither = false;
            // RGB_565 uses 2 bytes per pixel instead of the 4 bytes of ARGB_8888, which halves
            // decode memory; the image has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // The bounds-only flag is cleared again before any decode, so each decode below
            // returns a full bitmap, not just the dimensions.
            options.inJustDecodeBounds = false;
            if (fileSize > 1024) {
                options.inSampleSize = 4;
                rawbitmap = BitmapFactory.decodeFile(imagePath, options);
            } else if (fileSize > 700) {
                options.inSampleSize = 3;
                rawbitmap = BitmapFactory.decodeFile(imagePath, options);
            } else {
                options.inSampleSize = 2;
                rawbitmap = BitmapFactory.decodeFile(imagePath, options);
            }
            FileOutputStream out = new FileOutputStream(backgroundFile);
            try {
                rawbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            rawbitmap.recycle();
        } catch (Exception e) {
            // Any failure, including a null bitmap from an undecodable file reaching compress,
            // deletes the partial output, so no crop is started.
            e.printStackTrace();
            if (backgroundFile.exists()) {
                backgroundFile.delete();
            }
        }
        // 保存完毕后, 进行裁切
        if (backgroundFile.exists()) {
            cropImage(backgroundFile);
        }
    }

    // 裁切图片
    public void cropImage(File from) {
        if (from != null) {
            // The crop input is the given file. cropUri is then reassigned to bkg.jpg in the app
            // root directory, so the crop reads one file and writes another.
            cropUri = Uri.fromFile(from);
            Logger.info(TAG, cropUri.getPath());
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(cropUri, "image/*");
            cropIntent.putExtra("crop", "true");
            // The crop frame is 5:3 (about 1.67) and the requested output is 1080x640 (about
            // 1.69). The scale extras let the crop app resize to fit.
            cropIntent.putExtra("aspectX", 5);
            cropIntent.putExtra("aspectY", 3);
            cropIntent.putExtra("outputX", 1080);
            cropIntent.putExtra("outputY", 640);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("scaleUpIfNeeded", true);
            cropUri = Uri.fromFile(new File(AppFileUtils.getBufuDir(null), "bkg.jpg"));// 裁剪后图片地址
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            // With return-data false the bitmap is not packed into the result Intent. The image is
            // read back from cropUri instead, which is why saveCroppedImage never reads its data
            // argument.
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            cropIntent.putExtra("noFaceDetection", true);
            startActivityForResult(cropIntent, 2);
        }
    }

    // 保存裁切过后的图片
    private void saveCroppedImage(Intent data) {
        // Copies the crop output into backgroundFile as JPEG at quality 100, and starts the upload
        // only when that succeeded.
        if (cropUri != null) {
            Logger.info(TAG, cropUri.toString());
            FileOutputStream stream = null;
            InputStream input = null;
            try {
                stream = new FileOutputStream(backgroundFile);
                input = getActivity().getContentResolver().openInputStream(cropUri);
                Bitmap rawbitmap = BitmapFactory.decodeStream(input);
                // When the crop output cannot be decoded, a toast is shown and the method returns.
                // The finally block still closes both streams, and no upload starts.
                if (rawbitmap == null) {
                    ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.error_get_pic_wait));
                    return;
                }
                rawbitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.error_get_pic_wait));
                return;
            } finally {
                AppFileUtils.closeQuietly(input);
                AppFileUtils.closeQuietly(stream);
            }
            uploadImage(userInfo.getId(), -1L);

        }
    }

    // 发送到七牛上 获取token然后上传背景到七牛
    private void uploadImage(long uuid, long addTime) {
        // 获取七牛令牌
        tokenRequest = new UploadTokenRequest();
        // Drops the four hyphens by joining the 8, 4, 4, 4 and 12 character groups. For example,
        // 0f8fad5b-d9cb-469f-a165-70867728950e becomes 0f8fad5bd9cb469fa16570867728950e.
        String uuidWithoutSign = UUID.randomUUID().toString();
        fileName = uuidWithoutSign.substring(0, 8) + uuidWithoutSign.substring(9, 13) +
                uuidWithoutSign.substring(14, 18) + uuidWithoutSign.substring(19, 23) +
                uuidWithoutSign.substring(24);// 上传名 随机
        // 获取七牛key
        fileKey = "upload_file/img/" + uploadDir + "/" + fileName + ".jpg";
        tokenRequest.setKey(fileKey);
        // 获取七牛令牌回调客户端
        tokenCall = new ObjectRequest<UploadTokenResult>(tokenRequest, UploadTokenResult.class, new UploadTokenCallback(this));
        // The token reply goes to UploadTokenCallback, which holds this fragment and can read
        // fileKey from it.
        volleyClient.addRequest(tokenCall);
    }

    // 上传图片
    final void uploadFile(String token, String fileTag, String fileKey) {
        // Any earlier cancel request is cleared before the upload starts. The dialog cannot be
        // cancelled with Back, and its key and dismiss listeners get this fragment.
        isUploading = false;
        progressDialog.create().show();
        progressDialog.getDialog().setCancelable(false);
        progressDialog.getDialog().setOnKeyListener(new DialogKeyListener(this));
        progressDialog.getDialog().setOnDismissListener(new DialogDismissListener(this));
        // 上传文件
        uploadManager.put(token, fileTag, fileKey, new UploadCompleteListener(this), // 完成
                // 条件 [控 进度 数据 中断]
                new UploadOptions(null, null, false, new UploadProgressListener(this), new UploadCancelChecker(this)));
    }

    // 取消上传
    final void cancelUpload() {
        // Only sets the flag; the running upload is not touched here.
        isUploading = true;
    }

    // 上传背景.
    public void uploadBackground(String imgfileKey) {
        // Sends the given key as the new background for the session user. BackgroundUploadCallback
        // receives the same key with the reply.
        UploadHeadUrlRequest req = new UploadHeadUrlRequest();
        req.setBg(imgfileKey);
        req.setUid(UserSession.getUserId());
        bkgCall = new ObjectRequest<BKGResult>(req, BKGResult.class, new BackgroundUploadCallback(this, imgfileKey));
        volleyClient.addRequest(bkgCall);
    }

    // 请求用户信息
    private void requestUserDetail() {
        UserDetailRequest request = new UserDetailRequest();
        // Both user ids are the session user, so this asks for the user's own details, with type
        // "0" and a page size of 1.
        request.setAuserId(UserSession.getUserId());
        request.setBuserId(UserSession.getUserId());
        request.setType("0");
        request.setPagesize(1);
        ObjectRequest<OtherUserDetailBean> userDetailBeanCall = new ObjectRequest<OtherUserDetailBean>(request,
                OtherUserDetailBean.class, new UserDetailCallback(this));
        volleyClient.addRequest(userDetailBeanCall);
    }

    // A pull down on the list loads the user's details again.
    @Override
    public void onRefresh() {
        // A pull-down takes the same path as onStart, so the data is reloaded the same way in both
        // cases.
        loadUserInfo();
    }

    public void loadUserInfo() {
        requestUserDetail();
        if (profileView == null) {

        }

    }

    @Override
    public void onLoadMore() {

    }

    // 背景图按钮点击
    private class BackgroundPickListener implements ProfileHeaderView.ProfileHeaderListener {
        @Override
        public void onBackgroundClick() {
            // The bottom menu has two buttons: the album choice and the camera choice. Each
            // listener gets the fragment and the dialog, and a cancel listener is attached as
            // well.
            BottomMenuDialog dialog = new BottomMenuDialog(getActivity());
            dialog.setTitle("背景");
            EjectButtonDialogBean albumDialog = new EjectButtonDialogBean();
            albumDialog.setText("从相册选择");
            albumDialog.setTextColor(getResources().getColor(R.color.roseRedff527c));
            dialog.addButton(albumDialog).setOnClickListener(new PickAlbumClickListener(MyinfoFragment.this, dialog));
            EjectButtonDialogBean cameraDialog = new EjectButtonDialogBean();
            cameraDialog.setText("拍一张");
            cameraDialog.setTextColor(getResources().getColor(R.color.roseRedff527c));
            dialog.addButton(cameraDialog).setOnClickListener(new TakePhotoClickListener(MyinfoFragment.this, dialog));
            dialog.setCancelListener(new DialogCancelListener(MyinfoFragment.this));
            dialog.create().show();
        }

    }

    /**
     * 屏幕状态监听
     */
    private class ScreenStateListener implements ScreenStateService.ScreenStateListener {
        @Override
        public void onScreenOn() {// 开屏
            Logger.info(TAG, "开屏");
        }

        @Override
        public void onScreenOff() {// 锁屏
            Logger.info(TAG, "锁屏");
            // Locking the screen stops a playing video, the same check onPause makes.
            if (playingIndex != -1) {
                stopVideo();
            }
        }

        @Override
        public void onUserPresent() {// 解锁
            Logger.info(TAG, "解锁");
        }
    }
}
