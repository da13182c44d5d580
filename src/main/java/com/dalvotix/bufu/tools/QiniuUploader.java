/*
 * Uploads a batch of plain files, images, or a thumbnail-and-video pair to Qiniu storage.
 * Afterwards it either reports the stored keys or, in mode 0, sends the video's details to the app
 * server. startUpload gives each item a key and a byte size, skips items already sent, and queues
 * the rest on a thread pool. Completion paths call onItemFinished, and checkAllFinished compares
 * finishedCount with the expected count. Progress is polled on the main thread. Results go through
 * messageHandler, so UI callbacks run on the thread that built the uploader. doUpload sends
 * whatever token requestUploadToken last stored.
 */
package com.dalvotix.bufu.tools;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dalvotix.bufu.bean.BaseSendBean;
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
import com.dalvotix.bufu.interfaces.OnUploadListChangeListener;
import com.dalvotix.bufu.interfaces.UploadCallback;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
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

import org.json.JSONObject;

public class QiniuUploader {
	/**
	 * Package-private so the listener classes can log under the same tag.
	 */
	String tag = "QiNiuVideoUtil";
	/**
	 * Message codes that handleMessage switches on.
	 */
	private static final int MSG_TOKEN_READY = 0;
	private static final int MSG_TOKEN_ERROR = 1;
	private static final int MSG_UPLOAD_DONE = 2;
	private static final int MSG_UPLOAD_FAILED = 3;
	private static final int MSG_ITEM_DONE = 4;
	/**
	 * Passed to onFailure as videoState. STATE_BUSY marks a failure that happened after
	 * submitVideoInfo began.
	 */
	public static final int STATE_IDLE = 0;
	/**正在上传**/
	public static final int STATE_BUSY = 1;
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAILURE = 1;

	private int videoState = STATE_IDLE;
	/**
	 * Delay between progress polls.
	 */
	private static final int PROGRESS_INTERVAL_MS = 250;
	private UploadManager uploadManager;
	private Configuration config;
	private String token;
	/**
	 * A non-null thumbUpload marks a video batch; checkAllFinished then expects two more items,
	 * the thumbnail and the video.
	 */
	private BaseSendUploadBean thumbUpload;
	private BaseSendUploadBean videoUpload;
	private SendVideoRequest sendRequest;
	private String cacheDir;
	private KeyGenerator keyGenerator;
	private ExecutorService executor;
	private UploadTokenRequest tokenRequest;
	private ObjectRequest<UploadTokenResult> tokenCall;
	private VolleyClient volleyClient;
	private UploadCallback uiCallback;
	/**
	 * Read by worker tasks and by UploadCancelSignal. cancelUpload sets it, and each new batch
	 * clears it.
	 */
	Boolean cancelled = false;
	/**
	 * In mode 0 a video batch is submitted to the server after storage upload. Any other mode
	 * posts done with id 0, and mode 1 also routes the result to listener when one is set.
	 */
	private int mode=0;
	/**
	 * The file and image items of the current batch, including reused ones matched with type 0. It
	 * is cleared at the start of each batch.
	 */
	private List<BaseSendUploadBean> otherUpload;
	private Handler mainHandler;

	public QiniuUploader(UploadCallback callback) {
		this.uiCallback = callback;
		init();
	}

