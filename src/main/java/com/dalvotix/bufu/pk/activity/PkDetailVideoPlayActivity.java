/*
 * Full-screen looping video player for one PK entry, passed as a serialized PkgroupOneMsg under
 * "videoInfo". onCreate keeps the screen on and fills in the avatar, nickname, text and follow
 * button. It then sizes the cover image and the video from the "w:h" width_height value and starts
 * playback of mediaUrl. Package-level listener classes handle clicks, seeking, video prepare and
 * error events, surface events and periodic progress ticks posted on handler. attentionState
 * decides whether toggleAttention sends a follow or an unfollow request, and it is also updated by
 * "userInfoattention" EventBus events. Phone calls pause the video and resume it afterwards, and
 * onDestroy releases the video, the event subscription, pending callbacks and the phone listener.
 */
package com.dalvotix.bufu.pk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.NotAttentionRequest;
import com.dalvotix.bufu.bean.http.results.PkgroupOneMsg;
import com.dalvotix.bufu.bean.http.results.WithStatusReslutBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.service.PhoneStateService;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 视频全屏播放界面
 */
public class PkDetailVideoPlayActivity extends BaseActivity {

    private final String TAG = "PkDetailVideoPlayActivity";
    private RelativeLayout allVideoLayout;
    TextureVideoView videoView;
    ScaleImageView imageView;
    private ImageView userPhoto;
    private TextView nickNameText;
    private TextView contentText;
    LinearLayout userInfoLayout;
    ProgressBar downloadProgress;
    SeekBar seekBar;
    Button attentionBtn;
    private VolleyClient volleyClient = VolleyClient.getInstance();

    PkgroupOneMsg pkGroupMsg;
    private String mediaUrl;
    private DisplayImageOptions bgImageOptions, avatarImageOptions;
    /**
     * 1 means the owner is followed and 0 means not followed; it is set from status_a and from
     * EventBus events.
     */
    int attentionState = 0;
    String videoPath;
    private int videoState = 1;
    private PhoneStateService phoneStateService;
    int currentState;
    int progress;

	Handler handler;

	/**
	 * 视频默认播放
	 */
	boolean isAutoPlay = true, isSeeking = false;

	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSED = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this window is shown, so it does not sleep during
		// playback.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_pk_detail_video_play);
		pkGroupMsg = (PkgroupOneMsg) getIntent().getSerializableExtra(
				"videoInfo");

		// pkGroupMsg must be present in the Intent, because it is used straight away here and
		// throughout initData.
		LogUtil.info(TAG, "videoinfo--" + pkGroupMsg.toString());

