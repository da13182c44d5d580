/*
 * Lets the user pick a slice of a music file as long as the video and returns it clipped. The
 * music path comes from musicData or from the musicPath extra. Its duration is read on an io
 * thread, and the wave view is then made wider than the screen in proportion to the music's
 * length. Scrolling sets startMs. The MediaPlayer previews from startMs, and a Handler loop
 * restarts it after one slice length. Submit clips the slice on an io thread and finishes with its
 * path. The flags prepared and submitting gate every playback start.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseNewActivity;
import com.dalvotix.bufu.exceptions.CompoundException;
import com.dalvotix.bufu.jniinterface.AudioUtil;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.shooting.audio.LiveMusicManager;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ObservableHorizontalScrollView;

import java.io.File;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 截取音乐：波形按视频时长铺满一屏，左右滑动选择开始位置，试听选中的一段，确定后截取该段并返回其路径（musicPath）。
 * 音乐来自musicData（在线/已下载音乐）或musicPath（本地文件）。
 */
public class VideoMusicSnapActivity extends BaseNewActivity {

    @BindView(R.id.disk)
    View mDiskView;
    @BindView(R.id.other)
    View mOtherView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.scroll)
    ObservableHorizontalScrollView mScrollView;
    @BindView(R.id.wave)
    View mWaveView;
    @BindView(R.id.startTime)
    TextView mStartTimeView;
    @BindView(R.id.endTime)
    TextView mEndTimeView;
    @BindView(R.id.loading)
    View mLoadingView;

    /**
     * Created on the main thread, so the loop runnable runs there and can touch the player and
     * views.
     */
    private final Handler handler = new Handler();
    /**
     * A single Runnable instance lets removeCallbacks cancel the pending restart before a new one
     * is posted, so at most one loop is pending.
     */
    private final Runnable loopAction = this::onDelayedPlayerAction;
    private MediaPlayer player;
    private String musicPath;
    /**
     * 视频时长，即截取长度（毫秒）
     */
    private long videoDuration;
    private long musicDuration;
    /**
     * Start of the chosen slice in ms. It is kept between 0 and musicDuration minus videoDuration
     * by onFrameListScrolled.
     */
    private long startMs = 0;
    /**
     * True only between the player's prepare callback and a player error; no seek, start or pause
     * is tried while it is false.
     */
    private boolean prepared = false;
    /**
     * Set while a clip is running, so playFromStart does nothing and a second submit is ignored.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_music_snap);
        ButterKnife.bind(this);
        // Without the extra, a 17000 ms slice is used.
        videoDuration = getIntent().getLongExtra("videoDuration", 17000L);
        mScrollView.setOnScrollListener(VideoMusicSnapScrollAdapter.create(this));
        mScrollView.setOnScrollStopListener(VideoMusicSnapScrollEndAdapter.create(this));
        mScrollView.setOnTouchListener(VideoMusicSnapTouchAdapter.create(this));
        mLoadingView.setVisibility(View.VISIBLE);

        LiveMusicBean musicBean = getIntent().getParcelableExtra("musicData");
        // Online or downloaded music is mapped to its file under the music directory. Otherwise
        // the musicPath string extra is emitted as it is, and it may be null.
        Observable<Object> source = musicBean != null
                ? Observable.<Object>just(musicBean).map(VideoMusicSnapLiveMusicMapper.create(this))
                : Observable.<Object>just(getIntent().getStringExtra("musicPath"));
        // bindToLifecycle ends the subscription with the screen, so no callbacks reach a finished
        // activity.
        source.compose(bindToLifecycle())
                .subscribe(VideoMusicSnapStringAdapter.create(this), VideoMusicSnapErrorAdapter.getInstance());
    }

    final String mapLiveMusicBeanToPath(LiveMusicBean bean) {
        mTitleView.setText(bean.getSingerName());
        // The path is only built here; whether the file exists is checked by onInitedFrame.
        return LiveMusicManager.MUSIC_DIR + bean.getSongFileName();
    }

    /**
     * 得到音乐路径后读取时长
     */
    final void onInitedFrame(final String path) {
        musicPath = path;
        // A null, empty or missing path closes the screen at once, before any player is made.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtils.show("音乐文件不存在！");
            finish();
            return;
        }
        mNameView.setText(new File(path).getName());
        // Reading metadata can block, so it runs on an io thread, and the result comes back on the
        // main thread to size views.
        Observable.<Object>fromCallable(() -> readDuration(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(VideoMusicSnapIntegerAdapter.create(this), VideoMusicSnapErrorAdapter.getInstance());
    }

    /**
     * Static and UI-free apart from the toast, so it can serve as a shared error handler. It does
     * not close the screen.
     */
    static void onInitedError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show("音乐读取失败，请重新选择！");
    }

    private static Integer readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A file without a duration tag yields null here; Integer.valueOf then throws
            // NumberFormatException, which fails the Observable instead of returning a value.
            return Integer.valueOf(duration);
        } finally {
            // The retriever is released even when reading fails. A failure in release is only
            // logged so it cannot hide the result.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 得到时长后按比例铺开波形并准备播放
     */
    final void onInitedPlayer(Integer duration) {
        musicDuration = duration;
        // A music shorter than the video is taken whole.
        if (musicDuration < videoDuration) {
            // The slice length is cut to the music length. Then the wave fills exactly one screen
            // and the only possible start is 0.
            videoDuration = musicDuration;
        }
        int windowWidth = mScrollView.getWidth();
        // Before layout the width is 0, so the wave keeps its layout width rather than being set
        // to 0.
        if (windowWidth > 0 && videoDuration > 0) {
            ViewGroup.LayoutParams params = mWaveView.getLayoutParams();
            // Example: a 1080 px window, 60000 ms of music and a 15000 ms slice give a wave 4320
            // px wide, four screens.
            params.width = (int) (windowWidth * musicDuration / videoDuration);
            mWaveView.setLayoutParams(params);
        }
        // Shows the first slice, 00:00 to the slice length, before playback can start.
        updateTimes();
        player = new MediaPlayer();
        player.setOnPreparedListener(VideoMusicSnapPreparedAdapter.create(this));
        player.setOnCompletionListener(VideoMusicSnapCompletionAdapter.create(this));
        player.setOnErrorListener(VideoMusicSnapErrorListenerAdapter.create(this));
        try {
            player.setDataSource(musicPath);
            // Preparing is asynchronous; previewing begins in the prepared callback, and until
            // then prepared stays false so playFromStart returns.
            player.prepareAsync();
        } catch (Exception e) {
            // A bad data source shows the read-failure toast but leaves the screen open without a
            // working player.
            onInitedError(e);
        }
    }

    final void onPlayerPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        mLoadingView.setVisibility(View.GONE);
        // Starts the preview right away, from the start chosen so far.
        playFromStart();
    }

    /**
     * 试听到选中段的末尾时回到开头循环
     */
    final void onDelayedPlayerAction() {
        playFromStart();
    }

    final void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        // When the music ends before a full slice has played, the preview loops from startMs as
        // well.
        playFromStart();
    }

    final boolean onPlayerError(MediaPlayer mediaPlayer, int what, int extra) {
        ToastUtils.show("音乐播放失败！");
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. Clearing prepared stops later loop restarts.
        prepared = false;
        return true;
    }

    private void playFromStart() {
        // The pending restart is always cancelled first, even when playback is then refused, so a
        // stale loop cannot fire later.
        handler.removeCallbacks(loopAction);
        if (!prepared || submitting) {
            return;
        }
        player.seekTo((int) startMs);
        player.start();
        // Restarts after one slice length. Example: startMs 7500 and a 15000 ms slice play 7.5 s
        // to 22.5 s, then seek back to 7.5 s.
        handler.postDelayed(loopAction, videoDuration);
    }

    private void pausePlayer() {
        handler.removeCallbacks(loopAction);
        // isPlaying is asked only when prepared, since the player may not exist yet.
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    final boolean onFrameListTouched(View view, MotionEvent event) {
        // Touching the wave stops the preview so the user does not hear the old slice while
        // dragging.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pausePlayer();
        }
        // Returning false leaves the touch to the scroll view, so scrolling still works.
        return false;
    }

    final void onFrameListScrolled(int x, int y, int oldX, int oldY) {
        int windowWidth = mScrollView.getWidth();
        if (windowWidth > 0) {
            // Scroll pixels map to time at one screen per slice. Example: x 540 in a 1080 px
            // window with a 15000 ms slice gives 7500 ms. It is clamped to at most musicDuration
            // minus videoDuration, 45000 for 60000 ms of music.
            startMs = Math.max(0, Math.min(musicDuration - videoDuration, x * videoDuration / windowWidth));
            updateTimes();
        }
    }

    final void onFrameListScrollEnded() {
        // When scrolling stops, the preview restarts from the newly chosen start.
        playFromStart();
    }

    private void updateTimes() {
        mStartTimeView.setText(formatTime(startMs));
        // The end shown is the start plus the slice length, which already has the music length as
        // its cap.
        mEndTimeView.setText(formatTime(startMs + videoDuration));
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        // Minutes and seconds, with ms floored to whole seconds. Example: 75500 ms shows "01:15".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 提交前停止试听并显示等待
     */
    final void submitRunnable() {
        submitting = true;
        // Preview stops before the clip starts; submitting also blocks playFromStart from
        // restarting it.
        pausePlayer();
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.cancel, R.id.submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.submit:
                // Ignores taps during a clip, and before the duration has been read while
                // musicDuration is still 0.
                if (submitting || TextUtils.isEmpty(musicPath) || musicDuration == 0) {
                    return;
                }
                // The bounds are copied now, so scrolling during the clip cannot change the slice
                // being cut.
                final long start = startMs;
                final long end = startMs + videoDuration;
                Observable.fromCallable(() -> clipAudio("snapAudio", musicPath, start, end))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(VideoMusicSnapActionRunnable.create(this))
                        .compose(bindToLifecycle())
                        .subscribe(path -> {
                            Intent intent = new Intent();
                            intent.putExtra("musicPath", path);
                            setResult(RESULT_OK, intent);
                            finish();
                        }, throwable -> {
                            submitting = false;
                            mLoadingView.setVisibility(View.GONE);
                            ToastUtils.show(throwable.getMessage());
                            playFromStart();
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 截取音乐的[startMs, endMs]段，保存为临时目录下的name.aac
     *
     * @return 截取后的文件路径
     */
    public static String clipAudio(String name, String input, long startMs, long endMs) {
        String dir = AppFileUtils.getTempDir();
        String output = dir + "/" + name + ".aac";
        String mp3Temp = dir + "/" + name + ".mp3";
        // The old output is deleted first, so a file from an earlier clip cannot pass the exists
        // check below.
        new File(output).delete();
        // The bounds are passed in seconds: 7500 ms to 22500 ms becomes 7.5 to 22.5. The mp3 path
        // is scratch space that is removed right after.
        int result = AudioUtil.cropAudio(input, output, mp3Temp, startMs / 1000f, endMs / 1000f);
        new File(mp3Temp).delete();
        // A non-zero result or a missing output file counts as failure. The thrown message is what
        // the submit error branch shows.
        if (result != 0 || !new File(output).exists()) {
            throw new CompoundException("音乐截取失败，请重试！");
        }
        return output;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the preview and its pending loop.
        pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back resumes from startMs. Before the player is prepared, or while submitting,
        // this does nothing.
        playFromStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop is cancelled before the player is released, so no restart can reach a released
        // player.
        handler.removeCallbacks(loopAction);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
