/*
 * Shows one room's introduction from intent extras (name, text, image URL, an optional video URL
 * and its size) and switches between a video fragment and a rank fragment in the content
 * container. When a video URL is present, an ExplainVideoPlayer is built over the image, video
 * view, play button and progress bars; otherwise the text block is shown instead. The player is
 * paused in onPause and on the explainVideoCancle event, and released in onDestroy.
 */
package com.dalvotix.bufu.election.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.ExplainVideoMesage;
import com.dalvotix.bufu.component.PlaybackState;
import com.dalvotix.bufu.election.fragment.RoomRankFragment;
import com.dalvotix.bufu.election.fragment.RoomVideoFragment;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.ExplainVideoPlayer;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ElectionRoomActivity extends BaseActivity {

    private VolleyClient requestClient = VolleyClient.getInstance();
    /**
     * 房间介绍图片
     */
    private ImageView explainImage;
    /**
     * 图片布局参数
     */
    private RelativeLayout.LayoutParams explainLayoutParams;
    /**
     * 标题
     */
    private TextView roomTitleText;

    /**
     * 底部
     */
    private LinearLayout textBottom;
    /**
     * 房间名称
     */
    private TextView nameText;

    /**
     * 房间介绍
     */
    private TextView explainText;

    /**
     * 视频播放
     */
    private TextureVideoView videoView;

    /**
     * 播放按钮
     */
    private ImageView playButton;

    /**
     * 进度条
     */
    private ProgressBar downloadProgress;

    /**
     * 拖动条
     */
    private SeekBar playSeekBar;

    /**
     * 媒体播放控件
     */
    private ExplainVideoPlayer mediaPlayer;

    /**
     * 返回按钮
     */
    private ImageView backButton;

    /**
     * 房间选项
     */
    RadioGroup roomChoice;

    /**
     * Made unclickable in initViews, so a direct tap cannot select the rank tab.
     */
    RadioButton rankRadio;
    /**
     * fragment管理器
     */
    private FragmentManager fragmentManager;
    /**
     * Created once in initData and reused, so switchFragment hides and shows the same instances
     * instead of recreating them.
     */
    RoomVideoFragment videoFragment;
    RoomRankFragment rankFragment;


    /**
     * 房间名称
     */
    private String roomName;

    /**
     * 房间简介
     */
    private String roomContent;

    /**
     * 房间图片地址
     */
    private String roomImageUrl;


    /**
     * 视频宽度
     */
    private int videoWidth;

    /**
     * 视频高度
     */
    private int videoHeight;

    /**
     * 视频地址
     */
    private String roomMediaUrl;


    /**
     * 图片选项
     */
    private DisplayImageOptions imageOptions;


    /**
     * default fragment
     */
    private Fragment currentFragment = new Fragment();


    /**
     * Views come first because loadIntentData writes the room's text and image into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_room);
        initViews();
        initData();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.backButton);
        roomTitleText = (TextView) findViewById(R.id.roomTitle);
        explainImage = (ImageView) findViewById(R.id.imageExplain);
        textBottom = (LinearLayout) findViewById(R.id.textBottom);
        nameText = (TextView) findViewById(R.id.textName);
        explainText = (TextView) findViewById(R.id.textExplain);
        videoView = (TextureVideoView) findViewById(R.id.vdSurfaceView);
        playButton = (ImageView) findViewById(R.id.playBtn);
        downloadProgress = (ProgressBar) findViewById(R.id.pbDownload);
        playSeekBar = (SeekBar) findViewById(R.id.pbPlay);
        roomChoice = (RadioGroup) findViewById(R.id.roomChoice);
        rankRadio = (RadioButton) findViewById(R.id.room_rank);
        rankRadio.setClickable(false);
    }

    private void initData() {
        // Registered at the start of setup; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        fragmentManager=getFragmentManager();
        videoFragment = new RoomVideoFragment();
        rankFragment=new RoomRankFragment();
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.evnet_explain_img)
                .showImageForEmptyUri(R.drawable.evnet_explain_img)
                .showImageOnFail(R.drawable.evnet_explain_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Must run after imageOptions is built, because it passes those options to the image
        // loader.
        loadIntentData();
        bindListeners();
    }

    @Subscriber(tag = "explainVideoCancle")
    private void receiveCancleVideo(ExplainVideoMesage video) {
        // Pauses only a player that exists and is playing; the event's content is not read.
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
    }


    private void loadIntentData() {
        Intent intent = getIntent();
        roomName = intent.getStringExtra("roomName");
        roomContent = intent.getStringExtra("content");
        roomImageUrl = intent.getStringExtra("roomImgUrl");
        // Defaults of 1 keep the height formula below from dividing by zero when the extras are
        // missing; the image then comes out square.
        videoWidth = intent.getIntExtra("width", 1);
        videoHeight = intent.getIntExtra("height", 1);
        roomMediaUrl = intent.getStringExtra("roomMediaUrl");
        roomTitleText.setText(roomName);
        nameText.setText(roomName);
        explainText.setText(roomContent);
        // A null or empty URL counts as no video: no player is created, and mediaPlayer stays
        // null, which onPause and onDestroy check.
        if (!TextUtils.isEmpty(roomMediaUrl)) {
            mediaPlayer = new ExplainVideoPlayer(ElectionRoomActivity.this, explainImage, videoView, playButton, downloadProgress, playSeekBar, roomMediaUrl, videoWidth, videoHeight);
            videoView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            playSeekBar.setVisibility(View.VISIBLE);
            textBottom.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.GONE);
            playSeekBar.setVisibility(View.GONE);
            textBottom.setVisibility(View.VISIBLE);
        }
        explainLayoutParams = (RelativeLayout.LayoutParams) explainImage.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Keeps the video's aspect ratio at full screen width, multiplying before dividing to keep
        // precision: a 1080-pixel screen with a 16 by 9 video gives 1080 * 9 / 16 = 607 after
        // integer division.
        explainLayoutParams.height = screenWidth * videoHeight / videoWidth;
        explainImage.setLayoutParams(explainLayoutParams);
        // The room image always loads into explainImage, whether or not a video exists, and
        // RoomImageLoadListener is given this activity.
        ImageLoader.getInstance().displayImage(roomImageUrl, explainImage, imageOptions, new RoomImageLoadListener(this));
    }

    private void bindListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        roomChoice.setOnCheckedChangeListener(new RoomChoiceListener(this));

    }


    /**
     * Compares by reference. A fragment not yet added is added to R.id.content, and one already
     * added is shown; the previous fragment is hidden rather than removed, so it keeps its state.
     * The first call hides the placeholder Fragment that currentFragment starts as, and choosing
     * the current fragment again does nothing.
     */
    public void switchFragment(Fragment targetFragment) {
        if (currentFragment != targetFragment) {
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction();
            if (!targetFragment.isAdded()) {
                // 隐藏当前的fragment，添加下一个到Activity中
                transaction.hide(currentFragment).add(R.id.content,
                        targetFragment).commit();
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(currentFragment).show(targetFragment)
                        .commit();
            }
            currentFragment = targetFragment;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static flag is shared outside this activity, so it is set to false when the room
        // closes.
        PlaybackState.playing = false;
        requestClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
        if (mediaPlayer!=null) {
            mediaPlayer.release();
        }
    }
}
