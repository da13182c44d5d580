/*
 * Lets the user pick a time window from a local video, preview it, and crop it natively before
 * opening VideoEditActivity. The activity reads the path, size and duration from the intent, and
 * lays out the selector once its view has been measured. It then starts a background job that
 * pulls thumbnails frame by frame from the native GetVideo decoder and feeds them into the
 * selector. Duration buttons change the selector config, the output extension and the native logo
 * flag. The crop runs on an io thread while a self-rescheduling poll on uiHandler shows native
 * progress. The thumbnail flag, playState and cutting guard against re-entry.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseNewActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.exceptions.CompoundException;
import com.dalvotix.bufu.exceptions.DiskInsufficientException;
import com.dalvotix.bufu.jniinterface.GetVideo;
import com.dalvotix.bufu.jniinterface.MakeVideo;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.shooting.audio.LogoDownloadManager;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.utils.LoadingDialogHelper;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.utils.lifecycle.ProgressEmitter;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.dalvotix.bufu.widget.DragVideoLayout;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.selector.SnapConfig;
import com.dalvotix.bufu.widget.selector.SnapPic;
import com.dalvotix.bufu.widget.selector.VideoSnapSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Playback, thumbnail extraction and cropping all call native code, so the libraries below have to
 * be loaded first.
 */
public class VideoSnapActivity extends BaseNewActivity {
    /**
     * Selectable clip lengths in milliseconds. The same values drive the selector config, the
     * output format and whether a logo is added.
     */
    public static final int DURATION_MV = 15000;
    public static final int DURATION_ONE = 60000;
    public static final int DURATION_ONE17 = 17000;
    public static final int DURATION_FIVE = 300000;

    /**
     *全屏模式
     */
    private static final int MODE_FULLSCREEN = 0;

    /**
     *窗口模式
     */
    private static final int MODE_WINDOW = 1;

    /**
     *等比例裁剪模式
     */
    private static final int MODE_CROP = 2;


    /**
     * Guards startPlayback and resetPlayback so that repeated calls do nothing.
     */
    private static final int STATE_PLAYING = 0;
    private static final int STATE_STOPPED = 1;

    static {
        // Runs once, when the class initializes, so the native libraries are loaded before any
        // activity code calls into GetVideo, MakeVideo or Util.
        System.loadLibrary("avutil-54");
        System.loadLibrary("swresample-1");
        System.loadLibrary("avcodec-56");
        System.loadLibrary("avformat-56");
        System.loadLibrary("swscale-3");
        System.loadLibrary("postproc-53");
        System.loadLibrary("avresample-2");
        System.loadLibrary("avfilter-5");
        System.loadLibrary("encoder");
    }

