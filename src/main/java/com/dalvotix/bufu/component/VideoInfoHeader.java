/*
 * Header view for one video: a cover image sized from the video's width and height, a play button,
 * download and play progress bars, and an optional danmu overlay. Clicking play, when the status
 * is not 2, hides the button, notifies the VideoViewListener and hands videoUrl to
 * TextureVideoView with fresh prepared, completion, error and update listeners. It also posts a
 * task to run 500 ms later. resetPlayer undoes this by dropping that task, stopping playback and
 * showing the cover and button again. Danmu start and stop arrive as event-bus events tagged
 * danmu_play and danmu_stop.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.VideoSizeBean;
import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.VideoInfoRequest;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.danmu.DanmuManager;
import com.lidroid.xutils.http.HttpHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * 视频信息头部
 */
public class VideoInfoHeader extends BaseHeaderView implements View.OnClickListener {

	//默认显示的图像
	ImageView defaultImage;

	//视频控件
	TextureVideoView videoView;

	//播放按钮
	private ImageView playButton;

	//视频加载进度条
	ProgressBar downloadProgress;

	//视频的播放进度条
	SeekBar playSeekBar;

	//用于延时任务的Handler
	Handler handler;


	//日志标签
	private final String logTag = "VideoHeader";

	/**
	 * The loading, empty-URI and failure cases all show the same placeholder, and images are
	 * cached in memory and on disk.
	 */
	private DisplayImageOptions imageOptions;


	//下载状态
	private int downloadState;

	//视频地址
	private String videoUrl;

	//弹幕标志.
	boolean danmuEnabled = false;

	boolean isStarted = false;

	int danmuIndex;

	//弹幕管理
	private DanmuManager danmuManager;

	//弹幕容器
	private RelativeLayout danmuContainer;
	//弹幕列表
	ArrayList<String> danmuList;

	//开始播放后延时执行的任务
	Runnable timeoutRunnable;


	//个人作品标志
	private long otherUserId;

	//下载Handler
	private HttpHandler<File> downloadHandler;
	//视频监听器
	VideoViewListener videoViewListener;

	//视频错误监听器
	TextureVideoView.VideoErrorListener videoErrorListener;

	/**
	 * A new value is taken from the current time on every playVideo call.
	 */
	private String sessionId;

	/**
	 * 构造函数
	 * @param context
	 */
	public VideoInfoHeader(Context context) {
		super(context);
		// The delayed task is created once per view and reused for every play, so
		// handler.removeCallbacks can find it again.
		timeoutRunnable = new ProgressTimeoutRunnable(this);
	}

	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 */
	public VideoInfoHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		timeoutRunnable = new ProgressTimeoutRunnable(this);
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews() {
		super.initViews();
		defaultImage = (ImageView) findViewById(R.id.defaultImg);
		videoView = (TextureVideoView) findViewById(R.id.vdSurfaceView);
		playButton = (ImageView) findViewById(R.id.playBtn);
		downloadProgress = (ProgressBar) findViewById(R.id.pbDownload);
		playSeekBar = (SeekBar) findViewById(R.id.pbPlay);
		danmuContainer = (RelativeLayout) findViewById(R.id.relay_danmu);
		playSeekBar.setOnSeekBarChangeListener(new SeekListener(this));
		// The handler is created here, so resetPlayer and playVideo need initViews to have run
		// first.
		handler = new Handler();
	}

