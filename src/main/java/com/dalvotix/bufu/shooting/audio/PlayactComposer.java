/*
 * Turns a playact's segments into one MP4 file. It first checks that every required segment has
 * been recorded and waits for the player to stop. An AsyncTask then joins each segment's recorded
 * or bundled AAC, mixes in an optional background track, writes a config file (with subtitle PNG
 * entries for caption playacts), encodes H.264 through native calls and muxes the result. A
 * Handler on the constructing thread polls native progress every 250 ms into a loading dialog;
 * dismissing that dialog cancels the task and clears the composing and pending flags. On success
 * it opens SendVideoActivity with the video, duration and thumbnail.
 */
package com.dalvotix.bufu.shooting.audio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.exceptions.GoToException;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.MakeVideo;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.shooting.activity.SendVideoActivity;
import com.dalvotix.bufu.shooting.bean.PlayactBean;
import com.dalvotix.bufu.shooting.bean.PlayactDataBean;
import com.dalvotix.bufu.shooting.bean.Size;
import com.dalvotix.bufu.shooting.bean.SubTitleBean;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.yuvplayer.GLVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PlayactComposer {

    private Context context;
    private GLVideoPlayer player;
    private MorePlayactBean playact;
    private MediaIntentDataBean mediaData;
    private int markFilter;

    private int totalDuration;

    private Handler handler;

    private LoadingDialog.Builder progressDialog;

    private AsyncTask<Void, Void, Integer> composeTask;

    public PlayactComposer(Context context, GLVideoPlayer player, MorePlayactBean playact,
                           MediaIntentDataBean mediaData, int markFilter) {
        this.context = context;
        this.player = player;
        this.playact = playact;
        this.mediaData = mediaData;
        this.markFilter = markFilter;

        // Each segment adds its recording's duration if it has been recorded and its bundled
        // duration if not. This field feeds the "duration" extra and the H.264 progress
        // percentage, so a playact with no segments leaves it at 0.
        for (PlayactDataBean dataItem : this.playact.getData().getDatas()) {
            totalDuration += dataItem.recordData != null ? dataItem.recordData.getDuration() : dataItem.getDuration();
        }

        // The Handler is bound to the constructor's thread, so progress polling and the posts from
        // the background task all run on that thread's looper.
        handler = new Handler();
    }

    public void togglePlay() {
        //判断是否已经录制完成
        for (PlayactDataBean dataBean : playact.getData().getDatas()) {
            // Only type 1 segments are required. With markFilter -1 every one of them counts;
            // otherwise only those whose mark equals markFilter. A single missing recording shows
            // a toast and returns before any state changes.
            if (dataBean.getType() == 1 && (markFilter == -1 || markFilter == dataBean.getMark())) {
                if (dataBean.recordData == null) {
                    ToastHelper.showShort("亲，必须录制完所有必演的片段哦！");
                    return;
                }
            }
        }

        // When the player reports state 1, composition starts at once. Otherwise playback is
        // stopped and startPending keeps the request so that resumePlay can start it later.
        if (player.getRealState() == 1) {
            startPending = false;
            startCompose();
        } else {
            startPending = true;
            player.stopPlayback();
        }
    }

    /**
     * Acts only if togglePlay left a pending start. The dialog's dismiss listener clears
     * startPending, so a cancelled composition is not restarted here.
     */
    public void resumePlay() {
        if (startPending) {
            startPending = false;
            startCompose();
        }
    }

    private void startCompose() {

        // composing is cleared only by the progress dialog's dismiss listener, and handleResult
        // dismisses the dialog on every outcome. A new composition therefore becomes possible once
        // the previous dialog closes.
        if (composing) {
            return;
        }

        composing = true;

        composeTask = new AsyncTask<Void, Void, Integer>() {

            private String videoPath;
            private String thumbPath;
            private String failMessage = "视频合成失败，请稍后再试！";

            @Override
            protected void onPreExecute() {
                showProgressDialog(context.getResources()
                        .getString(R.string.tip_video_loading));

                long timestamp = System.currentTimeMillis();
                videoPath = FileUtil.getSendVideoDir() + "/" + System.currentTimeMillis() + ".mp4";
                // This path is replaced by the file createBlackThumb writes if composition gets
                // that far.
                thumbPath = FileUtil.getImagesDir() + "/" + timestamp + ".png";
            }

            @Override
            protected Integer doInBackground(Void... params) {

                // Each failing step throws GoToException so that control lands in the catch. The
                // method then returns -1, which handleResult turns into the failure toast.
                try {
                    PlayactBean playactBean = playact.getData();

                    //合成音频
                    int count = playactBean.getDatas().size();

                    String audios[] = new String[count];

                    for (int i = 0; i < count; i++) {
                        PlayactDataBean dataBean = playactBean.getDatas().get(i);
                        // A recorded segment contributes its own audio file. An unrecorded one
                        // falls back to the bundled track, found at the segment's source path plus
                        // ".aac".
                        audios[i] = dataBean.recordData != null ?
                                dataBean.recordData.getAudioPath() :
                                getAacPath(dataBean);
                    }

                    // This local total is summed from the actual audio files and is what
                    // MakeVideo.setAudioTime receives. The progress updater and handleResult use
                    // the field summed in the constructor instead.
                    long totalDuration = 0;

                    for (int i = 0; i < audios.length; i++) {
                        totalDuration += GLVideoPlayer.readAudioDuration(audios[i]);
                    }

                    String mixedAudioPath = FileUtil.getTempDir() + "/out.aac";
                    String mergedAudioPath = GLVideoPlayer.joinAudioPaths(audios);
                    // null is passed to mergeAudio as the background path when the playact names
                    // no background track.
                    String bgAacPath = TextUtils.isEmpty(playactBean.getBg_aac()) ? null : PlayactManager.rootDir + playactBean.getFolder() + "/" + playactBean.getBg_aac();

                    //生成配置文件
                    String configPath = FileUtil.getTempDir() + "/playact_config.txt";

                    String written = PlayactManager.writeConfigFile(playact.getData(), configPath);

                    // A non-empty result is treated as a message: it is shown as a toast and
                    // composition aborts.
                    if (!TextUtils.isEmpty(written)) {
                        ToastHelper.showShort(written);
                        throw new GoToException();
                    }

                    //如果是大字报，则生成字幕文件
                    if (playact.getData().getIs_caption() == 1) {
                        // Caption entries are appended after whatever writeConfigFile produced,
                        // separated by CRLF, and the combined text then overwrites the config
                        // file.
                        String configText = new File(configPath).exists() ?
                                FileUtil.readFileText(configPath) : "";
                        String subtitleImageNamePrefix = FileUtil.getTempDir() + "/subTitle";

                        StringBuffer configBuffer = new StringBuffer();
                        configBuffer.append(configText);
                        configBuffer.append("\r\n");

                        for (int i = 0; i < count; i++) {
                            PlayactDataBean dataBean = playactBean.getDatas().get(i);
                            // Subtitles are drawn only for segments still using bundled audio:
                            // segments that are unrecorded or recorded with original music.
                            if (dataBean.subTitles != null && (dataBean.recordData == null || dataBean.recordData.isOriginalMusic())) {
                                int subTitleCount = dataBean.subTitles.size();

                                for (int ii = 0; ii < subTitleCount; ii++) {
                                    SubTitleBean subTitle = dataBean.subTitles.get(ii);

                                    // The name joins segment number i + 1 and subtitle index ii
                                    // with an underscore, so i = 0, ii = 3 gives subTitle1_3.png;
                                    // the entry appended below must name the same file without
                                    // directory or extension.
                                    String imageName = subtitleImageNamePrefix + (i + 1) + "_" + ii + ".png";
                                    Size size = saveSubtitleImage(imageName, subTitle.getSubTitle());

                                    configBuffer.append("2");
                                    // Each segment's subtitle times are offset by (i + 1) * 10000,
                                    // so a subtitle starting at 500 is written as 10500 in the
                                    // first segment and as 20500 in the second. The fixed fields
                                    // and the PNG's measured width and height follow in order, and
                                    // each entry ends with the image name saved above.
                                    configBuffer.append(" " + (subTitle.getStartTime() + (i + 1) * 10000));
                                    configBuffer.append(" " + (subTitle.getEndTime() + (i + 1) * 10000));
                                    configBuffer.append(" 0");
                                    configBuffer.append(" 240");
                                    configBuffer.append(" 400");
                                    configBuffer.append(" 0");
                                    configBuffer.append(" " + size.getWidth());
                                    configBuffer.append(" " + size.getHeight());
                                    configBuffer.append(" 480");
                                    configBuffer.append(" 480");
                                    configBuffer.append(" /subTitle" + (i + 1) + "_" + ii);
                                    configBuffer.append("\r\n");
                                }
                            }
                        }

                        FileUtil.writeStringToFile(configPath, configBuffer.toString(), false);
                    }

                    //合成h264
                    String inputPath = FileUtil.getUploadTempDir();
                    File inputDir = new File(inputPath);
                    String h264Path = FileUtil.getTempDir() + "/out.h264";

                    // Cancels any earlier merge and zeroes the native and Java progress counters
                    // before starting, so the updater does not read stale values.
                    resetProgress();
                    EncodeH264.setAudioMode(-1, 0);
                    MakeVideo.setAudioTime((int) totalDuration);

                    // The restart is posted rather than run directly because this code is on the
                    // background thread. The check skips it if the task has already been
                    // cancelled.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isCancelled()) {
                                finished = false;
                                handler.post(progressUpdater);
                            }
                        }
                    });

                    int ret = MakeVideo.mergeAudio(bgAacPath, mergedAudioPath, mixedAudioPath);

                    // Setting 100 once the merge returns completes the audio share of the weighted
                    // total even if the last native reading was lower.
                    audioProgress = 100;

                    if (ret != 0) {
                        throw new GoToException();
                    }

                    // Cancellation is checked between native stages, because each stage is a
                    // blocking native call; dismissal also calls MakeVideo.stopPlayact.
                    if (isCancelled()) {
                        throw new GoToException();
                    }

                    // From this point the updater also polls the H.264 stage.
                    h264Started = true;

                    // Input is read from the parent of the upload temp directory, given with a
                    // trailing slash.
                    ret = EncodeH264.createPlayactH264(inputDir.getParent() + "/", videoWidth, videoHeight, configPath, h264Path);
                    h264Progress = 100;

                    if (ret != 0) {
                        throw new GoToException();
                    }

                    if (isCancelled()) {
                        throw new GoToException();
                    }

                    //输出视频
                    ret = EncodeH264.muxMp4(h264Path, mixedAudioPath, videoPath);
                    muxProgress = 100;

                    //生成缩略图
                    thumbPath = createBlackThumb();

                    return ret;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and on failure. The updater only ever raises the dialog's
                    // progress, so zeroing the counters here does not move the displayed bar
                    // backwards.
                    resetProgress();
                }

                return -1;
            }

            // Fills a videoWidth by videoWidth pixel buffer from the MP4 through
            // Util.getH264Thumb, passing white as the colour. It wraps the buffer in an ARGB
            // bitmap, writes it as a PNG under a timestamped name in the images directory and
            // returns that path.
            private String createBlackThumb() throws IOException {
                int blackBuffer[] = new int[videoWidth * videoWidth];
                Util.getH264Thumb(videoPath, videoWidth, videoWidth, blackBuffer, Color.WHITE);
                Bitmap bitmap = Bitmap.createBitmap(videoWidth, videoWidth, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(blackBuffer, 0, videoWidth, 0, 0, videoWidth, videoWidth);
                String path = FileUtil.getImagesDir() + "/" + System.currentTimeMillis() + "black.png";
                FileOutputStream fos = new FileOutputStream(new File(path));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                return path;
            }

            @Override
            protected void onPostExecute(Integer code) {
                handleResult(code);
            }

            // After cancellation only the dialog is dismissed. For code 0, the duration extra is
            // the constructor's total times 1000 / 15, so a total of 300 gives 20000.
            protected void handleResult(Integer code) {

                if (isCancelled()) {
                    progressDialog.getDialog().dismiss();
                    return;
                }

                if (code == 0) {
                    long duration = totalDuration * 1000 / 15;

                    Intent intent = new Intent(context, SendVideoActivity.class);
                    intent.putExtra("path", videoPath);
                    intent.putExtra("duration", duration);
                    intent.putExtra("thumbPath", thumbPath);
                    intent.putExtra("mediaData", mediaData);
                    intent.putExtra("isPlayact", true);

                    context.startActivity(intent);
                } else {
                    ToastHelper.showShort(failMessage);
                }

                // Dismissing fires the dismiss listener, which resets the flags and progress for
                // the next run.
                progressDialog.getDialog().dismiss();
            }
        }.execute();
    }

    /**
     * The paint and metrics are built once and reused. Line height is the ceiling of descent minus
     * ascent, plus 2. With ascent -22, descent 6, top -25 and bottom 7, the height is 30 and the
     * baseline is (30 - 7 + 25) / 2 + 1 = 25. Width is the measured text width truncated to int.
     */
    private Bitmap renderText(String text) {

        if (textPaint == null) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(24f);

            Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
            textLineHeight = (int) Math.ceil(metricsInt.descent - metricsInt.ascent) + 2;
            textBaseline = (textLineHeight - metricsInt.bottom - metricsInt.top) / 2 + 1;
        }

        int width = (int) textPaint.measureText(text);
        Bitmap bitmap = Bitmap.createBitmap(width, textLineHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 0, textBaseline, textPaint);
        return bitmap;
    }

    /**
     * Takes the size before the bitmap is recycled, because the config entry still needs the
     * dimensions after the pixels are freed.
     */
    private Size saveSubtitleImage(String imagePath, String text) {
        Bitmap bitmap = renderText(text);
        ImageUtils.savePng(imagePath, bitmap);
        Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
        ImageUtils.recycleBitmap(bitmap);
        return size;
    }

    private final int refreshInterval = 250;

    /**
     * Runs on the handler's thread every 250 ms until finished is set. Audio and H.264 readings
     * can only raise the stored values. The H.264 reading is native progress as a percentage of
     * the constructor's totalDuration. The total weights audio at 25%, H.264 at 74% and mux at 1%,
     * so audio 100 and H.264 50 give 25 + 37 = 62.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int at = MakeVideo.getAudioProgress();

            if (at > audioProgress) {
                audioProgress = at;
            }

            if (h264Started) {
                int ht = Math.round((float) (EncodeH264.getPlayactProgress() * 100) / totalDuration);

                if (ht > h264Progress) {
                    h264Progress = ht;
                }
            }

            int mt = 0;

            if (mt > muxProgress) {
                muxProgress = 0;
            }

            long totalProgress = Math.round(audioProgress * 0.25f + h264Progress * 0.74f + muxProgress * 0.01f);

            if (totalProgress > progressDialog.getProgress() && progressDialog != null) {
                progressDialog.setProgress(totalProgress);
            }

            if (!finished) {
                handler.postDelayed(progressUpdater, refreshInterval);
            }
        }
    };

    /**
     * Util.workPrepare runs before the dialog is built. The dialog cannot be closed by touching
     * outside it. Its dismissal is where the task is cancelled, native work is stopped and
     * composing and startPending are cleared. Polling starts once the dialog is shown.
     */
    private void showProgressDialog(String message) {
        Util.workPrepare();

        progressDialog = new LoadingDialog.Builder(context);
        progressDialog
                .setMessage(message)
                .setMode(1)
                .build()
                .show();
        progressDialog.getDialog().setCanceledOnTouchOutside(false);
        progressDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                composeTask.cancel(true);
                resetProgress();
                MakeVideo.stopPlayact();
                startPending = false;
                composing = false;
                finished = true;
            }
        });

        finished = false;
        handler.post(progressUpdater);
    }

    /**
     * Cancels any audio merge, clears native playact progress and zeroes the stage counters so
     * that the next run starts from 0.
     */
    private void resetProgress() {
        MakeVideo.cancleMergeAudio();
        MakeVideo.cleanPlayactProgress();
        audioProgress = 0;
        h264Progress = 0;
        muxProgress = 0;
        h264Started = false;
    }

    private String getAacPath(PlayactDataBean dataBean) {
        return getSourcePath(dataBean) + ".aac";
    }

    /**
     * Segment source files sit under PlayactManager.rootDir, then the playact folder, then the
     * segment file name.
     */
    private String getSourcePath(PlayactDataBean dataBean) {
        return PlayactManager.rootDir + playact.getData().getFolder() + "/" + dataBean.getFname();
    }

    /**
     * The frame size passed to native H.264 encoding. The thumbnail and the subtitle entries also
     * use 480.
     */
    private final int videoWidth = 480;
    private final int videoHeight = 360;

    private boolean composing = false;
    private boolean startPending = false;

    private int audioProgress = 0;
    private int h264Progress = 0;
    private int muxProgress = 0;

    private boolean h264Started = false;

    private TextPaint textPaint;
    private int textLineHeight;
    private int textBaseline;

    /**
     * Stops the updater from re-posting itself. Dismissal sets it, and it is cleared whenever
     * polling starts.
     */
    private boolean finished;
}