    private static final int MODE_FULLSCREEN_ALT = 0;
    // --------------View----------------
    @BindView(R.id.videoSnap)
    VideoSnapSelector mVideoSnapView;
    @BindView(R.id.defaultImg)
    ImageView mDefaultView;
    @BindView(R.id.videoView)
    TextureVideoView mVideoView;
    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.mvTitle)
    View mMvTitleView;
    @BindView(R.id.oneTitle)
    View mOneTitleView;
    @BindView(R.id.one17Title)
    View mOne17TitleView;
    @BindView(R.id.fiveTitle)
    View mFiveTitleView;
    @BindView(R.id.duration)
    TextView mDurationView;

    @BindView(R.id.dragLayout)
    DragVideoLayout mDragVideoLayout;

    @BindView(R.id.play)
    ImageView mPlayView;
    @BindView(R.id.fullScreen)
    ImageView mFullScreenView;
    /**
     * These start from the intent extras, default 0. setupPreviewLayout overwrites them when
     * Util.getSize returns exactly two values.
     */
    private int videoWidth;
    private int videoHeight;
    //--------------数据---------------
    /**
     * 原视频路径
     */
    String videoPath;
    /**
     * 原视频时长
     */
    long videoDuration;
    /**
     * snapStep is how many source thumbnails one displayed thumbnail stands for. snapCount is how
     * many the selector should show for the current duration. Both are set in refreshSnapBitmaps
     * and read while thumbnails stream in.
     */
    int snapStep;
    int snapCount;
    /**
     * Native crop output path; its extension depends on the selected duration. audioPath is the
     * native audio output and is sent on only when the crop reports audio.
     */
    String outputPath;
    String audioPath;

    /**
     *缩略图
     */
    List<SnapPic> snapBitmaps;
    /**
     * -1 means nothing is selected yet, so the first selectDuration call always applies its
     * config.
     */
    int selectedDuration = -1; // 选中的时长

    // -----------Control---------------
    DelayedRunner uiHandler; // 延时执行
    /**
     * Its event 0 ends the crop stream when the crop completes.
     */
    ProgressEmitter lifecycleProvider; // 生命周期管理
    LoadingDialogHelper progressController; // loading进度
    boolean cutting = false;// 剪切中
    /**
     * Written on the io thread after the native crop returns, and on the main thread by the
     * progress poll. The poll only ever raises it.
     */
    int cropProgress; // 裁剪进度

    int screenMode = -1;
    int playState = STATE_STOPPED;
    MediaIntentDataBean mediaData;
    /**
     * True while the thumbnail stream is subscribed. nextThumbPixels checks it so the native
     * decoder is not asked for frames after cancellation.
     */
    boolean thumbRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_snap);

        // 初始化数据
        initData();
        // 视频预览
        initPreview();
        // 设置滑动事件
        bindSnapListeners();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Intent extras from the caller; width, height and duration fall back to 0 when missing.
        videoPath = getIntent().getStringExtra("path");
        videoWidth = getIntent().getIntExtra("width", 0);
        videoHeight = getIntent().getIntExtra("height", 0);
        videoDuration = getIntent().getLongExtra("duration", 0);
        mediaData = getIntent().getParcelableExtra("mediaData");

        // Views are bound here, before initPreview and bindSnapListeners use them.
        ButterKnife.bind(this);
        snapBitmaps = new ArrayList<SnapPic>();
        lifecycleProvider = new ProgressEmitter();
        progressController = new LoadingDialogHelper(this);
        uiHandler = DelayedRunner.newInstance();
    }

    private void initPreview() {
        LogoDownloadManager.getInstance().applyLogos();
        // Native audio output file in the temp directory, named after the source file.
        audioPath = AppFileUtils.getTempDir() + "/"
                + AppFileUtils.getFileNameWithoutExtension(videoPath)
                + ".aac";
        // 默认为等比截取
        setScreenMode(MODE_CROP);

        setupPreviewLayout();
        //开始缩略图准备
        mVideoSnapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            // Defaults to the 300000 ms option. The label shows the shorter of the video and the
            // selection, so a 42000 ms video shows 42 seconds, not 300.
            selectDuration(300000);
            mDurationView.setText(String.format("剪取片段时长：%sS",
                    StringHelper.formatOneDecimal(Math.min(videoDuration, selectedDuration) / 1000.0f)));
            startThumbGeneration();
            // The thumbnail job has only just been subscribed, so at this point the selector is
            // usually given an empty list. Thumbnails are then added by the stream's onNext.
            refreshSnapBitmaps();
            mVideoSnapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }
    private void bindSnapListeners(){
        // Any change to the selected range stops playback, so the preview always starts from the
        // new range start.
        mVideoSnapView.setOnRollingChangeListener((start, end) -> {
            mDurationView.setText(String.format("剪取片段时长：%sS",
                    StringHelper.formatOneDecimal((end - start) / 1000.0f)));
            resetPlayback();
        });
        mVideoSnapView.setOnPicChangeListener((start, end) -> resetPlayback());
        // Tapping a thumbnail shows its saved full-size image, which startThumbGeneration wrote to
        // disk, in the default image view.
        mVideoSnapView.setOnSelectChangeListener(path -> ImageLoader.loadImagePlain(activityContext, path, mDefaultView));
    }
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * The generated thumbnails cover the 17000 ms span, so that option uses them as they are.
     * Other durations resample them with a stride so the selector shows snapCount pictures.
     */
    private void refreshSnapBitmaps() {
        if (selectedDuration == DURATION_ONE17) {
            mVideoSnapView.setBitmaps(snapBitmaps);
        } else {
            // Number of pictures the source list holds, which is the count requested from the
            // native decoder.
            int fullPics = mVideoSnapView.getPicCountFor(DURATION_ONE17);

            long duration = selectedDuration;
            if (videoDuration < selectedDuration) {
                duration = videoDuration;
            }

            snapCount = mVideoSnapView.getPicCountFor(duration);
            // Integer division. For example, fullPics 10 and snapCount 5 gives step 2. A snapCount
            // above fullPics gives 0, which is raised to 1 below.
            snapStep = fullPics / snapCount;
            // The list is rebuilt only when the selector holds a different count, so repeated
            // calls for the same duration leave it alone.
            if(snapCount != mVideoSnapView.getBitmapCount()){
                final int picCount = snapBitmaps.size();
                List<SnapPic> bitmaps = new ArrayList<SnapPic>();
                if (picCount != 0) {

                    if (snapStep < 1) {
                        snapStep = 1;
                    }

                    // 按步长抽取缩略图，超出已有数量时补上最后一张
                    int i = 0;
                    // Trace with picCount 10, step 2 and fullPics 10: indexes 0, 2, 4, 6 and 8 are
                    // added. Then i = 10 is still within fullPics but past picCount, so the last
                    // picture is appended and the loop stops, giving 6 pictures.
                    do {
                        if (i >= picCount) {
                            bitmaps.add(snapBitmaps.get(picCount - 1));
                            break;
                        }
                        bitmaps.add(snapBitmaps.get(i));
                        i += snapStep;
                    } while (i <= fullPics);

                    mVideoSnapView.setBitmaps(bitmaps);
                } else {
                    // With no thumbnails yet the selector is cleared; the streaming subscriber
                    // fills it in later.
                    mVideoSnapView.setBitmaps(bitmaps);
                }
            }
        }
    }

    /**
     * The thumbRunning check keeps a second extraction from starting while one is subscribed. The
     * count is based on at most 17000 ms, matching the fullPics used in refreshSnapBitmaps.
     */
    private void startThumbGeneration() {
        if (!thumbRunning) {
            long duration = DURATION_ONE17;
            if (videoDuration < DURATION_ONE17) {
                duration = videoDuration;
            }
            final int picCount = mVideoSnapView.getPicCountFor(duration);
            // 后台处理生成缩略图
            Observable.create((rx.Subscriber<? super SnapPic> subscriber) -> {
                // The timestamp prefix gives each run its own set of file names, and each picture
                // appends its index.
                String prefix = AppFileUtils.getTempDir() + "/" + String.valueOf(System.currentTimeMillis());
                // The native prepare call must return exactly {width, height}, both positive,
                // before any frames are pulled. Any other result ends the stream with "return info
                // fail".
                int[] info = prepareFastThumbs(videoPath, picCount, (int) videoDuration);
                if (info != null && info.length == 2 && info[0] > 0 && info[1] > 0) {
                    Logger.printLog(activityName, "width = " + info[0] + " height = " + info[1] + " count = " + picCount);
                    int pixelCount = info[0] * info[1];
                    // Also stops early once the subscriber is unsubscribed, for example when the
                    // activity is destroyed.
                    for (int i = 0; i < picCount && !subscriber.isUnsubscribed(); i++) {
                        Bitmap bitmap = Bitmap.createBitmap(info[0], info[1], Bitmap.Config.ARGB_8888);
                        int[] pixels = nextThumbPixels();
                        // A null frame also arrives after cancellation, because nextThumbPixels
                        // returns null once thumbRunning is false. The stream then ends with an
                        // error rather than building a blank bitmap.
                        if (pixels == null || pixels.length != pixelCount) {
                            subscriber.onError(new NullPointerException("result bitmap fail"));
                            return;
                        }
                        bitmap.setPixels(pixels, 0, info[0], 0, 0, info[0], info[1]);
                        String picPath = prefix + i;
                        // The full frame is scaled with arguments 480 and 0 and saved to disk for
                        // the tap-to-preview image. A 100 center crop of it becomes the selector
                        // thumbnail. Each intermediate bitmap is recycled once it has been used.
                        Bitmap scaled = ImageUtils.scaleBitmap(bitmap, 480, 0);
                        ImageUtils.recycleBitmap(bitmap);
                        AppFileUtils.saveBitmapToFile(picPath, scaled);
                        Bitmap thumb = ImageUtils.centerCropBitmap(scaled, 100);
                        ImageUtils.recycleBitmap(scaled);
                        subscriber.onNext(new SnapPic(thumb, picPath));
                    }
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onError(new NullPointerException("return info fail"));
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(() -> thumbRunning = true)
                    .doOnUnsubscribe(() -> {
                        if (thumbRunning) {
                            thumbRunning = false;
                            GetVideo.getThumbCancle();
                            finishThumbGeneration();
                        }
                    })
                    .subscribe(pic -> {
                        // Every thumbnail goes into snapBitmaps. The selector gets one only when
                        // it still has room: for example, with snapStep 2 it takes one when the
                        // count reaches 0, 2, 4 and so on, and it always fills the final slot.
                        snapBitmaps.add(pic);
                        if (selectedDuration == DURATION_ONE17) {
                            mVideoSnapView.refresh();
                        } else {
                            int size = snapBitmaps.size();
                            int bitmapCount = mVideoSnapView.getBitmapCount();
                            if (bitmapCount < snapCount
                                    && (size >= snapStep * bitmapCount || snapCount - bitmapCount == 1)) {
                                mVideoSnapView.addPic(pic);
                            }
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * These three synchronized methods serialize the native thumbnail calls between the io thread
     * that pulls frames and the main thread that finishes the session on unsubscribe.
     */
    final synchronized int[] prepareFastThumbs(String videoPath, int picCount, int duration) {
        return GetVideo.getFastThumbPrepare(videoPath, picCount, duration);
    }

    final synchronized int[] nextThumbPixels() {
        int[] rgba = null;
        if (thumbRunning) {
            rgba = GetVideo.getFastThumbNext();
        }
        return rgba;
    }

    final synchronized int finishThumbGeneration() {
        return GetVideo.getFastThumbFinish();
    }

    /**
     *初始化游标等
     */
    private void setupPreviewLayout() {

        // Example: screen 1080 px at density 3 gives white 150 and bar 180, so content is 930.
        // Bars grow while the next one still fits strictly, reaching 900. whiteSpace is then 930 -
        // 900 + 150 = 180, and each side gets 90.
        int whiteWidth = DensityUtils.dpToPx(this, 50);
        int barWidth = DensityUtils.dpToPx(this, 60);
        // 按整格宽度计算剩余空白，平分到左右两侧
        int contentWidth = DensityUtils.getScreenWidth(this) - whiteWidth;
        int barsWidth = 0;
        while (barsWidth + barWidth < contentWidth) {
            barsWidth += barWidth;
        }
        int whiteSpace = contentWidth - barsWidth + whiteWidth;


        mVideoSnapView.setLeftPadding(whiteSpace / 2);
        mVideoSnapView.setRightPadding(whiteSpace / 2);

        // Sizes from the native probe win over the intent extras when present, and they set the
        // drag layout's size.
        int[] sizes = Util.getSize(videoPath);
        if (sizes != null && sizes.length == 2) {
            videoWidth=sizes[0];
            videoHeight=sizes[1];
        }
        mDragVideoLayout.setMeasureWidth(videoWidth);
        mDragVideoLayout.setMeasureHeight(videoHeight);
        Bitmap firstFrame = loadVideoThumbnail(videoPath);
        mDefaultView.setImageBitmap(firstFrame);
        // Hides the fullscreen toggle for a square video.
        if (videoHeight==videoWidth){
            mFullScreenView.setVisibility(View.GONE);
        }

    }

    /**
     * Caches the first frame in the images directory under the MD5 of the path plus "thumbnail",
     * so later opens decode the file instead of re-extracting. Returns null when no frame can be
     * read, and then nothing is saved.
     */
    private Bitmap loadVideoThumbnail(String videoPath) {
        String thumbnailPath =videoPath+"thumbnail";
        String digest = Md5Utils.digestString(thumbnailPath);
        String thumbnail ="/"+digest;
        thumbnailPath = AppFileUtils.getImagesDir() + thumbnail;
        Bitmap bitmap = null;
        if (!new File(thumbnailPath).exists()) {
            bitmap = ImageUtils.getVideoFrame(videoPath);
            if (bitmap == null)
                return null;

            AppFileUtils.saveBitmapToImages(bitmap, digest);
        } else
            bitmap = BitmapFactory.decodeFile(thumbnailPath);
        return bitmap;
    }

    /**
     * The listeners are attached on every start, before setVideoPath triggers preparation. Once
     * prepared, playback seeks to the selection start.
     */
    private void startPlayback() {
        if (playState != STATE_PLAYING) {
            playState = STATE_PLAYING;
            mPlayView.setVisibility(View.GONE);
            mVideoSnapView.setBlinking(true);
            mVideoView.setOnPreparedListener(player -> {
                mVideoView.start();
                mVideoView.seekTo((int) mVideoSnapView.getMinDuration());
            });
            mVideoView.setOnCompletionListener(player -> resetPlayback());
            mVideoView.setOnVideoErrorListener(() -> {
                ToastHelper.showShort(activityContext.getResources().getString(R.string.error_video_wait));
                resetPlayback();
            });
            // On each update the play marker moves. Playback stops once it passes the selection
            // end, and the still image is hidden only while playing.
            mVideoView.setOnSTUpdatedListener(() -> {
                int currentPosition = mVideoView.getCurrentPosition();
                mVideoSnapView.setPlayTime(currentPosition);
                if (currentPosition >= mVideoSnapView.getMaxDuration()) {
                    resetPlayback();
                }
                if (playState == STATE_PLAYING) {
                    mDefaultView.setVisibility(View.GONE);
                }
            });
            mVideoView.setVideoPath(videoPath);
        }
    }

    /**
     * Restores the still image, the play button and the marker at the selection start, and
     * releases the player.
     */
    final void resetPlayback() {
        if (playState != STATE_STOPPED) {
            playState = STATE_STOPPED;
            mDefaultView.setVisibility(View.VISIBLE);
            mVideoSnapView.setPlayTime(mVideoSnapView.getMinDuration());
            mPlayView.setVisibility(View.VISIBLE);
            mVideoSnapView.stopBlink();
            mVideoView.stopPlayback();
        }
    }

    @OnClick({R.id.mvTitle, R.id.oneTitle, R.id.fiveTitle, R.id.left_image, R.id.right_image, R.id.play, R.id.fullScreen,R.id.one17Title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mvTitle:
                // The 15000 ms option moves from crop mode to window mode, and the other options
                // move from window back to crop. Fullscreen stays as it is in both cases.
                if (screenMode == MODE_CROP) {
                    setScreenMode(MODE_WINDOW);
                }
                selectDuration(DURATION_MV);
                refreshSnapBitmaps();
                break;

            case R.id.one17Title:
                if (screenMode == MODE_WINDOW) {
                    setScreenMode(MODE_CROP);
                }
                selectDuration(DURATION_ONE17);
                refreshSnapBitmaps();
                break;
            case R.id.oneTitle:
                if (screenMode == MODE_WINDOW) {
                    setScreenMode(MODE_CROP);
                }
                selectDuration(DURATION_ONE);
                refreshSnapBitmaps();
                break;
            case R.id.fiveTitle:
                if (screenMode == MODE_WINDOW) {
                    setScreenMode(MODE_CROP);
                }
                selectDuration(DURATION_FIVE);
                refreshSnapBitmaps();
                break;

            case R.id.left_image:
                dismissOrFinish();
                break;
            case R.id.right_image:
                // The cutting flag stops a second tap from starting another crop. It stays set
                // until the crop ends or the progress dialog is cancelled.
                if (!cutting) {
                    cutting = true;
                    showCuttingToast();
                }
                break;
            case R.id.play:
                startPlayback();
                break;
            case R.id.fullScreen:
                // Toggling off returns to the mode matching the selection: window for the 15000 ms
                // option, crop for the others.
                if (mFullScreenView.isSelected()) {
                    if (selectedDuration == DURATION_MV) {
                        setScreenMode(MODE_WINDOW);
                    } else {
                        setScreenMode(MODE_CROP);
                    }
                } else {
                    setScreenMode(MODE_FULLSCREEN);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择视频时长
     *
     * @param duration 片段时长（毫秒）：15000、17000、60000、300000
     */
    private void selectDuration(int duration)  {
        // Re-selecting the current duration does nothing, so the config, output path and logo flag
        // are not reset.
        if (selectedDuration != duration) {
            mMvTitleView.setSelected(false);
            mOne17TitleView.setSelected(false);
            mOneTitleView.setSelected(false);
            mFiveTitleView.setSelected(false);

            switch (duration) {
                case DURATION_MV:
                    mMvTitleView.setSelected(true);
                    // Only the 15000 ms option writes a .yuv file; the other durations write .h264
                    // to the same temp location.
                    outputPath = AppFileUtils.getTempDir() + "/"
                            + AppFileUtils.getFileNameWithoutExtension(videoPath)
                            + ".yuv";
                    // The window is capped at the video length: a 10000 ms video with the 15000 ms
                    // option gets a 10000 ms window, with 15000 still passed as the nominal
                    // duration.
                    mVideoSnapView.setConfig(new SnapConfig(videoDuration, clampToDuration(DURATION_MV), duration));
                    break;

                case DURATION_ONE17:
                    mOne17TitleView.setSelected(true);
                    outputPath = AppFileUtils.getTempDir() + "/"
                            + AppFileUtils.getFileNameWithoutExtension(videoPath)
                            + ".h264";
                    mVideoSnapView.setConfig(new SnapConfig(videoDuration, clampToDuration(DURATION_ONE17), duration));
                    break;
                case DURATION_ONE:
                    mOneTitleView.setSelected(true);
                    outputPath = AppFileUtils.getTempDir() + "/"
                            + AppFileUtils.getFileNameWithoutExtension(videoPath)
                            + ".h264";
                    mVideoSnapView.setConfig(new SnapConfig(videoDuration, clampToDuration(DURATION_ONE), duration));
                    break;

                case DURATION_FIVE:
                    mFiveTitleView.setSelected(true);
                    outputPath = AppFileUtils.getTempDir() + "/"
                            + AppFileUtils.getFileNameWithoutExtension(videoPath)
                            + ".h264";
                    mVideoSnapView.setConfig(new SnapConfig(videoDuration, clampToDuration(DURATION_FIVE), duration));
                    break;
            }

            selectedDuration = duration;
            updateLogoFlag();
        }
    }

    /**
     * Returns the smaller of the video duration and the requested duration.
     */
    private long clampToDuration(long duration) {
        return videoDuration <= duration ? videoDuration : duration;
    }

    /**
     * Sets a native flag: 0 (no logo) for the 15000 ms option, 1 for all others. It is called on
     * selection and again before each crop.
     */
    final void updateLogoFlag() {
        int isAddLogo = selectedDuration == DURATION_MV ?
                0 : 1;
        MakeVideo.setIsAddLogo(isAddLogo);

    }

    /**
     *  调整屏幕模式
     * @param mode 0 全屏，1窗口 ，2等比截取
     */
    private void setScreenMode(int mode) {
        // Window and crop configure the layout the same way. They differ only in the screenMode
        // value passed to the native crop.
        if (screenMode != mode) {
            switch (mode) {
                case MODE_FULLSCREEN:
                    mFullScreenView.setSelected(true);
                    mDragVideoLayout.setWay(0);
                    mDragVideoLayout.setBackgroundResource(R.color.black);
                    break;
                case MODE_WINDOW:
                    mFullScreenView.setSelected(false);
                    mDragVideoLayout.setWay(1);
                    mDragVideoLayout.setBackgroundResource(R.color.black);
                    break;
                case MODE_CROP:
                    mFullScreenView.setSelected(false);
                    mDragVideoLayout.setWay(1);
                    mDragVideoLayout.setBackgroundResource(R.color.black);
                    break;
            }
            screenMode = mode;
        }

    }
    private void showCuttingToast() {
        String message = "视频裁剪中，请稍候！";
        cropVideo(message);
    }


    /**
     *切割视频
     * @param message 裁剪进度框的提示文字
     */
    final void cropVideo(String message) {
        // A missing or empty path stops here with a toast and no stream, so cutting stays set.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            ToastHelper.showShort("视频不存在，请重试！");
        } else {
            int startTime = (int) mVideoSnapView.getMinDuration();
            int endTime = (int) mVideoSnapView.getMaxDuration();
            // The range and size ratio are read on the main thread before the work moves to the io
            // thread.
            final float sizeRatio = mDragVideoLayout.getSizeRatio();
            Observable.create((rx.Subscriber<? super int[]> subscriber) -> {
                // result[0] is the status: 0 is success and needs at least 7 values, -2 means low
                // disk space, and anything else fails. Progress is pinned at 100 once the call
                // returns.
                int[] result = GetVideo.cprLocalVideo(videoPath, outputPath, audioPath, screenMode, sizeRatio,
                        startTime, endTime);
                cropProgress = 100;
                if (result != null && result.length != 0) {
                    if (result[0] == 0) {
                        if (result.length >= 7) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new CompoundException("裁剪错误"));
                        }
                    } else if (result[0] == -2) {
                        subscriber.onError(new DiskInsufficientException("空间不足"));
                    } else {
                        subscriber.onError(new CompoundException("裁剪错误"));
                    }
                } else {
                    subscriber.onError(new CompoundException("裁剪错误"));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindUntilEvent(0))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(() -> {
                        // Before the work starts, the logo flag is set again, playback stops and
                        // the progress dialog appears. Cancelling the dialog stops polling and
                        // clears cutting but leaves the native call running.
                        updateLogoFlag();
                        resetPlayback();
                        progressController.show(message);
                        progressController.setOnCancelListener(() -> {
                            uiHandler.cancelAll();
                            progressController.dismiss();
                            cutting = false;
                        });
                        // Progress restarts at 0 for each crop. Polling starts here and stops when
                        // the crop ends or the progress dialog is cancelled.
                        cropProgress = 0;
                        scheduleProgressPoll();
                    }).doOnTerminate(() -> {
                        uiHandler.cancelAll();
                        progressController.dismiss();
                        cutting = false;
                    }).doOnCompleted(() -> {
                        lifecycleProvider.emit(0);
                        GetVideo.cropStop();
                    })
                    .subscribe(result -> {
                        float childMillis = result[1];
                        // Rejects clips judged under 5 seconds using result[2] * result[5] /
                        // result[1]. For example, values 1, 4 and 1 give 4, which is below 4.5.
                        if ((float) result[2] * result[5] / childMillis < 4.5F) {
                            ToastHelper.showShort("该视频被裁剪后小于5秒，请重新选择视频！");
                        } else {
                            Intent intent = new Intent(activityContext, VideoEditActivity.class);
                            intent.putExtra("millChild", result[1]);
                            intent.putExtra("millParent", result[2]);
                            intent.putExtra("width", result[3]);
                            intent.putExtra("height", result[4]);
                            intent.putExtra("duration", result[5]);
                            intent.putExtra("yuvPath", outputPath);
                            intent.putExtra("mediaData", mediaData);
                            // Only the 15000 ms option adds key 2, and the audio path is sent only
                            // when result[6] is non-zero.
                            if (selectedDuration == DURATION_MV) {
                                intent.putExtra("key", 2);
                            }
                            if (result[6] != 0) {
                                intent.putExtra("aacPath", audioPath);
                            } else {
                                Logger.printLog(activityName, "声音文件为空");
                            }
                            startActivity(intent);
                        }
                    }, e -> {
                        // Low disk space offers to clear the cache, which then retries the crop.
                        // Other errors show their message.
                        if (e instanceof DiskInsufficientException) {
                            new ConfirmDialog.ConfirmDialogBuilder(activityContext).setTitle("提示")
                                    .setMessage("磁盘空间不足，是否清除缓存文件！")
                                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                    .setPositiveButton("确定", (dialog, which) -> clearCache())
                                    .create().show();
                        } else {
                            ToastHelper.showShort(e.getMessage() + "，请重试！");
                        }
                    });
        }
    }

    /**
     * The dialog cannot be cancelled while the cache directory is deleted on the io thread. On
     * success the crop is started again directly, since cutting was already cleared when the
     * failed crop ended.
     */
    final void clearCache() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(activityContext);
        builder.setMessage("清除缓存中...");
        builder.build().show();
        builder.getDialog().setCancelable(false);
        Observable.just(AppFileUtils.getDefaultCacheDir()).map(dir -> {
                    AppFileUtils.deleteFiles(dir);
                    return 0;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnTerminate(() -> builder.getDialog().dismiss())
                .subscribe(result -> cropVideo("正在重新尝试裁剪视频，请稍侯！"),
                        e -> ToastHelper.showShort("清除缓存出错，请重试！"));
    }




    /**
     * Reschedules itself every PROGRESS_POLL_MS until uiHandler.cancelAll. The native value is
     * taken only when it is higher than the current one, so the shown progress never goes down.
     */
    final void scheduleProgressPoll() {
        uiHandler.postDelayed(() -> {
            int progress = GetVideo.getProgress();
            if (progress > cropProgress) {
                cropProgress = progress;
            }
            progressController.setTimeout(cropProgress);
            scheduleProgressPoll();
        }, PROGRESS_POLL_MS);
    }

    /**
     * Event bus handler: a positive sequence means the video has started publishing, so this
     * screen is closed.
     */
    @Subscriber(tag = "sendStartVideo")
    private void busStartSendVideo(Long sequence) {
        if (sequence > 0) {
            dismissOrFinish();
        }
        Logger.printLog("EventBus",
                activityName + "接收视频准备发布成功 sequence = " + sequence);
    }

    /**
     * Stops any pending poll, closes the dialog and recycles every collected thumbnail bitmap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler.cancelAll();
        progressController.dismiss();
        if (snapBitmaps != null) {
            for (SnapPic bm : snapBitmaps) {
                bm.recycle();
            }
        }
    }

    /**
     * Interval between progress polls in milliseconds.
     */
    private static final int PROGRESS_POLL_MS = 250;

}