		// Read before initData, because initCover checks it to decide whether playback can start.
		mediaUrl = pkGroupMsg.getMediaUrl();
		initViews();
		initData();
		initListeners();

	}

	private void initViews() {
		imageView = (ScaleImageView) findViewById(R.id.defaultImg);
		videoView = (TextureVideoView) findViewById(R.id.mSurfaceView);
		seekBar = (SeekBar) findViewById(R.id.mediaplay_seekbar);
		allVideoLayout = (RelativeLayout) findViewById(R.id.allVideo);
		downloadProgress = (ProgressBar) findViewById(R.id.pbDownload);
		downloadProgress.setVisibility(ProgressBar.GONE);
		userPhoto = (ImageView) findViewById(R.id.userPhoto);
		nickNameText = (TextView) findViewById(R.id.username);
		contentText = (TextView) findViewById(R.id.videoContent);
		attentionBtn = (Button) findViewById(R.id.attentionBtn);
		userInfoLayout = (LinearLayout) findViewById(R.id.userInfoLay);

	}

	private void initData() {
		avatarImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.head_default)
				.showImageForEmptyUri(R.drawable.head_default)
				.showImageOnFail(R.drawable.head_default).cacheInMemory(true)
				.displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(this,getResources().getDimension(R.dimen.recommend_item_Head_widthOrHeight))/2))
				.cacheOnDisk(true).build();
		bgImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pk_image_load_bg_shape)
				.showImageForEmptyUri(R.drawable.pk_image_load_bg_shape)
				.showImageOnFail(R.drawable.pk_image_load_bg_shape)
				.cacheInMemory(true).cacheOnDisk(true).build();

		// An empty avatar URL is passed as "", so the head_default image set for empty URIs is
		// shown.
		ImageLoader.getInstance().displayImage(
				TextUtils.isEmpty(pkGroupMsg.getAvatarsUrl()) ? "" : pkGroupMsg
						.getAvatarsUrl(), userPhoto, avatarImageOptions);
		nickNameText.setText(pkGroupMsg.getNickName());
		contentText.setText(pkGroupMsg.getContent());

		// status_a 0 maps to followed (attentionState 1) and any other value to not followed; the
		// unfollowed branch keeps the button's default unselected state.
		if (pkGroupMsg.getStatus_a() == 0) {
			// 已经关注
			attentionState = 1;
			attentionBtn.setText(getResources().getString(
					R.string.attention_cancel));
			attentionBtn.setSelected(true);

		} else {
			// 未关注
			attentionState = 0;
			attentionBtn.setText("+ "
					+ getResources().getString(R.string.attention));
		}

		// When the video belongs to the logged-in user, the button is hidden entirely, so no
		// follow request can start from this screen.
		if (pkGroupMsg.getUserId() == LoginStateUtil.getUserId()) {
			// 自己的视频不显示关注按钮
			attentionBtn.setVisibility(View.GONE);
		}

		// Must exist before initCover, because startPlayback posts progressUpdater on it; created
		// in onCreate, it runs its callbacks on the main thread.
		handler = new Handler();

		initCover();
		phoneStateService = new PhoneStateService(PkDetailVideoPlayActivity.this);
		phoneStateService.setStateListener(new PlaybackListener());

		// Registered last, after the views and attentionState are set, since events change them.
		EventBus.getDefault().register(this);

	}

	// 初始化背景和视频播放
	private void initCover() {
		// 有背景图就加载，没有就跳过去
		imageView.setImageWidth(getVideoSize()[0]);
		// getVideoSize parses width_height again on each call; both the cover and the video use
		// the same ratio.
		imageView.setImageHeight(getVideoSize()[1]);
		ImageLoader.getInstance().displayImage(pkGroupMsg.getImgUrl(),
				imageView, bgImageOptions);

		try {
			// An empty URL goes to the catch below, which skips the resize and playback, so only
			// the cover image stays on screen.
			if (TextUtils.isEmpty(mediaUrl)) {
				throw new NullPointerException("错误，视频URL为Null！");
			}

			videoView.resizeVideo(getVideoSize()[0],getVideoSize()[1]);
            startPlayback();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Defaults to a 1:1 ratio when width_height is null or empty. Example: "720:1280" gives {720,
	 * 1280}. A value without a colon or with non-numeric parts throws from the split indexing or
	 * from Integer.valueOf.
	 */
	private int[] getVideoSize(){
		int[] size={1,1};
		if(pkGroupMsg.getWidth_height()!=null&&!pkGroupMsg.getWidth_height().isEmpty()){
			String[] widthAndHeight = pkGroupMsg.getWidth_height().split(":");
			size[0]=Integer.valueOf(widthAndHeight[0]);
			size[1]=Integer.valueOf(widthAndHeight[1]);
		}
		return size;
	}


    private void initListeners() {
        allVideoLayout.setOnClickListener(new VideoLayoutClickListener(this));

		userPhoto.setOnClickListener(new UserPhotoClickListener(this));
		
		attentionBtn.setOnClickListener(new AttentionClickListener(this));

		seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
	}

	/**
	 * 开始 视频播放
	 */
	private void startPlayback() {
		videoPath = FileUtil.getVideoSavePath();
		LogUtil.info(TAG, "设置视频播放");
		videoState = 2;
		videoView.setLooping(true);
		// The first progress tick runs 500 ms after playback is set up.
		handler.postDelayed(progressUpdater, 500);
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnSTDestroyedListener(new VideoSurfaceDestroyedListener(this));
		videoView.setOnVideoErrorListener(new VideoPlayErrorListener(this));
		videoView.setOnSTUpdatedListener(new VideoSurfaceUpdatedListener(this));

		// The path is set only after every video listener is attached, so prepare and error
		// callbacks are in place before loading starts.
		videoView.setVideoPath(mediaUrl);

	}

	final void toggleAttention(View view) {
		ObjectRequest<WithStatusReslutBean> attentionRequest;
		// The choice rests only on attentionState; both requests carry the logged-in id and the
		// video owner's id, and each has its own response listener.
		if (attentionState == 0) {
			// 未关注的时候，访问关注接口
			AttentionRequest request = new AttentionRequest(
					LoginStateUtil.getUserId(), pkGroupMsg.getUserId());
			LogUtil.info(TAG, "attentionRequest自己的id:" + LoginStateUtil.getUserId()
					+ "对方的id:" + pkGroupMsg.getUserId());
			attentionRequest = new ObjectRequest<WithStatusReslutBean>(request,
					WithStatusReslutBean.class, new AttentionResponseListener(this), this);

		} else {
			// 已关注的时候，访问取消关注接口
			NotAttentionRequest request = new NotAttentionRequest(
					LoginStateUtil.getUserId(), pkGroupMsg.getUserId());
			attentionRequest = new ObjectRequest<WithStatusReslutBean>(request,
					WithStatusReslutBean.class, new CancelAttentionResponseListener(this), this);

		}
		volleyClient.addRequest(attentionRequest);
	}

	/**
	 * Created when the activity object is built, so it already exists when startPlayback posts it.
	 */
	Runnable progressUpdater = new VideoProgressRunnable(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.release();
		EventBus.getDefault().unregister(this);
		handler.removeMessages(1);
		// Removes any pending progress tick so it does not run after the video view has been
		// released.
		handler.removeCallbacks(progressUpdater);
		phoneStateService.release();
	}


	/**
	 * 接收关注事件
	 */
	@Subscriber(tag = "userInfoattention")
	private void receiveOtherAttention(EventBusAttentionBean bean) {
		// Negative values are ignored entirely, without even logging.
		if (bean.getIsAttention() < 0) {
			return;
		}
		// Only events about this video's owner change the button; isAttention 0 means followed,
		// the same convention as status_a.
		if (bean.getUserId() == pkGroupMsg.getUserId()) {
			if (bean.getIsAttention() == 0) {
				attentionState = 1;
				attentionBtn.setText(getResources().getString(
						R.string.attention_cancel));
				attentionBtn.setSelected(true);
			} else {
				attentionState = 0;
				attentionBtn.setText("+ "
						+ getResources().getString(R.string.attention));
				attentionBtn.setSelected(false);
			}
		}
		LogUtil.info("EventBus", "PkDetailVideoPlayActivity-关注消息成功=" + bean.toString()
				+ ";" + pkGroupMsg.getUserId());
	}

	/**
	 * 电话状态 监听
	 */
	private class PlaybackListener implements PhoneStateService.StateListener {

		/**
		 * Nothing happens while ringing, so playback continues until the call actually starts.
		 */
		@Override
		public void onRinging() {

		}

		@Override
		public void onCallStarted() {
			// 暂停播放
			videoView.pause();
		}

		/**
		 * Playback restarts when the call ends, whatever state the video was in before the call.
		 */
		@Override
		public void onCallEnded() {
			// 恢复播放
			videoView.start();
		}

	}
	

}