	@Override
	protected void initImageOptions() {
		super.initImageOptions();
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_load_bg_shape).showImageForEmptyUri(R.drawable.image_load_bg_shape)
				.showImageOnFail(R.drawable.image_load_bg_shape).cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		headerLayout.setOnClickListener(this);
	}

	/**
	 * 开始弹幕
	 */
	@Subscriber(tag = "danmu_play")
	protected void startDanmu(int danmuTime) {
		// Does nothing while danmu is disabled, and resetPlayer always disables it. When it is
		// enabled, danmuList must not be null because its size is read.
		if (danmuEnabled) {
			if (danmuManager == null && danmuList.size() > 0) {
				// The row count is size/10+1, capped at 6. For example, 25 items give 3 rows, and
				// 80 items give 9, which is capped to 6.
				int rows = danmuList.size() / 10 + 1;
				int maxRows = 6;
				rows = rows > maxRows ? maxRows : rows;
				// The manager is built only once, using the container height at that moment. Later
				// calls reuse it even if the list has grown.
				danmuManager = new DanmuManager(context, danmuContainer, danmuContainer.getHeight(), rows);
			}
			if (danmuManager != null) {
				danmuManager.show(danmuList);
			}
		}
	}

	/**
	 * 停止弹幕
	 */
	@Subscriber(tag = "danmu_stop")
	protected void stopDanmu(int danmuTime) {
		// The manager is only stopped and is kept for reuse by the next startDanmu call.
		if(danmuManager!=null){
			danmuManager.stop();
		}
	}

	@Override
	protected void onStatusChanged(int status) {
		super.onStatusChanged(status);
		// Only status 0 changes the button. Other statuses leave its visibility as it is.
		switch (status) {
		// 状态为0时显示"播放"按钮
		case 0:
			playButton.setVisibility(View.VISIBLE); 
			playButton.setOnClickListener(this);
			break;
		}
		// 视频下载链接
		videoUrl = videoBean.getMedia_url();
		int width = videoBean.getWidth();
		int height = videoBean.getHeight();
		// 检验视频播放的宽高
		if (width == 0 || height == 0) {
			width = 100;
			height = 100;
			videoBean.setWidth(width);
			videoBean.setHeight(height);
		}
		VideoSizeBean videoSize = ViewUtils.calcVideoSize(width, height);
		// 对默认图像进行宽高调整
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)defaultImage.getLayoutParams();
		params.width = videoSize.getWidth();
		params.height = videoSize.getHeight();
		//加载默认图像
		ImageLoader.getInstance().displayImage(videoBean.getImages_url(), defaultImage, imageOptions);

		// 调整视频控件的尺寸
		videoView.setVideoSize(width, height);
	}

	/**
     * 重置视频播放器
     */
    final void resetPlayer() {
    	// The pending delayed task is removed first so it cannot fire after the reset.
    	handler.removeCallbacks(timeoutRunnable);

        danmuEnabled = false;
        isStarted = false;
        videoView.stopPlayback();
        playButton.setVisibility(View.VISIBLE);
        defaultImage.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.GONE);
        playSeekBar.setProgress(0);
        playSeekBar.setMax(0);
        ImageLoader.getInstance().displayImage(videoBean.getImages_url(),defaultImage,imageOptions);
    }

	/**
	 * 视频是否处于播放状态<br/>
	 * @return 判定结果
	 */
	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	/**
	 * 停止视频的播放.
	 */
	public void stopPlayback() {
		Logger.info(logTag, "视频停止播放");
		// Clears the download state before resetting. playVideo sets it to 2.
		downloadState = 0;
		resetPlayer();
	}

	/**
	 * 取消视频下载<br/>
	 */
	public void cancelDownload() {
		Logger.info(logTag, "视频停止下载");
		// Cancels only when a download handler exists. The state and views are reset in either
		// case.
		if (downloadHandler != null)
			downloadHandler.cancel();
		downloadState = 0;
		playButton.setVisibility(View.VISIBLE);
		downloadProgress.setVisibility(View.GONE);
	}

	/**
	 * 设置私人用户资料的ID<br/>
	 * @param otherUserId 私人资料的用户ID
	 */
	public void setOtherUserId(long otherUserId) {
		this.otherUserId = otherUserId;
	}

	/**
	 * 用户id与otherUserId不同时才交给父类处理
	 */
	@Override
	protected void onUserIdChanged(long userId) {
		// Matching ids are dropped. With the default otherUserId of 0, a userId of 0 is never
		// passed to the parent.
		if (userId != otherUserId) {
			super.onUserIdChanged(userId);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.playBtn:
			Logger.debug(logTag, "play_click");
			switch (videoBean.getStatus()) {
			// A deleted video shows a toast and leaves the play button visible.
			case 2:
				ToastUtils.showShort(context, "该视频已被删除");
				break;
			default:
				playButton.setVisibility(View.GONE);
				downloadProgress.setVisibility(View.VISIBLE);
				try {
					// A null URL is thrown as a NullPointerException so the catch below handles
					// it. That catch also handles any NullPointerException from startPlayback,
					// restoring the button and hiding the progress bar.
					if (videoUrl != null)
						startPlayback();
					else
						throw new NullPointerException("错误，视频URL为Null！");
				} catch (NullPointerException e) {
					e.printStackTrace();
					playButton.setVisibility(View.VISIBLE);
					downloadProgress.setVisibility(View.GONE);
					ToastUtils.showShort(context, "视频暂时无法播放");
				}

				break;
			}
			break;
		default:

			break;
		}
	}

	/**
	 * 视频地址拼装, 并检查视频的可用性<br/>
	 * @return 本地文件是否可用
	 */
	private boolean resolveLocalPath() {
		String videoPath = AppFileUtils.getBufuDir("videos");
		String videoName = Md5Utils.digestString(videoUrl);
		// videoUrl is overwritten with the local path <videos dir>/<md5 of the URL>.bufu. Calling
		// this a second time would hash the local path instead of the remote URL.
		videoUrl = videoPath + "/" + videoName + ".bufu";
		File localVideo = new File(videoUrl);
		Logger.info(logTag, "路径=" + videoUrl);
		return isFileValid(localVideo);
	}

	private boolean isFileValid(File localVideo) {
		boolean result = false;
		if(localVideo.exists()){
			// The length is narrowed to int to compare it with the int size from videoBean. If the
			// sizes differ, the file is deleted and false is returned.
			int localSize=(int)localVideo.length();
			int remoteSize = videoBean.getSize();
			//如果已下载的本地视频文件大小与远程视频大小不同,就删除文件
			if(remoteSize !=localSize){
				AppFileUtils.deleteFile(localVideo);
			}else{
				//否则将文件设置为可用
				result=true;
			}
		}
		return result;
	}

	/**
	 * 通知监听器后开始视频播放<br/>
	 */
	private void startPlayback() {
		if (videoViewListener != null)
			videoViewListener.onVideoStart(this);

		playVideo();
	}

	/**
	 * 开始播放视频
	 */
	private void playVideo(){
		sessionId= DateUtils.getCurrentTime();

		// 2 marks a play in progress. stopPlayback and cancelDownload reset the state to 0.
		downloadState = 2;
		//延时检测
		handler.postDelayed(timeoutRunnable, 500L);

		//播放次数加一
		videoBean.setBnumber(videoBean.getBnumber() + 1);
		playCountText.setText(StringHelper.formatCount(videoBean.getBnumber()) + "次播放");


		// All four listeners are attached before setVideoPath, so they are in place when the new
		// source is handed over.
		videoView.setOnPreparedListener(new PreparedListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.setOnVideoErrorListener(new VideoErrorHandler(this));
		videoView.setOnSTUpdatedListener(new STUpdateListener(this));
		videoView.setVideoPath(videoUrl);

	}

	/**
	 * Asks for fresh info using the current videoBean's user id and video id. The result goes to a
	 * VideoInfoCallback bound to this header.
	 */
	public void requestVideoInfo() {
		VideoInfoRequest videoInfoRequest = new VideoInfoRequest();
		videoInfoRequest.setCallback(new VideoInfoCallback(this));
		videoInfoRequest.request(videoBean.getUser_id(), videoBean.getId());
	}


	/**
	 * 设置视频的生命监听器
	 * @param videoViewListener
     */
	public void setOnVideoViewListener(VideoViewListener videoViewListener) {
		this.videoViewListener = videoViewListener;
	}

	/**
	 * 设置视频出错监听器
	 * @param errorListener
     */
	public void setOnVideoErrorListener(TextureVideoView.VideoErrorListener errorListener) {
		this.videoErrorListener = errorListener;
	}



}