	/**
	 * If the resume recorder cannot be built, config stays null and the manager is created without
	 * a recorder.
	 */
	private void init() {
		cacheDir = AppFileUtils.getUploadTempDir();
		try {
			FileRecorder recorder = new FileRecorder(cacheDir);
			keyGenerator = FileKeyGenerator.getInstance();
			config = ServerConfig.newUploadConfig().recorder(recorder, keyGenerator).build();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (config == null) {
			uploadManager = new UploadManager(ServerConfig.newUploadConfig().build());
		} else {
			uploadManager = new UploadManager(config);
		}
		volleyClient = VolleyClient.getInstance();
		recentUploads = new BaseSendUploadBean[MAX_RECENT];
		otherUpload= new ArrayList<BaseSendUploadBean>();
		// Bound to the thread that builds the uploader; the progress runnable runs there.
		mainHandler = new Handler();
	}

	/**
	 * 生成视频的路径key
	 */
	private String buildVideoKey() {
		// Produces keys such as upload_file/video/<date>/<md5 of user id and current millis>.mp4.
		return String.format("upload_file/video/%s/%s.mp4", DateUtil.currentDate(),
				Md5Utils.digestString("" + UserInfoHolder.getUserId() + System.currentTimeMillis()));
	}

	/**
	 * 生成图片key
	 */
	private String buildImageKey(String path) {
		return buildImageKey(path, 0, 0);
	}

	private String buildImageKey(int width, int height) {
		return buildImageKey(null, width, height);
	}

	/**
	 * With a path, the image's real size is read and appended, for example <hash>_720_1080.jpg for
	 * a 720 by 1080 image. If the size cannot be read, the batch fails and null is returned.
	 * Without a path, the given width and height are appended instead.
	 */
	private String buildImageKey(String path, int width, int height) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("upload_file/image/");
		stringBuilder.append(DateUtil.currentDate());
		stringBuilder.append("/");
		stringBuilder.append(Md5Utils.digestString("" + UserInfoHolder.getUserId() + System.currentTimeMillis()));

		if (TextUtils.isEmpty(path)) {
			stringBuilder.append(width);
			stringBuilder.append(height);
		} else {
			int[] size = ImageUtils.getImageSize(path);

			if (size == null) {
				onUploadFailed("图片地址错误，无法取得宽高");
				return null;
			}
			stringBuilder.append("_");
			stringBuilder.append(size[0]);
			stringBuilder.append("_");
			stringBuilder.append(size[1]);
		}
		stringBuilder.append(".jpg");
		return stringBuilder.toString();
	}

