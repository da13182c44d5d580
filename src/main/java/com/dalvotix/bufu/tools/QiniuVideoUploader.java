/*
 * Uploads a video bundle (thumbnail, cover and video) and/or lists of images and files to Qiniu
 * storage through a fixed thread pool. Afterwards it either posts the video record to the app
 * server or hands the results to a callback. startUpload builds one BaseSendUploadBean per file,
 * reuses earlier URLs where a path or a kept SendVideoRequest matches, and queues UploadTask jobs
 * that call doUpload. Results come back through UploadCompletionHandler into onFileUploaded and
 * onUploadFailed, which count finished files and decide when the run is done. Listener calls go
 * only through resultHandler messages, while progressHandler polls per-bean progress every 250 ms.
 */
package com.dalvotix.bufu.tools;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvotix.bufu.bean.BaseSendBean;
import com.dalvotix.bufu.bean.BaseSendCoverBean;
import com.dalvotix.bufu.bean.BaseSendThumbBean;
import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.bean.BaseSendVideoBean;
import com.dalvotix.bufu.bean.http.params.AddVideoRequest;
import com.dalvotix.bufu.bean.http.params.SendVideoRequest;
import com.dalvotix.bufu.bean.http.params.UploadTokenRequest;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.bean.http.results.UploadTokenResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.log.Logger;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.android.volley.toolbox.JsonObjectRequest;

public class QiniuVideoUploader {

    private static final int STATUS_NONE = 0;
    private static final int STATUS_RUNNING = 1;
    private static final int STATUS_DONE = 2;
    private static final int STATUS_FAILED = 3;
    private static final int STATUS_CANCELLED = 4;

    /**
     * 重用已上传的文件时加入文件列表
     */
    public static final int ADD_TO_QUEUE = 0;

    /**
     * 重用已上传的文件时不加入文件列表
     */
    public static final int SKIP_QUEUE = 1;

    /**
     * 上传完成后发送请求到自己服务器
     */
    public static final int MODE_SERVER = 0;

    /**
     * 上传完成后通过回调自定义行为
     */
    public static final int MODE_CALLBACK = 1;

    /**
     * 进度刷新间隔（毫秒）
     */
    private static final int PROGRESS_INTERVAL = 250;

    /**
     * Package-visible so the helper classes in this package log under the same tag.
     */
    String logTag = "QiNiuVideoUtil";

    /**
     * 上传回调
     */
    private com.dalvotix.bufu.interfaces.OnQiniuUploadListener uploadListener;
    private com.dalvotix.bufu.interfaces.OnUploadCompleteCallback sendCallback;
    private Configuration uploadConfig;
    private String uploadToken;
    private UploadTokenRequest tokenRequest;
    private SendVideoRequest sendVideoRequest;
    private ObjectRequest<UploadTokenResult> tokenRequestCall;
    private VolleyClient volleyClient;
    private UploadManager uploadManager;
    /**
     * 刷新上传进度的Handler
     */
    private Handler progressHandler;
    /**
     * 执行线程，会回调给UI
     */
    private Handler resultHandler;
    /**
     * 进度更新任务
     */
    private Runnable progressRunnable;
    /**
     * 上传线程池，默认分配与CPU内核数相同的线程
     */
    private ExecutorService uploadExecutor;
    private KeyGenerator keyGenerator;
    /**
     * 已上传完成的文件，用于重用上传地址
     */
    private BaseSendUploadBean[] recentUploads;
    /**
     * recentCount grows up to recentCapacity; once it is full, recentIndex cycles through the
     * slots to overwrite them.
     */
    private int recentCount = 0;
    private int recentIndex = 0;
    private final int recentCapacity = 100;
    /**
     * 标记上传状态
     */
    private boolean running = false;
    /**
     * startUpload is still queuing tasks, so completion is checked once queuing ends
     */
    private boolean queuing = false;
    /**
     * 标记取消上传状态
     */
    Boolean cancelled = false;

    /**
     * 错误类型，1代表上传服务器失败，其余代表上传文件失败
     */
    private int errorCode = 0;

    /**
     * 视频类型
     */
    private BaseSendUploadBean videoUpload;

