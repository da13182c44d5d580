/*
 * Edits a recorded clip before sending it. It checks the raw video path and optional audio path
 * from the intent, plays them in a GL player, and lets the user pick a filter, toggle the original
 * sound, add background music and add tags. Filter and photo-effect choices are written as lines
 * to a per-video text config file, which is handed to both the player and the encoder. Sending
 * runs startMerge on an io thread: it mixes or converts the audio, encodes or muxes the mp4, saves
 * a thumbnail and opens SendVideoActivity, while progressRunnable polls native progress on the
 * main thread. The music and tag pickers report back through onActivityResult with request codes
 * 10010 and 10011.
 */
package com.dalvotix.bufu.shooting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseNewActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.exceptions.CompoundException;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.exceptions.ReadAudioDurationException;
import com.dalvotix.bufu.jniinterface.AudioUtil;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.MakeVideo;
import com.dalvotix.bufu.jniinterface.ReadFrame;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.shooting.adapter.RecyclerVideoEditAdapter;
import com.dalvotix.bufu.shooting.audio.MvManager;
import com.dalvotix.bufu.shooting.audio.ShootingSession;
import com.dalvotix.bufu.shooting.audio.StickerManager;
import com.dalvotix.bufu.shooting.bean.FilterBean;
import com.dalvotix.bufu.shooting.bean.FilterConfigBean;
import com.dalvotix.bufu.shooting.bean.MusicItemBean;
import com.dalvotix.bufu.shooting.bean.TagConfigCacheItem;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.utils.LoadingDialogHelper;
import com.dalvotix.bufu.utils.ScreenStateMonitor;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.lifecycle.ProgressEmitter;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.expert.ExpertEditView;
import com.dalvotix.bufu.widget.yuvplayer.GLVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoEditActivity extends BaseNewActivity {
    /**
     * Tab ids for switchTab, whose switches handle only the filter and music values.
     */
    public static final int TAB_FILTER_MODE = 0;
    public static final int TAB_MUSIC_MODE = 1;
    public static final int TAB_TAG_MODE = 2;

    /**
     * Serves both as the default for missing integer intent extras, which readIntentParams then
     * rejects, and as the filter position that means no filter.
     */
    private static final int DEFAULT_ZERO = 0;
    /**
     * Polling period of progressRunnable while a merge runs.
     */
    private static final int PROGRESS_INTERVAL_MS = 250;

    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.loading)
    ProgressBar mLoadVIew;
    @BindView(R.id.videoView)
    GLVideoPlayer mVideoView;
    @BindView(R.id.play)
    View mPlayView;
    @BindView(R.id.progress)
    ProgressBar mProgressView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tagSide)
    View mTagSideView;
    @BindView(R.id.filterLay)
    View mFilterLayout;
    @BindView(R.id.musicLay)
    View mMusicLayout;
    @BindView(R.id.tagLay)
    View mTagLayout;
    @BindView(R.id.filter)
    View mFilterView;
    @BindView(R.id.music)
    View mMusicView;
    @BindView(R.id.tag)
    View mTagView;
    @BindView(R.id.time)
    TextView mTimeView;
    @BindView(R.id.filterLine)
    View mFilterLineView;
    @BindView(R.id.musicLine)
    View mMusicLineView;
    @BindView(R.id.editView)
    ExpertEditView mTagEditView;

    /**
     * millChild and millParent turn a frame count into milliseconds as frames * millParent * 1000
     * / millChild; for example 300 frames with millParent 1 and millChild 30 give 10000 ms.
     */
    int millChild;
    int millParent;
    int width;
    int height;
    String yuvPath;
    String aacPath;
    String musicPath;
    private String videoName;
    /**
     * Fixed temp output for merged or converted audio; every merge overwrites the same file.
     */
    String outAacPath;
    /**
     * Set by saveThumbnail to the last path it tried, then passed to SendVideoActivity.
     */
    String thumbPath;
    /**
     * Frame count of the clip: it is the progress bar maximum, the frameCount extra for the tag
     * editor and the frame result when the mp4 is only muxed.
     */
    int duration;


    private List<Object> filterItems;
    private List<Object> musicItems;


    /**
     * One adapter serves both tabs; switchTab swaps the list it shows.
     */
    RecyclerVideoEditAdapter adapter;
    private int currentTab = TAB_FILTER_MODE;
    Handler handler;
    /**
     * When true, startMerge clips the original audio to its first 17000 ms once, then clears the
     * flag so later merges reuse the clipped file.
     */
    boolean isSpeed;
    /**
     * Set from the sendVideoIsTagMuxMp4 bus event and forwarded to the tag editor.
     */
    private boolean isTagMuxMp4 = false;
    /**
     * Remembers a send request made while the player was not in state 1, so that onPlayEnd starts
     * the merge.
     */
    private boolean sendAfterMerge = false;

    /**
     * Per-video config file, recreated empty in setupViews and selectFilter and passed to both the
     * player and the encoder.
     */
    String tagConfigPath;
    /**
     * Last filter line built by selectFilter; startMerge writes it again when a filter is
     * selected.
     */
    String filterConfigLine;
    /**
     * 0 enables the video path (progress bar, tags, stickers, H264 thumbnails); 1 is treated as
     * photo mode, with the photo config line written first.
     */
    int mode;
    /**
     * Assigned only in mode 0.
     */
    StickerManager videoComposer;

    /**
     * Adapter position of the active filter; 0 means no filter, so no filter line is written and
     * thumbnails use index -1.
     */
    int selectedFilterIndex = 0;

    /**
     * Cancels a running merge when it emits 0.
     */
    ProgressEmitter progressEmitter;
    LoadingDialogHelper loadingDialog;
    /**
     * Guards startMerge, blocks the play button and keeps progressRunnable rescheduling itself.
     */
    boolean isMerging = false;
    //是否有音轨
    boolean hasAudioTrack = false;

    /**
     * Progress values polled from native code and only ever raised; the two weights are set for
     * each merge and blend them.
     */
    int audioProgress;
    float audioWeight;
    int videoProgress;
    float videoWeight;

    /**
     * Passed through unchanged to SendVideoActivity.
     */
    MediaIntentDataBean mediaData;

    /**
     * Runs on the main thread through handler and reposts itself every PROGRESS_INTERVAL_MS while
     * isMerging is true. With an audio track the two values are blended: audio 100 and video 40
     * give round(50 + 20) = 70 with 0.5/0.5 weights, or round(95 + 2) = 97 with 0.95/0.05.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int vp = MakeVideo.getProgress();
            if (vp > videoProgress) {
                videoProgress = vp;
            }
            long progress;
            if (hasAudioTrack) {
                int ap = MakeVideo.getAudioProgress();
                if (ap > audioProgress) {
                    audioProgress = ap;
                }
                progress = Math.round(audioProgress * audioWeight + videoProgress * videoWeight);
            } else {
                progress = videoProgress;
            }
            // The dialog value is only raised, so a lower blend never moves it back.
            if (progress > loadingDialog.getTimeout()) {
                loadingDialog.setTimeout(progress);
            }
            // Once isMerging turns false, the chain stops at its next tick.
            if (isMerging) {
                handler.postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        // initData runs first so that the bound views, handler and loading dialog exist even when
        // the intent is rejected and the activity finishes at once, because onDestroy uses the
        // edit view and the dialog.
        initData();
        try {
            readIntentParams();
        } catch (DataErrorException e) {
            e.printStackTrace();
            ToastHelper.showShort(e.getMessage() + "，请重试！");
            // Invalid input shows the message as a toast and leaves; setupViews and the player
            // listener are then never run.
            dismissOrFinish();
            return;
        }
        setupViews();
        setupPlayerListener();
    }

    /**
     * Throws DataErrorException unless the video file exists with non-zero length, any given audio
     * file does too, and all five numeric extras are non-zero; a missing number defaults to 0 and
     * so fails the check.
     */
    private void readIntentParams() throws DataErrorException {
        yuvPath = getIntent().getStringExtra("yuvPath");
        aacPath = getIntent().getStringExtra("aacPath");
        // Merged audio always goes to this same temp file.
        outAacPath = AppFileUtils.getTempDir() + "/out.aac";
        millChild = getIntent().getIntExtra("millChild", DEFAULT_ZERO);
        millParent = getIntent().getIntExtra("millParent", DEFAULT_ZERO);
        width = getIntent().getIntExtra("width", DEFAULT_ZERO);
        height = getIntent().getIntExtra("height", DEFAULT_ZERO);
        duration = getIntent().getIntExtra("duration", DEFAULT_ZERO);
        videoName = AppFileUtils.getFileNameWithoutExtension(yuvPath);
        mediaData = getIntent().getParcelableExtra("mediaData");
        mode = getIntent().getIntExtra("key", 0);
        isSpeed = getIntent().getBooleanExtra("isSpeed", false);
        if (TextUtils.isEmpty(yuvPath)) {
            throw new DataErrorException("视频地址为空");
        }
        File vf = new File(yuvPath);
        if (!vf.exists()) {
            throw new DataErrorException("视频文件不存在");
        }
        if (vf.length() == 0) {
            throw new DataErrorException("视频文件长度为0");
        }
        // Audio is optional: an empty path skips these checks, and later steps then treat the clip
        // as having no original sound.
        if (!TextUtils.isEmpty(aacPath)) {
            File af = new File(aacPath);
            if (!af.exists()) {
                throw new DataErrorException("音频文件不存在");
            }
            if (af.length() == 0) {
                throw new DataErrorException("音频文件长度为0");
            }
        }
        if ((millChild == 0) || (millParent == 0)
                || (duration == 0)
                || (width == 0) || (height == 0)) {
            throw new DataErrorException("视频参数错误");
        }
    }

    /**
     * Binds views and creates the shared objects; the adapter starts on the filter list, which
     * loadFilters fills later.
     */
    private void initData() {
        ButterKnife.bind(this);
        filterItems = new ArrayList<>();
        musicItems = new ArrayList<>();
        adapter = new RecyclerVideoEditAdapter(activityContext, filterItems);
        handler = new Handler();
        progressEmitter = new ProgressEmitter();
        loadingDialog = new LoadingDialogHelper(this);
    }

    private void setupViews() {
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //初始化滚动列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(null);
        mFilterView.setSelected(true);
        // Tag editing is offered only for mode 0 clips of at most 901 frames.
        if (duration > 901 || mode != 0) {
            mTagLayout.setVisibility(View.GONE);
            mTagSideView.setVisibility(View.GONE);
        }
        //加载数据
        try {
            // The config file is named after the video and starts empty each time the screen
            // opens.
            tagConfigPath = AppFileUtils.getTempDir() + "/" + videoName + ".txt";
            File configFile = new File(tagConfigPath);
            if (configFile.exists()) {
                configFile.delete();
            }
            configFile.createNewFile();
            // Other mode values load neither filters nor music, which leaves both lists empty.
            switch (mode) {
                case 0:
                    mProgressView.setVisibility(View.VISIBLE);
                    mProgressView.setMax(duration);
                    loadFilters();
                    initMusicItems();
                    initVideoComposer();
                    break;
                case 1:
                    // Photo mode points native code at the default files dir, hides the tag view
                    // and writes the photo config line before any filter line.
                    MakeVideo.setMatterPath(AppFileUtils.getDefaultFilesDir() + "/");
                    mTagView.setVisibility(View.GONE);
                    copyPhotoConfig();
                    loadFilters();
                    initMusicItems();
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mVideoView.setSource(yuvPath, aacPath, tagConfigPath, duration, millChild, millParent, width, height);
        mVideoView.setVideoSize(width, height);
        // Stops playback whenever the screen turns off, until the activity is destroyed.
        ScreenStateMonitor.getInstance().observe()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(state -> {
                    if (state == ScreenStateMonitor.STATE_SCREEN_OFF) {
                        mVideoView.stopPlayback();
                    }
                });
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * The order is fixed: the click handler, selectNoMusic and updateMusicSelection address items
     * by positions 0 to 3 (original sound, music off, local music, music library).
     */
    private void initMusicItems() {
        MusicItemBean originalSoundItem = new MusicItemBean(R.drawable.video_music_0_selector, "原音开");
        // In photo mode the original-sound toggle is disabled.
        if (mode == 1) {
            originalSoundItem.enabled = false;
        }
        musicItems.add(originalSoundItem);
        musicItems.add(new MusicItemBean(R.drawable.video_music_1_selector, "音乐关"));
        musicItems.add(new MusicItemBean(R.drawable.video_music_2_selector, "本地音乐"));
        musicItems.add(new MusicItemBean(R.drawable.video_music_3_selector, "音乐库"));
    }

    /**
     * Parses the filter list from the asset config and marks only the first entry selected,
     * matching the initial selectedFilterIndex of 0.
     */
    private void loadFilters() throws IOException {
        String configText = AppFileUtils.readAssetText("filter/config", activityContext);
        int i = 0;
        for (FilterBean e : JSON.parseObject(configText, FilterConfigBean.class).getFilters()) {
            if (i == 0) {
                e.selector = 1;
            }
            i++;
            filterItems.add(e);
        }
    }

    private void initVideoComposer() throws IOException {
        videoComposer = StickerManager.getInstance();
    }

    /**
     * Wires the player callbacks to the loading spinner, play button, progress bar and tag editor,
     * and routes list clicks by view type: 0 for filters, 1 for music items.
     */
    private void setupPlayerListener() {
        mVideoView.setOnGLPlayerListener(new GLVideoPlayer.OnGLPlayerListener() {
            @Override
            public void onStart() {
                ConditionalLogger.debug(activityName, "OnStartPrepare");
                mPlayView.setVisibility(View.GONE);
                mLoadVIew.setVisibility(View.VISIBLE);
                if (mode == 0) {
                    mTagEditView.setPlayStart(0);
                }
            }

            @Override
            public void onAudioPaused() {
                ConditionalLogger.debug(activityName, "OnStartPlay");
                mLoadVIew.setVisibility(View.GONE);
            }

            @Override
            public void onFrameRendered(int index) {
                ConditionalLogger.debug(activityName, "OnUpdate");
                if (mode == 0) {
                    mProgressView.setProgress(index);
                    mTagEditView.setCurFrame(index);
                }
            }

            @Override
            public void onPlayEnd() {
                ConditionalLogger.debug(activityName, "OnIsComplete");
                // A send requested during playback starts here, once playback has stopped.
                if (sendAfterMerge) {
                    startMerge();
                }
                mVideoView.refreshFrame();
                mLoadVIew.setVisibility(View.GONE);
                mPlayView.setVisibility(View.VISIBLE);
                if (mode == 0) {
                    mProgressView.setProgress(0);
                    mTagEditView.setCurFrame(0);
                    // onStart sets the play start to 0 and the end of playback sets it to -1.
                    mTagEditView.setPlayStart(-1);
                }
            }

            @Override
            public void onAudioResumed() {
                mLoadVIew.setVisibility(View.GONE);
            }

            @Override
            public void onBuffering() {
                mLoadVIew.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(int error) {
                ConditionalLogger.info(activityName, "错误码：" + error);
                ToastHelper.showShort("播放视频出错，请重试！");
                // Errors reuse the end-of-play path, so a pending send still starts.
                onPlayEnd();
            }

            @Override
            public Bitmap getFrameBitmap() {
                ConditionalLogger.debug(activityName, "OnGetThumbInfo");
                return getThumbnail(yuvPath);
            }
        });
        // Draws a frame before any playback so the view is not blank.
        mVideoView.refreshFrame();
        adapter.setOnItemClickListener((parent, holder, view, position) -> {
            // The bounds check drops clicks on positions that are no longer in the list.
            if (position >= 0 && position < adapter.getItemCount()) {
                switch (holder.getItemViewType()) {
                    case 0:
                        // Tapping the current filter does nothing, which also keeps
                        // updateFilterSelection from clearing the item it has just set.
                        if (selectedFilterIndex != position) {
                            selectFilter(position);
                        }
                        break;
                    case 1: {
                        MusicItemBean bean = (MusicItemBean) adapter.getItem(position);
                        switch (position) {
                            case 0:
                                // Toggles the player's mute state; selector 1 means muted, and the
                                // label switches to match.
                                if (bean.selector == 0) {
                                    mVideoView.mute();
                                    bean.selector = 1;
                                    bean.setName("原音关");
                                } else {
                                    mVideoView.unmute();
                                    bean.selector = 0;
                                    bean.setName("原音开");
                                }
                                adapter.notifyItemChanged(0);
                                break;
                            case 1:
                                // Clears only when music is set; resetMusic then selects music off
                                // and restarts playback with no mix audio.
                                if (musicPath != null) {
                                    musicPath = null;
                                    resetMusic();
                                }
                                break;
                            case 2: {
                                mVideoView.stopPlayback();
                                Intent intent = new Intent(activityContext, AllMusicActivity.class);
                                // Both pickers get the clip length in ms (300 frames with
                                // millParent 1 and millChild 30 give 10000) and answer with
                                // request code 10010.
                                intent.putExtra("videoDuration", duration * millParent * 1000L / millChild);
                                startActivityForResult(intent, 10010);
                                break;
                            }
                            case 3: {
                                mVideoView.stopPlayback();
                                Intent intent = new Intent(activityContext, VideoMusicActivity.class);
                                intent.putExtra("videoDuration", duration * millParent * 1000L / millChild);
                                startActivityForResult(intent, 10010);
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a width-by-height ARGB bitmap with the selected filter applied; position 0 passes
     * index -1. Mode 0 reads a thumbnail from path, and any other mode reads a frame from yuvPath
     * whatever path is.
     */
    private Bitmap getThumbnail(String path) {
        int index = selectedFilterIndex == DEFAULT_ZERO ? -1
                : ((FilterBean) filterItems.get(selectedFilterIndex)).getIndex();
        int[] pixels = new int[width * height];
        if (mode == 0) {
            Util.getH264Thumb(path, width, height, pixels, index);
        } else {
            ReadFrame.readframeyuv(yuvPath, index, width, height, 0, pixels, 1);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Rewrites the config file from scratch: in photo mode the photo line comes first, then the
     * filter line unless position 0 was picked; playback then restarts so the filter shows.
     */
    private void selectFilter(int itemPosition) {
        FilterBean selectedItem = (FilterBean) filterItems.get(itemPosition);
        File configFile = new File(tagConfigPath);
        try {
            if (configFile.exists()) {
                configFile.delete();
            }
            configFile.createNewFile();
            boolean isPhoto = mode == 1;
            if (isPhoto) {
                copyPhotoConfig();
            }
            if (itemPosition != DEFAULT_ZERO) {
                // The filter's index goes in the last field; the line is kept so that startMerge
                // can write it again.
                filterConfigLine = String.format(Locale.getDefault(), "1 0 10000 %d\r\n", selectedItem.getIndex());
                // The third argument is true only in photo mode, right after copyPhotoConfig has
                // written its line.
                AppFileUtils.writeStringToFile(tagConfigPath, filterConfigLine, isPhoto);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mVideoView.restart();
        updateFilterSelection(selectedItem, itemPosition);
    }

    /**
     * Sets the new item first and then clears the old one, so callers must pass a position that
     * differs from selectedFilterIndex or the new selection would be cleared.
     */
    private void updateFilterSelection(FilterBean selectedItem, int itemPosition) {
        selectedItem.selector = 1;
        ((FilterBean) filterItems.get(selectedFilterIndex)).selector = 0;
        adapter.notifyItemChanged(itemPosition);
        adapter.notifyItemChanged(selectedFilterIndex);
        selectedFilterIndex = itemPosition;
    }

    @OnClick({R.id.left_image, R.id.right_image, R.id.play, R.id.filterLay, R.id.musicLay, R.id.tagLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_image:
                dismissOrFinish();
                break;
            case R.id.right_image:
                // Merging starts at once only in player state 1. Otherwise the send is remembered
                // and started from onPlayEnd.
                if (mVideoView.getRealState() == 1) {
                    sendAfterMerge = false;
                    startMerge();
                } else {
                    sendAfterMerge = true;
                    mVideoView.stopPlayback();
                }
                break;
            case R.id.play:
                // Playback is blocked while a merge runs.
                if (!isMerging) {
                    mVideoView.startPlayback();
                }
                break;
            case R.id.filterLay:
                switchTab(TAB_FILTER_MODE);
                break;
            case R.id.musicLay:
                switchTab(TAB_MUSIC_MODE);
                break;
            case R.id.tagLay:
                mVideoView.stopPlayback();
                // Opens the tag editor on the raw clip; its result comes back as request 10011.
                Intent intent = new Intent(activityContext, VideoTagActivity.class);
                intent.putExtra("path", yuvPath);
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                intent.putExtra("frameCount", duration);
                intent.putExtra("isTagMuxMp4", isTagMuxMp4);
                startActivityForResult(intent, 10011);
                break;
        }
    }

    /**
     * Resets the old tab's look (grey background, divider shown), styles the new tab and swaps the
     * adapter list; a call with the current tab does nothing.
     */
    private void switchTab(int tab) {
        if (currentTab != tab) {
            switch (currentTab) {
                case TAB_FILTER_MODE:
                    mFilterView.setSelected(false);
                    mFilterLayout.setBackgroundColor(0xffe5e5e5);
                    mFilterLineView.setVisibility(View.VISIBLE);
                    break;
                case TAB_MUSIC_MODE:
                    mMusicView.setSelected(false);
                    mMusicLayout.setBackgroundColor(0xffe5e5e5);
                    mMusicLineView.setVisibility(View.VISIBLE);
                    break;
            }
            switch (tab) {
                case TAB_FILTER_MODE:
                    mFilterView.setSelected(true);
                    mFilterLayout.setBackgroundResource(0);
                    mFilterLineView.setVisibility(View.INVISIBLE);
                    adapter.setItems(filterItems);
                    // Keeps the selected filter in view when returning to the list.
                    mRecyclerView.scrollToPosition(selectedFilterIndex);
                    adapter.notifyDataSetChanged();
                    break;
                case TAB_MUSIC_MODE:
                    mMusicView.setSelected(true);
                    mMusicLayout.setBackgroundResource(0);
                    mMusicLineView.setVisibility(View.INVISIBLE);
                    adapter.setItems(musicItems);
                    adapter.notifyDataSetChanged();
                    break;
            }
            currentTab = tab;
        }
    }

    /**
     * Used after musicPath has been cleared, so the false argument has no effect on the result.
     */
    final void resetMusic() {
        applyMusic(false);
    }

    /**
     * With an empty musicPath the music-off item is selected and that empty path is set as the mix
     * audio; otherwise local (position 2) or library (position 3) is marked. Playback restarts in
     * both cases.
     */
    private void applyMusic(boolean isLocalMusic) {
        if (TextUtils.isEmpty(musicPath)) {
            selectNoMusic();
        } else {
            updateMusicSelection(isLocalMusic);
        }
        mVideoView.setMixAudio(musicPath);
        mVideoView.restart();
    }

    private void selectNoMusic() {
        ((MusicItemBean) musicItems.get(1)).selector = 1;
        ((MusicItemBean) musicItems.get(2)).selector = 0;
        ((MusicItemBean) musicItems.get(3)).selector = 0;
        adapter.notifyDataSetChanged();
    }

    private void updateMusicSelection(boolean isLocalMusic) {
        ((MusicItemBean) musicItems.get(1)).selector = 0;
        if (isLocalMusic) {
            ((MusicItemBean) musicItems.get(2)).selector = 1;
            ((MusicItemBean) musicItems.get(3)).selector = 0;
        } else {
            ((MusicItemBean) musicItems.get(2)).selector = 0;
            ((MusicItemBean) musicItems.get(3)).selector = 1;
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Checks the cache files and snapshots the player and tag editor state on the main thread,
     * then runs the whole export on an io thread and reports back on the main thread.
     */
    private void startMerge() {
        // Blocks a second merge while one is in progress. isMerging goes back to false when a cache
        // file is missing, or in the block that also cancels audio merging and stops encoding.
        if (!isMerging) {
            sendAfterMerge = false;
            isMerging = true;
            File yuvFile = new File(yuvPath);
            boolean isFileValid = false;
            // The video must still exist and be non-empty, and so must any given audio file; a
            // missing file ends the merge here with a toast.
            if (yuvFile.exists() && yuvFile.length() > 0) {
                isFileValid = true;
            }
            if (!TextUtils.isEmpty(aacPath)) {
                File aacFile = new File(aacPath);
                if (!aacFile.exists() || aacFile.length() == 0) {
                    isFileValid = false;
                }
            }
            if (!isFileValid) {
                ToastHelper.showShort("缓存文件被删除，请重新合成视频！");
                isMerging = false;
            } else {
                long time = System.currentTimeMillis();
                // The output is named by the current time in ms, and the same number names the
                // temp h264 file and the thumbnail.
                String filePath = AppFileUtils.getSendVideoDir() + "/" + time + ".mp4";
                // These views are read here on the main thread, because the work below runs on an
                // io thread.
                String tempPath = mVideoView.getMixAudioPath();
                boolean isMuted = mVideoView.isMuted();
                boolean haveVideoMix = mVideoView.hasMixAudio();
                // True only for mode 0 with no filter and no tags; the video is then muxed
                // directly and audio dominates the progress weights.
                boolean isCollectTagParams = mode == 0
                        && selectedFilterIndex <= 0
                        && mTagEditView.isEmpty();
                TagConfigCacheItem item = new TagConfigCacheItem(videoName, width, height,
                        mTagEditView.getWidth(), mTagEditView.getHeight(),
                        mTagEditView.getInfos(), mTagEditView.getBitmaps(), mTagEditView.getTextBitmaps());
                Observable.<Integer>create(subscriber -> {
                    try {
                        File configFile = new File(tagConfigPath);
                        if (!configFile.exists()) {
                            configFile.createNewFile();
                        }
                        boolean isPhoto = mode == 1;
                        if (isPhoto) {
                            copyPhotoConfig();
                        }
                        // The config file is created again if it has gone, and the filter line is
                        // rewritten so the encoder sees it.
                        if (selectedFilterIndex > 0) {
                            AppFileUtils.writeStringToFile(tagConfigPath,
                                    TextUtils.isEmpty(filterConfigLine) ? "" : filterConfigLine, isPhoto);
                        }
                        if (mode == 0) {
                            // Stickers are exported before any audio work, and a cancel during the
                            // export is checked right after.
                            videoComposer.exportSticker(subscriber, item);
                        }
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        if (isCollectTagParams) {
                            audioWeight = 0.95F;
                            videoWeight = 0.05F;
                        } else {
                            audioWeight = 0.5F;
                            videoWeight = 0.5F;
                        }
                        audioProgress = 0;
                        videoProgress = 0;
                        // Progress state is reset before polling starts; hasAudioTrack stays false
                        // unless audio work actually runs.
                        hasAudioTrack = false;
                        handler.post(progressRunnable);
                        // Clip length in ms: 300 frames with millParent 1 and millChild 30 give
                        // 10000.
                        long videoDuration = duration * millParent * 1000L / millChild;
                        String audioPath = null;
                        String mixPath = null;
                        if (!isMuted) {
                            audioPath = aacPath;
                        }
                        if (haveVideoMix) {
                            mixPath = tempPath;
                        }
                        // Counts the original audio (dropped when muted) and the music mix.
                        int audioCount = (TextUtils.isEmpty(audioPath) ? 0 : 1) + (TextUtils.isEmpty(mixPath) ? 0 : 1);
                        // The clipped audio replaces aacPath and the flag is cleared, so clipping
                        // happens at most once per activity.
                        if (!TextUtils.isEmpty(audioPath) && isSpeed) {
                            audioPath = VideoMusicSnapActivity.clipAudio("editAudio", audioPath, 0L, 17000L);
                            aacPath = audioPath;
                            isSpeed = false;
                        }
                        // Two tracks are merged into outAacPath, and audio progress jumps to 100
                        // once the native merge returns.
                        if (audioCount == 2) {
                            hasAudioTrack = true;
                            long audioDuration = GLVideoPlayer.readAudioDuration(audioPath);
                            long mixDuration = 0L;
                            if (mixPath != null) {
                                mixDuration = GLVideoPlayer.readAudioDuration(mixPath);
                            }
                            MakeVideo.setAudioTime((int) audioDuration);
                            // Swaps only when the original audio ends more than 500 ms before the
                            // video and the mix is either long enough or at least longer than it.
                            // Example: video 10000, audio 8000, mix 12000 swap, since 8000 < 9500
                            // and 12000 >= 9500; with audio 9800 there is no swap.
                            if (audioDuration < videoDuration - 500L && (mixDuration >= videoDuration - 500L
                                    || mixDuration < videoDuration - 500L && mixDuration > audioDuration)) {
                                // the longer track is used as the base of the merge
                                MakeVideo.setAudioTime((int) mixDuration);
                                String swap = audioPath;
                                audioPath = mixPath;
                                mixPath = swap;
                            }
                            int mergeResult = MakeVideo.mergeAudio(mixPath, audioPath, outAacPath);
                            audioProgress = 100;
                            if (mergeResult != 0) {
                                throw new CompoundException("音频合成失败");
                            }
                            audioPath = outAacPath;
                        } else if (audioCount == 1) {
                            if (TextUtils.isEmpty(audioPath)) {
                                audioPath = mixPath;
                            }
                            int audioAac = AudioUtil.isAudioAac(audioPath);
                            if (audioAac < 0) {
                                throw new CompoundException("获取音频格式出错");
                            }
                            if (audioAac == 1) {
                                File outFile = new File(outAacPath);
                                if (!outFile.exists() && !outFile.createNewFile()) {
                                    throw new CompoundException("音频文件创建失败");
                                }
                                hasAudioTrack = true;
                                MakeVideo.setAudioTime((int) GLVideoPlayer.readAudioDuration(audioPath));
                                int mapResult = AudioUtil.mapToAac(audioPath, outAacPath);
                                audioProgress = 100;
                                if (mapResult != 0) {
                                    throw new CompoundException("音频转码失败");
                                }
                                audioPath = outAacPath;
                            }
                        }
                        // With no audio at all, audioPath is still null here and is passed as null
                        // to the encoder.
                        if (!subscriber.isUnsubscribed()) {
                            int frames;
                            if (isCollectTagParams) {
                                // Muxing reports success as 0, so the frame count comes from
                                // duration; crateVideo returns the frame count itself.
                                frames = EncodeH264.muxMp4(yuvPath, audioPath, filePath) == 0 ? duration : -1;
                            } else {
                                frames = MakeVideo.crateVideo(yuvPath, AppFileUtils.getTempDir() + "/" + time + ".h264",
                                        width, height, millChild, millParent, duration, tagConfigPath, audioPath,
                                        filePath);
                            }
                            // Zero or negative frames mean the video step failed.
                            if (frames <= 0) {
                                throw new CompoundException("视频合成失败");
                            }
                            videoProgress = 100;
                            if (!subscriber.isUnsubscribed()) {
                                // The thumbnail goes to the thumb dir and falls back to the base
                                // dir; if both fail, the IOException ends the merge with a file
                                // error.
                                try {
                                    saveThumbnail(filePath, AppFileUtils.getThumbDir() + "/" + time + ".png");
                                } catch (IOException e1) {
                                    try {
                                        saveThumbnail(filePath, AppFileUtils.getBaseDir() + "/" + time + ".png");
                                    } catch (IOException e2) {
                                        throw new IOException(e2);
                                    }
                                    e1.printStackTrace();
                                }
                                subscriber.onNext(frames);
                                subscriber.onCompleted();
                            }
                        }
                    } catch (IOException e) {
                        // Each handled failure reaches onError as a CompoundException, and IO
                        // errors get a generic file message.
                        subscriber.onError(new CompoundException("文件操作出错"));
                    } catch (CompoundException e) {
                        subscriber.onError(new CompoundException(e));
                    } catch (ReadAudioDurationException e) {
                        subscriber.onError(new CompoundException(e));
                    }
                })
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .compose(progressEmitter.bindUntilEvent(0))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnSubscribe(() -> {
                            Util.workPrepare();
                            // Cancelling the dialog emits 0, which ends the chain bound with
                            // progressEmitter.bindUntilEvent(0); activity destroy ends it too, and
                            // the work above checks isUnsubscribed between steps.
                            loadingDialog.setOnCancelListener(() -> progressEmitter.emit(0));
                            loadingDialog.show("视频合成中，请稍后…");
                        })
                        .doOnTerminate(() -> {
                            // On completion or error, native audio merging and encoding are told
                            // to stop, the merge flag clears and the dialog closes.
                            MakeVideo.cancleMergeAudio();
                            MakeVideo.stopEncode();
                            isMerging = false;
                            loadingDialog.dismiss();
                        })
                        .subscribe((Integer frames) -> {
                            // Same ms conversion as before, applied to the frames returned.
                            long videoDuration = (long) frames * millParent * 1000 / millChild;
                            Intent intent = new Intent(activityContext, SendVideoActivity.class);
                            intent.putExtra("path", filePath);
                            intent.putExtra("duration", videoDuration);
                            intent.putExtra("thumbPath", thumbPath);
                            intent.putExtra("mediaData", mediaData);
                            intent.putExtra("widthScale", width);
                            intent.putExtra("heightScale", height);
                            activityContext.startActivity(intent);
                        }, (Throwable throwable) -> {
                            ToastHelper.showShort("视频合成失败，请重试！");
                            throwable.printStackTrace();
                        });
            }
        }
    }

    @Subscriber(tag = "sendStartVideo")
    private void busStartSendVideo(Long sequence) {
        // A positive sequence from the send flow closes this editor.
        if (sequence > 0) {
            dismissOrFinish();
        }
        ConditionalLogger.info("EventBus", activityName + "接收视频准备发布成功 sequence = " + sequence);
    }

    @Subscriber(tag = "sendVideoIsTagMuxMp4")
    private void busIsTagMuxMp4(Boolean isTagMux) {
        isTagMuxMp4 = isTagMux;
        ConditionalLogger.info("EventBus", activityName + "接收合成mp4准备发布成功 mIsTagMuxMp4 = " + isTagMuxMp4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 10010:
                musicPath = data.getStringExtra("musicPath");
                // The music is applied only when the picker returns a non-empty path.
                if (!TextUtils.isEmpty(musicPath)) {
                    applyMusic(data.getBooleanExtra("isLocal", false));
                }
                break;
            case 10011:
                // Reachable only from tagLay, which setupViews hides unless mode is 0, the only
                // mode that assigns videoComposer; it hands mTagEditView to the composer's cache
                // data through obtain.
                videoComposer.getCacheData().obtain(mTagEditView);
                break;
        }
    }

    private void saveThumbnail(String yuv, String thumbPath) throws IOException {
        // The path is recorded first, so the fallback attempt overwrites it and SendVideoActivity
        // gets the last path tried.
        this.thumbPath = thumbPath;
        Bitmap bmp = getThumbnail(yuv);
        FileOutputStream fileOutputStream = new FileOutputStream(new File(this.thumbPath));
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
        ImageUtils.recycleBitmap(bmp);
    }

    final void copyPhotoConfig() throws IOException {
        // Copies the photo effect asset into the MV dir and writes the config line that refers to
        // it, with the third argument false, while filter lines written after it pass true.
        AppFileUtils.copyAssetToDir(MvManager.MV_DIR + "photo.config", "effect/photo.config", activityContext);
        AppFileUtils.writeStringToFile(tagConfigPath, "0 0 10000 0 BFMV/photo.config\r\n", false);
    }

    @Override
    public void dismissOrFinish() {
        // Always reports RESULT_OK, even when leaving because of bad intent data.
        setResult(Activity.RESULT_OK);
        super.dismissOrFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, clears the tag editor, closes the dialog and resets the shooting
        // session and the sticker singleton; the singleton is released even in modes that never
        // assigned videoComposer.
        if (mVideoView != null) {
            mVideoView.release();
        }
        mTagEditView.clearAll();
        loadingDialog.dismiss();
        ShootingSession.reset();
        StickerManager.getInstance().release();
    }

}