	/**
	 * Keeps the original file name after the current millis, for example
	 * upload_file/files/<date>/<millis>_report.pdf.
	 */
	private String buildFileKey(String path) {
		return String.format("upload_file/files/%s/%s_%s", DateUtil.currentDate(), System.currentTimeMillis(),
				AppFileUtils.getFileName(path));
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	private OnUploadListChangeListener listener;

	public void setListener(OnUploadListChangeListener listener) {
		this.listener = listener;
	}

	

	/**
	 * Asynchronous. On success the token is stored and MSG_TOKEN_READY is posted. An empty token
	 * or a request error posts MSG_TOKEN_ERROR with the server's message.
	 */
	public void requestUploadToken() {
		tokenRequest = new UploadTokenRequest();
		tokenCall = new ObjectRequest<UploadTokenResult>(tokenRequest, UploadTokenResult.class, new OnRequestSimpleListener() {

			@Override
			public void onRequestSuccess(Object result) {
				handleResult((UploadTokenResult) result);
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				postMessage(errorMsg, MSG_TOKEN_ERROR);
				ConditionalLogger.debug(tag, "code:" + errorCode + " ,Message: " + errorMsg);
			}

			public void handleResult(UploadTokenResult signature) {
				token = signature.getBody().getToken();

				if (!TextUtils.isEmpty(token)) {
					postMessage(token, MSG_TOKEN_READY);
				} else {
					postMessage(signature.responseMessage, MSG_TOKEN_ERROR);
				}
			};
		}, this);

		volleyClient.addRequest(tokenCall);
	}


	public void upload(List<BaseSendBean> files) {
		upload(files, 0);
	}
	
	public void upload(int mode,BaseSendBean... files) {
		upload(Arrays.asList(files), mode);
	}
	
	/**
	 * These overloads pass the list as images, which are scaled and keyed with their size. Only
	 * uploadFiles uses the plain-file path.
	 */
	public void upload(List<BaseSendBean> files,int mode) {
		startUpload(null, files, null, null, mode);
	}
	
	public void upload(BaseSendThumbBean sendThumb, BaseSendVideoBean sendVideo,int mode) {
		startUpload(null, null, sendThumb, sendVideo,mode);
	}


	/**
	 * The stored sendRequest lets tryReuseUploaded reuse URLs already set in it. submitVideoInfo
	 * then fills this request instead of building an AddVideoRequest.
	 */
	public void uploadVideo(String file, String cover,SendVideoRequest sendRequest) {
		this.sendRequest = sendRequest;
		BaseSendThumbBean thumb = new BaseSendThumbBean(cover);
		BaseSendVideoBean video = new BaseSendVideoBean(file);
		upload(thumb, video,0);
	}

	public void uploadFiles(List<BaseSendBean> files) {
		startUpload(files, null, null, null, 1);
	}

	/**
	 * A call made while a batch is already running is ignored.
	 */
	public void startUpload(List<BaseSendBean> strFiles,List<BaseSendBean> imgFiles,BaseSendThumbBean sendThumb,BaseSendVideoBean sendVideo,int mode) {
		// running is cleared only by cancelUpload, which runs on failure, on the done message and
		// on release.
		if (!running) {
			setMode(mode);
			/** 标记为上传中... **/
			running = true;
			// While queuing is true, onItemFinished skips the completion check, because reused
			// items finish at once inside tryReuseUploaded, before the expected count is complete.
			queuing = true;
			cancelled = false;
			finishedCount = 0;
			totalBytes = 0;
			lastProgress = 0;

			// Starts the self-reposting progress poll for this batch.
			mainHandler.post(progressRunnable);

			ConditionalLogger.debug(tag, "开始上传");
			int coreSize = Runtime.getRuntime().availableProcessors();
			ConditionalLogger.debug(tag, "当前CPU核心数=" + coreSize);
			// A new pool sized to the CPU core count is created for each batch.
			executor = Executors.newFixedThreadPool(coreSize);
			otherUpload.clear();
			
			if (strFiles != null) {
				Iterator<BaseSendBean> i = strFiles.iterator();
				while (i.hasNext()) {
					BaseSendBean bean = i.next();
					// Items found in the recent history count as finished at once and are removed
					// from the caller's list, so that list is changed.
					boolean existed = tryReuseUploaded(bean, 0);
					if (existed) {
						// 已经上传直接过滤
						i.remove();
					}
				}
				for (BaseSendBean sendBean : strFiles) {
					if(cancelled){
						ConditionalLogger.debug(tag, "上传被取消-文件");
						break;
					}
					
					// Type 3 marks a plain file.
					BaseSendUploadBean bean = new BaseSendUploadBean(sendBean, 3);
					bean.setUrl(buildFileKey(sendBean.getPath()));
					accountSize(bean);
					otherUpload.add(bean);
					executor.execute(new UploadTask(bean));
				}
			}
			
			if (imgFiles != null) {
				Iterator<BaseSendBean> i = imgFiles.iterator();
				while (i.hasNext()) {
					BaseSendBean bean = i.next();
					boolean existed = tryReuseUploaded(bean, 0);
					if (existed) {
						// 已经上传直接过滤
						i.remove();
					}
				}
				for (BaseSendBean sendBean : imgFiles) {
					if(cancelled){
						ConditionalLogger.debug(tag, "上传被取消-图片");
						break;
					}
					BaseSendUploadBean bean = new BaseSendUploadBean(sendBean);
					// The returned path of the scaled image replaces the bean's path, so the size,
					// the key and the upload all use it.
					String path = ImageUtils.saveScaledImage(sendBean.getPath(), 720, 1080);
					sendBean.setPath(path);
					
					bean.setUrl(buildImageKey(sendBean.getPath()));
					accountSize(bean);
					otherUpload.add(bean);
					executor.execute(new UploadTask(bean));
				}
			}
			
			// Thumbnail and video go together or not at all. Clearing both fields makes
			// checkAllFinished treat the batch as files only and finish with onServerUploaded(0).
			if (sendThumb != null && sendVideo != null) {
				if(!cancelled){
					// Type 1 sends a reused match into thumbUpload or videoUpload rather than
					// otherUpload.
					boolean existed = tryReuseUploaded(sendThumb, 1);
					if (!existed) {
						thumbUpload = new BaseSendUploadBean(sendThumb, 1);
						thumbUpload.setUrl(buildImageKey(sendThumb.getPath()));
						accountSize(thumbUpload);
						// 开始上传缩略图
						executor.execute(new UploadTask(thumbUpload));
						ConditionalLogger.debug(tag, "开始上传缩略图");
					}
					existed = tryReuseUploaded(sendVideo, 1);
					if (!existed) {
						videoUpload = new BaseSendUploadBean(sendVideo, 2);
						videoUpload.setUrl(buildVideoKey());
						accountSize(videoUpload);
						// 开始上传视频
						executor.execute(new UploadTask(videoUpload));
						ConditionalLogger.debug(tag, "开始上传视频");
						
					}
				}
				else{
					ConditionalLogger.debug(tag, "上传被取消-视频");
				}
			} else {
				thumbUpload = null;
				videoUpload = null;
			}
			// One check is needed here in case every item was reused or had already finished.
			// running may already be false if a failure happened during setup.
			queuing = false;
			if (running) {
				checkAllFinished();
			}
			// Tasks already queued still run, but the pool accepts no new ones and its threads
			// exit when done.
			executor.shutdown();
		}
	}

	/**
	 * A task that starts after a cancel does nothing.
	 */
	private class UploadTask implements Runnable {
		private BaseSendUploadBean bean;

		private UploadTask(BaseSendUploadBean bean) {
			this.bean = bean;
		}

		@Override
		public void run() {
			if(cancelled){
				return;
			}
			doUpload(bean);
		}
	}

	/**
	 * Records the file's byte size on the item and adds it to totalBytes. File.length gives 0 for
	 * a missing file.
	 */
	private void accountSize(BaseSendUploadBean uploadBean) {
		String path = uploadBean.getBean().getPath();
		File file = new File(path);
		uploadBean.total=file.length();
		totalBytes += file.length();
		ConditionalLogger.debug(tag, file.length() + "文件大小;总大小" + totalBytes);
	}

	/**
	 * History of finished items kept across batches. Once it holds 100 entries, new ones overwrite
	 * older slots in turn.
	 */
	private static final int MAX_RECENT = 100;
	private BaseSendUploadBean[] recentUploads;
	private int recentCount = 0;
	private int recentIndex = 0;

	/**
	 * Returns true when the item needs no upload. It first checks for URLs already in sendRequest,
	 * then for an exact path match in recentUploads. A match is passed to onItemFinished at once
	 * and counts toward the batch.
	 */
	private boolean tryReuseUploaded(BaseSendBean bean, int type) {
		// 最近的上传记录
		if (sendRequest != null) {
			if (bean instanceof BaseSendThumbBean) {
				if (!TextUtils.isEmpty(sendRequest.getImages_url())) {
					thumbUpload = new BaseSendUploadBean(bean, 1);
					thumbUpload.setUrl(sendRequest.getImages_url());
					accountSize(thumbUpload);
					onItemFinished(thumbUpload);
					return true;
				}
			}
			if (bean instanceof BaseSendVideoBean) {
				if (!TextUtils.isEmpty(sendRequest.getMedia_url())) {
					videoUpload = new BaseSendUploadBean(bean, 2);
					videoUpload.setUrl(sendRequest.getMedia_url());
					accountSize(videoUpload);
					onItemFinished(videoUpload);
					return true;
				}
			}
		}
		boolean found = false;
		String path = bean.getPath();
		for (int i = 0; i < recentCount; i++) {
			BaseSendUploadBean sent = recentUploads[i];
			if (path.equals(sent.getBean().getPath())) {
				if(type==0){
					otherUpload.add(sent);
				} else if (bean instanceof BaseSendVideoBean) {
					videoUpload = sent;
				} else {
					thumbUpload = sent;
				}
				onItemFinished(sent);
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * The cancel signal reads cancelled. The progress handler is built around the bean, whose
	 * progress field publishProgress reads.
	 */
	private void doUpload(BaseSendUploadBean dataBean) {
		ConditionalLogger.debug(tag, "上传的数据=" + dataBean.toString());

		uploadManager.put(dataBean.getBean().getPath(), dataBean.getUrl(), token, QiniuCompletionHandler.create(this,
				dataBean), new UploadOptions(null, null, false, UploadProgressHandler.create(dataBean),
				UploadCancelSignal.create(this)));
	}

	/**
	 * 获取上传视频的均色值
	 */
	void fetchAverageColor(final BaseSendUploadBean dataBean) {
		if(cancelled){
			return;
		}
		String host = ConfigManager.getInstance().getString("k3");
		if (TextUtils.isEmpty(host)) {
			onUploadFailed("上传视频失败，地址出错");
			return;
		}
		String url = host + "/" + dataBean.getUrl() + "?imageAve";

		JSONObject jsonRequest = null;
		JsonObjectRequest requset = new JsonObjectRequest(url, jsonRequest, JsonSuccessListener.create(this,
				dataBean), JsonErrorListener.create(this));

		volleyClient.getRequestQueue().add(requset);
	}

	/**
	 * 提交视频信息至服务器
	 */
	private void submitVideoInfo() {
		if(cancelled){
			return;
		}
		BaseSendThumbBean imgBean = (BaseSendThumbBean) thumbUpload.getBean();
		BaseSendVideoBean videoBean = (BaseSendVideoBean) videoUpload.getBean();

		SendVideoRequest requestParam = this.sendRequest;
		// With no request passed to uploadVideo, one is built from the thumbnail and video beans.
		if (requestParam == null) {
			requestParam = new AddVideoRequest();
			requestParam.setUid(UserInfoHolder.getUserId());
			requestParam.setUname(UserInfoHolder.getUserInfo().getNick_name());
			requestParam.setTitle(videoBean.getTitle());
			requestParam.setContent(videoBean.getContent());
			requestParam.setBack_color(imgBean.getRbg());
			requestParam.setWidth(imgBean.getWidth());
			requestParam.setHeight(imgBean.getHeight());
			requestParam.setAtlist(videoBean.getAtlist());
			// Divided by 1000, so for example 15000 becomes 15.
			requestParam.setMedia_duration(videoBean.getMedia_duration() / 1000L);
			requestParam.setSize(videoBean.getSize());
			requestParam.setIs_acting(videoBean.getIs_acting());
		}
		// The keys from this batch always overwrite any URLs already in the request.
		requestParam.setMedia_url(videoUpload.getUrl());// 视频地址
		requestParam.setImages_url(thumbUpload.getUrl());// 视频缩略图地址

		// A later failure is reported with STATE_BUSY.
		videoState = STATE_BUSY;

		ConditionalLogger.format(tag, (Object) "上传到业务服务器");
		ObjectRequest<SendVideoResult> call = new ObjectRequest<SendVideoResult>(requestParam, SendVideoResult.class,
				new OnRequestSimpleListener() {
					@Override
					public void onRequestSuccess(Object result) {
						handleResult((SendVideoResult) result);
					}

					public void handleResult(SendVideoResult result) {
						if (result != null && result.getBody() != null) {
							long videoId = result.getBody().getMedia_id();
							onServerUploaded(videoId);
						} else {
							onUploadFailed("视频ID为空");
						}
					}

					@Override
					public void onError(int errorCode, String errorMsg) {
						ConditionalLogger.debug(
								tag,
								String.format(Locale.getDefault(), "error code = %d, msg = %s", errorCode, errorMsg));
						onUploadFailed(errorMsg);
					}

				}, this);

		volleyClient.addRequest(call);
	}

	/**
	 * Thumbnail key first, then the keys in otherUpload; the video key is passed on its own, and
	 * is null when there is no video.
	 */
	public void notifyComplete(long videoId) {
		List<String> files = new ArrayList<String>();
		if(thumbUpload!=null){
			files.add(thumbUpload.getUrl());
		}
		if (otherUpload != null) {
			for (BaseSendUploadBean item : otherUpload) {
				files.add(item.getUrl());
			}
		}
		String media_url=null;
		if(videoUpload!=null){
			media_url = videoUpload.getUrl();
		}
		uiCallback.onFinished(files, media_url, videoId);
	}

	/** 发消息 **/
	private void postMessage(Object msg, int type) {
		//这样是有风险的，消息有可能在Release方法之后处理，此时整个对象处于一种奔溃状态
		Message message = Message.obtain();
		message.obj = msg;
		message.what = type;
		messageHandler.sendMessage(message);
	}

	/**
	 * Ignored after a cancel, a failure or release, because running is false then.
	 */
	final void onItemFinished(BaseSendUploadBean dataBean) {
		if (uiCallback == null || !running) {
			return;
		}

		// When full, the 101st entry goes to slot 0, the 102nd to slot 1, and so on, wrapping at
		// 100.
		if (recentCount >= MAX_RECENT) {
			if (recentIndex >= MAX_RECENT) {
				recentIndex = 0;
			}
			recentUploads[recentIndex++] = dataBean;
		} else {
			recentUploads[recentCount++] = dataBean;
		}
		// A new bean built from dataBean is posted, not the one the history keeps.
		BaseSendUploadBean item= new BaseSendUploadBean(dataBean);
		postMessage(item, MSG_ITEM_DONE);

		finishedCount++;
		if (!queuing) {
			checkAllFinished();
		}
	}

	/**
	 * Expected count is the otherUpload size plus 2 for a video batch. For example, 3 files plus a
	 * thumbnail and video expect 5. Without a thumbnail, 3 files reaching 3 calls
	 * onServerUploaded(0).
	 */
	private void checkAllFinished() {
		
		int sum = otherUpload!=null?otherUpload.size():0;
		if(thumbUpload!=null){
			sum+=2;
		}
		
		if (finishedCount == sum) {
			if (thumbUpload != null) {
				onAllFilesUploaded();
			} else {
				onServerUploaded(0);
			}
		}
	}

	private int lastProgress;
	private long totalBytes;

	/**
	 * Sums progress times bytes over all items. For example, items of 1000 and 3000 bytes at 0.5
	 * and 0.25 give 1250 of 4000, so 31. A batch with totalBytes 0 reports 100.
	 */
	final void publishProgress() {
		long totalSend = 0;
		if (thumbUpload != null) {
			totalSend += (long) (thumbUpload.progress * thumbUpload.total);
		}
		if (videoUpload != null) {
			totalSend += (long) (videoUpload.progress * videoUpload.total);
		}
		for (BaseSendUploadBean item : otherUpload) {
			totalSend += (long) (item.total * item.progress);
		}
		int progress = totalBytes == 0 ? 100 : (int) (100L * totalSend / totalBytes);
		if (!cancelled) {
			mainHandler.postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
		}
		// Reported progress never goes down within a batch.
		if (progress > lastProgress) {
			lastProgress = progress;
		}
		if (uiCallback != null) {
			uiCallback.onProgress(lastProgress);
		}
		ConditionalLogger.debug(tag, "上传 progress = " + lastProgress);
		ConditionalLogger.debug(tag, "上传 total = " + totalBytes);
		ConditionalLogger.debug(tag, "上传 current = " + totalSend);
	}

	/**
	 * Only the first failure of a batch is posted, because cancelUpload clears running.
	 */
	void onUploadFailed(String msg) {
		if (uiCallback == null || !running) {
			return;
		}

		ConditionalLogger.debug(tag, "上传失败" + msg);
		cancelUpload();
		postMessage(msg, MSG_UPLOAD_FAILED);

	}

	private void onAllFilesUploaded() {
		if(mode==0){
			submitVideoInfo();
		}else{
			postMessage(0l, MSG_UPLOAD_DONE);
		}
		mainHandler.removeCallbacks(progressRunnable);
		// Set to 100 so the report published next is 100 even if the byte sums lag.
		lastProgress = 100;
		publishProgress();
		ConditionalLogger.debug(tag, "上传七牛成功");
	}

	private void onServerUploaded(long videoId) {
		if (uiCallback != null) {
			postMessage(videoId, MSG_UPLOAD_DONE);
			ConditionalLogger.debug(tag, "上传服务器成功");
		}
	}

	/**
	 * Queued tasks then skip and in-flight puts see the cancel signal. The pool itself is not
	 * stopped here.
	 */
	public void cancelUpload() {
		running = false;
		cancelled = true;
		mainHandler.removeCallbacks(progressRunnable);
		ConditionalLogger.debug(tag, "取消上传");
	}

	private Runnable progressRunnable =ProgressTicker.create(this);
	private boolean running = false;
	// True while startUpload is still adding items; the completion check waits until it ends.
	private boolean queuing = false;
	private int finishedCount = 0;

	/**
	 * Created with no looper argument, so it uses the looper of the thread that builds the
	 * uploader.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TOKEN_READY:
				if (uiCallback != null) {
					uiCallback.onStatus(token);
				}
				break;
			case MSG_TOKEN_ERROR:
				if (uiCallback != null) {
					uiCallback.onCancel((String) msg.obj);
				}
				break;
			case MSG_UPLOAD_DONE:
				// Clears running so that a new batch can start.
				cancelUpload();
				if(mode==1 && listener!=null){
					listener.onUploadListChanged(otherUpload,thumbUpload,videoUpload);
				}
				else{
					notifyComplete((Long)msg.obj);
				}
				
				videoState = STATE_IDLE;
				// Cleared so the next batch does not reuse this request's URLs.
				sendRequest=null;
				break;
			case MSG_UPLOAD_FAILED:
				uiCallback.onFailure(videoState, (String) msg.obj);
				videoState = STATE_IDLE;
				sendRequest=null;
				break;
			case MSG_ITEM_DONE:
				uiCallback.onSucceed((BaseSendUploadBean) msg.obj);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Cancelling first makes late callbacks return early on !running. Pending messages are removed
	 * before uiCallback is set to null.
	 */
	public void release() {
		cancelUpload();
		volleyClient.cancelAll(this);
		messageHandler.removeCallbacksAndMessages(null);
		uiCallback = null;
		recentUploads = null;
		if(executor!=null){
			executor.shutdownNow();
		}
		ConditionalLogger.debug(tag, "七牛上传工具释放");
	}
	
	
}