    /**
     * 视频封面图
     */
    private BaseSendUploadBean coverUpload;

    /**
     * 视频缩略图
     */
    private BaseSendUploadBean thumbUpload;

    /**
     * 其他所有类型
     */
    private List<BaseSendUploadBean> uploadBeans;

    /**
     * 已完成的计数器，以此做总数据比较
     */
    private int finishedCount = 0;

    private String recorderDir;

    /**
     * Sum of File.length for every bean measured in the current run; it is the denominator in
     * updateProgress.
     */
    private long totalBytes;
    /**
     * Highest percentage reported so far, so the value passed to onProgress never drops.
     */
    private int lastProgress;

    /**
     * 上传模式
     */
    private int uploadMode = MODE_SERVER;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper. The uploader must
     * therefore be created on a thread that has one, and all listener calls made through
     * resultHandler run there.
     */
    public QiniuVideoUploader(com.dalvotix.bufu.interfaces.OnQiniuUploadListener listener) {
        this.progressRunnable = ProgressTask.create(this);
        this.uploadListener = listener;
        this.resultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message codes: 0 token ready, 1 token failed, 2 run finished (payload is the
                // media id as a Long), 3 failure message, 4 one file finished.
                switch (msg.what) {
                    case 0:
                        if (uploadListener != null) {
                            uploadListener.onTokenSuccess(uploadToken);
                        }
                        break;
                    case 1:
                        if (uploadListener != null) {
                            uploadListener.onTokenFailed((String) msg.obj);
                        }
                        break;
                    case 2:
                        // cancelUpload clears running and stops the progress loop, so the next
                        // startUpload is accepted.
                        cancelUpload();
                        if (uploadMode == MODE_CALLBACK && sendCallback != null) {
                            sendCallback.onUploadComplete(uploadBeans, thumbUpload, videoUpload);
                        } else {
                            reportSuccess((long) msg.obj);
                        }
                        sendVideoRequest = null;
                        break;
                    case 3:
                        uploadListener.onUploadFailed(errorCode, (String) msg.obj);
                        // Reset so that a later run reports 0 unless it reaches sendVideoToServer
                        // again.
                        errorCode = 0;
                        sendVideoRequest = null;
                        break;
                    case 4:
                        uploadListener.onFileUploaded((BaseSendUploadBean) msg.obj);
                        break;
                }
            }
        };
        initUploader();
    }

    /**
     * If the FileRecorder cannot be created in the record directory, uploadConfig stays null and
     * the manager is built without resume records.
     */
    private void initUploader() {
        recorderDir = AppFileUtils.getRecordDir();
        try {
            FileRecorder recorder = new FileRecorder(recorderDir);
            keyGenerator = FileKeyGenerator.getInstance();
            uploadConfig = ServerConfig.newUploadConfig()
                    .recorder(recorder, keyGenerator)
                    .build();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (uploadConfig == null) {
            uploadManager = new UploadManager(ServerConfig.newUploadConfig().build());
        } else {
            uploadManager = new UploadManager(uploadConfig);
        }
        volleyClient = VolleyClient.getInstance();
        recentUploads = new BaseSendUploadBean[recentCapacity];
        uploadBeans = new ArrayList<>();
        progressHandler = new Handler();
    }

    private String buildVideoKey() {
        return String.format("upload_file/video/%s/%s.mp4", DateUtils.getDatePath(),
                Md5Utils.digestString("" + UserUtils.getUid() + System.currentTimeMillis()));
    }

    /**
     * 创建图片的地址，根据路径来决定是否响应宽高
     *
     * @param path 路径
     * @return 图片地址
     */
    private String buildImageKey(String path) {
        return buildImageKey(path, 0, 0);
    }

    /**
     * 创建图片的地址，根据宽高来决定
     *
     * @param width  宽
     * @param height 高
     */
    private String buildImageKey(int width, int height) {
        return buildImageKey(null, width, height);
    }

    /**
     * 创建图片的地址，根据路径和宽高判断
     *
     * @param path   路径，如果为空才去采用宽高
     * @param width  宽
     * @param height 高
     */
    private String buildImageKey(String path, int width, int height) {
        // Builds upload_file/image/<date path>/<MD5 of uid followed by millis>. With a path, it
        // reads the image and appends _width_height, so a 720x1080 file gives ..._720_1080.jpg.
        // With no path, width and height are appended with no separator, so 0 and 0 give
        // ...00.jpg.
        StringBuilder key = new StringBuilder();
        key.append("upload_file/image/");
        key.append(DateUtils.getDatePath());
        key.append("/");
        key.append(Md5Utils.digestString("" + UserUtils.getUid() + System.currentTimeMillis()));
        //根据宽高来确定名称
        if (TextUtils.isEmpty(path)) {
            key.append(width);
            key.append(height);
        } else {
            //根据图片路径来确定名称
            int[] size = ImageUtils.getImageSize(path);
            if (size == null) {
                // An unreadable image fails the whole run and returns null, which the caller still
                // stores as the bean's url.
                onUploadFailed("图片地址错误，无法取得宽高");
                return null;
            } else {
                key.append("_");
                key.append(size[0]);
                key.append("_");
                key.append(size[1]);
            }
        }
        key.append(".jpg");
        return key.toString();
    }

    private String buildFileKey(String path) {
        // File keys keep the original file name after the millisecond timestamp, under
        // upload_file/files/<date path>/.
        return String.format("upload_file/files/%s/%s_%s", DateUtils.getDatePath(),
                System.currentTimeMillis(), AppFileUtils.getFileName(path));
    }

    public void setUploadMode(int uploadMode) {
        this.uploadMode = uploadMode;
    }

    public void setSendCallback(com.dalvotix.bufu.interfaces.OnUploadCompleteCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    /**
     * 请求七牛上传token
     */
    public void requestToken() {
        tokenRequest = new UploadTokenRequest();
        // The request tag is this uploader, which lets release cancel the request through
        // volleyClient.cancelAll(this). The token is stored in uploadToken, which doUpload passes
        // to every put, and the outcome reaches the listener as message 0 or 1.
        tokenRequestCall = new ObjectRequest<>(tokenRequest, UploadTokenResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleTokenResult((UploadTokenResult) response);
            }

            public void handleTokenResult(UploadTokenResult result) {
                uploadToken = result.getBody().getToken();
                // An empty token in a successful response counts as failure and reports the
                // server's responseMessage.
                if (!TextUtils.isEmpty(uploadToken)) {
                    sendResultMessage(uploadToken, 0);
                } else {
                    sendResultMessage(result.responseMessage, 1);
                }
            }

            @Override
            public void onError(int code, String message) {
                sendResultMessage(message, 1);
                Logger.debug(logTag, "code:" + code + " ,Message: " + message);
            }
        }, this);
        volleyClient.addRequest(tokenRequestCall);
    }

    /**
     * 上传图片文件
     *
     * @param beans 文件数组
     */
    public void uploadBeans(List<BaseSendBean> beans) {
        uploadBeansInMode(beans, ADD_TO_QUEUE);
    }

    /**
     * 上传图片文件
     *
     * @param joinQueue 上传模式
     * @param beans     文件数组
     */
    public void uploadBeansVarargs(int joinQueue, BaseSendBean... beans) {
        // Arrays.asList gives a fixed-size list, and startUpload removes reused beans through the
        // iterator, so the array is copied into an ArrayList first.
        uploadBeansInMode(new ArrayList<>(Arrays.asList(beans)), joinQueue);
    }

    /**
     * 上传图片文件
     *
     * @param beans     文件数组
     * @param joinQueue 上传模式
     */
    public void uploadBeansInMode(List<BaseSendBean> beans, int joinQueue) {
        // Beans go in as images, so each one goes through saveScaledImage; joinQueue also becomes
        // the upload mode.
        startUpload(null, beans, null, null, null, joinQueue);
    }

    /**
     * 上传视频,封面,缩略图
     */
    public void uploadVideoBundle(BaseSendThumbBean thumbSendBean, BaseSendCoverBean coverSendBean, BaseSendVideoBean videoSendBean, int addToQueue) {
        startUpload(null, null, thumbSendBean, coverSendBean, videoSendBean, addToQueue);
    }

    public void uploadVideo(String videoPath, String coverPath, String thumbPath, SendVideoRequest video) {
        // Keeping this request lets tryReuseUploaded take any media, cover or image URL already in
        // it instead of uploading again. sendVideoToServer also resends this request rather than
        // building a new one.
        sendVideoRequest = video;
        uploadVideoBundle(new BaseSendThumbBean(thumbPath), new BaseSendCoverBean(coverPath),
                new BaseSendVideoBean(videoPath), MODE_SERVER);
    }

    /**
     * 上传普通文件，完成后通过回调通知
     */
    public void uploadBeansToService(List<BaseSendBean> images) {
        // SKIP_QUEUE (1) is also taken as MODE_CALLBACK. With no video bundle, completion goes
        // through onServerUploadSuccess(0) and then to sendCallback if one is set.
        startUpload(images, null, null, null, null, SKIP_QUEUE);
    }

    public void startUpload(List<BaseSendBean> files, List<BaseSendBean> images, BaseSendThumbBean thumbSendBean, BaseSendCoverBean coverSendBean, BaseSendVideoBean videoSendBean, int addToQueue) {
        // Calls made while a run is active are silently ignored; running is cleared only by
        // cancelUpload, which runs on failure, on message 2 or when called directly.
        if (!running) {
            // The queue flag doubles as the mode: 0 (ADD_TO_QUEUE) equals MODE_SERVER and 1
            // (SKIP_QUEUE) equals MODE_CALLBACK.
            setUploadMode(addToQueue);
            running = true;
            // While queuing is set, onFileUploaded only counts finished files, because uploadBeans
            // and the video fields are not yet complete enough for checkAllFinished.
            queuing = true;
            cancelled = false;
            finishedCount = 0;
            totalBytes = 0;
            lastProgress = 0;
            //开启上传进度查询
            progressHandler.post(progressRunnable);
            Logger.debug(logTag, "开始上传");

            int procNum = Runtime.getRuntime().availableProcessors();
            Logger.debug(logTag, "当前CPU核心数=" + procNum);
            // A new pool is made for each run, sized to the core count; for example, an 8-core
            // device gets 8 threads.
            uploadExecutor = Executors.newFixedThreadPool(procNum);
            //判断上传文件列表中是否有已上传成功的数据
            uploadBeans.clear();
            if (files != null) {
                Iterator<BaseSendBean> fiter = files.iterator();
                // Reused beans are removed from the caller's own list so they are not uploaded
                // again; tryReuseUploaded has already added them to uploadBeans and counted them.
                while (fiter.hasNext()) {
                    BaseSendBean bean = fiter.next();
                    if (tryReuseUploaded(bean, ADD_TO_QUEUE)) {
                        fiter.remove();
                    }
                }
                for (BaseSendBean fileBean : files) {
                    if (cancelled) {
                        Logger.debug(logTag, "上传被取消-文件");
                        break;
                    }
                    BaseSendUploadBean uploadBean = new BaseSendUploadBean(fileBean, 3);
                    uploadBean.setUrl(buildFileKey(fileBean.getPath()));
                    measureFileSize(uploadBean);
                    uploadBeans.add(uploadBean);
                    uploadExecutor.execute(new UploadTask(uploadBean));
                }
            }
            if (images != null) {
                Iterator<BaseSendBean> iiter = images.iterator();
                while (iiter.hasNext()) {
                    BaseSendBean bean = iiter.next();
                    if (tryReuseUploaded(bean, ADD_TO_QUEUE)) {
                        iiter.remove();
                    }
                }
                for (BaseSendBean fileBean : images) {
                    if (cancelled) {
                        Logger.debug(logTag, "上传被取消-图片");
                        break;
                    }
                    BaseSendUploadBean uploadBean = new BaseSendUploadBean(fileBean);
                    //压缩文件
                    fileBean.setPath(ImageUtils.saveScaledImage(fileBean.getPath(), 720, 1080));
                    uploadBean.setUrl(buildImageKey(fileBean.getPath()));
                    measureFileSize(uploadBean);
                    uploadBeans.add(uploadBean);
                    uploadExecutor.execute(new UploadTask(uploadBean));
                }
            }
            // The video parts are handled only when all three are given. Otherwise the fields are
            // cleared, so a bundle from an earlier run does not add 3 to the target in
            // checkAllFinished.
            if (thumbSendBean != null && coverSendBean != null && videoSendBean != null) {
                if (!cancelled) {
                    //已经上传过的文件直接重用，否则重新上传
                    if (!tryReuseUploaded(thumbSendBean, SKIP_QUEUE)) {
                        thumbUpload = new BaseSendUploadBean(thumbSendBean, 1);
                        thumbUpload.setUrl(buildImageKey(thumbSendBean.getPath()));
                        measureFileSize(thumbUpload);
                        uploadExecutor.execute(new UploadTask(thumbUpload));
                        Logger.debug(logTag, "开始上传缩略图");
                    }
                    if (!tryReuseUploaded(coverSendBean, SKIP_QUEUE)) {
                        coverUpload = new BaseSendUploadBean(coverSendBean, 4);
                        coverUpload.setUrl(buildImageKey(coverSendBean.getPath()));
                        measureFileSize(coverUpload);
                        uploadExecutor.execute(new UploadTask(coverUpload));
                        Logger.debug(logTag, "开始上传视频详情页封面");
                    }
                    if (!tryReuseUploaded(videoSendBean, SKIP_QUEUE)) {
                        videoUpload = new BaseSendUploadBean(videoSendBean, 2);
                        videoUpload.setUrl(buildVideoKey());
                        measureFileSize(videoUpload);
                        uploadExecutor.execute(new UploadTask(videoUpload));
                        Logger.debug(logTag, "开始上传视频");
                    }
                } else {
                    Logger.debug(logTag, "上传被取消-视频");
                }
            } else {
                thumbUpload = null;
                coverUpload = null;
                videoUpload = null;
            }
            // shutdown lets tasks already queued run but accepts no new ones.
            uploadExecutor.shutdown();
            queuing = false;
            // Files that finished during queuing skipped checkAllFinished, so it runs once here.
            // If nothing has finished yet, later onFileUploaded calls run the check instead.
            if (uploadListener != null && running && finishedCount > 0) {
                checkAllFinished();
            }
        }
    }

    private void measureFileSize(BaseSendUploadBean bean) {
        // File.length returns 0 for a missing file, so such a bean adds nothing to totalBytes or
        // to the progress.
        File file = new File(bean.getBean().getPath());
        bean.total = file.length();
        totalBytes += file.length();
        Logger.debug(logTag, file.length() + "文件大小;总大小" + totalBytes);
    }

    /**
     * 尝试重用已经上传的数据
     *
     * @return 是否有重用的地址，如果有则返回true
     */
    private boolean tryReuseUploaded(BaseSendBean rawBean, int addToQueue) {
        boolean result = false;
        // The first source is the request kept by uploadVideo: a thumb, cover or video bean whose
        // matching URL is non-empty gets a new typed bean with that URL and is reported finished
        // at once.
        if (sendVideoRequest != null) {
            //之前的发送请求不为空，需要提取地址
            if (rawBean instanceof BaseSendThumbBean && !TextUtils.isEmpty(sendVideoRequest.getImages_url())) {
                thumbUpload = new BaseSendUploadBean(rawBean, 1);
                thumbUpload.setUrl(sendVideoRequest.getImages_url());
                measureFileSize(thumbUpload);
                onFileUploaded(thumbUpload);
                return true;
            } else if (rawBean instanceof BaseSendCoverBean && !TextUtils.isEmpty(sendVideoRequest.getCover_url())) {
                coverUpload = new BaseSendUploadBean(rawBean, 4);
                coverUpload.setUrl(sendVideoRequest.getCover_url());
                measureFileSize(coverUpload);
                onFileUploaded(coverUpload);
                return true;
            } else if (rawBean instanceof BaseSendVideoBean && !TextUtils.isEmpty(sendVideoRequest.getMedia_url())) {
                videoUpload = new BaseSendUploadBean(rawBean, 2);
                videoUpload.setUrl(sendVideoRequest.getMedia_url());
                measureFileSize(videoUpload);
                onFileUploaded(videoUpload);
                return true;
            }
        }

        // Next, the recent-upload ring is scanned for a bean with the same path; rawBean's path
        // must be non-null because equals is called on it.
        String thisPath = rawBean.getPath();
        for (int i = 0; i < recentCount; i++) {
            BaseSendUploadBean uploadBean = recentUploads[i];
            String path = uploadBean.getBean().getPath();
            if (thisPath.equals(path)) {
                // With ADD_TO_QUEUE, the earlier bean itself is appended to uploadBeans. Otherwise
                // thumb, cover and video beans get a fresh typed bean holding the old URL, while
                // any other type is reported as the earlier bean and added nowhere.
                if (addToQueue == ADD_TO_QUEUE) {
                    uploadBeans.add(uploadBean);
                } else if (rawBean instanceof BaseSendThumbBean) {
                    thumbUpload = new BaseSendUploadBean(rawBean, 1);
                    thumbUpload.setUrl(uploadBean.getUrl());
                    uploadBean = thumbUpload;
                } else if (rawBean instanceof BaseSendCoverBean) {
                    coverUpload = new BaseSendUploadBean(rawBean, 4);
                    coverUpload.setUrl(uploadBean.getUrl());
                    uploadBean = coverUpload;
                } else if (rawBean instanceof BaseSendVideoBean) {
                    videoUpload = new BaseSendUploadBean(rawBean, 2);
                    videoUpload.setUrl(uploadBean.getUrl());
                    uploadBean = videoUpload;
                }
                // This increments finishedCount and stores the bean in the ring again.
                onFileUploaded(uploadBean);
                result = true;
                break;
            }
        }
        return result;
    }

    private void doUpload(BaseSendUploadBean bean) {
        Logger.debug(logTag, "上传的数据=" + bean.toString());
        // The put carries the stored token and three handlers. The completion handler routes to
        // onFileUploaded or onUploadFailed, the progress handler writes bean.progress, and the
        // cancellation signal reads cancelled. The two nulls and false leave params, mime type and
        // CRC check unset.
        uploadManager.put(bean.getBean().getPath(), bean.getUrl(), uploadToken, UploadCompletionHandler.create(this, bean),
                new UploadOptions(null, null, false, UploadProgressHandler.create(bean),
                        UploadCancellationSignal.create(this)));
    }

    /**
     * 获取图片的平均颜色
     */
    private void fetchAverageColor(BaseSendUploadBean bean) {
        // Requests <domain>/<key>?imageAve, where domain is the config value stored under k3.
        // AverageColorListener writes the returned RGB into the thumbnail bean, and either an
        // empty domain or a request error fails the run.
        if (!cancelled) {
            String domain = ConfigManager.getInstance().get("k3");
            if (TextUtils.isEmpty(domain)) {
                onUploadFailed("上传视频失败，地址出错");
            } else {
                String colorUrl = domain + "/" + bean.getUrl() + "?imageAve";
                JsonObjectRequest colorRequest = new JsonObjectRequest(colorUrl, null, AverageColorListener.create(this, bean),
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Logger.error(logTag, "errorMsg:" + error.getMessage() + "error:" + error);
                                onUploadFailed("上传视频失败，平均色获取失败");
                            }
                        });
                volleyClient.getRequestQueue().add(colorRequest);
            }
        }
    }

    private void sendVideoToServer() {
        // Reads all three video-part fields, so it is only reached after a full bundle has
        // finished.
        if (!cancelled) {
            BaseSendThumbBean thumb = (BaseSendThumbBean) thumbUpload.getBean();
            BaseSendVideoBean video = (BaseSendVideoBean) videoUpload.getBean();
            SendVideoRequest request = null;
            // A request kept from uploadVideo is reused as it is. Otherwise an AddVideoRequest is
            // filled from the user, the video bean and the thumbnail's size and colour. Either
            // way, the three URLs below are overwritten with this run's keys.
            if (sendVideoRequest != null) {
                request = sendVideoRequest;
            } else {
                request = new AddVideoRequest();
                request.setUid(UserUtils.getUid());
                request.setUname(UserUtils.getUserInfo().getNick_name());
                request.setTitle(video.getTitle());
                request.setContent(video.getContent());
                request.setBack_color(thumb.getRbg());
                request.setWidth(thumb.getWidth());
                request.setHeight(thumb.getHeight());
                request.setAtlist(video.getAtlist());
                // Long division drops the remainder; for example, 15999 becomes 15.
                request.setMedia_duration(video.getMedia_duration() / 1000L);
                request.setSize(video.getSize());
                request.setIs_acting(video.getIs_acting());
            }
            request.setMedia_url(videoUpload.getUrl());
            request.setCover_url(coverUpload.getUrl());
            request.setImages_url(thumbUpload.getUrl());

            // From here on, any failure reports errorCode 1, which the field's doc ties to the
            // server step; message 3 resets it.
            errorCode = 1;
            Logger.info(logTag, (Object) "上传到业务服务器");
            ObjectRequest<SendVideoResult> sendRequest = new ObjectRequest<>(request, SendVideoResult.class, new OnRequestSimpleListener() {
                @Override
                public void onRequestSuccess(Object response) {
                    handleSendResult((SendVideoResult) response);
                }

                public void handleSendResult(SendVideoResult result) {
                    // A missing result or body counts as failure; otherwise the returned media id
                    // ends the run through message 2.
                    if (result == null || result.getBody() == null) {
                        onUploadFailed("视频ID为空");
                    } else {
                        onServerUploadSuccess(result.getBody().getMedia_id());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    Logger.debug(logTag, String.format(Locale.getDefault(), "error code = %d, msg = %s", code, message));
                    onUploadFailed(message);
                }
            }, this);
            volleyClient.addRequest(sendRequest);
        }
    }

    public void reportSuccess(long mediaid) {
        // The image list holds the thumbnail URL, then the cover URL, then each uploadBeans entry
        // in queue order; videoPath stays null when the run had no video.
        List<String> imagePath = new ArrayList<String>();
        if (thumbUpload != null) {
            imagePath.add(thumbUpload.getUrl());
        }
        if (coverUpload != null) {
            imagePath.add(coverUpload.getUrl());
        }
        if (uploadBeans != null) {
            for (BaseSendUploadBean upload : uploadBeans) {
                imagePath.add(upload.getUrl());
            }
        }
        String videoPath = null;
        if (videoUpload != null) {
            videoPath = videoUpload.getUrl();
        }
        uploadListener.onUploadSuccess(imagePath, videoPath, mediaid);
    }

    private void sendResultMessage(Object object, int what) {
        // Every listener call goes through resultHandler, so results from Volley or Qiniu
        // callbacks are delivered on the handler's thread.
        Message message = Message.obtain();
        message.obj = object;
        message.what = what;
        resultHandler.sendMessage(message);
    }


    final void onFileUploaded(BaseSendUploadBean bean) {
        // Ignored once running is false, so results that arrive after a failure or cancel are
        // dropped.
        if (uploadListener != null && running) {
            // Ring buffer of 100: slots 0 to 99 fill through recentCount, after which recentIndex
            // wraps and overwrites. For example, the 101st bean lands in slot 0 and the 102nd in
            // slot 1.
            if (recentCount >= recentCapacity) {
                if (recentIndex >= recentCapacity) {
                    recentIndex = 0;
                }
                recentUploads[recentIndex++] = bean;
            } else {
                recentUploads[recentCount++] = bean;
            }

            sendResultMessage(new BaseSendUploadBean(bean), 4);

            finishedCount++;
            // While startUpload is still queuing, the count is only raised; the check happens at
            // the end of startUpload.
            if (!queuing) {
                checkAllFinished();
            }
        }
    }

    private void checkAllFinished() {
        // The target is each bean in uploadBeans plus 3 when thumbnail and cover are set, so two
        // images and a bundle need a finishedCount of 5. With a thumbnail, the run continues to
        // onAllUploaded; without one, it ends at once with media id 0.
        int targetSize = uploadBeans == null ? 0 : uploadBeans.size();
        if (thumbUpload != null && coverUpload != null) {
            targetSize += 3;
        }
        if (finishedCount == targetSize) {
            if (thumbUpload != null) {
                onAllUploaded();
            } else {
                //单独上传文件，上传完成即代表成功
                onServerUploadSuccess(0);
            }
        }
    }

    final void updateProgress() {
        // Turns each bean's reported fraction into bytes using its total, then sums them. For
        // example, an 800000-byte video at 0.5 and a 200000-byte cover at 1.0 give 600000 of
        // 1000000, which is 60.
        long current = 0;
        long videoProgress = 0;
        long coverProgress = 0;
        long imageProgress = 0;
        if (thumbUpload != null) {
            imageProgress = (long) (thumbUpload.progress * thumbUpload.total);
        }
        if (coverUpload != null) {
            coverProgress = (long) (coverUpload.progress * coverUpload.total);
        }
        if (videoUpload != null) {
            videoProgress = (long) (videoUpload.progress * videoUpload.total);
        }
        long fileProgress = 0;
        for (BaseSendUploadBean file : uploadBeans) {
            fileProgress += (long) (file.progress * file.total);
        }
        current = imageProgress + coverProgress + videoProgress + fileProgress;

        int progress = 0;
        if (totalBytes == 0) {
            // No measured bytes means there is nothing to wait for, so 100 is reported.
            progress = 100;
        } else {
            progress = (int) ((100 * current) / totalBytes);
        }

        if (!cancelled) {
            //根据情况重置任务
            progressHandler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
        }
        //如果这次的进度大于上次进度，就记录此次的进度
        if (progress > lastProgress) {
            // Only rises are kept, so a lower reading never moves the reported value back.
            lastProgress = progress;
        }

        if (uploadListener != null) {
            uploadListener.onProgress(lastProgress);
        }

        Logger.debug(logTag, "上传 progress = " + lastProgress);
        Logger.debug(logTag, "上传 total = " + totalBytes);
        Logger.debug(logTag, "上传 current = " + current);
    }

    void onUploadFailed(String msg) {
        // Only a failure while running does anything. cancelUpload clears running, stops in-flight
        // Qiniu uploads through UploadCancellationSignal and ends the progress loop, then message
        // 3 carries msg to the listener.
        if (uploadListener != null && running) {
            Logger.debug(logTag, "上传失败" + msg);
            cancelUpload();
            sendResultMessage(msg, 3);
        }
    }

    private void onAllUploaded() {
        // updateProgress reposts itself while cancelled is false, so after this forced 100 the
        // loop only stops when message 2 or a failure calls cancelUpload.
        if(uploadMode == MODE_SERVER) {
            sendVideoToServer();
        }else{
            sendResultMessage(0L,2);
        }
        progressHandler.removeCallbacks(progressRunnable);
        lastProgress = 100;
        updateProgress();
        Logger.debug(logTag, "上传七牛成功");
    }

    private void onServerUploadSuccess(long videoId) {
        if (uploadListener != null) {
            sendResultMessage(videoId, 2);
            Logger.debug(logTag, "上传服务器成功");
        }

    }

    public void cancelUpload() {
        // Setting cancelled makes queued UploadTasks skip doUpload and stops uploads in flight.
        // Setting running to false makes onFileUploaded and onUploadFailed ignore later results.
        running = false;
        cancelled = true;
        progressHandler.removeCallbacks(progressRunnable);
        Logger.debug(logTag, "取消上传");
    }

    public void release() {
        cancelUpload();
        // Cancels Volley requests tagged with this uploader and drops pending resultHandler
        // messages before the listener is cleared. shutdownNow also tries to stop running pool
        // tasks.
        volleyClient.cancelAll(this);
        resultHandler.removeCallbacksAndMessages(null);
        uploadListener = null;
        recentUploads = null;
        if (uploadExecutor != null) {
            uploadExecutor.shutdownNow();
        }
        Logger.debug(logTag, "七牛上传工具释放");
    }

    /**
     * One task per bean on uploadExecutor; cancelled is checked when the task starts, so tasks
     * queued behind a failure never begin an upload.
     */
    private class UploadTask implements Runnable {

        private BaseSendUploadBean bean;

        private UploadTask(BaseSendUploadBean bean) {
            this.bean = bean;
        }

        @Override
        public void run() {
            //取消后不再执行上传
            if (!cancelled) {
                doUpload(bean);
            }

        }
    }

}
